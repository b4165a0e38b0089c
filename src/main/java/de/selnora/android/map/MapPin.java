/*
 * Describes one map marker or cluster: its coordinates, category, pin count, hash key, and either
 * an explicit pin image URL or enough data to derive one. Every constructor chains down to the
 * int-url constructor, which sets coordinates, category, count and the single-pin flag. getPinUrl
 * and getCategory then read AppContext.poiCategories and the current MapConfig to resolve an image
 * and a category key.
 */
package de.selnora.android.map;

import android.content.Context;
import android.text.TextUtils;

import de.selnora.android.AppContext;
import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingUtils;

import java.io.Serializable;
import java.util.List;

public class MapPin implements Serializable {

	private static final long serialVersionUID = 1005623026843328388L;

	private float zoomLevel;
	
	/**
	 * Liste der {@link MapLatLong}-Objekte des Markers (Pins)
	 */
	private List<MapLatLong> mapLatLong = null;
	
	/**
	 *  {@link MapLatLong} Objekt des Markers (Pin)
	 */
	private MapLatLong location = null;

	/**
	 * Zugeordnete Kategorie des Markers (Pins)
	 */
	private MainCategories mainCategory = null;

	/**
	 * &Uuml;bergebene Anzahl der Pins
	 */
	private int pinCount = 0;

	/**
	 * Schalter, ob es sich um einen einzelnen Pin handeln soll 
	 */
	private boolean isSinglePin = false;

	/**
	 * Hashwert des Markers
	 */
	private String hashKey = null;

	/**
	 * &Uuml;bergebene Pin URL / direkter Bild-Pfad
	 */
	private String pinUrl = null;
	
	/**
	 * Key into AppContext.poiCategories for POI pins. Every constructor ends in setUrl, so the
	 * -1000 default is always overwritten, with 0 unless the int-url constructor is called
	 * directly.
	 */
	private int url = -1000;
	
	/**
	 * Only the resource-id constructor sets this; otherwise it stays -1.
	 */
	private int resId = -1;

	public MapPin(List<MapLatLong> mapLatLong, String category,
			int pinCount, boolean isSinglePin, String hashKey) {
		this(mapLatLong, category, pinCount, isSinglePin, 0);
		setHashKey(hashKey);
	}

	public MapPin(List<MapLatLong> mapLatLong, String category,
			int pinCount, boolean isSinglePin, String pinUrl, String hashKey) {
		this(mapLatLong, category, pinCount, isSinglePin, hashKey);
		setPinUrl(pinUrl);
	}

	public MapPin(List<MapLatLong> mapLatLong, String category,
			int pinCount, boolean isSinglePin, int url) {
		setMapLatLong(mapLatLong);
		setMainCategory(MainCategories.fromContentID(category));
		setPinCount(pinCount);
		setSinglePin(isSinglePin);
		setUrl(url);
	}
	
	/**
	 * Konstruktor mit Pin-URL und bereits übergebenem Hash-Wert
	 * @param mapLatLong Liste von MapLatLong-Objekten des Markers
	 * @param hashKey Hash-Wert des Markers
	 * @param pinUrl Wert der Pin-URL
	 * @param pinCount Anzahl der Pins
	 */
	public MapPin(List<MapLatLong> mapLatLong, MainCategories cat, int pinCount, boolean singlePin, String pinUrl, String hashKey) {
		// Passes the category id as a string down the chain, then sets cat directly, so the result
		// does not depend on fromContentID mapping the id back.
		this(mapLatLong, String.valueOf(cat.getId()), pinCount, singlePin, pinUrl, hashKey);
		setMainCategory(cat);
	}
	
	public MapPin(List<MapLatLong> mapLatLong, MainCategories cat, int pinCount, boolean singlePin, int resId, String hashKey) {
		// The (String) cast picks the pinUrl overload; a null pinUrl lets getPinUrl derive the
		// image.
		this(mapLatLong, cat, pinCount, singlePin, (String)null, hashKey);
		this.resId = resId;
	}

	public List<MapLatLong> getMapLatLong() {
		return mapLatLong;
	}

	public void setMapLatLong(List<MapLatLong> mapLatLong) {
		this.mapLatLong = mapLatLong;
	}

	public MapLatLong getLocation() {
		return location;
	}

	public void setLocation(MapLatLong location) {
		this.location = location;
	}

	/**
	 * POI pins with loaded poiCategories use the category name at url. All others use a key
	 * derived from the resolved pin URL through CachingUtils.generateHash.
	 */
	public String getCategory(Context ctx) {
		return (getMainCategory().equals(MainCategories.POI) && AppContext.poiCategories != null ? AppContext.poiCategories
				.get(url).getName() : 
					CachingUtils.generateHash(getPinUrl(ctx)));
	}

	public MainCategories getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(MainCategories mainCategory) {
		this.mainCategory = mainCategory;
	}

	public int getPinCount() {
		return pinCount;
	}

	public void setPinCount(int pinCount) {
		this.pinCount = pinCount;
	}

	public boolean isSinglePin() {
		return isSinglePin;
	}

	public void setSinglePin(boolean isSinglePin) {
		this.isSinglePin = isSinglePin;
	}

	public void setPinUrl(String pinUrl) {
		this.pinUrl = pinUrl;
	}

	public String getPinUrl(Context ctx) {
		String imageURL = pinUrl;
		
		// An explicit pinUrl is returned unchanged; derivation happens only when it is null or
		// empty.
		if (TextUtils.isEmpty(imageURL)) {
			// Wenn keine URL mitübergeben wurde, wird versucht es üebr die Kategorie zu laden
			if (AppContext.poiCategories != null
					&& getPinCount() < 2
					&& this.mainCategory.equals(MainCategories.POI)
					&& TextUtils.isEmpty(imageURL)
					&& url >= 0) {
				imageURL = AppContext.poiCategories.get(url)
						.getPinImage();
			} else if (MapConfig.getCurrentConfig(ctx) != null) {
				String iconPath = MapConfig.getCurrentConfig(ctx).getPinIconPath(ctx);
				// Default maps to icon 0 and every other category to its ordinal plus one. A
				// non-Default category with ordinal 2 gets "pin3_icon.png" for a single pin and
				// "pin3.png" for a cluster, while Default always gets "pin0.png".
				int iconID = (getMainCategory() == MainCategories.Default ? 0 : (getMainCategory().ordinal() + 1));
				if (getPinCount() <= 1
						&& iconID != 0) {
					imageURL = iconPath + "pin" + iconID + "_icon.png";
				} else {
					imageURL = iconPath + "pin" + iconID + ".png";
				}
			}
		}
		return imageURL;
	}
	
	public void setZoomLevel(float zoom){
		zoomLevel = zoom;
	}
	
	public float getZoomLevel(){
		return zoomLevel;
	}

	public void setHashKey(String hashKey) {
		this.hashKey = hashKey;
	}

	public String getHashKey() {
		return hashKey;
	}

	private void setUrl(int url) {
		this.url = url;
	}

	public int getResId() {
		return resId;
	}
}
