/*
 * Shows routing waypoints as draggable markers and tells marker long presses apart from map long
 * presses. onLongPressHelper flags and focuses the pressed marker. Later move events drag that
 * marker through movePoint, and the up event reports it to the item gesture listener. A long press
 * that hits no marker goes to the overlay long-press listener, but only if the finger stayed
 * within 10 px of where it went down, as tracked in onTouchEvent.
 */
package de.selnora.android.map.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.safecanvas.ISafeCanvas;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.listener.OnOverlayLongPressListener;
import de.selnora.android.map.MapResources;
import de.selnora.android.routing.IWayPoint;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RoutingOverlay extends ItemizedIconOverlay{

	/**
	 * Set by onLongPressHelper and cleared on ACTION_UP; while it is set, move events drag the
	 * focused marker.
	 */
	private boolean mPointWasLongPressed;
	/**
	 * True once the finger has moved more than 10 px on either axis from the down position; a map
	 * long press is then ignored.
	 */
	private boolean mOverlayMoved;
	private float mXPoint;
	private float mYPoint;
	private OnOverlayLongPressListener mOnOverlayLongPressListener;

	public RoutingOverlay(Context pContext, List<Marker> pList,
			OnItemGestureListener<Marker> pOnItemGestureListener,
			OnOverlayLongPressListener overlayListener) {
		super(pContext, pList, pOnItemGestureListener);
		this.mOnOverlayLongPressListener = overlayListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mOverlayMoved = false;
			mXPoint = event.getX();
			mYPoint = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if(mPointWasLongPressed) {
				// Reports the end of the drag through the item long-press callback, with the
				// focused marker's list index, so the listener sees the marker at its new point.
				mOnItemGestureListener.onItemLongPress(mItemList.indexOf(getFocus()), getFocus());
			}
			mPointWasLongPressed = false;
			
			break;
		case MotionEvent.ACTION_MOVE:
			if(mPointWasLongPressed) {
				movePoint(getFocus(), mapView, event);
			}
			// Example: down at (100, 100) and a move to (105, 112) gives dy 12 > 10, so the
			// gesture counts as moved.
			if(Math.abs(event.getX() - mXPoint) > 10 || Math.abs(event.getY() - mYPoint) > 10) {
				mOverlayMoved = true;
			}
			break;
		}
		return false;
	}
	
	@Override
	public boolean onLongPressHelper(final int index, final Marker item) {
		mPointWasLongPressed = true;
		setFocus(item);	
		
		return true;
		
	}
	
	@Override
	public boolean onLongPress(MotionEvent e, MapView mapView) {
		//handle a long press on the map marker here
		if (!super.onLongPress(e, mapView)) {
			// Only a press without movement reaches the map listener, which gets screen
			// coordinates; after movement, false is returned and the press is not consumed.
			if(!mOverlayMoved) {
				//if it is not a tap on the symbol trigger the long press listener
				mOnOverlayLongPressListener.onOverlayLongPress(e.getX(), e.getY());
			} else {
				return false;
			}
		}
		return true;		
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		//remember the focused item
		Marker focus = getFocus();
		//clear the focus so the overlay is drawn without it
		setFocus(null);
		super.draw(canvas, mapView, shadow);
		//restore the focus
		setFocus(focus);
	}
	
	@Override
	public void onDrawItem(ISafeCanvas c, Marker item, Projection projection,
			float aMapOrientation, RectF boundingBoxE6, float aMapZoomLevel) {
		
		item.setAnchor(new PointF(0, 0));
	}
	
	protected boolean movePoint(Marker m, MapView mapView, MotionEvent e) {
		int width = m.getWidth();
		int height = m.getHeight();
		// The touch point is shifted up and left by the marker's size: a touch at (200, 300) on a
		// 40×60 marker maps to pixel (160, 240).
		ILatLng mGPoint = mapView.getProjection().fromPixels((int)e.getX()-width, (int)e.getY()-height);
		m.setPoint(new LatLng(mGPoint.getLatitude(), mGPoint.getLongitude()));
		mapView.invalidate();
		return true;
	}
	
	public BoundingBox getBoundingBox() {
		return BoundingBox.fromLatLngs(getPoints());
	}
	
	public ArrayList<LatLng> getPoints() {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		for (Marker marker : mItemList) {
			points.add(marker.getPoint());
		}
		return points;
	}
	
	public void addPoint(IWayPoint wp, String character, MapView mapView) {
		// The description packs title, category and geocoded flag separated by semicolons; the
		// marker title is the waypoint ID as text.
		String desc = wp.getTitle() + ";" + wp.getCategory() + ";" + wp.isGeoCoded();
		LatLng latLng = new LatLng(wp.getLatitude(), wp.getLongitude());
		Marker marker = new Marker(mapView, String.valueOf(wp.getWayPointID()), desc, latLng);
		marker.setRelatedObject(wp);
		marker.setMarker(Utils.generateBitmapDrawable(mapView.getResources(), MapResources.getInstance(mapView.getContext()).getRoutingMarker(character, mapView.getContext())));
		
		marker.addTo(mapView);
		addItem(marker);
	}

}
