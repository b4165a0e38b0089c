/*
 * Holds three strings, value, altitude and timestamps, and can round-trip them through a Parcel.
 * PinDataSubItem stores the pin's polygon in value and leaves the other two null.
 */
package de.selnora.android.map.pin.data.extensions;

import android.os.Parcel;
import android.os.Parcelable;

public class Geometry implements Parcelable
{

    /**
     * These fields are package-private, so other classes in this package can change them without
     * going through the setters.
     */
    String value;
    String altitude;
    String timestamps;

    public Geometry(){}
    public Geometry( String value, String altitude, String timestamps ){
        this.value = value;
        this.altitude = altitude;
        this.timestamps = timestamps;
    }
    /**
     * The read order must mirror writeToParcel: value, altitude, then timestamps.
     */
    public Geometry(Parcel parc) {
        this.value = parc.readString();
        this.altitude = parc.readString();
        this.timestamps = parc.readString();
    }

    public String getValue() {
        return this.value;
    }

    public String getAltitude() {
        return this.altitude;
    }

    public String getTimestamps() {
        return this.timestamps;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android rebuilds a Geometry from a Parcel through this creator.
     */
    public static final Parcelable.Creator<Geometry> CREATOR = new Parcelable.Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel parcel) {
            return new Geometry(parcel);
        }

        @Override
        public Geometry[] newArray(int i) {
            return new Geometry[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.value);
        parcel.writeString(this.altitude);
        parcel.writeString(this.timestamps);
    }

}
