/*
 * Callback contract with a single method that receives an ILatLng map location.
 */
package de.selnora.android.listener;

import com.mapbox.mapboxsdkOld.api.ILatLng;

public interface ISearchListener {
	public void searchMoveTo(ILatLng location);
}
