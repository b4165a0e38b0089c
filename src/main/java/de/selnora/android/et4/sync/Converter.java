/*
 * Converts a synced meta Item into a PinData map pin. metaItemToPinData copies the location, ids,
 * metrics, list category and type onto the pin, and turns each SubItem into a PinDataSubItem
 * through metaSubItemToPinDataSubItem. That helper carries over geo, type, title and id, and turns
 * each media object into a LocationLink.
 */
package de.selnora.android.et4.sync;

import android.content.Context;
import android.text.TextUtils;

import de.selnora.android.et4.meta.Item;
import de.selnora.android.et4.meta.SubItem;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.map.pin.data.extensions.Media;

import java.util.ArrayList;

public class Converter {

    public static PinData metaItemToPinData(Item item, Context context) {
        PinData pinData = new PinData();
        // Coordinates come from the main geo point, while the full geo object is also stored on
        // the pin.
        pinData.setLatitude(item.getGeo().getMain().getLatitude());
        pinData.setLongitude(item.getGeo().getMain().getLongitude());
        pinData.setGeo(item.getGeo());
        // If the generated id is null or empty, the hash link, guid and local id keep whatever
        // PinData starts with.
        if (!TextUtils.isEmpty(item.getGeneratedid())) {
            pinData.setHashLink(item.getGeneratedid());
            pinData.setGuid(item.getGeneratedid());
            pinData.setLocalId(item.getGeneratedid());
        }
        pinData.setCategories(item.getCategories());
        pinData.setTitle(item.getTitle());
        pinData.setDuration((int) item.getDuration());
        pinData.setLength((int) item.getLength());
        pinData.setTotalAscent(item.getTotalAscent());
        pinData.setTotalDescent(item.getTotalDescent());
        pinData.setSourceId(String.valueOf(item.getId()));
        pinData.setChanged(item.getChanged());
        // Only the id of the category is stored, resolved from the item's list name with the given
        // Context.
        pinData.setDataMerklistCategory(MerklistCategory.getCategoryByInternalName(item.getListname(), true, context).getId());

        ArrayList<PinDataSubItem> subitems = new ArrayList<>();
        // Subitems are converted one by one, so the pin keeps their original order.
        for (SubItem subitem : item.getSubitems()) {
            subitems.add(metaSubItemToPinDataSubItem(subitem));
        }
        pinData.setSubItems(subitems);

        // The content id is always the string "4", whatever the item holds.
        pinData.setContentId(String.valueOf(4));
        pinData.setType(item.getType());
        return  pinData;
    }

    public static PinDataSubItem metaSubItemToPinDataSubItem(SubItem subItem) {
        PinDataSubItem result = new PinDataSubItem();
        result.setGeo(subItem.getGeo());
        result.setType(subItem.getType());
        result.setTitle(subItem.getTitle());
        result.setId(String.valueOf(subItem.getId()));

        ArrayList<Attribute> attributes = new ArrayList<>();
        // The generated id is kept as an attribute keyed "app_localid"; without one, the attribute
        // list stays empty.
        if (!TextUtils.isEmpty(subItem.getGeneratedid())) {
            attributes.add(new Attribute(subItem.getGeneratedid(), "app_localid"));
        }
        result.setAttributes(attributes);


        ArrayList<LocationLink> links = new ArrayList<>();
        // Each media object becomes one LocationLink, in the same order.
        for (Media media : subItem.getMediaObjects()) {
            links.add(new LocationLink(media));
        }
        result.setLinks(links);

        return result;
    }
}
