/*
 * Reaches MapActivity the way a user does, through HomeActivity's map button once the
 * configuration has loaded. It keeps the activity, its MapBoxFragment and its MapView in fields
 * that the helpers and the subclasses use. The pin lookup and the tap helper read the fragment's
 * pin overlay and the view's projection, so openMapFromHome must run before them.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MapPin;

import org.robolectric.Robolectric;

/** Opens the map as Home's map button does and waits for its pins. */
public abstract class MapTestBase extends AppTestBase {

    /**
     * These three fields are set by openMapFromHome and are null until then.
     */
    protected MapActivity mMap;
    protected MapBoxFragment mFrag;
    protected MapView mMapView;

    protected void openMapFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        // a device gives the new window the focus; Robolectric's setup() does not
        mMap = Robolectric.buildActivity(MapActivity.class, intent).setup().windowFocusChanged(true).get();
        mFrag = (MapBoxFragment) mMap.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        mMapView = (MapView) mMap.findViewById(R.id.mapBox);
        // Waits until pins are drawn, so each test starts with pins on the map.
        assertTrue(idleUntil(this::pinsShown, 15000));
    }

    protected boolean pinsShown() {
        // Requires the pin overlay to be both attached to the map view and non-empty.
        return mMapView.getOverlays().contains(mFrag.mPinOverlay) && mFrag.mPinOverlay.size() > 0;
    }

    /** The first pin marker with the given pin count (1 = a single pin, more = a cluster). */
    protected Marker pinMarker(boolean single) {
        for (int i = 0; i < mFrag.mPinOverlay.size(); i++) {
            Marker m = mFrag.mPinOverlay.getItem(i);
            // Compares "pin count is exactly 1" with the wanted kind; for example, single false
            // picks the first marker whose count is anything other than 1.
            if ((((MapPin) m.getRelatedObject()).getPinCount() == 1) == single) {
                return m;
            }
        }
        throw new AssertionError("no " + (single ? "single pin" : "cluster") + " on the map");
    }

    /** Taps the map where the marker is drawn. */
    protected void tap(Marker marker) {
        android.graphics.PointF p = mMapView.getProjection().toPixels(marker.getPoint(), null);
        // The touch point is raised by half the marker's height; for example, a 40 px marker whose
        // point is at y 300 is tapped at y 280.
        float y = p.y - marker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
        // Down and up at the same point, 50 ms apart, so the map sees a tap rather than a drag.
        mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, y, 0));
        // Advances the looper's clock 400 ms, so tap handling posted with a delay has run before
        // the caller checks the result.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
