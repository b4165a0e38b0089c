/*
 * Sends the pin filter reset command with an empty parameter map; the reply is ignored and every
 * outcome, success or failure, returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class ResetPinFilterParams implements IMapServiceParams<Void> {

    @Override
    public Void handleResponse(String resp, Context ctx) {
        return null;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.RESETPINFILTER;
    }

    @Override
    public Void onException(Throwable t, Context ctx) {
        return null;
    }
}
