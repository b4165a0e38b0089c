/*
 * A key-value pair that can be passed in a Parcel; the parcel constructor and writeToParcel must
 * read and write the two strings in the same order.
 */
package de.selnora.android.et4.meta.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attribute (key, value) of an ET4 item.
 */
public class Attribute implements Parcelable {

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Attribute> CREATOR = new Parcelable.Creator<Attribute>() {
        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }

        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }
    };

    /**
     * These fields are package-private, so code in this package can set them directly without
     * setters.
     */
    String key;
    String value;

    public Attribute() {
    }

    public Attribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key, then value, the order writeToParcel writes them; swapping one side would swap the
     * two strings.
     */
    public Attribute(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }
}
