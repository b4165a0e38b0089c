/*
 * Fills the description layout with one table summarizing the shared RoutingRoute, then one table
 * per entry of RoutingUtils.getInformations, each built from that same route.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.ViewGroup;

import de.selnora.android.routing.RouteDescriptionTableView;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.util.RoutingUtils;

public class RoutingDescriptionActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routingdescription);

        // the overview of the whole route, then one table per part of it (with its way description button)
        ViewGroup holder = (ViewGroup) findViewById(R.id.holderRoutingDescription);
        RoutingRoute route = RoutingRoute.get(this);
        RouteDescriptionTableView overview = new RouteDescriptionTableView(this);
        overview.setDataForOverview(route);
        holder.addView(overview);
        // The bound is evaluated again on every pass, and each index selects one entry, e.g. three
        // entries give parts 0, 1 and 2.
        for (int i = 0; i < RoutingUtils.getInformations(route).size(); i++) {
            RouteDescriptionTableView part = new RouteDescriptionTableView(this);
            part.setData(route, i, true);
            holder.addView(part);
        }
    }
}
