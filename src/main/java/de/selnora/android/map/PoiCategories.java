package de.selnora.android.map;

import java.util.List;

/**
 * The POI categories of the map service (GetPoiCategories reply).
 */
public class PoiCategories {

    private List<PoiCategory> mCategories;

    public PoiCategories(List<PoiCategory> categories) {
        mCategories = categories;
    }

    public List<PoiCategory> getCategories() {
        return mCategories;
    }
}
