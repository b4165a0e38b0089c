// Stand-in for the remote services (server stand-in, test side): the stand-in's routing: a route through the given
// waypoints along great circles (densified), its length by great-circle distance, its time by the provider's speed and
// its ascent from the stand-in's elevation model.
package de.selnora.android.server;

import java.util.ArrayList;
import java.util.List;

final class RoutingProviders {

    /** Id, icon, title de, title en, text de, text en, speed km/h. */
    static final String[][] TYPES = {
            {"Car", "r_auto.png", "Auto", "Car", "Route für das Auto", "Route by car", "60"},
            {"Biking", "r_rad.png", "Fahrrad", "Bike", "Route für das Fahrrad", "Route by bike", "15"},
            {"BikingScenic", "r_rad_scenic.png", "Fahrrad (landschaftlich)", "Bike (scenic)", "Landschaftlich schöne Radroute", "Scenic route by bike", "13"},
            {"Hiking", "r_wandern.png", "Zu Fuß", "Walking", "Route zu Fuß", "Route on foot", "4"}
    };

    static final class Route {
        final List<double[]> points = new ArrayList<>();
        double length;
        double seconds;
        double ascent;
        double descent;

        String polygon() {
            StringBuilder sb = new StringBuilder();
            for (double[] p : points) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(Math.round(p[0] * 1e5) / 1e5).append(' ').append(Math.round(p[1] * 1e5) / 1e5);
            }
            return sb.toString();
        }
    }

    private RoutingProviders() {
    }

    static double speedKmh(String provider) {
        for (String[] t : TYPES) {
            if (t[0].equalsIgnoreCase(provider)) {
                return Double.parseDouble(t[6]);
            }
        }
        throw new IllegalArgumentException("Unknown routing provider " + provider);
    }

    /** A name for a route end: an item within 500 m, else the nearest place. */
    static String name(StandInData data, double[] pt) {
        StandInData.Entry best = null;
        double bestD = 500;
        for (StandInData.Entry e : data.entries) {
            double d = GeoMath.distanceMeters(pt[0], pt[1], e.lat, e.lon);
            if (d < bestD) {
                bestD = d;
                best = e;
            }
        }
        return best != null ? best.title : data.nearestPlace(pt[0], pt[1]).name;
    }

    static Route route(StandInData data, String provider, List<double[]> waypoints) {
        double speed = speedKmh(provider);
        Route r = new Route();
        for (int i = 0; i < waypoints.size(); i++) {
            double[] b = waypoints.get(i);
            if (i > 0) {
                double[] a = waypoints.get(i - 1);
                double d = GeoMath.distanceMeters(a[0], a[1], b[0], b[1]);
                int steps = (int) Math.min(200, Math.ceil(d / 250.0));
                for (int s = 1; s < steps; s++) {
                    double t = s / (double) steps;
                    r.points.add(new double[]{a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])});
                }
                r.length += d;
            }
            r.points.add(new double[]{b[0], b[1]});
        }
        double prev = Double.NaN;
        for (double[] p : r.points) {
            double e = data.elevation(p[0], p[1]);
            if (!Double.isNaN(prev)) {
                r.ascent += Math.max(0, e - prev);
                r.descent += Math.max(0, prev - e);
            }
            prev = e;
        }
        // Travel time comes only from the provider's fixed speed, not from any road data. For
        // example, 12 km by Car at 60 km/h (16.67 m/s) gives 720 s.
        r.seconds = r.length / (speed / 3.6);
        return r;
    }
}
