/*
 * Builds the request that ends a device's live tracking session. It sends only the url, device id
 * and experience, tags the command as LIVETRACKINGSTOP, and returns null both on a response and on
 * an exception, so callers get no data back.
 */
package de.selnora.android.tracking;

import android.content.Context;

import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.params.IMapServiceParams;

import java.util.HashMap;
import java.util.Map;

public class StopLiveTrackingParams implements IMapServiceParams<Void> {

    private String mUUID;
    private String mUrl;
    private String mExperience;

    public StopLiveTrackingParams(String uuid, String url, String experience) {
        mUUID = uuid;
        mUrl = url;
        mExperience = experience;
    }

    @Override
    public Void handleResponse(String result, Context context) {
        return null;
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> param = new HashMap<String, String>();
        // The url is passed in the parameter map like the other values, as in
        // StartLiveTrackingParams.
        param.put("url", mUrl);
        param.put("deviceId", mUUID);
        param.put("experience", mExperience);
        return param;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.LIVETRACKINGSTOP;
    }

    @Override
    public Void onException(Throwable error, Context context) {
        return null;
    }
}
