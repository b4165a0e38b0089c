/*
 * Input for one geocoding task: either a location for a reverse lookup or address text for a
 * forward lookup, plus an optional way point that receives the resulting title. Each constructor
 * fills only one of location and address. The web lookup turns whichever is set into its query
 * fragment.
 */
package de.selnora.android.geocoder;

import android.location.Location;
import android.text.TextUtils;

import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.MapUtils;

import java.net.URLEncoder;

public class GeoCoderParams {

    private String address;
    private Location location;
    private WayPoint point;

    public GeoCoderParams(Location loc, WayPoint point) {

        setLocation(loc);
        setPoint(point);
    }

    public GeoCoderParams(String address, WayPoint point) {

        setAddress(address);
        setPoint(point);
    }

    public GeoCoderParams(int latE6, int lngE6, WayPoint point) {

        // The provider name is left empty, since only the coordinates are used.
        Location loc = new Location("");
        loc.setLatitude(MapUtils.microDegreesToDegrees(latE6));
        loc.setLongitude(MapUtils.microDegreesToDegrees(lngE6));

        setLocation(loc);
        setPoint(point);
    }

    public GeoCoderParams(double lat, double lng, WayPoint point) {

        Location loc = new Location("");
        loc.setLatitude(lat);
        loc.setLongitude(lng);

        setLocation(loc);
        setPoint(point);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getGoogleParams() {

        // A location takes precedence, giving for example "latlng=48.1,11.5". Otherwise the
        // address is URL-encoded, so "Marienplatz 1" becomes "address=Marienplatz+1". With neither
        // set, the result is an empty string.
        return location != null ? "latlng=" + location.getLatitude() + "," + location.getLongitude() : !TextUtils.isEmpty(address) ? "address=" + URLEncoder.encode(address) : "";
    }

    public WayPoint getPoint() {
        return point;
    }

    public void setPoint(WayPoint point) {
        this.point = point;
    }
}
