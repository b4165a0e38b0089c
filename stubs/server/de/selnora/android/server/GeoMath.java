// Stand-in for the remote services (server stand-in, test side): geometry helpers of the stand-in server
// (Google polyline encoding as the app's bounds parameters use it, great-circle distances, Web-Mercator pixels).
package de.selnora.android.server;

import java.util.ArrayList;
import java.util.List;

public final class GeoMath {

    private GeoMath() {
    }

    /**
     * Decodes a Google encoded polyline into {lat, lon} pairs.
     */
    public static List<double[]> decodePolyline(String encoded) {
        List<double[]> points = new ArrayList<>();
        if (encoded == null) {
            return points;
        }
        int index = 0;
        int lat = 0;
        int lng = 0;
        int len = encoded.length();
        while (index < len) {
            int[] res = decodeValue(encoded, index);
            if (res == null) {
                break;
            }
            lat += res[0];
            index = res[1];
            res = decodeValue(encoded, index);
            if (res == null) {
                break;
            }
            lng += res[0];
            index = res[1];
            points.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return points;
    }

    private static int[] decodeValue(String encoded, int index) {
        int shift = 0;
        int result = 0;
        int b;
        do {
            if (index >= encoded.length()) {
                return null;
            }
            b = encoded.charAt(index++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        int value = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        return new int[]{value, index};
    }

    /**
     * Encodes {lat, lon} pairs as a Google encoded polyline.
     */
    public static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0;
        long prevLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - prevLat, sb);
            encodeValue(lng - prevLng, sb);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : (v << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Length in metres of a path of {lat, lon(, alt)} points.
     */
    public static double pathLength(List<double[]> points) {
        double len = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            len += distanceMeters(a[0], a[1], b[0], b[1]);
        }
        return len;
    }

    /**
     * World pixel x at the given zoom (256 px tiles).
     */
    public static double pixelX(double lon, int zoom) {
        return (lon + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    /**
     * World pixel y at the given zoom (256 px tiles, Web Mercator).
     */
    public static double pixelY(double lat, int zoom) {
        // Latitudes are clamped to ±85.05°, slightly inside Web Mercator's limit of about
        // ±85.0511°. A point beyond 85.05° therefore gets the same y as 85.05°, so the very top
        // and bottom pixel rows are never quite reached.
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    /**
     * Bounds {north, east, south, west} of the given points.
     */
    public static double[] bounds(List<double[]> points) {
        double n = -90;
        double s = 90;
        double e = -180;
        double w = 180;
        for (double[] p : points) {
            n = Math.max(n, p[0]);
            s = Math.min(s, p[0]);
            e = Math.max(e, p[1]);
            w = Math.min(w, p[1]);
        }
        return new double[]{n, e, s, w};
    }

    /**
     * Whether a point lies inside the bounds {north, east, south, west}, edges included (polyline precision).
     */
    public static boolean inside(double[] nesw, double lat, double lon) {
        double eps = 1.1e-5;
        return lat <= nesw[0] + eps && lat >= nesw[2] - eps && lon <= nesw[1] + eps && lon >= nesw[3] - eps;
    }

    /**
     * Area of a polygon of {x, y} points (shoelace).
     */
    public static double area(List<double[]> poly) {
        double a = 0;
        for (int i = 0; i < poly.size(); i++) {
            double[] p = poly.get(i);
            double[] q = poly.get((i + 1) % poly.size());
            a += p[0] * q[1] - q[0] * p[1];
        }
        return Math.abs(a) / 2.0;
    }

    /**
     * Clips a polygon of {x, y} points to the axis-aligned rectangle (Sutherland-Hodgman).
     */
    public static List<double[]> clip(List<double[]> poly, double minX, double minY, double maxX, double maxY) {
        List<double[]> out = poly;
        for (int edge = 0; edge < 4 && !out.isEmpty(); edge++) {
            List<double[]> in = out;
            out = new ArrayList<>();
            for (int i = 0; i < in.size(); i++) {
                double[] cur = in.get(i);
                double[] prev = in.get((i + in.size() - 1) % in.size());
                boolean curIn = insideEdge(cur, edge, minX, minY, maxX, maxY);
                boolean prevIn = insideEdge(prev, edge, minX, minY, maxX, maxY);
                if (curIn) {
                    if (!prevIn) {
                        out.add(intersect(prev, cur, edge, minX, minY, maxX, maxY));
                    }
                    out.add(cur);
                } else if (prevIn) {
                    out.add(intersect(prev, cur, edge, minX, minY, maxX, maxY));
                }
            }
        }
        return out;
    }

    private static boolean insideEdge(double[] p, int edge, double minX, double minY, double maxX, double maxY) {
        switch (edge) {
            case 0:
                return p[0] >= minX;
            case 1:
                return p[0] <= maxX;
            case 2:
                return p[1] >= minY;
            default:
                return p[1] <= maxY;
        }
    }

    private static double[] intersect(double[] a, double[] b, int edge, double minX, double minY, double maxX, double maxY) {
        double t;
        switch (edge) {
            case 0:
                t = (minX - a[0]) / (b[0] - a[0]);
                break;
            case 1:
                t = (maxX - a[0]) / (b[0] - a[0]);
                break;
            case 2:
                t = (minY - a[1]) / (b[1] - a[1]);
                break;
            default:
                t = (maxY - a[1]) / (b[1] - a[1]);
                break;
        }
        return new double[]{a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])};
    }
}
