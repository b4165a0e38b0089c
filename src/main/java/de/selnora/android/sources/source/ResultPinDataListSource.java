/*
 * Represents one PinData item as a result row. Selecting it opens the map focused on that item.
 * The item is saved to and restored from a Bundle under "<simple class name>_data". On selection,
 * it builds SliderArguments with the tour flag taken from the item's main category. It places them
 * in the LargeBundleHelper and then starts MapActivity with a slide animation.
 */
package de.selnora.android.sources.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.adapters.viewholder.BaseHolder;
import de.selnora.android.adapters.viewholder.ResultPinDataHolder;
import de.selnora.android.map.PinData;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;

/**
 * Use this source for one PinData item
 */
public class ResultPinDataListSource extends BaseSource<PinData, Void> {


    public ResultPinDataListSource(Bundle outState) {
        super(outState);
        // The key "ResultPinDataListSource_data" is also the one MultiPinDatasSource uses for the
        // "pos_0" arguments Bundle.
        mData = outState.getParcelable(getClass().getSimpleName()+"_data");
    }

    public ResultPinDataListSource(PinData data) {
        super(data);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putParcelable(getClass().getSimpleName()+"_data", mData);
    }

    /**
     * getData() is used without a null check, so selection relies on hasItems() having been true.
     */
    @Override
    public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int queryPos, int positionInListAfterExpand, Activity activity, String queryString) {
        /**
         * Tour entries get a different slider state
         */
        boolean tourShapes = getData().getMainCategory().equals(MainCategories.Tour);


        /**
         * Open MapActivity with the slider arguments
         */
        SliderArguments sliderArguments = new SliderArguments(0.5F, false, tourShapes, 0, 1, getData());
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_slider_args_helper", sliderArguments);
        // The helper must hold the arguments before MapActivity starts, because the Intent carries
        // no extras.
        LargeBundleHelper.getHelper().set(bundle);

        Intent i = new Intent(activity, MapActivity.class);
        activity.startActivity(i);
        // Called after startActivity, so it sets the animations for the transition just started.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public int getViewType() {
        // Apart from view type 10 and the result_page_item layout, this row behaves like
        // MultiPinDataSource.
        return 10;
    }

    @Override
    public BaseHolder getViewHolder(ViewGroup parent, Context context, SourceListener sourceListener) {
        return new ResultPinDataHolder(LayoutInflater.from(context).inflate(R.layout.result_page_item, parent, false), sourceListener);
    }

    @Override
    public boolean hasItems() {
        // Any non-null item counts as content, because the source holds exactly one item.
        return getData() != null;
    }
}
