/*
 * Keeps the map view state (bounding box, zoom level, map style, current tour text, resist paths,
 * map config and two tile cache flags) in a lazily loaded shared instance stored as JSON under one
 * setting key. get() loads it once through the context constructor, which copies each stored value
 * through its setter, and getDefault() serializes a starting instance built from raw resources.
 * Every setter raises a save flag, except setBoundingBox when given null; saveSettings() checks
 * and clears that flag, and reset() forces a reload on the next get().
 */
package de.selnora.android.settings;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.SharedSettings;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.path.ResistPath;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

/**
 * class for some internal settings
 */
public class MapInternalSettings {

    /**
     * Cached shared instance returned by get(); reset() clears it and saveSettings() writes it.
     */
    @JsonIgnore
    private static MapInternalSettings mSettings;

    @JsonIgnore
    private boolean mSaveSettings;

    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTING_MAP_INTERNAL = new SharedSettings.ISharedSetting<String>() {

        @Override
        public String getDefault(Context context) {
            // The starting box is built from a single centre point read from raw resources,
            // together with the default zoom level from raw resources and the initial default
            // style from MapStyles; the map config is not set and stays null.
            final ArrayList<LatLng> list = new ArrayList<>();
            list.add(new LatLng(Utils.getFloatFromResource(R.raw.default_center_lat, context.getResources()), Utils.getFloatFromResource(R.raw.default_center_lng, context.getResources())));
            final BoundingBox boundingBox = BoundingBox.fromLatLngs(list);
            MapInternalSettings settings = new MapInternalSettings(boundingBox, Utils.getFloatFromResource(R.raw.default_zoom_level, context.getResources()), MapStyles.get(context).getInitDefStyle(), "", new ArrayList<ResistPath>(), false, false);
            settings.mSaveSettings = true;
            return JacksonJsonParser.serialize(settings);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.MAP_INTERNAL_DATA;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }
    };

    public static MapInternalSettings get(final Context context){
        if(mSettings == null){
            mSettings = new MapInternalSettings(context);
        }
        return mSettings;
    }
    public static void reset(){
        mSettings = null;
    }

    public MapInternalSettings() {
        //needed for jackson
    }

    public MapInternalSettings(final Context context){
        // setBoundingBox ignores null, so a stored copy without a box leaves this instance's box
        // null as well.
        final MapInternalSettings fromSettings = JacksonJsonParser.fromSettings(MapInternalSettings.class, SETTING_MAP_INTERNAL, context) ;

        setBoundingBox(fromSettings.getBoundingBox());
        setZoomLevel(fromSettings.getZoomLevel());
        setMapStyle(fromSettings.getMapStyle());
        setCurrentTourString(fromSettings.getCurrentTourString());
        setResistPaths(fromSettings.getResistPaths());
        setMapConfig(fromSettings.getMapConfig());
        setClearCacheAfterDownloaded(fromSettings.clearCacheAfterDownloaded());
        setUseOnlyOfflineTiles(fromSettings.useOnlyOfflineTiles());
    }

    public MapInternalSettings(BoundingBox boundingBox, float zoomLevel, MapStyle mapStyle, String currentTourString, ArrayList<ResistPath> resistPaths, boolean bClearCacheAfterDownloaded, boolean bonlyOfflineTiles) {
        setBoundingBox(boundingBox);
        setZoomLevel(zoomLevel);
        setMapStyle(mapStyle);
        setCurrentTourString(currentTourString);
        setResistPaths(resistPaths);
        setClearCacheAfterDownloaded(bClearCacheAfterDownloaded);
        setUseOnlyOfflineTiles(bonlyOfflineTiles);
    }

    public void saveSettings(final Context context) {

        // Writes the cached instance mSettings only when the flag is raised, then clears the flag
        // so repeated calls without changes skip the write.
        if (mSaveSettings) {
            JacksonJsonParser.toSettings(mSettings, SETTING_MAP_INTERNAL, context);
        }
        mSaveSettings = false;
    }

    /**
     * the current bounding box of the map
     */
    private BoundingBox boundingBox;

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Null keeps the current box and leaves the flag alone.
     */
    public MapInternalSettings setBoundingBox(BoundingBox boundingBox) {
        if(boundingBox != null) {
            this.boundingBox = boundingBox;
            mSaveSettings = true;
        }
        return this;
    }

    /**
     * current zoom level
     */
    private Float zoomLevel;

    public float getZoomLevel() {
        return zoomLevel;
    }

    public MapInternalSettings setZoomLevel(final float zoomLevel) {
        this.zoomLevel = zoomLevel;
        mSaveSettings = true;
        return this;
    }

    private MapStyle mapStyle;

    public MapStyle getMapStyle() {
        return mapStyle;
    }

    public MapInternalSettings setMapStyle(final MapStyle style) {
        this.mapStyle = style;
        mSaveSettings = true;
        return this;
    }


    private String currentTourString;
    public String getCurrentTourString() {
        return currentTourString;
    }

    public MapInternalSettings setCurrentTourString(final  String tourString) {
        currentTourString = tourString;
        mSaveSettings = true;
        return this;
    }

    private ArrayList<ResistPath> resistPaths;
    public ArrayList<ResistPath> getResistPaths() {
        return resistPaths;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up here and in the
     * next save.
     */
    public MapInternalSettings setResistPaths(final ArrayList<ResistPath> paths) {
        resistPaths = paths;
        mSaveSettings = true;
        return this;
    }

    private MapConfig mapConfig;
    public MapConfig getMapConfig() {
        return mapConfig;
    }

    public MapInternalSettings setMapConfig(final MapConfig config) {
        mapConfig = config;
        mSaveSettings = true;
        return this;
    }

    /**
     * Read through clearCacheAfterDownloaded(); false in the starting instance.
     */
    private boolean mClearCacheAfterDownloaded;

    public boolean clearCacheAfterDownloaded() {
        return mClearCacheAfterDownloaded;
    }

    public MapInternalSettings setClearCacheAfterDownloaded(final boolean bclear){
        mClearCacheAfterDownloaded = bclear;
        mSaveSettings = true;
        return this;
    }
    /**
     * Read through useOnlyOfflineTiles(); false in the starting instance.
     */
    private boolean mUseOnlyOfflineTiles;

    public boolean useOnlyOfflineTiles() {
        return mUseOnlyOfflineTiles;
    }

    public MapInternalSettings setUseOnlyOfflineTiles(final boolean bUseOfflineTiles){
        mUseOnlyOfflineTiles = bUseOfflineTiles;
        mSaveSettings = true;
        return this;
    }
}
