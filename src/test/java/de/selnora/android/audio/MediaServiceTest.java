/*
 * Tests MediaService's audio guide through MapActivity, opened the way the guide's notification
 * opens it. The pin is fetched from the server by hash link, the media button is clicked, and the
 * test checks playback, the cached audio file, the single download request and the notification
 * text. A second preparePlaying must play from the cache without fetching the URL again. The
 * service is created by hand and its binder registered, so the activity binds to this instance.
 */
package de.selnora.android.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.detail.DetailPinData;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.caching.CachingUtils;
import de.selnora.android.map.PinData;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPinDataByHashLinkParams;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Audio guide: the audio guide of a detail is downloaded and played, with its notification. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest extends AppTestBase {

    /**
     * No-op callback for the second preparePlaying call. The test observes playback through the
     * player instead.
     */
    private final MediaService.IMediaService callback = new MediaService.IMediaService() {
        @Override
        public void onPrepareStart() {
        }

        @Override
        public void onPrepareFinish(MediaPlayer player) {
        }

        @Override
        public void onComplete() {
        }
    };

    @Test
    public void audioGuideOfADetailIsDownloadedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's decoder: any source is a two-second sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // binding hands over the service's own binder, as Android does
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Without this, bindService would not connect to the instance whose player is checked
        // below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(new Intent()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        // A one-element array lets the listener store the pin that the polling below waits for.
        PinData[] pin = new PinData[1];
        // Fetches the pin for hash link "poi-marienplatz". The finished callback casts the result
        // to PinData without checking the throwable, so a failed fetch leaves null and the wait
        // times out.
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

        // the detail opened as the audio guide's notification opens it
        Intent open = new Intent(home, MapActivity.class).putExtra(MediaService.KEY_MEDIA_SERVICE, true)
                .putExtra(MediaService.KEY_MEDIA_DETAIL, new DetailPinData(pin[0], home));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().windowFocusChanged(true).get();
        // Waits until the media button exists and its holder is shown, because the detail slider
        // is filled after setup.
        assertTrue(idleUntil(() -> map.findViewById(R.id.btnDetailSliderMedia) != null
                && map.findViewById(R.id.holderDetailSliderMedia).isShown(), 15000));
        map.findViewById(R.id.btnDetailSliderMedia).performClick();

        // This URL is both the expected request and the input to the cache key, so it has to match
        // what the service fetches.
        String url = sServer.baseUrl() + "/media/audio/poi-marienplatz.wav";
        assertTrue(idleUntil(() -> service.getPlayer() != null && service.getPlayer().isPlaying(), 15000));
        // The cached file is looked up by the hash of the URL under CachingTypes.Audio, so it must
        // grow beyond 44 bytes once the download is written.
        assertTrue(idleUntil(() -> CachingManager.getFileFromCache(CachingUtils.generateHash(url), CachingTypes.Audio, app).length() > 44, 15000));
        assertTrue(sServer.requests().contains("GET /media/audio/poi-marienplatz.wav"));
        // The foreground notification's text is the pin's title.
        assertEquals("Marienplatz", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

        // played again, the audio guide comes from the cache
        service.getPlayer().stop();
        service.preparePlaying(new DetailPinData(pin[0], home), callback);
        assertTrue(idleUntil(() -> service.getPlayer().isPlaying(), 15000));
        // The second playback's data source is not the remote URL, so it comes from a local file.
        assertNotEquals(DataSource.toDataSource(url), shadowOf(service.getPlayer()).getDataSource());
        // Still exactly one GET for the file, so the replay did not download again.
        assertEquals(1, Collections.frequency(sServer.requests(), "GET /media/audio/poi-marienplatz.wav"));
    }
}
