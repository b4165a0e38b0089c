/*
 * Turns path ids into point lists for a PathListener, caching full lists in origPaths and reduced
 * ones in shortPaths. downloadPath tries shortPaths first, then reduces a cached full list, and
 * otherwise starts a TourLoader. Its onDownloadComplete parses the string, caches it and reduces
 * it when it exceeds 9000 points. Results arrive in onPointsReduced, directly or from the
 * Reducer's background task; it stores them and notifies the listener set through setCallback.
 * genOverlay turns a point list into a PathOverlay coloured by path type.
 */
package de.selnora.android.map.path;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.PathOverlay;

import de.selnora.android.listener.ResponseTourStringListener;
import de.selnora.android.service.TourLoader;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.util.DouglasPeucker;

import java.util.ArrayList;
import java.util.HashMap;

public class PathManager implements ResponseTourStringListener, ReducedListener  {

	/**
	 * Shared instance, created lazily by get and dropped by reset.
	 */
	private static PathManager mManager = null;
	
	private PathListener mPathListener;
	
	/**
	 * Full point lists by path id, filled from stored Resist paths and from downloads.
	 */
	private HashMap<String, ArrayList<ILatLng>> origPaths = new HashMap<>();
	/**
	 * Point lists by id that are already reduced or small enough; a hit here skips both download
	 * and reduction.
	 */
	private HashMap<String, ArrayList<ILatLng>> shortPaths = new HashMap<>();
	
	
	public PathManager(Context ctx) {
		// loads the stored resist paths into the cache, prevents downloading them again
	 	for(ResistPath rPath : MapInternalSettings.get(ctx).getResistPaths()) {
	 		origPaths.put(rPath.getTourID(), getPoints(rPath.getTourTrack()));
		}
	}
	
	/**
	 * After reset, the next get builds a new manager, reloading stored Resist paths and starting
	 * with empty caches.
	 */
	public static void reset() {
		mManager = null;
	}
	
	public static PathManager get(Context context) {
		// The context is only used when the instance is first created.
		if(mManager == null) {
			mManager = new PathManager(context);
		}
		return mManager;
	}
	
	public void setCallback(PathListener listener) {
		mPathListener = listener;
	}
	
	//paths are cached by id, so calling again with the same id reuses the path without downloading or reducing it again
	public void downloadPath(String id, PathType type, boolean zoomToSpan, Context ctx) {
		
		if(!TextUtils.isEmpty(id)) {
			
			if(shortPaths.containsKey(id)) {		
				this.onPointsReduced(new PathInformation(id, shortPaths.get(id), type, zoomToSpan));
			} else if(origPaths.containsKey(id)) {
				new Reducer(this).executeTask(new PathInformation(id, origPaths.get(id), type, zoomToSpan));
			} else {
				new TourLoader(this, ctx).executeTask(new PathInformation(id, "", type, zoomToSpan));
			}
			
		} else {
			
			// An empty id draws the current tour string from settings instead of downloading.
			ArrayList<ILatLng> points = this.getPoints(MapInternalSettings.get(ctx).getCurrentTourString());
			this.makePath(id, type, zoomToSpan, points);
			
		}
	}
	
	public <T extends ILatLng> void makePath(String id, PathType type, boolean zoomToSpan, ArrayList<T> latlngs) {
		// Lists over 9000 points are reduced off the main thread; smaller ones go straight to the
		// listener. Tour paths are keyed by "0", the Tour type's id, not by the given id.
		if(latlngs.size() > 9000) {
			new Reducer(this).executeTask(new PathInformation(type == PathType.Tour ? PathType.Tour.getIdAsString() : id, latlngs, type, zoomToSpan));
		} else {
			this.onPointsReduced(new PathInformation(type == PathType.Tour ? PathType.Tour.getIdAsString() : id, latlngs, type, zoomToSpan));
		}
	}
	
	public void downloadPaths(String[] ids, PathType type, Context ctx) {
		if(ids != null) {
			for(String id: ids) {
				this.downloadPath(id, type, false, ctx);
			}
		}
	}
	
	
	
	@Override
	public void onTourNotExist() {
	}
	
	@Override
	public void onDownloadComplete(PathInformation infos, Context ctx) {
		 // An empty downloaded path produces no callback.
		 if (!TextUtils.isEmpty(infos.path)) {
			 ArrayList<ILatLng> points = infos.getPoints();
	
			 if(!origPaths.containsKey(infos.id)) {		
				 origPaths.put(infos.id, points);
			 
				 // Resist paths are also saved in settings, once per id, so the constructor can
				 // reload them.
				 if(infos.type.equals(PathType.Resist)) {
					 ArrayList<ResistPath> rTours = MapInternalSettings.get(ctx).getResistPaths();
					 if (!containsPath(rTours, infos.id)) {
						 rTours.add(new ResistPath(infos.id, infos.path));
						 MapInternalSettings.get(ctx).setResistPaths(rTours);
					 }
				 }
			 }
			 
			 if(points.size() > 9000) {
				 new Reducer(this).executeTask(infos);
			 } else {
				 this.onPointsReduced(infos);
			 }
		 }
		 
	}
	
	@Override
	public void onPointsReduced(PathInformation infos) {
		if(!shortPaths.containsKey(infos.id)) {
			 // The first list stored for an id is kept; later results for that id only reach the
			 // listener.
			 shortPaths.put(infos.id, infos.getPoints());
		 }
		 
		 if(mPathListener != null) { // without a listener the path is only loaded into the cache
			 mPathListener.OnPathOverlaysGen(infos);
		 }
	}
	
	public <T extends ILatLng> PathOverlay genOverlay(ArrayList<T> points, PathType type, Context ctx) {
		int color;
		if(type.equals(PathType.Resist)) {
			color = ContextCompat.getColor(ctx, R.color.color_resist_touroverlay_path);
		} else if(type.equals(PathType.Routing)) {
			color = ContextCompat.getColor(ctx, R.color.routing_ovleray_color);
		} else if(type.equals(PathType.LiveTracking)) {
			color = ContextCompat.getColor(ctx, R.color.color_livetracking_path);
		} else if(type.equals(PathType.Tracking)) {
			color = ContextCompat.getColor(ctx, R.color.color_tracking_path);
		} else {
			color = ContextCompat.getColor(ctx, R.color.tour_overlay_color);
		}
		
		// The width is 5 dp converted to pixels: density 2.0 gives 10 px.
		final float pathWidth = 5 * ctx.getResources()
				.getDisplayMetrics().density;

		final PathOverlay pathOverlay = new PathOverlay(color, pathWidth);

		for (T point : points) {
			pathOverlay.addPoint(new LatLng(point.getLatitude(), point.getLongitude()));
		}
		
		return pathOverlay;
	}
	
	private boolean containsPath(ArrayList<ResistPath> paths, String id) {
		boolean containt = false;
		for(ResistPath path: paths) {
			if(path.getTourID().equals(id)) {
				containt = true;
				break;
			}
		}
		return containt;
	}
	
	private ArrayList<ILatLng> getPoints(String path) {
		ArrayList<ILatLng> points = new ArrayList<ILatLng>();
		
		if (!TextUtils.isEmpty(path)) {
			
			String[] pathParts = path.split(" ");
			//if the tour string is corrupt and has an odd count of numbers,
			// the last one is ignored
			int ptCount = (pathParts.length) / 2;
			points = new ArrayList<ILatLng>(ptCount);

			for (int i = 0; i < ptCount; i++) {

				// Same parsing as PathInformation.getPoints: pairs of latitude and longitude
				// separated by single spaces.
				ILatLng point = new LatLng(Float.valueOf(pathParts[i * 2]),	Float.valueOf(pathParts[2 * i + 1]));
				points.add(point);

			}
		}
		
		return points;

	}
	
	/**
	 * Reduces one path's points in the background and passes the result to the listener on the
	 * main thread.
	 */
	private class Reducer extends AsyncTask<PathInformation, Void, PathInformation> {
		
		private ReducedListener mListener;
		
		public Reducer(ReducedListener listener) {
			this.mListener = listener;
		}
		
		@SuppressLint("NewApi")
		public void executeTask(PathInformation... params) {
			// Above API 10, the pool executor lets several reductions run at once instead of one
			// after another.
			if (Build.VERSION.SDK_INT > 10) {
				executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			} else {
				execute(params);
			}
		}
		
		@Override
		protected PathInformation doInBackground(PathInformation... params) {
			// Only the first parameter is used; 9000.0 matches the size threshold that triggers
			// reduction.
			ArrayList<ILatLng> points = DouglasPeucker.DouglasPeuckerReductionWithMaxCount(params[0].getPoints(), 9000.0);
			PathInformation info = new PathInformation(params[0].id, points, params[0].type, params[0].zoomToSpan);
			return info;
		}
		
		@Override
		protected void onPostExecute(PathInformation info) {
			if(this.mListener != null) {
				this.mListener.onPointsReduced(info);
			}
		}
	}

}
