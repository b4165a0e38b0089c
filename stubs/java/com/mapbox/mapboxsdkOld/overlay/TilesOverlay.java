// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: an overlay holding a tile provider (the renderer draws no tiles).
package com.mapbox.mapboxsdkOld.overlay;

import com.mapbox.mapboxsdkOld.tileprovider.MapTileLayerBase;

public class TilesOverlay extends Overlay {
    private final MapTileLayerBase mTileProvider;
    private boolean mDrawLoadingTile = true;

    public TilesOverlay(MapTileLayerBase tileProvider) {
        mTileProvider = tileProvider;
    }

    public MapTileLayerBase getTileProvider() {
        return mTileProvider;
    }

    public void setDrawLoadingTile(boolean draw) {
        mDrawLoadingTile = draw;
    }
}
