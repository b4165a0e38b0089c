/*
 * Pairs a tour id with its raw coordinate string, kept in settings so Resist paths reload from
 * storage.
 */
package de.selnora.android.map.path;

public class ResistPath {

	private String TourID;
	private String TourTrack;
	
	public ResistPath(String id, String track) {
		this.TourID = id;
		this.TourTrack = track;
	}

	public String getTourID() {
		return TourID;
	}

	public String getTourTrack() {
		return TourTrack;
	}
	
	
}
