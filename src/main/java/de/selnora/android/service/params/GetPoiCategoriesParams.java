package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.map.PoiCategories;
import de.selnora.android.map.PoiCategory;
import de.selnora.android.service.ServiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request parameter to get a list of iAnzeigen pois categories.
 */
public class GetPoiCategoriesParams implements IMapServiceParams<PoiCategories> {
	@Override
	public PoiCategories handleResponse(String resp, Context ctx) {
		PoiCategories response = null;
		try {
			// build json array to iterate over
			JSONArray arr = new JSONArray(resp);
			int length = arr.length();
			// collect all categories with ids starting from 1
			List<PoiCategory> cates = new ArrayList<PoiCategory>(length);
			for (int i = 0; i < length; i++) {
				// Each entry must have Name and PinImage; a missing one aborts the whole parse.
				String name = arr.getJSONObject(i).getString("Name");
				String pinImage = arr.getJSONObject(i).getString("PinImage");
				PoiCategory pc = new PoiCategory(i + 1, name, pinImage);
				cates.add(pc);
				// TODO get other fields
			}
			// build categories with their ids and names
			response = new PoiCategories(cates);
		} catch (JSONException e) {
		}
		return response;
	}

	@Override
	public Map<String, String> getParams(Context ctx) {
		return new HashMap<String, String>();
	}

	@Override
	public ServiceCommand getCommand() {
		return ServiceCommand.GETPOICATEGORIES;
	}

	@Override
	public PoiCategories onException(Throwable t, Context ctx) {
		return null;
	}
}
