/*
 * Fetches one pin by its hash link and deserializes the reply into a PinData. When the request
 * fails, onException looks up the same hash in the local cache instead of returning nothing.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.map.PinData;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;

import java.util.HashMap;
import java.util.Map;

public class GetPinDataByHashLinkParams implements IMapServiceParams<PinData> {

    private String mHash;

    public GetPinDataByHashLinkParams(String hash) {
        this.mHash = hash;
    }

    @Override
    public PinData handleResponse(String resp, Context ctx) {
        return JacksonJsonParser.deserialize(resp, PinData.class);
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hashLink", mHash);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETPINDATABYHASH;
    }

    @Override
    public PinData onException(Throwable e, Context ctx) {
        // The fallback uses the stored hash, so it looks up exactly the pin that was requested.
        return CachingManager.getPinDataFromCacheByHash(mHash, ctx);
    }
}
