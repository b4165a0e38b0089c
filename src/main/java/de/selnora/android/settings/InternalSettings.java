/*
 * Holds app-wide internal values (feedback text and image paths, app version, access and refresh
 * token strings, the WhoAmI object, shown flags, slider and photo sphere data and a geofence flag)
 * in one lazily loaded shared instance stored as JSON under one setting key. get() builds it once
 * by deserializing the stored JSON and copying each field through its setter, while getDefault()
 * serializes a starting instance for the shared setting. Each setter raises a save flag that
 * saveSettings() checks and clears, and reset() drops the cache so the next get() reloads.
 */
package de.selnora.android.settings;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.map.PinData;
import de.selnora.android.photosphere.PhotoMeta;
import de.selnora.android.purchase.WhoAmI;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * class for some internal settings
 */
public class InternalSettings {

    /**
     * Cached shared instance returned by get(); reset() clears it and saveSettings() writes it.
     */
    @JsonIgnore
    private static InternalSettings mSettings;

    /**
     * Raised by the setters (the list setters only for non-null input) and cleared by
     * saveSettings(); kept out of the JSON.
     */
    @JsonIgnore
    private boolean mSaveSettings;

    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTING_INTERNAL = new SharedSettings.ISharedSetting<String>() {

        @Override
        public String getDefault(Context context) {
            // Version code from the package info, or 0 when it cannot be read.
            final PackageInfo verCode = Utils.getVersionCode(context);
            final int versionCode = verCode != null ? verCode.versionCode : 0;
            // The starting instance has empty paths and texts, empty lists, all flags false and
            // whoAmI left null.
            InternalSettings settings = new InternalSettings(new String[0], "", versionCode, "", "", new ArrayList<PinData>(), new ArrayList<PhotoMeta>(), false, false, false);
            settings.mSaveSettings = true;
            return JacksonJsonParser.serialize(settings);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.INTERNAL_SETTINGS_DATA;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }
    };

    public static InternalSettings get(final Context context){
        if(mSettings == null){
            mSettings = new InternalSettings(context);
        }
        return mSettings;
    }
    public static void reset(){
        mSettings = null;
    }

    public InternalSettings() {
        //needed for jackson parser
    }

    public InternalSettings(final Context context){
        // Each value of the stored copy passes through its setter; the list setters skip null, so
        // a missing list stays null here too.
        final InternalSettings fromSettings = JacksonJsonParser.fromSettings(InternalSettings.class, SETTING_INTERNAL, context) ;

        setImagePathsFeedback(fromSettings.getImagePathsFeedback());
        setTxtFeedback(fromSettings.getTxtFeedback());
        setAppVersion(fromSettings.getAppVersion());
        setAccessToken(fromSettings.getAccesstoken());
        setWhoAmI(fromSettings.getWhoAmI());
        setRefreshToken(fromSettings.getRefreshtoken());
        setNoteWayPointShown(fromSettings.getNoteWayPointShown());
        setImageSliderHomeData(fromSettings.getImageSliderHomeData());
        setPhotoSphereData(fromSettings.getPhotoSphereData());
        setGeoFenceItemsSet(fromSettings.areGeoFenceItemsSet());
    }

    /**
     * Used for the starting instance; it sets every field except whoAmI.
     */
    public InternalSettings(String[] imagePaths, String txtFeedback, int appVersion, String accesstoken, String refreshtoken, List<PinData> imageSliderData, List<PhotoMeta> photoSphereData, boolean noteWayPointShown, boolean helpDetailSliderShown, boolean bGeoFenceItemsSet) {
        setImagePathsFeedback(imagePaths);
        setTxtFeedback(txtFeedback);
        setAppVersion(appVersion);
        setAccessToken(accesstoken);
        setRefreshToken(refreshtoken);
        setNoteWayPointShown(noteWayPointShown);
        setImageSliderHomeData(imageSliderData);
        setPhotoSphereData(photoSphereData);
        setGeoFenceItemsSet(bGeoFenceItemsSet);
    }

    /**
     * Writes the cached shared instance mSettings only when the flag is raised, then clears the
     * flag so repeated calls without changes skip the write.
     */
    public void saveSettings(final Context context) {

        if (mSaveSettings) {
            JacksonJsonParser.toSettings(mSettings, SETTING_INTERNAL, context);
        }
        mSaveSettings = false;
    }


    private String[] imagePathsFeedback;

    /**
     * Returns the stored array itself; changes by the caller reach this instance without raising
     * the flag.
     */
    public String[] getImagePathsFeedback() {
        return imagePathsFeedback;
    }

    public InternalSettings setImagePathsFeedback(final String[] paths) {
        imagePathsFeedback = paths;
        mSaveSettings = true;
        return this;
    }

    private String txtFeedback;

    public String getTxtFeedback() {
        return txtFeedback;
    }

    public InternalSettings setTxtFeedback(final String feedback) {
        txtFeedback = feedback;
        mSaveSettings = true;
        return this;
    }

    private int appVersion;

    public int getAppVersion() {
        return appVersion;
    }

    public InternalSettings setAppVersion(final int ver) {
        appVersion = ver;
        mSaveSettings = true;
        return this;
    }

    private boolean noteWayPointShown;

    public boolean getNoteWayPointShown() {
        return noteWayPointShown;
    }

    public InternalSettings setNoteWayPointShown(final boolean shown) {
        noteWayPointShown = shown;
        mSaveSettings = true;
        return this;
    }

    private WhoAmI whoAmI;

    public WhoAmI getWhoAmI() {
        return whoAmI;
    }

    public InternalSettings setWhoAmI(WhoAmI whoami) {
        this.whoAmI = whoami;
        mSaveSettings = true;
        return this;
    }

    private String accesstoken;

    public String getAccesstoken() {
        return accesstoken;
    }

    public InternalSettings setAccessToken(String accesstoken) {
        this.accesstoken = accesstoken;
        mSaveSettings = true;
        return this;
    }

    private String refreshtoken;

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public InternalSettings setRefreshToken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
        mSaveSettings = true;
        return this;
    }

    private List<PinData> imageSliderHomeData;

    public List<PinData> getImageSliderHomeData() {
        return imageSliderHomeData;
    }

    /**
     * Copies non-null input so later caller changes do not reach this list; null keeps the
     * previous value and leaves the flag alone. The getter returns the live list.
     */
    public InternalSettings setImageSliderHomeData(List<PinData> datas) {
        if(datas != null) {
            this.imageSliderHomeData = new ArrayList<>(datas);
            mSaveSettings = true;
        }
        return this;
    }

    private List<PhotoMeta> photoSphereData;

    public List<PhotoMeta> getPhotoSphereData() {
        return photoSphereData;
    }

    /**
     * Same null and copy rules as setImageSliderHomeData.
     */
    public InternalSettings setPhotoSphereData(List<PhotoMeta> datas) {
        if(datas != null) {
            this.photoSphereData = new ArrayList<>(datas);
            mSaveSettings = true;
        }
        return this;
    }

    private boolean geoFenceItemsSet;

    public boolean areGeoFenceItemsSet() {
        return geoFenceItemsSet;
    }

    public InternalSettings setGeoFenceItemsSet(final boolean bGeoFenceItemsSet) {
        geoFenceItemsSet = bGeoFenceItemsSet;
        mSaveSettings = true;
        return this;
    }
}
