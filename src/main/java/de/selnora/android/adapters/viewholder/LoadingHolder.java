/*
 * A holder for a loading row: it keeps only the base listener, and bindView ignores all arguments,
 * so the view stays as inflated.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.view.View;

import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;

public class LoadingHolder extends BaseHolder {

    public LoadingHolder(View v, SourceListener sl) {
        super(v, sl);
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> sourceQuery, int pos, Context context) {}

}
