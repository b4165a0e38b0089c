package com.quaroto.area.controller;

import android.location.Location;

/**
 * Called synchronously from AREASensorController's sensor and location callbacks. Angles are in
 * degrees, and onLocationChanged may receive null when no last known fix exists.
 */
public interface AREASensorListener 
{
	/**
	 * The function is used to be implemented to handle the events
	 * 		when changed location.
     * <p>
     * This function must be implemented by all classes that implement this interface
     * </p>
     */
	void onLocationChanged(Location myLocation);
	
	/**
	 * The function is used to be implemented to handle the events
	 * 		when sensors changed values (compass, gravity, roll).
     * <p>
     * This function must be implemented by all classes that implement this interface
     * </p>
     */
	void onSensorsChanged(double horizontal, double vertical, double pitch);
	
	/**
	 * The function is used to be implemented to handle the events
	 * 		when accuracy changed.
     * <p>
     * This function must be implemented by all classes that implement this interface
     * </p>
     */
	void accuracyChanged(int accuracy);
	
	
}
