/*
 * Checks that with the download-over-Wi-Fi setting on and only a mobile connection,
 * OfflineMapDownloaderService pauses. It sends no finish broadcast, stores no database, and its
 * notification shows the Wi-Fi pause note. The region selection and the helpers come from
 * OfflineMapDownloaderServiceTest.
 */
package de.selnora.android.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.settings.SettingsPublic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With "download over Wi-Fi only" on and a mobile connection, the service holds the download back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapDownloaderServiceWifiOnlyTest extends AppTestBase {

    @Test
    public void wifiOnlyWithoutWifiDownloadsNothingAndShowsPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = OfflineMapDownloaderServiceTest.selectRegionAndDownload();
        // The Wi-Fi-only setting is not set here; it has to be on by default.
        assertTrue(SettingsPublic.get(app).isDownloadMapWifi());
        OfflineMapDownloaderServiceTest.setNetwork(app, ConnectivityManager.TYPE_MOBILE);
        Robolectric.buildService(OfflineMapDownloaderService.class, started).create().startCommand(0, 1);

        // The condition never holds, so this runs the service's work for 1.5 seconds before the
        // checks.
        idleUntil(() -> false, 1500);
        // Pausing is checked by OfflineMapDownloaderService.isPaused rather than by waiting for a
        // broadcast.
        assertTrue(OfflineMapDownloaderService.isPaused(app));
        assertFalse(OfflineMapDownloaderServiceTest.finished(app));
        assertTrue(OfflineMapDownloader.getOfflineMapDownloader(app).getMutableOfflineMapDatabases().isEmpty());
        assertTrue(OfflineMapDownloaderServiceTest.notificationTexts(app).contains(app.getString(R.string.mapDownload_dialog_pause_wifi_note)));
    }
}
