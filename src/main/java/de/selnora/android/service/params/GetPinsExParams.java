package de.selnora.android.service.params;

import android.content.Context;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.service.ServiceCommand;

import java.util.List;
import java.util.Map;

/**
 * Request parameter to get a list of iAnzeigen pins, cluster or single pins, display on the map.
 */
public class GetPinsExParams extends GetPinsParams {
	/**
	 * Filter flags for iAnzeigen categories.
	 */
	private String mFlags;
	
	/**
	 * Takes the same points, ignore list, zoom and center as GetPinsParams plus the category
	 * flags.
	 */
	public GetPinsExParams(List<ILatLng> ps, List<String> ig, int zo, double lat, double lng, String flags) {
		super(ps, ig, zo, lat, lng);
		mFlags = flags;
	}

	@Override
	public Map<String, String> getParams(Context ctx) {
		// The parent builds a new map on each call, so adding the flags here changes no shared
		// state.
		Map<String, String> params = super.getParams(ctx);
		params.put("flags", mFlags);
		return params;
	}

	@Override
	public ServiceCommand getCommand() {
		return ServiceCommand.GETPINSEX;
	}
}
