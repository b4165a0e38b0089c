/*
 * Holds one piece of location text with its rel name and an optional type, and can be built from a
 * JSON object, from a Parcel, or directly from strings or a LocationTextRel. Only the text and rel
 * go through writeToParcel and the Parcel constructor, always in that order. Type is set only by
 * the three-argument constructor or by setType.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

public class LocationText implements Parcelable {

	private static final String TEXT = "Text";
	private static final String RELSTRING = "RelString";
	
	private String Text = null;
	private String RelString = null;
	private String Type = null;
	
	public LocationText() {
		// leerer Konstruktor f√ºr die tolle Jackson-Bibiothek :)
	}

	/**
	 * Reads text first, then rel, matching the write order in writeToParcel; changing the order on
	 * either side would swap the two values.
	 */
	public LocationText(Parcel parcel) {
		setText(parcel.readString());
		setRel(parcel.readString());
	}
	
	public LocationText(String rel, String text) {
		this.RelString = rel;
		this.Text = text;
	}
	
	public LocationText(JSONObject json) {
		JsonHelper jh = new JsonHelper(json);
		setText(jh.getString(TEXT));
		setRel(jh.getString(RELSTRING));
	}
	
	public LocationText(String rel, String text, String type){
		this(rel, text);
		this.Type = type;
	}
	
	/**
	 * Only the enum's rel name is used; its type is not copied into Type.
	 */
	public LocationText(LocationTextRel rel, String text){
		this(rel.getRelName(), text);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getText());
		dest.writeString(getRel());
	}

	@JsonIgnore
	public static final Parcelable.Creator<LocationText> CREATOR =
			new Parcelable.Creator<LocationText>() {

				@Override
				public LocationText[] newArray(int size) {
					return new LocationText[size];
				}

				@Override
				public LocationText createFromParcel(Parcel source) {
					return new LocationText(source);
				}

			};
	
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public String getRel() {
		return RelString;
	}
	public void setRel(String rel) {
		RelString = rel;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}
}
