/*
 * Stand-in for org.alternativevision.gpx.beans.Route of the GPX parser library (not served): a named route.
 */
package org.alternativevision.gpx.beans;

import java.util.ArrayList;

public class Route {

    private String mName;
    private ArrayList<Waypoint> mRoutePoints;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<Waypoint> getRoutePoints() {
        return mRoutePoints;
    }

    public void setRoutePoints(ArrayList<Waypoint> routePoints) {
        mRoutePoints = routePoints;
    }
}
