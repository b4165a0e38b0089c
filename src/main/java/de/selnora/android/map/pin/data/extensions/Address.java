/*
 * A relation name and a phone number that can be passed in a Parcel; it has no setters, so within
 * this class only the parcel constructor fills them.
 */
package de.selnora.android.map.pin.data.extensions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address of a pin (e.g. rel "vendor") with its phone number.
 */
public class Address implements Parcelable {

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }

        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }
    };

    private String rel;
    private String phone;

    public Address() {
    }

    /**
     * Reads rel, then phone, matching writeToParcel; swapping one side would swap the two strings.
     */
    public Address(Parcel parc) {
        rel = parc.readString();
        phone = parc.readString();
    }

    public String getRel() {
        return rel;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rel);
        dest.writeString(phone);
    }
}
