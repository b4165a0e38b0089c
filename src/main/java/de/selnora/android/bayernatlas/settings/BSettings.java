/*
 * Keeps one shared BSettings instance with a show-purchases-on-map flag, stored as JSON under
 * BAYERNATLAS_SETTING_KEY. get loads it on first use and reset drops it so the next get reloads.
 * saveSettings writes only when a setter has marked the object as changed, then clears the mark.
 */
package de.selnora.android.bayernatlas.settings;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.settings.ISettingKeys;
import de.selnora.android.util.JacksonJsonParser;

public class BSettings {
    @JsonIgnore
    private static BSettings mSettings;
    @JsonIgnore
    private             boolean mSaveSettings;
    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTING_BAYERNATLAS = new SharedSettings.ISharedSetting<String>() {
        @Override
        public ISettingKeys getSettingKey() {
            return BSettingsKey.BAYERNATLAS_SETTING_KEY;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }

        @Override
        public String getDefault(Context ctx) {
            // The default is an empty BSettings serialized to JSON, so the flag defaults to false.
            BSettings mSettings = new BSettings();

            mSettings.mSaveSettings = true;

            return JacksonJsonParser.serialize(mSettings);
        }
    };

    private boolean showPurchaseOnMap;

    public BSettings() {

    }

    public BSettings(Context ctx) {
        BSettings settings = JacksonJsonParser.fromSettings(BSettings.class, SETTING_BAYERNATLAS, ctx);
        // Going through the setter also marks this loaded instance as changed, so the first
        // saveSettings call after loading writes it back.
        setShowPurchaseOnMap(settings.isShowPurchaseOnMap());
    }

    public static BSettings get(Context ctx) {
        if (mSettings == null)
            mSettings = new BSettings(ctx);

        return mSettings;
    }

    public static void reset() {
        mSettings = null;
    }

    public void saveSettings(Context ctx) {
        // The flag is cleared even when nothing was written, so a second call without an
        // intervening setter does nothing.
        if (mSaveSettings)
            JacksonJsonParser.toSettings(this, SETTING_BAYERNATLAS, ctx);

        mSaveSettings = false;
    }

    public boolean isShowPurchaseOnMap() {
        return showPurchaseOnMap;
    }

    public BSettings setShowPurchaseOnMap(boolean showPurchaseOnMap) {
        this.showPurchaseOnMap = showPurchaseOnMap;
        // Any set marks the object for saving, even if the value did not change. The setter
        // returns this so calls can be chained.
        mSaveSettings = true;
        return this;
    }
}
