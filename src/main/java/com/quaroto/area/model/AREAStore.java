/*
 * Keeps one shared list of AREAGeoLocation objects, created on the first getInstance call and
 * reused by every later call. getStore hands out the list itself, so changes made through it are
 * seen by every caller, and setStore swaps in a different list.
 */
package com.quaroto.area.model;

import java.util.ArrayList;
import java.util.List;

public class AREAStore {

	// location store
	private static AREAStore instance = null;
	private List<AREAGeoLocation> store;
	
	private AREAStore(){
		store = new ArrayList<AREAGeoLocation>();
	}

	public static AREAStore getInstance() {
		if(instance == null)
			instance = new AREAStore();
		return instance;
	}

	public List<AREAGeoLocation> getStore() {
		return store;
	}

	public void setStore(List<AREAGeoLocation> store) {
		this.store = store;
	}
	
	public void addGeoLocation(AREAGeoLocation location){
		store.add(location);
	}
	
	public void removeGeoLocation(AREAGeoLocation location){
		// List.remove(Object) drops the first element that equals the argument. AREAGeoLocation
		// does not override equals, so this matches the same object only.
		store.remove(location);
	}
	
}
