/*
 * Runs a multi-result meta query for position 0 and wraps the result with its section titles in a
 * MultiResultProtoSource. The query is kept as a builder and built afresh on each fetch, and that
 * builder is also read by MultiResultProtoDetailSourceQuery, which derives single-item requests
 * from it; sub-queries may be attached and getData(Bundle) restores a source from saved state.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiResultProtoSource;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import java.util.List;

public class MultiResultProtoSourceQuery implements ISourceQuery<DeSelnoraET2014ALIGHTMULTI.MultiResult, List<String>>{
    /**
     * Package-visible so the detail query can copy its proto request; building happens per call in
     * getData.
     */
    MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> mMetaQuery;
    private List<String> mTitles;
    private List<ISourceQuery<?,?>> mSubQueries;

    public MultiResultProtoSourceQuery(MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> query, List<String> titles) {
        mMetaQuery = query;
        mTitles=titles;
    }

    public MultiResultProtoSourceQuery(MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> query, List<String> titles,List<ISourceQuery<?,?>>subQueries) {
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
    public DeSelnoraET2014ALIGHTMULTI.MultiResult getData(int position, String filterString, Context ctx) {
        // Position 1 and above, and -1, return null without a request; the filter string is not
        // used.
        DeSelnoraET2014ALIGHTMULTI.MultiResult result=position>0 || position==-1?null:MetaManager.get().execute(mMetaQuery.build(),ctx);
        return result;
    }

    @Override
    public BaseSource<DeSelnoraET2014ALIGHTMULTI.MultiResult, List<String>> getSource(int position, String filterString, Context ctx) {
        // A null result is still wrapped together with the titles.
        return new MultiResultProtoSource(getData(position,filterString,ctx), mTitles);
    }


    @Override
    public BaseSource<DeSelnoraET2014ALIGHTMULTI.MultiResult, List<String>> getData(Bundle bundle) {
        return new MultiResultProtoSource(bundle);
    }


}
