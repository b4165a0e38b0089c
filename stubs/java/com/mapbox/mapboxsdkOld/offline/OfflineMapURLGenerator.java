// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.offline;

import android.content.Context;

import com.mapbox.mapboxsdkOld.constants.MapboxConstants;

public class OfflineMapURLGenerator {
    public interface IOfflineMapURLGenerator {
        String getMapTileURL(Context context, String mapID, int zoom, int x, int y,
                             MapboxConstants.RasterImageQuality imageQuality);
    }
}
