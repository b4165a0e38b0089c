/*
 * Path categories with fixed numeric ids 0 to 4; Tour's id "0" also keys tour paths.
 */
package de.selnora.android.map.path;

public enum PathType {
	Tour(0), Resist(1), Routing(2), LiveTracking(3), Tracking(4);

	int mId;

	PathType(int id) {
		this.mId = id;
	}

	public int getId() {
		return this.mId;
	}
	
	public String getIdAsString() {
		return String.valueOf(this.mId);
	}
}
