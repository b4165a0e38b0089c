/*
 * Represents one light item inside a row of a multi-search result. Like the other item sources, it
 * saves and restores the item, total count and row position. On selection it opens MapActivity
 * with slider arguments and a MultiResultProtoDetailSourceQuery built from the selected row.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.MultiItemLightProtoHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MultiResultProtoDetailSourceQuery;
import de.selnora.android.sources.query.MultiResultProtoSourceQuery;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

public class MultiItemLightSource extends BaseSource<DeSelnoraET2014ALIGHTMULTI.Item, Void> {

    /**
     * Total item count for the slider; it restores as 1 when absent.
     */
    private int mCountAll;
    /**
     * Row fixed at construction or restored from state; it restores as 0 when absent.
     */
    private int mRowPos;

    public MultiItemLightSource(DeSelnoraET2014ALIGHTMULTI.Item items, int countAll, int rowPos) {
        super(items);
        this.mCountAll = countAll;
        this.mRowPos = rowPos;
    }

    public MultiItemLightSource(Bundle savedInstanceState) {
        super(savedInstanceState);
        this.mData = (DeSelnoraET2014ALIGHTMULTI.Item) savedInstanceState.getSerializable(getClass().getSimpleName() + "_data");
        this.mCountAll = savedInstanceState.getInt(getClass().getSimpleName() + "_count_all", 1);
        this.mRowPos = savedInstanceState.getInt(getClass().getSimpleName() + "_row_pos", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putSerializable(getClass().getSimpleName() + "_data", mData);
        out.putInt(getClass().getSimpleName() + "_count_all", mCountAll);
        out.putInt(getClass().getSimpleName() + "_row_pos", mRowPos);
    }

    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, int rowPos, Activity activity, String additionalQuery) {
        // getData() must not be null when the item is selected.
        boolean isTour = "Tour".equals(getData().getType());

        // Unlike the paged list sources, pos goes into the slider as it is. The row is chosen by
        // the rowPos given to the detail query instead.
        SliderArguments args = new SliderArguments(null, false, isTour, 0.5F, pos, mCountAll);
        Bundle b = new Bundle();
        b.putParcelable("key_slider_args_helper", args);
        LargeBundleHelper.getHelper().set(b);

        // The cast requires a MultiResultProtoSourceQuery. No additional query is stored for the
        // detail pager in this path.
        SourceManager.get(activity).setTempSource("key_temp_source_details_pager_fragment",
                new MultiResultProtoDetailSourceQuery((MultiResultProtoSourceQuery) query, rowPos));
        Intent i = new Intent(activity, MapActivity.class);
        activity.startActivity(i);
        // overridePendingTransition must follow startActivity directly for the slide animation to
        // apply.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getViewType() {
        return 13;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener listener) {
        // The holder gets mRowPos, not the rowPos later passed to onSourceSelected. This
        // constructor takes the row before the listener.
        return new MultiItemLightProtoHolder(LayoutInflater.from(context)
                .inflate(R.layout.multiple_query_item, parent, false), mRowPos, listener);
    }

    @Override
    public boolean hasItems() {
        return getData() != null;
    }
}
