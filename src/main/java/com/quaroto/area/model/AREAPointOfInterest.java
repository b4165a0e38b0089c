package com.quaroto.area.model;

import android.location.Location;

/**
 * A point of interest of the augmented reality view: a location of the AREAStore with the name shown on its label
 * and a short information text.
 */
public class AREAPointOfInterest extends AREAGeoLocation {

	private String name;
	private String information;

	public AREAPointOfInterest(Location location) {
		super(location);
	}

	public String getName() {
		return name != null ? name : "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInformation(String information) {
		this.information = information;
	}

}
