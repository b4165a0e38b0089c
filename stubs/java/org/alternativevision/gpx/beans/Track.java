/*
 * Stand-in for org.alternativevision.gpx.beans.Track of the GPX parser library (not served):
 * a named track; the points of all its segments in order.
 */
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Track {

    private String mName;
    private ArrayList<Waypoint> mTrackPoints;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<Waypoint> getTrackPoints() {
        return mTrackPoints;
    }

    public void setTrackPoints(ArrayList<Waypoint> trackPoints) {
        mTrackPoints = trackPoints;
    }
}
