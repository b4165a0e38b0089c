// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: names the tile cache directory (a File under the app's cache dir).
package com.mapbox.mapboxsdkOld.tileprovider;

import android.content.Context;

import java.io.File;

public class MapTileCache {
    private static String sTileCachePath = "tiles";

    public static void setTileCachePath(String path) {
        sTileCachePath = path != null && path.length() > 0 ? path : "tiles";
    }

    public static String getTileCachePath() {
        return sTileCachePath;
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }
}
