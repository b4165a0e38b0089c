/*
 * Binds a row holding a protobuf Result by filling the row's nested RecyclerView with one
 * ItemLightProtoListSource per contained item. A new SourceAdapter is built on every bind, so
 * items from an earlier row never remain.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ItemLightProtoListSource;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

/**
 * Holder implementation for protobuff sources
 * @see ItemLightProtoListSource
 */
public class ResultProtoHolder extends BaseHolder {
    private RecyclerView mRecyclerView;

    public ResultProtoHolder(View itemView, SourceListener sourceListener) {
        super(itemView, sourceListener);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerResult);
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> query, final int position, Context context) {
        DeSelnoraET2014ALIGHTMULTI.Result result = (DeSelnoraET2014ALIGHTMULTI.Result) source.getData();
        SourceAdapter subAdapter = new SourceAdapter(mSourceListener, mRecyclerView, null);
        for (final DeSelnoraET2014ALIGHTMULTI.Item item : result.getItemsList()) {
            // Each inner source is given the result's overall count and the outer row position, so
            // every item carries the context of the row it belongs to.
            subAdapter.addPreparedSource(new ItemLightProtoListSource(item, result.getOverallcount(), position), query);
        }
        mRecyclerView.setAdapter(subAdapter);
    }
}
