/*
 * Map-specific values on top of AppConstants, which it extends so every intent key is also
 * reachable here: offline storage names, geo math, zoom levels and paging.
 */
package de.selnora.android;

public class MapConstants extends AppConstants {

    public static final String DIRECOTRY_OFFLINE_MAPS = "offlinemaps";
    public static final String TILE_ENDING_JPG = ".jpg";
    public static final String TILE_ENDING_PNG = ".png";

    /**
     * Degrees-to-radians factor, about pi / 180.
     */
    public static final float DEG2RAD = 0.017453292f;
    public static final int RADIUS_EARTH_METERS = 6378137;

    public static final float ZOOM_GEO_SEARCH = 12.0f;
    public static final float ZOOM_CITY = 13.0f;
    public static final float ZOOM_BUILDING = 15.0f;

    public static final float ZOOM_REGION = 10.0f;

    public static final double TILE_SIZE_KB = 40;

    public static final int RESULT_PAGE_SIZE = 15;
}
