/*
 * Holds three strings, Thumb, Url and Text, for one elevation-profile image. An instance can be
 * filled from a JSONObject through JsonHelper, using the key constants below. It can also be
 * rebuilt from a Parcel, and the read order there must mirror writeToParcel. The static CREATOR
 * lets Android unparcel instances, for example out of a Bundle or an Intent extra.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

/**
 * Diese Klasse repraesentiert ein einzelnes Hoehenprofil-Bild
 */
public class LocationElevationImage implements Parcelable {

    //Hoehenprofile
    private static final String THUMB        = "Thumb";
    private static final String URL          = "Url";
    private static final String TEXT         = "Text";

    /**
     * Member
     */
    private String Thumb = null;
    private String Url = null;
    private String Text = null;
    
    public LocationElevationImage(){
    }
    
    /**
     * Each field is filled with whatever JsonHelper.getString returns for its key. No further
     * checks are made here, so an absent key leaves whatever value JsonHelper yields.
     */
    public LocationElevationImage(JSONObject jsonObj){
        JsonHelper jx = new JsonHelper(jsonObj);
        setThumb(jx.getString(THUMB));
        setUrl(jx.getString(URL));
        setText(jx.getString(TEXT));
    }
    
    /**
     * parcel constructor
     * @param parcel
     */
    public LocationElevationImage(Parcel parcel){
        // Reads Thumb, Url and Text in exactly the order writeToParcel writes them. Swapping a
        // line on either side would silently put values into the wrong fields.
        setThumb(parcel.readString());
        setUrl(parcel.readString());
        setText(parcel.readString());
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //reihenfolge beibehalten
        dest.writeString(getThumb());
        dest.writeString(getUrl());
        dest.writeString(getText());
        
    }
    
    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * Parcel constructor, and newArray allocates a null-filled array of the requested size.
     */
    @JsonIgnore
    public static final Parcelable.Creator<LocationElevationImage> CREATOR = new Parcelable.Creator<LocationElevationImage>() {
        @Override
        public LocationElevationImage[] newArray(int size) {
            return new LocationElevationImage[size];
        }
        @Override
        public LocationElevationImage createFromParcel(Parcel parcel) {
            return new LocationElevationImage(parcel);
        }
    };
    
    
    
    /**
     * getters and setters
     */
    
    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String path) {
        
        Thumb = path;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String name) {
        
        Url = name;
    }

    public String getText() {
        return Text;
    }

    public void setText(String description) {
        
        Text = description;
    }
    
}
