/*
 * A type and a double value that can be passed in a Parcel; it has no setters, so only the parcel
 * constructor or code in this package fills the fields.
 */
package de.selnora.android.et4.meta.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rating of an ET4 item: its type (e.g. "difficulty") and value in percent.
 */
public class Rating implements Parcelable {

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }

        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }
    };

    String type;
    double value;

    public Rating() {
    }

    /**
     * Reads the string, then the double, matching writeToParcel; a different order would read the
     * wrong bytes.
     */
    public Rating(Parcel in) {
        this.type = in.readString();
        this.value = in.readDouble();
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeDouble(this.value);
    }
}
