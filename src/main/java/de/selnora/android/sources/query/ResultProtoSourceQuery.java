/*
 * Runs a paged list query for light results, starting from a MetaQuery builder given at
 * construction. getData copies the builder's protobuf request and turns a page number into an item
 * offset. It sets the current sort and any additional query text on each parameter, then executes
 * the edited request through MetaManager. getSource wraps that result in a
 * ResultProtoListLightSource. The package-visible mMetaQuery is read by
 * ResultProtoDetailSourceQuery, which builds its detail requests from the same builder.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultProtoListLightSource;
import de.selnora.android.util.SortSettings;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

import java.util.ArrayList;
import java.util.List;

public class ResultProtoSourceQuery implements ISourceQuery<DeSelnoraET2014ALIGHTMULTI.Result, Void> {
    MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.Result> mMetaQuery;

    public ResultProtoSourceQuery(MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.Result> metaQuery) {
        this.mMetaQuery = metaQuery;
    }

    @Override
    public BaseSource<DeSelnoraET2014ALIGHTMULTI.Result, Void> getData(Bundle savedInstanceState) {
        return new ResultProtoListLightSource(savedInstanceState);
    }

    @Override
    public DeSelnoraET2014ALIGHTMULTI.Result getData(int offset, String additionalQuery, Context ctx) {
        MetaRequestOuterClass.MetaRequest.Builder builder = mMetaQuery.getProtoRequest().toBuilder();
        // The offset argument is a page index: if this resource were 10, offset 2 would become
        // request offset 20. The per-parameter limit is not set here, so it keeps the value from
        // the original request.
        int limit = ctx.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row);
        builder.setOffset(offset * limit);

        List<MetaRequestOuterClass.MetaParameter> list = new ArrayList<>();
        for (MetaRequestOuterClass.MetaParameter param : builder.getParametersList()) {
            MetaRequestOuterClass.MetaParameter.Builder b = param.toBuilder();
            // On every call the sort is taken from the current SortSettings selection, replacing
            // whatever sort each parameter carried.
            b.setSort(SortSettings.getInstance(ctx).getSelectedItem().getSort());

            if (!TextUtils.isEmpty(additionalQuery)) {
                b.setQ(TextUtils.isEmpty(param.getQ()) ? additionalQuery : param.getQ() + " " + additionalQuery);
            }
            list.add(b.build());
        }

        builder.clearParameters();
        builder.addAllParameters(list);

        MetaManager manager = MetaManager.get();
        // The edited request is set on a builder constructed from mMetaQuery rather than on
        // mMetaQuery itself, so mMetaQuery keeps its original parameters. Otherwise each call
        // would append additionalQuery again to a q that was already extended.
        MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.Result> duplicate = new MetaQuery.Builder<>(mMetaQuery, ctx);
        duplicate.setProtoRequest(builder.build());

        return manager.execute(duplicate.build(), ctx);
    }

    @Override
    public BaseSource<DeSelnoraET2014ALIGHTMULTI.Result, Void> getSource(int offset, String additionalQuery, Context ctx) {
        return new ResultProtoListLightSource(getData(offset, additionalQuery, ctx));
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
    public String getSort() {
        // Falls back from the request's own sort to the first parameter whose sort is not empty. A
        // top-level "" with parameter sorts "" and "name" returns "name", and all-empty parameters
        // return null. With no parameters, the empty top-level value is returned as it is.
        String sort = mMetaQuery.getProtoRequest().getSort();
        if (TextUtils.isEmpty(sort) && mMetaQuery.getProtoRequest().getParametersCount() != 0) {
            for (MetaRequestOuterClass.MetaParameter param : mMetaQuery.getProtoRequest().getParametersList()) {
                sort = param.getSort();
                if (!TextUtils.isEmpty(sort)) {
                    return sort;
                }
            }
            return null;
        }
        return sort;
    }
}
