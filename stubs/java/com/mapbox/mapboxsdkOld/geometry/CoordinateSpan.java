// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.geometry;

public class CoordinateSpan {
    private final double mLatitudeSpan;
    private final double mLongitudeSpan;

    public CoordinateSpan(double latitudeSpan, double longitudeSpan) {
        mLatitudeSpan = latitudeSpan;
        mLongitudeSpan = longitudeSpan;
    }

    public double getLatitudeSpan() {
        return mLatitudeSpan;
    }

    public double getLongitudeSpan() {
        return mLongitudeSpan;
    }
}
