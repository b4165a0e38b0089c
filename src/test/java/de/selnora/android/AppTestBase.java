package de.selnora.android;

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
import org.robolectric.shadows.ShadowLooper;

/** Test helper: runs the server stand-in for a test class and waits for the app's background work. */
public abstract class AppTestBase {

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
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.call();
    }

    public static boolean idleUntilLoaded(long timeoutMs) throws Exception {
        return idleUntil(() -> EventLoadingStatus.getInstance().isAllLoaded(), timeoutMs);
    }

    /** SOAP commands (or paths) the server received, in order. */
    public static List<String> soapCommands() {
        List<String> commands = new ArrayList<>();
        for (String r : sServer.requests()) {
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
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
