/*
 * Fixed set of text rel names, some paired with a content type, with a lookup from a rel string
 * back to its constant.
 */
package de.selnora.android.location;

public enum LocationTextRel {
	details("details", "text/html"), openings("openings"), date("date"), dayoff ("dayoff"), directions("directions"), barrierfree("barrierfree"), 
	teaser("teaser"), character("character", "text/plain"), subtitle("subtitle"), start("start", "text/plain");

	String name, type;
	
	LocationTextRel(String name) {
		this.name = name;
	}
	
	LocationTextRel (String name, String type){
		this.name = name;
		this.type = type;
	}
	public String getRelName() {
		return name;
	}
	
	public String getType(){
		return type;
	}
	
	/**
	 * Searches all constants in order by rel name and returns null when nothing matches, including
	 * for a null rel.
	 */
	public static LocationTextRel getLocationLinkRel(String rel) {
		for (LocationTextRel ltr : values()) {
			if (ltr.getRelName().equals(rel)) {
				return ltr;
			}
		}
		return null;
	}


}
