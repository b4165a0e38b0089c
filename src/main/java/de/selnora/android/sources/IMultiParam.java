/*
 * A parcelable query that loads pages of data into a callback, can be cancelled, and reports its
 * query string.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.os.Parcelable;

public interface IMultiParam extends Parcelable {
    void loadData(IMultiParamCallback cb, int dataType, int pagingIndex, int pageSize, Context ctx);

    void cancelLoad();

    String getQuery();
}
