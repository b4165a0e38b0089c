/*
 * Loads a single detail result for one parameter of a multi-result meta request. It copies the
 * parent MultiResultProtoSourceQuery's proto request, switches it to the ET2014A.pb template at
 * the given offset, narrows it to the parameter at the stored index with a limit of one, and
 * executes it with a SearchProto handler; it offers no sources, sort, sub-queries or filtering.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.et4.meta.client.handler.SearchProto;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

import java.util.List;

public class MultiResultProtoDetailSourceQuery implements ISourceQuery<DeSelnoraET2014AMULTI.Result,Void>{
    /**
     * Shared with the parent query; toBuilder below edits a copy, so the parent's stored request
     * stays unchanged.
     */
    private MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult> mMetaQuery;
    private int mQueryPos;

    public MultiResultProtoDetailSourceQuery(MultiResultProtoSourceQuery query, int queryPos) {
        this.mMetaQuery=query.mMetaQuery;
        this.mQueryPos=queryPos;
    }

    @Override
    public DeSelnoraET2014AMULTI.Result getData(int position, String filterString, Context ctx) {
        MetaRequestOuterClass.MetaRequest.Builder metaRequest=mMetaQuery.getProtoRequest().toBuilder();
        // Position is the offset itself, not scaled by a page size: position 4 sends offset 4,
        // with the limit of one set below.
        metaRequest.setTemplate("ET2014A.pb").setOffset(position);
        // When the index is out of range, e.g. three parameters and index 3, all parameters are
        // kept and only template and offset change.
        if(metaRequest.getParametersCount()>mQueryPos){
            // Keep only the selected parameter, limited to a single item
            MetaRequestOuterClass.MetaParameter param=metaRequest.getParameters(mQueryPos);
            MetaRequestOuterClass.MetaParameter.Builder builder=param.toBuilder();
            builder.setLimit(1);
            if(!TextUtils.isEmpty(filterString)){
                String q=filterString;
                if(!TextUtils.isEmpty(param.getQ())){
                    // A stored q and the filter are joined with a space, so q "hotel" plus filter
                    // "pool" becomes "hotel pool".
                    q=param.getQ()+" "+q;
                }
                builder.setQ(q);
            }
            // The parameter's experience is lifted to request level and cleared on the parameter
            // before the parameter list is replaced by this single one.
            metaRequest.setExperience(param.getExperience());
            builder.clearExperience();
            metaRequest.clearParameters();
            metaRequest.addParameters(builder.build());
        }
        MetaQuery<DeSelnoraET2014AMULTI.Result> metaQuery=new MetaQuery.Builder<DeSelnoraET2014AMULTI.Result>(ctx)
        .setProtoRequest(metaRequest.build())
        .setHandler(new SearchProto()).build();
        return MetaManager.get().execute(metaQuery, ctx);
    }

    @Override
    public BaseSource<DeSelnoraET2014AMULTI.Result, Void> getSource(int position, String filterString, Context ctx) {
        return null;
    }

    @Override
    public BaseSource<DeSelnoraET2014AMULTI.Result, Void> getData(Bundle bundle) {
        return null;
    }

    @Override
    public String getSort() {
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
}
