package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the PlacesearchFragment to its activity.
 */
public interface PlacesearchCallback {

    /**
     * A place has been selected and added to the route.
     */
    void onPlaceSelected();
}
