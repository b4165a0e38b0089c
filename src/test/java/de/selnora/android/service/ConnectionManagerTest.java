/*
 * Checks that ConnectionManager loads the configuration again when connectivity returns. Losing
 * the connection sends no InitConfig, and regaining it sends exactly one more, after which the app
 * finishes loading again.
 */
package de.selnora.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The configuration is loaded again when the connection comes back (ConnectionManager from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest extends AppTestBase {

    @Test
    public void reconnectLoadsTheConfigurationAgain() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        assertEquals(1, Collections.frequency(soapCommands(), "InitConfig"));

        connectivity(false);
        // The condition never holds, so this only lets 200 ms of pending work run; its result is
        // ignored on purpose.
        idleUntil(() -> false, 200);
        assertEquals(1, Collections.frequency(soapCommands(), "InitConfig"));

        connectivity(true);
        // On a timeout the message lists every recorded SOAP command.
        assertTrue(soapCommands().toString(), idleUntil(() -> Collections.frequency(soapCommands(), "InitConfig") == 2, 15000));
        assertTrue(idleUntilLoaded(15000));
    }
}
