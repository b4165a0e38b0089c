/*
 * Records a GPS track. updateLocation turns each SimpleLocation into an android Location,
 * optionally passes it through locationFilter, stores accepted points, accumulates distance and
 * feeds a hysteresis tracker that sums ascent and descent. mPrevLocation, mCurAlt, mWeakLocations
 * and mAltitudes are state shared between updateLocation and the filter. addWayPoint collects
 * waypoints at the device's last known position and copies their image to the cache on a
 * background task. createPinData then packs points, totals and waypoints into a PinData, so at
 * least one point must be recorded before calling it.
 */
package de.selnora.android.tracking;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.map.pin.data.extensions.Geo;
import de.selnora.android.map.pin.data.extensions.Geometry;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public class ClimbingMonitor
{

	private static final String TAG = ClimbingMonitor.class.getSimpleName();

	/**
	 * Phase of the ascent/descent tracker; it leaves DirNone at the second accepted point that has
	 * a positive altitude.
	 */
	public enum AltDir {
		DirNone,
		DirClimbing,
		DirDescending
	}

	/**
	 * Fired from updateLocation when the first accepted point arrives, while mPrevLocation is
	 * still null.
	 */
	public interface ClimbingMonitorCallback {
		public void onFirstPointRecorded();
	}

	/**
	 * onStartSavingImage runs before the background copy starts and onFinishSavingImage after it
	 * ends, including when the copy failed.
	 */
	public interface ClimbingMonitorWPCallback {
		public void onStartSavingImage();
		public void onFinishSavingImage();
	}


	/**
	 * Read by totalAscent and totalDescent to decide which open segment to add to the closed
	 * totals.
	 */
	private AltDir climbingOrDescending = AltDir.DirNone;



	private ClimbingMonitorCallback mCallback;

	/**
	 * Last positive altitude seen, or a value set by updateAltitude; it is used when a fix arrives
	 * with altitude 0 or loses its altitude in the filter.
	 */
	private double mCurAlt;

	/**
	 * Accuracy in meters above which locationFilter treats a fix as weak.
	 */
	private float mMaxAcceptableAccuracy = 20;

	/**
	 * Gates the inter-point speed, reported speed and altitude checks in locationFilter.
	 */
	private boolean mSpeedSanityCheck = true;

	/**
	 * Holds the converted, unfiltered Location from the last accepted update, even when the filter
	 * returned a different weak fix.
	 */
	public Location mPrevLocation = null;

	private static final int TWO_MINUTES = 1000 * 60 * 2; // two minutes in milliseconds
	private static final int ALT_THRESHOLD = 5; // how many meters up or down  before considering climbing or descending
	/**
	 * Accepted points in arrival order, each with its altitude overwritten by mCurAlt.
	 */
	private ArrayList<SimpleLocation> mLocations = new ArrayList<SimpleLocation>();
	private ArrayList<PinDataSubItem> mWayPoints = new ArrayList<PinDataSubItem>();

	/**
	 * Meters summed over steps shorter than 10 km.
	 */
	public double distanceCovered = 0;

	public double currentSpeed = 0;

	/**
	 * Sums of closed segments only; the open climb or descent is added by totalAscent and
	 * totalDescent.
	 */
	private double totalAscent;
	private double totalDescent;

	private double climbStart;
	private double descentStart;
	private double maxAltitude;
	private double minAltitude;

	/**
	 * Suspicious fixes waiting in addBadLocation; emptied as soon as any fix survives the filter.
	 */
	private Vector<Location> mWeakLocations;

	public ClimbingMonitor()
	{
		climbingOrDescending = AltDir.DirNone;
		totalAscent = 0;
		totalDescent = 0;
		climbStart = 0;
		descentStart = 0;
		maxAltitude = 0;
		minAltitude = 0;

		mWeakLocations = new Vector<Location>(3);

		// Both altitude queues are declared further down but must exist before locationFilter
		// reaches addSaneAltitude.
		mAltitudes = new LinkedList<Double>();

		mAltitudesTwo = new LinkedList<Double>();

	}

	/**
	 * Returns the filtered Location, or null when the filter rejects the fix. On null nothing is
	 * stored, distance is unchanged and mPrevLocation keeps its old value.
	 */
	public Location updateLocation(SimpleLocation loc, boolean useLocationFilter)
	{
		Utils.printDebugMessage(getClass().getSimpleName(), "updateLocation");

		Location tmpPrevLoc = new Location("");
		tmpPrevLoc.setLatitude(loc.getLat());
		tmpPrevLoc.setLongitude(loc.getLng());
		tmpPrevLoc.setAltitude(loc.getAlt() == 0 ? mCurAlt : loc.getAlt()); // fall back to the last known altitude when none is given
		tmpPrevLoc.setSpeed((float)loc.getSpeed());
		tmpPrevLoc.setTime(loc.getTime());

		Utils.printDebugMessage(getClass().getSimpleName(), "updateLocation, " + tmpPrevLoc.getLatitude() + ", " + tmpPrevLoc.getLongitude() + ", " + tmpPrevLoc.getAltitude());


		Location locationToAdd = null;

		if (useLocationFilter) {
			// The filter may return null, the same object with speed or altitude removed, or an
			// earlier buffered weak fix.
			locationToAdd = locationFilter(tmpPrevLoc);
		}
		else {
			locationToAdd = tmpPrevLoc;
		}


		if (locationToAdd == null) {

			return null;

		}

		// Taken from the input point, so a speed the filter removed still appears here.
		currentSpeed = loc.getSpeed();

		mCurAlt = locationToAdd.hasAltitude() && locationToAdd.getAltitude() > 0 ? locationToAdd.getAltitude() : mCurAlt;

		// Writes back into the caller's SimpleLocation, so the stored track point carries the
		// altitude actually used.
		loc.setAlt(mCurAlt);

		mLocations.add(loc);


		// Ascent tracking starts only from the second accepted point and skips fixes whose
		// altitude is still 0.
		if (mCurAlt > 0 && mPrevLocation != null) {



		/**
		 * tracking ascent and descent
		 */
			if (climbingOrDescending == AltDir.DirNone) {
				Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, start " + mCurAlt);
				climbingOrDescending = AltDir.DirClimbing;
				climbStart = mCurAlt;
				maxAltitude = mCurAlt;

			} else
				if (climbingOrDescending == AltDir.DirClimbing) {
				if (mCurAlt > maxAltitude) {
					Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, climbing new max " + mCurAlt);
					maxAltitude = mCurAlt;
				} else
					if (mCurAlt < (maxAltitude - ALT_THRESHOLD)) {
					Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, descending start new min " + mCurAlt);
					double altitudeGainedThisClimb = maxAltitude - climbStart;
					totalAscent += altitudeGainedThisClimb;
					Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, totalAscent " + totalAscent);
					climbingOrDescending = AltDir.DirDescending;
					descentStart = maxAltitude;
					minAltitude = mCurAlt;
				}
			} else
				if (mCurAlt < minAltitude) {
				Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, descending new min " + mCurAlt);
				minAltitude = mCurAlt;
			} else
				if (mCurAlt > (minAltitude + ALT_THRESHOLD)) {
				Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, climbing start new max " + mCurAlt);
				double altitudeLostThisClimb = descentStart - minAltitude;
				totalDescent += altitudeLostThisClimb;
				Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, totalDescent "+ totalDescent);
				climbingOrDescending = AltDir.DirClimbing;
				climbStart = minAltitude;
				maxAltitude = mCurAlt;
			}
		}



		if (mPrevLocation != null) {
			// Measured from the unfiltered point, not from locationToAdd.
			float delta = tmpPrevLoc.distanceTo(mPrevLocation);
			// A jump of 10 km or more is left out of the distance, but the point itself is still
			// stored.
			if (delta < 10000)
			{
				distanceCovered += delta;
			}

		}

		if (mPrevLocation == null && mCallback != null) {
			mCallback.onFirstPointRecorded();
		}

		mPrevLocation = tmpPrevLoc;

		return locationToAdd;
	}


	/**
	 * Only sets mCurAlt; the next updateLocation uses it as a fallback and may overwrite it with a
	 * positive fix altitude.
	 */
	public void updateAltitude(double alt)
	{

		Utils.printDebugMessage(getClass().getSimpleName(), "updateAltitude, alt " + alt);

		mCurAlt = alt;
	}

	public ClimbingMonitor setCallback(ClimbingMonitorCallback cb)
	{
		this.mCallback = cb;
		return this;
	}

	/**
	 * Requires at least two stored points.
	 */
	public boolean hasPointsRecorded()
	{
		return mLocations.size() > 1;
	}


	public double getCurAlt()
	{
		return mCurAlt;
	}

	public Location getPrevLocation()
	{
		return mPrevLocation;
	}

	public ArrayList<SimpleLocation> getLocations()
	{
		// A new list, but the SimpleLocation objects are the same ones this monitor stores.
		return new ArrayList<SimpleLocation>(mLocations);
	}

	public double totalAscent()
	{
		// Example: closed ascent 30, now climbing from 90 with a max of 110, so 30 + 20 = 50.
		return climbingOrDescending == AltDir.DirClimbing ? totalAscent + (maxAltitude - climbStart) : totalAscent;
	}

	public double totalDescent()
	{
		return climbingOrDescending == AltDir.DirDescending ? totalDescent + (descentStart - minAltitude) : totalDescent;
	}

	/**
	 * Positions the waypoint at GPSGooglePlayService's last known location, not the last track
	 * point. The waypoint joins mWayPoints right away, before its image copy has finished.
	 */
	public void addWayPoint(File file, String name, ClimbingMonitorWPCallback cb, Context ctx)
	{

		PinDataSubItem wayPoint = new PinDataSubItem();

		wayPoint.setTitle(name);
		wayPoint.setType("OfftrackWaypoint");
		wayPoint.setMainCategory(MainCategories.OfftrackWaypoint);

		Location lastLoc = GPSGooglePlayService.get().getLastKnownLocation();

		Geo geo = new Geo(new ParcelableLatLng(lastLoc.getLatitude(), lastLoc.getLongitude(), lastLoc.getAltitude()), new ArrayList(), new Geometry());

		wayPoint.setGeo(geo);

		// The same id is stored as the app_localid attribute and used as the cached image's file
		// name, which links the two.
		String wpid = "local-wp-" + Utils.randomHashLink();

		ArrayList<Attribute> attributes = new ArrayList<Attribute>();

		attributes.add(new Attribute(wpid, "app_localid"));

		ArrayList<LocationLink> locationLinks = new ArrayList<LocationLink>();

		LocationLink loclink = new LocationLink();
		loclink.setRel(LocationLinkRel.summer.getRelName());
		loclink.setText(name);
		// The link keeps the source file's path, not the cache copy.
		loclink.setUrl("file://" + file.getAbsolutePath());
		locationLinks.add(loclink);

		wayPoint.setLinks(locationLinks);

		wayPoint.setAttributes(attributes);

		wayPoint.setCreated(Utils.formatDate(null, new Date(System.currentTimeMillis())));
		wayPoint.setChanged(wayPoint.getCreated());

		ImageSaver task = new ImageSaver(file, wpid, cb, ctx);

		task.executeTask();

		mWayPoints.add(wayPoint);
	}

	class ImageSaver extends AsyncTask<Void, Void, Void> {


		File fileToSave;
		String wpId;
		ClimbingMonitorWPCallback wpCb;

		Context ctx;

		public ImageSaver(File f, String wpId, ClimbingMonitorWPCallback cb, Context ctx) {

			this.fileToSave = f;
			this.wpId = wpId;
			this.wpCb = cb;
			this.ctx = ctx;

		}


		public void executeTask() {

			if (Build.VERSION.SDK_INT > 10) {
				// From SDK level 11 the copy runs on the thread pool, so several waypoint copies
				// can run in parallel.
				this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else {
				this.execute();
			}
		}

		@Override
		public void onPreExecute() {

			if (wpCb != null) {
				wpCb.onStartSavingImage();
			}


		}



		@Override
		protected Void doInBackground(Void... params) {

			if (this.fileToSave != null) {

				// Target path is <cacheDir>/images/<wpId>.jpg.
				File cacheImages = new File(ctx.getCacheDir().getPath() + File.separator + "images");

				boolean sucMakeDir = false;

				if (!cacheImages.exists()) {
					sucMakeDir = cacheImages.mkdir();
				}

				// Continues when the folder was just created or already existed.
				if (sucMakeDir || cacheImages.exists())
				{
					File newImage = new File(cacheImages.getPath() + File.separator + this.wpId + ".jpg");


					try
					{
						FileUtils.copyFile(this.fileToSave, newImage);
					} catch (IOException e)
					{
						// A failed copy is only logged; onPostExecute still reports completion.
						Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
					}
				}
				 else
				{
					Utils.printDebugMessage(getClass().getSimpleName(), "Can't make dir " + cacheImages.toString());
				}


			}



			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			if (this.wpCb != null) {
				this.wpCb.onFinishSavingImage();
			}


		}


	}

	public void removeWayPoint(PinDataSubItem subItem)
	{

		if (mWayPoints == null || mWayPoints.size() == 0) {
			return;
		}

		// Removal relies on PinDataSubItem equality; an empty list returns early.
		mWayPoints.remove(subItem);

	}

	/**
	 * Reuses localId when one is given, so a saved track keeps its id; otherwise a new local-track
	 * id is generated. The first stored point supplies the pin's coordinates.
	 */
	public PinData createPinData(String name, long duration, String localId, MerklistCategory cat, Context ctx)
	{


		PinData pin = new PinData();
		pin.setTitle(name);

		String curId = "local-track-" + Utils.randomHashLink();

		if (!TextUtils.isEmpty(localId)) {
			curId = localId;
		}

		pin.setGuid(curId);
		pin.setHashLink(curId);
		pin.setLocalId(curId);

		pin.setLatitude(mLocations.get(0).getLat());
		pin.setLongitude(mLocations.get(0).getLng());
		pin.setCategory(ctx.getString(cat.getResCategoryName()));
		pin.setDataMerklistCategory(cat.getId());
		pin.setContentId("4");
		// Timestamp in the "/Date(milliseconds)/" form.
		pin.setChanged(String.format("/Date(%d)/", System.currentTimeMillis()));

		StringBuilder locations = new StringBuilder();

		for (SimpleLocation p : mLocations) {
			// Example: two points give "48.1 11.5 48.2 11.6 ", with a trailing space.
			locations.append(p.getLat()).append(" ").append(p.getLng()).append(" ");
		}

		pin.setLocations(mLocations);
		pin.setPolygon(locations.toString());

		pin.setLength((int)Math.round(distanceCovered));

		if (duration == 0) {

			Utils.printDebugMessage(getClass().getSimpleName(), "createPinData, no duration, getting from points");

			// With no duration given, the span between the first and last point times is used, in
			// milliseconds.
			long tracktStart = mLocations.get(0).getTime();
			long trackEnd = mLocations.get(mLocations.size() - 1).getTime();

			duration = trackEnd - tracktStart;

		}

		Utils.printDebugMessage(getClass().getSimpleName(), "createPinData, duration " + duration);

		// The int cast applies to duration before both integer divisions, so 5,399,999 ms gives 89
		// minutes.
		pin.setDuration((int) duration/1000/60);

		Utils.printDebugMessage(getClass().getSimpleName(), "createPinData, totalAscent " + totalAscent());
		Utils.printDebugMessage(getClass().getSimpleName(), "createPinData, totalDescent " + totalDescent());

		pin.setTotalAscent(totalAscent());
		pin.setTotalDescent(totalDescent());

		// Preview tile at zoom 12 around the track's first point, in the default map style.
		pin.setUrl(MapUtils.getTileUrl(new LatLng(pin.getLatitude(), pin.getLongitude()), 12, ctx, MapStyles.get(ctx).getInitDefStyle()));

		if (mWayPoints.size() > 0) {
			pin.setSubItems(mWayPoints);
		}


		return pin;

	}



	/**
	 * True when the new fix is more accurate, or newer and not less accurate, or newer, at most 30
	 * m worse and from the same provider. With a null best it is compared with itself: delta 0
	 * counts as newer and not less accurate, so the result is true.
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation)
	{
		if (currentBestLocation == null) {
			// A new location is always better than no location
			currentBestLocation = location;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		boolean isNewer = timeDelta >= 0;

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 30;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

		// Determine location quality using a combination of timeliness and accuracy
		if (isMoreAccurate) {
			return true;
		}
		else if (isNewer && !isLessAccurate) {
			return true;
		}
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}
		return false;
	}

	/**
	 * Equality check that treats two null providers as equal.
	 */
	private boolean isSameProvider(String provider1, String provider2)
	{
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}


	public Location locationFilter(Location location)
	{

		// An exact zero in either coordinate drops the fix.
		if (location != null && (location.getLatitude() == 0.0f || location.getLongitude() == 0.0f)) {
			location = null;
		}

		// low accuracy: tactic - note the data point, mark the data stream as suspicious

		if (location != null && location.getAccuracy() > mMaxAcceptableAccuracy) {
			// Stays null until three weak fixes are buffered.
			location = addBadLocation(location);
		}

		// inter-point distance low accuracy
		// the accuracy circles of the last and current point do not overlap

		if (location != null && mPrevLocation != null) {
			// Flags the fix when its accuracy radius is larger than the distance moved since the
			// previous point.
			if (location.getAccuracy() > mPrevLocation.distanceTo(location)) {
				location = addBadLocation(location);
			}
		}

		// speed sanity check
		// inter-point speed exceeds 90 m/s

		if (mSpeedSanityCheck && location != null && mPrevLocation != null) {
			float meters = location.distanceTo(mPrevLocation);
			// Whole seconds by integer division of milliseconds.
			long seconds = (location.getTime() - mPrevLocation.getTime()) / 1000;
			float speed = meters / seconds;
			if (speed > 90) {

				location = addBadLocation(location);
			}
		}

		// speed sanity check
		// remove speed if > 90 m/s
		if (mSpeedSanityCheck && location != null && location.getSpeed() > 90) {
			location.removeSpeed();
		}

		// altitude sanity test
		// remove altitude if there's a large variance from the recent altitude readings
		if (mSpeedSanityCheck && location != null && location.hasAltitude()) {
			// Drops only the altitude when it is 200 m or more from the mean of the last up to
			// three readings.
			if (!addSaneAltitude(location.getAltitude())) {
				location.removeAltitude();
			}
		}

		// good measurement: clear out the reference list of suspicious data points.
		if (location != null) {
			mWeakLocations.clear();
		}

		return location;

	}

	private Location addBadLocation(Location location)
	{

		// Each call buffers one fix, and null comes back until the buffer holds three.
		mWeakLocations.add(location);

		// only fall back to a suspicious location once 3 of them have been collected

		Location rt = null;

		if (mWeakLocations.size() < 3) {

			return rt;

		}

		// return the most accurate location
		Location mostAccurate = mWeakLocations.lastElement();
		for (Location l : mWeakLocations) {
			if (l.hasAccuracy() && mostAccurate.hasAccuracy() && l.getAccuracy() < mostAccurate.getAccuracy())
				mostAccurate = l;
				// if exactly one has accuracy, prefer it

			else
				if (l.hasAccuracy() && !mostAccurate.hasAccuracy()) {
				mostAccurate = l;
			}
		}

		synchronized (mWeakLocations) {

			mWeakLocations.clear();

		}

		return mostAccurate;

	}



	// Filter current altitude value for sane-ness using a small history, in order to filter
	// out spurious altitude readings.
	private Queue<Double> mAltitudes;

	/**
	 * The window includes the new value. Example: 500, 505 and 900 average 635, and 265 is not
	 * below 200, so this is false. The 900 still stays in the history.
	 */
	private boolean addSaneAltitude(double a)
	{
		double sum = 0;
		double avg = 0;
		int count = 0;

		mAltitudes.add(a);

		if (mAltitudes.size() > 3) {
			mAltitudes.poll();
		}

		for (double m : mAltitudes) {
			sum += m;
			count += 1;
		}
		avg = sum / (double) count;

		if (Math.abs(a - avg) < (double) (200)) {
			return true;
		}

		return false;
	}

	private Queue<Double> mAltitudesTwo;

	/**
	 * Same three-value window test as addSaneAltitude, kept on its own queue so the two histories
	 * never mix.
	 */
	private boolean addSaneAltitudeTwo(double a)
	{
		double sum = 0;
		double avg = 0;
		int count = 0;

		mAltitudesTwo.add(a);

		if (mAltitudesTwo.size() > 3) {
			mAltitudesTwo.poll();
		}

		for (double m : mAltitudesTwo) {
			sum += m;
			count += 1;
		}
		avg = sum / (double) count;

		if (Math.abs(a - avg) < (double) (200)) {
			return true;
		}

		return false;
	}


	private static final int MAX_REASONABLE_ALTITUDECHANGE = 200;

	/**
	 * The same 90 m/s limit that locationFilter writes inline.
	 */
	private static final int MAX_REASONABLE_SPEED = 90; // m/s

}
