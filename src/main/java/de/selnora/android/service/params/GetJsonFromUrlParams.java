/*
 * Asks the service to fetch a URL and return its body as JSON, then parses the reply into a
 * JSONObject. A failed call yields null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJsonFromUrlParams implements IMapServiceParams<JSONObject> {

    private String mUrl;

    public GetJsonFromUrlParams(String url){
        mUrl = url;
    }

    @Override
    public JSONObject handleResponse(String resp, Context ctx) {
        JSONObject json;
        // Text that is not a JSON object gives an empty JSONObject rather than an exception, so a
        // parse failure still returns a usable object.
        try {
            json = new JSONObject(resp);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return json;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<>();
        params.put("url", mUrl);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETRESPONSEASJSON;
    }

    @Override
    public JSONObject onException(Throwable e, Context ctx) {
        return null;
    }
}
