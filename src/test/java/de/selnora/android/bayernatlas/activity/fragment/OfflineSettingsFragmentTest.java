/*
 * Downloads one offline map region through the downloader service, adds a file to the app's cache
 * directory, and then presses "delete all" in the offline settings. It expects the cached file,
 * the map database file and the downloader's list of databases to be gone. It also expects the
 * shown download size to read as 0.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.OfflineSettingsActivity;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.OfflineMapDownloaderServiceTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline settings' "delete all" removes every downloaded map and the tile cache. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSettingsFragmentTest extends AppTestBase {

    @Test
    public void deleteAllRemovesDownloadedMapsAndTileCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper selects a region and returns the intent that starts its download; Wi-Fi is
        // set afterwards, but before the service runs.
        Intent download = OfflineMapDownloaderServiceTest.selectRegionAndDownload();
        OfflineMapDownloaderServiceTest.setNetwork(app, ConnectivityManager.TYPE_WIFI);
        // The service is created and given the download intent as start id 1; the download then
        // runs asynchronously until the helper reports it finished.
        Robolectric.buildService(OfflineMapDownloaderService.class, download).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> OfflineMapDownloaderServiceTest.finished(app), 20000));
        // Exactly one region was downloaded, so its database is the first in the downloader's
        // list.
        OfflineMapDatabase map = OfflineMapDownloader.getOfflineMapDownloader(app).getMutableOfflineMapDatabases().get(0);
        assertTrue(new File(map.getPath()).exists());
        // A file in the cache directory stands for cached tiles, so the test can check that the
        // tile cache is cleared too.
        File cached = new File(app.getCacheDir(), "tile.png");
        assertTrue(cached.createNewFile());

        OfflineSettingsActivity settings = Robolectric.buildActivity(OfflineSettingsActivity.class).setup().get();
        settings.findViewById(R.id.btnDeleteAllDownloadedMaps).performClick();

        // The cache file's removal is the sign that the deletion has run, so the checks below come
        // after it.
        assertTrue(idleUntil(() -> !cached.exists(), 5000));
        assertTrue(OfflineMapDownloader.getOfflineMapDownloader(app).getMutableOfflineMapDatabases().isEmpty());
        assertFalse(new File(map.getPath()).exists());
        // The size label is compared with the same format resource filled with 0.
        assertEquals(app.getString(R.string.offlineSettings_size, 0),
                ((TextView) settings.findViewById(R.id.txtDownloadedSize)).getText().toString());
    }
}
