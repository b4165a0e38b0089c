/*
 * A geocoder hit: an address text with a latitude and longitude, filled through setters or rebuilt
 * from a Parcel. The address is written first, then the two coordinates, and the parcel
 * constructor reads them in the same order. isEmpty looks only at the address.
 */
package de.selnora.android.geocoder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A place found by a geocoder: its address text and coordinate.
 */
public class GeoCoderResult implements Parcelable {

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GeoCoderResult> CREATOR = new Parcelable.Creator<GeoCoderResult>() {
        @Override
        public GeoCoderResult createFromParcel(Parcel source) {
            return new GeoCoderResult(source);
        }

        @Override
        public GeoCoderResult[] newArray(int size) {
            return new GeoCoderResult[size];
        }
    };

    private String mFormattedAddress;
    private double mLatitude;
    private double mLongitude;

    public GeoCoderResult() {
    }

    /**
     * Reads the address, latitude and longitude in the order writeToParcel writes them.
     */
    public GeoCoderResult(Parcel parc) {
        mFormattedAddress = parc.readString();
        mLatitude = parc.readDouble();
        mLongitude = parc.readDouble();
    }

    /**
     * Returns the address text set by setFormattedAddress.
     */
    public String getFormattedString() {
        return mFormattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        mFormattedAddress = formattedAddress;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * @return true if the result has no address text to show
     */
    public boolean isEmpty() {
        // Both null and a zero-length address count as empty; the coordinates are not checked, so
        // a hit with coordinates but no text still counts as empty.
        return TextUtils.isEmpty(mFormattedAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFormattedAddress);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }
}
