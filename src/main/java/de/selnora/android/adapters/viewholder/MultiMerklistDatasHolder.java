/*
 * Binds one row for a list of MerklistData: a clickable title, a "more" label and a horizontal
 * nested RecyclerView. On each bind the row gets a new layout manager and, when the list is not
 * empty, a new SourceAdapter with one source per entry. The title view holds the tags for the
 * SourceListener. The source's data must be a List of MerklistData, and its additional data must
 * be a String title.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiItemSource;
import de.selnora.android.sources.source.MultiPinDataSource;

import java.util.List;

public class MultiMerklistDatasHolder extends BaseHolder {
    private RecyclerView mRecyclerViewRow;
    private TextView mTxtTitle, mTxtMore;
    private View mHolderTitle;

    public MultiMerklistDatasHolder(View itemView, SourceListener listener) {
        super(itemView, listener);

        mRecyclerViewRow = itemView.findViewById(R.id.recyclerMultiPinDatas);
        mTxtTitle = itemView.findViewById(R.id.txtMultiPinDatasTitle);
        mTxtMore = itemView.findViewById(R.id.txtMultiPinDatasMore);
        mHolderTitle = itemView.findViewById(R.id.holderMultiPinDatasTitle);

        // Only the title area is clickable; taps on the nested items go through the inner adapter,
        // which gets the same listener.
        mHolderTitle.setOnClickListener(listener);
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, Context ctx) {
        // Unchecked cast; the list is assumed non-null, since size() is called on it below.
        List<MerklistData> datas = (List<MerklistData>) source.getData();

        // A new horizontal layout manager is set on every bind and replaces the recycled one.
        LinearLayoutManager lm = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewRow.setLayoutManager(lm);
        mRecyclerViewRow.setHorizontalScrollBarEnabled(false);
        mRecyclerViewRow.setHasFixedSize(true);
        mRecyclerViewRow.setItemViewCacheSize(10);

        mTxtTitle.setText((String) source.getAdditionalData());

        mHolderTitle.setTag(R.integer.source_listener_key_pos, pos);
        mHolderTitle.setTag(R.integer.source_listener_key_source, source);
        mHolderTitle.setTag(R.integer.source_listener_key_source_query, query);
        // The row-position tag gets the same value as pos, since this holder takes no separate row
        // index.
        mHolderTitle.setTag(R.integer.source_listener_key_row_pos, pos);

        // An empty list hides the nested row and leaves the title and the "more" label visible.
        mRecyclerViewRow.setVisibility(datas.size() == 0 ? View.GONE : View.VISIBLE);

        // Example: with a configured count of 5 and 8 entries, the label shows the count text with
        // 3; with 5 or fewer, it keeps the plain "more" text set just before.
        int moreCount = ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row);
        mTxtMore.setText(R.string.multiple_query_btn_more);
        if (datas.size() > 0) {
            if (datas.size() > moreCount) {
                mTxtMore.setText(ctx.getString(R.string.multiple_query_btn_more_count, datas.size() - moreCount));
            }

            // A fresh adapter is built on every non-empty bind with the holder's own listener;
            // when the list is empty, no adapter is set and the hidden recycler keeps its old one.
            SourceAdapter adapter = new SourceAdapter(mSourceListener, mRecyclerViewRow, null);

            for (MerklistData data : datas) {
                // entries with pin data get a pin source, all others an item source
                adapter.addPreparedSource(
                        data.getPinData() != null ?
                        new MultiPinDataSource(data.getPinData()) :
                        new MultiItemSource(data.getItem(), datas.size(), 0), query);
            }
            // The adapter is set only after all sources are added.
            mRecyclerViewRow.setAdapter(adapter);
        }
    }
}
