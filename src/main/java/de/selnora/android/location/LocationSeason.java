/*
 * Holds a month number and a state string for one season entry. It can be filled from a JSONObject
 * through JsonHelper, using the "Month" and "State" keys, or rebuilt from a Parcel. In the Parcel
 * layout, State comes first as a string and Month follows as an int, which is the opposite of the
 * field declaration order.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

/**
 * Diese Klasse repraesentiert ein einzelnes Season Objekt fuer ein LocationElementExtended Objekt
 */
public class LocationSeason implements Parcelable {

    //Season
    private static final String MONTH        = "Month";
    private static final String STATE        = "State";

    /**
     * Member
     */
    private int Month = 0;
    private String State = null;

    public LocationSeason(){
    }
    
    public LocationSeason(JSONObject jsonObj){
        JsonHelper jx = new JsonHelper(jsonObj);
        // State is read before Month. The order does not matter for JSON, but it matches the
        // parcel layout.
        setState(jx.getString(STATE));
        // The month value is stored exactly as JsonHelper.getInt returns it, with no range check.
        setMonth(jx.getInt(MONTH));
    }
    
    /**
     * parcel constructor
     * @param parcel
     */
    public LocationSeason(Parcel parcel){
        // The string is read first and the int second, mirroring writeToParcel. Reading the int
        // first would break unparcelling.
        setState(parcel.readString());
        setMonth(parcel.readInt());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //reihenfolge beibehalten
        dest.writeString(getState());
        dest.writeInt(getMonth());
    }
    
    /**
     * Android finds this static field by name to recreate instances from a Parcel.
     */
    @JsonIgnore
    public static final Parcelable.Creator<LocationSeason> CREATOR = new Parcelable.Creator<LocationSeason>() {
        @Override
        public LocationSeason[] newArray(int size) {
            return new LocationSeason[size];
        }
        @Override
        public LocationSeason createFromParcel(Parcel parcel) {
            return new LocationSeason(parcel);
        }
    };
    
    
    
    /**
     * getters and setters
     */
    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
    
}
