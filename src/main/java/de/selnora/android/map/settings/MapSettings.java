/*
 * Provides one shared list of map setting entries, created on first use through AppClassLoader.
 * The constructor calls init, which adds four entries in this order: style, theme, download and
 * compass.
 */
package de.selnora.android.map.settings;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import de.selnora.android.AppClassLoader;

import java.util.ArrayList;

public class MapSettings {
    private static MapSettings mSettings;

    protected ArrayList<MapSetting> mListSettings;

    public MapSettings() {
        mListSettings = new ArrayList<>();
        init();
    }

    /**
     * The first call creates the instance; later contexts are ignored. The check is not
     * synchronized.
     */
    public static MapSettings get(Context ctx) {
        if (mSettings == null) {
            final AppClassLoader<MapSettings> loader = new AppClassLoader<>(ctx, MapSettings.class);
            mSettings = loader.createInstance();
        }

        return mSettings;
    }

    /**
     * Because the constructor calls this method, an override runs before a subclass's own field
     * initialisers.
     */
    public void init() {
        mListSettings.add(new MapSetting(R.string.mapSettings_label_style, R.drawable.ic_layers_24dp));
        mListSettings.add(new MapSetting(R.string.mapSettings_label_thema, R.drawable.ic_place_white_24dp));
        mListSettings.add(new MapSetting(R.string.mapSettings_label_download, R.drawable.ic_file_download_white_24dp));
        mListSettings.add(new MapSetting(R.string.mapSettings_label_compass, R.drawable.ic_explore_24dp));
    }

    /**
     * The list itself is returned, so changes made by callers affect every later caller.
     */
    public ArrayList<MapSetting> getSettings() {
        return mListSettings;
    }

}
