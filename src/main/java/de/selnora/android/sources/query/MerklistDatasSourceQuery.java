/*
 * Loads saved merklist entries for a set of categories, capped at a count, as a single page and
 * wraps them in a list source; a missing or empty result falls back to a source built from an
 * empty Bundle.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultMerklistDatasListSource;

import java.util.List;
import java.util.Set;

public class MerklistDatasSourceQuery implements ISourceQuery<List<MerklistData>, Void>{
    /**
     * Package-visible so ResultMerklistDatasDetailSourceQuery can look up single entries in the
     * same categories.
     */
    Set<MerklistCategory> mCategories;
    private int mCount;

    public MerklistDatasSourceQuery(Set<MerklistCategory> categories, int count) {
        mCategories = categories;
        mCount = count;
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
    public List<MerklistData> getData(int page, String filter, Context ctx) {
        // Only one page exists: position 1 and above, and -1, yield null, so nothing follows
        // position 0.
        if(page>0 || page==-1)return null;
        List<MerklistData>result= MerklistManager.getInstance(ctx).getMerklistData(mCategories,mCount);
        // An empty list is reported as null, the same as no data, so getSource takes its
        // empty-Bundle branch for both.
        if(result==null || result.size()==0)return null;
        else{
            return result;
        }
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getSource(int position, String filterString, Context ctx) {
        List<MerklistData> data=getData(position,filterString,ctx);
        if(data!=null){
            return new ResultMerklistDatasListSource(data);
        }
        else return new ResultMerklistDatasListSource(new Bundle());
    }

    @Override
    public boolean canBeFiltered() {
        return false;
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getData(Bundle bundle) {
        return new ResultMerklistDatasListSource(bundle);
    }

}
