/*
 * Enumerates the shared-settings entries, each paired with the storage key string that getKey
 * returns for persisting it.
 */
package de.selnora.android.settings;

public enum SettingKeys implements ISettingKeys {
    MAP_INTERNAL_DATA("KEY_MAP_INTERNAL_DATA")
    , FILTER_INTERNAL_DATA("KEY_FILTER_INTERNAL_DATA")
    , ROUTE_INTERNAL_DATA("KEY_ROUTE_INTERNAL_DATA")
    , PURCHASE_INTERNAL_DATA("KEY_PURCHASE_INTERNAL_DATA")
    , PUBLIC_SETTINGS_DATA("KEY_PUBLIC_SETTINGS_DATA")
    , INTERNAL_SETTINGS_DATA("KEY_INTERNAL_SETTINGS_DATA")
    , LAYOUT_SETTINGS("LAYOUT_SETTINGS")
    , MERKLIST_DATA("KEY_MERKLIST_DATA")
    , SEARCH_DATA("KEY_SEARCH_DATA")
    , HIDDEN_SEARCH_DATA("KEY_HIDDEN_SEARCH_DATA")
    , PIN_TYPES_DATA("KEY_PIN_TYPES_DATA");

    String mKey;

    SettingKeys(final String settingKey) {
        mKey = settingKey;
    }

    @Override
    public String getKey() {
        return mKey;
    }
}
