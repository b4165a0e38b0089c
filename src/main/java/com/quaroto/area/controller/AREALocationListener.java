package com.quaroto.area.controller;

import com.quaroto.area.model.AREAGeoLocation;

import java.util.List;

/**
 * @interface AREALocationListener
 * @description
 * 		Interface is used for listening to the changes of this controller
 */
public interface AREALocationListener 
{
	/**
	 * The function is used to be implemented to handle the events
	 * 		when location changed, radius changed.
	 * @param arraylist which contains all the points that match with user's options
	 * @param double of radius which is set by user
	 */
	public void onLocationWithLocationsChanged(List<AREAGeoLocation> mylist, double radius);
	
	/**
	 * The function is used to be implemented to handle the events
	 * 		when heading changed.
	 * @param arraylist which contains all the points that match with user's options in the range of kLocationViewDegrees
	 */
	public void onHeadingWithLocationsChanged(List<AREAGeoLocation> mylist);
	
	/**
	 * The function is used to be implemented to handle the events
	 * 		when heading or pitch (device rotation) changed.
	 * @param double of pitch and double of heading
	 */
	public void onHeadingAndPitchChanged(double pitch, double heading);
	
	/**
	 * The function is used to be implemented to handle the events
	 * 		when accuracy changed.
	 * @param int of accuracy
	 */
	public void onAccuracyChanged(int accuracy);
	
}
