/*
 * Shows one popup balloon for the focused marker of an icon overlay on the old map view and routes
 * balloon taps, deletes and closes to a BalloonListener. Drawing drives it: draw runs the base
 * drawing with the focus cleared and restored, then shows the balloon for a focused marker or
 * hides it. The balloon view is created once and added to the map view; later draws only give it
 * new layout params. Showing it hides the balloons of every other BalloonOverlay in the map's
 * overlays, and clearing the focus hides it.
 */
package de.selnora.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hubermedia.de.libecontent.R;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.ItemizedOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.overlay.Overlay;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.listener.BalloonListener;
import de.selnora.android.routing.BalloonOverlayView;
import de.selnora.android.routing.IWayPoint;

import java.util.List;

public class BalloonOverlay extends ItemizedIconOverlay implements View.OnClickListener, View.OnTouchListener,
                                                                   ItemizedOverlay.OnFocusChangeListener {
    private BalloonOverlayView mBalloonView;
    private BalloonListener    mBalloonListener;
    public MapView mMapView;
    /**
     * The press position is kept from ACTION_DOWN so ACTION_UP can tell a tap from a drag.
     */
    private float mStartX;
    private float mStartY;


    public BalloonOverlay(MapView mapV, List<Marker> pList, BalloonListener l) {
        super(mapV.getContext(), pList, null);
        setOnFocusChangeListener(this);
        mBalloonListener = l;
        mMapView = mapV;
    }


    /**
     * Always reports the tap as handled; the listener is optional and gets the item's position in
     * the item list.
     */
    public boolean onBalloonTap(int index, Marker item) {
        if (mBalloonListener != null) mBalloonListener.OnTap(index, item);

        return true;
    }


    @Override
    public void onClick(View v) {
        //check if it was the trash icon and fire the listener
        if (v.getId() == R.id.imgViewTrash) {
            if (mBalloonListener != null) {
                // The index is looked up before the focus is cleared, because it is found from the
                // focused item.
                int index = mItemList.indexOf(getFocus());
                super.setFocus(null);
                mBalloonListener.OnDelete(index);
            }
        }
        //if the close button was pressed, close
        else if (v.getId() == R.id.balloon_close) {
            super.setFocus(null);
        }
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) v.getParent();
        // The pressed look goes on the background of the balloon's main layout, found through the
        // touched view's parent, not on the touched view.
        View vChild = parent.findViewById(R.id.balloon_main_layout);
        Drawable d = vChild.getBackground();
        boolean bReturn = false;
        //From touch down to touch up
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] state = new int[] { android.R.attr.state_pressed };
            if (d.setState(state)) d.invalidateSelf();
            //Touch down
            mStartX = event.getX();
            mStartY = event.getY();
            bReturn = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) //touch up
        {
            int[] state = new int[] {  };
            if (d.setState(state)) d.invalidateSelf();
            //if there was no significant movement between touch up and touch down, consider this to
            // be a single tap, and trigger onBalloonTap if a listener was passed
            if (Math.abs(mStartX - event.getX()) < 40) {
                if (Math.abs(mStartY - event.getY()) < 40) {
                    onBalloonTap(mItemList.indexOf(getFocus()), getFocus());
                }
            }
            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Returns true when an existing balloon view was reused and false when it was created and
     * added to the map view on this call. Draw calls it only when a marker is focused, which the
     * point lookup below relies on.
     */
    private boolean createAndDisplayBalloonOverlay() {
        boolean isRecycled = true;
        if (mBalloonView == null) {
            mBalloonView = new BalloonOverlayView(mMapView.getContext(), 0);
            // Listeners are attached only on creation; reused views keep them.
            mBalloonView.findViewById(R.id.balloon_inner_layout).setOnTouchListener(this);
            mBalloonView.findViewById(R.id.balloon_close).setOnClickListener(this);
            mBalloonView.findViewById(R.id.imgViewTrash).setOnClickListener(this);
            isRecycled = false;
        }
        //dont display all other Balloons
        hideOtherBalloons(mMapView.getOverlays());
        if (this.getFocus() != null) {
            mBalloonView.setData((IWayPoint) this.getFocus().getRelatedObject());
        }

        LatLng point = this.getFocus().getPoint();
        MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                                                               MapView.LayoutParams.WRAP_CONTENT, point,
                                                               MapView.LayoutParams.BOTTOM_CENTER, getOffsetX(),
                                                               getOffsetY());
        if (isRecycled)
            mBalloonView.setLayoutParams(params);
        else mMapView.addView(mBalloonView, params);

        mBalloonView.setVisibility(View.VISIBLE);
        return isRecycled;
    }

    public void hideBalloon() {
        if (mBalloonView != null) mBalloonView.setVisibility(View.GONE);
    }


    /**
     * Hides every other balloon overlay in the list, so only this overlay's balloon stays visible
     * among them.
     */
    public void hideOtherBalloons(List<Overlay> overlays) {
        for (Overlay o : overlays) {
            if (o instanceof BalloonOverlay && o != this) {
                ((BalloonOverlay) o).hideBalloon();
            }
        }
    }

    public void hideAllBalloons() {
        hideOtherBalloons(mMapView.getOverlays());
        hideBalloon();
    }

    /**
     * Updates the data for the specified GPSPoint
     *
     * @param toUpdate
     */
    public void updateItem(IWayPoint toUpdate) {
        // Items are matched by waypoint id and only the first match is updated; every item's
        // related object must be an IWayPoint.
        for (Marker item : this.mItemList) {
            IWayPoint gpsPoint = (IWayPoint) item.getRelatedObject();
            if (gpsPoint.getWayPointID() == toUpdate.getWayPointID()) {
                //store the new data and refresh the balloon view if it exists
                item.setRelatedObject(toUpdate);
                if (mBalloonView != null)
                {
                    mBalloonView.setData(toUpdate);
                }
                break;
            }
        }
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        // The focus is cleared around the base draw and restored right after, so the base drawing
        // runs as if nothing were focused.
        Marker focus = this.getFocus();
        super.setFocus(null);
        super.draw(c, mapView, shadow);
        super.setFocus(focus);

        if (this.getFocus() == null) {
            hideBalloon();
        } else createAndDisplayBalloonOverlay();

    }

    @Override
    public void onFocusChanged(ItemizedOverlay aItemizedOverlay, Marker aNewFocus) {
        if (aNewFocus == null) {
            hideBalloon();
        }
    }

}
