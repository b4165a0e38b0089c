package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the TrackerFragment to the map.
 */
public interface TrackerCallback {

    /**
     * Tracking has been started or continued.
     */
    void onTrackingStart(boolean zoomToCurPos, boolean showInfoFirstPoint);

    /**
     * Tracking has been paused or ended.
     */
    void onTrackingEnd();

    /**
     * A waypoint has been added to the running track.
     */
    void onWayPointAdded();
}
