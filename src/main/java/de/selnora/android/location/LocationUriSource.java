/*
 * Holds a URL with its display text, filled from a JSON object's "Url" and "Text" keys or from a
 * Parcel, and written back to a Parcel for passing between Android components.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

public class LocationUriSource implements Parcelable {
	
	private static final String URL = "Url";
	private static final String TEXT = "Text";
	
	private String Url = null;
	private String Text = null;

	public LocationUriSource() {
		// leerer Konstruktor f√ºr die tolle Jackson-Bibiothek :)
	}
	
	/**
	 * Reads url, then text. This order must stay the same as in writeToParcel, since Parcel values
	 * are read back by position, not by name.
	 */
	public LocationUriSource(Parcel parcel) {
		setUrl(parcel.readString());
		setText(parcel.readString());
	}
	
	public LocationUriSource(JSONObject json) {
		JsonHelper jh = new JsonHelper(json);
		setUrl(jh.getString(URL));
		setText(jh.getString(TEXT));
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getUrl());
		dest.writeString(getText());
	}
	
	/**
	 * Used by Android to rebuild instances from a Parcel, delegating to the Parcel constructor.
	 */
	@JsonIgnore
	public static final Parcelable.Creator<LocationUriSource> CREATOR =
			new Parcelable.Creator<LocationUriSource>() {
	
				@Override
				public LocationUriSource[] newArray(int size) {
					return new LocationUriSource[size];
				}
	
				@Override
				public LocationUriSource createFromParcel(Parcel source) {
					return new LocationUriSource(source);
				}
	
			};
	
	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}
}
