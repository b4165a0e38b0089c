/*
 * Holds a pin record that can be rebuilt from a Parcel and converted into a SubItem. toMetaSubItem
 * copies the type, title, id, geo and timestamps. It then fills in any missing geo pieces from the
 * pin's latitude, longitude, altitude and polygon. It also takes the generated id from the
 * attribute keyed APP_LOCAL_ID and wraps each link in a Media object.
 */
package de.selnora.android.map.pin.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.et4.meta.SubItem;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.map.pin.data.extensions.Geo;
import de.selnora.android.map.pin.data.extensions.Geometry;
import de.selnora.android.map.pin.data.extensions.Media;

import java.util.ArrayList;
import java.util.List;

public class PinDataSubItem extends PinData {

    /**
     * Android rebuilds instances from a Parcel through this creator, and the Parcel constructor
     * leaves all reading to PinData.
     */
    @JsonIgnore
    public static final Parcelable.Creator<PinDataSubItem> CREATOR = new Parcelable.Creator<PinDataSubItem>() {
        @Override
        public PinDataSubItem[] newArray(int size) {
            return new PinDataSubItem[size];
        }

        @Override
        public PinDataSubItem createFromParcel(Parcel source) {
            return new PinDataSubItem(source);
        }
    };

    /**
     * Constructor.
     */
    public PinDataSubItem(){
        super();
    }

    /**
     * Constructor.
     *
     * @param parc Parcel to get values from.
     */
    public PinDataSubItem(Parcel parc) {
        super(parc);
    }

    public SubItem toMetaSubItem(){
        SubItem subItem = new SubItem();
        subItem.setType(getType());
        subItem.setTitle(getTitle());
        // An empty id maps to 0; otherwise the id must parse as an integer, so "42" gives 42 and a
        // non-numeric id throws NumberFormatException.
        subItem.setId(TextUtils.isEmpty(getId()) ? 0 : Integer.valueOf(getId()));
        subItem.setGeo(getGeo());
        subItem.setChanged(getChanged());
        subItem.setCreated(getCreated());

        // Without a geo, one is built from the point fields plus a Geometry holding only the
        // polygon, with no entry list.
        if(subItem.getGeo() == null){
            subItem.setGeo(new Geo(
                    new ParcelableLatLng(getLatitude(), getLongitude(), getAltitude()),
                    null,
                    new Geometry(getPolygon(), null, null)

            ));
        }else{
            // When a geo exists, only its missing parts are filled; an existing geometry value or
            // main point is kept as it is.
            if(subItem.getGeo().getGeometry() == null){
                subItem.getGeo().setGeometry(new Geometry(getPolygon(), null, null));
            } else {
                if(TextUtils.isEmpty(subItem.getGeo().getGeometry().getValue())){
                    subItem.getGeo().getGeometry().setValue(getPolygon());
                }
            }

            if(subItem.getGeo().getMain() == null){
                subItem.getGeo().setMain(new ParcelableLatLng(getLatitude(), getLongitude(), getAltitude()));
            }
        }

        // A null attribute list is treated as empty.
        final List<Attribute> attributes = new ArrayList<>(getAttributes() != null ? getAttributes() : new ArrayList<Attribute>());
        for (Attribute attr : attributes) {
            if (attr.getKey().equals(Attribute.APP_LOCAL_ID)){
                // If several attributes carry this key, the last one read wins.
                subItem.setGeneratedid(attr.getValue());
            }
        }

        final List<Media> mediaObjects = new ArrayList<>();
        // Each link becomes one Media in the same order; no links gives an empty list, not null.
        final List<LocationLink> links = getLinks() != null ? getLinks() : new ArrayList<LocationLink>();
        for (LocationLink link : links) {
            mediaObjects.add(new Media(link));
        }
        subItem.setMediaObjects(mediaObjects);

        return subItem;
    }
}
