/*
 * Turns a click on a tagged view into onSourceSelected, reading the source, query and positions
 * from the view's tags; subclasses also receive onSourceAdded.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.View;

import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;

public abstract class SourceListener implements View.OnClickListener {
    public abstract void onSourceAdded(BaseSource<?,?> source, ISourceQuery<?,?> query);
    public abstract void onSourceSelected(BaseSource<?,?> source, ISourceQuery<?,?> query, int pos, int size, Context ctx);

    @Override
    public void onClick(View v) {
        // The view must carry all four tags. The two position tags are unboxed, so a missing one
        // throws, and the row position fills the size parameter.
        onSourceSelected((BaseSource) v.getTag(R.integer.source_listener_key_source),
                (ISourceQuery) v.getTag(R.integer.source_listener_key_source_query),
                (Integer) v.getTag(R.integer.source_listener_key_pos),
                (Integer) v.getTag(R.integer.source_listener_key_row_pos),
                v.getContext());
    }
}
