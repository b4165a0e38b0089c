/*
 * Runs map update jobs one at a time on background threads and queues later requests by key.
 * schedule wraps an IMapUpdaterParams callback and its MapUpdaterParams in a MapUpdaterExecutor.
 * The executor calls preExecute, then execute on a worker thread, then postExecute or cancelled,
 * and then starts the next waiting job. Running and waiting jobs share the single map mExecutors:
 * a running job sits under the RUNNING_ prefix plus its key, and a waiting one under its plain
 * key.
 */
package de.selnora.android.map.updater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;

public class MapUpdater {
	private static MapUpdater mUpdater;
	private HashMap<String, MapUpdaterExecutor> mExecutors;
	private String keyRun="RUNNING_";
	
	public MapUpdater(){
		mExecutors=new HashMap<String, MapUpdater.MapUpdaterExecutor>();
	}

	public void schedule(IMapUpdaterParams up,String key, MapUpdaterParams par, boolean stopAndStart, Context ctx){
		MapUpdaterExecutor ex=new MapUpdaterExecutor(up, par, key, ctx);
		// The map is empty only when no job runs or waits, so the job starts at once; onPreExecute
		// then stores it as running.
		if (mExecutors.size() == 0) {			
			ex.executeTask();
		} else{
			// A waiting job with the same key is replaced, so only the latest request per key
			// waits.
			mExecutors.put(key, ex);
	 		if (stopAndStart) {
				if (mExecutors.containsKey(keyRun+key)) {
					// Cancelling the running job with this key leads to its onCancelled, which
					// calls startNext and so launches a waiting job.
					mExecutors.get(keyRun+key).cancel(true);
				}
			}
		}
		
	}

	public static MapUpdater get()  {
		if (mUpdater==null) {
			mUpdater=new MapUpdater();
		}
		return mUpdater;
	}
	
	
	public class MapUpdaterExecutor extends AsyncTask<Void, Void, Void>{
		private MapUpdaterParams mUpdateParams;
		private IMapUpdaterParams mParams;
		private String mKey;
		private Context mCtx;

		public MapUpdaterExecutor(IMapUpdaterParams par,MapUpdaterParams uPars, String key, Context ctx) {
			this.mParams = par;
			this.mKey=key;
			this.mUpdateParams=uPars;
			this.mCtx=ctx;
		}
		
		public String getKey(){
			return this.mKey;
		}
		
		 @SuppressLint("NewApi")
		public void executeTask(Void... params){
			// From API 11 on, plain execute runs tasks serially, so the thread pool is named
			// explicitly.
			if (Build.VERSION.SDK_INT>10) {
				executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);				
			} else {
				execute(params);
			}
		}

		// can use UI thread here
		@Override
		 public void onPreExecute ()
		 {
			mExecutors.put(keyRun+mKey, this);
			if (this.mParams != null) {				
				this.mParams.preExecute(mCtx);
			}
		 }

		// automatically done on worker thread (separate from UI thread)
		@Override
		 protected Void doInBackground (Void... params)
		 {
			// Any throwable is swallowed, so postExecute still runs, with mUpdateParams unchanged
			// if execute threw.
			try {
				if (this.mParams != null) {
					mUpdateParams = this.mParams.execute(mUpdateParams,this,mCtx);
				} 			
			} catch (Throwable e) {
				
			}
			return null;
		 }
		
		@Override
		 public void onCancelled() 
		 {
			if (this.mParams != null) {
				this.mParams.cancelled(mCtx);
			}
			
			startNext();
		 }
		@Override
		 public void onPostExecute(Void result) 
		 {
			if (this.mParams != null) {
				this.mParams.postExecute(mUpdateParams,mCtx);
			}
			startNext();
		 }
		
		private void startNext(){			
			mExecutors.remove(keyRun+mKey);
			if (mExecutors.size()>0) {
				// HashMap order is unspecified, so the next job started is not necessarily the
				// oldest one queued.
				MapUpdaterExecutor ex=mExecutors.values().iterator().next();
				mExecutors.remove(ex.getKey());
				ex.executeTask();				
			}

		}
		 
	}
	
	
}
