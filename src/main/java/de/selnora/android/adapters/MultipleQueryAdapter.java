/*
 * Shows a vertical list of query rows, each holding a horizontal list of pins, and loads each
 * row's pins the first time that row is bound. Rows come from a MultiQueryParam list, and loaded
 * results are kept in a SparseArray keyed by row position, so a row with no entry has not finished
 * loading. Binding an unloaded row hides it and calls loadData with this adapter as the callback.
 * loadStart and loadEnd then report progress to the IMultiQueryCallback, store the result and
 * rebind the row. Clicks on a row's header, more and buy buttons, and on items inside a row, all
 * reach that same callback, and rows and results can be saved to and restored from a Bundle.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.IMultiParamCallback;
import de.selnora.android.sources.MultiQueryParam;

import java.util.ArrayList;
import java.util.List;

public class MultipleQueryAdapter extends RecyclerView.Adapter<MultipleQueryAdapter.ViewHolder> implements
        IMultiParamCallback,
        MultipleQueryRowAdapter.IMultiQueryRowCallback {

    /**
     * Bundle keys shared by onSaveInstanceState and the Bundle constructor; renaming one without
     * the other loses the saved state on restore.
     */
    static final String KEY_ROWS = "key_rows";
    static final String KEY_DATAS = "key_datas";

    /**
     * Loaded result per row position, where the key equals the index into mRows; hasItems skips
     * null values, which loadEnd can store when a load ends without data.
     */
    SparseArray<PinDatas> mDatas;
    List<MultiQueryParam> mRows;
    IMultiQueryCallback mCallback;
    /**
     * Set only when row 0 starts loading.
     */
    long timeStart;
    Context mCtx;

    /**
     * The rows are copied so later changes to the caller's list cannot shift positions; the size
     * passed to the SparseArray is only its initial capacity.
     */
    public MultipleQueryAdapter(List<MultiQueryParam> content, IMultiQueryCallback callback, Context ctx) {
        mRows = new ArrayList<>(content);
        mDatas = new SparseArray<PinDatas>(content.size());
        mCallback = callback;
        mCtx = ctx;
    }

    /**
     * Restores what onSaveInstanceState wrote; rows that already have results are bound directly
     * and are not loaded again.
     */
    public MultipleQueryAdapter(Bundle savedInstanceState, IMultiQueryCallback callback, Context ctx) {
        mRows = savedInstanceState.getParcelableArrayList(KEY_ROWS);
        mDatas = savedInstanceState.getSparseParcelableArray(KEY_DATAS);
        mCallback = callback;
        mCtx = ctx;
    }

    /**
     * One listener serves every row; it reads the row position from the view tag, so the tags must
     * be rewritten on each bind because holders are recycled across positions.
     */
    private View.OnClickListener mOnRowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mCallback != null) {
                int pos = (int) view.getTag();
                // The header and the more button both open the whole row, while the buy button
                // goes to a separate callback whose last two arguments are in the reverse order.
                if (view.getId() == R.id.btnMulitpleQueryMore || view.getId() == R.id.holderMultipleQueryRowHeader) {
                    mCallback.onRowClicked(pos, mRows.get(pos), mDatas.get(pos));
                } else if (view.getId() == R.id.btnMulitpleQueryBuy) {
                    mCallback.onRowButtonClicked(pos, mDatas.get(pos), mRows.get(pos));
                }
            }
        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_query_row, parent, false);
        return new ViewHolder(view, mOnRowClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each bind gives the inner list a new horizontal layout manager, so a recycled holder
        // starts with fresh layout state.
        LinearLayoutManager llm = new LinearLayoutManager(viewHolder.mRecyclerViewRow.getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewHolder.mRecyclerViewRow.setLayoutManager(llm);
        viewHolder.mRecyclerViewRow.setHorizontalScrollBarEnabled(false);
        viewHolder.mRecyclerViewRow.setHasFixedSize(true);
        viewHolder.mRecyclerViewRow.setItemViewCacheSize(10);
        viewHolder.mBtnMoreRow.setText(R.string.multiple_query_btn_more);

        // The position tags are set before any data is bound, so a recycled holder never reports
        // the row it showed before.
        viewHolder.mHolder.setTag(position);
        viewHolder.mBtnMoreRow.setTag(position);
        viewHolder.mBtnBuy.setTag(position);
        MultiQueryParam item = mRows.get(position);
        viewHolder.mTxtTitleRow.setText(item.getTitle(viewHolder.mRecyclerViewRow.getContext()));
        viewHolder.mTxtNoItemRow.setText(item.getNoItemText());
        PinDatas datas = mDatas.get(position);
        // With no result yet, the whole row stays hidden and the first page is requested, from
        // offset 0 with the count from the integer resource. loadEnd then stores the result and
        // calls notifyItemChanged, which rebinds the row into the else branch.
        if (datas == null) {
            viewHolder.mProgress.setVisibility(View.GONE);
            viewHolder.mRecyclerViewRow.setVisibility(View.GONE);
            viewHolder.mTxtNoItemRow.setVisibility(View.GONE);
            viewHolder.mHolder.setVisibility(View.GONE);
            viewHolder.itemView.setVisibility(View.GONE);
            item.loadData(this, position, 0, mCtx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row), viewHolder.mTxtTitleRow.getContext());
        } else {
            viewHolder.mProgress.setVisibility(View.GONE);
            viewHolder.mRecyclerViewRow.setVisibility(datas.getCount() == 0 ? View.GONE : View.VISIBLE);
            // An empty result shows the row only when the param asks for a no-items text; for
            // example, a count of 0 with showNoItemsText true shows the header and that text but
            // hides the inner list.
            viewHolder.itemView.setVisibility(datas.getCount() == 0 && !item.showNoItemsText() ? View.GONE : View.VISIBLE);
            viewHolder.mHolder.setVisibility(datas.getCount() == 0 && !item.showNoItemsText() ? View.GONE : View.VISIBLE);
            viewHolder.mTxtNoItemRow.setVisibility(datas.getCount() == 0 && item.showNoItemsText() ? View.VISIBLE : View.GONE);
            if (datas.getCount() > 0) {
                // Above 15 items, the more button shows how many items lie beyond the row; for
                // example, 40 items with a row-count resource of 10 gives 30.
                if (datas.getCount() > 15) {
                    viewHolder.mBtnMoreRow.setText(viewHolder.mBtnMoreRow.getContext().getString(R.string.multiple_query_btn_more_count, datas.getCount() - mCtx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row)));
                }
                // The callback may supply its own row adapter, otherwise a default one is built;
                // in both cases this adapter receives item clicks through onItemRowClicked.
                MultipleQueryRowAdapter adapter = (mCallback != null) ? mCallback.getAdapter(datas.getPinDatas(), position, this) : new MultipleQueryRowAdapter(datas.getPinDatas(), position, this, mCtx);
                viewHolder.mRecyclerViewRow.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mRows == null) ? 0 : mRows.size();
    }

    @Override
    public void loadStart(int rowPos) {
        if (rowPos == 0) {
            timeStart = System.currentTimeMillis();
        }
        if (mCallback != null)
            mCallback.onLoadStart(hasItems());
    }

    @Override
    public void loadEnd(PinDatas datas, int rowPos, Throwable throwable) {
        mDatas.put(rowPos, datas);
        if (mDatas.size() == getItemCount() && mCallback != null) {
            mCallback.onNoItemsInAnyRow(hasItems());

        } else if (mCallback != null) {
            mCallback.onLoadStart(hasItems());
        }
        notifyItemChanged(rowPos);
    }

    @Override
    public void onItemRowClicked(int rowPos, int itemPos, List<PinData> datas) {
        // Adds the row's total loaded count and its param to the click, so an entry for rowPos
        // must exist in mDatas.
        if (mCallback != null)
            mCallback.onRowItemClicked(rowPos, itemPos, datas, mDatas.get(rowPos).getCount(), mRows.get(rowPos));
    }

    /**
     * Drops every result, so each row hides and loads again when it is next bound; the callback is
     * told true before any load has finished.
     */
    public void notifyReset() {
        mDatas.clear();
        if (mCallback != null)
            mCallback.onNoItemsInAnyRow(true);
        notifyDataSetChanged();
    }

    /**
     * Forgets one row's result, so its rebind hides the row and requests its data again.
     */
    public void removeDataWithKey(int rowPos) {
        if (mDatas != null) {
            mDatas.remove(rowPos);
            notifyItemChanged(rowPos);
        }
    }

    /**
     * The rows are put into a fresh ArrayList, or an empty one when null, because
     * putParcelableArrayList takes an ArrayList.
     */
    public void onSaveInstanceState(Bundle out) {
        out.putParcelableArrayList(KEY_ROWS, mRows == null ? new ArrayList<MultiQueryParam>() : new ArrayList<>(mRows));
        out.putSparseParcelableArray(KEY_DATAS, mDatas);

    }

    /**
     * Empties both collections, so getItemCount returns 0 afterwards.
     */
    public void onDestroy() {
        mDatas.clear();
        mRows.clear();
    }

    /**
     * True as soon as one stored result has a positive count; an empty map, or a map whose values
     * are all null or empty, gives false.
     */
    private boolean hasItems() {
        if (mDatas.size() != 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.valueAt(i) != null)
                    if (mDatas.valueAt(i).getCount() > 0)
                        return true;
            }
            return false;
        } else return false;
    }

    /**
     * One listener is attached to the header, the more button and the buy button, and it tells
     * them apart by view id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView mRecyclerViewRow;
        public TextView mTxtTitleRow;
        public Button mBtnMoreRow;
        public Button mBtnBuy;
        public ProgressBar mProgress;
        public View mHolder;
        public TextView mTxtNoItemRow;

        public ViewHolder(View v, View.OnClickListener onRowClickATL) {
            super(v);
            mRecyclerViewRow = (RecyclerView) v.findViewById(R.id.recyclerMulitpleQueryRow);
            mTxtTitleRow = (TextView) v.findViewById(R.id.txtMulitpleQueryTitle);
            mTxtNoItemRow = (TextView) v.findViewById(R.id.txtMultipleQueryNoItems);
            mBtnMoreRow = (Button) v.findViewById(R.id.btnMulitpleQueryMore);
            mBtnBuy = (Button) v.findViewById(R.id.btnMulitpleQueryBuy);
            mProgress = (ProgressBar) v.findViewById(R.id.prgBarMultipleQuery);
            mHolder = v.findViewById(R.id.holderMultipleQueryRowHeader);

            mBtnMoreRow.setOnClickListener(onRowClickATL);
            mBtnBuy.setOnClickListener(onRowClickATL);
            mHolder.setOnClickListener(onRowClickATL);
        }
    }

    /**
     * getAdapter lets the host build the inner adapter for each row; the other methods receive row
     * clicks, item clicks and load progress.
     */
    public interface IMultiQueryCallback {
        MultipleQueryRowAdapter getAdapter(List<PinData> items, int pos, MultipleQueryRowAdapter.IMultiQueryRowCallback callback);

        void onRowClicked(int rowPos, MultiQueryParam param, PinDatas datas);

        void onRowButtonClicked(int rowPos, PinDatas datas, MultiQueryParam param);

        void onNoItemsInAnyRow(boolean hasItems);

        void onRowItemClicked(int rowPos, int itemPos, List<PinData> items, int allItemsCount, MultiQueryParam param);

        void onLoadStart(boolean hasItems);
    }

}
