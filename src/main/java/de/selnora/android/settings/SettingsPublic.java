/*
 * Holds user preferences such as map download over Wi-Fi, keeping the screen on, analytics consent
 * and automatic sync as one JSON string in shared settings, behind a lazily created singleton. get
 * deserializes the stored JSON through SETTING_PUBLIC into a temporary instance and copies each
 * value through the setters. SETTING_PUBLIC's default serializes a fixed set of starting values.
 * Every setter marks the object dirty, and saveSettings persists the singleton only while that
 * flag is set; reset clears the singleton so the next get rereads storage.
 */
package de.selnora.android.settings;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.util.JacksonJsonParser;

public class SettingsPublic {

    /**
     * The two string values used for googleAnalyticsConsent.
     */
    @JsonIgnore
    public static final String GOOGLE_ALLOW = "allow";
    @JsonIgnore
    public static final String GOOGLE_DENY = "deny";

    @JsonIgnore
    private static SettingsPublic mSettings; //singleton

    @JsonIgnore//NB JsonIgnore hat keine Wirkung bei statischen feldern
    public static SharedSettings.ISharedSetting<String> SETTING_PUBLIC = new SharedSettings.ISharedSetting<String>() {

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }

        @Override
        public String getDefault(Context ctx) {

            // Arguments follow the constructor's order: map download over Wi-Fi, screen on,
            // analytics consent, approach service, audio alert shown, feedback on shake, automatic
            // sync.
            SettingsPublic defaultInstance = new SettingsPublic(true, false, true, true, false, false, true);//NB defaults

            defaultInstance.mSaveSettings = true;
            return JacksonJsonParser.serialize(defaultInstance);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.PUBLIC_SETTINGS_DATA;
        }
    };

    /**
     * Dirty flag: set by every setter, and so by both value constructors; cleared only by
     * saveSettings.
     */
    @JsonIgnore
    private boolean mSaveSettings;

    /**
     * setzt SettingsPublic neu, c tor wird neu inittet
     */
    public static void reset() {
        // The next get call builds a fresh instance from the stored JSON instead of returning the
        // cached one.
        mSettings = null;
    }

    /* START INTERNAL SETTINGS */
    private boolean downloadMapWifi;
    private boolean keepScreenOn;
    private String googleAnalyticsConsent;
    private boolean useApproachService;
    private boolean audioAlertShown;
    private boolean feedbackOnShake;
    private boolean syncAutomatic;
    /* END INTERNAL SETTINGS */


    /**
     * lazy, singleton
     */
    public static SettingsPublic get(Context ctx) {
        // Created on first use; later calls return the same object until reset.
        if (mSettings == null) {
            mSettings = new SettingsPublic(ctx);
        }
        return mSettings;
    }


    /**
     * !!JACKSON!
     */
    public SettingsPublic() {
    } //NB needed ONLY for JACKSON

    /**
     * lade ALLE Settings
     *
     * @param ctx
     */
    public SettingsPublic(Context ctx) {

        // Copying through the setters leaves this object dirty, so the first saveSettings call
        // after loading writes the values back.
        SettingsPublic settings = JacksonJsonParser.fromSettings(SettingsPublic.class, SETTING_PUBLIC, ctx);

        setDownloadMapWifi(settings.isDownloadMapWifi());
        setKeepScreenOn(settings.isKeepScreenOn());
        setUseApproachService(settings.isUseApproachService());
        setGoogleAnalyticsConsent(settings.getGoogleAnalyticsConsent());
        setAudioAlertShown(settings.isAudioAlertShown());
        setFeedbackOnShake(settings.isFeedbackOnShake());
        setSyncAutomatic(settings.isSyncAutomatic());
    }

    public SettingsPublic(
            boolean downloadMapWithWifi,
            boolean keepScreenOn,
            boolean googleAnalyticsConsent,
            boolean useApproachService,
            boolean audioAlertShown,
            boolean feedbackOnShake,
            boolean syncAutomatic
                         ) {
        setDownloadMapWifi(downloadMapWithWifi);
        setKeepScreenOn(keepScreenOn);
        setUseApproachService(useApproachService);
        setAudioAlertShown(audioAlertShown);
        setFeedbackOnShake(feedbackOnShake);
        setSyncAutomatic(syncAutomatic);
    }

    /**
     * Writes the singleton held in mSettings under the public settings key only when a change was
     * recorded, then clears the flag so repeated calls write nothing until the next setter call.
     */
    public void saveSettings(Context ctx) {

        if (mSaveSettings)
            JacksonJsonParser.toSettings(mSettings, SETTING_PUBLIC, ctx);

        mSaveSettings = false;
    }

    public boolean isDownloadMapWifi() {
        return downloadMapWifi;
    }

    public SettingsPublic setDownloadMapWifi(boolean downloadMapWifi) {
        this.downloadMapWifi = downloadMapWifi;
        mSaveSettings = true;
        return this;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public SettingsPublic setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        mSaveSettings = true;
        return this;
    }

    public String getGoogleAnalyticsConsent() {
        return googleAnalyticsConsent;
    }

    /**
     * Accepts any string, including null; nothing here checks it against GOOGLE_ALLOW or
     * GOOGLE_DENY.
     */
    public SettingsPublic setGoogleAnalyticsConsent(String googleAnalyticsConsent) {
        this.googleAnalyticsConsent = googleAnalyticsConsent;
        mSaveSettings = true;
        return this;
    }

    public boolean isUseApproachService() {
        return useApproachService;
    }

    public SettingsPublic setUseApproachService(boolean useApproachService) {
        this.useApproachService = useApproachService;
        mSaveSettings = true;
        return this;
    }

    public boolean isAudioAlertShown() {
        return audioAlertShown;
    }

    public SettingsPublic setAudioAlertShown(boolean audioAlertShown) {
        this.audioAlertShown = audioAlertShown;
        mSaveSettings = true;
        return this;
    }

    public boolean isFeedbackOnShake() {
        return feedbackOnShake;
    }

    public SettingsPublic setFeedbackOnShake(boolean feedbackOnShake) {
        this.feedbackOnShake = feedbackOnShake;
        mSaveSettings = true;
        return this;
    }

    public boolean isSyncAutomatic() {
        return syncAutomatic;
    }

    /**
     * Like the other setters, this returns the instance so calls can be chained before a single
     * saveSettings.
     */
    public SettingsPublic setSyncAutomatic(boolean sync) {
        syncAutomatic = sync;
        mSaveSettings = true;
        return this;
    }
}
