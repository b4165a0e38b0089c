/*
 * Loads merklist pins for a category set, capped at a count, as one titled page and hands them to
 * a MultiPinDatasSource; it may carry sub-queries for nested content, and getData(Bundle) restores
 * the source from saved state.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinDatas;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiPinDatasSource;

import java.util.List;
import java.util.Set;

public class MultiMerklistPinDatasSourceQuery implements ISourceQuery<PinDatas, String>{
	private Set<MerklistCategory>mCategories;
	private int mCount;
	private String mTitle;
    /**
     * Null unless the four-argument constructor supplied a list.
     */
    private List<ISourceQuery<?, ?>>mSubQueries;
	public MultiMerklistPinDatasSourceQuery(String title,Set<MerklistCategory>categories,int count){
		mTitle=title;
		mCategories=categories;
		mCount=count;
	}

    public MultiMerklistPinDatasSourceQuery(String title,Set<MerklistCategory>categories,int count, List<ISourceQuery<?, ?>> queries){
        this(title,categories,count);
        mSubQueries=queries;
    }

    @Override
    public String getSort() {
        return null;
    }

    @Override
    public List<ISourceQuery<?, ?>> getSubQueries() {
        return mSubQueries;
    }

    @Override
    public boolean canBeFiltered() {
        return false;
    }

    @Override
    public PinDatas getData(int position, String filterString, Context ctx) {
        // Single page: position 1 or higher and -1 return null before the manager is touched.
        if(position>0 || position==-1)return null;
        PinDatas result=MerklistManager.getInstance(ctx).getPinDatas(mCategories,mCount);
        // A PinDatas with an empty pin list is reported as null, the same as no result.
        if(result==null || result.getPinDatas().size()==0)return null;
        else return MerklistManager.getInstance(ctx).getPinDatas(mCategories,mCount);
    }

    @Override
    public BaseSource<PinDatas, String> getSource(int position, String filterString, Context ctx) {
        // The data, null for out-of-range pages or empty results, is passed straight to the source
        // with the title.
        PinDatas data=getData(position,filterString,ctx);
        return new MultiPinDatasSource(data,mTitle);
    }

    @Override
    public BaseSource<PinDatas, String> getData(Bundle bundle) {
        return new MultiPinDatasSource(bundle);
    }
}
