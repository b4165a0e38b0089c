package de.selnora.android.map;

/**
 * The number of a slippy-map tile: x, y at a zoom level.
 */
public class TileData {

    private int mTileX;
    private int mTileY;
    private int mZoom;

    public TileData(int tileX, int tileY, int zoom) {
        mTileX = tileX;
        mTileY = tileY;
        mZoom = zoom;
    }

    public int getTileX() {
        return mTileX;
    }

    public int getTileY() {
        return mTileY;
    }
}
