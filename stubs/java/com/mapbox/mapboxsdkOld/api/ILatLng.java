// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.api;

public interface ILatLng {
    double getLatitude();

    double getLongitude();

    double getAltitude();
}
