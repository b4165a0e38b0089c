package de.selnora.android.activity.fragment.callbacks;

import com.sothree.slidinguppanel.SlidingScrollView;

import de.selnora.android.map.PinData;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;

/**
 * Callback of the detail pager (DetailSliderPagerFragment) to its activity.
 */
public interface DetailsSliderPagerFragmentCallback {

    /**
     * A new page has been selected.
     */
    void onPageChanged(SlidingScrollView scrollView, int pos, boolean fromUser);

    /**
     * The data shown in the slider has changed.
     */
    void onUpdateSlidingContent(PinData data, int pos);

    /**
     * A waypoint should be added from the details.
     */
    void onAddWayPointFromDetail(WayPoint point);

    /**
     * A route should be shown on the map.
     */
    void onShowRoute(RoutingRoute route);
}
