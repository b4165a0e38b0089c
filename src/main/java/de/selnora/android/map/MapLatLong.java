/*
 * A latitude, longitude and altitude that the old map SDK can read as an ILatLng, and that can be
 * passed in a Parcel or serialized. The public constructors set only latitude and longitude, so
 * the altitude stays 0 unless it comes from a parcel. The three doubles are written and read in
 * the same order.
 */
package de.selnora.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import java.io.Serializable;

/**
 * A coordinate of a map pin or of the bounds sent to the map service.
 */
public class MapLatLong implements ILatLng, Parcelable, Serializable {

    /**
     * A fixed version id, so serialized instances stay readable as long as the fields do not
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MapLatLong> CREATOR = new Parcelable.Creator<MapLatLong>() {
        @Override
        public MapLatLong createFromParcel(Parcel source) {
            return new MapLatLong(source);
        }

        @Override
        public MapLatLong[] newArray(int size) {
            return new MapLatLong[size];
        }
    };

    private double mLatitude;
    private double mLongitude;
    private double mAltitude;

    public MapLatLong() {
        // needed for jackson
    }

    public MapLatLong(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Reads latitude, longitude and altitude in the order writeToParcel writes them.
     */
    public MapLatLong(Parcel parc) {
        mLatitude = parc.readDouble();
        mLongitude = parc.readDouble();
        mAltitude = parc.readDouble();
    }

    @Override
    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public double getAltitude() {
        return mAltitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        // Keep this order in step with the Parcel constructor above.
        dest.writeDouble(mAltitude);
    }
}
