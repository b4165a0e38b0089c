/*
 * Fetches a single full, non-light result for a detail screen by reusing the request of a list
 * query. The constructor takes the MetaQuery builder held by a ResultProtoSourceQuery. getData
 * copies that builder's protobuf request, fixes the template, sets the offset without scaling, and
 * caps each parameter at one item with the current sort and any additional query text. It then
 * runs the request through MetaManager with a SearchProto handler. The other interface methods
 * return null or false.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.et4.meta.client.handler.SearchProto;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.SortSettings;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

import java.util.ArrayList;
import java.util.List;

public class ResultProtoDetailSourceQuery implements ISourceQuery<DeSelnoraET2014AMULTI.Result, Void> {
    /**
     * This is the same builder object the list query holds, not a copy, so later changes made to
     * it through the list query are seen here.
     */
    private MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.Result> mMetaQuery;

    public ResultProtoDetailSourceQuery(ResultProtoSourceQuery sourceQuery) {
        this.mMetaQuery = sourceQuery.mMetaQuery;
    }

    @Override
    public DeSelnoraET2014AMULTI.Result getData(int offset, String additionalQuery, Context ctx) {
        // toBuilder returns a new protobuf builder, so the edits below leave the shared request
        // unchanged.
        MetaRequestOuterClass.MetaRequest.Builder builder = mMetaQuery.getProtoRequest().toBuilder();

        builder.setTemplate("ET2014A.pb");
        // Unlike the list query, the offset is not multiplied by a page size. Offset 7 is sent as
        // 7, and each parameter is capped at one item.
        builder.setOffset(offset);
        List<MetaRequestOuterClass.MetaParameter> list = new ArrayList<>();
        for (MetaRequestOuterClass.MetaParameter param : builder.getParametersList()) {
            MetaRequestOuterClass.MetaParameter.Builder b = param.toBuilder();
            b.setSort(SortSettings.getInstance(ctx).getSelectedItem().getSort());
            b.setLimit(1);

            if (!TextUtils.isEmpty(additionalQuery)) {
                // With an additional query of "x", a parameter q of "a" becomes "a x" and an empty
                // q becomes "x". A null or empty additional query leaves q untouched.
                b.setQ(TextUtils.isEmpty(param.getQ()) ? additionalQuery : param.getQ() + " " + additionalQuery);
            }
            list.add(b.build());
        }

        // Each parameter was rebuilt as a new message, so the repeated field is emptied and
        // refilled in the original order.
        builder.clearParameters();
        builder.addAllParameters(list);

        MetaQuery<DeSelnoraET2014AMULTI.Result> query = new MetaQuery.Builder<>(ctx)
                .setProtoRequest(builder.build())
                .setHandler(new SearchProto()).build();
        return MetaManager.get().execute(query, ctx);
    }

    @Override
    public BaseSource<DeSelnoraET2014AMULTI.Result, Void> getSource(int offset, String additionalQuery, Context ctx) {
        return null;
    }

    @Override
    public BaseSource<DeSelnoraET2014AMULTI.Result, Void> getData(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public List<ISourceQuery<?, ?>> getSubQueries() {
        return null;
    }

    @Override
    public boolean canBeFiltered() {
        return false;
    }

    @Override
    public String getSort() {
        return null;
    }
}
