/*
 * Runs a batch of source queries one after another on a background thread. Each result is restored
 * from a saved Bundle when possible, and otherwise fetched with the loader's index, extra query
 * and context. Each result is published as a DataLoaderUpdate and reaches the listener on the main
 * thread, between onPreExecute and onPostExecute. A timer warns the listener when a result is more
 * than five seconds late.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.Utils;

public class SourceDataLoader extends AsyncTask<ISourceQuery<?,?>, SourceDataLoader.DataLoaderUpdate, Void> {

    private ISourceDataListener mCb;
    private int mIndex;
    private Context mCtx;
    /**
     * Stays -1 unless the pos constructor sets it, and is copied unchanged into every update.
     */
    private int mPos = -1;
    private Bundle mSavedInstanceState;
    private String mAdditionalQuery;
    /**
     * Bound to the looper of the thread that constructs the loader; the timeout runnable runs
     * there.
     */
    private Handler mHandler = new Handler();
    private long timeStart;
    /**
     * Posted 5 seconds after each query starts and cancelled by every published update, so it
     * fires only when a result is late.
     */
    private Runnable mLoadTimeExceeded = new Runnable() {
        @Override
        public void run() {
            if(mCb != null)
                mCb.onTimeExceeded();
        }
    };

    public interface ISourceDataListener {
        void onPreExecute();
        void onProgressUpdate(DataLoaderUpdate update);
        void onPostExecute();
        void onTimeExceeded();
    }

    public class DataLoaderUpdate {
        ISourceQuery<?,?> query;
        BaseSource<?,?> source;
        int pos;

        DataLoaderUpdate(ISourceQuery<?,?> query, BaseSource<?,?> source, int pos) {
            this.query = query;
            this.source = source;
            this.pos = pos;
        }

        public ISourceQuery<?,?> getQuery() {
            return query;
        }

        public BaseSource<?,?> getSource() {
            return source;
        }

        public int getPos() {
            return pos;
        }
    }

    public SourceDataLoader(ISourceDataListener cb, int index, Context ctx) {
        mCb = cb;
        mIndex = index;
        mCtx = ctx;
    }

    public SourceDataLoader(ISourceDataListener cb, int index, Bundle savedInstanceState, Context ctx) {
        this(cb, index, ctx);
        mSavedInstanceState = savedInstanceState;
    }

    public SourceDataLoader(ISourceDataListener cb, int index, Bundle savedInstanceState, String additionalQuery, Context ctx) {
        this(cb, index, ctx);
        mSavedInstanceState = savedInstanceState;
        mAdditionalQuery = additionalQuery;
    }

    public SourceDataLoader(ISourceDataListener cb, int index, int pos, Context ctx) {
        this(cb, index, ctx);
        mPos = pos;
    }

    @Override
    public void onPreExecute() {
        if(mCb != null)
            mCb.onPreExecute();
        timeStart = System.currentTimeMillis();
    }

    /**
     * publishProgress is called with one update at a time, so only values[0] is read.
     */
    @Override
    public void onProgressUpdate(DataLoaderUpdate... values) {
        mHandler.removeCallbacks(mLoadTimeExceeded);
        if(mCb != null)
            mCb.onProgressUpdate(values[0]);
    }

    @Override
    protected Void doInBackground(ISourceQuery<?, ?>... query) {
        // dif moves the saved-state key back by one for every query fetched from the server. For
        // example, with three queries where the first has no saved data, query 0 fetches and dif
        // becomes -1, query 1 then looks up pos_0, and query 2 looks up pos_1.
        int dif = 0;
        for(int i = 0; i < query.length; i++) {
            mHandler.postDelayed(mLoadTimeExceeded, 5 * 1000);
            BaseSource<?, ?> source = null;
            if(mSavedInstanceState != null && mSavedInstanceState.containsKey("pos_" + (i + dif))) {
                source = query[i].getData(mSavedInstanceState.getBundle("pos_" + (i + dif)));
            }
            // A saved bundle that yields a source without data counts as missing and falls through
            // to a fresh fetch.
            if(source != null && source.getData() != null) {
                Utils.printDebugMessage(getClass().getSimpleName(), "getData from saved instance");
            } else {
                dif--;
                source = query[i].getSource(mIndex, mAdditionalQuery, mCtx);
                Utils.printDebugMessage(getClass().getSimpleName(), "getData from server");
            }
            publishProgress(new DataLoaderUpdate(query[i], source, mPos));
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if(mCb != null)
            mCb.onPostExecute();
    }
}
