/*
 * Renders a list of MerklistData entries in a single RecyclerView. Each entry with a PinData
 * becomes a ResultPinDataListSource, and every other entry becomes an ItemProtoListSource built
 * from its item. The entries are added in list order to a SourceAdapter that is created anew on
 * every bind.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ItemProtoListSource;
import de.selnora.android.sources.source.ResultPinDataListSource;

import java.util.List;

public class ResultMerklistDatasHolder extends BaseHolder{

    private RecyclerView mRecyclerView;

    public ResultMerklistDatasHolder(View itemView, SourceListener sl) {
        super(itemView, sl);

        mRecyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerResult);
    }

    @Override
    public void bindView(BaseSource<?, ?> baseSource, ISourceQuery<?, ?> iSourceQuery, int pos, Context context) {
        // Unchecked cast; the source's data must be a List of MerklistData, and a null list would
        // fail in the loop.
        final List<MerklistData> ps = (List<MerklistData>)baseSource.getData();

        final SourceAdapter sa = new SourceAdapter(mSourceListener, mRecyclerView, null);
        for(final MerklistData md : ps) {
            // A PinData takes precedence; getItem is only used for entries that have no PinData.
            if(md.getPinData() != null) {
                sa.addPreparedSource(new ResultPinDataListSource(md.getPinData()), iSourceQuery);
            } else {
                // Each item source gets the full list size and this holder's position, not its
                // index within the list.
                sa.addPreparedSource(new ItemProtoListSource(md.getItem(), ps.size(), pos), iSourceQuery);
            }
        }

        mRecyclerView.setAdapter(sa);
    }
}
