/*
 * A parcelable map waypoint with coordinates, title, category, a numeric ID and a geocoded flag,
 * whose latitude and longitude can be set after creation.
 */
package de.selnora.android.routing;

import android.os.Parcelable;

import com.mapbox.mapboxsdkOld.api.ILatLng;

public interface IWayPoint extends ILatLng, Parcelable {
	public String 		getTitle();
	public void 		setTitle(String title);
	public String 		getCategory();
	public void 		setCategory(String category);
	public long 		getWayPointID();
	public void 		setLatitude(double latitude);
	public void 		setLongitude(double longitude);
	public boolean  	isGeoCoded();
	public void 		setGeoCoded(boolean isGeoCoded);
}//Interface IWayPoint
