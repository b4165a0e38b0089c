/*
 * Renders a PinDatas group as a titled horizontal strip. The title header is tagged for the shared
 * listener, and a nested SourceAdapter holds one MultiPinDataSource per PinData. The layout
 * manager and adapter are created anew on every bind, so nothing from a previous item's strip is
 * reused.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiPinDataSource;

public class MultiPinDatasHolder extends BaseHolder {

    private RecyclerView mRecyclerViewRow;
    private TextView mTxtTitle, mTxtMore;
    private View mHolderTitle;

    public MultiPinDatasHolder(View itemView, SourceListener sl) {
        super(itemView, sl);
        mRecyclerViewRow = (RecyclerView) itemView.findViewById(R.id.recyclerMultiPinDatas);
        mTxtTitle = (TextView)itemView.findViewById(R.id.txtMultiPinDatasTitle);
        mTxtMore = (TextView)itemView.findViewById(R.id.txtMultiPinDatasMore);
        mHolderTitle = itemView.findViewById(R.id.holderMultiPinDatasTitle);
        // Only the title header is clickable here; taps on the strip's items are handled by the
        // nested adapter's own holders.
        mHolderTitle.setOnClickListener(sl);
    }

    @Override
    public void bindView(BaseSource<?, ?> baseSource, ISourceQuery<?, ?> iSourceQuery, int pos, Context context) {
        final PinDatas pds = (PinDatas)baseSource.getData();
        // A new horizontal manager is attached on each bind, replacing the one from the previous
        // item.
        final LinearLayoutManager lm = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewRow.setLayoutManager(lm);
        mRecyclerViewRow.setHorizontalScrollBarEnabled(false);
        mRecyclerViewRow.setHasFixedSize(true);
        // Keeps up to 10 off-screen item views ready for reuse while the strip scrolls sideways.
        mRecyclerViewRow.setItemViewCacheSize(10);

        //title
        mTxtTitle.setText((String) baseSource.getAdditionalData());

        //add listener
        mHolderTitle.setTag(R.integer.source_listener_key_pos, pos);
        mHolderTitle.setTag(R.integer.source_listener_key_source, baseSource);
        mHolderTitle.setTag(R.integer.source_listener_key_source_query, iSourceQuery);
        // The row position is reset to this row's own index rather than kept from an earlier row.
        mHolderTitle.setTag(R.integer.source_listener_key_row_pos, pos);//new => reset row pos

        //create adapter
        mRecyclerViewRow.setVisibility(pds.getCount() == 0 ? View.GONE : View.VISIBLE);
        // moreCount is how many items the row counts as shown. For example, with 14 items and
        // moreCount 10, the label gets the count variant with 4.
        final int moreCount = context.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row);
        // The plain label is restored first, so a recycled row does not keep the previous item's
        // count.
        mTxtMore.setText(R.string.multiple_query_btn_more);
        // With no items the strip is hidden and no new adapter is attached.
        if(pds.getCount() > 0) {
            if(pds.getCount() > moreCount) {
                mTxtMore.setText(context.getString(R.string.multiple_query_btn_more_count, pds.getCount() - moreCount));
            }
            final SourceAdapter sa = new SourceAdapter(mSourceListener, mRecyclerViewRow, null);
            for(PinData pd : pds.getPinDatas()){
                // Each PinData is wrapped on its own so the nested adapter renders it as a single
                // card.
                sa.addPreparedSource(new MultiPinDataSource(pd), iSourceQuery);
            }
            mRecyclerViewRow.setAdapter(sa);
        }
    }
}
