/*
 * Sends a request for everything between the from and until strings, filtered by a flags string;
 * the reply is ignored and both the success and error paths return null, so callers get no data
 * back.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class LoadAllInDateRangeParams implements IMapServiceParams<Void> {

    private String mFrom;
    private String mUntil;
    /**
     * Passed as-is under "flags", like from and until; none of the three values is checked or
     * converted here.
     */
    private String mFlags;

    public LoadAllInDateRangeParams(String from, String until, String flags) {
        mFrom = from;
        mUntil = until;
        mFlags = flags;
    }

    @Override
    public Void handleResponse(String resp, Context ctx) {
        return null;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<>();
        params.put("from", mFrom);
        params.put("until", mUntil);
        params.put("flags", mFlags);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.LOADALLINDATERANGE;
    }

    @Override
    public Void onException(Throwable t, Context ctx) {
        return null;
    }
}
