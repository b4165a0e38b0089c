/*
 * Builds and stores map filter state from two directions. HiddenSearch lists are either added to
 * the shared instance or parsed out of a Lucene query string per field type. They are turned back
 * into a query string with category, city, tag and area groups, and are also used to tick matching
 * entries in a tree of MapFilterItem objects. The instance from get() collects searches through
 * addFilter and can tick items through updateMapFilterItem; setFilter then writes the searches,
 * their main categories and the items to FilterInternalSettings and empties both lists, and
 * makePinFilter later reads those stored settings back into a full pin query.
 */
package de.selnora.android.map.themafilter;

import android.content.Context;
import android.text.TextUtils;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.map.PinData;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.HiddenSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.lucene.analysis.core.KeywordAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.util.Version;

public class FilterManager {
    public static final String FIELD_DEFAULT = "default";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_TAG = "tag";
    public static final String FIELD_CITY = "city";


    /**
     * Lazily created single instance; its pending lists persist between calls until setFilter
     * clears them.
     */
    private static FilterManager manager;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FilterManager get() {
        if (manager == null) {
            manager = new FilterManager();
        }
        return manager;

    }

    /**
     * Searches collected by the addFilter methods; updateMapFilterItem(Context) reads them and
     * setFilter persists and then clears them.
     */
    private ArrayList<HiddenSearch> searchList = new ArrayList<>();
    /**
     * Filter item tree being ticked; null until an updateMapFilterItem overload loads it from
     * settings, and emptied by setFilter.
     */
    private ArrayList<MapFilterItem> mapFilterItems;


    public FilterManager addFilter(HiddenSearch search) {
        searchList.add(search);
        return this;
    }

    public FilterManager addFilter(String filter, Set<MainCategories> category, QueryType type) {
        HiddenSearch search = new HiddenSearch(filter, category, type);
        searchList.add(search);
        return this;
    }

    public FilterManager addAllFilter(ArrayList<HiddenSearch> list) {
        searchList.addAll(list);
        return this;
    }

    public ArrayList<HiddenSearch> getFilter() {
        return searchList;
    }

    /**
     * Order matters: the main categories are derived from searchList before the lists are cleared,
     * and saveSettings runs after all three setters so the saved state includes them.
     */
    public void setFilter(Context ctx) {
        FilterInternalSettings.get(ctx).setMainCategorieses(getMainCategories(searchList));
        FilterInternalSettings.get(ctx).setHiddenSearches(searchList);
        FilterInternalSettings.get(ctx).setMapFilterItems(mapFilterItems);
        FilterInternalSettings.get(ctx).saveSettings(ctx);
        // Both lists are emptied on the shared instance, so the next addFilter round starts fresh
        // and the next updateMapFilterItem call reloads items from settings because the held list
        // is empty.
        searchList.clear();
        if (this.mapFilterItems != null)
            this.mapFilterItems.clear();
    }


    /**
     * Joins the stored search, the persistent query and the query rebuilt by makeSearch from the
     * stored hidden searches, separated by spaces.
     */
    public static String makePinFilter(Context ctx) {

        StringBuilder sb = new StringBuilder();
        sb.append(FilterInternalSettings.get(ctx).getSearch());
        sb.append(" ").append(FilterInternalSettings.get(ctx).getPersistantQuery());
        String hiddenSearch = FilterManager.makeSearch(FilterInternalSettings.get(ctx).getHiddenSearches(ctx));
        if (!TextUtils.isEmpty(hiddenSearch)) {
            if (!TextUtils.isEmpty(sb.toString()))
                sb.append(" ");
            sb.append(hiddenSearch);
        }
        return sb.toString();
    }

    /**
     * Returns an empty list when the set holds All; otherwise adds the code string paired below
     * with each category missing from the set. Example: {Hotel, Gastro} gives ["2", "4", "5", "6",
     * "7", "8", "9"].
     */
    public static ArrayList<String> makeIgnoreList(Set<MainCategories> cas) {
        ArrayList<String> listIgnorePins = new ArrayList<>();

        if (cas.contains(MainCategories.All))
            return listIgnorePins;

        if (!cas.contains(MainCategories.Hotel))
            listIgnorePins.add("1");

        if (!cas.contains(MainCategories.Event))
            listIgnorePins.add("2");

        if (!cas.contains(MainCategories.Gastro))
            listIgnorePins.add("3");

        if (!cas.contains(MainCategories.Tour))
            listIgnorePins.add("4");

        if (!cas.contains(MainCategories.POI))
            listIgnorePins.add("5");

        if (!cas.contains(MainCategories.City))
            listIgnorePins.add("6");

        if (!cas.contains(MainCategories.Area))
            listIgnorePins.add("7");

        if (!cas.contains(MainCategories.Package))
            listIgnorePins.add("8");

        if (!cas.contains(MainCategories.Article))
            listIgnorePins.add("9");
        return listIgnorePins;
    }

    /**
     * Walks the item tree depth first and emits one CATEGORY search per checked item, using the
     * text of its filter string resource, or an empty string when the resource id is 0 or less. A
     * group counts as checked when any descendant is, so a group and its checked children both
     * produce entries. Null or empty input yields an empty list.
     */
    public static ArrayList<HiddenSearch> getHiddenSearches(ArrayList<MapFilterItem> items, Context ctx) {
        ArrayList<HiddenSearch> cats = new ArrayList<HiddenSearch>();
        if (items != null && items.size() != 0) {
            for (MapFilterItem item : items) {
                if (item.isChecked(true))
                    cats.add(new HiddenSearch(item.getFilter() > 0 ? ctx.getString(item.getFilter()) : "", EnumSet.of(item.getMainCategory()), QueryType.CATEGORY));
                // Sub items are visited whether or not the parent is checked.
                if(item.hasSubItems())
                    cats.addAll(getHiddenSearches(item.getItems(false), ctx));
            }
        }
        return cats;
    }

    /**
     * Union of the main categories of all searches; an empty list gives an empty set.
     */
    public static Set<MainCategories> getMainCategories(ArrayList<HiddenSearch> searches) {
        Set<MainCategories> ca = new HashSet<MainCategories>();
        for (HiddenSearch s : searches) {
            for (MainCategories c : s.getMainCategories()) {
                if (!ca.contains(c))
                    ca.add(c);
            }
        }
        return ca;
    }

    /**
     * Flattens a parsed Lucene query into searches of one field type: boolean queries are walked
     * recursively, passing each clause's own occur down, and term, phrase and term-range queries
     * are kept only when their field equals type.getType(). A search is marked must only when its
     * occur is MUST; any other query kind contributes nothing.
     */
    private static ArrayList<HiddenSearch> getTerm(Query q, QueryType type, BooleanClause.Occur occur, Set<MainCategories> cats) {
        ArrayList<HiddenSearch> terms = new ArrayList<>();
        if (q instanceof BooleanQuery) {
            BooleanClause[] clauses = ((BooleanQuery) q).getClauses();
            for (BooleanClause claus : clauses) {
                terms.addAll(getTerm(claus.getQuery(), type, claus.getOccur(), cats));
            }
        } else if (q instanceof TermQuery) {
            Term term = ((TermQuery) q).getTerm();
            if (term.field().equals(type.getType())) {
                terms.add(new HiddenSearch(term.text(), cats, type, occur.equals(BooleanClause.Occur.MUST)));
            }
        } else if (q instanceof PhraseQuery) {
            // Each word of a phrase becomes its own search, so the phrase's word order is not
            // kept.
            Term[] ters = ((PhraseQuery) q).getTerms();
            for (Term ter : ters) {
                if (ter.field().equals(type.getType())) {
                    terms.add(new HiddenSearch(ter.text(), cats, type, occur.equals(BooleanClause.Occur.MUST)));
                }
            }
        } else if (q instanceof TermRangeQuery) {
            // For ranges the filter text is the query's toString() form rather than a single term.
            if (((TermRangeQuery) q).getField().equals(type.getType())) {
                terms.add(new HiddenSearch(q.toString(), cats, type, occur.equals(BooleanClause.Occur.MUST)));
            }
        }
        return terms;
    }

    /**
     * Collects categories whose id shares a bit with types, leaving out All unless types equals
     * All's id exactly; a category whose id equals types is always included. The || binds looser
     * than &&, which is what lets the exact-match case add All.
     */
    public static Set<MainCategories> getCategorys(int types) {
        Set<MainCategories> categories = new HashSet<MainCategories>();
        for (MainCategories ca : MainCategories.values()) {
            if ((ca.getId() & types) != 0 && !ca.name().equals(MainCategories.All.name()) || types == ca.getId()) {
                categories.add(ca);
            }
        }
        return categories;
    }

    /**
     * Parses with default field "default" and a KeywordAnalyzer, which keeps each token as one
     * unchanged term, then keeps only terms of the given field type. The top-level occur is
     * SHOULD, so a lone term query is not marked must.
     */
    public static ArrayList<HiddenSearch> extractSearch(String filter, QueryType type, Set<MainCategories> cats) {
        KeywordAnalyzer analyzer = new KeywordAnalyzer();
        ArrayList<HiddenSearch> term;
        try {
            QueryParser qp = new QueryParser(Version.LUCENE_44, FIELD_DEFAULT, analyzer);
            Query q = qp.parse(filter);
            term = getTerm(q, type, BooleanClause.Occur.SHOULD, cats);
        } catch (ParseException e) {
            // strip punctuation and symbols (except '.' and '_') and retry once something changed
            Pattern pattern = Pattern.compile("[\\p{P}\\p{S}-[._]]");
            String newFilter = pattern.matcher(filter).replaceAll("");
            // Retries only when stripping changed the text; if the stripped text fails again,
            // stripping changes nothing more and an empty list is returned, so recursion goes at
            // most one level deep.
            if (!newFilter.equals(filter)) {
                term = FilterManager.extractSearch(newFilter, type, cats);
            } else {
                term = new ArrayList<>();
            }
        }
        return term;
    }


    /**
     * Like getCategorys but with no special case for All: every category whose id shares a bit
     * with types is included, All too when its id overlaps.
     */
    public static Set<MainCategories> getSetFromPinTypes(int types) {
        Set<MainCategories> cats = new HashSet<>();



        for(MainCategories cat : MainCategories.values()){
            if((cat.getId() & types) != 0){
                cats.add(cat);
            }
        }

        return cats;
    }

    /**
     * Category, city, tag and area searches become quoted entries inside a field:( ... ) group,
     * each followed by AND when that search is must and OR otherwise, so the connector between two
     * entries is set by the earlier one.
     */
    public static String makeSearch(ArrayList<HiddenSearch> search) {

        boolean hasCategory = false;
        boolean hasCity = false;
        boolean hasTag = false;
        boolean hasArea = false;

        String catFilter = FIELD_CATEGORY + ":(";
        String citFilter = FIELD_CITY + ":(";
        String tagFilter = FIELD_TAG + ":(";
        String filter = "";
        String areaFilter = "area:(";
        int numberCats = 0;

        for (HiddenSearch hs : search) {
            if (hs.getType().equals(QueryType.CATEGORY)) {
                numberCats++;
                hasCategory = true;
                catFilter += "\"" + hs.getFilter() + "\"";
                catFilter += (hs.isMust() ? " AND " : " OR ");
            } else if (hs.getType().equals(QueryType.CITY)) {
                hasCity = true;
                citFilter += "\"" + hs.getFilter() + "\"";
                citFilter += (hs.isMust() ? " AND " : " OR ");
            } else if (hs.getType().equals(QueryType.TAG)) {
                hasTag = true;
                tagFilter += "\"" + hs.getFilter() + "\"";
                tagFilter += (hs.isMust() ? " AND " : " OR ");
            } else if (hs.getType().equals(QueryType.AREA)) {
                hasArea = true;
                areaFilter += "\"" + hs.getFilter() + "\"";
                areaFilter += (hs.isMust() ? " AND " : " OR ");
            } else {
                // Any search of another type, even with empty text, leaves at least a space here;
                // that makes filter non-empty and discards all field groups below, so the result
                // is just those texts each followed by a space, untrimmed.
                filter += hs.getFilter();
                filter += " ";
            }
        }


        if (TextUtils.isEmpty(filter)) {

            // With more than one category entry the whole category group gets a tiny boost, so it
            // weighs almost nothing in scoring.
            String catBooster = numberCats > 1 ? "^0.0001" : "";
            // The dangling connector after the last entry is cut. Example: A (not must) then B
            // (must) give category:("A" OR "B" AND , which becomes category:("A" OR "B")^0.0001.
            if (catFilter.endsWith(" OR ")) {
                catFilter = catFilter.substring(0, catFilter.lastIndexOf(" OR ")).concat(")").concat(catBooster);
            } else if (catFilter.endsWith(" AND ")) {
                catFilter = catFilter.substring(0, catFilter.lastIndexOf(" AND ")).concat(")").concat(catBooster);
            } else {
                catFilter = catFilter.concat(")").concat(catBooster);
            }

            if (citFilter.endsWith(" OR ")) {
                citFilter = citFilter.substring(0, citFilter.lastIndexOf(" OR ")).concat(")");
            } else if (citFilter.endsWith(" AND ")) {
                citFilter = citFilter.substring(0, citFilter.lastIndexOf(" AND ")).concat(")");
            } else {
                citFilter = citFilter.concat(")");
            }

            if (tagFilter.endsWith(" OR ")) {
                tagFilter = tagFilter.substring(0, tagFilter.lastIndexOf(" OR ")).concat(")");
            } else if (tagFilter.endsWith(" AND ")) {
                tagFilter = tagFilter.substring(0, tagFilter.lastIndexOf(" AND ")).concat(")");
            } else {
                tagFilter = tagFilter.concat(")");
            }

            if (areaFilter.endsWith(" OR ")) {
                areaFilter = areaFilter.substring(0, areaFilter.lastIndexOf(" OR ")).concat(")");
            } else if (areaFilter.endsWith(" AND ")) {
                areaFilter = areaFilter.substring(0, areaFilter.lastIndexOf(" AND ")).concat(")");
            } else {
                areaFilter = areaFilter.concat(")");
            }

            // Only groups that received an entry are appended; an empty search list returns an
            // empty string.
            filter += hasCategory ? " " + catFilter : "";
            filter += (hasCity) ? " " + citFilter : "";
            filter += (hasTag) ? " " + tagFilter : "";
            filter = (filter += (hasArea) ? " " + areaFilter : "").trim();
        }
        return filter;
    }


    /**
     * An empty or null filter becomes a single DEFAULT search carrying that value; otherwise the
     * filter is parsed once per type, in the order category, city, tag, default, area, interval.
     */
    public static ArrayList<HiddenSearch> makeHiddenSearch(String filter, Set<MainCategories> mCat) {
        ArrayList<HiddenSearch> catsH = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            catsH.add(new HiddenSearch(filter, mCat, QueryType.DEFAULT));
        } else {
            catsH = FilterManager.makeHiddenSearch(filter, mCat, QueryType.CATEGORY);
            catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.CITY));
            catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.TAG));
            catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.DEFAULT));
            catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.AREA));
            catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.INTERVAL));
        }
        return catsH;
    }

    public static ArrayList<HiddenSearch> makeHiddenSearch(String filter, Set<MainCategories> mCat, QueryType type) {
        return FilterManager.extractSearch(filter, type, mCat);
    }

    /**
     * Same extraction as makeHiddenSearch without INTERVAL, then rebuilt by makeSearch; if any
     * DEFAULT search is extracted, the result holds only the raw text of the non-field searches.
     */
    public static String makeSearch(String filter, Set<MainCategories> mCat) {
        ArrayList<HiddenSearch> catsH = FilterManager.makeHiddenSearch(filter, mCat, QueryType.CATEGORY);
        catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.CITY));
        catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.TAG));
        catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.DEFAULT));
        catsH.addAll(FilterManager.makeHiddenSearch(filter, mCat, QueryType.AREA));

        return makeSearch(catsH);
    }

    /**
     * Wraps each string in a search sharing the same category set and type, then joins them with
     * makeSearch.
     */
    public static String makeFilter(ArrayList<String> cats, Set<MainCategories> mCat, QueryType type) {
        ArrayList<HiddenSearch> searches = new ArrayList<HiddenSearch>();
        for (String cat : cats) {
            searches.add(new HiddenSearch(cat, mCat, type));
        }
        return makeSearch(searches);
    }

    /**
     * Collects the distinct category strings of all pins in first-seen order and the union of
     * their main categories, then builds one filter of the given type.
     */
    public static String makeFilter(ArrayList<PinData> datas, QueryType type) {
        ArrayList<String> cats = new ArrayList<String>();
        Set<MainCategories> mCat = new HashSet<>();

        for (PinData data : datas) {
            for (String filter : data.getCategories()) {
                if (!cats.contains(filter)) {
                    cats.add(filter);
                }
            }
            if (!mCat.contains(data.getMainCategory())) {
                mCat.add(data.getMainCategory());
            }
        }
        return makeFilter(cats, mCat, type);
    }

    /**
     * True only when every item is checked and each checked group also has all its sub items
     * checked, recursively; an empty list gives true. Because isChecked(true) already counts a
     * group with one checked child as checked, the recursive call is what requires all children.
     */
    public static boolean allItemsChecked(List<MapFilterItem> items, Context ctx){
        boolean allChecked = false;
        for(MapFilterItem item : items){
            if(item.isChecked(true)){
                if(item.hasSubItems()){
                    if(!allItemsChecked(item.getItems(false), ctx)){
                        return allChecked;
                    }
                }
            }else{
                return allChecked;
            }
        }
        allChecked = true;
        return allChecked;
    }

    /**
     * Uses the collected searchList; returns this unchanged when no search has been added.
     */
    public FilterManager updateMapFilterItem(Context ctx){
      return searchList == null || searchList.size() == 0 ? this : updateMapFilterItem(searchList, ctx);
    }


    /**
     * When no items are held, loads them from settings and unticks them all, cascading to sub
     * items, so only matches end up ticked; items already held keep their ticks and new matches
     * are added. Returns this unchanged when settings hold no items.
     */
    public FilterManager updateMapFilterItem(List<HiddenSearch> filters, Context ctx) {
        if (this.mapFilterItems == null || this.mapFilterItems.size() == 0) {
            this.mapFilterItems = FilterInternalSettings.get(ctx).getMapFilterItems(ctx);
            if (this.mapFilterItems == null || this.mapFilterItems.size() == 0) {
                return this;
            }

            for (MapFilterItem item : this.mapFilterItems) {
                item.setChecked(false);
            }
        }
        updateMapFilterItem(this.mapFilterItems, filters, ctx);

        return this;
    }

    /**
     * Single-search variant with the same loading rule, but the only allowed type passed on is the
     * search's own type.
     */
    public FilterManager updateMapFilterItem(HiddenSearch filter, Context ctx) {
        if (this.mapFilterItems == null || this.mapFilterItems.size() == 0) {
            this.mapFilterItems = FilterInternalSettings.get(ctx).getMapFilterItems(ctx);
            if (this.mapFilterItems == null || this.mapFilterItems.size() == 0) {
                return this;
            }

            for (MapFilterItem item : this.mapFilterItems) {
                item.setChecked(false);
            }
        }
        updateMapFilterItem(this.mapFilterItems , filter, Arrays.asList(filter.getType()), ctx);

        return this;
    }

    /**
     * Chooses the allowed types once for the whole list: only CATEGORY when any search is a
     * category search, otherwise CATEGORY, INTERVAL and DEFAULT; then matches each search in turn.
     */
    private static void updateMapFilterItem(List<MapFilterItem> items, List<HiddenSearch> filters, Context ctx){
        List<QueryType> allowedTypes;
        boolean hasCategoryType = false;
        for(HiddenSearch search : filters){
            // The flag is overwritten each pass, and the break keeps it true once a category
            // search is seen.
            hasCategoryType = search.getType().equals(QueryType.CATEGORY);
            if(hasCategoryType){
                break;
            }
        }
        if(hasCategoryType){
            allowedTypes = Arrays.asList(QueryType.CATEGORY);
        }else{
            allowedTypes = Arrays.asList(QueryType.CATEGORY, QueryType.INTERVAL, QueryType.DEFAULT);
        }
        for (HiddenSearch search : filters) {
            FilterManager.updateMapFilterItem(items, search, allowedTypes, ctx);
        }
    }

    /**
     * An item is ticked when its filter string text equals the search text and its main category
     * is in the search's set, when that set holds All, or when INTERVAL or DEFAULT is allowed and
     * the item's category is in the set, whatever its text. Only a group's own flag, not its sub
     * items, decides whether it is descended into. Example: text "X" with {Hotel} and only
     * CATEGORY allowed ticks a Hotel item whose resource text is "X".
     */
    private static void updateMapFilterItem(List<MapFilterItem> items, HiddenSearch filter, List<QueryType> allowedQueryTypes,  Context ctx) {
        for (MapFilterItem oldItem : items) {

            // items that do not match the filter are skipped, descending into unchecked groups
            if (!(oldItem.getFilter() > 0 ? ctx.getString(oldItem.getFilter()) : "").equals(filter.getFilter())
                    || !filter.getMainCategories().contains(oldItem.getMainCategory()))
                if (!filter.getMainCategories().contains(MainCategories.All))
                    if(!allowedQueryTypes.contains(QueryType.INTERVAL) || !filter.getMainCategories().contains(oldItem.getMainCategory()))
                        if(!allowedQueryTypes.contains(QueryType.DEFAULT) || !filter.getMainCategories().contains(oldItem.getMainCategory()))
                            if (oldItem.hasSubItems() && !oldItem.isChecked(false)) {
                                FilterManager.updateMapFilterItem(oldItem.getItems(false), filter, allowedQueryTypes, ctx);
                                continue;
                            }
                            else{continue;}

            // Ticking cascades to all sub items. Without All, the rest of this level is skipped
            // after the first match, while levels above keep looking.
            oldItem.setChecked(true);
            if (!filter.getMainCategories().contains(MainCategories.All))
                break;
        }
    }

}
