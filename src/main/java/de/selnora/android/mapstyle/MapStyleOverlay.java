/*
 * Describes one overlay layer of a MapStyle with a key, a display label and an on/off flag, and
 * can be passed between Android components as a Parcelable.
 */
package de.selnora.android.mapstyle;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.Utils;

/**
 * Stylement for Overlay on a {@link MapStyle}
 */
public class MapStyleOverlay implements Parcelable {

	/**
	 * JsonIgnore keeps the creator out of Jackson output; the creator rebuilds instances through
	 * the Parcel constructor.
	 */
	@JsonIgnore
	public static final Parcelable.Creator<MapStyleOverlay> CREATOR = new Parcelable.Creator<MapStyleOverlay>() {

		@Override
		public MapStyleOverlay[] newArray(int size) {
			return new MapStyleOverlay[size];
		}

		@Override
		public MapStyleOverlay createFromParcel(Parcel source) {
			return new MapStyleOverlay(source);
		}
	};

	/**
	 * Translatable name
	 */
	private String mLabel;

	/**
	 * key for Identification
	 */
	private String mKey;

	/**
	 * {@code true} if overlay is activated
	 */
	private boolean mActivated;

	/**
	 * Leaves the label and key null and the flag false until they are filled in.
	 */
	public MapStyleOverlay() {
	}

	/**
	 * Reads in the same order that writeToParcel writes: label, then key, then the flag as one
	 * byte. Changing either order breaks unparcelling.
	 */
	public MapStyleOverlay(Parcel parc) {
		mLabel = parc.readString();
		mKey = parc.readString();
		mActivated = parc.readByte() != 0;
	}

	public MapStyleOverlay(String key, String label, boolean activated) {
		mKey = key;
		mLabel = label;
		mActivated = activated;
	}

	public String getLabel() {
		return mLabel;
	}

	public String getKey() {
		return mKey;
	}

	public String getEncodedKey() {
		return Utils.encode(mKey);
	}

	public boolean isActivated() {
		return mActivated;
	}

	public void setActivated(boolean activated) {
		this.mActivated = activated;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLabel);
		dest.writeString(mKey);
		// The flag is stored as 1 or 0, and any nonzero byte reads back as true.
		dest.writeByte((byte) (mActivated ? 1 : 0));
	}

}
