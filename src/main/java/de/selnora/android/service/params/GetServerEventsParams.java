/*
 * Requests the server's event list with no parameters and turns the JSON array response into a
 * list of each object's EventId string.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServerEventsParams implements IMapServiceParams<ArrayList<String>> {


    @Override
    public ArrayList<String> handleResponse(String resp, Context ctx) {
        ArrayList<String> serverEvents = new ArrayList<>();
        // Parse errors are swallowed: the list keeps whatever ids were read before the error, so a
        // malformed reply gives an empty or partial list rather than an exception.
        try {
            JSONArray arr = new JSONArray(resp);
            int count = arr.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = arr.getJSONObject(i);
                serverEvents.add(obj.getString("EventId"));
            }
        } catch (JSONException e) {
            //NOP
        }

        return serverEvents;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return new HashMap<>();
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.SERVEREVENTS;
    }

    /**
     * Unlike handleResponse, which always returns a list, a failed request yields null.
     */
    @Override
    public ArrayList<String> onException(Throwable t, Context ctx) {
        return null;
    }
}
