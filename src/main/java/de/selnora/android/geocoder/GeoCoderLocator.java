package de.selnora.android.geocoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.JsonHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GeoCoderLocator extends BaseGeoCoder {

    private static final String GEOCODER_URL = "http://maps.googleapis.com/maps/api/geocode/json?%1$s&sensor=false&language=%2$s";
    private Context mCtx;
    private WayPoint mPoint;
    private GeoCoderListener mListener;
    Intent mBroadcastIntent;
    private IGeoCoderFormatter mCustomFormatter;
    public static String KEY_GEOCODER_LIST = "key_geocoder_list";

    public GeoCoderLocator(Context ctx) {

        mCtx = ctx;
    }

    public GeoCoderLocator(GeoCoderListener listener, Context ctx) {

        mListener = listener;
        mCtx = ctx;
    }

    public GeoCoderLocator(GeoCoderListener listener, IGeoCoderFormatter customFormatter, Context ctx) {

        this(listener, ctx);
        this.mCustomFormatter = customFormatter;
    }

    public GeoCoderLocator(Intent intent, Context ctx) {

        mBroadcastIntent = intent;
        mCtx = ctx;
    }

    public GeoCoderLocator(Intent intent, IGeoCoderFormatter customFormatter, Context ctx) {

        this(intent, ctx);
        this.mCustomFormatter = customFormatter;
    }

    @SuppressLint("NewApi")
    public void executeTask(GeoCoderParams... params) {

        if (Build.VERSION.SDK_INT > 10) {
            executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } else {
            execute(params);
        }
    }

    @Override
    protected ArrayList<GeoCoderResult> doInBackground(GeoCoderParams... params) {

        mPoint = params[0].getPoint();

        return Geocoder.isPresent() ? fromGeoCoder(params[0]) : fromGoogleGeoCoder(params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<GeoCoderResult> addresses) {

        if (mPoint != null) {
            mPoint.setGeoCoded(true);
            if (addresses.size() > 0) {

                GeoCoderResult result = addresses.get(0);
                mPoint.setTitle(result.getFormattedString());
            } else {
                mPoint.setTitle(mCtx.getString(R.string.geo_coder_nothing_found));
            }
        }

        if (mListener != null) {
            mListener.onGeoCoded(addresses, mPoint);
        } else if (mBroadcastIntent != null) {
            mBroadcastIntent.putParcelableArrayListExtra(KEY_GEOCODER_LIST, addresses);
            mCtx.sendBroadcast(mBroadcastIntent);
        }
    }

    private ArrayList<GeoCoderResult> fromGeoCoder(GeoCoderParams params) {
        ArrayList<GeoCoderResult> addresses = new ArrayList<GeoCoderResult>();
        Geocoder coder = new Geocoder(mCtx, Locale.getDefault());
        List<Address> geoAddresses = null;
        try {
            if (params.getLocation() != null) {
                geoAddresses = coder.getFromLocation(params.getLocation().getLatitude(), params.getLocation().getLongitude(), 10);
            } else if (!TextUtils.isEmpty(params.getAddress())) {
                geoAddresses = coder.getFromLocationName(params.getAddress(), 10);
            }
        } catch (Exception e) {
        }

        if (geoAddresses != null) {

            for (Address ad : geoAddresses) {

                GeoCoderResult result = new GeoCoderResult();
                result.setFormattedAddress(formatAddress(ad, mCtx));
                result.setLatitude(ad.getLatitude());
                result.setLongitude(ad.getLongitude());
                addresses.add(result);
            }
        }

        if (addresses.size() == 0) {
            addresses = fromGoogleGeoCoder(params);
        }
        return addresses;
    }

    private ArrayList<GeoCoderResult> fromGoogleGeoCoder(GeoCoderParams params) {

        ArrayList<GeoCoderResult> addresses = new ArrayList<GeoCoderResult>();

        try {

            URL url = new URL(String.format(mCtx.getString(R.string.geocoder_url_google), params.getGoogleParams(), Locale.getDefault().getLanguage()));
            JSONArray results = new JSONObject(IOUtils.toString(url.openStream())).getJSONArray("results");

            for (int i = 0; i < results.length(); i++) {

                GeoCoderResult result = new GeoCoderResult();
                JSONObject jsAd = results.getJSONObject(i);
                JsonHelper helper = new JsonHelper(jsAd);
                String address = helper.getString("formatted_address");
                if (!TextUtils.isEmpty(address)) {
                    result.setFormattedAddress(address);
                }
                JSONObject jsLoc = helper.getJSONObject("geometry").getJSONObject("location");
                helper.setJSONObject(jsLoc);
                result.setLatitude(helper.getDouble("lat"));
                result.setLongitude(helper.getDouble("lng"));

                if (!result.isEmpty()) {
                    addresses.add(result);
                }
            }

        } catch (Exception e) {
        }

        return addresses;

    }

    private String formatAddress(Address address, Context context) {

        String formatted;

        if (mCustomFormatter != null) {
            formatted = mCustomFormatter.formatAddress(address, context);
        } else {
            formatted = context.getResources().getString(R.string.no_title);
            if (address != null) {
                String title = "";
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    title += address.getAddressLine(i) + ", ";
                }

                // keep the default title when the address has no lines
                if (!title.isEmpty()) {
                    formatted = title.substring(0, title.length() - 2);
                }
            }
        }

        return formatted;
    }

    public interface IGeoCoderFormatter {

        String formatAddress(Address address, Context context);
    }
}
