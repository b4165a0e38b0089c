/*
 * Holds a main point, a list of entry points and a Geometry. Instances come from a JSON string
 * parsed with Jackson, from a Parcel, or from the three values directly. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: main, entry, geometry.
 */
package de.selnora.android.map.pin.data.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.util.JacksonJsonParser;

import java.util.List;

public class Geo implements Parcelable {

    public static final Parcelable.Creator<Geo> CREATOR = new Parcelable.Creator<Geo>() {
        @Override
        public Geo[] newArray(int size) {
            return new Geo[size];
        }

        @Override
        public Geo createFromParcel(Parcel source) {
            return new Geo(source);
        }
    };
    private ParcelableLatLng main;
    private List<ParcelableLatLng> entry;
    private Geometry geometry;

    public Geo() {
    }

    /**
     * The JSON is parsed into a temporary Geo and its three fields are copied over; if the parser
     * returns null, all fields stay null.
     */
    public Geo(String json) {
        final Geo geo = JacksonJsonParser.deserialize(json, Geo.class);
        if (geo != null) {
            this.main = geo.getMain();
            this.entry = geo.getEntry();
            this.geometry = geo.getGeometry();
        }
    }

    public Geo(Parcel parc) {
        // readParcelable needs a class loader to resolve the class name that writeParcelable
        // stored.
        this.main = parc.readParcelable(ParcelableLatLng.class.getClassLoader());
        // A list written as null reads back as null, not as an empty list.
        this.entry = parc.createTypedArrayList(ParcelableLatLng.CREATOR);
        this.geometry = parc.readParcelable(Geometry.class.getClassLoader());
    }

    public Geo(ParcelableLatLng main, List<ParcelableLatLng> entry, Geometry geometry) {
        this.main = main;
        this.entry = entry;
        this.geometry = geometry;
    }

    public ParcelableLatLng getMain() {
        return this.main;

    }

    public List<ParcelableLatLng> getEntry() {
        return this.entry;
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public void setMain(ParcelableLatLng main) {
        this.main = main;
    }

    public void setEntry(List<ParcelableLatLng> entry) {
        this.entry = entry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any of the three fields may be null; the calls below write a null marker that reads back
        // as null.
        parcel.writeParcelable(main, flags);
        parcel.writeTypedList(entry);
        parcel.writeParcelable(geometry, flags);
    }
}
