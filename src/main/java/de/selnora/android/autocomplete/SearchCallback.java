package de.selnora.android.autocomplete;

import com.mapbox.mapboxsdkOld.api.ILatLng;

public interface SearchCallback {

	/**
	 * point and trm are both null when a pin-filter search has finished rather than a place being
	 * picked.
	 */
	public abstract void onSuggestionClicked(ILatLng point,String trm);

	/**
	 * called when an autocomplete request starts
	 */
	public abstract void onGetSuggestions();

	/**
	 * called when autocomplete results have arrived
	 */
	public abstract void onShowSuggestions();

	public abstract void onSearchViewOpened();
	public abstract void onSearchViewClosed();

	// ! \brief called if searchview has lost focus
	// ! \returns true if searchview should be closed
	public abstract boolean onSearchViewFocusLost();

}
