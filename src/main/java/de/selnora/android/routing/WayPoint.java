package de.selnora.android.routing;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.MapUtils;

/**
 * A POJO way point. 
 * NOTE: The empty constructor needs to be kept for Jackson JSON parsing.
 * 
 */
public class WayPoint implements IWayPoint {

	/** The title. */
	private String mTitle;

	/** The category. */
	private String mCat;

	/** The latitude. */
	private double mLat;

	/** The longitude. */
	private double mLng;

	/** Whether the way point is geocoded. */
	private boolean mGeoCoded;

	/** The way point id. */
	private long mId;

	/**
	 * Creator object for
	 * {@link Parcelable#writeToParcel(android.os.Parcel, int)}.
	 */
	@JsonIgnore
	public static Parcelable.Creator<WayPoint> CREATOR = new Parcelable.Creator<WayPoint>() {
		public WayPoint[] newArray(int size) {
			return new WayPoint[size];
		}

		@Override
		public WayPoint createFromParcel(Parcel source) {
			return new WayPoint(source);
		}
	};


	/** Empty constructor. */
	public WayPoint(){
		// Empty ctr for Jackson.
	}

	/** Creates a new {@link WayPoint}. */
	public WayPoint(double lat, double lng, String t, String cat, boolean coded, long id){
		mId = id;
		mLat = lat;
		mLng = lng;

		setTitle(t);
		setCategory(cat);
		setGeoCoded(coded);
	}

	/** Creates a new {@link WayPoint}. */
	public WayPoint(int latE6, int lngE6, String t, String cat, boolean coded,
			long id){
		mId = id;
		mLat = MapUtils.microDegreesToDegrees(latE6);
		mLng = MapUtils.microDegreesToDegrees(lngE6);

		setTitle(t);
		setCategory(cat);
		setGeoCoded(coded);
	}

	/** Creates a new {@link WayPoint}. */
	public WayPoint(Location loc, String t, String cat, boolean coded, long id){
		mId = id;
		mLat = loc.getLatitude();
		mLng = loc.getLongitude();

		setTitle(t);
		setCategory(cat);
		setGeoCoded(coded);
	}

	/**
	 * Pseudo constructor
	 * 
	 * @param parcel
	 */
	public WayPoint(Parcel parcel){
		// Must read in the order writeToParcel writes, longitude before latitude. Changing only
		// one side would exchange the coordinates.
		mTitle = parcel.readString();
		mCat = parcel.readString();
		mLng = parcel.readDouble();
		mLat = parcel.readDouble();
		mGeoCoded = parcel.readByte() != 0;
		mId = parcel.readLong();
	}

	@Override
	public int describeContents(){
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeString(mTitle);
		dest.writeString(mCat);
		dest.writeDouble(mLng);
		dest.writeDouble(mLat);
		dest.writeByte((byte) (mGeoCoded ? 1 : 0));
		dest.writeLong(mId);
	}

	@Override
	public double getAltitude(){
		// Altitude is neither stored nor parcelled, so every way point reports 0.
		return 0;
	}

	@Override
	public double getLatitude(){
		return mLat;
	}

	@Override
	public double getLongitude(){
		return mLng;
	}

	@Override
	public String getTitle(){
		return mTitle;
	}

	@Override
	public String getCategory(){
		return mCat;
	}

	@Override
	public void setGeoCoded(boolean yesNo){
		mGeoCoded = yesNo;
	}

	@Override
	public boolean isGeoCoded(){
		return mGeoCoded;
	}

	@Override
	public void setTitle(String t){
		mTitle = t;
	}

	@Override
	public void setCategory(String c){
		mCat = c;
	}

	public void setWayPointID(long id){
		mId = id;
	}

	@Override
	public long getWayPointID(){
		// WayPoint overrides neither equals nor hashCode, so list lookups such as indexOf,
		// contains and removeAll compare references. This id is what identifies a copied point.
		return mId;
	}

	@Override
	public void setLatitude(double lat){
		mLat = lat;
	}

	@Override
	public void setLongitude(double lng){
		mLng = lng;
	}
}
