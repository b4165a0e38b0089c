/*
 * Loads merklist entries for a category set, capped at a count, as a single titled page and wraps
 * them with the title in a MultiMerklistDatasSource; it can carry sub-queries, and its category
 * set is read by MultiMerklistDatasDetailSourceQuery to resolve single entries by index.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.MultiMerklistDatasSource;

import java.util.List;
import java.util.Set;

public class MultiMerklistDatasSourceQuery implements ISourceQuery<List<MerklistData>, String>{
    /**
     * Package-visible for MultiMerklistDatasDetailSourceQuery, which looks up entries by index in
     * these categories.
     */
    Set<MerklistCategory> mCategories;
    private int mCount;
    private String mTitle;
    /**
     * Stays null when the three-argument constructor is used, so getSubQueries then returns null.
     */
    List<ISourceQuery<?, ?>>mSubQueries;
    public MultiMerklistDatasSourceQuery(String title,Set<MerklistCategory> cats, int count) {
        this.mTitle=title;
        mCategories = cats;
        mCount = count;
    }

    public MultiMerklistDatasSourceQuery(String title,Set<MerklistCategory> cats, int count, List<ISourceQuery<?, ?>> queries) {
        this(title,cats,count);
        this.mSubQueries=queries;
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
    public List<MerklistData> getData(int position, String filterString, Context ctx) {
        // Only position 0 loads data; 1 and above, and -1, give null.
        if(position>0 || position==-1)return null;
        List<MerklistData>result= MerklistManager.getInstance(ctx).getMerklistData(mCategories,mCount);
        if(result==null || result.size()==0)return null;
        else{
            return result;
        }
    }

    @Override
    public BaseSource<List<MerklistData>, String> getSource(int position, String filterString, Context ctx) {
        // There is no empty-Bundle fallback here: a null result from getData goes to the source
        // together with the title.
        return new MultiMerklistDatasSource(getData(position,filterString,ctx),mTitle);
    }


    @Override
    public BaseSource<List<MerklistData>, String> getData(Bundle bundle) {
        return new MultiMerklistDatasSource(bundle);
    }
}
