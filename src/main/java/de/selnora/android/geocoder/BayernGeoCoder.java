/*
 * Forward-geocodes the address text of the first params entry through an HTTP JSON service whose
 * base URL comes from a string resource. The lookup runs on the background thread, and the list is
 * handed to the listener on the main thread. Bold tags are stripped from each label and its
 * coordinates are rounded to five decimals. Entries that the result class reports as empty are
 * dropped. Any failure yields an empty list, so the listener always receives a non-null list,
 * paired with a null way point.
 */
package de.selnora.android.geocoder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;

import de.selnora.android.App;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BayernGeoCoder extends BaseGeoCoder {

    private final Context _context;
    private final GeoCoderLocator.IGeoCoderFormatter _customFormatter;
    private final GeoCoderListener _listener;

    public BayernGeoCoder(GeoCoderListener listener, GeoCoderLocator.IGeoCoderFormatter customFormatter, Context ctx) {
        this._listener = listener;
        this._context = ctx;
        this._customFormatter = customFormatter;
    }


    @Override
    protected ArrayList<GeoCoderResult> doInBackground(GeoCoderParams... geoCoderParams) {
        // Only the first params entry is used, and only its address text.
        return fromGeoCoder(geoCoderParams[0]);
    }

    private ArrayList<GeoCoderResult> fromGeoCoder(GeoCoderParams params) {
        ArrayList<GeoCoderResult> addresses;
        try {

            // srid=4326 asks for WGS 84 coordinates, which are read below as x for longitude and y
            // for latitude.
            String requestUrl = _context.getString(R.string.geocoder_url_bayern) + Uri.encode(params.getAddress()) + "?srid=4326&api_key=YOUR_API_KEY";

            Request request = new Request.Builder()
                .url(requestUrl)
                .addHeader("Accept", "application/json;charset=utf-8")
                .get()
                .build();

            Response response = App.getInstance().getHttpClient().newCall(request).execute();
            String jSonResponse = response.body().string();
            response.body().close();

            JSONArray results = new JSONObject(jSonResponse).getJSONArray("results");

            addresses = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                GeoCoderResult result = new GeoCoderResult();
                JSONObject attrs = results.getJSONObject(i).getJSONObject("attrs");

                result.setFormattedAddress(attrs.getString("label").replace("<b>", "").replace("</b>",""));
                result.setLatitude(round(attrs.getDouble("y"), 5));
                result.setLongitude(round(attrs.getDouble("x"), 5));

                if (!result.isEmpty()) {
                    addresses.add(result);
                }
            }

        } catch (Exception e) {
            // Network, HTTP and JSON errors all end here and produce an empty list rather than a
            // partial one.
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // BigDecimal takes the exact binary value of the double, then HALF_UP rounds it at the
        // given scale. For example, 11.5819806 at 5 places becomes 11.58198.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    protected void onPostExecute(ArrayList<GeoCoderResult> addresses) {
        if (_listener != null) {
            _listener.onGeoCoded(addresses, null);
        }
    }


}
