/*
 * Holds one suggestion: a type string, latitude and longitude, a display term, a count and a
 * drawable resource id. SearchManager reads these into its cursor columns. The constructors set
 * every value, only resId can be changed afterwards, and getLocation creates a new LatLng on each
 * call.
 */
package de.selnora.android.autocomplete;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

public class SearchResult {

	private String Type;
	private double Lat;
	private double Lon;
	private String Term;
	private int Count;
	private int resId;

	public SearchResult() {
		Type = "";
		Lat = 0;
		Lon = 0;
		Term = "";
		Count = 0;
		resId = 0;
	}

	/**
	 * Leaves resId at its default of 0, which SearchManager then stores in the row's image column.
	 */
	public SearchResult(String type, double lat, double lon, String trm, int cnt) {
		Type = type;
		Lat = lat;
		Lon = lon;
		Term = trm;
		Count = cnt;
	}

	public SearchResult(String type, double lat, double lon, String trm, int cnt, int resId) {
		this(type, lat,lon,trm,cnt);
		this.resId = resId;
	}

	public String getType() {
		return Type;
	}

	public LatLng getLocation() {
		LatLng p = new LatLng(Lat, Lon);
		return p;
	}

	public String getTerm() {
		return Term;
	}

	public int getCount() {
		return Count;
	}

	public int getResId(){
		return this.resId;
	}
	/**
	 * Sets the image resource id to the given one.
	 * @param id The resource id to set
	 */
	public void setResId(int id){
		this.resId = id;
	}
}
