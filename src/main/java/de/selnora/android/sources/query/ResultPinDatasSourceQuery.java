/*
 * Pages through pin search results of a meta query: each call copies the stored builder, adds an
 * offset derived from the position, the sort of the selected SortSettings item and an optional
 * filter term, then executes it and wraps the PinDatas in a list source. It is the one filterable
 * query among these and reports its sort from the stored builder.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultPinDatasListSource;
import de.selnora.android.util.SortSettings;

import java.util.List;

public class ResultPinDatasSourceQuery implements ISourceQuery<PinDatas,Void>{
    private MetaQuery.Builder<PinDatas> mMetaQuery;

    public ResultPinDatasSourceQuery(MetaQuery.Builder<PinDatas> query){
        mMetaQuery=query;
    }

    @Override
    public String getSort() {
        return mMetaQuery.getValue("sort");
    }

    @Override
    public List<ISourceQuery<?, ?>> getSubQueries() {
        return null;
    }

    @Override
    public boolean canBeFiltered() {
        return true;
    }

    @Override
    public PinDatas getData(int position, String filterString, Context ctx) {
        // Offset is position times the row-count resource, so with a row count of 10 position 3
        // requests offset 30.
        MetaQuery.Builder<PinDatas> builder=new MetaQuery.Builder<PinDatas>(mMetaQuery,ctx)
        .addParam("offset",String.valueOf(position * ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row)))
        .addParam("sort", SortSettings.getInstance(ctx).getSelectedItem().getSort());
        if(!TextUtils.isEmpty(filterString)){
            String q=filterString;
            // The base query's q is kept in front of the filter, joined by a space: q "museum" and
            // filter "art" give "museum art".
            if(!TextUtils.isEmpty(mMetaQuery.getValue("q")))q=mMetaQuery.getValue("q")+" "+q;
            builder.addParam("q",q);
        }
        return MetaManager.get().execute(builder.build(),ctx);
    }

    @Override
    public BaseSource<PinDatas, Void> getSource(int position, String filterString, Context ctx) {
        return new ResultPinDatasListSource(getData(position,filterString,ctx));
    }

    @Override
    public BaseSource<PinDatas, Void> getData(Bundle bundle) {
        return new ResultPinDatasListSource(bundle);
    }

}
