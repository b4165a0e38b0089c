/*
 * Sends a pin filter string with the SETPINFILTER command; the reply is ignored and both paths
 * return null.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.text.TextUtils;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class SetPinFilterParams implements IMapServiceParams<Void> {

    private String mFilter;

    public SetPinFilterParams(String filter) {
        mFilter = filter;
    }

    @Override
    public Void handleResponse(String resp, Context ctx) {
        return null;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a null filter is sent as an empty
        // string instead of a null value; e.g. null gives "" and "abc" stays "abc".
        map.put("filter", TextUtils.isEmpty(mFilter) ? "" : mFilter);
        return map;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.SETPINFILTER;
    }

    @Override
    public Void onException(Throwable t, Context ctx) {
        return null;
    }
}
