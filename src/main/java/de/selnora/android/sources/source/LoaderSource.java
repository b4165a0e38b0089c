/*
 * Placeholder list entry with no data that shows a loading view. It saves nothing, ignores
 * selection, uses view type 0 and never reports items.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.LoadingHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;

public class LoaderSource extends BaseSource<Void, Void> {
    /**
     * A Void parameter can only be null, so mData always stays null.
     */
    public LoaderSource(Void data) {
        super(data);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, int rowPos, Activity activity, String additionalQuery) {
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener listener) {
        return new LoadingHolder(LayoutInflater.from(context)
                .inflate(R.layout.holder_loading, parent, false), listener);
    }

    @Override
    public boolean hasItems() {
        // Always false, since this entry never holds data to show.
        return false;
    }
}
