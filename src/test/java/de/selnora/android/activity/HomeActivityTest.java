/*
 * Launches HomeActivity against sServer and checks the configuration requests it sends and their
 * order, that ACTION_CONFIG_LOADED is broadcast, and that the map button is visible.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts and loads the server configuration. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    @Test
    public void startLoadsConfigurationInOrderAndBroadcastsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));

        List<String> commands = soapCommands();
        List<String> expected = Arrays.asList("InitConfig", "GetPoiCategories", "SetIgnoreCategoryIndex", "LoadAll");
        // Each command's first occurrence must come after the previous one's. A missing command
        // gives indexOf -1, which fails because last starts at -1. For example, positions 0, 2, 3,
        // 5 pass, while a missing LoadAll gives -1 > 3, which is false.
        int last = -1;
        for (String cmd : expected) {
            int at = commands.indexOf(cmd);
            assertTrue(cmd + " in " + commands, at > last);
            last = at;
        }
        // These two only have to occur somewhere; the test does not fix their order.
        assertTrue(commands.contains("SetPinFilter"));
        assertTrue(commands.contains("GetServerEvents"));
        boolean broadcast = false;
        // Checks every broadcast sent during the test for the config-loaded action.
        for (Intent i : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            broadcast |= ActionBarActivityBase.ACTION_CONFIG_LOADED.equals(i.getAction());
        }
        assertTrue(broadcast);
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.txtHomeBtnMap).getVisibility());
    }
}
