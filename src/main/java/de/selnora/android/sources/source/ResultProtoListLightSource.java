/*
 * Wraps a DeSelnoraET2014ALIGHTMULTI.Result as a list source. The result is kept in mData, saved
 * to and restored from a Bundle as a Serializable, and shown through a ResultProtoHolder inflated
 * from holder_result. It reports view type 14, the same number as ResultProtoListSource, which
 * binds through the same holder class.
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
import de.selnora.android.adapters.viewholder.ResultProtoHolder;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

public class ResultProtoListLightSource extends BaseSource<DeSelnoraET2014ALIGHTMULTI.Result, Void> {

	public ResultProtoListLightSource(DeSelnoraET2014ALIGHTMULTI.Result loadedData) {
		super(loadedData);
	}

	public ResultProtoListLightSource(Bundle savedInstanceState) {
		super(savedInstanceState);
		// Restored under the same class-name key that onSaveInstanceState writes; the cast expects
		// the stored value to be this Result type.
		this.mData = (DeSelnoraET2014ALIGHTMULTI.Result) savedInstanceState.getSerializable(getClass().getSimpleName() + "_data");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(getClass().getSimpleName() + "_data", mData);
	}
	/**
	 * Selecting this source performs no action.
	 */
	@Override
	public void onSourceSelected(BaseSource<?, ?> currentlySelectedSource, ISourceQuery<?, ?> selectedQuery, int position, int rowPosition, Activity activity, String containingActivityTag) {

	}
	@Override
	public int getViewType() {
		return 14;
	}
	@Override
	public BaseHolder getViewHolder(ViewGroup parent, Context cnt, SourceListener sourceListener) {
		return new ResultProtoHolder(LayoutInflater.from(cnt).inflate(R.layout.holder_result, parent, false), sourceListener);
	}
	@Override
	public boolean hasItems() {
		// Counts the items list, while getMainCategory tests getCount instead. The category comes
		// from item 0's type when that count is positive.
		return getData() != null && getData().getItemsCount() > 0;
	}
	@Override
	public MainCategories getMainCategory() {
		return mData.getCount() > 0 ? MainCategories.fromType(mData.getItems(0).getType()) : super.getMainCategory();
	}
}
