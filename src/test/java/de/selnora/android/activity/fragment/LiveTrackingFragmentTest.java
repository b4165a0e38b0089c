/*
 * Runs live tracking end to end on MapActivity. LiveTrackerService and TrackerService are created
 * by hand and their binders are registered, so that binding from the app reaches these instances.
 * The test starts tracking through the fragment's name dialog and delivers the start command
 * itself. It then checks the first upload and the shared-position marker, a second upload after 35
 * s on the main looper clock, the track drawn on tapping the marker, and the stop request sent
 * when tracking is switched off.
 */
package de.selnora.android.activity.fragment;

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
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.PinData;
import de.selnora.android.map.path.PathType;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.tracking.LiveTrackerService;
import de.selnora.android.tracking.TrackerService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Live tracking uploads the position every 35 s, the map shows the shared positions, stop ends it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTrackingFragmentTest extends AppTestBase {

    @Test
    public void startUploadsPositionShownOnMapAndStopEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted up front so starting tracking proceeds without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<LiveTrackerService> live = Robolectric.buildService(LiveTrackerService.class).create();
        Intent bindLive = new Intent(app, LiveTrackerService.class);
        // Robolectric does not create services on bindService. Registering this binder for the
        // intent makes any bind to LiveTrackerService connect to the instance held in live.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindLive, bindLive.getComponent(), live.get().onBind(bindLive));
        Intent bind = new Intent(app, TrackerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(TrackerService.class).create().get().onBind(bind));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix supplies the position that gets uploaded and shown: latitude
        // 48.137, checked on the marker below.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MapBoxFragment mapFrag = (MapBoxFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        LiveTrackingFragment frag = (LiveTrackingFragment) map.getSupportFragmentManager()
                .findFragmentByTag(MapBoxFragment.FRAG_TAG_LIVETRACKING);
        frag.handleLiveTrackingClick(); // what the map setting mapSettings_label_live_tracking would call
        ShadowLooper.idleMainLooper();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.save_live_tracking_name)).setText("Wanderer");
        // This makes the next started service read below the one started by the dialog's OK
        // button.
        shadowOf(app).clearStartedServices(); // binding is counted as a start
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("Wanderer", start.getStringExtra(LiveTrackerService.EXTRA_NAME));
        // Robolectric does not run started services, so the captured intent is handed to the
        // created service as its first start command.
        live.withIntent(start).startCommand(0, 1);

        // One marker for the one device sharing its position. Its related PinData carries the name
        // entered in the dialog.
        assertTrue(idleUntil(() -> mapFrag.mLiveTrackingOverlay.size() == 1, 10000));
        PinData shown = (PinData) mapFrag.mLiveTrackingOverlay.getItem(0).getRelatedObject();
        assertEquals("Wanderer", shown.getTitle());
        assertEquals(48.137, shown.getLatitude(), 1e-6);
        assertEquals(1, sServer.uploadedPositions().size());
        // Each upload carries the device id from PurchaseStorage. The same id is later expected in
        // the server's stop list.
        assertEquals(PurchaseStorage.getInstance(app).mDeviceID, sServer.uploadedPositions().get(0).get("deviceId"));

        // Advancing the main looper clock by 35 s runs the next scheduled upload, so the server
        // should then hold 2 positions.
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        assertTrue(idleUntil(() -> sServer.uploadedPositions().size() == 2, 10000));
        // After the second upload there is still one marker: the device's position is replaced,
        // not added again.
        assertTrue(idleUntil(() -> mapFrag.mLiveTrackingOverlay.size() == 1, 10000));
        // a tap on the shared position draws that device's track
        mapFrag.mLiveTrackingGesture.onItemSingleTapUp(0, mapFrag.mLiveTrackingOverlay.getItem(0));
        // The track is stored in mPathOverlays under the LiveTracking path type's id.
        assertTrue(idleUntil(() -> mapFrag.mPathOverlays.containsKey(PathType.LiveTracking.getIdAsString()), 10000));

        // A second click on the same handler switches tracking off. The server must then record a
        // stop for this device id, and the service's static flag must be cleared.
        frag.handleLiveTrackingClick();
        assertTrue(idleUntil(() -> sServer.stoppedTracking().contains(PurchaseStorage.getInstance(app).mDeviceID), 10000));
        assertFalse(LiveTrackerService.mIsActive);
    }
}
