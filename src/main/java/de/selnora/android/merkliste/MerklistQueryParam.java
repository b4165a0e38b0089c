/*
 * Wraps a set of saved-list categories as a paged multi-query source. loadData starts an inner
 * AsyncTask that asks MerklistManager for pin data on a worker thread and reports start and end
 * through the IMultiParamCallback on the UI thread. The running task is kept in a field so
 * cancelLoad can stop it, and the task clears that field when it finishes. Before a result screen
 * or item row opens, a hidden saved-list filter is pushed into FilterManager.
 */
package de.selnora.android.merkliste;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.ResultActivity;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.sources.IMultiParam;
import de.selnora.android.sources.IMultiParamCallback;
import de.selnora.android.sources.IMultiParamMoreAction;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.LargeBundleHelper;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class MerklistQueryParam implements IMultiParam, IMultiParamMoreAction {
    
    /**
     * Null means no category restriction and makes the task load all pins; a non-null set, even an
     * empty one, goes to the category query instead.
     */
    public Set<MerklistCategory> mCategory;
    
    @JsonIgnore
    public static final Parcelable.Creator<MerklistQueryParam> CREATOR = new Parcelable.Creator<MerklistQueryParam>() {
        @Override
        public MerklistQueryParam[] newArray(int size) {
            return new MerklistQueryParam[size];
        }
        
        @Override
        public MerklistQueryParam createFromParcel(Parcel source) {
            return new MerklistQueryParam(source);
        }
    };
    
    /**
     * Reads the count written by writeToParcel, then that many categories. A count of 0 yields an
     * empty set, so a null set written as 0 comes back non-null and afterwards takes the category
     * branch in doInBackground.
     */
    public MerklistQueryParam(Parcel parc) {
        int arraySize = parc.readInt();
        if (arraySize > 0) {
            MerklistCategory[] cats = new MerklistCategory[arraySize];
            parc.readTypedArray(cats, MerklistCategory.CREATOR);
            this.mCategory = new HashSet<MerklistCategory>();
            Collections.addAll(mCategory, cats);
        } else {
            mCategory = new HashSet<MerklistCategory>();
        }
    }
    
    
    public MerklistQueryParam(Set<MerklistCategory> cat) {
        super();
        this.mCategory = cat;
    }
    
    private MerklistQuery mMerklistExecutor;
    
    @Override
    public void loadData(IMultiParamCallback cb, int index, int pageIndex, int pageSize, Context ctx) {
        this.mMerklistExecutor = new MerklistQuery(cb, index, pageIndex, pageSize, ctx);
        
        this.mMerklistExecutor.executeTask();
    }
    
    @Override
    public void cancelLoad() {
        // There is nothing to cancel if loadData was never called or onPostExecute has already
        // cleared the field; cancel(true) may interrupt the worker thread.
        if (this.mMerklistExecutor != null && !this.mMerklistExecutor.isCancelled())
            this.mMerklistExecutor.cancel(true);
    }
    
    @Override
    public String getQuery() {
        return null;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size goes first so the reader knows how many entries follow; the array is written
        // only when the size is positive, which matches the reader skipping it for 0.
        dest.writeInt(mCategory != null ? mCategory.size() : 0);
        if (mCategory != null && !mCategory.isEmpty())
            dest.writeTypedArray(mCategory.toArray(new MerklistCategory[mCategory.size()]), flags);
    }
    
    class MerklistQuery extends AsyncTask<Void, Void, PinDatas> {
        
        private IMultiParamCallback mCallback;
        private int                 mIndex;
        private int                 mPageIndex;
        private int                 mPageSize;
        private Context             mCtx;
        
        public MerklistQuery(IMultiParamCallback callback, int index, int pageIndex, int pageSize, Context ctx) {
            this.mCallback = callback;
            this.mIndex = index;
            this.mPageIndex = pageIndex;
            this.mPageSize = pageSize;
            this.mCtx = ctx;
        }
        
        public void executeTask() {
            // From API 11 on, tasks run on the shared thread pool so several loads can proceed in
            // parallel; older versions use plain execute.
            if (android.os.Build.VERSION.SDK_INT >= 11)
                this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                this.execute();
            
        }
        
        @Override
        public void onPreExecute() {
            if (mCallback != null) {
                mCallback.loadStart(mIndex);
            }
        }
        
        @Override
        protected PinDatas doInBackground(Void... params) {
            // Only pageSize is handed to MerklistManager; the null check on mCategory chooses
            // between the unfiltered load and the category-filtered load.
            return mCategory == null ? MerklistManager.getInstance(mCtx).getPinDatas(this.mPageSize, false) : MerklistManager.getInstance(mCtx).getPinDatas(mCategory, this.mPageSize);
        }
        
        @Override
        public void onPostExecute(PinDatas result) {
            if (mCallback != null) {
                // The callback gets the same index the load started with, so it can match the
                // result to its row; the third argument is always null here.
                mCallback.loadEnd(result, mIndex, null);
            }
            mMerklistExecutor = null;
        }
    }
    
    @Override
    public Intent doMoreRow(PinDatas datas, MultiQueryParam param, Context ctx) {
        // Hier wird die Suchdarstellung mit diesen Daten aufgerufen werden.
        // Initialisierung Filter
        FilterManager.get().addFilter(new HiddenSearch("", EnumSet.of(MainCategories.Merkliste), QueryType.DEFAULT));
        FilterManager.get().setFilter(ctx);
        
        Intent i = new Intent(ctx, ResultActivity.class);
        if (mCategory != null)
            MerklistManager.getInstance(ctx).setFilter(mCategory);
        // The pin list and total count go into a Bundle stored in LargeBundleHelper, not into the
        // Intent's extras, so the returned Intent carries no data itself.
        final Bundle datasBundle = new Bundle();
        datasBundle.putParcelableArrayList("key_pin_datas", datas.getPinDatas());
        datasBundle.putInt("key_count_all", datas.getCount());
        LargeBundleHelper.getHelper().set(datasBundle);
        return i;
    }

	@Override
	public void beforeIntentForItemRowStart(Intent intent, Context ctx) {
		// wenn ein intent gesetzt ist, dann muss der Filter behandelt werden
		if(intent != null){
	        // Applies the same hidden saved-list filter as doMoreRow and adds the set_pin_filter
	        // extra; a null intent leaves FilterManager untouched.
	        FilterManager.get().addFilter(new HiddenSearch("", EnumSet.of(MainCategories.Merkliste), QueryType.DEFAULT));
	        FilterManager.get().setFilter(ctx);
	        intent.putExtra("set_pin_filter", true);
		}
	}
	
    

}
