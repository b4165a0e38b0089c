/*
 * Holds screen and camera values as mutable statics that setUpConstants fills from the device's
 * display metrics and that printConstants logs at verbose level. Until setUpConstants runs, every
 * field reads as zero, so it has to be called before any view that reads these values is built.
 * For example, AREADistanceView takes its default distance from kStdDistance, and
 * AREARadarViewPortView shapes its wedge from kCameraAngleLandscape.
 */
package com.quaroto.area.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class AREAConstants {

	private static final String TAG = "AREAConstants";
	
	public static double kCameraAnglePortrait;
	public static double kCameraAngleLandscape;
	
	public static double kDeviceWidth;
	public static double kDeviceHeight;
	
	public static double kLocationViewSize;
	public static double kPixelPerDegree;			// pixels per degree of the screen
	public static double kLocationViewDegrees;		// degrees for location view
	public static double kStdDistance;
	public static double kMaxDistance;
	public static double kMinDistance;
	public static int kMaxARCount;
	
	public static void setUpConstants(Context context){
		
		// init constants
		kCameraAnglePortrait = 44;
		kCameraAngleLandscape = 56;
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        kDeviceWidth = metrics.widthPixels;
        kDeviceHeight = metrics.heightPixels;
        
        // This is the screen diagonal in pixels plus 10. For a 1080x1920 screen, sqrt(1166400 +
        // 3686400) ≈ 2202.9, which gives 2212.9.
        kLocationViewSize = Math.sqrt((kDeviceHeight * kDeviceHeight) + (kDeviceWidth * kDeviceWidth))+10;
        // The screen height is spread over the landscape camera angle. On a 1920-pixel-high
        // screen, 1920 / 56 ≈ 34.29 pixels per degree.
        kPixelPerDegree = kDeviceHeight / kCameraAngleLandscape;
        // The diagonal size is converted into degrees. With the numbers above, 2212.9 / 34.29 ≈
        // 64.5 degrees.
        kLocationViewDegrees = kLocationViewSize / kPixelPerDegree;
		
        kStdDistance = 500;
        kMinDistance = 500;
		kMaxDistance = 15000;
		kMaxARCount = 80;
		
	}

	public static void printConstants(){
		Log.v(TAG, "-----------------------------------------");
		Log.v(TAG, "kCameraAnglePortrait = " + kCameraAnglePortrait);
		Log.v(TAG, "kCameraAngleLandscape = " + kCameraAngleLandscape);
		Log.v(TAG, "kDeviceWidth = " + kDeviceWidth);
		Log.v(TAG, "kDeviceHeight = " + kDeviceHeight);
		Log.v(TAG, "kLocationViewSize = " + kLocationViewSize);
		Log.v(TAG, "kPixelPerDegree = " + kPixelPerDegree);
		Log.v(TAG, "kLocationViewDegrees = " + kLocationViewDegrees);
		Log.v(TAG, "kStdDistance = " + kStdDistance);
		Log.v(TAG, "kMaxDistance = " + kMaxDistance);
		Log.v(TAG, "kMinDistance = " + kMinDistance);
		Log.v(TAG, "kMaxARCount = " + kMaxARCount);
		Log.v(TAG, "-----------------------------------------");
	}
	
}
