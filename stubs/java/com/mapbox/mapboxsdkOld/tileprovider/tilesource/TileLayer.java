// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: a tile source's id, zoom range, tile size and attribution.
package com.mapbox.mapboxsdkOld.tileprovider.tilesource;

public class TileLayer implements ITileLayer {
    public static final float DEFAULT_MIN_ZOOM = 0;
    public static final float DEFAULT_MAX_ZOOM = 22;

    protected final String mId;
    protected String mAttribution;
    protected float mMinimumZoomLevel = DEFAULT_MIN_ZOOM;
    protected float mMaximumZoomLevel = DEFAULT_MAX_ZOOM;
    protected int mTileSizePixels = 256;

    public TileLayer(String id) {
        mId = id;
    }

    public TileLayer setAttribution(String attribution) {
        mAttribution = attribution;
        return this;
    }

    public TileLayer setMinimumZoomLevel(float zoom) {
        mMinimumZoomLevel = zoom;
        return this;
    }

    public TileLayer setMaximumZoomLevel(float zoom) {
        mMaximumZoomLevel = zoom;
        return this;
    }

    public float getMinimumZoomLevel() {
        return mMinimumZoomLevel;
    }

    public float getMaximumZoomLevel() {
        return mMaximumZoomLevel;
    }

    public TileLayer setTileSizePixels(int size) {
        mTileSizePixels = size;
        return this;
    }
}
