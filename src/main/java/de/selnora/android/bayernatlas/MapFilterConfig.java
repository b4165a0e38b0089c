/*
 * Supplies the map filter configuration for this app; initFilters adds nothing to the given list
 * and leaves it unchanged.
 */
package de.selnora.android.bayernatlas;

import android.content.Context;

import de.selnora.android.IMapFilterConfig;
import de.selnora.android.map.themafilter.MapFilterItem;

import java.util.ArrayList;

public class MapFilterConfig implements IMapFilterConfig {

    @Override
    public void initFilters(ArrayList<MapFilterItem> filters, Context ctx) { }
}
