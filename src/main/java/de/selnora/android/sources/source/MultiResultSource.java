/*
 * Wraps an ET4 MultiResult and a list of titles as one list row, where the results may belong to
 * different main types. The result is stored in a Bundle as a Parcelable and the titles as a
 * string list, both under keys derived from the class name. Selecting the row runs no action here.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.MultiResultHolder;
import de.selnora.android.et4.meta.MultiResult;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this source for displaying multiple types of ET4 results. MainType may vary
 */
public class MultiResultSource extends BaseSource<MultiResult, List<String>> {

    private List<String> mTitles;

    public MultiResultSource(Bundle outState) {
        super(outState);
        mTitles = outState.getStringArrayList(getClass().getSimpleName()+"_titles");
        // The restoring constructor reads the same keys that onSaveInstanceState writes.
        mData = outState.getParcelable(getClass().getSimpleName()+"_data");
    }

    public MultiResultSource(MultiResult data, List<String> titles) {
        super(data);
        mTitles = titles;
    }

    @Override
    public List<String> getAdditionalData() {
        return mTitles;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // A copy into an ArrayList is required by putStringArrayList, so mTitles must be non-null
        // here.
        out.putStringArrayList(getClass().getSimpleName()+"_titles", new ArrayList<String>(mTitles));
        out.putParcelable(getClass().getSimpleName()+"_data", mData);
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {
    }

    @Override
    public int getViewType() {
        // View type 8 selects MultiResultHolder on the holder_multi_result layout.
        return 8;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new MultiResultHolder(LayoutInflater.from(context).inflate(R.layout.holder_multi_result, parent, false), sourceListener);
    }


    @Override
    public boolean hasItems() {
        // getResults() must return a list for a non-null MultiResult, and an empty list hides the
        // row.
        return getData() != null && getData().getResults().size() > 0;
    }
}
