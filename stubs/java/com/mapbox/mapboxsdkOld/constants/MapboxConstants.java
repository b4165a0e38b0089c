// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.constants;

public interface MapboxConstants {
    enum RasterImageQuality {
        MBXRasterImageQualityFull
    }
}
