/*
 * Loads merklist pins for a set of categories, capped at a count, as one page of PinDatas and
 * wraps them in a list source, falling back to an empty-Bundle source when nothing is found.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinDatas;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultPinDatasListSource;

import java.util.List;
import java.util.Set;

public class MerklistPinDatasSourceQuery implements ISourceQuery<PinDatas, Void>{
	private Set<MerklistCategory>mCategories;
	private int mCount;
	public MerklistPinDatasSourceQuery(Set<MerklistCategory>categories,int count){
		mCategories=categories;
		mCount=count;
	}
	@Override
	public String getSort() {
		return null;
	}

	@Override
	public List<ISourceQuery<?, ?>> getSubQueries() {
		return null;
	}

	@Override
	public boolean canBeFiltered() {
		return false;
	}

	@Override
	public PinDatas getData(int page, String filterString, Context ctx) {
		// Single page only: position 1 or higher and -1 return null before the manager is asked.
		if(page>0 || page==-1)return null;
	    PinDatas result=MerklistManager.getInstance(ctx).getPinDatas(mCategories,mCount);
	    // A PinDatas whose pin list is empty counts as no data and becomes null.
	    if(result==null || result.getPinDatas().size()==0)return null;
	    else return MerklistManager.getInstance(ctx).getPinDatas(mCategories,mCount);
	}

	@Override
	public BaseSource<PinDatas, Void> getSource(int page,String filterString, Context ctx) {
		PinDatas data=getData(page,filterString,ctx);
		// Null here covers both out-of-range pages and empty results, and both get the
		// empty-Bundle source.
		if(data!=null){
			return new ResultPinDatasListSource(data);
		}
		else return new ResultPinDatasListSource(new Bundle());
	}

	@Override
	public BaseSource<PinDatas, Void> getData(Bundle bundle) {
		return new ResultPinDatasListSource(bundle);
	}


}
