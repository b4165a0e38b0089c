// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in for the map renderer. It keeps centre, zoom, orientation, overlays, markers and listeners,
// answers Projection with real Web-Mercator maths, fires MapListener / MapViewListener / item-gesture callbacks
// on touches and moves, and draws only the overlays (no tiles).
package com.mapbox.mapboxsdkOld.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.events.MapListener;
import com.mapbox.mapboxsdkOld.events.RotateEvent;
import com.mapbox.mapboxsdkOld.events.ScrollEvent;
import com.mapbox.mapboxsdkOld.events.ZoomEvent;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.overlay.Overlay;
import com.mapbox.mapboxsdkOld.overlay.OverlayManager;
import com.mapbox.mapboxsdkOld.tileprovider.MapTileLayerBase;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.ITileLayer;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends ViewGroup {
    private LatLng mCenter = new LatLng(0, 0);
    private float mZoom;
    private float mMinZoom;
    private float mMaxZoom = -1;
    private float mOrientation;
    private final OverlayManager mOverlayManager = new OverlayManager();
    private final List<MapListener> mListeners = new CopyOnWriteArrayList<>();
    private MapViewListener mMapViewListener;
    private ItemizedIconOverlay<Marker> mMarkerOverlay;
    private final MapController mController = new MapController(this);
    private final MapTileLayerBase mTileProvider;
    private final GestureDetector mGestureDetector;
    private boolean mDiskCacheEnabled;
    private boolean mUseDataConnection = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTileProvider = new MapTileLayerBase(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    public Projection getProjection() {
        return new Projection(mCenter, mZoom, viewWidth(), viewHeight(), mOrientation);
    }

    public MapController getController() {
        return mController;
    }

    public MapView setZoom(float zoom) {
        return setZoomInternal(zoom, false);
    }

    public MapView setCenter(ILatLng center) {
        moveTo(center, false);
        return this;
    }

    void moveTo(ILatLng center, boolean userAction) {
        mCenter = new LatLng(center.getLatitude(), center.getLongitude(), center.getAltitude());
        requestLayout();
        invalidate();
        if (!isLaidOut()) return; // like the SDK, which holds moves back until the view is laid out
        ScrollEvent event = new ScrollEvent(userAction);
        for (MapListener l : mListeners) l.onScroll(event);
    }

    private MapView setZoomInternal(float zoom, boolean userAction) {
        float z = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
        if (z != mZoom) {
            mZoom = z;
            requestLayout();
            invalidate();
            if (!isLaidOut()) return this;
            ZoomEvent event = new ZoomEvent(z, userAction);
            for (MapListener l : mListeners) l.onZoom(event);
        }
        return this;
    }

    public float getZoomLevel() {
        return mZoom;
    }

    public float getMaxZoomLevel() {
        return mMaxZoom >= 0 ? mMaxZoom : mTileProvider.getMaximumZoomLevel();
    }

    public float getMinZoomLevel() {
        return Math.max(mMinZoom, mTileProvider.getMinimumZoomLevel());
    }

    public void setMaxZoomLevel(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    /**
     * This stub jumps one level at once. The real view animates the zoom.
     */
    public boolean zoomIn() {
        float old = mZoom;
        setZoomInternal(mZoom + 1, false);
        return mZoom != old;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public float getScale() {
        return 1f;
    }

    public float getMapOrientation() {
        return mOrientation;
    }

    public void setMapOrientation(float degrees) {
        mOrientation = degrees % 360;
        requestLayout();
        invalidate();
        RotateEvent event = new RotateEvent();
        for (MapListener l : mListeners) l.onRotate(event);
    }

    /**
     * This always returns false in this stub, because every move and zoom is applied at once. The
     * real view returns true while an animated pan or zoom is running.
     */
    public boolean isAnimating() {
        return false;
    }

    public BoundingBox getBoundingBox() {
        Projection p = getProjection();
        int w = viewWidth(), h = viewHeight();
        List<ILatLng> corners = Arrays.asList(p.fromPixels(0, 0), p.fromPixels(w, 0), p.fromPixels(0, h), p.fromPixels(w, h));
        return BoundingBox.fromLatLngs(corners);
    }

    public MapView zoomToBoundingBox(BoundingBox box) {
        return zoomToBoundingBox(box, true, false, false);
    }

    /**
     * The animated flag is ignored in this stub, so zoom and centre are set at once. The real view
     * animates to the box when the flag is true.
     */
    public MapView zoomToBoundingBox(BoundingBox box, boolean regionFit, boolean animated, boolean userAction) {
        setZoomInternal(minimumZoomForBoundingBox(box, regionFit, false), userAction);
        double y = (Projection.latToY(box.getLatNorth(), 1) + Projection.latToY(box.getLatSouth(), 1)) / 2;
        moveTo(new LatLng(Projection.yToLat(y, 1), (box.getLonWest() + box.getLonEast()) / 2), userAction);
        return this;
    }

    /** The zoom at which the box fits the view (regionFit) or fills it; floored when roundedZoom. */
    public float minimumZoomForBoundingBox(BoundingBox box, boolean regionFit, boolean roundedZoom) {
        double size = Projection.mapSize(0);
        double height = Projection.latToY(box.getLatSouth(), size) - Projection.latToY(box.getLatNorth(), size);
        double width = Projection.lonToX(box.getLonEast(), size) - Projection.lonToX(box.getLonWest(), size);
        double zoomLat = Math.log(viewHeight() / Math.max(height, 1e-9)) / Math.log(2);
        double zoomLon = Math.log(viewWidth() / Math.max(width, 1e-9)) / Math.log(2);
        float zoom = (float) (regionFit ? Math.min(zoomLat, zoomLon) : Math.max(zoomLat, zoomLon));
        if (roundedZoom) zoom = (float) Math.floor(zoom);
        return Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), zoom));
    }

    public Marker addMarker(Marker marker) {
        if (mMarkerOverlay == null) {
            mMarkerOverlay = new ItemizedIconOverlay<>(getContext(), new ArrayList<Marker>(), new MarkerGestures());
        }
        if (!mOverlayManager.contains(mMarkerOverlay)) mOverlayManager.add(mMarkerOverlay);
        marker.addTo(this);
        mMarkerOverlay.addItem(marker);
        invalidate();
        return marker;
    }

    public void removeMarker(Marker marker) {
        if (mMarkerOverlay != null) mMarkerOverlay.removeItem(marker);
        invalidate();
    }

    public void selectMarker(Marker marker) {
        if (mMarkerOverlay != null) mMarkerOverlay.setFocus(marker);
        if (mMapViewListener != null) mMapViewListener.onShowMarker(this, marker);
        invalidate();
    }

    public void clear() {
        if (mMarkerOverlay != null) mMarkerOverlay.removeAllItems();
        invalidate();
    }

    public void addOverlay(Overlay overlay) {
        mOverlayManager.add(overlay);
        invalidate();
    }

    public void removeOverlay(Overlay overlay) {
        mOverlayManager.remove(overlay);
        invalidate();
    }

    public List<Overlay> getOverlays() {
        return mOverlayManager;
    }

    public OverlayManager getOverlayManager() {
        return mOverlayManager;
    }

    public void addListener(MapListener listener) {
        mListeners.add(listener);
    }

    public void setMapViewListener(MapViewListener listener) {
        mMapViewListener = listener;
    }

    public void setTileSource(ITileLayer[] layers) {
        mTileProvider.setTileLayers(layers);
        setZoomInternal(mZoom, false);
        invalidate();
    }

    /**
     * In this stub the value is stored but never read. In the real view this setting controls tile
     * caching.
     */
    public void setDiskCacheEnabled(boolean enabled) {
        mDiskCacheEnabled = enabled;
    }

    /**
     * In this stub the value is stored but never read. In the real view this setting controls
     * whether tiles are downloaded.
     */
    public void setUseDataConnection(boolean use) {
        mUseDataConnection = use;
    }

    public MapTileLayerBase getTileProvider() {
        return mTileProvider;
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = getProjection();
        PointF point = new PointF();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = 0, top = 0;
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                projection.toPixels(lp.point, point);
                left = (int) point.x + lp.offsetX;
                top = (int) point.y + lp.offsetY;
                if (lp.alignment == LayoutParams.BOTTOM_CENTER) {
                    left -= w / 2;
                    top -= h;
                }
            }
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Projection projection = getProjection();
        RectF mapRect = projection.getMapRect();
        canvas.save();
        canvas.rotate(mOrientation, getWidth() / 2f, getHeight() / 2f);
        canvas.translate(-mapRect.left, -mapRect.top);
        // Each overlay is drawn in one pass, with shadow set to false. The real overlay manager
        // first draws every overlay with shadow true, then draws them again with shadow false.
        for (Overlay overlay : mOverlayManager) overlay.draw(canvas, this, false);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = mOverlayManager.size() - 1; i >= 0; i--) {
            if (mOverlayManager.get(i).onTouchEvent(event, this)) return true;
        }
        // The gesture detector here recognises only taps, long presses, double taps and one-finger
        // scrolls. The real view also handles pinch zoom and fling scrolling.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (int i = mOverlayManager.size() - 1; i >= 0; i--) {
                if (mOverlayManager.get(i).onSingleTapConfirmed(e, MapView.this)) return true;
            }
            if (mMapViewListener != null) {
                mMapViewListener.onTapMap(MapView.this, getProjection().fromPixels(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // In this stub only the listener is told. The real view also zooms in about the tapped
            // point.
            if (mMapViewListener != null) {
                mMapViewListener.onDoubleTapMap(MapView.this, getProjection().fromPixels(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (int i = mOverlayManager.size() - 1; i >= 0; i--) {
                if (mOverlayManager.get(i).onLongPress(e, MapView.this)) return;
            }
            if (mMapViewListener != null) {
                mMapViewListener.onLongPressMap(MapView.this, getProjection().fromPixels(e.getX(), e.getY()));
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            moveTo(getProjection().fromPixels(viewWidth() / 2f + distanceX, viewHeight() / 2f + distanceY), true);
            return true;
        }
    }

    /** Taps on markers added with addMarker go to the MapViewListener. */
    private class MarkerGestures implements ItemizedIconOverlay.OnItemGestureListener<Marker> {
        @Override
        public boolean onItemSingleTapUp(int index, Marker item) {
            if (mMapViewListener != null) mMapViewListener.onTapMarker(MapView.this, item);
            return true;
        }

        @Override
        public boolean onItemLongPress(int index, Marker item) {
            if (mMapViewListener != null) mMapViewListener.onLongPressMarker(MapView.this, item);
            return true;
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int BOTTOM_CENTER = 8;

        public LatLng point;
        public int alignment;
        public int offsetX;
        public int offsetY;

        public LayoutParams(int width, int height, LatLng point, int alignment, int offsetX, int offsetY) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
