// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in with real geometry (haversine distance), Parcelable and Jackson-compatible.
package com.mapbox.mapboxsdkOld.geometry;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mapbox.mapboxsdkOld.api.ILatLng;

@JsonIgnoreProperties(value = { "stability" }, ignoreUnknown = true)
public class LatLng implements ILatLng, Parcelable {
    public static final double EARTH_RADIUS_METERS = 6378137;

    private double mLatitude;
    private double mLongitude;
    private double mAltitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, 0);
    }

    @JsonCreator
    public LatLng(@JsonProperty("latitude") double latitude, @JsonProperty("longitude") double longitude,
                  @JsonProperty("altitude") double altitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAltitude = altitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    protected LatLng(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readDouble());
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

    /** Great-circle distance in metres (haversine). */
    public double distanceTo(LatLng other) {
        double lat1 = Math.toRadians(mLatitude);
        double lat2 = Math.toRadians(other.mLatitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.mLongitude - mLongitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(mLatitude, other.mLatitude) == 0 && Double.compare(mLongitude, other.mLongitude) == 0
                && Double.compare(mAltitude, other.mAltitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(mLatitude) * 31 + Double.doubleToLongBits(mLongitude);
        bits = bits * 31 + Double.doubleToLongBits(mAltitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return mLatitude + "," + mLongitude + "," + mAltitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mAltitude);
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
