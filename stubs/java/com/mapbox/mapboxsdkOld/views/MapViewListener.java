// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.views;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.overlay.Marker;

public interface MapViewListener {
    void onShowMarker(MapView pMapView, Marker pMarker);

    void onHideMarker(MapView pMapView, Marker pMarker);

    void onTapMarker(MapView pMapView, Marker pMarker);

    void onLongPressMarker(MapView pMapView, Marker pMarker);

    void onTapMap(MapView pMapView, ILatLng pPosition);

    void onDoubleTapMap(MapView pMapView, ILatLng pPosition);

    void onLongPressMap(MapView pMapView, ILatLng pPosition);
}
