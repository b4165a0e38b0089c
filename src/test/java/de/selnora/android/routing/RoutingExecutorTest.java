package de.selnora.android.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.RoutingActivity;
import de.selnora.android.bayernatlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** RoutingExecutor after a session timeout: no error for the user, the route is asked again once the app is set up anew. */
@RunWith(RobolectricTestRunner.class)
public class RoutingExecutorTest extends AppTestBase {

    /**
     * Counts every call of the command the server has seen since start-up, repeats included.
     */
    private static int count(String command) {
        int n = 0;
        for (String c : soapCommands()) {
            n += c.equals(command) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void expiredSessionIsRenewedAndTheRouteCalculatedAgainWithoutError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Home must finish its start-up load before it is torn down.
        assertTrue(idleUntilLoaded(15000));
        // only the planner is left to announce the reloaded configuration (Robolectric would hand a second
        // announcement to the receiver that the first one unregistered, which Android drops)
        home.pause().stop().destroy();
        // Two waypoints are set before the activity opens, so a route is calculated as soon as it
        // starts.
        RoutingRoute.get(app).setMessageShown(true).addWayPoints(new WayPoint(48.13737, 11.57540, "Marienplatz", "", true, 1),
                new WayPoint(48.12990, 11.58340, "Deutsches Museum", "", true, 2));
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        // The preview length view appears once the first route has arrived.
        assertTrue(idleUntil(() -> routing.findViewById(R.id.txtRoutingPreviewLength) != null, 10000));
        // The baseline is taken after start-up, so only reloads caused by the timeout are counted.
        int initConfigs = count("InitConfig");

        // From here on the server answers the next call with a session-timeout fault.
        sServer.expireSessions();
        routing.findViewById(R.id.rdBtnHiking).performClick();
        // the timeout fault re-initializes the app; once the configuration is loaded again the route is asked again
        assertTrue(idleUntil(() -> count("GetCustomRouting") == 3 && routing.findViewById(R.id.txtRoutingPreviewLength) != null, 15000));
        // One fault causes exactly one reload of the configuration.
        assertEquals(initConfigs + 1, count("InitConfig"));
        // The provider picked when the fault struck is kept for the repeated request.
        assertEquals("Hiking", RoutingRoute.get(app).getProvider());
        // The timeout leaves no error message behind for the user.
        assertEquals(null, RoutingRoute.get(app).getErrorMessage());
        assertEquals(1, RoutingRoute.get(app).getPinDatas().size());
    }
}
