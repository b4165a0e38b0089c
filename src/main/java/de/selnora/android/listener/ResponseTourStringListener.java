/*
 * Callback contract: onDownloadComplete delivers PathInformation together with a Context, and
 * onTourNotExist takes no arguments.
 */
package de.selnora.android.listener;

import android.content.Context;

import de.selnora.android.map.path.PathInformation;

public interface ResponseTourStringListener {	
	public void onDownloadComplete(PathInformation pathInformation, Context ctx);
	public void onTourNotExist();
}
