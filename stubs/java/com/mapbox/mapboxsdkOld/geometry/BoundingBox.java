// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in with real geometry, Jackson-compatible (persisted in MapInternalSettings).
package com.mapbox.mapboxsdkOld.geometry;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mapbox.mapboxsdkOld.api.ILatLng;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BoundingBox {
    @JsonProperty("latNorth")
    private final double mLatNorth;
    @JsonProperty("lonEast")
    private final double mLonEast;
    @JsonProperty("latSouth")
    private final double mLatSouth;
    @JsonProperty("lonWest")
    private final double mLonWest;

    @JsonCreator
    public BoundingBox(@JsonProperty("latNorth") double north, @JsonProperty("lonEast") double east,
                       @JsonProperty("latSouth") double south, @JsonProperty("lonWest") double west) {
        mLatNorth = north;
        mLonEast = east;
        mLatSouth = south;
        mLonWest = west;
    }

    public static BoundingBox fromLatLngs(List<? extends ILatLng> latLngs) {
        double north = -90, east = -180, south = 90, west = 180;
        for (ILatLng p : latLngs) {
            north = Math.max(north, p.getLatitude());
            south = Math.min(south, p.getLatitude());
            east = Math.max(east, p.getLongitude());
            west = Math.min(west, p.getLongitude());
        }
        return new BoundingBox(north, east, south, west);
    }

    public double getLatNorth() {
        return mLatNorth;
    }

    public double getLatSouth() {
        return mLatSouth;
    }

    public double getLonEast() {
        return mLonEast;
    }

    public double getLonWest() {
        return mLonWest;
    }

    @JsonIgnore
    public LatLng getCenter() {
        return new LatLng((mLatNorth + mLatSouth) / 2, (mLonEast + mLonWest) / 2);
    }

    @JsonIgnore
    public double getLatitudeSpan() {
        return Math.abs(mLatNorth - mLatSouth);
    }

    @JsonIgnore
    public double getLongitudeSpan() {
        return Math.abs(mLonEast - mLonWest);
    }

    public boolean contains(ILatLng p) {
        return p.getLatitude() <= mLatNorth && p.getLatitude() >= mLatSouth
                && p.getLongitude() <= mLonEast && p.getLongitude() >= mLonWest;
    }

    @JsonIgnore
    public boolean isValid() {
        return mLatNorth > mLatSouth && mLonEast > mLonWest;
    }

    @Override
    public String toString() {
        return "N:" + mLatNorth + "; E:" + mLonEast + "; S:" + mLatSouth + "; W:" + mLonWest;
    }
}
