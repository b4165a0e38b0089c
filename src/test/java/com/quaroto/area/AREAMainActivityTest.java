package com.quaroto.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaroto.area.model.AREAStore;
import com.quaroto.area.view.AREAPointOfInterestView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.bayernatlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The AR view shows the POIs near the user; the one chosen opens on the map. */
@RunWith(RobolectricTestRunner.class)
public class AREAMainActivityTest extends AppTestBase {

    /**
     * The full path: home, map, AR view, choose a POI, then back on the map with its index, where
     * the POI is shown.
     */
    @Test
    public void chosenPoiReturnsItsIndexToTheMap() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front, so the AR menu item starts the activity directly instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1356);  // 200 m south of the Marienplatz
        here.setLongitude(11.5754);
        here.setAltitude(519);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The only fix the app gets; it does not change during the test.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor must be registered so that the event sent below reaches the listeners.
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        shadowOf(sm).addSensor(gravity);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The configuration must finish loading before the map is opened.
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        // Robolectric does not launch started activities; each one is taken from the next started
        // intent and built here.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        shadowOf(map).clickMenuItem(R.id.action_ar);
        Intent ar = shadowOf(map).getNextStartedActivity();
        assertEquals(AREAMainActivity.class.getName(), ar.getComponent().getClassName());
        // The POIs must be loaded into the store before the AR view is built.
        assertTrue(idleUntil(() -> AREAStore.getInstance().getStore().size() > 1, 15000));

        AREAMainActivity area = Robolectric.buildActivity(AREAMainActivity.class, ar).setup().get();
        // the device held upright, looking north
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity)
                .setValues(new float[]{0f, 9.81f, 0f}).build());
        // Searched by name in the view tree, because the POI views are created at runtime.
        AREAPointOfInterestView marienplatz = findPoi(area.getWindow().getDecorView(), "Marienplatz");
        assertNotNull(marienplatz);
        marienplatz.performClick();

        Intent back = shadowOf(area).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), back.getComponent().getClassName());
        // Marienplatz is expected at index 0; the -1 default would mean the extra is missing.
        assertEquals(0, back.getIntExtra("KEY_AR_INDEX", -1));
        MapActivity shown = Robolectric.buildActivity(MapActivity.class, back).setup().windowFocusChanged(true).get();
        assertTrue(idleUntil(() -> visibleTexts(shown.getWindow().getDecorView()).contains("Marienplatz"), 15000));
    }

    /**
     * Without the permissions, the AR menu item asks for them first and starts AR only from the
     * result callback.
     */
    @Test
    public void arAsksForCameraAndLocationAndStartsWhenGranted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1356);
        here.setLongitude(11.5754);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        shadowOf(map).clickMenuItem(R.id.action_ar);
        // A permission request shows up as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(map).getNextStartedActivity().getAction());
        assertEquals(MapBoxFragment.PERMISSION_AR, shadowOf(map).getLastRequestedPermission().requestCode);

        // Granting in the shadow does not notify the activity, so the result is delivered by hand
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        map.onRequestPermissionsResult(MapBoxFragment.PERMISSION_AR, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(AREAMainActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search; the first match wins, and null means no view shows that POI.
     */
    private static AREAPointOfInterestView findPoi(View v, String name) {
        if (v instanceof AREAPointOfInterestView && name.equals(((AREAPointOfInterestView) v).getPoi().getName())) {
            return (AREAPointOfInterestView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AREAPointOfInterestView found = findPoi(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
