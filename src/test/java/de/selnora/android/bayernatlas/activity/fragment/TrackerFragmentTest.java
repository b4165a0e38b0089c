/*
 * Records a GPS track from the map's tracking slider and saves it into the Merkliste. The tracker
 * and live-tracker services are created up front and registered as bind targets, so the map's
 * bindService calls receive their binders. Starting the track names it in a dialog, and the start
 * intent is then fed to the tracker service by hand. Four simulated fixes follow. The test waits
 * for the elevation request, then pauses, saves and confirms. The second test starts the map with
 * the tracking extra and expects the slider and the name dialog to open straight away.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.tracking.LiveTrackerService;
import de.selnora.android.tracking.TrackerService;

import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Record a GPS track from the map's tracking slider and save it into the Merkliste. */
@RunWith(RobolectricTestRunner.class)
public class TrackerFragmentTest extends AppTestBase {

    @Test
    public void startFixesPauseSaveStoreTrackedTour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted up front, so starting the tracker does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The services must be set up before the map activity is built, because the map binds to
        // them as it starts.
        ServiceController<TrackerService> tracker = bindServices(app);

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        map.findViewById(R.id.btnTracking).performClick();
        ShadowLooper.idleMainLooper();
        Fragment slider = map.getSupportFragmentManager().findFragmentById(R.id.slidingContainer);
        assertTrue(slider instanceof TrackerFragment);
        // The tracking button puts TrackerFragment into the sliding container and opens the panel.
        assertFalse(map.getSlider().isPanelHidden());

        slider.getView().findViewById(R.id.btnStartTracking).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.save_tour_name)).setText("Abendrunde");
        shadowOf(app).clearStartedServices(); // binding is counted as a start
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmed name dialog starts TrackerService with the name and a request to start
        // GPS; the test checks both extras.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("Abendrunde", start.getStringExtra(TrackerService.EXTRA_NAME));
        assertTrue(start.getBooleanExtra(TrackerService.EXTRA_START_GPS, false));
        // The started intent is handed to the same service instance the map is bound to, so both
        // see one recording.
        tracker.withIntent(start).startCommand(0, 1);
        assertTrue(TrackerService.mIsGPSActive);

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Altitudes change by +10, +20 and -5 metres between the four fixes.
        double[] alts = {500, 510, 530, 525};
        for (int i = 0; i < alts.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix is 0.001° of latitude further north at the same longitude, about 111 m per
            // step.
            fix.setLatitude(48.1 + i * 0.001);
            fix.setLongitude(11.5);
            fix.setAltitude(alts[i]);
            // Fixes are 20 s apart, both in wall-clock time and in elapsed-realtime nanoseconds
            // (20 000 000 000 ns = 20 s).
            fix.setTime(1000000L + i * 20000L);
            fix.setElapsedRealtimeNanos(i * 20000000000L);
            shadowOf(lm).simulateLocation(fix);
            ShadowLooper.idleMainLooper();
        }
        // Once the fixes are in, the tracker calls an elevation endpoint; waiting for that call
        // ensures the recorded fixes have been handled before saving.
        assertTrue(idleUntil(() -> soapCommands().contains("/maps/api/elevation/json"), 10000));

        slider.getView().findViewById(R.id.btnPauseTracking).performClick();
        // Pause comes before save; the save button opens a confirmation dialog, which is confirmed
        // next.
        slider.getView().findViewById(R.id.btnSaveTracking).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // A limit of -1 is passed when reading the tracked tours.
        List<PinData> saved = MerklistManager.getInstance(app).getPinDatas(EnumSet.of(MerklistCategory.TrackedTour), -1).getPinDatas();
        assertEquals(1, saved.size());
        assertEquals("Abendrunde", saved.get(0).getTitle());
        // All four simulated fixes must be in the saved tour.
        assertEquals(4, saved.get(0).getLocations().size());
        // Three steps of 0.001° latitude at about 111.2 m each give about 333.6 m, so 334 is
        // checked within 3 m.
        assertEquals(334, saved.get(0).getLength(), 3);
        assertEquals(20, saved.get(0).getTotalAscent(), 0.01);
    }

    @Test
    public void extraTrackingServiceStartOpensSliderAndNameDialog() throws Exception {
        // Without the bind targets, the map's bindService calls would get no binder.
        bindServices(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("tracking_service_start", true);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.slidingContainer) instanceof TrackerFragment);
        // The name dialog is found by its name field, which shows that the tracking extra opened
        // the start dialog without a button press.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.save_tour_name) != null);
    }

    /** The services the map binds, created so that binding hands out their binders. */
    private static ServiceController<TrackerService> bindServices(Application app) {
        // The tracker service is created once and its controller is returned, so the test can
        // later pass it start intents.
        ServiceController<TrackerService> tracker = Robolectric.buildService(TrackerService.class).create();
        Intent bind = new Intent(app, TrackerService.class);
        // Binding to this intent hands out the created service's own binder, so the map talks to
        // that same instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), tracker.get().onBind(bind));
        Intent bindLive = new Intent(app, LiveTrackerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindLive, bindLive.getComponent(),
                Robolectric.buildService(LiveTrackerService.class).create().get().onBind(bindLive));
        return tracker;
    }
}
