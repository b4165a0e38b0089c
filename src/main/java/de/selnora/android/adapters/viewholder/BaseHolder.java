/*
 * Abstract RecyclerView holder that keeps the SourceListener given at construction and makes each
 * subclass fill its item view from a source, its query, a position and a context.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    SourceListener mSourceListener;

    public BaseHolder(View itemView, SourceListener sl) {
        super(itemView);
        mSourceListener = sl;
    }

    public abstract void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> sourceQuery, int pos, Context context);

}
