/*
 * Holds a relation made of four strings: Guid, Category, Type and Text. It can be filled from a
 * JSONObject through JsonHelper, using the matching capitalised keys. It can also be rebuilt from
 * a Parcel written by writeToParcel. Both paths go through the setters in the order Guid,
 * Category, Type, Text, and the two parcel methods must keep that order in step.
 */
package de.selnora.android.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.util.JsonHelper;

import org.json.JSONObject;

/**
 * Diese Klasse repraesentiert ein einzelnes Relation Objekt (TourPath) fuer ein LocationElementExtended Objekt
 */
public class LocationRelation implements Parcelable {

    //LocationRelation
    private static final String GUID         = "Guid";
    private static final String CATEGORY     = "Category";
    private static final String TYPE         = "Type";
    private static final String TEXT         = "Text";

    /**
     * Member
     */
    private String Guid = null;
    private String Category = null;
    private String Type = null;
    private String Text = null;

    public LocationRelation(){
    }
    
    /**
     * Every field is set from JsonHelper.getString for its key, with no validation or defaults
     * applied here.
     */
    public LocationRelation(JSONObject jsonObj){
        JsonHelper jx = new JsonHelper(jsonObj);
        setGuid(jx.getString(GUID));
        setCategory(jx.getString(CATEGORY));
        setType(jx.getString(TYPE));
        setText(jx.getString(TEXT));
    }
    
    /**
     * parcel constructor
     * @param parcel
     */
    public LocationRelation(Parcel parcel){
        // Four strings are read in the same order writeToParcel writes them. A mismatch would
        // shift Guid into Category and so on down the list.
        setGuid(parcel.readString());
        setCategory(parcel.readString());
        setType(parcel.readString());
        setText(parcel.readString());
    }
    
    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //reihenfolge beibehalten
        dest.writeString(getGuid());
        dest.writeString(getCategory());
        dest.writeString(getType());
        dest.writeString(getText());
    }
    
    /**
     * Android looks up this static field by name when unparcelling. createFromParcel delegates to
     * the Parcel constructor, and newArray allocates an empty array of the requested size.
     */
    @JsonIgnore
    public static final Parcelable.Creator<LocationRelation> CREATOR = new Parcelable.Creator<LocationRelation>() {
        @Override
        public LocationRelation[] newArray(int size) {
            return new LocationRelation[size];
        }
        @Override
        public LocationRelation createFromParcel(Parcel parcel) {
            return new LocationRelation(parcel);
        }
    };
    
    
    
    /**
     * getters and setters
     */
    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
    
    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
