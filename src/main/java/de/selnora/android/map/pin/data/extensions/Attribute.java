/*
 * Holds a string key/value pair that can be built directly, from a JSON object, or from a Parcel.
 * The constants name keys that other code looks up, such as APP_LOCAL_ID, which PinDataSubItem
 * reads as the generated id.
 */
package de.selnora.android.map.pin.data.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Attribute implements Parcelable {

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

    public static final String APP_LOCAL_ID = "app_localid";
    public static final String APP_IMAGE_NAME = "app_imagename";

    public static final String INTERVAL_START = "interval_start";
    public static final String INTERVAL_END = "interval_end";
    public static final String INTERVAL_FIRST_MATCH_START = "interval_first_match_start";
    public static final String INTERVAL_FIRST_MATCH_END = "interval_first_match_end";

    /**
     * The JSON field names are capitalised, so the lowercase keys "key" and "value" are not read.
     */
    private static final String KEY = "Key";
    private static final String VALUE = "Value";

    private String Value;
    private String Key;

    public Attribute() {
    }

    /**
     * Constructor.
     *
     * @param json JSON object to get values from.
     */
    public Attribute(JSONObject json) {
        // optString yields an empty string rather than null when a field is missing.
        setKey(json.optString(KEY));
        setValue(json.optString(VALUE));
    }

    /**
     * The arguments come value first and key second, the reverse of the order used when reading
     * and writing a Parcel.
     */
    public Attribute(String value, String key) {
        Value = value;
        Key = key;
    }

    /**
     * Constructor.
     *
     * @param parc Parcel to get values from.
     */
    public Attribute(Parcel parc) {
        // The read order must match writeToParcel, key then value, or the two fields swap.
        setKey(parc.readString());
        setValue(parc.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getKey());
        dest.writeString(getValue());
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
