/*
 * Holds the sort options as a process-wide singleton, loaded from the items_sort string-array
 * resource. Each entry has the form "label;sort;selected". Only one item is meant to be selected
 * at a time: getSelectedItem falls back to the first item and marks it selected. The selection
 * methods check the main categories enabled in FilterInternalSettings. Unless only events are
 * enabled (Event without All), an option whose sort contains "start asc" is replaced by its
 * neighbour. resetSortItems drops the instance, so the next getInstance reloads the options from
 * resources.
 */
package de.selnora.android.util;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import de.selnora.android.MainCategories;
import de.selnora.android.settings.FilterInternalSettings;

import java.util.ArrayList;
import java.util.Set;

public class SortSettings {

    /**
     * Created lazily by getInstance and cleared by resetSortItems.
     */
    private static SortSettings settings;
    private ArrayList<SortItem> items = new ArrayList<>();

    public SortSettings(Context ctx) {

        // Each entry is split on ';'. Entries with fewer than two parts are skipped. A missing
        // third part, or one other than "true", leaves the item unselected, and the query is
        // always empty. For example, "Name;title asc;true" gives label Name, sort "title asc",
        // selected.
        String[] items = ctx.getResources().getStringArray(R.array.items_sort);
        for(String s: items) {
            String[] split = s.split(";");

            // label;sort;selected
            if(split.length > 1)
                this.items.add(new SortItem(split[0], split[1], "", split.length > 2 && Boolean.valueOf(split[2])));
        }

    }

    /**
     * The context is used only when the instance is first created. Later calls return the cached
     * instance whatever context they pass.
     */
    public static SortSettings getInstance(Context context) {
        if(settings == null)
            settings = new SortSettings(context);
        return settings;
    }

    public static void resetSortItems() {
        settings = null;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public SortItem getSortItem(int index) {
        return items.get(index);
    }

    /**
     * Returns the first selected item. If none is selected, it marks the first item selected and
     * returns it, which changes state. If the list is empty, it returns a blank item that is not
     * in the list.
     */
    public SortItem getSelectedItem() {

        if(items != null) {
            for(SortItem s: items)
                if (s.isSelected())
                    return s;

            if(items.size() > 0) {
                items.get(0).setSelected(true);
                return items.get(0);
            }
            else if(items.size() == 0) {
                return new SortItem("", "", "", true);
            }
            else
                return null;
        }

        return null;
    }

    /**
     * Returns -1 when the list is empty, because the blank fallback item is not in the list.
     */
    public int getSelected() {
        return items.indexOf(getSelectedItem());
    }

    /**
     * Clears every selection first, so exactly one item ends up selected. If the chosen item's
     * sort contains "start asc" and the view is not event-only, the next item is selected instead,
     * or the previous one when the chosen item is last. For example, with 4 items, index 2 becomes
     * 3 and index 3 becomes 2. The index must be valid.
     */
    public void setSelecetedItem(int index, Context ctx) {

        boolean isEventOnly = false;

        for (SortItem item : items)
            item.setSelected(false);

        // Event-only means the Event category is enabled and All is not.
        Set<MainCategories> enabledCat = FilterInternalSettings.get(ctx).getMainCategorieses(ctx);
        if(enabledCat.contains(MainCategories.Event) && !enabledCat.contains(MainCategories.All))
            isEventOnly = true;

        if(!isEventOnly && items.get(index).getSort().contains("start asc")) {
            if(items.size() > index + 1)
                index++;
            else
                index--;
        }

        items.get(index).setSelected(true);

    }

    /**
     * Matches the sort string exactly. If nothing matches, the current selection is applied again
     * through the same skip rule.
     */
    public void setSelectedItem(String sort, Context ctx) {

        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getSort().equals(sort)) {
                setSelecetedItem(i, ctx);
                return;
            }
        }

        setSelecetedItem(getIndexOfSelectedItem(ctx), ctx);

    }

    /**
     * Applies the same "start asc" skip rule to the current selection and returns the adjusted
     * index without changing any selection.
     */
    public int getIndexOfSelectedItem(Context ctx) {
        int index = items.indexOf(getSelectedItem());
        boolean isEventOnly = false;

        Set<MainCategories> enabledCat = FilterInternalSettings.get(ctx).getMainCategorieses(ctx);
        if(enabledCat.contains(MainCategories.Event) && !enabledCat.contains(MainCategories.All))
            isEventOnly = true;

        if(!isEventOnly && getSelectedItem().getSort().contains("start asc")) {
            if(items.size() > index + 1)
                index++;
            else
                index--;
        }

        return index;
    }

    /**
     * Uses an exact, case-sensitive comparison of the sort strings.
     */
    public boolean hasSort(String sortValue) {

        for(SortItem item: items) {
            if(item.getSort().equals(sortValue)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Only the list is copied. The SortItem objects are shared, so calling setSelected on a
     * returned item changes this instance's selection.
     */
    public ArrayList<SortItem> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * A non-static inner class, so each item keeps a reference to the SortSettings that created
     * it.
     */
    public class SortItem {

        private String query = "";
        private String sort = "";
        private String label = "";
        private boolean selected = false;

        public SortItem(String label, String sort, String query, boolean selected) {
            this.query = query;
            this.sort = sort;
            this.label = label;
            this.selected = selected;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {

            // Returns the label, so string conversion of an item shows its display text.
            return getLabel();

        }
    }

}
