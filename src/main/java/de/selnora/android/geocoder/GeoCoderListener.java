/*
 * Callback that receives the geocoding results together with the way point they belong to, which
 * may be null.
 */
package de.selnora.android.geocoder;

import de.selnora.android.routing.WayPoint;

import java.util.List;

public interface GeoCoderListener {

    void onGeoCoded(List<GeoCoderResult> addressList, WayPoint point);
}
