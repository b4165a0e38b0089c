// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: keeps its markers, draws their drawables and hit-tests taps / long presses against the
// markers' projected positions, handing hits to the OnItemGestureListener.
package com.mapbox.mapboxsdkOld.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.safecanvas.ISafeCanvas;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import java.util.ArrayList;
import java.util.List;

public class ItemizedIconOverlay<T> extends ItemizedOverlay {
    private static final float MIN_HIT_SIZE_DP = 32;

    protected final Context mContext;

    public ItemizedIconOverlay(Context context, List<Marker> items, OnItemGestureListener<Marker> listener) {
        super(items != null ? items : new ArrayList<Marker>(), listener);
        mContext = context;
    }

    public boolean addItem(Marker item) {
        return mItemList.add(item);
    }

    public boolean removeItem(Marker item) {
        if (item == getFocus()) setFocus(null);
        return mItemList.remove(item);
    }

    public void removeAllItems() {
        if (getFocus() != null) setFocus(null);
        mItemList.clear();
    }

    public Marker getItem(int index) {
        return mItemList.get(index);
    }

    public int size() {
        return mItemList.size();
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        if (shadow) return;
        Projection projection = mapView.getProjection();
        RectF mapBounds = projection.getMapRect();
        final Canvas canvas = c;
        ISafeCanvas safeCanvas = new ISafeCanvas() {
            @Override
            public Canvas getWrappedCanvas() {
                return canvas;
            }
        };
        for (Marker item : new ArrayList<>(mItemList)) {
            onDrawItem(safeCanvas, item, projection, mapView.getMapOrientation(), mapBounds, mapView.getScale());
        }
    }

    public void onDrawItem(ISafeCanvas canvas, Marker item, Projection projection, float aMapOrientation,
                           RectF mapBounds, float mapScale) {
        item.drawAt(canvas.getWrappedCanvas(), projection.toMapPixels(item.getPoint(), null));
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        int index = hitIndex(event, mapView);
        return index >= 0 && onSingleTapUpHelper(index, mItemList.get(index), mapView);
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        int index = hitIndex(event, mapView);
        return index >= 0 && onLongPressHelper(index, mItemList.get(index));
    }

    protected boolean onSingleTapUpHelper(int index, Marker item, MapView mapView) {
        return mOnItemGestureListener != null && mOnItemGestureListener.onItemSingleTapUp(index, item);
    }

    public boolean onLongPressHelper(int index, Marker item) {
        return mOnItemGestureListener != null && mOnItemGestureListener.onItemLongPress(index, item);
    }

    /** Index of the top-most item under the touch, or -1. */
    protected int hitIndex(MotionEvent event, MapView mapView) {
        Projection projection = mapView.getProjection();
        float minSize = MIN_HIT_SIZE_DP * mapView.getResources().getDisplayMetrics().density;
        PointF p = new PointF();
        for (int i = mItemList.size() - 1; i >= 0; i--) {
            Marker item = mItemList.get(i);
            projection.toPixels(item.getPoint(), p);
            RectF r = item.boundsAt(p);
            if (r.width() < minSize) r.inset((r.width() - minSize) / 2, 0);
            if (r.height() < minSize) r.inset(0, (r.height() - minSize) / 2);
            if (r.contains(event.getX(), event.getY())) return i;
        }
        return -1;
    }

    public interface OnItemGestureListener<T> {
        boolean onItemSingleTapUp(int index, T item);

        boolean onItemLongPress(int index, T item);
    }
}
