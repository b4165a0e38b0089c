/*
 * Holds a plain list of Merkliste entries as a result source with no extra data. It is typically
 * restored from the "pos_0" Bundle that MultiMerklistDatasSource builds. The list is saved under
 * "<simple class name>_data". The main category is taken from the first entry's type. Selecting an
 * entry runs no action here.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.MainCategories;
import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.ResultMerklistDatasHolder;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this source for a list of Merkliste entries
 */
public class ResultMerklistDatasListSource extends BaseSource<List<MerklistData>, Void> {


    public ResultMerklistDatasListSource(Bundle outState) {
        super(outState);
        // The key "ResultMerklistDatasListSource_data" is the one MultiMerklistDatasSource writes,
        // so the list it hands over is picked up here.
        mData = outState.getParcelableArrayList(getClass().getSimpleName()+"_data");
    }

    public ResultMerklistDatasListSource(List<MerklistData> data) {
        super(data);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // getData() is copied into an ArrayList for the Bundle, so the list must be non-null when
        // state is saved.
        out.putParcelableArrayList(getClass().getSimpleName()+"_data", new ArrayList<MerklistData>(getData()));
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {

    }

    @Override
    public int getViewType() {
        // View type 9 selects ResultMerklistDatasHolder on the holder_result layout.
        return 9;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new ResultMerklistDatasHolder(LayoutInflater.from(context).inflate(R.layout.holder_result, parent, false), sourceListener);
    }

    @Override
    public boolean hasItems() {
        return getData() != null && getData().size() > 0;
    }

    @Override
    public MainCategories getMainCategory() {
        // Only the first entry is checked. For example, with three entries the category is
        // MainCategories.fromType applied to entry 0's type, whatever the other two are.
        if(getData() != null && getData().size() > 0) {
            return MainCategories.fromType(getData().get(0).getType());
        }
        // For a null or empty list, the category comes from BaseSource.
        return super.getMainCategory();
    }
}
