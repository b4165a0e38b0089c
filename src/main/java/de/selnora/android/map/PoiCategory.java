package de.selnora.android.map;

/**
 * A POI category of the map service: its id (from 1 in the order of the service's list), name and pin image.
 */
public class PoiCategory {

    private int mId;
    private String mName;
    private String mPinImage;

    public PoiCategory(int id, String name, String pinImage) {
        mId = id;
        mName = name;
        mPinImage = pinImage;
    }

    public String getName() {
        return mName;
    }

    public String getPinImage() {
        return mPinImage;
    }
}
