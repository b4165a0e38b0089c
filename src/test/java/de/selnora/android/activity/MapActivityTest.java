/*
 * Opens the map and checks that every pin drawn lies in the visible box. It then zooms in west of
 * Munich, drags until Munich reaches the centre, and checks that a new pin request was made and
 * that the pins drawn lie in the new box. The test counts GetPinsEx entries in soapCommands before
 * each step to tell new requests from earlier ones.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map is reached from Home's map button and shows the pins of the visible region, also after zooming and dragging. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends MapTestBase {

    @Test
    public void mapButtonOpensMapWithPinsOfVisibleRegion() throws Exception {
        openMapFromHome();
        assertPinsInside(mMapView.getBoundingBox());

        // zoomed in west of Munich, dragging the map to Munich asks for the pins there
        mMapView.setCenter(new LatLng(48.137, 10.5));
        // Counted after centring but before zooming, so the request waited for below is the zoom's
        // own.
        int zoomed = Collections.frequency(soapCommands(), "GetPinsEx");
        mMapView.setZoom(9);
        assertTrue(idleUntil(() -> Collections.frequency(soapCommands(), "GetPinsEx") > zoomed, 10000));
        int asked = Collections.frequency(soapCommands(), "GetPinsEx");
        // dx is Munich's horizontal pixel distance from the view's centre; dragging the content
        // left by dx brings Munich to about the centre.
        drag((int) (mMapView.getProjection().toPixels(new LatLng(48.137, 11.575), null).x - mMapView.getWidth() / 2));
        // The box is read right after the drag, before any new pins arrive.
        BoundingBox moved = mMapView.getBoundingBox();
        assertTrue(idleUntil(() -> Collections.frequency(soapCommands(), "GetPinsEx") > asked && pinsShown()
                && moved.contains(mFrag.mPinOverlay.getItem(0).getPoint()), 10000));
        assertPinsInside(moved);
    }

    private void assertPinsInside(BoundingBox box) {
        // Fails on an empty overlay, so passing means at least one pin and none outside the box.
        assertTrue(mFrag.mPinOverlay.size() > 0);
        for (int i = 0; i < mFrag.mPinOverlay.size(); i++) {
            assertTrue(box.contains(mFrag.mPinOverlay.getItem(i).getPoint()));
        }
    }

    private void drag(int dx) {
        // The drag starts 10 px from the right edge and moves left, so a positive dx drags the
        // content leftwards.
        float x = mMapView.getWidth() - 10;
        float y = mMapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves 20 ms apart, each a further eighth of dx; for example, dx 400 gives 50 px
        // steps, and the up event at 200 ms ends at the full distance.
        for (int step = 1; step <= 8; step++) {
            mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x - dx * step / 8f, y, 0));
        }
        mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - dx, y, 0));
    }
}
