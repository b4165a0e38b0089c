/*
 * Stand-in for org.alternativevision.gpx.beans.GPX of the GPX parser library (not served):
 * the document: version, creator, tracks and routes (null while there are none).
 */
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class GPX {

    private String mVersion;
    private String mCreator;
    private ArrayList<Track> mTracks;
    private ArrayList<Route> mRoutes;

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String creator) {
        mCreator = creator;
    }

    public ArrayList<Track> getTracks() {
        return mTracks;
    }

    public void addTrack(Track track) {
        if (mTracks == null) {
            mTracks = new ArrayList<Track>();
        }
        mTracks.add(track);
    }

    public ArrayList<Route> getRoutes() {
        return mRoutes;
    }

    public void addRoute(Route route) {
        if (mRoutes == null) {
            mRoutes = new ArrayList<Route>();
        }
        mRoutes.add(route);
    }
}
