/*
 * Gives the old map SDK's LatLng a way to be parcelled and to be built by Jackson. Latitude,
 * longitude and altitude are written as three doubles and read back in the same order.
 */
package de.selnora.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

/**
 * A {@link LatLng} that is handed on in parcels as itself (geo main point, tour points).
 */
public class ParcelableLatLng extends LatLng {

    /**
     * Its own CREATOR, so unparcelling gives a ParcelableLatLng rather than a plain LatLng.
     */
    public static final Parcelable.Creator<ParcelableLatLng> CREATOR = new Parcelable.Creator<ParcelableLatLng>() {
        @Override
        public ParcelableLatLng createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three reads fill latitude, longitude
            // and altitude in the order writeToParcel wrote them.
            return new ParcelableLatLng(source.readDouble(), source.readDouble(), source.readDouble());
        }

        @Override
        public ParcelableLatLng[] newArray(int size) {
            return new ParcelableLatLng[size];
        }
    };

    /**
     * Jackson builds instances through this constructor, from the JSON properties latitude,
     * longitude and altitude.
     */
    @JsonCreator
    public ParcelableLatLng(@JsonProperty("latitude") double latitude, @JsonProperty("longitude") double longitude,
                            @JsonProperty("altitude") double altitude) {
        super(latitude, longitude, altitude);
    }

    public ParcelableLatLng(ILatLng latLng) {
        // Copies any ILatLng, altitude included.
        super(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getAltitude());
    }
}
