/*
 * Keeps the map filter state (search text, hidden searches, selected main categories, persistent
 * query, filter item tree and search place) in one lazily loaded shared instance stored as JSON
 * under one setting key. get() builds that instance once by reading the stored JSON and copying
 * each value through the setters. The lazy getters form a chain: filter items come from a filter
 * config, hidden searches are derived from the filter items, and main categories are derived from
 * the hidden searches. Setters raise a save flag that saveSettings() checks and clears, and
 * reset() drops the cache so the next get() reloads.
 */
package de.selnora.android.settings;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.AppClassLoader;
import de.selnora.android.IMapFilterConfig;
import de.selnora.android.MainCategories;
import de.selnora.android.MapFilterConfig;
import de.selnora.android.QueryType;
import de.selnora.android.SharedSettings;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.SearchPlace;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * class for some internal settings
 */
public class FilterInternalSettings {

    /**
     * Cached shared instance returned by get(); reset() clears it and saveSettings() writes it.
     */
    @JsonIgnore
    private static FilterInternalSettings mSettings;

    /**
     * Raised by the setters (setMapFilterItems only for non-empty input) and cleared by
     * saveSettings(); kept out of the JSON.
     */
    @JsonIgnore
    private boolean mSaveSettings;

    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTING_FILTER_INTERNAL = new SharedSettings.ISharedSetting<String>() {

        @Override
        public String getDefault(Context context) {
            // Built with readSettings false, so every default value comes from the lazy getters of
            // a blank instance rather than from storage.
            FilterInternalSettings settings = new FilterInternalSettings(false, context);
            settings.mSaveSettings = true;
            return JacksonJsonParser.serialize(settings);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.FILTER_INTERNAL_DATA;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }
    };

    /**
     * builds the settings from the stored values, or from defaults when getDefault() is requested
     *
     * @param readSettings true to load the stored values, false to build the default instance
     */
    public FilterInternalSettings(boolean readSettings, final Context context) {

        // The lazy getters below fill a null hidden search list, category set or filter item list,
        // and the two string getters turn null into empty text, so a copy missing those values
        // still yields usable ones.
        FilterInternalSettings fromSettings = readSettings ? JacksonJsonParser.fromSettings(FilterInternalSettings.class, SETTING_FILTER_INTERNAL, context) : new FilterInternalSettings();

        setSearch(fromSettings.getSearch());
        // On a blank copy, getHiddenSearches builds the filter items first, and the next line's
        // getMainCategorieses reads those hidden searches.
        setHiddenSearches(fromSettings.getHiddenSearches(context));
        setMainCategorieses(fromSettings.getMainCategorieses(context));
        setPersistantQuery(fromSettings.getPersistantQuery());
        setMapFilterItems(fromSettings.getMapFilterItems(context));
        setSearchPlace(fromSettings.getSearchPlace());
    }

    public static FilterInternalSettings get(final Context context) {
        if (mSettings == null){
            mSettings = new FilterInternalSettings(true, context);
        }
        return mSettings;
    }
    public static void reset(){
        mSettings = null;
    }
    public static boolean isSet() {
        return mSettings != null;
    }

    public FilterInternalSettings() {
        //for jackson parser
    }

    /**
     * Writes the cached shared instance mSettings only when the flag is raised, then clears the
     * flag either way, so a second call without changes writes nothing.
     */
    public void saveSettings(final Context context) {
        if(mSaveSettings){
            JacksonJsonParser.toSettings(mSettings, SETTING_FILTER_INTERNAL, context);
        }
        mSaveSettings = false;
    }

    private String search;

    /**
     * Null is reported as empty text so callers need no null check.
     */
    public String getSearch() {
        if (search == null) {
            return "";
        } else {
            return search;
        }
    }

    public FilterInternalSettings setSearch(String searchText) {
        search = searchText;
        mSaveSettings = true;
        return this;
    }

    private ArrayList<HiddenSearch> hiddenSearches;

    /**
     * Derived on first call: if any filter item is unchecked, the hidden searches come from the
     * item tree; if all are checked, one catch-all entry with empty text, the All category and the
     * default query type is used. A copy is returned, so callers cannot change the cached list.
     */
    public ArrayList<HiddenSearch> getHiddenSearches(final Context context) {
        if (hiddenSearches == null) {
            hiddenSearches = new ArrayList<>();

            if (!FilterManager.allItemsChecked(getMapFilterItems(context), context)) {
                hiddenSearches.addAll(FilterManager.getHiddenSearches(getMapFilterItems(context), context));
            } else {
                hiddenSearches.add(new HiddenSearch("", EnumSet.of(MainCategories.All), QueryType.DEFAULT));
            }
        }
        return new ArrayList<>(hiddenSearches);
    }

    public FilterInternalSettings setHiddenSearches(ArrayList<HiddenSearch> searches) {
        // Stores a copy; a null argument throws from the ArrayList copy constructor.
        hiddenSearches = new ArrayList<HiddenSearch>(searches);
        mSaveSettings = true;
        return this;
    }

    /**
     * representing the current selected main categories
     */
    private Set<MainCategories> mainCategorieses;

    /**
     * Derived from the hidden searches on first call, so it follows the filter item state; unlike
     * getHiddenSearches, the cached set itself is returned.
     */
    public Set<MainCategories> getMainCategorieses(final Context context) {
        if (mainCategorieses == null) {
            mainCategorieses = FilterManager.getMainCategories(getHiddenSearches(context));
        }
        return mainCategorieses;
    }

    public FilterInternalSettings setMainCategorieses(final Set<MainCategories> categories) {
        // EnumSet.copyOf rejects an empty plain collection, so null or empty input falls back to
        // an empty HashSet.
        if (categories != null && !categories.isEmpty()) {
            mainCategorieses = EnumSet.copyOf(categories);
        } else {
            mainCategorieses = new HashSet<>();
        }
        mSaveSettings = true;
        return this;
    }

    private String persistantQuery;

    public String getPersistantQuery() {
        if (persistantQuery == null) {
            return "";
        } else {
            return persistantQuery;
        }
    }

    public FilterInternalSettings setPersistantQuery(final String query) {
        persistantQuery = query;
        mSaveSettings = true;
        return this;
    }

    private ArrayList<MapFilterItem> mapFilterItems;

    /**
     * Built once by a filter config instance created through AppClassLoader, which fills the empty
     * list; the live list is returned, so changes by callers reach the stored state.
     */
    public ArrayList<MapFilterItem> getMapFilterItems(final Context context) {
        if (mapFilterItems == null) {
            mapFilterItems = new ArrayList<>();

            IMapFilterConfig config = new AppClassLoader<IMapFilterConfig>(context, MapFilterConfig.class).createInstance();
            config.initFilters(mapFilterItems, context);
        }
        return mapFilterItems;
    }

    /**
     * Depth-first search starting at the sub items of mapFilterItem, or at the top-level list when
     * it is null. An item matches when its main category equals mainCat, it has a filter string
     * resource (id above 0) and category contains that resource's text; with resource text Hotel,
     * category Hotel and Spa matches. A non-matching item with sub items is searched before its
     * later siblings. Returns null for empty category, no items or no match.
     */
    public MapFilterItem getMapFilterItemByCategory(final String category, final MainCategories mainCat, final MapFilterItem mapFilterItem, Context context) {

        if (TextUtils.isEmpty(category)) {
            return null;
        }

        ArrayList<MapFilterItem> items;
        if (mapFilterItem != null) {
            items = mapFilterItem.getItems(true);
        } else {
            items = getMapFilterItems(context);
        }

        if (items == null || items.size() == 0) {
            return null;
        }

        for (MapFilterItem item : items) {
            if (item.getMainCategory() == mainCat && item.getFilter() > 0 && category.contains(context.getString(item.getFilter()))) {
                return item;
            } else if (item.hasSubItems()) {

                MapFilterItem foundItem = getMapFilterItemByCategory(category, mainCat, item, context);
                if (foundItem != null) {
                    return foundItem;
                }
            }
        }

        return null;
    }

    /**
     * Null or empty input is ignored and leaves the flag unchanged, so the lazy getter can still
     * build the default tree.
     */
    public FilterInternalSettings setMapFilterItems(final List<MapFilterItem> items) {
        if (items != null && items.size() != 0) {
            mapFilterItems = new ArrayList<>(items);
            mSaveSettings = true;
        }
        return this;
    }

    private SearchPlace searchPlace;

    public SearchPlace getSearchPlace() {
        return searchPlace;
    }

    public FilterInternalSettings setSearchPlace(SearchPlace searchObject) {
        searchPlace = searchObject;
        mSaveSettings = true;
        return this;
    }
}
