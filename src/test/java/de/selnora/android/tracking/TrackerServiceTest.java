/*
 * Runs TrackerService under Robolectric with location permission granted and GPS started without
 * waiting for a first point. Fixes are fed in through the shadow LocationManager. Each test starts
 * the service fresh in setup and destroys it afterwards. Fixes are delivered by idling the main
 * looper, and time passes by idling it for a set span. The tests check that a pause keeps out both
 * fixes and elapsed time, that autosave writes the track into the Merkliste under a fixed hash
 * once two points exist, and that a fix without altitude takes the elevation served by the test
 * server.
 */
package de.selnora.android.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import de.selnora.android.AppTestBase;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** TrackerService's rules: pause keeps fixes out, autosave, the elevation lookup for fixes without altitude. */
@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest extends AppTestBase {

    private Application mApp;
    private ServiceController<TrackerService> mController;
    private TrackerService mService;
    private int mCount;

    @Before
    public void startTracking() {
        mApp = RuntimeEnvironment.getApplication();
        // The permission is granted before the service is built, so it is already in place when
        // the start command asks for GPS.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent start = new Intent(mApp, TrackerService.class).putExtra(TrackerService.EXTRA_NAME, "Runde")
                .putExtra(TrackerService.EXTRA_START_GPS, true).putExtra(TrackerService.EXTRA_WAIT_FOR_FIRST_POINT, false);
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1.
        mController = Robolectric.buildService(TrackerService.class, start).create().startCommand(0, 1);
        mService = mController.get();
    }

    @After
    public void stopTracking() {
        mController.destroy();
    }

    /** A fix about 111 m north of the previous one, 20 s later. */
    private void fix(double alt) {
        mCount++;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48 + mCount * 0.001);
        fix.setLongitude(11.5);
        fix.setAltitude(alt);
        fix.setTime(mCount * 20000L);
        // Elapsed-realtime nanoseconds keep step with the wall time, 20 s per fix.
        fix.setElapsedRealtimeNanos(mCount * 20000000000L);
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs whatever the simulated fix posted to the main looper, so the service has seen the
        // fix before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pausedTrackTakesNoFixesNorTimeUntilContinued() {
        fix(500);
        fix(500);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        mService.pauseGPSTracking();
        fix(500);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // The fix sent while paused was not kept.
        assertEquals(2, mService.getMonitor().getLocations().size());
        mService.startGPSTracking();
        fix(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, mService.getMonitor().getLocations().size());
        // Elapsed time is 10 s before the pause plus 1 s after continuing; the 30 s spent paused
        // does not count.
        assertEquals(11, mService.getEllapsedTime() / 1000);
    }

    @Test
    public void autosaveStoresTheTrackOnceTwoPointsExistAndReplacesItself() {
        MerklistManager merkliste = MerklistManager.getInstance(mApp);
        // The autosave interval comes from the library's resources, so the test idles exactly one
        // interval after each fix.
        int autosave = mApp.getResources().getInteger(android.hubermedia.de.libecontent.R.integer.tracking_autosave_milliseconds);
        fix(500);
        ShadowLooper.idleMainLooper(autosave, TimeUnit.MILLISECONDS);
        // After one interval with a single fix, nothing has been saved yet.
        assertNull(merkliste.getMerklistDataByHash(TrackerService.AUTO_SAVE_PRÄFIX));
        fix(500);
        ShadowLooper.idleMainLooper(autosave, TimeUnit.MILLISECONDS);
        fix(500);
        ShadowLooper.idleMainLooper(autosave, TimeUnit.MILLISECONDS);
        MerklistData saved = merkliste.getMerklistDataByHash(TrackerService.AUTO_SAVE_PRÄFIX);
        // The title joins AUTO_SAVE_ with the name Runde given in the start intent.
        assertEquals("AUTO_SAVE_Runde", saved.getPinData().getTitle());
        assertEquals(MerklistCategory.TrackedTour, saved.getPinData().getMerklistCategory());
        assertEquals(3, saved.getPinData().getLocations().size());
        // Several autosaves still leave only one TrackedTour, so each save replaces the one before
        // it.
        assertEquals(1, merkliste.getMerklistData(java.util.EnumSet.of(MerklistCategory.TrackedTour), -1).size());
    }

    @Test
    public void fixWithoutAltitudeGetsTheServersElevation() throws Exception {
        fix(0);
        // This is the elevation the test server holds for the first fix's point, where mCount 1
        // gives latitude 48.001.
        double elevation = sServer.data().elevation(48.001, 11.5);
        assertTrue(elevation > 0);
        // Polls for up to 10000 ms until the monitor's current altitude equals the served value.
        assertTrue(idleUntil(() -> mService.getMonitor().getCurAlt() == elevation, 10000));
        fix(0);
        // The second fix with altitude 0 then takes that served elevation as its altitude.
        assertEquals(elevation, mService.getMonitor().getLocations().get(1).getAlt(), 0.01);
    }
}
