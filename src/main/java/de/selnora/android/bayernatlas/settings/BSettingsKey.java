/*
 * Holds the single key under which the BayernAtlas settings JSON is stored; the key string matches
 * the constant's name.
 */
package de.selnora.android.bayernatlas.settings;

import de.selnora.android.settings.ISettingKeys;

public enum BSettingsKey implements ISettingKeys {
    BAYERNATLAS_SETTING_KEY("BAYERNATLAS_SETTING_KEY");

    String key;
    BSettingsKey(String k) {
        key = k;
    }

    @Override
    public String getKey() {
        return key;
    }
}
