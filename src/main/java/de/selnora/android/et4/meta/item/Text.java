/*
 * Three strings that can be passed in a Parcel; the parcel constructor and writeToParcel must keep
 * the same field order.
 */
package de.selnora.android.et4.meta.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text (rel, value, type) of an ET4 item.
 */
public class Text implements Parcelable {

    public static final Parcelable.Creator<Text> CREATOR = new Parcelable.Creator<Text>() {
        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }

        @Override
        public Text createFromParcel(Parcel source) {
            return new Text(source);
        }
    };

    String rel;
    String value;
    String type;

    public Text() {
    }

    /**
     * Takes type before value, while the parcel holds rel, value, type, so the argument order is
     * not the parcel order.
     */
    public Text(String rel, String type, String value) {
        this.rel = rel;
        this.type = type;
        this.value = value;
    }

    /**
     * Reads rel, value, type, the order writeToParcel writes them.
     */
    public Text(Parcel in) {
        this.rel = in.readString();
        this.value = in.readString();
        this.type = in.readString();
    }

    public String getRel() {
        return rel;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor above.
        parcel.writeString(this.rel);
        parcel.writeString(this.value);
        parcel.writeString(this.type);
    }
}
