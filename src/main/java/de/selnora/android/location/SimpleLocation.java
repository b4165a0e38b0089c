/*
 * Stores a position fix (latitude, longitude, altitude, speed and a long timestamp) that can be
 * read from a JSON object, passed through a Parcel, and sorted by time.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.json.JSONObject;

public class SimpleLocation implements Comparable<SimpleLocation>,Parcelable{

	private double mLat,mLng,mAlt,mSpeed;
	/**
	 * Boxed, so compareTo can call Long.compareTo. It starts at 0 and setTime takes a primitive,
	 * so it is never null.
	 */
	private Long mTime = 0L;
	
	public SimpleLocation() {
		super();
	}
	
	/**
	 * org.json's optDouble yields NaN and optLong yields 0 for a missing or non-numeric key, so
	 * absent fields do not throw.
	 */
	public SimpleLocation(JSONObject obj) {
		mLat = obj.optDouble("mLat");
		mLng = obj.optDouble("mLng");
		mAlt = obj.optDouble("mAlt");
		mSpeed = obj.optDouble("mSpeed");
		mTime = obj.optLong("mTime");
	}
	
	/**
	 * Takes time before speed, unlike the Parcel order, which puts speed before time.
	 */
	public SimpleLocation(double lat, double lng, double alt, long time, double speed) {
		super();
		this.mLat = lat;
		this.mLng = lng;
		this.mAlt = alt;
		this.mTime = time;
		this.mSpeed = speed;
	}
	
	/**
	 * Reads lat, lng, alt, speed, time; this must match writeToParcel exactly, since Parcel values
	 * are matched by position.
	 */
	public SimpleLocation(Parcel parcel) {
		setLat(parcel.readDouble());
		setLng(parcel.readDouble());
		setAlt(parcel.readDouble());
		setSpeed(parcel.readDouble());
		setTime(parcel.readLong());
	}
	
	/**
	 * Orders by timestamp alone, so two fixes taken at the same time compare as equal whatever
	 * their coordinates.
	 */
	@Override
	public int compareTo(SimpleLocation another) {
		return mTime.compareTo(another.getTime());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(getLat());
		dest.writeDouble(getLng());
		dest.writeDouble(getAlt());
		dest.writeDouble(getSpeed());
		dest.writeLong(getTime());
	}

	@JsonIgnore
	public static final Parcelable.Creator<SimpleLocation> CREATOR =
			new Parcelable.Creator<SimpleLocation>() {

				@Override
				public SimpleLocation[] newArray(int size) {
					return new SimpleLocation[size];
				}

				@Override
				public SimpleLocation createFromParcel(Parcel source) {
					return new SimpleLocation(source);
				}

			};

	public double getLat() {
		return mLat;
	}

	public void setLat(double mLat) {
		this.mLat = mLat;
	}

	public double getLng() {
		return mLng;
	}

	public void setLng(double mLng) {
		this.mLng = mLng;
	}

	public double getAlt() {
		return mAlt;
	}

	public void setAlt(double mAlt) {
		this.mAlt = mAlt;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long mTime) {
		this.mTime = mTime;
	}

	public double getSpeed() {
		return mSpeed;
	}

	public void setSpeed(double mSpeed) {
		this.mSpeed = mSpeed;
	}
	
}
