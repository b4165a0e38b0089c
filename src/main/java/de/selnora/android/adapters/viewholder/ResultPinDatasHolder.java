/*
 * Binds a row whose data is a PinDatas group by building a new SourceAdapter for the row's nested
 * RecyclerView. Each contained PinData is wrapped in a ResultPinDataListSource under the outer
 * row's query. Because a fresh adapter is built on every bind, the inner list shows only the
 * current row's items.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultPinDataListSource;

/**
 * Holder implementation for PinDatas sources
 * @see ResultPinDataListSource
 */
public class ResultPinDatasHolder extends BaseHolder {
    private RecyclerView mRecyclerView;

    public ResultPinDatasHolder(View itemView, SourceListener sourceListener) {
        super(itemView, sourceListener);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerResult);
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int position, Context context) {
        PinDatas item = (PinDatas) source.getData();
        // Passing the holder's listener routes clicks inside the inner list to the same listener
        // as the outer rows.
        SourceAdapter subAdapter = new SourceAdapter(mSourceListener, mRecyclerView, null);
        for (PinData pinData : item.getPinDatas()) {
            subAdapter.addPreparedSource(new ResultPinDataListSource(pinData), query);
        }
        mRecyclerView.setAdapter(subAdapter);
    }
}
