/*
 * Wraps a titled list of Merkliste entries so it can appear as one row in a source list. The
 * object is built either from the entries and a title, or restored from a Bundle under the same
 * keys that onSaveInstanceState writes. When the row is selected, it registers a temporary source
 * with SourceManager. It then asks the hosting SourceActivity to replace the current source
 * fragment, passing a Bundle with the title, possibly the entries, and a flag that picks a filter
 * control or a search-place control.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.activity.SourceActivity;
import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.MultiMerklistDatasHolder;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MultiResultSourceQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this source for displaying a titled list of Merkliste entries
 */
public class MultiMerklistDatasSource extends BaseSource<List<MerklistData>, String>{

    /**
     * The title passed on as "key_title" to the next fragment and returned by getAdditionalData.
     */
    private String mTitle;

    public MultiMerklistDatasSource(Bundle outState) {
        super(outState);
        // The keys are built from the runtime simple class name, for example
        // "MultiMerklistDatasSource_titles", so they only match what onSaveInstanceState wrote for
        // the same class.
        mTitle = outState.getString(getClass().getSimpleName()+"_titles");
        mData = outState.getParcelableArrayList(getClass().getSimpleName()+"_data");
    }

    public MultiMerklistDatasSource(List<MerklistData> data, String title) {
        super(data);
        mTitle = title;
    }

    @Override
    public String getAdditionalData() {
        return mTitle;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putString(getClass().getSimpleName()+"_titles", mTitle);
        // The entries are copied into an ArrayList because the Bundle only takes that type, so
        // mData must be non-null here.
        out.putParcelableArrayList(getClass().getSimpleName()+"_data", new ArrayList<MerklistData>(mData));
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {
        /**
         * click on a listitem opens a new source fragment with the entries of the previous selected list.
         */
        Bundle bundle = new Bundle();
        // The activity must be a SourceActivity, because it is cast to one at the end to swap the
        // fragment.
        bundle.putString("key_title", mTitle);
        // For a MultiResultSourceQuery, only the sub-query at queryPos becomes the temporary
        // source, and the entries go along inside the "pos_0" Bundle.
        if(query.getSubQueries() != null && query instanceof MultiResultSourceQuery) {
            SourceManager.get(activity).setTempSource("key_temp_source_source_fragment", query.getSubQueries().get(queryPos));
            Bundle arguments = new Bundle();
            // This key is named after ResultMerklistDatasListSource, so it matches the key that
            // class reads when restored from this Bundle.
            arguments.putParcelableArrayList(ResultMerklistDatasListSource.class.getSimpleName()+"_data", new ArrayList<MerklistData>(mData));
            bundle.putBundle("pos_0", arguments);
            if(query.getSubQueries().get(queryPos).canBeFiltered()) {
                bundle.putBoolean("key_show_filter", true);
            } else {
                bundle.putBoolean("key_show_search_place", true);
            }
        } else if(query.getSubQueries() != null) {
            SourceManager.get(activity).setTempSource("key_temp_source_source_fragment", query.getSubQueries());
            boolean filter = false;
            // The flag ends up true if at least one sub-query can be filtered. For example,
            // [false, true, false] stops at the second entry, while an empty list leaves it false
            // and selects the search-place control.
            for(ISourceQuery<?,?> q: query.getSubQueries()) {
                filter = q.canBeFiltered();
                if(filter) {
                    break;
                }
            }
            if (filter) {
                bundle.putBoolean("key_show_filter", true);
            } else {
                bundle.putBoolean("key_show_search_place", true);
            }
        } else {
            // Without sub-queries, the query itself is registered, and its own canBeFiltered
            // decides the control.
            SourceManager.get(activity).setTempSource("key_temp_source_source_fragment", query);
            if(query.canBeFiltered()) {
                bundle.putBoolean("key_show_filter", true);
            } else {
                bundle.putBoolean("key_show_search_place", true);
            }
        }
        ((SourceActivity)activity).replaceOldWithNewSourceFragment(bundle);
    }

    @Override
    public int getViewType() {
        // View type 6 is also returned by MultiPinDatasSource, and both inflate
        // holder_multi_pin_datas.
        return 6;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new MultiMerklistDatasHolder(LayoutInflater.from(context).inflate(R.layout.holder_multi_pin_datas, parent, false), sourceListener);
    }

    @Override
    public boolean hasItems() {
        // An empty list counts as having no items, just like a null one.
        return getData() != null && getData().size() > 0;
    }

}
