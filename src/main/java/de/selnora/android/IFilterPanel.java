/*
 * Contract for a filter panel that refreshes its items and exposes its current query.
 */
package de.selnora.android;

public interface IFilterPanel {
    public void updateFilterItems(boolean showFilterMarktliste);

    public abstract String getQuery();
}
