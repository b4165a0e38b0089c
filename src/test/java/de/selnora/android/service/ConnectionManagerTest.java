package de.selnora.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 1: the configuration is loaded again when the connection comes back (ConnectionManager from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest extends AppTestBase {

    /** Sets the state of every network and calls the receiver the manifest declares, as the system would. */
    private static void connectivity(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            shadowOf(cm).setNetworkInfo(type, info);
            shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
        }
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
        assertEquals(ConnectionManager.class, receivers.get(0).getClass());
        receivers.get(0).onReceive(app, intent);
    }

    @Test
    public void reconnectLoadsTheConfigurationAgain() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        assertEquals(1, Collections.frequency(soapCommands(), "InitConfig"));

        connectivity(false);
        idleUntil(() -> false, 200);
        assertEquals(1, Collections.frequency(soapCommands(), "InitConfig"));

        connectivity(true);
        assertTrue(soapCommands().toString(), idleUntil(() -> Collections.frequency(soapCommands(), "InitConfig") == 2, 15000));
        assertTrue(idleUntilLoaded(15000));
    }
}
