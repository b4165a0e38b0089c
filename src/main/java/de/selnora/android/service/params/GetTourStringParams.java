/*
 * Requests the string for one tour by its id and returns the raw response text unchanged; a failed
 * request returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class GetTourStringParams implements IMapServiceParams<String> {

    private String mTourId;

    public GetTourStringParams(String tourId) {
        mTourId = tourId;
    }

    @Override
    public String handleResponse(String resp, Context ctx) {
        return resp;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<>();
        // The id is sent exactly as given; a null tourId puts a null value into the map.
        params.put("tourId", mTourId);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETTOURSTR;
    }

    @Override
    public String onException(Throwable t, Context ctx) {
        return null;
    }
}
