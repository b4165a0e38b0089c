/*
 * Requests all entries with no parameters and returns the EventId of each object in the JSON array
 * response.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.map.MapException;
import de.selnora.android.service.ServiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAllParams implements IMapServiceParams<ArrayList<String>> {

    @Override
    public ArrayList<String> handleResponse(String resp, Context ctx) {
        ArrayList<String> serverEvents = new ArrayList<>();
        JSONArray arr = null;
        try {
            arr = new JSONArray(resp);
            int count = arr.length();
            for (int i = 0; i < count; i++) {
                JSONObject obj = arr.getJSONObject(i);
                serverEvents.add(obj.getString("EventId"));
            }
        } catch (JSONException e) {
            throw new MapException(e.getLocalizedMessage(), e);
        }

        return serverEvents;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        return new HashMap<>();
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.LOADALL;
    }

    /**
     * A failed request yields null rather than an empty list.
     */
    @Override
    public ArrayList<String> onException(Throwable t, Context ctx) {
        return null;
    }
}
