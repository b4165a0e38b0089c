/*
 * Builds one RouteInformations per pin, in pin order. A pin with empty options only gets its
 * length, turned into a string; for example, length 1200 gives "1200". A pin with options is
 * parsed by RoutingXMLParser. Each entry then takes the pin's title.
 */
package de.selnora.android.util;

import android.text.TextUtils;

import de.selnora.android.map.PinData;
import de.selnora.android.routing.RouteInformations;
import de.selnora.android.routing.RoutingRoute;

import java.util.ArrayList;

public class RoutingUtils {

    public static ArrayList<RouteInformations> getInformations(RoutingRoute route) {
        return getInformations(route.getPinDatas());
    }

    public static ArrayList<RouteInformations> getInformations(ArrayList<PinData> datas) {
        ArrayList<RouteInformations> informations = new ArrayList<>();

        RouteInformations information;
        for (PinData data : datas) {
            if(TextUtils.isEmpty(data.getOptions())) {
                information = new RouteInformations();
                information.setLengthGesamt(data.getLength() + "");
            } else {
                RoutingXMLParser parser = new RoutingXMLParser(data.getOptions());
                information = parser.getRouteInformation();
            }
            information.setTitle(data.getTitle());
            informations.add(information);
        }

        return informations;
    }
}
