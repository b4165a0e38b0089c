// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: Web-Mercator maths for the map view's centre, zoom, orientation and size.
// Screen pixels are view coordinates; map pixels are world pixels (origin at the world's top-left corner).
package com.mapbox.mapboxsdkOld.views.util;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

public class Projection {
    public static final double MAX_LATITUDE = 85.05112878;

    private static int sTileSize = 256;

    private final float mZoom;
    private final double mWorldSize;
    private final double mCenterX;
    private final double mCenterY;
    private final int mWidth;
    private final int mHeight;
    private final double mCos;
    private final double mSin;

    public Projection(ILatLng center, float zoom, int width, int height, float orientation) {
        mZoom = zoom;
        mWorldSize = mapSize(zoom);
        mCenterX = lonToX(center.getLongitude(), mWorldSize);
        mCenterY = latToY(center.getLatitude(), mWorldSize);
        mWidth = width;
        mHeight = height;
        double rad = Math.toRadians(orientation);
        mCos = Math.cos(rad);
        mSin = Math.sin(rad);
    }

    public static void setTileSize(int size) {
        sTileSize = size;
    }

    public static double mapSize(float zoom) {
        return sTileSize * Math.pow(2, zoom);
    }

    public static double lonToX(double lon, double worldSize) {
        return (lon + 180) / 360 * worldSize;
    }

    public static double latToY(double lat, double worldSize) {
        double rad = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)));
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * worldSize;
    }

    public static double xToLon(double x, double worldSize) {
        return x / worldSize * 360 - 180;
    }

    public static double yToLat(double y, double worldSize) {
        double n = Math.PI * (1 - 2 * y / worldSize);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public float getZoomLevel() {
        return mZoom;
    }

    public ILatLng fromPixels(float x, float y) {
        double dx = x - mWidth / 2.0, dy = y - mHeight / 2.0;
        double wx = mCenterX + dx * mCos + dy * mSin;
        double wy = mCenterY - dx * mSin + dy * mCos;
        return new LatLng(yToLat(wy, mWorldSize), xToLon(wx, mWorldSize));
    }

    public PointF toPixels(ILatLng in, PointF reuse) {
        PointF out = reuse != null ? reuse : new PointF();
        double dx = lonToX(in.getLongitude(), mWorldSize) - mCenterX;
        double dy = latToY(in.getLatitude(), mWorldSize) - mCenterY;
        out.set((float) (mWidth / 2.0 + dx * mCos - dy * mSin), (float) (mHeight / 2.0 + dx * mSin + dy * mCos));
        return out;
    }

    public PointF toMapPixels(ILatLng in, PointF reuse) {
        PointF out = reuse != null ? reuse : new PointF();
        out.set((float) lonToX(in.getLongitude(), mWorldSize), (float) latToY(in.getLatitude(), mWorldSize));
        return out;
    }

    public static RectF toMapPixels(BoundingBox box, float zoom, RectF reuse) {
        RectF out = reuse != null ? reuse : new RectF();
        double size = mapSize(zoom);
        out.set((float) lonToX(box.getLonWest(), size), (float) latToY(box.getLatNorth(), size),
                (float) lonToX(box.getLonEast(), size), (float) latToY(box.getLatSouth(), size));
        return out;
    }

    /** The view's own rectangle in screen pixels. */
    public Rect getScreenRect() {
        return new Rect(0, 0, mWidth, mHeight);
    }

    /** The (unrotated) screen rectangle in map pixels. */
    public RectF getMapRect() {
        return new RectF((float) (mCenterX - mWidth / 2.0), (float) (mCenterY - mHeight / 2.0),
                (float) (mCenterX + mWidth / 2.0), (float) (mCenterY + mHeight / 2.0));
    }
}
