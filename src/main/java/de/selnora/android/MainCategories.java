/*
 * Maps content category names, numeric ids and declaration positions to pin drawables, and maps
 * them back. Each category carries a distinct power-of-two id and three drawables: a cluster pin,
 * a pin icon and a Merkliste variant. fromContentID, toContentId, getPos and fromIgnoreIDs use the
 * 1-based declaration position, while getCategory(int) uses the power-of-two id. Unknown input
 * falls back to Default.
 */
package de.selnora.android;

import android.hubermedia.de.libecontent.R;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import de.selnora.android.util.Utils;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum MainCategories {

    //WICHTIG: Die Reihenfolge und IDs nicht ändern
    Hotel(2, R.drawable.ec_pin_pin1, R.drawable.ec_pin_pin1_icon, R.drawable.ec_pin_pin1_icon_merkliste),
    Event(4, R.drawable.ec_pin_pin2, R.drawable.ec_pin_pin2_icon, R.drawable.ec_pin_pin2_icon_merkliste),
    Gastro(8, R.drawable.ec_pin_pin3, R.drawable.ec_pin_pin3_icon, R.drawable.ec_pin_pin3_icon_merkliste),
    Tour(16, R.drawable.ec_pin_pin4, R.drawable.ec_pin_pin4_icon, R.drawable.ec_pin_pin4_icon_merkliste),
    POI(32, R.drawable.ec_pin_pin5, R.drawable.ec_pin_pin5_icon, R.drawable.ec_pin_pin5_icon_merkliste),
    /**
     * City through Default use one placeholder drawable for all three resources.
     */
    City(64, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Area(128, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Package(256, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Article(512, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    All(1024, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Merkliste(2048, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    None(4096, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Default(8192, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0, R.drawable.ec_pin_pin0),
    Route(16384, R.drawable.ec_pin_pin_route, R.drawable.ec_pin_pin_route_icon, R.drawable.ec_pin_pin_route_icon_merkliste),
    OfftrackWaypoint(32768, R.drawable.ec_pin_11496660107, R.drawable.ec_pin_11496660107, R.drawable.ec_pin_11496660107);

    int id = -1;
    int resId = -1;
    int clResId = -1;
    int resIdMerk = -1;

    /**
     * The argument order is id, cluster drawable, pin drawable, Merkliste drawable, so the second
     * argument goes to clResId and the third to resId.
     */
    private MainCategories(int id, int clRid, int rId, int merkId) {
        this.id = id;
        this.resId = rId;
        this.clResId = clRid;
        this.resIdMerk = merkId;

    }

    public int getId() {
        return id;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public int getClusterResId() {
        return clResId;
    }


    public int getMerklistResId() {
        return resIdMerk;
    }

    /**
     * @return Pos 1 - values.length or 0 - (values.length - 1)
     */
    public int getPos(boolean indexBased) {
        // A linear search for this constant; indexBased true gives the 0-based ordinal and false
        // the 1-based position, e.g. Gastro gives 2 or 3.
        int i = 0;
        while (i < values().length) {
            if (values()[i].equals(this)) {
                if (!indexBased) {
                    i++;
                }
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Return the category based on a given Id, if no Category was retrieved; the default category will be returned
     */
    public static MainCategories getCategory(int id) {
        for (MainCategories cat : MainCategories.values()) {
            if (id == cat.getId()) {
                return cat;
            }
        }
        return Default;
    }

    public static MainCategories getCategory(String key) {
        // Null or empty keys, and keys that do not match a constant name exactly (case included),
        // give Default.
        if (!TextUtils.isEmpty(key)) {
            for (MainCategories cat : MainCategories.values()) {
                if (key.equals(cat.name())) {
                    return cat;
                }
            }
            return MainCategories.Default;
        }
        return MainCategories.Default;
    }

    /**
     * Returns the Category from a given Content ID
     *
     * @return Enum
     */
    public static MainCategories fromContentID(String contentId) {
        int contid = Utils.convertToInt(contentId);
        // A result of -1 from the conversion maps straight to Default.
        if (contid == -1) {
            return MainCategories.Default;
        }
        // Values 1 to 15 index by position, e.g. "8" gives Package; other values match the
        // power-of-two id, e.g. "16" gives Tour and "64" City, while 0 or an unmatched number
        // gives Default.
        if (contid < 1 || MainCategories.values().length < contid) {
            for (MainCategories cat : MainCategories.values()) {
                if (cat.getId() == contid) {
                    return cat;
                }
            }
            return MainCategories.Default;
        } else {
            return MainCategories.values()[contid - 1];
        }
    }

    public static Set<MainCategories> fromIgnoreIDs(List<String> ignoreIDs) {
        Set<MainCategories> cats = new HashSet<>();
        // Only the first nine positions, Hotel to Article, are candidates: the same set getValues
        // returns.
        for (int i = 0; i < 9; i++) {
            boolean tmpIgnore = false;
            for (String ignoreID : ignoreIDs) {
                int id = Utils.convertToInt(ignoreID);
                // Once an id matches position i + 1 the flag stays true, so a category is dropped
                // if any ignore id names it; e.g. ["2", "5"] removes Event and POI, and an empty
                // list keeps all nine.
                if (tmpIgnore || id == i + 1) {
                    tmpIgnore = true;
                } else {
                    tmpIgnore = false;
                }

            }
            if (!tmpIgnore) {
                cats.add(MainCategories.values()[i]);
            }
        }
        return cats;
    }


    public static MainCategories fromType(String type) {
        for (MainCategories cat : MainCategories.values()) {
            // Unlike getCategory(String), null is not checked first; a null type matches no name
            // and gives Default.
            if (cat.name().equals(type)) {
                return cat;
            }
        }
        return MainCategories.Default;
    }

    public static int toContentId(String type) {
        // The inverse of fromContentID's positional branch: it returns the 1-based position, e.g.
        // "Tour" gives 4, or -1 when no name matches.
        for (int i = 0; i < MainCategories.values().length; i++) {
            if (MainCategories.values()[i].name().equals(type)) {
                return i + 1;
            }

        }
        return -1;
    }

    public static Set<MainCategories> getValues() {
        return EnumSet.of(Hotel, Event, Gastro, Tour, POI, City, Area, Package, Article);
    }
}
