/*
 * Runs a fixed meta query for pin data once, for position 0, and wraps the outcome with a title in
 * a MultiPinDatasSource; sub-queries may be attached for nested content, and getData(Bundle)
 * rebuilds the source from saved state.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiPinDatasSource;

import java.util.List;

public class MultiPinDatasSourceQuery implements ISourceQuery<PinDatas, String> {

    /**
     * Built once by the caller; each position-0 call executes this same query object again.
     */
    private MetaQuery<PinDatas> mMetaQuery;
    private String mTitle;
    private List<ISourceQuery<?,?>> mSubQuery;


    public MultiPinDatasSourceQuery(MetaQuery<PinDatas> query,String title) {
        mMetaQuery = query;
        mTitle=title;
    }

    public MultiPinDatasSourceQuery(MetaQuery<PinDatas> query,String title,List<ISourceQuery<?,?>> subQuery){
        this(query,title);
        mSubQuery=subQuery;
    }

    @Override
    public String getSort() {
        return null;
    }

    @Override
    public List<ISourceQuery<?, ?>> getSubQueries() {
        return mSubQuery;
    }

    @Override
    public boolean canBeFiltered() {
        return false;
    }

    @Override
    public PinDatas getData(int position, String filterString, Context ctx) {
        // Position 1 and above, and -1, skip the request and yield null; the filter string is
        // ignored.
        PinDatas result=position>0 || position==-1?null:MetaManager.get().execute(mMetaQuery,ctx);
        return result;
    }

    @Override
    public BaseSource<PinDatas, String> getSource(int position, String filterString, Context ctx) {
        PinDatas result=getData(position,filterString,ctx);
        // A null result is still wrapped, together with the title.
        return new MultiPinDatasSource(result,mTitle);
    }


    @Override
    public BaseSource<PinDatas, String> getData(Bundle bundle) {
        return new MultiPinDatasSource(bundle);
    }


}
