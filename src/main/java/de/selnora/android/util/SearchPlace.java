/*
 * Pairs a name with a position. The two-argument constructor copies latitude, longitude and
 * altitude into a new LatLng, while getLocation builds a Location with an empty provider name and
 * carries only latitude and longitude.
 */
package de.selnora.android.util;

import android.location.Location;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

public class SearchPlace {

    LatLng latLng;
    String name;

    public SearchPlace() {
    }

    public SearchPlace(ILatLng l, String nam) {
        this.latLng = new LatLng(l.getLatitude(), l.getLongitude(), l.getAltitude());
        this.name = nam;
    }

    public ILatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {

        Location loc = new Location("");
        loc.setLatitude(latLng.getLatitude());
        loc.setLongitude(latLng.getLongitude());

        return loc;

    }
}
