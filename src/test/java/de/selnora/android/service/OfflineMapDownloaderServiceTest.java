/*
 * Runs an offline map download end to end. selectRegionAndDownload goes from home to the map,
 * opens the map settings' download entry, draws a rectangle and takes the service intent that the
 * finish button starts. That intent is handed to OfflineMapDownloaderService on a Wi-Fi network.
 * The test then waits for the finish broadcast and checks the stored database and its
 * notification. The static helpers are also used by the Wi-Fi-only test.
 */
package de.selnora.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.TileData;
import de.selnora.android.map.settings.MapSettings;
import de.selnora.android.offlinemaps.SelectionOverlayView;
import de.selnora.android.util.MapUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The map settings' download starts the service, which fetches the region's tiles and broadcasts the finish. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapDownloaderServiceTest extends AppTestBase {

    @Test
    public void downloadFromMapSettingsStoresTheRegionsTilesAndBroadcastsFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = selectRegionAndDownload();
        assertNotNull(started);
        // Wi-Fi is set before the service starts, so that the download runs rather than pausing.
        setNetwork(app, ConnectivityManager.TYPE_WIFI);
        Robolectric.buildService(OfflineMapDownloaderService.class, started).create().startCommand(0, 1);

        assertTrue(idleUntil(() -> finished(app), 20000));
        List<OfflineMapDatabase> dbs = OfflineMapDownloader.getOfflineMapDownloader(app).getMutableOfflineMapDatabases();
        assertEquals(1, dbs.size());
        OfflineMapDatabase db = dbs.get(0);
        // The database's map ID is the intent's MAP_ID followed by an underscore and a suffix.
        assertTrue(db.getMapID().startsWith(started.getStringExtra("MAP_ID") + "_"));
        CoordinateRegion region = started.getParcelableExtra("MAP_REGION");
        // The region's centre is converted to a tile at the database's highest zoom, which must
        // have been stored.
        TileData centre = MapUtils.latLonToTile(region.getCenter().getLatitude(), region.getCenter().getLongitude(), db.getMaximumZ());
        assertNotNull(db.getTileData(db.getMaximumZ(), centre.getTileX(), centre.getTileY()));
        // The notification offers the stop action while or after the download runs.
        assertTrue(notificationTexts(app).contains(app.getString(R.string.mapDownload_notif_cont_stop)));
    }

    /** Home -> map -> map settings "download" -> a rectangle drawn on the map -> download; the service intent. */
    public static Intent selectRegionAndDownload() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> false, 300);

        // The download entry is found by its label resource rather than its position, and its list
        // row is clicked by that index.
        List<?> settings = MapSettings.get(map).getSettings();
        for (int i = 0; i < settings.size(); i++) {
            if (MapSettings.get(map).getSettings().get(i).getLabel() == R.string.mapSettings_label_download) {
                ((ListView) map.findViewById(R.id.listMapSetting)).performItemClick(null, i, i);
            }
        }
        idleUntil(() -> false, 300);
        // The selection overlay is found by a depth-first search of the window's views after the
        // download entry has shown it.
        SelectionOverlayView selection = find(map.getWindow().getDecorView(), SelectionOverlayView.class);
        long t = SystemClock.uptimeMillis();
        // A press at (100, 100) dragged to (160, 160) and released selects a 60 by 60 pixel
        // rectangle; all three events share one timestamp.
        selection.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        selection.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 160, 160, 0));
        selection.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 160, 160, 0));
        idleUntil(() -> false, 300);
        map.findViewById(R.id.btnFinishMapDownload).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call takes one intent from the queue; the first intent
        // addressed to the downloader service is returned, or null if none was started.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (OfflineMapDownloaderService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /**
     * Replaces the active network with a connected one of the given type, such as
     * ConnectivityManager.TYPE_WIFI or TYPE_MOBILE.
     */
    public static void setNetwork(Context ctx, int type) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /**
     * True once any broadcast with ACTION_DOWNLOAD_FINISH has been sent.
     */
    public static boolean finished(Application app) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (OfflineMapDownloaderService.ACTION_DOWNLOAD_FINISH.equals(i.getAction())) return true;
        }
        return false;
    }

    /**
     * Joins the text of every posted notification, one per line; a notification without text adds
     * the line null.
     */
    public static String notificationTexts(Context ctx) {
        StringBuilder sb = new StringBuilder();
        for (Notification n : shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            sb.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns the first view of the given type in a pre-order walk from v, checking v itself
     * first, or null if none matches.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
