/*
 * Fills a caller-supplied list of map filter items, with a Context available.
 */
package de.selnora.android;

import android.content.Context;

import de.selnora.android.map.themafilter.MapFilterItem;

import java.util.ArrayList;

public interface IMapFilterConfig {

    public void initFilters(ArrayList<MapFilterItem> filter, Context context);

}
