/*
 * Describes a pageable data query: getData and getSource fetch one position's data or wrapped
 * source off the main thread, getData(Bundle) rebuilds a source from saved state, and sub-queries
 * nest further queries.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.WorkerThread;

import de.selnora.android.sources.source.BaseSource;

import java.util.List;

public interface ISourceQuery<T,K>{
    public String getSort();
    public List<ISourceQuery<?,?>> getSubQueries();
    public boolean canBeFiltered();
    @WorkerThread
    public T getData(int position, String filterString, Context ctx);
    @WorkerThread
    public BaseSource<T,K> getSource(int position, String filterString, Context ctx);
    public BaseSource<T, K> getData(Bundle bundle);
}
