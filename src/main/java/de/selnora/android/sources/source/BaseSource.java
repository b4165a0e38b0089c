/*
 * Base for entries in a sourced list. Each subclass holds one data value of type T, saves and
 * restores its state through a Bundle, and chooses a view type and view holder. It also reacts
 * when its entry is selected, given the query that produced it.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import de.selnora.android.MainCategories;
import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;

public abstract class BaseSource<T, K> {
    protected T mData;

    /**
     * Ignores the bundle and leaves mData null. Subclasses read their own saved state and assign
     * mData themselves.
     */
    public BaseSource(Bundle savedInstanceState) {

    }

    public BaseSource(T data) {
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    public abstract void onSaveInstanceState(Bundle outState);

    public K getAdditionalData() {
        return null;
    }

    public MainCategories getMainCategory() {
        return MainCategories.All;
    }

    public abstract void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, int rowPos, Activity context, String additionalQuery);

    public abstract int getViewType();

    public abstract BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener listener);

    public abstract boolean hasItems();
}
