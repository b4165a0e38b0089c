// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: moves happen at once (no animation), through the MapView.
package com.mapbox.mapboxsdkOld.views;

import com.mapbox.mapboxsdkOld.api.ILatLng;

public class MapController {
    private final MapView mMapView;

    MapController(MapView mapView) {
        mMapView = mapView;
    }

    public boolean animateTo(ILatLng point) {
        return animateTo(point, false);
    }

    public boolean animateTo(ILatLng point, boolean userAction) {
        mMapView.moveTo(point, userAction);
        return true;
    }

    public void setCenter(ILatLng point) {
        mMapView.setCenter(point);
    }

    public MapView setZoom(float zoom) {
        return mMapView.setZoom(zoom);
    }

    public boolean setZoomAnimated(float zoom) {
        mMapView.setZoom(zoom);
        return true;
    }
}
