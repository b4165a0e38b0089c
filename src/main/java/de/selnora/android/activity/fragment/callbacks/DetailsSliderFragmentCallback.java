package de.selnora.android.activity.fragment.callbacks;

import de.selnora.android.map.PinData;
import de.selnora.android.routing.WayPoint;

/**
 * Callback of a single detail page (DetailSliderFragment) to its pager.
 */
public interface DetailsSliderFragmentCallback {

    /**
     * The page at the given position has created its views.
     */
    void onInstantiated(int pos);

    /**
     * The tour polygon of the data at the given position has been downloaded.
     */
    void onTourDownloaded(PinData data, int pos);

    /**
     * The data at the given position has been loaded.
     */
    void onPinDataLoaded(PinData data, int pos, boolean updateImmediately);

    /**
     * The user wants to add the data as a waypoint to the route.
     */
    void onAddWayPoint(WayPoint point);
}
