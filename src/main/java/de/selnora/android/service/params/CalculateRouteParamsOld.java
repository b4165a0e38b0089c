/*
 * Builds a route request from start and destination coordinates and returns the raw reply string
 * unparsed. getParams sends each coordinate as decimal text under its own key, and onException
 * returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class CalculateRouteParamsOld implements IMapServiceParams<String> {

    private String mProvider;
    private double mLatS, mLatD, mLngS, mLngD;

    /**
     * Argument order is latS, latD, lngS, lngD, with both latitudes before both longitudes, unlike
     * the start/destination grouping in getParams; swapped arguments send wrong points without any
     * error.
     */
    public CalculateRouteParamsOld(String prov, double latS, double latD, double lngS, double lngD) {
        this.mProvider = prov;
        this.mLatS = latS;
        this.mLatD = latD;
        this.mLngS = lngS;
        this.mLngD = lngD;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("providerId", mProvider);
        // String.valueOf prints the double as-is, e.g. 52.5 becomes "52.5".
        params.put("startLatitude", String.valueOf(mLatS));
        params.put("startLongitude", String.valueOf(mLngS));
        params.put("destLatitude", String.valueOf(mLatD));
        params.put("destLongitude", String.valueOf(mLngD));
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.CALCROUTE;
    }

    @Override
    public String handleResponse(String resp, Context ctx) {
        return resp;
    }

    @Override
    public String onException(Throwable e, Context ctx) {
        return null;
    }
}
