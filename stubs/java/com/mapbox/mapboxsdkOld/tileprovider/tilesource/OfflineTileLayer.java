// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: a tile layer that reads its tiles from a downloaded offline map database.
package com.mapbox.mapboxsdkOld.tileprovider.tilesource;

import android.content.Context;

import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapURLGenerator;

public class OfflineTileLayer extends TileLayer {
    private final OfflineMapDatabase mDatabase;

    public OfflineTileLayer(OfflineMapDatabase database, OfflineMapURLGenerator.IOfflineMapURLGenerator urlGenerator,
                            Context context) {
        super(database.getMapID());
        mDatabase = database;
        mMinimumZoomLevel = database.getMinimumZ();
        mMaximumZoomLevel = database.getMaximumZ();
    }

    /** The stored tile image, or null. */
    public byte[] getTile(int z, int x, int y) {
        return mDatabase.getTileData(z, x, y);
    }
}
