package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the MapSettingsFragment to its activity.
 */
public interface MapSettingsCallback {

    /**
     * The map setting at the given position has been selected.
     */
    void onMapSettingSelected(int pos);
}
