/*
 * Holds one rating made of a type string and a percent value. It can be built from a JSONObject
 * through JsonHelper, using the "Type" and "Percent" keys, or rebuilt from a Parcel. The Parcel
 * layout is one string followed by one double.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

/**
 * Diese Klasse repraesentiert ein einzelnes Rating Objekt fuer ein LocationElementExtended Objekt
 */
public class LocationRating implements Parcelable {

    //Ratings
    private static final String TYPE         = "Type";
    private static final String PERCENT      = "Percent";
    
    /**
     * Member
     */
    private String Type = null;
    private double Percent = 0;

    public LocationRating(){
    }
    
    public LocationRating(JSONObject jsonObj){
        JsonHelper jx = new JsonHelper(jsonObj);
        setType(jx.getString(TYPE));
        // Percent is read with JsonHelper.getDouble and stored without any range check. Whatever
        // scale the source uses is kept as it is.
        setPercent(jx.getDouble(PERCENT));
    }
    
    /**
     * parcel constructor
     * @param parcel
     */
    public LocationRating(Parcel parcel){
        // Reads the string before the double, in the order writeToParcel writes them. Reading the
        // double first would misinterpret the parcel bytes.
        setType(parcel.readString());
        setPercent(parcel.readDouble());
    }
    
    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //reihenfolge beibehalten
        dest.writeString(getType());
        dest.writeDouble(getPercent());
    }
    
    /**
     * Android locates this static field by name to rebuild ratings. Each parcel is handed to the
     * Parcel constructor.
     */
    @JsonIgnore
    public static final Parcelable.Creator<LocationRating> CREATOR = new Parcelable.Creator<LocationRating>() {
        @Override
        public LocationRating[] newArray(int size) {
            return new LocationRating[size];
        }
        @Override
        public LocationRating createFromParcel(Parcel parcel) {
            return new LocationRating(parcel);
        }
    };
    
    
    
    /**
     * getters and setters
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }
}
