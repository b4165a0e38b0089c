/*
 * Shows a paged feed of content sources in a RecyclerView, using two parallel lists in which each
 * prepared source sits at the same index as the query that produced it. A scroll listener sums the
 * scroll offsets and, when the end of the content comes within a fixed distance of the viewport,
 * it increments the page. It then runs a SourceDataLoader over the first mInitSourceCount queries.
 * The loader's callbacks add a loading footer, append each result that has data, then remove the
 * footer and clear the loading flag so the next page can trigger. Paging state survives recreation
 * through onSaveInstanceState and the saved Bundle given to the constructor.
 */
package de.selnora.android.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.sources.SourceDataLoader;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.LoaderSource;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<BaseSource<?, ?>>          mPreparedSources;
    private List<ISourceQuery<?, ?>>        mSourceQueries;
    private String                          mAdditionalQuery;
    /**
     * Index of the LoaderSource footer in both lists, or -1 when no footer is shown.
     */
    private int                             mLoaderPosition;
    private SourceListener                  mSourceListener;
    private int                             mPage;
    /**
     * Sum of every dy the scroll listener receives, used as the current vertical offset; it is
     * restored from saved state and reset by clearItems.
     */
    private int                             mYScrolled;
    private int                             mXScrolled;
    /**
     * Number of leading queries rerun for each new page. It is -1 until the first scroll, when it
     * takes the query count at that moment.
     */
    private int                             mInitSourceCount;
    /**
     * Vertical scroll range when the last page load began. A new load needs the range to have
     * grown past this value, so a page that added nothing does not fire again.
     */
    private int                             mYRangeBeforeLoading;
    private int                             mXRangeBeforeLoading;
    private boolean                         loading;
    private int                             mRangeStartLoad;

    public SourceAdapter(SourceListener sourceListener, final RecyclerView recyclerView, Bundle savedInstanceState){
        mPreparedSources = new ArrayList<>();
        mSourceQueries = new ArrayList<>();
        mLoaderPosition = -1;
        mYScrolled = 0;
        mXScrolled = 0;
        mInitSourceCount = -1;
        // Distance in pixels before the end of the content at which the next page is requested.
        mRangeStartLoad = 500;
        mSourceListener = sourceListener;

        if(savedInstanceState != null) {

            mPage = savedInstanceState.getInt("page", 0);
            mYScrolled = savedInstanceState.getInt("YScrolled", 0);
            mXScrolled = savedInstanceState.getInt("XScrolled", 0);
            mInitSourceCount = savedInstanceState.getInt("initSourceCount", -1);
            mYRangeBeforeLoading = savedInstanceState.getInt("YRangeBeforeLoading", 0);
            mXRangeBeforeLoading = savedInstanceState.getInt("XRangeBeforeLoading", 0);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dx != 0 || dy != 0){

                    mYScrolled += dy;
                    mXScrolled += dx;
                    mInitSourceCount = mInitSourceCount == -1 ? mSourceQueries.size() : mInitSourceCount;

                    // load the next page once the scroll position gets close to the end of the content
                    if(!loading && ((dy > 0 && mYRangeBeforeLoading < recyclerView.computeVerticalScrollRange() && recyclerView.computeVerticalScrollRange() - mYScrolled <= recyclerView.computeVerticalScrollExtent() + mRangeStartLoad)
                            || (dx > 0 && mXRangeBeforeLoading < recyclerView.computeHorizontalScrollRange() && recyclerView.computeHorizontalScrollRange() - mXScrolled <= recyclerView.computeHorizontalScrollExtent() + mRangeStartLoad))) {

                        // Example: with a vertical range of 3000, mYScrolled at 2200 and an extent
                        // of 400, 3000 - 2200 = 800 is no more than 400 + 500, so scrolling down
                        // starts the next page.
                        mPage ++;
                        mYRangeBeforeLoading = recyclerView.computeVerticalScrollRange();
                        mXRangeBeforeLoading = recyclerView.computeHorizontalScrollRange();
                        // loading stays true until the loader's onPostExecute, which blocks
                        // further triggers meanwhile.
                        loading = true;

                        // Posting runs the load after the scroll callback returns, so the footer
                        // insertion made when the loader starts is not notified from inside the
                        // callback.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {

                                Utils.printDebugMessage(SourceAdapter.class.getSimpleName(), "OnLoadMore - page " + mPage);

                                // The array is sized by mInitSourceCount, which
                                // refreshPreparedSource lowers when it removes one of those
                                // leading queries, so the copy stays within the list.
                                ISourceQuery<?, ?>[] preparedLoaders = new ISourceQuery[mInitSourceCount];

                                for(int i = 0 ; i < preparedLoaders.length ; i++){
                                    preparedLoaders[i] = mSourceQueries.get(i);
                                }

                                // mDataListener is an instance field initialised before any
                                // constructor body runs, so it is already set when this posted
                                // task executes.
                                new SourceDataLoader(mDataListener, mPage, null, mAdditionalQuery, recyclerView.getContext()).execute(preparedLoaders);
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The first prepared source whose view type matches creates the holder; if none matches,
        // null is returned.
        for(BaseSource<?, ?> item : mPreparedSources){
            if(item.getViewType() == viewType){
                return item.getViewHolder(parent, parent.getContext(), mSourceListener);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        // Source and query are read at the same position, which relies on every method changing
        // both lists together.
        holder.bindView(mPreparedSources.get(position), mSourceQueries.get(position), position, holder.itemView.getContext());
    }

    @Override
    public int getItemCount() {
        return mPreparedSources.size();
    }

    @Override
    public int getItemViewType(int pos) {
        return mPreparedSources.get(pos).getViewType();
    }

    public void setAdditionalQuery(String query){
        mAdditionalQuery = query;
    }

    public String getAdditionalQuery(){
        return mAdditionalQuery;
    }

    public boolean hasItemsToDisplay(){

        for(BaseSource<?, ?> base : mPreparedSources) {
            if(base.hasItems())
                return true;
        }

        return false;
    }

    public void onSaveInstanceState(Bundle out){

        out.putInt("page", mPage);
        out.putInt("YScrolled", mYScrolled);
        out.putInt("XScrolled", mXScrolled);
        out.putInt("initSourceCount", mInitSourceCount);
        out.putInt("YRangeBeforeLoading", mYRangeBeforeLoading);
        out.putInt("XRangeBeforeLoading", mXRangeBeforeLoading);

        // Each source saves into its own Bundle, stored under "pos_" followed by its index.
        for(int i = 0 ; i < mPreparedSources.size() ; i ++){
            Bundle sourceInstanceState = new Bundle();
            mPreparedSources.get(i).onSaveInstanceState(sourceInstanceState);
            out.putBundle("pos_" + i, sourceInstanceState);
        }
    }

    public void addPreparedSource(BaseSource<?,?> source, ISourceQuery<?, ?> query){

        mPreparedSources.add(source);
        mSourceQueries.add(query);

        notifyItemInserted(mPreparedSources.size() - 1);
    }

    public void addPreparedSources(List<BaseSource<?, ?>> sources, List<ISourceQuery<?, ?>> loaders){
        mPreparedSources.addAll(sources);
        mSourceQueries.addAll(loaders);

        // The start index is the old size; for example, 3 existing items plus 2 added notifies
        // positions 3 and 4.
        notifyItemRangeInserted(mPreparedSources.size() - sources.size(), sources.size());
    }

    public void refreshPreparedSource(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int positionToAdd){

        // The query identifies the row; indexOf compares with equals, so the first equal query
        // wins.
        int sIndex = mSourceQueries.indexOf(query);

        if(sIndex != -1) {

            mPreparedSources.remove(sIndex);

            // A refreshed source with data replaces the old one in place; without data, its row
            // and its query are both dropped.
            if(source.getData() != null){
                mPreparedSources.add(sIndex, source);
                notifyItemChanged(sIndex);
            } else {
                mSourceQueries.remove(sIndex);
                // The paged-query count and the footer index are lowered so they keep pointing at
                // the same entries after the list shrinks.
                if(sIndex < mInitSourceCount)
                    mInitSourceCount--;
                if(hasLoadingFooter())
                    mLoaderPosition--;
                notifyItemRemoved(sIndex);
            }
        } else if (positionToAdd != -1 && source.getData() != null) {

            mPreparedSources.add(positionToAdd, source);
            mSourceQueries.add(positionToAdd, query);

            if(hasLoadingFooter())
                mLoaderPosition++;
            notifyItemInserted(positionToAdd);
        }
    }

    public void addLoader(){

        // With no footer (-1) or a footer before the end, removeLoader runs first and does nothing
        // for -1; the footer is then appended. A footer already at the end is left as it is.
        if(mLoaderPosition < mPreparedSources.size()){
            removeLoader();
        }else if(mLoaderPosition == mPreparedSources.size()){
            return;
        }

        mLoaderPosition = mPreparedSources.size();
        // The footer pairs a LoaderSource with a null query so the two lists keep equal length.
        mPreparedSources.add(mLoaderPosition, new LoaderSource(null));
        mSourceQueries.add(mLoaderPosition, null);
        notifyItemInserted(mLoaderPosition);
    }

    public void removeLoader(){

        if (mLoaderPosition != -1) {
            mPreparedSources.remove(mLoaderPosition);
            mSourceQueries.remove(mLoaderPosition);

            notifyItemRemoved(mLoaderPosition);
            mLoaderPosition = -1;
        }
    }

    public boolean hasLoadingFooter(){
        return mLoaderPosition != -1;
    }

    public void clearItems(){
        mSourceQueries.clear();
        mPreparedSources.clear();

        // Paging and scroll tracking are reset, so the next scroll starts again from page 0 and
        // captures mInitSourceCount anew.
        mInitSourceCount = -1;
        mPage = 0;
        mYScrolled = 0;
        mXScrolled = 0;
        mYRangeBeforeLoading = 0;
        mXRangeBeforeLoading = 0;

        notifyDataSetChanged();
    }

    private SourceDataLoader.ISourceDataListener mDataListener = new SourceDataLoader.ISourceDataListener() {
        @Override
        public void onPreExecute() {
            addLoader();
        }

        @Override
        public void onTimeExceeded() {
        }

        @Override
        public void onProgressUpdate(SourceDataLoader.DataLoaderUpdate update) {

            // Results without data are skipped, so a page adds, and reports to the listener, only
            // sources that have something to show.
            if(update.getSource().getData() != null){
                addPreparedSource(update.getSource(), update.getQuery());

                if(mSourceListener != null)
                    mSourceListener.onSourceAdded(update.getSource(), update.getQuery());
            }
        }

        @Override
        public void onPostExecute() {
            removeLoader();
            // Clearing the flag lets the scroll listener start the next page.
            loading = false;
        }
    };
}
