/*
 * Stand-in for org.alternativevision.gpx.beans.Waypoint of the GPX parser library (not served):
 * a point; each value is null when the file does not give it.
 */
package org.alternativevision.gpx.beans;

import java.util.Date;

public class Waypoint {

    private Double mLatitude;
    private Double mLongitude;
    private Double mElevation;
    private Date mTime;

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public Double getElevation() {
        return mElevation;
    }

    public void setElevation(Double elevation) {
        mElevation = elevation;
    }

    public Date getTime() {
        return mTime;
    }

    public void setTime(Date time) {
        mTime = time;
    }
}
