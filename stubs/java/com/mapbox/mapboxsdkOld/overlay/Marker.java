// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: a point with a drawable, an anchor and a related object.
package com.mapbox.mapboxsdkOld.overlay;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.views.MapView;

public class Marker {
    public enum HotspotPlace {
        CENTER, BOTTOM_CENTER
    }

    private final String mTitle;
    private final String mDescription;
    private final String mUid;
    private LatLng mPoint;
    private Drawable mMarker;
    private final PointF mAnchor = new PointF(0.5f, 0.5f);
    private Object mRelatedObject;
    private MapView mMapView;

    public Marker(String title, String description, LatLng point) {
        this(null, title, description, description, point);
    }

    public Marker(MapView mapView, String title, String description, LatLng point) {
        this(mapView, title, description, description, point);
    }

    public Marker(MapView mapView, String title, String description, String uid, LatLng point) {
        mTitle = title;
        mDescription = description;
        mUid = uid;
        mPoint = point;
        if (mapView != null) addTo(mapView);
    }

    public Marker addTo(MapView mapView) {
        mMapView = mapView;
        return this;
    }

    public Marker setMarker(Drawable marker) {
        mMarker = marker;
        return this;
    }

    public Marker setHotspot(HotspotPlace place) {
        if (place == HotspotPlace.BOTTOM_CENTER) mAnchor.set(0.5f, 1f);
        else mAnchor.set(0.5f, 0.5f);
        return this;
    }

    public void setAnchor(PointF anchor) {
        mAnchor.set(anchor.x, anchor.y);
    }

    public String getUid() {
        return mUid;
    }

    public LatLng getPoint() {
        return mPoint;
    }

    public void setPoint(LatLng point) {
        mPoint = point;
    }

    public Object getRelatedObject() {
        return mRelatedObject;
    }

    public void setRelatedObject(Object relatedObject) {
        mRelatedObject = relatedObject;
    }

    public int getWidth() {
        return mMarker != null ? Math.max(0, mMarker.getIntrinsicWidth()) : 0;
    }

    public int getHeight() {
        return mMarker != null ? Math.max(0, mMarker.getIntrinsicHeight()) : 0;
    }

    /** The drawable's rectangle when the marker's point lies at the given pixel. */
    RectF boundsAt(PointF point) {
        float left = point.x - mAnchor.x * getWidth(), top = point.y - mAnchor.y * getHeight();
        return new RectF(left, top, left + getWidth(), top + getHeight());
    }

    void drawAt(Canvas canvas, PointF point) {
        if (mMarker == null) return;
        RectF r = boundsAt(point);
        mMarker.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        mMarker.draw(canvas);
    }
}
