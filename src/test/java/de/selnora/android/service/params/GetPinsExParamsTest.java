/*
 * Checks GetPinsEx as the map sends it. The pins returned for a box must be exactly the server's
 * data entries inside that box, each as a single pin. A box with no entries gives an empty list
 * rather than null.
 */
package de.selnora.android.service.params;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.AppTestBase;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.MapPins;
import de.selnora.android.server.StandInData;
import de.selnora.android.service.WebServiceExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GetPinsEx as the map asks it: the bounds encoded by MapUtils.encodeLatLngBounds, decoded by the server, and the
 * reply read back by handleResponse into pins.
 */
@RunWith(RobolectricTestRunner.class)
public class GetPinsExParamsTest extends AppTestBase {

    @Test
    public void pinsOfRequestedBoundsAreRead() {
        BoundingBox munich = new BoundingBox(48.2, 11.65, 48.12, 11.5);
        TreeSet<String> expected = new TreeSet<>();
        // The expected set is built from the server's own entries filtered by the same box.
        for (StandInData.Entry e : sServer.data().entries) {
            if (munich.contains(new LatLng(e.lat, e.lon))) {
                expected.add(key(e.lat, e.lon));
            }
        }
        TreeSet<String> got = new TreeSet<>();
        for (MapPin pin : pins(munich).getMapPins()) {
            // Every pin counts one entry, so nothing in this box is merged into a cluster.
            assertEquals(1, pin.getPinCount());
            got.add(key(pin.getLocation().getLatitude(), pin.getLocation().getLongitude()));
        }
        // The box holds five entries, so the comparison below does not pass merely because both
        // sets are empty.
        assertEquals(5, expected.size());
        assertEquals(expected, got);
    }

    @Test
    public void emptyReplyGivesNoPins() {
        assertEquals(Collections.emptyList(), pins(new BoundingBox(55.5, 4.5, 54.5, 3.5)).getMapPins()); // North Sea
    }

    private static MapPins pins(BoundingBox box) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The corners are passed as north-west and south-east, and the box's centre is used as the
        // map centre.
        List<ILatLng> corners = Arrays.<ILatLng>asList(new LatLng(box.getLatNorth(), box.getLonWest()), new LatLng(box.getLatSouth(), box.getLonEast()));
        GetPinsExParams params = new GetPinsExParams(corners, new ArrayList<String>(), 16, box.getCenter().getLatitude(), box.getCenter().getLongitude(), "0");
        return new WebServiceExecutor<MapPins>(params, null, ctx).getResponseFromRemoteWebservice();
    }

    /**
     * Positions are compared as text rounded to four decimals; Locale.ROOT keeps the decimal point
     * a dot under any default locale.
     */
    private static String key(double lat, double lon) {
        return String.format(java.util.Locale.ROOT, "%.4f,%.4f", lat, lon);
    }
}
