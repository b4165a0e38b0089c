package de.selnora.android.mapstyle;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MapStyle is the base Class of a MapStyle. It can have {@link MapStyleOverlay}, which will be
 * loaded above the base Layer.
 */
public class MapStyle implements Parcelable {

	@JsonIgnore
	public static final Parcelable.Creator<MapStyle> CREATOR = new Parcelable.Creator<MapStyle>() {

		@Override
		public MapStyle[] newArray(int size) {
			return new MapStyle[size];
		}

		@Override
		public MapStyle createFromParcel(Parcel source) {
			return new MapStyle(source);
		}
	};

	private String mKey;
	private String mLabel;
	private boolean mIsActivated;
	private double mMaxZoom;
	private double mMinZoom;
	private double mMaxOfflineZoom;
	private List<MapStyleOverlay> mOverlays;

	public MapStyle() {
	}

	/**
	 * The read order must match writeToParcel: key, label, activated, max, min, offline zoom,
	 * overlays.
	 */
	public MapStyle(Parcel parc) {
		mKey = parc.readString();
		mLabel = parc.readString();
		// The boolean travels as one byte, 1 or 0.
		mIsActivated = parc.readByte() != 0;
		mMaxZoom = parc.readDouble();
		mMinZoom = parc.readDouble();
		mMaxOfflineZoom = parc.readDouble();
		// readTypedList fills an existing list, so it is created first.
		mOverlays = new ArrayList<MapStyleOverlay>();
		parc.readTypedList(mOverlays, MapStyleOverlay.CREATOR);
	}

	/**
	 * Constructor for a MapStyle
	 * 
	 * @param key
	 *            key is internal used
	 * @param label
	 *            name which can be used in UI
	 * @param isActivated
	 *            current state of the MapStyle
	 * @param maxzoom
	 *            @see {@link #mMaxZoom}
	 * @param maxOfflineZoom
	 *            @see {@link #mMaxOfflineZoom}
	 * @param minzoom
	 *            @see {@link #mMinZoom}
	 * @param overlays
	 *            optional overlays
	 */
	public MapStyle(String key, String label, boolean isActivated,
			double maxzoom, double maxOfflineZoom, double minzoom,
			MapStyleOverlay... overlays) {
		// Parameter order here is max, offline, min, unlike max, min in the other constructor. All
		// are doubles, so a swap still compiles.
		this(key, label, isActivated, maxzoom, minzoom, overlays);
		mMaxOfflineZoom = maxOfflineZoom;
	}

	public MapStyle(String key, String label, boolean isActivated,
			double maxzoom, double minzoom, MapStyleOverlay... overlays) {
		mKey = key;
		mLabel = label;
		mIsActivated = isActivated;
		mMaxZoom = maxzoom;
		mMinZoom = minzoom;
		mOverlays = new ArrayList<MapStyleOverlay>();
		// An empty varargs call gives an empty list. An explicit null array throws
		// NullPointerException.
		Collections.addAll(mOverlays, overlays);
	}

	public String getKey() {
		return mKey;
	}

	public String getEncodedKey() {
		return Utils.encode(mKey);
	}

	public String getLabel() {
		return mLabel;
	}

	public boolean isActivated() {
		return mIsActivated;
	}

	public void setActivated(boolean activated) {
		mIsActivated = activated;
	}

	public double getMaxZoom() {
		return mMaxZoom;
	}

	public double getMinZoom() {
		return mMinZoom;
	}

	/**
	 * 0 means unset and falls back to max zoom, e.g. max 18 and offline 0 gives 18.
	 */
	public double getMaxOfflineZoom() {
		return mMaxOfflineZoom == 0 ? mMaxZoom : mMaxOfflineZoom;
	}

	/**
	 * Returns the live list, so changes to it change this style.
	 */
	public List<MapStyleOverlay> getOverlays() {
		return mOverlays;
	}

	/**
	 * sets all overlays active or not
	 * 
	 * @param active
	 */
	public void setOverlaysActive(boolean active) {
		for (MapStyleOverlay overlay : mOverlays) {
			overlay.setActivated(active);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mKey);
		dest.writeString(mLabel);
		dest.writeByte((byte) (mIsActivated ? 1 : 0));
		dest.writeDouble(mMaxZoom);
		dest.writeDouble(mMinZoom);
		dest.writeDouble(mMaxOfflineZoom);
		dest.writeTypedList(mOverlays);
	}

}
