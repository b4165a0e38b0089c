/*
 * Checks that the home screen's Inspiration button opens MultipleQueryActivity, and that the list
 * screen links onward. The public tour helper builds a small recorded tour, and the test adds one
 * tracked and one imported tour to the Merkliste. It then clicks Inspiration and builds
 * MultipleQueryActivity from the intent the home screen started. It waits for both titles, checks
 * the order of the sections, and then clicks an item, the row's "more" button and the
 * start-tracking menu entry. Each click is checked through the next started intent, so the clicks
 * must run in this order.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.tracking.ClimbingMonitor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's Inspiration button lists the recorded and imported tours of the Merkliste. */
@RunWith(RobolectricTestRunner.class)
public class MultipleQueryActivityTest extends AppTestBase {

    /**
     * Builds a two-fix recorded tour through ClimbingMonitor. The helper is also used by
     * ResultActivityTest and SyncServiceTest, which assert on its latitude 48.147 and its times,
     * so changing these values breaks those tests too.
     */
    public static PinData tour(String name, MerklistCategory cat) {
        ClimbingMonitor monitor = new ClimbingMonitor();
        // The first fix has time 1000 ms after the epoch, which the sync test expects as
        // 1970-01-01T00:00:01Z.
        monitor.updateLocation(new SimpleLocation(48.137, 11.575, 520, 1000, 0), false);
        // The second fix comes 600000 ms, or ten minutes, later at 601000 ms, which gives
        // 00:10:01Z in the sync test.
        monitor.updateLocation(new SimpleLocation(48.147, 11.585, 530, 601000, 0), false);
        return monitor.createPinData(name, 0, null, cat, RuntimeEnvironment.getApplication());
    }

    @Test
    public void inspirationShowsTrackedAndImportedToursAndOpensMap() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits up to 15000 ms for the home screen to finish loading and fails the test if that
        // time runs out.
        assertTrue(idleUntilLoaded(15000));
        // The tours are added in the background, so the list screen has to wait for them further
        // down instead of reading them at once.
        MerklistManager.getInstance(home).addDataInBackground(tour("Isarrunde", MerklistCategory.TrackedTour), home);
        MerklistManager.getInstance(home).addDataInBackground(tour("Importiert", MerklistCategory.ImportedTour), home);

        home.findViewById(R.id.txtHomeBtnInspiration).performClick();
        // getNextStartedActivity takes the intent off the queue, and that same intent, extras
        // included, is then used to build the list screen.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MultipleQueryActivity.class.getName(), started.getComponent().getClassName());

        final MultipleQueryActivity list = Robolectric.buildActivity(MultipleQueryActivity.class, started).setup().get();
        final View root = list.findViewById(R.id.multiple_query_container);
        // Waits up to 10000 ms, because the background adds may land after the list screen is set
        // up.
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Isarrunde") && visibleTexts(root).contains("Importiert"), 10000));
        List<String> texts = visibleTexts(root);
        // Expects the order of the heading "Aufgezeichnete Touren", then Isarrunde, then the
        // heading "Importierte Touren", then Importiert. The list of texts is used as the failure
        // message.
        assertTrue(texts.toString(), texts.indexOf("Aufgezeichnete Touren") < texts.indexOf("Isarrunde")
                && texts.indexOf("Isarrunde") < texts.indexOf("Importierte Touren") && texts.indexOf("Importierte Touren") < texts.indexOf("Importiert"));

        // an item opens the map; "more" on the row opens the tour list
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.mulitpleQueryRecycler);
        // Row 0 is the tracked-tours row, following the section order checked above.
        View trackedRow = rows.getChildAt(0);
        ((RecyclerView) trackedRow.findViewById(R.id.recyclerMulitpleQueryRow)).getChildAt(0)
                .findViewById(R.id.cardViewMultipleQueryItem).performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // A click on an item opens the map with the pin filter flag set.
        assertTrue(map.getBooleanExtra("set_pin_filter", false));

        trackedRow.findViewById(R.id.btnMulitpleQueryMore).performClick();
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), more.getComponent().getClassName());
        // "more" opens ResultActivity and passes the row's heading as its title.
        assertEquals("Aufgezeichnete Touren", more.getStringExtra("key_title"));

        shadowOf(list).clickMenuItem(R.id.action_start_tracking);
        Intent tracking = shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), tracking.getComponent().getClassName());
        // The start-tracking menu item opens the map with the flag that starts the tracking
        // service.
        assertTrue(tracking.getBooleanExtra("tracking_service_start", false));
    }
}
