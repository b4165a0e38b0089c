// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.events;

public class ZoomEvent {
    private final float mZoomLevel;
    private final boolean mUserAction;

    public ZoomEvent(float zoomLevel, boolean userAction) {
        mZoomLevel = zoomLevel;
        mUserAction = userAction;
    }

    public float getZoomLevel() {
        return mZoomLevel;
    }

    public boolean getUserAction() {
        return mUserAction;
    }
}
