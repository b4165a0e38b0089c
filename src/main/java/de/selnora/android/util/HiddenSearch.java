package de.selnora.android.util;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;

import java.util.Set;

/**
 * A search term that is added to the pin filter without being shown: the term, the main categories it applies to,
 * the kind of term and whether it must match (AND) or may match (OR).
 */
public class HiddenSearch {

    private String mFilter;
    private Set<MainCategories> mMainCategories;
    private QueryType mType;
    private boolean mMust;

    public HiddenSearch() {
        // needed for jackson
    }

    public HiddenSearch(String filter, Set<MainCategories> mainCategories, QueryType type) {
        this(filter, mainCategories, type, false);
    }

    public HiddenSearch(String filter, Set<MainCategories> mainCategories, QueryType type, boolean must) {
        mFilter = filter;
        mMainCategories = mainCategories;
        mType = type;
        mMust = must;
    }

    public String getFilter() {
        return mFilter;
    }

    public Set<MainCategories> getMainCategories() {
        return mMainCategories;
    }

    public QueryType getType() {
        return mType;
    }

    public boolean isMust() {
        return mMust;
    }
}
