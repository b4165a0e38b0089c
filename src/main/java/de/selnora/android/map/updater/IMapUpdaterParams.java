package de.selnora.android.map.updater;

import android.content.Context;

/**
 * Callbacks for one MapUpdater task. The value returned by execute replaces the params that are
 * later passed to postExecute.
 */
public interface IMapUpdaterParams {
	/**
	 * starts on Request starts
	 */
	public abstract void preExecute(Context ctx);
	/**
	 * Starts in ASYN Task
	 */
	public abstract MapUpdaterParams execute(MapUpdaterParams params, MapUpdater.MapUpdaterExecutor ex,Context ctx);
	/**
	 * Start Task after Request is made
	 */
	public abstract void postExecute(MapUpdaterParams params,Context ctx);
	/**
	 * Called if Task is cancelled
	 */
	public abstract void cancelled(Context ctx);
}
