package de.selnora.android.autocomplete;

/**
 * What the search field searches: places (geocoder), content (the map service) or both. {@link #type()} is the
 * SearchResult type of such results (e.g. "geo" for places).
 */
public enum SearchType {
    geo("geo"),
    content("content"),
    geo_content("geo_content");

    private final String mType;

    SearchType(String type) {
        mType = type;
    }

    public String type() {
        return mType;
    }
}
