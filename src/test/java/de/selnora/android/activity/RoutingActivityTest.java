/*
 * Covers the route planner from four entry points: the detail panel's route button, a long press
 * on the map followed by the menu, a saved route whose provider the server rejects, and a web page
 * calling the JavaScript bridge. Each test starts with the shared RoutingRoute set to null and a
 * simulated GPS fix, so "my position" can be a way point. Server traffic is checked through
 * soapCommands, counted by count. confirmDialog dismisses whatever confirmation pops up during
 * polling.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.overlay.PathOverlay;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.PinData;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.EcWebJavaScriptInterface;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plan a route, reached from the detail panel, the map (long press, menu) and calculated by the server. */
@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest extends AppTestBase {

    /**
     * Application context, set before each test.
     */
    private Context mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Sets the shared route to null, so way points from an earlier test are not carried over.
        RoutingRoute.set(null);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(48.15);
        loc.setLongitude(11.56);
        // Stamped with the current time, so the fix counts as recent.
        loc.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled before the fix is simulated.
        shadowOf(lm).simulateLocation(loc);
    }

    /**
     * Opens the map the way a user does, from Home's map button. It then waits up to the bound for
     * the pin request and returns the map whether or not that request was seen.
     */
    private MapActivity openMap() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        idleUntil(() -> soapCommands().contains("GetPinsEx"), 5000);
        return map;
    }

    /**
     * Counts exact matches in the logged commands; ["GetPinsEx", "GetCustomRouting",
     * "GetCustomRouting"] gives 2 for "GetCustomRouting".
     */
    private static int count(String command) {
        int n = 0;
        for (String c : soapCommands()) {
            n += c.equals(command) ? 1 : 0;
        }
        return n;
    }

    /**
     * Clicks the positive button only when the newest dialog is a showing AlertDialog. It idles
     * the main looper either way, so it can be called on every poll.
     */
    private static void confirmDialog() {
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void routeButtonOfDetailPanelOpensPlannerWithCalculatedRouteAndItsLength() throws Exception {
        MapActivity map = openMap();
        MapBoxFragment frag = (MapBoxFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        PinData pin = new PinData();
        pin.setTitle("Marienplatz");
        pin.setCategory("Sehenswürdigkeiten");
        pin.setType("POI");
        pin.setLatitude(48.13737);
        pin.setLongitude(11.57540);
        // Feeds the pin in as if it had been tapped on the map, which opens the detail panel for
        // it.
        frag.handleOnPinClick(pin);
        // the panel calculates the route from the current position and shows its time on the route button
        assertTrue(idleUntil(() -> map.findViewById(R.id.btnDetailSliderTeaserRoute) != null
                && ((TextView) map.findViewById(R.id.btnDetailSliderTeaserRoute)).getText().toString().endsWith(" h"), 10000));

        map.findViewById(R.id.btnDetailSliderTeaserRoute).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), intent.getComponent().getClassName());
        // Records the count before the planner opens, so the check below proves the planner sent
        // exactly one routing request of its own.
        int before = count("GetCustomRouting");
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> routing.findViewById(R.id.txtRoutingPreviewLength) != null, 10000));

        assertEquals(before + 1, count("GetCustomRouting"));
        // The length the planner shows for the route the server returned.
        assertEquals("1.9 km", ((TextView) routing.findViewById(R.id.txtRoutingPreviewLength)).getText().toString());
        String title = ((TextView) routing.findViewById(R.id.txtRoutingPreviewTitle)).getText().toString();
        // The title pairs the start with the destination, so it ends with the pin's title.
        assertTrue(title, title.endsWith(" - Marienplatz"));
        // the preview map draws the route's path
        MapView preview = (MapView) routing.findViewById(R.id.mapBoxRoutingPreview);
        assertTrue(preview.getOverlays().stream().anyMatch(o -> o instanceof PathOverlay));
    }

    @Test
    public void longPressOnMapAddsGeocodedWayPointAndCalculatesRouteThenMenuOpensPlanner() throws Exception {
        MapActivity map = openMap();
        MapView mapView = (MapView) map.findViewById(R.id.mapBox);
        long t = SystemClock.uptimeMillis();
        // Presses at a third of the map's width and height, away from the centre.
        float x = mapView.getWidth() / 3f, y = mapView.getHeight() / 3f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper by 1000 ms between down and up, so the gesture counts as a long
        // press.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The up event keeps the down time t, so both events belong to one gesture.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

        RoutingRoute route = RoutingRoute.get(mApp);
        // Polls until the route has a geocoded second point, confirming any dialog that appears on
        // the way.
        assertTrue(idleUntil(() -> { confirmDialog(); return route.hasRoute() && route.getWayPointAt(1).isGeoCoded(); }, 10000));
        // The geocoding request goes through the same logged server traffic.
        assertTrue(soapCommands().contains("/maps/api/geocode/json"));
        // The route holds exactly two points: the current position and the pressed spot.
        assertEquals(2, route.getWayPointsSize());
        assertEquals(mApp.getString(R.string.waypoint_title_my_pos), route.getWayPointAt(0).getTitle());
        // The pressed spot's title comes from geocoding and ends with ", Deutschland".
        assertTrue(route.getWayPointAt(1).getTitle(), route.getWayPointAt(1).getTitle().endsWith(", Deutschland"));

        // With the route filled, the tourenplaner menu item opens the planner.
        shadowOf(map).clickMenuItem(R.id.action_tourenplaner);
        assertEquals(RoutingActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soapFaultOfTheRoutingIsShownInsteadOfTheRoute() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        // a route saved with a provider the server no longer offers
        RoutingRoute.get(mApp).setProvider("Kompass").setMessageShown(true)
                .addWayPoints(new WayPoint(48.13737, 11.57540, "Marienplatz", "", true, 7));
        // Built without an intent, so the planner works from the shared route set up above.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();

        routing.findViewById(R.id.txtRoutingAddPoint).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 0 of the add-point dialog, which sets off a calculation against the rejected
        // provider.
        shadowOf(dialog.getListView()).performItemClick(0);
        // The text expected is the server's fault message, shown as is.
        String message = "Server was unable to process request. ---> Unknown routing provider Kompass";
        assertTrue(idleUntil(() -> visibleTexts(routing.getWindow().getDecorView()).contains(message), 10000));
        // The route keeps the fault text as its error message and holds no pins.
        assertEquals(message, RoutingRoute.get(mApp).getErrorMessage());
        assertEquals(0, RoutingRoute.get(mApp).getPinDatas().size());
    }

    @Test
    public void pageAsksForRouteToDestinationThroughTheJavaScriptBridge() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(mApp, WebActivity.class).putExtra("url", "file:///android_asset/html/impressum.html")).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The page's bridge is the object registered under "ecMapAndroid".
        EcWebJavaScriptInterface bridge = (EcWebJavaScriptInterface) shadowOf(webView).getJavascriptInterface("ecMapAndroid");

        // The destination comes in as a JSON string with latitude and longitude.
        bridge.AppAction("ShowRouteWithDestination", "{\"latitude\":48.1299,\"longitude\":11.5834}");
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), intent.getComponent().getClassName());
        RoutingRoute route = RoutingRoute.get(mApp);
        // Geocoding the destination is asynchronous, so this polls until it is done.
        assertTrue(idleUntil(() -> route.getWayPointAt(1).isGeoCoded(), 5000));
        assertEquals(mApp.getString(R.string.waypoint_title_my_pos), route.getWayPointAt(0).getTitle());
        // The tolerance of 1e-9 means the latitude must pass through unchanged.
        assertEquals(48.1299, route.getWayPointAt(1).getLatitude(), 1e-9);
        assertTrue(route.getWayPointAt(1).getTitle(), route.getWayPointAt(1).getTitle().endsWith(", Deutschland"));
    }
}
