/*
 * Sends a request for all events between the from and until strings; the reply is ignored and both
 * the success and error paths return null, so callers get no data back from it.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class LoadAllEventsInDateRangeParams implements IMapServiceParams<Void> {

    /**
     * Passed through unchanged as the "from" and "until" parameters; no format or ordering is
     * checked here.
     */
    private String mFrom;
    private String mUntil;

    public LoadAllEventsInDateRangeParams(String from, String until) {
        mFrom = from;
        mUntil = until;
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
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.LOADALLEVENTSINDATERANGE;
    }

    @Override
    public Void onException(Throwable t, Context ctx) {
        return null;
    }
}
