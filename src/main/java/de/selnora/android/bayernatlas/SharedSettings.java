/*
 * Extends the shared settings so that each lifecycle step also covers the app-specific BSettings.
 * Init loads it after the parent, create registers its setting key, and save persists it. Project
 * reset calls only BSettings.reset and not the parent's version.
 */
package de.selnora.android.bayernatlas;

import android.content.Context;

import de.selnora.android.bayernatlas.settings.BSettings;

public class SharedSettings extends de.selnora.android.SharedSettings {

    @Override
    public void initSettings(Context ctx) {
        super.initSettings(ctx);
        BSettings.get(ctx);
    }

    @Override
    public void createSettings() {
        super.createSettings();
        createSetting(BSettings.SETTING_BAYERNATLAS);
    }

    @Override
    public void saveSettings(Context ctx) {
        super.saveSettings(ctx);
        BSettings.get(ctx).saveSettings(ctx);
    }

    @Override
    public void resetProjectSettings() {
        BSettings.reset();
    }
}
