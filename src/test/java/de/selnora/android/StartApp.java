package de.selnora.android;

import de.selnora.android.activity.HomeActivity;
import de.selnora.android.map.EventLoadingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; its name keeps it out of the normal test run): does the host's part. Starts the server
 * stand-in, launches the manifest's launcher activity through Robolectric, lets the start-up work finish and prints
 * the text the screen shows.  Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The result is not checked: a load that times out is printed as "not loaded" instead of
        // failing the run.
        idleUntilLoaded(15000);
        System.out.println("== BayernAtlas: " + home.getClass().getSimpleName() + ", configuration "
                + (EventLoadingStatus.getInstance().isAllLoaded() ? "loaded" : "not loaded"));
        // Prints the visible texts in layout order.
        for (String text : visibleTexts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
