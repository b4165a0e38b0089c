package de.selnora.android.service.params;

import android.content.Context;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.map.MapException;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.MapPins;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request parameter to get a list of iAnzeigen pins, cluster or single pins, display on the map.
 */
public class GetPinsParams implements IMapServiceParams<MapPins> {
	/**
	 * Zoom level sent to the service.
	 */
	private int mZoom;
	/**
	 * Center of bounds latitude.
	 */
	private double mCLat;
	/**
	 * Center of bounds longitude.
	 */
	private double mCLng;
	/**
	 * Holds the first point pair in index 0 and the second pair in 1 and so on.
	 */
	private List<ILatLng> mPoints;
	/**
	 * Does not load pins for the hashkeys from this list.
	 */
	private List<String> mIgnorePins;
	
	/**
	 * Both lists are copied; null for either throws here.
	 */
	public GetPinsParams(List<ILatLng> ps, List<String> ig, int zo, double lat, double lng) {
		mZoom = zo;
		mCLat = lat;
		mCLng = lng;
		mPoints = new ArrayList<ILatLng>(ps);
		mIgnorePins = new ArrayList<String>(ig);
	}

	@Override
	public Map<String, String> getParams(Context ctx) {
		Map<String, String> params = new HashMap<String, String>();
		// Points are read in pairs, each pair being one corner set.
		params.put("encodedBounds", MapUtils.encodeLatLngBounds(mPoints));
		params.put("zoomLevel", String.valueOf(mZoom));
    	StringBuilder sb = new StringBuilder();
		// Each hash key gets a trailing ';'; an empty list sends "".
		for (String ig : mIgnorePins) {
			sb.append(ig).append(";");
    	}
		params.put("ignorePinIDs", sb.toString());
		params.put("centerLatitude", String.valueOf(mCLat));
		params.put("centerLongitude", String.valueOf(mCLng));
		return params;
	}

	@Override
	public ServiceCommand getCommand() {
		return ServiceCommand.GETPINS;
	}

	/**
	 * The response is a JSON array: elements 0 to 4 are comma-separated lists kept parallel by
	 * position, 5 the result count, 6 a string passed through. A JSONException becomes a
	 * MapException.
	 */
	@Override
	public MapPins handleResponse(String resp, Context ctx) {
		MapPins response = new MapPins(new ArrayList<MapPin>(), 0, "");
		try {
			// convert to json array object
			JSONArray arr = new JSONArray(resp);
			// key: Center of cluster
			String center = arr.getString(0);
			// key: List of hashkeys for cluster and single pins
			String hashKey = arr.getString(1);
			// key: Pin count of each result pin
			String key2 = arr.getString(2);
			// key: List if result pin is a single pin
			String isSingle = arr.getString(3);
			// key: Numeric value per pin, -1001 if missing
			String key4 = arr.getString(4);
			// key: Number of result pins (number of actual pins + clusters)
			int length = arr.getInt(5);
			String key6 = arr.getString(6);
			// split all parameters into arrays
			List<MapLatLong> locations = null;
			// The first entry decodes to one location per pin; pin i's own value is entry i + 1.
			String[] centerSplit = center.split(",");
			// With length 0 the loop never runs, so the null locations list is never read.
			if (length > 0) {
				// decode to list of lat lng values
				locations = MapUtils.decodeBounds(centerSplit[0]);
			}
			String[] hashKeySplit = hashKey.split(",");
			String[] key2Split = key2.split(",");
			String[] isSingleSplit = isSingle.split(",");
			String[] key4Split = key4.split(",");
			// select safe length in case of an inconsistent data response
			int minLength = Math.min(centerSplit.length, hashKeySplit.length);
			minLength = Math.min(minLength, key2Split.length);
			minLength = Math.min(minLength, isSingleSplit.length);
			minLength = Math.min(minLength, length);
			// convert to pin result
			List<MapPin> mapPins = new ArrayList<MapPin>();
			for (int i = 0; i < minLength; i++) {
				try {
					MapPin newPin = new MapPin(MapUtils.decodeBounds(centerSplit[i + 1]), hashKeySplit[i],
							Integer.valueOf(key2Split[i]), Boolean.valueOf(isSingleSplit[i]),
							i < key4Split.length && !TextUtils.isEmpty(key4Split[i]) ? Integer.valueOf(key4Split[i]) : -1001);
					newPin.setLocation(locations.get(i));
					mapPins.add(newPin);
				} catch (NumberFormatException e) {
					// A pin with a non-numeric count or value is skipped; the others are kept.
					continue;
				}
			}
			// The total is the reported length, not the number of pins parsed.
			response = new MapPins(mapPins, length, key6);
		} catch (JSONException e) {
			throw new MapException(e.getLocalizedMessage(), e);
		}
		return response;
	}

	@Override
	public MapPins onException(Throwable t, Context ctx) {
		return null;
	}
}
