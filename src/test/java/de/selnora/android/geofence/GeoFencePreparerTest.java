/*
 * Fetches one place by its hash link, adds it to the Merkliste, and runs GeoFencePreparer. It
 * waits until the settings report that geofence items are set. It then checks for approach-alert
 * broadcast PendingIntents: one must exist for the added place and none for a place that was never
 * added. Removing the geofences must clear the settings flag again.
 */
package de.selnora.android.geofence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPinDataByHashLinkParams;
import de.selnora.android.settings.InternalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Approach alerts, off in BayernAtlas by R.bool.enable_approach_service: when the service is switched on,
 * an approach alert is prepared around every place of the Merkliste.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoFencePreparerTest extends AppTestBase {

    @Test
    public void alertsArePreparedForTheMerklistesPlaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        // A one-element array holds the callback's result, which the test polls for up to 15 s.
        PinData[] pin = new PinData[1];
        new WebServiceExecutor<>(new GetPinDataByHashLinkParams("poi-marienplatz"), new IWebServiceListener() {
            @Override
            public void onWebServiceStart(ServiceCommand command) {
            }

            @Override
            public <T> void onWebServiceFinished(T object, ServiceCommand command, Throwable throwable) {
                pin[0] = (PinData) object;
            }
        }, home).executeTask();
        assertTrue(idleUntil(() -> pin[0] != null, 15000));
        // The place must be in the Merkliste before the preparer runs, because alerts are prepared
        // from the Merkliste's places.
        MerklistManager.getInstance(app).addDataInBackground(pin[0], app);

        new GeoFencePreparer(home).execute();
        // The preparer works in the background; the settings flag shows that it has finished.
        assertTrue(idleUntil(() -> InternalSettings.get(app).areGeoFenceItemsSet(), 15000));
        assertNotNull(approachIntent(app, "poi-marienplatz"));
        // A place that is not in the Merkliste must have no alert.
        assertNull(approachIntent(app, "poi-zugspitze"));

        // removeGeoFence takes effect before it returns, so the flag is checked right away without
        // waiting.
        new GeoFencePreparer(home).removeGeoFence();
        assertFalse(InternalSettings.get(app).areGeoFenceItemsSet());
    }

    /**
     * With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
     * exists. A match needs the same action, package and request code, so this only finds alerts
     * whose request code is the hash link's hashCode.
     */
    private static PendingIntent approachIntent(Application app, String hashLink) {
        Intent intent = new Intent(GeoFencePreparer.ACTION_APPROACH).setPackage(app.getPackageName());
        return PendingIntent.getBroadcast(app, hashLink.hashCode(), intent, PendingIntent.FLAG_NO_CREATE);
    }
}
