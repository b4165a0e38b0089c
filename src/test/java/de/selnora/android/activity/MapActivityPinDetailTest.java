/*
 * Checks two kinds of map tap. A tap on a cluster starts ResultActivity, which must list every
 * sServer entry inside the cluster's bounds. A tap on a single pin fills the detail slider with
 * the matching entry's title and loads a description page from sServer that holds the entry's
 * text. After the fragment's pending updates reach zero, the open marker is tapped again and the
 * details must stay.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.Marker;

import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MapPin;
import de.selnora.android.server.StandInData;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a pin opens its details with its description page, and a second tap keeps them; a tap on a cluster lists its pins (ResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class MapActivityPinDetailTest extends MapTestBase {

    @Test
    public void tapOnPinOpensDetailsWithTitleAndTapOnClusterListsItsPins() throws Exception {
        openMapFromHome();

        Marker clusterMarker = pinMarker(false);
        MapPin cluster = (MapPin) clusterMarker.getRelatedObject();
        tap(clusterMarker);
        Intent intent = shadowOf(mMap).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // A box around the cluster's coordinates; every sServer entry inside it is expected among
        // the listed titles.
        BoundingBox bounds = BoundingBox.fromLatLngs(cluster.getMapLatLong());
        for (StandInData.Entry e : sServer.data().entries) {
            if (bounds.contains(new LatLng(e.lat, e.lon))) {
                // Titles may arrive later, so each one is awaited on its own with a 10 s limit;
                // the entry's title is the failure message.
                assertTrue(e.title, idleUntil(() -> visibleTexts(result.getWindow().getDecorView()).contains(e.title), 10000));
            }
        }

        Marker single = pinMarker(true);
        tap(single);
        assertTrue(idleUntil(() -> mMap.findViewById(R.id.txtDetailSliderTeaser) != null, 10000));
        // Opening a single pin must have asked sServer for the data near its coordinates.
        assertTrue(soapCommands().contains("GetPinDataNearCoordinateEx"));
        // The entry is matched by coordinates, within 1e-5 degrees, in entryAt.
        StandInData.Entry entry = entryAt(single.getPoint().getLatitude(), single.getPoint().getLongitude());
        assertEquals(entry.title, ((TextView) mMap.findViewById(R.id.txtDetailSliderTeaser)).getText().toString());

        // the description page: the detail's web view loads it from the stand-in, and it holds the pin's text
        WebView web = (WebView) mMap.findViewById(R.id.wbvDetailSliderDesc);
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(sServer.baseUrl() + "/"));
        // The shadow web view only records the URL, so the page is fetched for real over HTTP to
        // check its content.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(entry.text));
        }

        // once the map has settled on the open pin, a second tap on it keeps its details
        assertTrue(idleUntil(() -> mFrag.mUpdates == 0, 10000));
        tap(mFrag.mContentMarker);
        // Waits again so that any map update set off by the tap has run before the title is read.
        assertTrue(idleUntil(() -> mFrag.mUpdates == 0, 10000));
        assertEquals(entry.title, ((TextView) mMap.findViewById(R.id.txtDetailSliderTeaser)).getText().toString());
    }

    /**
     * Returns the first entry within 1e-5 degrees of both coordinates; no match fails the test.
     */
    private StandInData.Entry entryAt(double lat, double lon) {
        for (StandInData.Entry e : sServer.data().entries) {
            if (Math.abs(e.lat - lat) < 1e-5 && Math.abs(e.lon - lon) < 1e-5) {
                return e;
            }
        }
        throw new AssertionError("no entry at " + lat + "," + lon);
    }
}
