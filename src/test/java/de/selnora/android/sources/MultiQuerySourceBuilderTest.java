/*
 * Checks that the source list named "inspiration" builds a single multi-result query whose rows
 * each carry their own paged sub-query. It then checks that detail queries built over either kind
 * of query return only the one item at the asked position. The multi query's first page gives the
 * rows. The third row's sub-query is then paged, and detail titles are compared with the list
 * data.
 */
package de.selnora.android.sources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.selnora.android.AppTestBase;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MultiResultProtoDetailSourceQuery;
import de.selnora.android.sources.query.MultiResultProtoSourceQuery;
import de.selnora.android.sources.query.ResultProtoDetailSourceQuery;
import de.selnora.android.sources.query.ResultProtoSourceQuery;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The meta queries built from a source list file: one LIGHT_MULTI request, LIGHT pages, ET2014A details. */
@RunWith(RobolectricTestRunner.class)
public class MultiQuerySourceBuilderTest extends AppTestBase {

    @Test
    public void rowsPageByLimitAndDetailsPickRowAndPosition() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<ISourceQuery<?, ?>> sources = MultiQuerySourceBuilder.getSourceList("inspiration", null, ctx);
        assertEquals(1, sources.size());
        MultiResultProtoSourceQuery multi = (MultiResultProtoSourceQuery) sources.get(0);
        // Page 0 of the multi query holds one Result per row, and three rows are expected.
        DeSelnoraET2014ALIGHTMULTI.MultiResult rows = multi.getData(0, null, ctx);
        assertEquals(3, rows.getResultsCount());

        // the row's own query pages by offset = page * limit (5)
        ResultProtoSourceQuery castles = (ResultProtoSourceQuery) multi.getSubQueries().get(2);
        // With three items and a limit of five, page 0 holds all of them.
        DeSelnoraET2014ALIGHTMULTI.Result page0 = castles.getData(0, null, ctx);
        assertEquals(3, page0.getOverallcount());
        assertEquals(3, page0.getItemsCount());
        // Page 1 starts at offset 1 * 5 = 5, past the three items, so it comes back empty.
        assertEquals(0, castles.getData(1, null, ctx).getItemsCount());

        // a detail asks for the one item at the position, in the row's parameter only
        assertEquals(rows.getResults(2).getItems(1).getTitle(),
                new MultiResultProtoDetailSourceQuery(multi, 2).getData(1, null, ctx).getItems(0).getTitle());
        // For the plain row query, detail position 2 matches item 2 of page 0, so the position
        // counts within the row's own list.
        assertEquals(page0.getItems(2).getTitle(),
                new ResultProtoDetailSourceQuery(castles).getData(2, null, ctx).getItems(0).getTitle());
    }
}
