/*
 * Gives every test class a running server (sServer) from StandInServer, started before the class's
 * tests and stopped after them, along with static helpers for driving and observing the app under
 * Robolectric. Work the app does on background threads only takes effect once the main looper runs
 * what they post back, so idleUntil alternates draining the looper with polling a condition. The
 * loading wait is built on idleUntil. The request list reads sServer, and the view-text and
 * connectivity helpers act on the application Robolectric provides.
 */
package de.selnora.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helper: runs the server stand-in for a test class and waits for the app's background work. */
public abstract class AppTestBase {

    /**
     * Shared by all tests of one class and null until startServer runs. A test that stops it must
     * start it again, as HomeActivityLoadFailedTest does, so that stopServer has a running server
     * to stop.
     */
    protected static StandInServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** Idles the main looper (AsyncTasks run on real threads and post back to it) until the condition holds. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // The deadline uses wall-clock time because the background threads run in real time,
        // whatever the looper's own clock says.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Runs whatever the background threads have posted so far, so the condition sees their
            // results.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            // Gives the background threads real time to make progress before the next drain.
            Thread.sleep(20);
        }
        // One more drain and check after the deadline, so work that finished during the last sleep
        // still counts instead of failing by a few milliseconds.
        ShadowLooper.idleMainLooper();
        return condition.call();
    }

    public static boolean idleUntilLoaded(long timeoutMs) throws Exception {
        // Waits on the app's own loading flag rather than on particular requests reaching the
        // server.
        return idleUntil(() -> EventLoadingStatus.getInstance().isAllLoaded(), timeoutMs);
    }

    /** SOAP commands (or paths) the server received, in order. */
    public static List<String> soapCommands() {
        List<String> commands = new ArrayList<>();
        for (String r : sServer.requests()) {
            // Keeps the last space-separated word of each recorded request; for example, a record
            // ending in " InitConfig" gives "InitConfig", and a record with no space is kept
            // whole.
            String[] parts = r.split(" ");
            commands.add(parts[parts.length - 1]);
        }
        return commands;
    }

    /** The texts of the visible views below v, in layout order. */
    public static List<String> visibleTexts(View v) {
        List<String> texts = new ArrayList<>();
        collectTexts(v, texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops here and
        // skips even its visible children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, such as buttons and edit fields, while empty texts are
        // left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order; this order is the "layout order" of the result.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Sets the state of every network and calls the receiver the manifest declares, as the system would. */
    public static void connectivity(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types get the same state, so a disconnected app finds no network whichever type it
        // asks about.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            shadowOf(cm).setNetworkInfo(type, info);
            // Set on each pass, so when connected the active network ends as the last type set
            // (Wi-Fi); when disconnected there is none.
            shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
        }
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Looks up the receivers registered for the connectivity action and calls the first one
        // directly, so the app has reacted by the time this method returns.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
        // Fails unless the first receiver is ConnectionManager, so the direct call cannot reach
        // some other receiver by mistake.
        assertEquals(de.selnora.android.service.ConnectionManager.class, receivers.get(0).getClass());
        receivers.get(0).onReceive(app, intent);
    }
}
