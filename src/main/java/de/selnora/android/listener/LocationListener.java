/*
 * Callback contract with a single method that receives a path string and an Android Location.
 */
package de.selnora.android.listener;

import android.location.Location;

public interface LocationListener {
	public void onFinish(String path, Location loc);

}
