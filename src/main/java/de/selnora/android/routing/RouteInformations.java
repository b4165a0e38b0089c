/*
 * Holds the figures of one route as plain strings, filled through its setters and read back
 * through its getters, with no parsing, conversion or checks. Every field stays null until its
 * setter is called, so callers must handle null for each figure.
 */
package de.selnora.android.routing;

import java.util.ArrayList;

/**
 * The figures of a calculated route as read from the route's options (see RoutingXMLParser): lengths in km, durations
 * in seconds, heights in m, all as text; null where the route does not give them.
 */
public class RouteInformations {

    private String mTitle;
    private String mLength;
    private String mDuration;
    /**
     * Kept apart from mLength and mDuration: each pair is set and read on its own, and nothing
     * here derives one from the other.
     */
    private String mLengthGesamt;
    private String mDurationGesamt;
    private String mMinHeight;
    private String mMaxHeight;
    private String mDiffHeight;
    /**
     * Stored exactly as given; nothing here checks that it is a valid URL.
     */
    private String mElevationProfileURL;
    /**
     * Null until setSteps is called, not an empty list; the list keeps the order the caller gave.
     */
    private ArrayList<Step> mSteps;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getLength() {
        return mLength;
    }

    public void setLength(String length) {
        mLength = length;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getLengthGesamt() {
        return mLengthGesamt;
    }

    public void setLengthGesamt(String lengthGesamt) {
        mLengthGesamt = lengthGesamt;
    }

    public String getDurationGesamt() {
        return mDurationGesamt;
    }

    public void setDurationGesamt(String durationGesamt) {
        mDurationGesamt = durationGesamt;
    }

    public String getMinHeight() {
        return mMinHeight;
    }

    public void setMinHeight(String minHeight) {
        mMinHeight = minHeight;
    }

    public String getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(String maxHeight) {
        mMaxHeight = maxHeight;
    }

    public String getDiffHeight() {
        return mDiffHeight;
    }

    public void setDiffHeight(String diffHeight) {
        mDiffHeight = diffHeight;
    }

    public String getElevationProfileURL() {
        return mElevationProfileURL;
    }

    public void setElevationProfileURL(String elevationProfileURL) {
        mElevationProfileURL = elevationProfileURL;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public ArrayList<Step> getSteps() {
        return mSteps;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show up here.
     */
    public void setSteps(ArrayList<Step> steps) {
        mSteps = steps;
    }
}
