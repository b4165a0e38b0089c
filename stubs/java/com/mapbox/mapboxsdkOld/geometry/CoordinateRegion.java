// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in (Parcelable: sent in an Intent to the download service).
package com.mapbox.mapboxsdkOld.geometry;

import android.os.Parcel;
import android.os.Parcelable;

public class CoordinateRegion implements Parcelable {
    private final LatLng mCenter;
    private final CoordinateSpan mSpan;

    public CoordinateRegion(LatLng center, CoordinateSpan span) {
        mCenter = center;
        mSpan = span;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    /** The region as north, east, south, west box. */
    public BoundingBox getBoundingBox() {
        double halfLat = mSpan.getLatitudeSpan() / 2, halfLon = mSpan.getLongitudeSpan() / 2;
        return new BoundingBox(mCenter.getLatitude() + halfLat, mCenter.getLongitude() + halfLon,
                mCenter.getLatitude() - halfLat, mCenter.getLongitude() - halfLon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mCenter.getLatitude());
        dest.writeDouble(mCenter.getLongitude());
        dest.writeDouble(mSpan.getLatitudeSpan());
        dest.writeDouble(mSpan.getLongitudeSpan());
    }

    public static final Parcelable.Creator<CoordinateRegion> CREATOR = new Parcelable.Creator<CoordinateRegion>() {
        @Override
        public CoordinateRegion createFromParcel(Parcel in) {
            LatLng center = new LatLng(in.readDouble(), in.readDouble());
            return new CoordinateRegion(center, new CoordinateSpan(in.readDouble(), in.readDouble()));
        }

        @Override
        public CoordinateRegion[] newArray(int size) {
            return new CoordinateRegion[size];
        }
    };
}
