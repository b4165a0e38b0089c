/*
 * Executes a prebuilt multi-result meta query once, for position 0, and wraps the result with a
 * list of titles in a MultiResultSource; it may carry sub-queries, and getData(Bundle) restores
 * the source from saved state.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.et4.meta.MultiResult;
import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiResultSource;

import java.util.List;

public class MultiResultSourceQuery implements ISourceQuery<MultiResult, List<String>>{
    private MetaQuery<MultiResult> mMetaQuery;
    private List<String> mTitles;
    /**
     * Null unless passed to the three-argument constructor.
     */
    private List<ISourceQuery<?,?>> mSubQueries;

    public MultiResultSourceQuery(MetaQuery<MultiResult> query, List<String> titles) {
        mMetaQuery = query;
        mTitles=titles;
    }

    public MultiResultSourceQuery(MetaQuery<MultiResult> query, List<String> titles,List<ISourceQuery<?,?>>subQueries) {
        this(query,titles);
        mSubQueries=subQueries;
    }

    @Override
    public String getSort() {
        return null;
    }

    @Override
    public List<ISourceQuery<?, ?>> getSubQueries() {
        return mSubQueries;
    }

    @Override
    public boolean canBeFiltered() {
        return false;
    }

    @Override
    public MultiResult getData(int position, String filterString, Context ctx) {
        // Position 0 and negatives other than -1 trigger the request; 1 and above, and -1, give
        // null, and the filter is ignored.
        MultiResult result=position>0 || position==-1?null:MetaManager.get().execute(mMetaQuery,ctx);
        return result;
    }

    @Override
    public BaseSource<MultiResult, List<String>> getSource(int position, String filterString, Context ctx) {
        // The title list goes to the source unchanged alongside a possibly null result.
        return new MultiResultSource(getData(position,filterString,ctx),mTitles);
    }


    @Override
    public BaseSource<MultiResult, List<String>> getData(Bundle bundle) {
        return new MultiResultSource(bundle);
    }


}
