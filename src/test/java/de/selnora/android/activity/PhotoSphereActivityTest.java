/*
 * Starts PhotoSphereActivity with a single pin whose only link is marked as a panorama on the test
 * server. It checks that the pin's title is shown and that the screen requests the panorama image
 * from that server.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import de.selnora.android.AppTestBase;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.PinData;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photo spheres: the panorama of the pin handed by a panorama row is shown under its title. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSphereActivityTest extends AppTestBase {

    @Test
    public void showsThePanoramaOfThePin() throws Exception {
        LocationLink panorama = new LocationLink();
        // The rel "panorama" marks this link as the image to load.
        panorama.setRel("panorama");
        panorama.setUrl(sServer.baseUrl() + "/media/panorama-marienplatz.jpg");
        PinData pin = new PinData();
        pin.setTitle("Marienplatz");
        pin.setLinks(Collections.singletonList(panorama));
        ArrayList<PinData> pins = new ArrayList<>(Collections.singletonList(pin));
        // The pins go under pin_datas, and VR mode is switched on for the start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSphereActivity.class)
                .putParcelableArrayListExtra("pin_datas", pins).putExtra("vr_mode_enabled", true);

        PhotoSphereActivity activity = Robolectric.buildActivity(PhotoSphereActivity.class, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        assertTrue(visibleTexts(content).contains("Marienplatz"));
        // The image is fetched asynchronously; the server log records each request as method and
        // path.
        assertTrue(idleUntil(() -> sServer.requests().contains("GET /media/panorama-marienplatz.jpg"), 10000));
    }
}
