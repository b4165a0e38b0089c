/*
 * Fills the given list with five map theme filters, one per main category, each pairing a label
 * string with a pin icon. Every entry gets 0 as its first argument and false as its fourth, and
 * entries are appended after anything already in the list, in the order hotel, event, gastro,
 * tour, POI.
 */
package de.selnora.android;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import de.selnora.android.map.themafilter.MapFilterItem;

import java.util.ArrayList;

public class MapFilterConfig implements IMapFilterConfig {

	@Override
	public void initFilters(ArrayList<MapFilterItem> filters, Context ctx) {
		MapFilterItem filter1 = new MapFilterItem(0, R.string.thema_hotel_label, R.drawable.ec_pin_pin1_icon, false, MainCategories.Hotel);
		filters.add(filter1);
		
		MapFilterItem filter2 = new MapFilterItem(0, R.string.thema_event_label, R.drawable.ec_pin_pin2_icon, false, MainCategories.Event);
		filters.add(filter2);
		
		MapFilterItem filter3 = new MapFilterItem(0, R.string.thema_gastro_label, R.drawable.ec_pin_pin3_icon, false, MainCategories.Gastro);
		filters.add(filter3);
		
		MapFilterItem filter4 = new MapFilterItem(0, R.string.thema_tour_label, R.drawable.ec_pin_pin4_icon, false, MainCategories.Tour);
		filters.add(filter4);
		
		MapFilterItem filter5 = new MapFilterItem(0, R.string.thema_poi_label, R.drawable.ec_pin_pin5_icon, false, MainCategories.POI);
		filters.add(filter5);
	}

}
