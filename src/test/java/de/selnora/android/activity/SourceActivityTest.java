/*
 * Robolectric tests for SourceActivity, which shows a source list built from "inspiration" that is
 * stored in SourceManager under SourceActivity.KEY_TEMP_SOURCE before the activity is built. The
 * first test waits for the server's reply to fill the rows. It then checks that a single search
 * request was made and that headings and items come in order, and clicks through to the map and to
 * one row's own list. The second test stops the shared server and restarts it in a finally block,
 * so later tests sharing sServer from AppTestBase still find it running.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.server.StandInServer;
import de.selnora.android.sources.MultiQuerySourceBuilder;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sources: the meta queries of a source list fill one row per parameter from the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class SourceActivityTest extends AppTestBase {

    @Test
    public void sourceListShowsOneRowPerParameter() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The source has to be in SourceManager before buildActivity runs, because the activity is
        // built right after this with only a title extra in its intent.
        SourceManager.get(ctx).setTempSource(SourceActivity.KEY_TEMP_SOURCE,
                MultiQuerySourceBuilder.getSourceList("inspiration", null, ctx));
        Intent intent = new Intent(ctx, SourceActivity.class).putExtra("key_title", "Inspiration");
        SourceActivity activity = Robolectric.buildActivity(SourceActivity.class, intent).setup().get();
        final View root = activity.findViewById(R.id.source_container);
        // idleUntil returns false if the text is still missing after 10000 ms, and the assert then
        // fails. The last heading is used as the sign that the reply has been drawn.
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Schlösser und Burgen"), 10000));
        // Exactly one search POST means all parameters of the list were answered by one request,
        // not one request per row.
        assertEquals(1, sServer.requests().stream().filter(r -> r.startsWith("POST /meta/rest.ashx/search")).count());
        List<String> texts = visibleTexts(root);
        // visibleTexts yields texts in layout order, so these index comparisons check that each
        // heading precedes its item and that the headings run Wandern, Radfahren, Schlösser und
        // Burgen.
        assertTrue(texts.indexOf("Wandern") < texts.indexOf("Wanderung von Füssen nach Neuschwanstein"));
        assertTrue(texts.indexOf("Wanderung von Füssen nach Neuschwanstein") < texts.indexOf("Radfahren"));
        assertTrue(texts.indexOf("Radfahren") < texts.indexOf("Isarradweg durch München"));
        assertTrue(texts.indexOf("Schlösser und Burgen") < texts.indexOf("Kaiserburg Nürnberg"));

        // an item opens the map with the detail query (ET2014A.pb) of its row as source
        RecyclerView rows = (RecyclerView) ((RecyclerView) ((ViewGroup) root).getChildAt(0)).getChildAt(0).findViewById(R.id.recyclerMultiResult);
        // Row 1 is the Radfahren row, so its first card is "Isarradweg durch München", the title
        // the detail result must carry below.
        RecyclerView tours = rows.getChildAt(1).findViewById(R.id.recyclerMultiPinDatas);
        tours.getChildAt(0).findViewById(R.id.cardViewMultipleQueryItem).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The click stores the row's detail query under a key separate from KEY_TEMP_SOURCE.
        // getData(0, null, ctx) returns its result, which is cast to the ET2014A multi result
        // type.
        ISourceQuery<?, ?> detail = SourceManager.get(ctx).getTempSource("key_temp_source_details_pager_fragment").get(0);
        DeSelnoraET2014AMULTI.Result result = (DeSelnoraET2014AMULTI.Result) detail.getData(0, null, ctx);
        assertEquals("Isarradweg durch München", result.getItems(0).getTitle());

        // the title of a row opens its list
        rows.getChildAt(2).findViewById(R.id.holderMultiPinDatasTitle).performClick();
        // "Wandern" disappearing shows the overview is gone. Kaiserburg Nürnberg still being
        // visible shows the new list belongs to the clicked row.
        assertTrue(idleUntil(() -> !visibleTexts(root).contains("Wandern"), 5000));
        assertTrue(visibleTexts(root).contains("Kaiserburg Nürnberg"));
    }

    @Test
    public void withoutServerTheListStaysEmpty() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SourceManager.get(ctx).setTempSource(SourceActivity.KEY_TEMP_SOURCE,
                MultiQuerySourceBuilder.getSourceList("inspiration", null, ctx));
        // The server is stopped before the activity is built, so the list's first query already
        // fails.
        sServer.stop();
        try {
            SourceActivity activity = Robolectric.buildActivity(SourceActivity.class,
                    new Intent(ctx, SourceActivity.class).putExtra("key_title", "Inspiration")).setup().get();
            final RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.source_container)).getChildAt(0);
            // the loader row goes, no row comes
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 0, 10000));
        } finally {
            // A new server is assigned to the shared static field even when an assert above
            // throws, so the tests that follow are unaffected.
            sServer = StandInServer.start();
        }
    }
}
