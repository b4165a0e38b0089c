/*
 * Represents one full result item in a paged result list, storing the item, the total count and
 * its row position in a Bundle and reading them back. When selected, it turns the row-relative
 * position into an index across the whole list. It then picks a detail query matching the list's
 * query type, stores the selection state in shared holders, and opens MapActivity with a slide
 * animation.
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
import de.selnora.android.adapters.viewholder.ItemProtoHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MerklistDatasSourceQuery;
import de.selnora.android.sources.query.ResultMerklistDatasDetailSourceQuery;
import de.selnora.android.sources.query.ResultProtoDetailSourceQuery;
import de.selnora.android.sources.query.ResultProtoSourceQuery;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

public class ItemProtoListSource extends BaseSource<DeSelnoraET2014AMULTI.Item, Void> {

    /**
     * Total number of results used by the slider; it defaults to 1 when the saved state lacks it.
     */
    private int mCountAll;
    /**
     * Row this item was built for, passed to ItemProtoHolder; it defaults to 0 on restore.
     */
    private int mRowPos;

    public ItemProtoListSource(DeSelnoraET2014AMULTI.Item items, int countAll, int rowPos) {
        super(items);
        this.mCountAll = countAll;
        this.mRowPos = rowPos;
    }

    public ItemProtoListSource(Bundle savedInstanceState) {
        super(savedInstanceState);
        this.mData = (DeSelnoraET2014AMULTI.Item) savedInstanceState.getSerializable(getClass().getSimpleName() + "_data");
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
        // getData() must not be null here. Putting the constant first in equals means a null item
        // type simply counts as not a tour.
        boolean isTour = "Tour".equals(getData().getType());

        // Converts to an index across rows. For example, pos 1 in rowPos 3 with a row size of 5
        // gives 16, while any rowPos of 0 or below keeps pos as is.
        int index = (rowPos > 0) ? pos + (activity.getResources().getInteger(R.integer.multi_param_source_builder_items_count_row) * rowPos)
                : pos;

        SliderArguments args = new SliderArguments(null, false, isTour, 0.5F, index , mCountAll);
        Bundle b = new Bundle();
        b.putParcelable("key_slider_args_helper", args);
        LargeBundleHelper.getHelper().set(b);


        // A MerklistDatasSourceQuery gets a ResultMerklistDatasDetailSourceQuery. Any other query
        // is cast to ResultProtoSourceQuery, so it must be one.
        SourceManager.get(activity).setTempSource("key_temp_source_details_pager_fragment",
                query instanceof MerklistDatasSourceQuery? new ResultMerklistDatasDetailSourceQuery((MerklistDatasSourceQuery) query) :
                        new ResultProtoDetailSourceQuery((ResultProtoSourceQuery) query));
        // The additional query is stored for the detail pager to apply to its requests.
        SourceManager.get(activity).setTempAdditionalQuery("key_temp_details_pager_additional_query", additionalQuery);
        Intent i = new Intent(activity, MapActivity.class);
        activity.startActivity(i);
        // overridePendingTransition takes effect only when called directly after startActivity.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getViewType() {
        return 15;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener listener) {
        return new ItemProtoHolder(LayoutInflater.from(context)
                .inflate(R.layout.result_page_item, parent, false), listener, mRowPos);
    }

    @Override
    public boolean hasItems() {
        return getData() != null;
    }
}
