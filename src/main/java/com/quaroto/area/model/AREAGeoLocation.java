/*
 * Wraps an Android Location together with the values worked out for one label: distance,
 * horizontal and vertical heading, screen point and rotation. Only the location is set by the
 * constructor, so the numbers start at 0 and the point starts as null until their setters are
 * called. AREARadarView reads the distance and horizontal heading to place its dots.
 */
package com.quaroto.area.model;

import android.graphics.Point;
import android.location.Location;

public class AREAGeoLocation {

	// Augmented Reality label
	private Location location;
	private float distance;
	private double horizontalHeading;
	private double verticalHeading;
	
	/**
	 * Stays null until setPoint is called, so getPoint returns null before then.
	 */
	private Point point;
	private double rotation;
	
	
	public AREAGeoLocation(Location location) {
		this.location = location;
	}
	
	
	
	public Location getLocation() {
		return location;
	}
	public void setLocation(Location location) {
		this.location = location;
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public double getHorizontalHeading() {
		return horizontalHeading;
	}
	public void setHorizontalHeading(double horizontalHeading) {
		this.horizontalHeading = horizontalHeading;
	}
	public double getVerticalHeading() {
		return verticalHeading;
	}
	public void setVerticalHeading(double verticalHeading) {
		this.verticalHeading = verticalHeading;
	}
	public Point getPoint() {
		return point;
	}
	public void setPoint(Point point) {
		this.point = point;
	}
	public double getRotation() {
		return rotation;
	}
	public void setRotation(double rotation) {
		this.rotation = rotation;
	}
	
	
	
	
}
