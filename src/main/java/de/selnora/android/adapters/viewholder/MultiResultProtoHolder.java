/*
 * Renders a protocol MultiResult as a vertical list of titled groups. The MultiResult's Result
 * entries are taken in order, and each is paired by index with a title from the source's
 * additional data. Each pair is added to a nested SourceAdapter as a MultiResultsProtoSource that
 * also carries that Result's overall count.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiResultsProtoSource;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import java.util.List;

public class MultiResultProtoHolder extends BaseHolder {

    private RecyclerView mRecyclerView;

    public MultiResultProtoHolder(View itemView, SourceListener sl) {
        super(itemView, sl);

        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerMultiResult);
    }

    @Override
    public void bindView(BaseSource<?, ?> baseSource, ISourceQuery<?, ?> iSourceQuery, int pos, Context context) {
        final DeSelnoraET2014ALIGHTMULTI.MultiResult mr = (DeSelnoraET2014ALIGHTMULTI.MultiResult)baseSource.getData();
        final List<DeSelnoraET2014ALIGHTMULTI.Result> ps = mr.getResultsList();
        // Unchecked cast; the titles may be null or fewer than the results, and the loop below
        // handles both cases.
        final List<String> titles = (List<String>)baseSource.getAdditionalData();

        final LinearLayoutManager lm = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);

        final SourceAdapter sa = new SourceAdapter(mSourceListener, mRecyclerView, null);
        for(int i = 0; i < ps.size(); ++i) {
            // Missing titles become empty strings. For example, with 4 results and 1 title,
            // results 1 to 3 get "".
            final String title = (titles != null && i < titles.size()) ? titles.get(i) : "";
            // The overall count is passed on with each result because a single result may hold
            // only part of its matches.
            sa.addPreparedSource(new MultiResultsProtoSource(ps.get(i), title, ps.get(i).getOverallcount()), iSourceQuery);
        }

        mRecyclerView.setAdapter(sa);
    }
}
