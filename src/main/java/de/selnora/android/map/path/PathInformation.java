/*
 * Describes one path to draw: its id, its type, whether to zoom to it, optional pin data, and its
 * points. The points are given either directly or as a coordinate string, which getPoints parses
 * on first use and then caches.
 */
package de.selnora.android.map.path;

import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.map.PinData;

import java.util.ArrayList;

public class PathInformation {
	public String id;
	public boolean zoomToSpan;
	public String path;
	public PathType type;
	public ArrayList<ILatLng> points;
	public PinData data;
	
	
	public PathInformation(String id, String path, PathType type, boolean zoomToSpanm) {
		this.id = id;
		this.path = path;
		this.type = type;
		this.zoomToSpan = zoomToSpanm;
	}
	
	public PathInformation(PinData data, String id, String path, PathType type, boolean zoomToSpan) {
		this.data = data;
		this.id = id;
		this.path = path;
		this.type = type;
		this.zoomToSpan = zoomToSpan;
	}
	
	public <T extends ILatLng> PathInformation(String id, ArrayList<T> points, PathType type, boolean zoomToSpan) {
		this.id = id;
		// Copies the caller's list, so later changes to that list do not affect this path.
		this.points = new ArrayList<>(points);
		this.type = type;
		this.zoomToSpan = zoomToSpan;
	}
	
	public ArrayList<ILatLng> getPoints() {
		// Once points are set, path is no longer read; an empty or null path caches an empty list.
		if(this.points != null) {
			return this.points;
		}
		
		this.points = new ArrayList<ILatLng>();
		
		if(!TextUtils.isEmpty(this.path)) {
			String[] pathParts = this.path.split(" ");
			//if the tour string is corrupt and has an odd count of numbers,
			// the last one is ignored
			int ptCount = (pathParts.length) / 2;
			this.points = new ArrayList<>(ptCount);
			
			for (int i = 0; i < ptCount; i++) {

				// Tokens alternate latitude then longitude: "48.1 11.5 48.2 11.6" yields two
				// points.
				ILatLng point = new LatLng(Float.valueOf(pathParts[i * 2]), Float.valueOf(pathParts[2 * i + 1]));
				this.points.add(point);
			}
		}
		
		return this.points;
	}
}
