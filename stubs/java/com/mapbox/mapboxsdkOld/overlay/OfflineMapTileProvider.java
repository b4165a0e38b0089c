// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: a tile provider reading the tiles of a downloaded offline map database.
package com.mapbox.mapboxsdkOld.overlay;

import android.content.Context;

import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapURLGenerator;
import com.mapbox.mapboxsdkOld.tileprovider.MapTileLayerBase;

public class OfflineMapTileProvider extends MapTileLayerBase {
    private final OfflineMapDatabase mDatabase;

    public OfflineMapTileProvider(Context context, OfflineMapDatabase database,
                                  OfflineMapURLGenerator.IOfflineMapURLGenerator urlGenerator) {
        super(context);
        mDatabase = database;
    }

    public String getId() {
        return mDatabase.getMapID();
    }

    @Override
    public float getMaximumZoomLevel() {
        return mDatabase.getMaximumZ();
    }

    @Override
    public float getMinimumZoomLevel() {
        return mDatabase.getMinimumZ();
    }

    /** The stored tile image, or null. */
    public byte[] getTile(int z, int x, int y) {
        return mDatabase.getTileData(z, x, y);
    }
}
