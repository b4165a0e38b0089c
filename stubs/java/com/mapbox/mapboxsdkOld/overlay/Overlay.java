// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: the base of everything drawn over the map; gestures come from the MapView.
package com.mapbox.mapboxsdkOld.overlay;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mapbox.mapboxsdkOld.views.MapView;

public abstract class Overlay {
    private int mOverlayIndex = -1;

    public void draw(Canvas c, MapView mapView, boolean shadow) {
    }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return false;
    }

    public void setOverlayIndex(int overlayIndex) {
        mOverlayIndex = overlayIndex;
    }

    public int getOverlayIndex() {
        return mOverlayIndex;
    }
}
