/*
 * Asks a route provider for a custom route and turns the reply into PinDatas marked as routes. The
 * provider id and a parameters string are sent unchanged. handleResponse stamps each returned pin
 * with the Route category, a random hash link and a creation time. A null parse and an exception
 * both give an empty PinDatas, so neither path returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.MainCategories;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalculateRouteParams implements IMapServiceParams<PinDatas> {

    private String mProvider;
    private String mParams;

    public CalculateRouteParams(String provider, String params) {
        this.mProvider = provider;
        this.mParams = params;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("providerId", mProvider);
        params.put("parameters", mParams);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETCUSTOMROUTE;
    }

    @Override
    public PinDatas handleResponse(String resp, Context ctx) {
        PinDatas res = JacksonJsonParser.deserialize(resp, PinDatas.class);
        // A reply that deserializes to null becomes an empty container instead.
        if (res == null) {
            res = new PinDatas();
        } else {
            // Each pin gets its own random hash link and a creation time formatted from the clock
            // at that iteration.
            for (PinData pd : res.getPinDatas()) {
                pd.setMainCategory(MainCategories.Route);
                pd.setHashLink(Utils.randomHashLink());
                pd.setCreated(Utils.formatDate(null, new Date(System.currentTimeMillis())));
            }
        }
        return res;
    }

    @Override
    public PinDatas onException(Throwable e, Context ctx) {
        return new PinDatas();
    }
}
