/*
 * Builds the form parameters for one live position upload from a Location, adding device id,
 * experience and nickname, and tags the request as LIVETRACKINGSTART. Both handleResponse and
 * onException ignore the server and the error and return the location that was sent.
 */
package de.selnora.android.tracking;

import android.content.Context;
import android.location.Location;

import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.params.IMapServiceParams;
import de.selnora.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;

public class StartLiveTrackingParams implements IMapServiceParams<Location> {

    private String mUUID;
    private String mUrl;

    private Location mLocation;
    private String mExperience;
    private String mNickname;

    public StartLiveTrackingParams(Location location, String uuid, String experienceName, String nickname, String url) {
        mLocation = location;
        mUUID = uuid;
        mExperience = experienceName;
        mNickname = nickname;
        mUrl = url;
    }

    @Override
    public Location handleResponse(String result, Context context) {
        return mLocation;
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("url", mUrl);
        // Coordinates are sent as full double strings.
        param.put("lat", String.valueOf(mLocation.getLatitude()));
        param.put("lon", String.valueOf(mLocation.getLongitude()));
        // The cast cuts off the fraction, so 123.9 m becomes "123".
        param.put("altitude", String.valueOf((int) mLocation.getAltitude()));
        // Speed is converted from m/s to km/h and rounded via Utils.roundDouble with 1, so 5 m/s
        // gives 18.0 before rounding.
        param.put("speed", String.valueOf(Utils.roundDouble(mLocation.getSpeed() * 3.6, 1)));
        param.put("horizontalAccuracy", String.valueOf((int) mLocation.getAccuracy()));
        // The same horizontal accuracy value, cut to an int, is sent under both accuracy keys.
        param.put("verticalAccuracy", String.valueOf((int) mLocation.getAccuracy()));
        // The fix time in epoch milliseconds is formatted in UTC with the date and time joined by
        // a literal T.
        param.put("timestamp", DateFormatUtils.formatUTC(mLocation.getTime(), "yyyyMMdd'T'HH:mm:ssZZ"));
        param.put("deviceId", mUUID);
        param.put("experience", mExperience);
        param.put("nickname", mNickname);
        
        return param;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.LIVETRACKINGSTART;
    }

    @Override
    public Location onException(Throwable error, Context context) {
        return mLocation;
    }
}
