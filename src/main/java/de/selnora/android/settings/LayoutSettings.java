/*
 * Keeps the branding background URL in a lazily loaded shared instance stored as JSON under the
 * layout setting key. get() loads it once through the context constructor, the setter raises a
 * save flag, saveSettings() writes the cached instance only while that flag is raised, and reset()
 * forces a reload on the next get().
 */
package de.selnora.android.settings;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.util.JacksonJsonParser;

/**
 * class for managing layout settings
 */
public class LayoutSettings {

    @JsonIgnore
    private static LayoutSettings mSettings;

    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTINGS_LAYOUT = new SharedSettings.ISharedSetting<String>() {

        @Override
        public String getDefault(Context context) {

            // The starting instance is blank, so the URL begins as null.
            LayoutSettings settings = new LayoutSettings();
            settings.mSaveSettings = true;
            return JacksonJsonParser.serialize(settings);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.LAYOUT_SETTINGS;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }
    };

    /**
     * Raised by the setter and cleared by saveSettings(); kept out of the JSON.
     */
    @JsonIgnore
    private boolean mSaveSettings;

    public static LayoutSettings get(final Context context){
        if(mSettings == null){
            mSettings = new LayoutSettings(context);
        }
        return mSettings;
    }
    public static void reset(){
        mSettings = null;
    }

    public LayoutSettings() {
        //needed for jackson
    }

    public LayoutSettings(final Context context){
        final LayoutSettings fromSettings = JacksonJsonParser.fromSettings(LayoutSettings.class, SETTINGS_LAYOUT, context) ;

        setBrandingUrlBackground(fromSettings.getBrandingUrlBackground());
    }

    /**
     * Writes mSettings, the cached instance, then clears the flag so repeated calls without
     * changes skip the write.
     */
    public void saveSettings(final Context context) {

        if (mSaveSettings) {
            JacksonJsonParser.toSettings(mSettings, SETTINGS_LAYOUT, context);
        }
        mSaveSettings = false;
    }

    /**
     * the background url of the branding image
     */
    private String brandingUrlBackground;

    public String getBrandingUrlBackground() {
        return brandingUrlBackground;
    }

    public LayoutSettings setBrandingUrlBackground(final String url) {
        this.brandingUrlBackground = url;
        mSaveSettings = true;
        return this;
    }
}
