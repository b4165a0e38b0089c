/*
 * Opens the map, centres it on one pin at a time, taps the pin, then presses the buttons of the
 * detail slider and checks the intents they start. For a castle pin it checks call, website,
 * gallery, share and route; each screen named by a component intent is also built to see that it
 * does not finish at once. For a tour pin, the share button yields a GPX file whose contents are
 * read back. A last known GPS location is set before the map opens so that the route button can
 * appear.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.bayernatlas.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actions of a pin's details: call, website, gallery, share, route; a tour is shared as a GPX file. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityDetailActionsTest extends MapTestBase {

    @Test
    public void detailActionsStartTheirScreensAndTourIsSharedAsGpx() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER); // Füssen: the route button needs a position
        here.setLatitude(47.5699);
        here.setLongitude(10.7009);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openMapFromHome();

        showSinglePin(47.5576, 10.7498, "Schloss Neuschwanstein");
        // Waits until the routing request has reached sServer and the route button is on screen,
        // since the route is fetched in the background.
        assertTrue(idleUntil(() -> soapCommands().contains("GetCustomRouting")
                && mMap.findViewById(R.id.btnDetailSliderTeaserRoute).isShown(), 10000));

        // The call intent carries the phone number as a tel: URI, spaces included.
        assertEquals(Uri.parse("tel:+49 8362 930830"), click(R.id.btnDetailSliderCall).getData());
        Intent web = click(R.id.btnDetailSliderWebsite);
        assertEquals("http://www.neuschwanstein.example/", web.getStringExtra("url"));
        // The website, gallery and route intents name their activities, so start() can check each
        // target and launch it.
        start(web, WebActivity.class);
        start(click(R.id.btnDetailSliderImageGallery), PhotoPagerActivity.class);
        start(click(R.id.btnDetailSliderTeaserRoute), RoutingActivity.class);
        // Share goes through a chooser, and the castle pin is shared as plain text, unlike the
        // tour below.
        Intent share = click(R.id.btnDetailSliderShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());

        showSinglePin(47.56994, 10.70096, "Wanderung von Füssen nach Neuschwanstein");
        // Sharing a tour is asynchronous, hence the wait for a started activity before its intent
        // is read.
        mMap.findViewById(R.id.btnDetailSliderShare).performClick();
        assertTrue(idleUntil(() -> shadowOf(mMap).peekNextStartedActivity() != null, 10000));
        Intent gpx = shadowOf(mMap).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/gpx+xml", gpx.getType());
        // The stream URI's path is opened as an ordinary file and read back as UTF-8.
        File file = new File(((Uri) gpx.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        // The GPX must hold the tour's title and the text 47.5576, the castle pin's latitude.
        assertTrue(text.contains("Wanderung von Füssen nach Neuschwanstein") && text.contains("47.5576"));
    }

    /**
     * Centres the map on the pin at zoom 14 and waits until exactly one pin is drawn, within 1e-4
     * degrees of that latitude, so that pinMarker(true) cannot pick another; then it taps the pin
     * and waits for the slider to show the expected title.
     */
    private void showSinglePin(double lat, double lon, String title) throws Exception {
        mMapView.setCenter(new LatLng(lat, lon));
        mMapView.setZoom(14);
        assertTrue(idleUntil(() -> pinsShown() && mFrag.mPinOverlay.size() == 1
                && Math.abs(mFrag.mPinOverlay.getItem(0).getPoint().getLatitude() - lat) < 1e-4, 10000));
        tap(pinMarker(true));
        assertTrue(idleUntil(() -> mMap.findViewById(R.id.txtDetailSliderTeaser) != null
                && title.equals(((TextView) mMap.findViewById(R.id.txtDetailSliderTeaser)).getText().toString()), 10000));
    }

    /**
     * Fails unless the button is on screen, then clicks it and returns the intent it started, or
     * null if it started none.
     */
    private Intent click(int id) {
        View button = mMap.findViewById(id);
        assertTrue(button.isShown());
        button.performClick();
        return shadowOf(mMap).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets the expected activity and that building the activity with it
     * leaves it running.
     */
    private void start(Intent intent, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }
}
