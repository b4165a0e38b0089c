package de.selnora.android.util;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hubermedia.de.libecontent.R;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.map.MapConfig;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.TileData;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyleOverlay;
import de.selnora.android.offlinemaps.OfflineTileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geometry helpers for the map: bounds, distances, the encoding of point lists (Google's polyline encoding, 5 decimal
 * places), slippy-map tile numbers and the tile URLs of the tile service.
 */
public class MapUtils {

    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371000d;

    /**
     * Metres added around a bounding box by {@link #addSpace(BoundingBox, Context)} at least.
     */
    private static final double SPACE_MIN_METERS = 5000d;

    /**
     * The tile service's parameters for a tile (MapStyle, experience, x, y, zoom, overlay options), as the map's web tile
     * layer in MapResources asks for them.
     */
    private static final String TILE_URL_FORMAT = "%1$s?MapStyle=%2$s&experience=%3$s&TileX=%4$d&TileY=%5$d&ZoomLevel=%6$d&UsePNG=false%7$s";

    // ---------------------------------------------------------------------------------------------------------------
    // distances and bounds
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * @return the great-circle distance between the points in metres
     */
    public static double distanceTo(ILatLng from, ILatLng to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double microDegreesToDegrees(int microDegrees) {
        return microDegrees / 1E6;
    }

    /**
     * @return the box spanned by the two corner points (in any order)
     */
    public static BoundingBox boxFromPoints(double lat1, double lon1, double lat2, double lon2) {
        return new BoundingBox(Math.max(lat1, lat2), Math.max(lon1, lon2), Math.min(lat1, lat2), Math.min(lon1, lon2));
    }

    /**
     * @return the north-west and the south-east corner of the box
     */
    public static List<MapLatLong> pointsFromBox(BoundingBox box) {
        List<MapLatLong> points = new ArrayList<MapLatLong>();
        points.add(new MapLatLong(box.getLatNorth(), box.getLonWest()));
        points.add(new MapLatLong(box.getLatSouth(), box.getLonEast()));
        return points;
    }

    /**
     * @return the box grown by the given distances in metres on its north, east, south and west side
     */
    public static BoundingBox addMeterBorder(double north, double east, double south, double west, BoundingBox box) {
        double latNorth = box.getLatNorth() + metersToLatitude(north);
        double latSouth = box.getLatSouth() - metersToLatitude(south);
        double lonEast = box.getLonEast() + metersToLongitude(east, box.getLatNorth());
        double lonWest = box.getLonWest() - metersToLongitude(west, box.getLatNorth());
        return new BoundingBox(Math.min(latNorth, 90d), Math.min(lonEast, 180d), Math.max(latSouth, -90d), Math.max(lonWest, -180d));
    }

    /**
     * Grows the box by half its size on every side, at least by {@link #SPACE_MIN_METERS}, so that a point (a box of
     * no size) becomes an area around it and a map view's box includes what lies just outside the screen.
     */
    public static BoundingBox addSpace(BoundingBox box, Context ctx) {
        double height = distanceTo(new LatLng(box.getLatNorth(), box.getLonWest()), new LatLng(box.getLatSouth(), box.getLonWest()));
        double width = distanceTo(new LatLng(box.getCenter().getLatitude(), box.getLonWest()), new LatLng(box.getCenter().getLatitude(), box.getLonEast()));
        double spaceLat = Math.max(height / 2, SPACE_MIN_METERS);
        double spaceLon = Math.max(width / 2, SPACE_MIN_METERS);
        return addMeterBorder(spaceLat, spaceLon, spaceLat, spaceLon, box);
    }

    /**
     * @return a square box of the given area (square metres) centred on the point
     */
    public static BoundingBox getBoxFittingCurrentGeosizeAt(LatLng center, int sqmeters) {
        double half = Math.sqrt(sqmeters) / 2;
        BoundingBox point = new BoundingBox(center.getLatitude(), center.getLongitude(), center.getLatitude(), center.getLongitude());
        return addMeterBorder(half, half, half, half, point);
    }

    /**
     * @return the screen rectangle (pixels of the projection) of the square box of the given area centred on the point
     */
    public static RectF getRectFittingCurrentGeosizeAt(LatLng center, int sqmeters, Projection projection) {
        BoundingBox box = getBoxFittingCurrentGeosizeAt(center, sqmeters);
        PointF upperLeft = projection.toPixels(new LatLng(box.getLatNorth(), box.getLonWest()), null);
        PointF bottomRight = projection.toPixels(new LatLng(box.getLatSouth(), box.getLonEast()), null);
        return new RectF(upperLeft.x, upperLeft.y, bottomRight.x, bottomRight.y);
    }

    private static double metersToLatitude(double meters) {
        return Math.toDegrees(meters / EARTH_RADIUS);
    }

    private static double metersToLongitude(double meters, double latitude) {
        double cos = Math.cos(Math.toRadians(latitude));
        if (cos < 1E-9) {
            return 180d;
        }
        return Math.toDegrees(meters / (EARTH_RADIUS * cos));
    }

    // ---------------------------------------------------------------------------------------------------------------
    // encoding (Google polyline algorithm)
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * @return the points in Google's encoded polyline format (as the elevation service's "enc:" path expects)
     */
    public static String encodeLatLngBounds(List<? extends ILatLng> points) {
        StringBuilder sb = new StringBuilder();
        if (points == null) {
            return sb.toString();
        }
        long lastLat = 0;
        long lastLng = 0;
        for (ILatLng point : points) {
            long lat = Math.round(point.getLatitude() * 1E5);
            long lng = Math.round(point.getLongitude() * 1E5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    /**
     * @return the points in Google's encoded polyline format, see {@link #encodeLatLngBounds(List)}
     */
    public static String encodeBounds(List<MapLatLong> points) {
        return encodeLatLngBounds(points);
    }

    /**
     * @return the points of a Google encoded polyline
     */
    public static List<MapLatLong> decodeBounds(String encoded) {
        List<MapLatLong> points = new ArrayList<MapLatLong>();
        if (encoded == null) {
            return points;
        }
        int index = 0;
        int length = encoded.length();
        long lat = 0;
        long lng = 0;
        while (index < length) {
            long[] result = decodeValue(encoded, index);
            lat += result[0];
            index = (int) result[1];
            if (index >= length) {
                break;
            }
            result = decodeValue(encoded, index);
            lng += result[0];
            index = (int) result[1];
            points.add(new MapLatLong(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    private static void encodeValue(long value, StringBuilder sb) {
        long v = value < 0 ? ~(value << 1) : (value << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /**
     * @return the decoded value and the index after it
     */
    private static long[] decodeValue(String encoded, int index) {
        long result = 0;
        int shift = 0;
        int b;
        do {
            b = encoded.charAt(index++) - 63;
            result |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20 && index < encoded.length());
        long value = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
        return new long[]{value, index};
    }

    // ---------------------------------------------------------------------------------------------------------------
    // tiles
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * @return the number of the slippy-map (web mercator) tile holding the point at the zoom level
     */
    public static TileData latLonToTile(double lat, double lon, int zoom) {
        int n = 1 << zoom;
        int x = (int) Math.floor((lon + 180d) / 360d * n);
        double latRad = Math.toRadians(lat);
        int y = (int) Math.floor((1d - Math.log(Math.tan(latRad) + 1d / Math.cos(latRad)) / Math.PI) / 2d * n);
        x = Math.max(0, Math.min(n - 1, x));
        y = Math.max(0, Math.min(n - 1, y));
        return new TileData(x, y, zoom);
    }

    public static OfflineTileInfo getMapTileFromCoordinates(double lat, double lon, int zoom, MapStyle style) {
        TileData tile = latLonToTile(lat, lon, zoom);
        return new OfflineTileInfo(tile.getTileX(), tile.getTileY(), zoom, style);
    }

    /**
     * @return the number of tiles of the box between the two corners over the zoom levels minZoom..maxZoom
     */
    public static int calcMapTilesCount(int minZoom, int maxZoom, ILatLng start, ILatLng end, Context ctx) {
        int count = 0;
        double north = Math.max(start.getLatitude(), end.getLatitude());
        double south = Math.min(start.getLatitude(), end.getLatitude());
        double east = Math.max(start.getLongitude(), end.getLongitude());
        double west = Math.min(start.getLongitude(), end.getLongitude());
        for (int zoom = minZoom; zoom <= maxZoom; zoom++) {
            TileData upperLeft = latLonToTile(north, west, zoom);
            TileData bottomRight = latLonToTile(south, east, zoom);
            count += (bottomRight.getTileX() - upperLeft.getTileX() + 1) * (bottomRight.getTileY() - upperLeft.getTileY() + 1);
        }
        return count;
    }

    /**
     * @return the URL of the tile x, y, z of the map style with its activated overlays, null while the map
     * configuration (tile service) is not known
     */
    public static String getTileUrl(int x, int y, int zoom, Context ctx, MapStyle style) {
        List<String> overlays = new ArrayList<String>();
        for (MapStyleOverlay overlay : style.getOverlays()) {
            if (overlay.isActivated()) {
                overlays.add(overlay.getEncodedKey());
            }
        }
        return makeTileUrl(x, y, zoom, ctx, style, overlays);
    }

    /**
     * @return the URL of the tile holding the point at the zoom level, see {@link #getTileUrl(int, int, int, Context, MapStyle)}
     */
    public static String getTileUrl(LatLng point, int zoom, Context ctx, MapStyle style) {
        TileData tile = latLonToTile(point.getLatitude(), point.getLongitude(), zoom);
        return getTileUrl(tile.getTileX(), tile.getTileY(), zoom, ctx, style);
    }

    /**
     * @return the URL of the tile holding the point at the zoom level, of the map style with just this overlay
     */
    public static String getTileUrl(LatLng point, int zoom, Context ctx, MapStyle style, MapStyleOverlay overlay) {
        TileData tile = latLonToTile(point.getLatitude(), point.getLongitude(), zoom);
        List<String> overlays = new ArrayList<String>();
        overlays.add(overlay.getEncodedKey());
        return makeTileUrl(tile.getTileX(), tile.getTileY(), zoom, ctx, style, overlays);
    }

    private static String makeTileUrl(int x, int y, int zoom, Context ctx, MapStyle style, List<String> overlays) {
        MapConfig config = MapConfig.getCurrentConfig(ctx);
        if (config == null || config.getTileServiceUrl() == null) {
            return null;
        }
        String options = "";
        for (int i = 0; i < overlays.size(); ++i) {
            options += (i == 0 ? "&options=" : ",") + overlays.get(i);
        }
        return String.format(Locale.US, TILE_URL_FORMAT, config.getTileServiceUrl(), style.getEncodedKey(), ctx.getString(R.string.experience), x, y, zoom, options);
    }
}
