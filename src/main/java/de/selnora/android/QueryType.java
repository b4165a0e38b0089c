/*
 * Maps query-type strings to enum constants and back.
 */
package de.selnora.android;

public enum QueryType {

	CITY("city"), CATEGORY("category"), TAG("tag"), AREA("area"), DEFAULT("default"), INTERVAL("interval");

	String mType;

	private QueryType(String type) {
		mType = type;
	}

	/**
	 * Matches the exact, case-sensitive string; an unknown key falls back to DEFAULT, and a null
	 * key throws NullPointerException.
	 */
	public static QueryType getType(String key) {
		for (QueryType type : values()) {
			if(key.equals(type.getType())) {
				return type;
			}
		}

		return DEFAULT;
	}

	public String getType() {
		return mType;
	}
}
