/*
 * Carries a purchase's extra data: a bounding box as north, south, east and west, plus name,
 * expiry string, tour identifiers, tour query and a count. It is built by Jackson from JSON, by
 * one of three constructors or from a Parcel, and read through plain getters.
 */
package de.selnora.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.Utils;

import java.util.Date;

public class PurchaseItemExtraData implements Parcelable {

	/**
	 * These four corner fields are skipped by Jackson and set only by the parcel constructor; the
	 * corner constructors store corners into n, w, s and e instead.
	 */
	@JsonIgnore
	private double upperLeftLat;
	@JsonIgnore
	private double upperLeftLng;
	@JsonIgnore
	private double bottomRightLat;
	@JsonIgnore
	private double bottomRightLng;
	private double s;
	private double w;
	private double n;
	private double e;
    private String name;
    private String expires;

	private String tourHashLink;
	private String tourLocalId;
	private String tourSourceId;
	private String tourQuery;
	private int count;

	public PurchaseItemExtraData() {

	}

	/**
	 * Reads in the same order writeToParcel writes: eight doubles, five strings, then the int
	 * count. Both sides must change together.
	 */
	public PurchaseItemExtraData(Parcel parc) {
		upperLeftLat = parc.readDouble();
		upperLeftLng = parc.readDouble();
		bottomRightLat = parc.readDouble();
		bottomRightLng = parc.readDouble();
		s = parc.readDouble();
		w = parc.readDouble();
		n = parc.readDouble();
		e = parc.readDouble();
		name = parc.readString();
		expires = parc.readString();
        tourHashLink = parc.readString();
		tourLocalId = parc.readString();
		tourSourceId = parc.readString();
		tourQuery = parc.readString();
		count = parc.readInt();
	}

	/**
	 * Maps corners onto edges: upper-left (48.2, 11.4) and bottom-right (48.0, 11.7) give n 48.2,
	 * w 11.4, s 48.0, e 11.7. Tour fields, tourQuery and count keep their defaults.
	 */
	public PurchaseItemExtraData(double upperLeftLat, double upperLeftLng, double bottomRightLat, double bottomRightLng, String name, String expires) {
		this.s = bottomRightLat;
		this.w = upperLeftLng;
		this.n = upperLeftLat;
		this.e = bottomRightLng;
		this.name = name;
		this.expires = expires;
	}

	/**
	 * Uses the same corner mapping as the six-argument constructor, plus the three tour
	 * identifiers; tourQuery stays null and count 0.
	 */
	public PurchaseItemExtraData(double upperLeftLat, double upperLeftLng, double bottomRightLat, double bottomRightLng, String name, String expires, String tourHashLink, String tourLocalId, String tourSourceId) {
		this.s = bottomRightLat;
		this.w = upperLeftLng;
		this.n = upperLeftLat;
		this.e = bottomRightLng;
		this.name = name;
		this.expires = expires;
		this.tourHashLink = tourHashLink;
		this.tourLocalId = tourLocalId;
		this.tourSourceId = tourSourceId;
	}

	/**
	 * Takes the edges directly in the order north, east, south, west, unlike the corner
	 * constructors; expiry and tour identifiers stay null.
	 */
	public PurchaseItemExtraData(String name, String tourQuery, double north, double east, double south, double west, int count) {
		this.name = name;
		this.tourQuery = tourQuery;
		this.n = north;
		this.e = east;
		this.s = south;
		this.w = west;
		this.count = count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(upperLeftLat);
		dest.writeDouble(upperLeftLng);
		dest.writeDouble(bottomRightLat);
		dest.writeDouble(bottomRightLng);
		dest.writeDouble(s);
		dest.writeDouble(w);
		dest.writeDouble(n);
		dest.writeDouble(e);
		dest.writeString(getName());
		dest.writeString(expires);
		dest.writeString(tourHashLink);
		dest.writeString(tourLocalId);
		dest.writeString(tourSourceId);
		dest.writeString(tourQuery);
		dest.writeInt(count);
	} // write your object's data to the passed-in Parcel

	@JsonIgnore
	public static final Parcelable.Creator<PurchaseItemExtraData> CREATOR = new Parcelable.Creator<PurchaseItemExtraData>() {

		public PurchaseItemExtraData createFromParcel(Parcel parc) {
			return new PurchaseItemExtraData(parc);
		}

		public PurchaseItemExtraData[] newArray(int size) {
			return new PurchaseItemExtraData[size];
		}
	};


	public double getSouth() {
		return s;
	}

	public double getWest() {
		return w;
	}

	public double getNorth() {
		return n;
	}

	public double getEast() {
		return e;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getExpires() {
        // Parses with Utils.parseDate and a null pattern only when the string is non-empty;
        // otherwise returns null.
        return !TextUtils.isEmpty(expires) ? Utils.parseDate(null, expires) : null;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public String getTourHashLink() {
		return tourHashLink;
	}

	public String getTourSourceId() {
		return tourSourceId;
	}

	public String getTourLocalId() {
		return tourLocalId;
	}

	public String getTourQuery() {
		return tourQuery;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public PurchaseItemExtraData setTourQuery(String tourQuery) {
		this.tourQuery = tourQuery;
		return this;
	}
}
