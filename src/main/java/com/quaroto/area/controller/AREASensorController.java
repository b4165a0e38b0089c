package com.quaroto.area.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @className AREASensorController
 * @description
 * 		Class AREASensorController is used to control location, compass, pitch and roll sensors to get its values or events, then providing the values to its listeners
 */
public class AREASensorController implements SensorEventListener, LocationListener 
{
	
// Constants Field
	
	/** TAG for logging */
	private static final String TAG = "AREASensorController";
	
// Private Field	
	
	/** List that contains all Listeners of the controller */
	private List<AREASensorListener> listeners;

	/** Sensor Manager */
	private SensorManager mySensorManager;
	/** Pitch or Inclination avlues */
	private double pitch;
	/** Vertical Heading or roll */
	private double verticalHeading;
	/** Sensor of Accelerometer */
	private Sensor mySensorAccel;
	/** Sensor of Gravity */
	private Sensor mySensorGravity;
	/** Sensor of Magnetic Field */
	private Sensor mySensorMagneticField;
	/** Horizontal Heading or Azimuth */
	private double horizontalHeading;
	
	/** Current Location of the user */
	private Location currentLocation;
	/** Location Manager */
	private LocationManager mylocationmgr;
	
	/** Smoothing Configurations */
	private double oldCompass = 0;
	/**
	 * With rate 1 the low-pass filter passes raw magnetic readings through unchanged.
	 */
	private float rate  = 1;
	private float SmoothFactorCompass  = 0.07f;
	/**
	 * Heading jumps larger than this many degrees are taken directly; smaller ones move 7% of the
	 * way per event.
	 */
	private float SmoothThresholdCompass = 30;
	
	/** Smoothing temporary values */
	private float[] valuesMagneticField = new float[3];
	private float[] valuesMagneticFieldCache = new float[3];

	/** Some values used for calculating */
	private float[] valuesGravity = new float[3];
	/**
	 * Buffers are reused for every sensor event to avoid allocating per reading.
	 */
	private float[] matrixR = new float[9];
	private float[] matrixI = new float[9];
	private float[] matrixValues = new float[3];
	private float[] matrixRout = new float[9];

	/**
	 * Constructor which will initialize the controller
	 */
	public AREASensorController(Context context) {
		mySensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mySensorMagneticField = mySensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		mySensorGravity = mySensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
		mySensorAccel = mySensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mylocationmgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		listeners = new ArrayList<AREASensorListener>();
	}

	/**
	 * The function is used to start sensoring at this controller
	 */
	public boolean startSensoring() 
	{
		Log.v(TAG, "Start Sensoring");
		mySensorManager.registerListener(this, mySensorMagneticField, SensorManager.SENSOR_DELAY_GAME);
		mySensorManager.registerListener(this, mySensorGravity, SensorManager.SENSOR_DELAY_GAME);
		mySensorManager.registerListener(this, mySensorAccel, SensorManager.SENSOR_DELAY_GAME);
		if(isProviderAvailable(LocationManager.GPS_PROVIDER)) {
			// Updates at most every 500 ms and only after a 5 m move.
			mylocationmgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 5, this);
			// A GPS last fix is preferred; the network fix is used only if GPS has none.
			currentLocation = mylocationmgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} 
		if (isProviderAvailable(LocationManager.NETWORK_PROVIDER)) {
			mylocationmgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 5, this);
			if (currentLocation == null)
				currentLocation = mylocationmgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} 
		
		// Listeners are notified even when no last known fix exists, so they can receive null
		// here.
		notifyLocationChanged();
		return true;
	}
	
	/**
	 * The function is used to stop sensoring at this controller
	 */
	public void stopSensoring()
	{
		mySensorManager.unregisterListener(this, mySensorMagneticField);
		mySensorManager.unregisterListener(this, mySensorGravity);
		mySensorManager.unregisterListener(this, mySensorAccel);
		mylocationmgr.removeUpdates(this);
		Log.v(TAG, "Stop Sensoring");
	}
	
	/**
	 * The function used to check whether this provider is available or not
	 * @param provider - the name of the provider
	 * @return true if the provider is available
	 */
	public boolean isProviderAvailable(final String provider) {
		final List<String> allProviders = mylocationmgr.getAllProviders();
		// getAllProviders also lists disabled providers, so this tests presence, not whether the
		// provider is enabled.
		return allProviders.contains(provider);
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when changed location of the user. This function is used to call the onLocationChanged() of the listener
	 * @param Location
	 */
	@Override
	public void onLocationChanged(Location location) 
	{
		currentLocation = location;
		// The location is dereferenced here, so this path assumes the framework never passes null.
		Log.v(TAG, "Changed location to: " + currentLocation.getLatitude() + " " + currentLocation.getLongitude() + " " + currentLocation.getAltitude());
		notifyLocationChanged();
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when provider is disabled. Nothing is done here.
	 * @param provider
	 */
	@Override
	public void onProviderDisabled(String provider) 
	{
		
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when provider is enabled. Nothing is done here.
	 * @param provider
	 */
	@Override
	public void onProviderEnabled(String provider) 
	{
		
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when provider status is changed. Nothing is done here.
	 * @param provider
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
		
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when changed accuracy. This function is used to call the accuracyChanged() of the listener
	 * @param sensor
	 * @param accuracy
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{	
		// The sensor is not passed on, so listeners cannot tell which sensor's accuracy changed.
		nofityAccuracyChanged(accuracy);
	}

	/**
	 * The function is used to be implemented to handle the events
	 * 		when changed sensor data (compass, roll, gravity). This function is used to call the onSensorsChanged() of the listener
	 * @param event
	 */
	@Override
	public void onSensorChanged(SensorEvent event) 
	{		
		if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			valuesMagneticField[0] = rate*event.values[0]+(1.0f-rate)*valuesMagneticFieldCache[0];  
			valuesMagneticField[1] = rate*event.values[1]+(1.0f-rate)*valuesMagneticFieldCache[1];  
			valuesMagneticField[2] = rate*event.values[2]+(1.0f-rate)*valuesMagneticFieldCache[2];
			
			valuesMagneticFieldCache[0] = valuesMagneticField[0];
			valuesMagneticFieldCache[1] = valuesMagneticField[1];
			valuesMagneticFieldCache[2] = valuesMagneticField[2];

			// The latest gravity sample is combined with the magnetic sample; until a gravity
			// event arrives the gravity vector is all zeros.
			SensorManager.getRotationMatrix(matrixR, matrixI, valuesGravity, valuesMagneticField);
			
			// Remapping Y to Z makes the azimuth follow the direction the back of an upright
			// device faces.
			SensorManager.remapCoordinateSystem(matrixR, SensorManager.AXIS_X, SensorManager.AXIS_Z, matrixRout);
			
			SensorManager.getOrientation(matrixRout , matrixValues);
			// getOrientation's azimuth in radians becomes degrees in the range 0..360.
			double tmp = (Math.toDegrees(matrixValues[0])+360)%360;


			double compass = smoothedHeading(tmp);

			horizontalHeading = compass;

		} else if (event.sensor.getType() == Sensor.TYPE_GRAVITY
				|| (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && mySensorGravity == null)) {
			// The accelerometer stands in only when no gravity sensor exists. Values are cloned
			// because the framework may reuse the event array.
			valuesGravity = event.values.clone();
			// Roll in the screen plane. Upright portrait with y = 9.81 and x = 0 gives -90.
			double tempH = Math.atan2(-event.values[1], event.values[0]);
			pitch = tempH*180/Math.PI;
			// A reading of z = 0 gives 0 degrees. Values whose magnitude exceeds 9.81 put asin out
			// of range and yield NaN.
			verticalHeading = Math.asin(event.values[2] / -9.81)*180/Math.PI;
		} else {
			// Only magnetic and gravity events reach the listeners.
			return;
		}
		
		notifySensorsChanged();
	}
	
	private double smoothedHeading(double newCompass) {
		// Smoothing takes the short way round 0/360. With old 355 and new 5, the gap is 10
		// degrees, so old moves 0.07 * 10 to 355.7.
		if (Math.abs(newCompass-oldCompass) < 180) {  

	        if (Math.abs(newCompass-oldCompass) > SmoothThresholdCompass) {  
	               oldCompass = newCompass;  
	        } else {  
	               oldCompass = oldCompass + SmoothFactorCompass * (newCompass - oldCompass);  
	        }  
		} else {  
	        if (360.0 - Math.abs(newCompass-oldCompass) > SmoothThresholdCompass) {  
	               oldCompass = newCompass;  
	        } else {  
	            if (oldCompass > newCompass) {  
	                    oldCompass = (oldCompass + SmoothFactorCompass * ((360+newCompass - oldCompass) % 360) + 360) % 360;  
	            } else {  
	                    oldCompass = (oldCompass - SmoothFactorCompass * ((360-newCompass + oldCompass) % 360) +360) % 360;  
	            }
	        }
		}

		return oldCompass;  
	}

// Private Methods
	
	/**
	 * The function be called to handle the event when accuracy changed
     * <p>
     * This function must be invoked each time the event accuracy happened
     * </p>
     */
	private void nofityAccuracyChanged(int accuracy)
	{
		for (AREASensorListener obj:listeners) {
			obj.accuracyChanged(accuracy);
		}
	}
	
	/**
	 * The function be called to handle the event when sensor values changed
     * <p>
     * This function must be invoked each time the event sensor changed happened
     * </p>
     */
	private void notifySensorsChanged()
	{
		for (AREASensorListener obj:listeners) {
			obj.onSensorsChanged(horizontalHeading, verticalHeading, pitch);
		}
	}

	/**
	 * The function be called to handle the event when location changed
     * <p>
     * This function must be invoked each time the event location changed happened
     * </p>
     */
	private void notifyLocationChanged()
	{
		for (AREASensorListener obj:listeners) {
			// currentLocation can be null here if no provider had a fix.
			obj.onLocationChanged(currentLocation);
		}
	}
	
// Public Methods
	
	public void registerListener(AREASensorListener object) 
	{
		// Duplicates are kept, so a listener added twice is notified twice.
		listeners.add(object);
	}
	
	public void unregisterListener(AREASensorListener object)
	{
		listeners.remove(object);
	}
	
}
