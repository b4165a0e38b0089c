/*
 * Receives a PathInformation whose points were reduced or needed no reduction.
 */
package de.selnora.android.map.path;

public interface ReducedListener {
	
	public void onPointsReduced(PathInformation infos);

}
