/*
 * Fetches the map configuration for the app's configured experience and language, parses it into a
 * MapConfig, saves it in MapInternalSettings and returns it; a failed request returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import de.selnora.android.map.MapConfig;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InitConfigParams implements IMapServiceParams<MapConfig> {

    @Override
    public MapConfig handleResponse(String resp, Context ctx) {
        MapConfig config = JacksonJsonParser.deserialize(resp, MapConfig.class);
        // Stored unconditionally, so whatever deserialize returns is saved as the current map
        // config.
        MapInternalSettings.get(ctx).setMapConfig(config);
        return config;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<>();
        params.put("experience", ctx.getString(R.string.experience));
        // With multi-language disabled the language is always "de"; otherwise it is the device
        // default locale's language code, e.g. "en" on an English device.
        String lang = ctx.getResources().getBoolean(R.bool.enable_multi_language) ? Locale.getDefault().getLanguage() : "de";
        params.put("language", lang);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.CONFIG;
    }

    @Override
    public MapConfig onException(Throwable t, Context ctx) {
        return null;
    }
}
