// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in for the tile provider: keeps the tile layers and their zoom range; the renderer loads no tiles,
// so clearing the disk cache empties the tile cache directory and the memory cache holds nothing.
package com.mapbox.mapboxsdkOld.tileprovider;

import android.content.Context;

import com.mapbox.mapboxsdkOld.tileprovider.tilesource.ITileLayer;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.TileLayer;

import java.io.File;

public class MapTileLayerBase {
    protected final Context mContext;
    private ITileLayer[] mLayers = new ITileLayer[0];

    public MapTileLayerBase(Context context) {
        mContext = context;
    }

    public void setTileLayers(ITileLayer[] layers) {
        mLayers = layers != null ? layers : new ITileLayer[0];
    }

    /** The layers set last (read back by tests to see the map's tile source). */
    public ITileLayer[] getTileLayers() {
        return mLayers;
    }

    public float getMaximumZoomLevel() {
        float max = -1;
        for (ITileLayer layer : mLayers) {
            if (layer instanceof TileLayer) max = Math.max(max, ((TileLayer) layer).getMaximumZoomLevel());
        }
        return max >= 0 ? max : TileLayer.DEFAULT_MAX_ZOOM;
    }

    public float getMinimumZoomLevel() {
        float min = Float.MAX_VALUE;
        for (ITileLayer layer : mLayers) {
            if (layer instanceof TileLayer) min = Math.min(min, ((TileLayer) layer).getMinimumZoomLevel());
        }
        return min != Float.MAX_VALUE ? min : TileLayer.DEFAULT_MIN_ZOOM;
    }

    public void clearTileDiskCache() {
        File dir = MapTileCache.getDiskCacheDir(mContext, MapTileCache.getTileCachePath());
        deleteContents(dir);
    }

    public void clearTileMemoryCache() {
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
