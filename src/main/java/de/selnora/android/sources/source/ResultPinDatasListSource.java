/*
 * Wraps a loaded PinDatas result as a list source. BaseSource holds it in mData, and
 * onSaveInstanceState and the Bundle constructor save and restore it as a Parcelable.
 * getViewHolder inflates holder_result into a ResultPinDatasHolder under view type 9, and the
 * first pin's type selects the main category.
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
import de.selnora.android.adapters.viewholder.ResultPinDatasHolder;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;

public class ResultPinDatasListSource extends BaseSource<PinDatas, Void> {
	
	public ResultPinDatasListSource(PinDatas loadedData) {
		super(loadedData);
	}

	public ResultPinDatasListSource(Bundle savedInstanceState) {
		super(savedInstanceState);
		// The key is the runtime class's simple name plus "_data", so it must match the key
		// written in onSaveInstanceState.
		this.mData = savedInstanceState.getParcelable(getClass().getSimpleName() + "_data");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable(getClass().getSimpleName() + "_data", mData);
	}
	/**
	 * Selecting this source performs no action.
	 */
	@Override
	public void onSourceSelected(BaseSource<?, ?> currentlySelectedSource, ISourceQuery<?, ?> selectedQuery, int position, int rowPosition, Activity activity, String containingActivityTag) {

	}
	@Override
	public int getViewType() {
		return 9;
	}
	@Override
	public BaseHolder getViewHolder(ViewGroup parent, Context cnt, SourceListener sourceListener) {
		return new ResultPinDatasHolder(LayoutInflater.from(cnt).inflate(R.layout.holder_result, parent, false), sourceListener);
	}
	@Override
	public boolean hasItems() {
		// True only when data is present and its pin list has at least one entry.
		return getData() != null && getData().getPinDatas().size() > 0;
	}
	@Override
	public MainCategories getMainCategory() {
		// Tests getCount rather than the list size. A count of 0 returns the base category;
		// otherwise the first pin's type, cast to PinData, is mapped by MainCategories.fromType.
		return mData.getCount() > 0 ? MainCategories.fromType(((PinData) mData.getPinDatas().get(0)).getType()) : super.getMainCategory();
	}
}
