/*
 * A RectF that also carries a LatLng and an ARGB colour, which PurchasedRegionsOverlay uses to set
 * its stroke colour for each rectangle.
 */
package de.selnora.android.bayernatlas.overlay;

import android.graphics.RectF;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

public class RecFix extends RectF {

    private LatLng mGeoPointFix;
    private int mColor;

    /**
     * Leaves the geo point null and the colour 0, which is fully transparent.
     */
    public RecFix(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public RecFix(float left, float top, float right, float bottom, LatLng geoPoint, int color) {
        super(left, top, right, bottom);
        mGeoPointFix = geoPoint;
        mColor = color;
    }

    public RecFix(float left, float top, float right, float bottom, ILatLng geoPoint, int color) {
        super(left, top, right, bottom);
        // Copies the latitude and longitude into a new LatLng instead of keeping a reference to
        // the ILatLng passed in.
        mGeoPointFix = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        mColor = color;
    }

    public void setGeoPoint(LatLng latLng) {
        mGeoPointFix = latLng;
    }

    public LatLng getGeoPoint() {
        return mGeoPointFix;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
