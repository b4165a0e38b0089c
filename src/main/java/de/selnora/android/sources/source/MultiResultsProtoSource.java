/*
 * Wraps one proto Result with a title and an overall count as a list row. Selecting the row opens
 * a new source fragment showing that result's contents. The three values are saved to a Bundle and
 * restored from it, with the Result stored as Serializable. Selection registers a temporary source
 * with SourceManager and asks the SourceActivity to replace the fragment. It passes the title, the
 * Result when the query is a MultiResultProtoSourceQuery, and a flag choosing a filter or
 * search-place control.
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
import de.selnora.android.adapters.viewholder.MultiResultsProtoHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MultiResultProtoSourceQuery;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

/**
 * Use this source for displaying new detail contents in a new fragment
 */
public class MultiResultsProtoSource extends BaseSource<DeSelnoraET2014ALIGHTMULTI.Result, String> {

    private String mTitle;
    /**
     * The overall count is kept only through save and restore in this class.
     */
    private int mCountAll;

    public MultiResultsProtoSource(Bundle outState) {
        super(outState);
        // This class uses the singular "_title" key, so the read and the write in
        // onSaveInstanceState must keep that same spelling.
        mTitle = outState.getString(getClass().getSimpleName()+"_title");
        mData = (DeSelnoraET2014ALIGHTMULTI.Result) outState.getSerializable(getClass().getSimpleName()+"_data");
        // When the count key is absent, such as in a Bundle from before it was saved, the count
        // falls back to 1.
        mCountAll = outState.getInt(getClass().getSimpleName()+"_count_all",1);
    }

    public MultiResultsProtoSource(DeSelnoraET2014ALIGHTMULTI.Result data, String title, int countAll) {
        super(data);
        mTitle = title;
        mCountAll = countAll;
    }

    @Override
    public String getAdditionalData() {
        return mTitle;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putString(getClass().getSimpleName()+"_title", mTitle);
        out.putSerializable(getClass().getSimpleName()+"_data", mData);
        out.putInt(getClass().getSimpleName()+"_count_all", mCountAll);
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {
        /**
         * click on a listitem opens a new listview with pins of the previous selected list.
         */
        Bundle bundle = new Bundle();
        bundle.putString("key_title", mTitle);
        // Only a MultiResultProtoSourceQuery with sub-queries takes this path: the sub-query at
        // queryPos is registered, and the Result travels along in "pos_0".
        if(query.getSubQueries() != null && query instanceof MultiResultProtoSourceQuery) {
            SourceManager.get(activity).setTempSource("key_temp_source_source_fragment", query.getSubQueries().get(queryPos));

            Bundle arguments = new Bundle();
            // The Result is stored under a key named after ResultProtoListLightSource, matching
            // that class's "<simple class name>_data" naming.
            arguments.putSerializable(ResultProtoListLightSource.class.getSimpleName()+"_data", mData);
            bundle.putBundle("pos_0", arguments);
            // The selected sub-query alone decides whether the filter or the search-place control
            // is shown.
            if(query.getSubQueries().get(queryPos).canBeFiltered()) {
                bundle.putBoolean("key_show_filter", true);
            } else {
                bundle.putBoolean("key_show_search_place", true);
            }
        } else if(query.getSubQueries() != null) {
            // Other queries with sub-queries register the complete list without passing the
            // Result.
            SourceManager.get(activity).setTempSource("key_temp_source_source_fragment", query.getSubQueries());
            boolean filter = false;
            // The filter flag becomes true as soon as any sub-query can be filtered. If none can,
            // or the list is empty, the search-place control is shown.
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
            // A query without sub-queries becomes the temporary source itself.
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
        // View type 12 uses MultiResultsProtoHolder on the same holder_multi_pin_datas layout as
        // the pin-list rows.
        return 12;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new MultiResultsProtoHolder(LayoutInflater.from(context).inflate(R.layout.holder_multi_pin_datas, parent, false), sourceListener);
    }

    @Override
    public boolean hasItems() {
        // The row counts as empty when the Result has zero items.
        return getData() != null && getData().getItemsCount() > 0;
    }
}
