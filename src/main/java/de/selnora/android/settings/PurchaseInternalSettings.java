/*
 * Keeps the app's purchase records, sector times and linked Google account data as one JSON string
 * in shared settings, behind a lazily created singleton. get builds the instance by deserializing
 * the stored string through SETTING_PURCHASE_INTERNAL and copying its fields through the setters.
 * The setting's default value is built by migrating the older, separate purchase and account
 * entries from SharedSettings. Every setter marks the instance dirty via mSaveSettings, and
 * saveSettings writes the singleton back only while that flag is set; reset drops the singleton so
 * the next get reads storage again.
 */
package de.selnora.android.settings;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.SectorsTime;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.util.JacksonJsonParser;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PurchaseInternalSettings.java
 * <p/>
 * -INTERNAL STUFF save as JSON in SharedPref
 */
public class PurchaseInternalSettings {

    @JsonIgnore//NB JsonIgnore hat keine Wirkung bei statischen feldern
    public static SharedSettings.ISharedSetting<String> SETTING_PURCHASE_INTERNAL = new SharedSettings.ISharedSetting<String>() {

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }

        @Override
        public String getDefault(Context ctx) {
            // Starts from empty lists and no account so the two migration methods can append to
            // purchaseItems; a null list here would make the setters throw when copying it.
            PurchaseInternalSettings defaultInstance = new PurchaseInternalSettings(new ArrayList<PurchaseItem>(), new ArrayList<SectorsTime>(), null);
            defaultInstance.setPurchasesFromOldSettings(ctx); //some old stuff..
            defaultInstance.setGoogleAccountInfosFromOldSettings(ctx);
            // Migration appends to purchaseItems without going through a setter, so the dirty flag
            // is set explicitly here.
            defaultInstance.mSaveSettings = true;

            return JacksonJsonParser.serialize(defaultInstance);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.PURCHASE_INTERNAL_DATA;
        }
    };
    /**
     * Dirty flag: set by every setter, and so by both loading constructors; cleared only by
     * saveSettings.
     */
    @JsonIgnore
    private boolean mSaveSettings;
    /**
     * Cached instance returned by get and shared by all callers until reset clears it.
     */
    @JsonIgnore
    private static PurchaseInternalSettings mSettings; //singleton

    /**
     * setzt PurchaseInternalSettings neu, c tor wird neu inittet
     */
    public static void reset() {
        // The next get call deserializes the stored JSON again instead of returning the cached
        // object.
        mSettings = null;
    }

    /* START INTERNAL SETTINGS */
    private ArrayList<PurchaseItem> purchaseItems;
    private ArrayList<SectorsTime> sectorsTimes;
    private GoogleAccountInformation accountGoogleAccountInformation;
    /* END INTERNAL SETTINGS */

    public static PurchaseInternalSettings get(Context ctx) {
        if (mSettings == null) {
            mSettings = new PurchaseInternalSettings(ctx);
        }
        return mSettings;
    }

    /**
     * !!JACKSON!
     */
    public PurchaseInternalSettings() {
    }

    public PurchaseInternalSettings(Context ctx) {
        // Loads a temporary instance through Jackson and copies its values through the setters, so
        // this object owns fresh list copies, SettingUtil is reset and the instance starts dirty.
        PurchaseInternalSettings settings = JacksonJsonParser.fromSettings(PurchaseInternalSettings.class, SETTING_PURCHASE_INTERNAL, ctx);

        setPurchaseItems(settings.getPurchaseItems());
        setSectorsTimes(settings.getSectorsTimes());
        setAccountGoogleAccountInformation(settings.getAccountGoogleAccountInformation());
    }

    public PurchaseInternalSettings(ArrayList<PurchaseItem> purchaseItems, ArrayList<SectorsTime> sectorsTimes, GoogleAccountInformation googleAccountInformation) {
        setPurchaseItems(purchaseItems);
        setSectorsTimes(sectorsTimes);
        setAccountGoogleAccountInformation(googleAccountInformation);
    }

    /**
     * Writes the singleton held in mSettings under the purchase key only when a change was
     * recorded, then clears the flag so repeated calls write nothing until the next setter call.
     */
    public void saveSettings(Context ctx) {

        if (mSaveSettings)
            JacksonJsonParser.toSettings(mSettings, SETTING_PURCHASE_INTERNAL, ctx);

        mSaveSettings = false;
    }

    /**
     * Returns a sorted copy with certain map products moved to the front; the stored list itself
     * is never reordered.
     */
    public ArrayList<PurchaseItem> getPurchaseItems() {
        ArrayList<PurchaseItem> newItems = new ArrayList<>(purchaseItems);

        // Descending order by PurchaseItem's natural ordering.
        Collections.sort(newItems, Collections.reverseOrder());

        // Each match is removed and reinserted at index 0, and the earlier elements shift right by
        // one, so the loop still visits every element once. Later matches end up ahead of earlier
        // ones: sorted [A, M1, B, M2] becomes [M1, A, B, M2] at i=1, then [M2, M1, A, B] at i=3.
        for (int i = 0; i < newItems.size(); i++) {
            //Ein wenig Hardcoded, schiebt die Gesamtkarte nach vorne!
            if (newItems.get(i).productId.equals("KompassMapAll")
                    || newItems.get(i).productId.equals("KompassMapAllViaAbo")
                    || newItems.get(i).productId.startsWith("KompassMapSubscription")) {
                PurchaseItem allItem = newItems.remove(i);
                newItems.add(0, allItem);
            }
        }


        return new ArrayList<>(newItems);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not leak in; a null list throws
     * NullPointerException from the ArrayList copy constructor.
     */
    public PurchaseInternalSettings setPurchaseItems(ArrayList<PurchaseItem> purchaseItems) {
        this.purchaseItems = new ArrayList<>(purchaseItems);
        // SettingUtil's state is reset on every change to the purchase list.
        SettingUtil.get().reset();
        mSaveSettings = true;
        return this;
    }

    /**
     * Returns a copy, so callers cannot change the stored list without going through the setter
     * and its dirty flag.
     */
    public ArrayList<SectorsTime> getSectorsTimes() {
        return new ArrayList<>(sectorsTimes);
    }

    public PurchaseInternalSettings setSectorsTimes(ArrayList<SectorsTime> sectorsTimes) {
        this.sectorsTimes = new ArrayList<>(sectorsTimes);
        mSaveSettings = true;
        return this;
    }

    public GoogleAccountInformation getAccountGoogleAccountInformation() {
        return accountGoogleAccountInformation;
    }

    public PurchaseInternalSettings setAccountGoogleAccountInformation(GoogleAccountInformation accountGoogleAccountInformation) {
        this.accountGoogleAccountInformation = accountGoogleAccountInformation;
        mSaveSettings = true;
        return this;
    }


    /**
     * Altes JSON?
     */
    public void setPurchasesFromOldSettings(Context ctx) {
        // An empty or null stored string leaves purchaseItems unchanged.
        String itemsString = SharedSettings.getInstance(ctx).getPurchases(ctx);
        if (!TextUtils.isEmpty(itemsString)) {
            ArrayList<PurchaseItem> tmpItems = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(itemsString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // The extra data is itself a JSON string inside each object. If the key is
                    // missing, optString yields an empty string, this constructor throws, and the
                    // catch below ends the loop.
                    JSONObject jsonExtraData = new JSONObject(object.optString("mProductExtraData"));
                    // Missing coordinates become NaN via optDouble, and missing text fields become
                    // empty strings.
                    PurchaseItemExtraData extraData = new PurchaseItemExtraData(jsonExtraData.optDouble("upperLeftLat"), jsonExtraData.optDouble("upperLeftLng"), jsonExtraData.optDouble("bottomRightLat"), jsonExtraData.optDouble("bottomRightLng"), jsonExtraData.optString("name"), jsonExtraData.optString("expires"));

                    PurchaseItem parsedItem = new PurchaseItem(object.optString("mProductId"), extraData, object.optString("mPurchaseDate"), object.optString("mStore"), object.optString("mVoucher"), object.optString("mPurchaseId"));
                    parsedItem.mDesc = object.optString("mDesc");
                    parsedItem.mImageUrl = object.optString("mImageUrl");

                    tmpItems.add(parsedItem);
                }


            } catch (JSONException e) {
                // A parse failure stops reading further entries, but items parsed before it are
                // still sorted and appended below.
                e.printStackTrace();
            }
            Collections.sort(tmpItems, Collections.reverseOrder());
            purchaseItems.addAll(tmpItems);
        }
    }

    /**
     * Altes JSON?
     * Bei Eintrag this.accountGoogleAccountInformation OK
     */
    public void setGoogleAccountInfosFromOldSettings(Context ctx) {
        // An empty or unparsable stored string leaves accountGoogleAccountInformation unchanged,
        // because the JSONException is swallowed.
        String googleAccountInfos = SharedSettings.getInstance(ctx).getGoogleAccountInfos(ctx);
        if (!TextUtils.isEmpty(googleAccountInfos)) {
            try {
                JSONObject object = new JSONObject(googleAccountInfos);
                // Missing text fields become empty strings, and a missing timestamp becomes 0.
                this.accountGoogleAccountInformation = new GoogleAccountInformation(object.optString("mID"), object.optString("mName"), object.optString("mEmail"), object.optString("mPicture"), object.optLong("mTimeStamp"));
            } catch (JSONException e) {
            }
        }
    }


}
