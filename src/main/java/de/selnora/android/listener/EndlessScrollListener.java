package de.selnora.android.listener;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.selnora.android.adapters.ResultPageAdapter;

/**
 * Asks for the next page once the end of the list comes within visibleThreshold items.
 * current_temp_page counts requested pages; current_page counts pages that have arrived.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    static final String KEY_PREV_TOTAL = "key_prev_total";
    static final String KEY_FIRST_VISIBLE_ITEM = "key_first_visible_item";
    static final String KEY_VISIBLE_ITEM_COUNT = "key_visible_item_count";
    static final String KEY_TOTAL_ITEM_COUNT = "key_total_item_count";
    static final String KEY_CUR_PAGE = "key_cur_page";
    static final String KEY_CUR_PAGE_TEMP = "key_cur_page_temp";
    static final String KEY_LOADING = "key_loading";

    int previousTotal = 0; // The total number of items in the dataset after the last load
    boolean loading = true; // True if we are still waiting for the last set of data to load.
    int visibleThreshold = 3; // The minimum amount of items to have below your current scroll position before loading more.

    int firstVisibleItem, visibleItemCount, totalItemCount;
    int current_page = 0;
    int current_temp_page = 0;

    LinearLayoutManager mLinearLayoutManager;

    IEndlessScrollListener mCallback;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager,IEndlessScrollListener callback) {
        this.mLinearLayoutManager = linearLayoutManager;
        mCallback = callback;
    }

    /**
     * Expects a bundle written by onSaveInstanceState. Absent keys read as 0, and loading reads as
     * false. visibleThreshold is not saved and stays 3.
     */
    public EndlessScrollListener(Bundle savedInstanceState,LinearLayoutManager linearLayoutManager,
            IEndlessScrollListener callback) {
        this(linearLayoutManager, callback);
        previousTotal = savedInstanceState.getInt(KEY_PREV_TOTAL);
        firstVisibleItem = savedInstanceState.getInt(KEY_FIRST_VISIBLE_ITEM);
        visibleItemCount = savedInstanceState.getInt(KEY_VISIBLE_ITEM_COUNT);
        totalItemCount = savedInstanceState.getInt(KEY_TOTAL_ITEM_COUNT);
        current_page = savedInstanceState.getInt(KEY_CUR_PAGE);
        current_temp_page = savedInstanceState.getInt(KEY_CUR_PAGE_TEMP);
        loading = savedInstanceState.getBoolean(KEY_LOADING);
    }


    public void onSaveInstanceState(Bundle bundle){
        bundle.putInt(KEY_PREV_TOTAL, previousTotal);
        bundle.putInt(KEY_FIRST_VISIBLE_ITEM, firstVisibleItem);
        bundle.putInt(KEY_VISIBLE_ITEM_COUNT, visibleItemCount);
        bundle.putInt(KEY_TOTAL_ITEM_COUNT, totalItemCount);
        bundle.putInt(KEY_CUR_PAGE, current_page);
        bundle.putInt(KEY_CUR_PAGE_TEMP, current_temp_page);
        bundle.putBoolean(KEY_LOADING,loading);

    }

    /**
     * Returns to the constructor state, so the next growth of the item count is taken as the first
     * finished load.
     */
    public void reset(){
        previousTotal = 0; // The total number of items in the dataset after the last load
        loading = true; // True if we are still waiting for the last set of data to load.
        visibleThreshold = 3; // The minimum amount of items to have below your current scroll position before loading more.
        firstVisibleItem = visibleItemCount = totalItemCount =0;
        current_page = 0;
        current_temp_page = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // A load counts as done only when the item count has grown and the adapter shows no
        // loading footer. The adapter must be a ResultPageAdapter, or the cast throws.
        if (loading && (totalItemCount > previousTotal)) {
            // do not increment until list has loaded data passed to it
            // recyclerview must be refreshed before new data can be fetched, else you
            // end up fetching numerous pages worth of data
            if(!((ResultPageAdapter) recyclerView.getAdapter()).hasLoadingFooter()){
                loading = false;
                previousTotal = totalItemCount;
                current_page = current_temp_page;
            }
        }
        // Example: 20 items, 5 on screen, first visible 12: 20 - 5 = 15 <= 12 + 3, so the next
        // page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // if there are no more than visibleThreshold items listed below current position,
            // fetch more data and increment variable that indicates current page number
            // note: previousTotal *not* updated yet hence it prevents paging
            // while list is refreshing
            current_temp_page++;



            if (mCallback != null) {
                mCallback.onScrollUpdate(current_temp_page);
            }
            // Blocks further requests until the item count grows past previousTotal.
            loading = true;

        }
    }


    /**
     * Callback method to be invoked when the list is scrolled further to the bottom
     * and new page data should be fetched
     */
    public interface IEndlessScrollListener {

        void onScrollUpdate(int page);

    }
}
