/*
 * Checks the key/value list that RoutingRoute.getParameters builds for a route. Start and
 * destination are taken from the first and last way point, and middle points go into wp. Routing
 * params follow, and image appears only when asked for.
 */
package de.selnora.android.routing;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parameters that CalculateRouteParams sends for a route (GetCustomRouting). */
@RunWith(RobolectricTestRunner.class)
public class RoutingRouteTest {

    /**
     * Parses the JSON array of Key/Value objects into an insertion-ordered map, so the key set's
     * string also shows the order in which the parameters were sent.
     */
    private static Map<String, String> keyValues(String json) throws Exception {
        Map<String, String> kv = new LinkedHashMap<>();
        for (JsonNode n : new ObjectMapper().readTree(json)) {
            kv.put(n.get("Key").asText(), n.get("Value").asText());
        }
        return kv;
    }

    @Test
    public void parametersNameStartDestinationViaPointsRoutingParamsAndImage() throws Exception {
        RoutingRoute route = new RoutingRoute().setProvider("Hiking");
        route.addWayPoints(new WayPoint(48.1, 11.5, "A", "", true, 1), new WayPoint(48.2, 11.6, "B", "", true, 2),
                new WayPoint(48.3, 11.7, "C", "", true, 3), new WayPoint(48.4, 11.8, "D", "", true, 4));
        route.setRoutingParams(new HashMap<>(Collections.singletonMap("avoid", "stairs")));

        // With points A, B, C and D, the start is A (48.1, 11.5) and the destination is D (48.4,
        // 11.8).
        Map<String, String> kv = keyValues(route.getParameters(true));
        assertEquals("[slat, slon, dlat, dlon, wp, avoid, image]", kv.keySet().toString());
        assertEquals("48.1", kv.get("slat"));
        assertEquals("11.8", kv.get("dlon"));
        // The via points are the middle ones, each written as lat,lon and joined by semicolons: B
        // then C.
        assertEquals("48.2,11.6;48.3,11.7", kv.get("wp"));
        assertEquals("stairs", kv.get("avoid"));
        assertEquals("true", kv.get("image"));

        // two points: no via points; no image asked
        route.removeWayPointAt(1, null);
        route.removeWayPointAt(1, null);
        assertEquals("[slat, slon, dlat, dlon, avoid]", keyValues(route.getParameters(false)).keySet().toString());
    }
}
