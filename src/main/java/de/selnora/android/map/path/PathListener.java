/*
 * Callback that receives each path ready to be drawn as an overlay.
 */
package de.selnora.android.map.path;

public interface PathListener {
	void OnPathOverlaysGen(PathInformation infos);
}
