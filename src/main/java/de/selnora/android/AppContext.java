/*
 * Process-wide holder for the loaded POI categories; null until assigned.
 */
package de.selnora.android;

import de.selnora.android.map.PoiCategory;

import java.util.List;

public class AppContext {

    public static List<PoiCategory> poiCategories = null;

}
