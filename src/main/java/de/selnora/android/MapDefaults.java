/*
 * Lazily builds one shared IMapDefaults through AppClassLoader, so a MapDefaults class in the
 * app's own package replaces this default, whose download notification target is HomeActivity.
 */
package de.selnora.android;

import android.content.Context;

import de.selnora.android.activity.HomeActivity;

public class MapDefaults implements IMapDefaults {

    private static IMapDefaults mapDefaults;

    public static IMapDefaults getInstance(Context context) {
        if (null == mapDefaults) {
            mapDefaults = (IMapDefaults) new AppClassLoader<>(context, MapDefaults.class).createInstance();
        }
        return mapDefaults;
    }

    @Override
    public Class<?> getNotificationIntentForDownloadService() {
        return HomeActivity.class;
    }

}
