/*
 * Tests SyncService against the test server sServer. The first test signs in through the server's
 * token endpoint, stores the tokens, and adds a planned tour loaded from the server and a recorded
 * tour to the Merkliste. It runs a sync and checks the stored tours, the order of the tour
 * requests and the finish notification. It then removes both tours locally, runs a second sync,
 * and expects them back. The second test clears the tokens and expects a re-authentication
 * broadcast and a sign-in notification instead of a finish. The default time zone is changed
 * during a test and restored afterwards.
 */
package de.selnora.android.et4.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MultipleQueryActivityTest;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPinDataByHashLinkParams;
import de.selnora.android.settings.InternalSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tour sync: a started sync sends the local tours to the server and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest extends AppTestBase {

    /**
     * Holds the default zone from when the test instance was created, so that restoreZone can put
     * it back.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restores the zone after each test so the Berlin zone does not carry over into later
        // tests.
        TimeZone.setDefault(mZone);
    }

    @Test
    public void syncSendsTheLocalToursAndTakesTheServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        signIn(app);

        // The planned tour comes from the server by its hash link, and its category is then set
        // before it is added.
        PinData tour = loadPin("tour-isarradweg-muenchen", home);
        tour.setDataMerklistCategory(MerklistCategory.PlannedTour.getId());
        MerklistManager.getInstance(app).addDataInBackground(tour, app);
        // A non-UTC zone shows that the tour times are still sent in UTC: 1000 ms gives 00:00:01Z
        // and not the local 01:00:01.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // a phone in Bavaria
        PinData tracked = MultipleQueryActivityTest.tour("Isarrunde", MerklistCategory.TrackedTour); // recorded from 00:00:01 UTC
        MerklistManager.getInstance(app).addDataInBackground(tracked, app);

        // Start id 1. Each sync run is waited on through its finish broadcast.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        // The finish count adds up across the whole test, so this first run waits for 1 and the
        // second run waits for 2.
        assertTrue(idleUntil(() -> finished(app) == 1, 20000));
        assertNotNull(sServer.storedTours());
        assertTrue(sServer.storedTours(), sServer.storedTours().contains("Isarradweg durch München"));
        // The recorded tour's start and end, 1000 ms and 601000 ms, written as UTC timestamps.
        assertTrue(sServer.storedTours(), sServer.storedTours().contains("1970-01-01T00:00:01Z 1970-01-01T00:10:01Z"));
        List<String> tourCalls = new ArrayList<>();
        for (String r : sServer.requests()) {
            if (r.endsWith(" /data/api/object/bayernatlas/tour/")) {
                // Each recorded request starts with the HTTP method followed by a space, so split
                // keeps only the method.
                tourCalls.add(r.split(" ")[0]);
            }
        }
        // The tour endpoint must be called exactly three times, in the order GET, PUT, GET.
        assertEquals(Arrays.asList("GET", "PUT", "GET"), tourCalls);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with the sync's id must show the finish text.
        assertEquals(app.getString(R.string.sync_service_not_content_text_finish),
                shadowOf(shadowOf(nm).getNotification(SyncService.NOTIFY_ID)).getContentText());

        // the tour gone here comes back from the server
        MerklistManager.getInstance(app).removeData(tour.getHashLink());
        MerklistManager.getInstance(app).removeData(tracked.getHashLink());
        // A second run with start id 2, made after both tours were removed locally.
        Robolectric.buildService(SyncService.class).create().startCommand(0, 2);
        assertTrue(idleUntil(() -> finished(app) == 2, 20000));
        // The planned tour is back under the hash link it was loaded with.
        assertTrue(MerklistManager.getInstance(app).isAlreadyAdded("tour-isarradweg-muenchen"));
        // The first fix's time of 1000 ms survives the round trip through the server's UTC
        // timestamp.
        assertEquals(1000, MerklistManager.getInstance(app).getMerklistDataByHash(tracked.getHashLink()).getPinData().getLocations().get(0).getTime());
    }

    @Test
    public void syncWithoutSignInAsksToSignInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        // Removes both tokens so the sync has no sign-in.
        InternalSettings.get(app).setAccessToken(null).setRefreshToken(null).saveSettings(app);

        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        // Waits up to 20000 ms for the broadcast that asks for sign-in again.
        assertTrue(idleUntil(() -> {
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                if (SyncService.ACTION_SYNC_NEED_REAUTHENTICATION.equals(i.getAction())) {
                    return true;
                }
            }
            return false;
        }, 20000));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the intent inside the notification's PendingIntent to see where tapping it leads.
        Intent signIn = shadowOf(shadowOf(nm).getNotification(SyncService.NOTIFY_ID).contentIntent).getSavedIntent();
        // Signing in from the notification is flagged to start a sync afterwards.
        assertTrue(signIn.getBooleanExtra("KEY_START_SYNC", false));
        // A sync without sign-in sends no finish broadcast.
        assertEquals(0, finished(app));
    }

    /**
     * Counts every finish broadcast sent so far in the test.
     */
    private static int finished(Application app) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (SyncService.ACTION_SYNC_FINISH.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    /** The user's sign-in: the token server's answer stored as the app stores it after the sign-in flow. */
    private static void signIn(Application app) throws Exception {
        // Posts an authorization-code grant form to the test server's /token endpoint and reads
        // the JSON answer.
        String body = new OkHttpClient().newCall(new Request.Builder().url(sServer.baseUrl() + "/token")
                .post(new FormBody.Builder().add("grant_type", "authorization_code").add("code", "c1")
                        .add("client_id", "app").add("client_secret", "s").build()).build()).execute().body().string();
        JSONObject token = new JSONObject(body);
        // Both tokens from the answer are saved to InternalSettings.
        InternalSettings.get(app).setAccessToken(token.getString("access_token"))
                .setRefreshToken(token.getString("refresh_token")).saveSettings(app);
    }

    /**
     * Loads a pin through WebServiceExecutor. A one-element array lets the anonymous listener hand
     * the result back. The throwable is ignored, so a failed or empty answer leaves the slot null,
     * the wait times out and the assertion fails.
     */
    private static PinData loadPin(String hash, HomeActivity home) throws Exception {
        PinData[] pin = new PinData[1];
        new WebServiceExecutor<>(new GetPinDataByHashLinkParams(hash), new IWebServiceListener() {
            @Override
            public void onWebServiceStart(ServiceCommand command) {
            }

            @Override
            public <T> void onWebServiceFinished(T object, ServiceCommand command, Throwable throwable) {
                pin[0] = (PinData) object;
            }
        }, home).executeTask();
        assertTrue(idleUntil(() -> pin[0] != null, 15000));
        return pin[0];
    }
}
