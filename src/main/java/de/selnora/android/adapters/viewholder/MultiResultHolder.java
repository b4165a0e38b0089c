/*
 * Renders a MultiResult as a vertical list of titled groups. The result is converted to PinDatas
 * lists. Each group is then paired by index with a title from the source's additional data and
 * added to a nested SourceAdapter as a MultiPinDatasSource.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.et4.meta.MultiResult;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiPinDatasSource;

import java.util.List;

public class MultiResultHolder extends BaseHolder {

    private RecyclerView mRecyclerView;

    public MultiResultHolder(View itemView, SourceListener sl) {
        super(itemView, sl);

        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerMultiResult);
    }

    @Override
    public void bindView(BaseSource<?, ?> baseSource, ISourceQuery<?, ?> iSourceQuery, int pos, Context context) {
        final MultiResult mr = (MultiResult)baseSource.getData();
        // The conversion takes the context, and its list order fixes the order of the groups and
        // which title each one receives.
        final List<PinDatas> ps = mr.toPinDatas(context);
        // Unchecked cast; the titles list may be null or shorter than the groups.
        final List<String> titles = (List<String>)baseSource.getAdditionalData();

        final LinearLayoutManager lm = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);

        final SourceAdapter sa = new SourceAdapter(mSourceListener, mRecyclerView, null);
        for(int i = 0; i < ps.size(); ++i) {
            // Missing titles become empty strings. For example, with 3 groups and 2 titles, the
            // third group gets "".
            final String title = (titles != null && i < titles.size()) ? titles.get(i) : "";
            sa.addPreparedSource(new MultiPinDatasSource(ps.get(i), title), iSourceQuery);
        }

        // The adapter is built fresh on every bind and replaces whatever this list showed before.
        mRecyclerView.setAdapter(sa);
    }
}
