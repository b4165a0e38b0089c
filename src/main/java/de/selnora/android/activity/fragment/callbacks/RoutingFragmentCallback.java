package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the RoutingFragment to its activity.
 */
public interface RoutingFragmentCallback {

    /**
     * The waypoints of the route have changed.
     */
    void onRouteChanged();
}
