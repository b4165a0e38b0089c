package com.quaroto.area.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Location;
import android.util.Log;

import com.quaroto.area.model.AREAConstants;
import com.quaroto.area.model.AREAGeoLocation;
import com.quaroto.area.model.AREAStore;

import java.util.ArrayList;
import java.util.List;

/**
 * @className AREALocationController
 * @description
 * 		Class AREALocationController is a Sensor Listener which will be used to listen to the events occurred on sensors
 */
public class AREALocationController implements AREASensorListener
{

// Constants Field
	
	/** TAG for logging */
	private static final String TAG = "AREALocationController";
	
// Private Field	
	
	/** List that contains all the Location that are surrounding the user */
	private List<AREAGeoLocation> surroundingLocations; 
	/** List that contain all the Location that can be seen on the view as marker (a subset of <b>surroundingLocations</b> previously mentioned) */
	private List<AREAGeoLocation> visibleLocations;
	
	/** Current Location of the user */
	private Location myLocation;
	/** Maximum radius that we will take into account the locations */
	private float radius;
	
	/** SharedPreferences of the system */
	private SharedPreferences prefs;
	/** Reference to AREAStore which contains all Locations */
	private AREAStore locationstore;
	/** List that contains all Listeners of the controller */
	private List<AREALocationListener> listeners;
	
// Controller Field
	
	/** Sensor Controller */
	private AREASensorController mySensormgr;
	
	/**
	 * Constructor which will initialize the controller
	 */
	public AREALocationController (Context context)
	{
		// Radius persists across runs in this preferences file; the default applies only until
		// setRadius has stored a value.
		prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		radius = prefs.getFloat("radius", (float)AREAConstants.kStdDistance);
		locationstore = AREAStore.getInstance();
		listeners = new ArrayList<AREALocationListener>();
		
		// Sensors and location updates stay idle until startUpdating registers this controller and
		// starts the sensor controller.
		mySensormgr = new AREASensorController(context);
	}
	
	/**
	 * When changed Location of the user, we must update the filtered locations from AREAStore
	 */
		
	@Override
	public void onLocationChanged(Location location) 
	{
		// A null location is ignored, so setRadius before the first fix only stores the radius.
		// The stored location is kept for later radius changes.
		if(location!=null){
			double locheading;
			double locPitch;
			double distance;
			List<AREAGeoLocation> nearbyLocation = new ArrayList<AREAGeoLocation>();
			int i = 0;
			myLocation = location;
			List<AREAGeoLocation> contents = locationstore.getStore();
			for(AREAGeoLocation loc:contents) {
				Location nloc = loc.getLocation();
				float d = myLocation.distanceTo(nloc);
				// distanceTo gives meters, so radius is in meters; the limit is inclusive.
				if (d<=radius && d >= 0) {
					// Distance, heading and pitch are written onto the store's own AREAGeoLocation
					// objects, not copies, so every holder of those objects sees the new values.
					locheading = GetHeading(myLocation, nloc);
					locPitch = GetPitch(myLocation, nloc, d);
					(loc).setDistance(d);
					(loc).setHorizontalHeading(locheading);
					(loc).setVerticalHeading(locPitch);
					nearbyLocation.add(i,loc);
					i++;
				}
			}
			// The list is replaced, not edited, so onSensorsChanged always iterates a complete
			// result from one fix.
			surroundingLocations = nearbyLocation;
			onUpdateLocation(surroundingLocations, radius);
		}
	}
	
	/**
	 * Get the degree of pitch which could be seen from user to that location
	 * @param curLoc - Current location of the user
	 * @param loc - the location that we calculate the pitch from the user to this location
	 * @param d - the distance between the user to that location
	 * @return vertical heading of user to that location
	 */
	private double GetPitch(Location curLoc, Location loc, double d) {
		double height = loc.getAltitude();
		double myheight = curLoc.getAltitude();
		double deltaH;
		int y;
		if (height >= myheight) {
			deltaH = height - myheight;
			y = 1;
		} else {
			deltaH = myheight - height;
			y = -1;
		}
		// Elevation angle from height difference over ground distance: 100 m higher at 100 m gives
		// atan(1) = 45 degrees, and 100 m lower gives -45. With d = 0 it is 90 degrees if the
		// heights differ, and NaN if they are equal.
		double temp = (deltaH) / d;
		return y*(Math.atan(temp))*180/Math.PI;
	}

	/**
	 * Get the degree of heading which could be seen from user to that location
	 * @param currentLoc - current user location
	 * @param loc - location that we will calculate the heading from user to this location
	 * @return horizontal heading of user to that location
	 */
	private double GetHeading(Location currentLoc, Location loc) {
		double lat1 = currentLoc.getLatitude()*Math.PI/180;
		double lon1 = currentLoc.getLongitude()*Math.PI/180;
		double lat2 = loc.getLatitude()*Math.PI/180;
		double lon2 = loc.getLongitude()*Math.PI/180;
		double dlon = lon2-lon1;

		// Initial great-circle bearing from the user to the location, in degrees clockwise from
		// north.
		double x = Math.sin(dlon)*Math.cos(lat2);
		double y = Math.cos(lat1)*Math.sin(lat2)-Math.sin(lat1)*Math.cos(lat2)*Math.cos(dlon);
		double temp = (Math.atan2(x,y))*180/Math.PI;
		
		// Maps atan2's -180..180 range onto 0..360, for example -90 becomes 270.
		return ((temp %360)+360)%360;
	}

	@Override
	public void onSensorsChanged(double horizontal, double vertical, double pitch) 
	{
		if (surroundingLocations!=null) {
			List<AREAGeoLocation> thesurroundingLocations = new ArrayList<AREAGeoLocation>();
			int i = 0;
			// Horizontal window centered on the compass heading. For a 60-degree view at heading
			// 10, theMin is 340 and theMax is 40.
			double theMin = (horizontal-AREAConstants.kLocationViewDegrees/2.0+360)%360;
			double theMax = (horizontal+AREAConstants.kLocationViewDegrees/2.0+360)%360;
			// The vertical bounds are not wrapped; Java's % keeps the sign, so they may be
			// negative.
			double theMaxH = (vertical+AREAConstants.kLocationViewDegrees/2.0)%180;
			double theMinH = (vertical-AREAConstants.kLocationViewDegrees/2.0)%180;
			double center = AREAConstants.kLocationViewSize/2.0;
			// Rotation of the marker plane; a pitch of -90 gives 0, which means no rotation.
			double rotX = (90+pitch+360)%360;
			float radRotX = (float) Math.toRadians((double)rotX);
			
			for(AREAGeoLocation loc: surroundingLocations) {
				double locHeading = loc.getHorizontalHeading();
				double locPitch = loc.getVerticalHeading();
				double lx;
				double ly;
				double x3d;
				double y3d;
				Point point2D;
				// The visible horizontal range wraps around 0/360 degrees
				if ((((theMax <= AREAConstants.kLocationViewDegrees || theMin >= 360-AREAConstants.kLocationViewDegrees) && locPitch<=theMaxH && locPitch>=theMinH))) {
					// Wrapped window, heading on the theMin side: 350 with theMin 340 is offset by
					// 10 degrees.
					if (theMin<=locHeading) {
						lx = AREAConstants.kPixelPerDegree*(locHeading-theMin);
						ly = AREAConstants.kPixelPerDegree*(theMaxH-locPitch);
						// Rotates the flat position (lx, ly) about the view center by radRotX; the
						// int cast in Point truncates toward zero.
						x3d = Math.cos(radRotX)*(lx-center)+center-Math.sin(radRotX)*(ly-center);
						y3d = Math.sin(radRotX)*(lx-center)+center+Math.cos(radRotX)*(ly-center);
						point2D = new Point((int)x3d,(int)y3d);
						(loc).setPoint(point2D);
						(loc).setRotation(rotX);
						thesurroundingLocations.add(i,loc);
						i++;
					} else if (theMax>=locHeading && locPitch<=theMaxH && locPitch>=theMinH){
						// Heading past 0 in a wrapped window: 20 with theMin 340 is offset by 360
						// - 340 + 20 = 40 degrees.
						lx = AREAConstants.kPixelPerDegree*(360-theMin+locHeading);
						ly = AREAConstants.kPixelPerDegree*(theMaxH-locPitch);
						x3d = Math.cos(radRotX)*(lx-center)+center-Math.sin(radRotX)*(ly-center);
						y3d = Math.sin(radRotX)*(lx-center)+center+Math.cos(radRotX)*(ly-center);
						point2D = new Point((int)x3d,(int)y3d);
						(loc).setPoint(point2D);
						(loc).setRotation(rotX);
						thesurroundingLocations.add(i,loc);
						i++;
					} 
				} else {
					if (theMin<=locHeading && locHeading <= theMax && locPitch<=theMaxH && locPitch>=theMinH) {
						lx = AREAConstants.kPixelPerDegree*(locHeading-theMin);
						ly = AREAConstants.kPixelPerDegree*(theMaxH-locPitch);
						x3d = Math.cos(radRotX)*(lx-center)+center-Math.sin(radRotX)*(ly-center);
						y3d = Math.sin(radRotX)*(lx-center)+center+Math.cos(radRotX)*(ly-center);
						point2D = new Point((int)x3d,(int)y3d);
						(loc).setPoint(point2D);
						(loc).setRotation(rotX);
						thesurroundingLocations.add(i,loc);
						i++;
					} 
				}
				
			}
			
			// Listeners get the visible list first, then the raw heading and pitch.
			this.visibleLocations = thesurroundingLocations;
			onUpdateHeadingLocations(this.visibleLocations);
			onUpdateHeadingAndPitch(pitch, horizontal);
		}
	}

	@Override
	public void accuracyChanged(int accuracy) {
		onUpdateAccuracy(accuracy);
	}

	/**
	 * Modify the maximum radius of locations that we could see 
	 * @param r - radius
	 */
	public void setRadius(float r) {
		this.radius = r;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat("radius", this.radius);
		// commit writes synchronously on the calling thread before the list is recomputed with the
		// last fix.
		editor.commit();
		onLocationChanged(myLocation);
		
	}

	/**
	 * Get the current radius of maximum range
	 * @return radius
	 */
	public float getRadius() {
		return radius;
	}


	/**
	 * Start Updating
	 */
	public void startUpdating() 
	{
		Log.v(TAG, "Start Updating");
		// Registering before startSensoring matters because startSensoring notifies at once with
		// the last known location.
		mySensormgr.registerListener(this);
		mySensormgr.startSensoring();
	}
	
	/**
	 * Stop Updating
	 */
	public void stopUpdating() 
	{
		mySensormgr.stopSensoring();
		mySensormgr.unregisterListener(this);
		Log.v(TAG, "Stop Updating");
	}
	
	/**
	 * The function be called to calling the onLocationWithLocationsChanged() in AREALocationListener
	 * @param mylist - the surrounding locations
	 * @param radius - the current radius
	 */
	private void onUpdateLocation(List<AREAGeoLocation> mylist, double radius)
	{
		// Listeners are called in registration order on the caller's thread. Adding or removing
		// one during this loop makes the ArrayList iterator throw ConcurrentModificationException.
		for (AREALocationListener obj:listeners) {
			obj.onLocationWithLocationsChanged(mylist, radius);
		}
	}
	
	/**
	 * The function be called to calling the onHeadingWithLocationsChanged() in AREALocationListener
	 * @param mylist - the visible locations
	 */
	private void onUpdateHeadingLocations(List<AREAGeoLocation> mylist)
	{
		for (AREALocationListener obj:listeners) {
			obj.onHeadingWithLocationsChanged(mylist);
		}
	}
	
	/**
	 * The function be called to calling the onHeadingAndPitchChanged() in AREALocationListener
	 * @param double and double
	 */
	private void onUpdateHeadingAndPitch(double pitch, double heading)
	{
		for (AREALocationListener obj:listeners) {
			obj.onHeadingAndPitchChanged(pitch, heading);
		}
	}
	
	/**
	 * The function be called to calling the onAccuracyChanged() in AREALocationListener
	 * @param int
	 */
	private void onUpdateAccuracy(int accuracy)
	{
		for (AREALocationListener obj:listeners) {
			obj.onAccuracyChanged(accuracy);
		}
	}
	
	public void registerListener(AREALocationListener object)
	{
		// Duplicates are kept, so a listener added twice gets every event twice; remove drops one
		// occurrence.
		listeners.add(object);
	}

	public void unregisterListener(AREALocationListener object)
	{
		listeners.remove(object);
	}
	
}
