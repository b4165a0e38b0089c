/*
 * Wraps a MultiResult proto message together with a list of titles as one list row. Each message
 * can hold results of several main types. The message is saved to a Bundle as Serializable and
 * cast back on restore, while the titles are stored as a string list. Selecting the row runs no
 * action here.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.MultiResultProtoHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this source for displaying multiple types of proto results. MainType may vary
 */
public class MultiResultProtoSource extends BaseSource<DeSelnoraET2014ALIGHTMULTI.MultiResult, List<String>> {

    private List<String> mTitles;

    public MultiResultProtoSource(Bundle outState) {
        super(outState);
        mTitles = outState.getStringArrayList(getClass().getSimpleName()+"_titles");
        // The value is stored with putSerializable, so it is read back with getSerializable and
        // cast to the proto type.
        mData = (DeSelnoraET2014ALIGHTMULTI.MultiResult) outState.getSerializable(getClass().getSimpleName()+"_data");
    }

    public MultiResultProtoSource(DeSelnoraET2014ALIGHTMULTI.MultiResult data, List<String> titles) {
        super(data);
        mTitles = titles;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // The titles are copied into an ArrayList because the Bundle needs that type, so mTitles
        // must be non-null.
        out.putStringArrayList(getClass().getSimpleName()+"_titles", new ArrayList<String>(mTitles));
        out.putSerializable(getClass().getSimpleName()+"_data", mData);
    }

    @Override
    public List<String> getAdditionalData() {
        return mTitles;
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {
    }

    @Override
    public int getViewType() {
        // View type 11 pairs MultiResultProtoHolder with the holder_multi_result layout, which
        // MultiResultSource also uses.
        return 11;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new MultiResultProtoHolder(LayoutInflater.from(context).inflate(R.layout.holder_multi_result, parent, false), sourceListener);
    }


    @Override
    public boolean hasItems() {
        // A row is shown only when the message holds at least one result.
        return getData() != null && getData().getResultsCount() > 0;
    }
}
