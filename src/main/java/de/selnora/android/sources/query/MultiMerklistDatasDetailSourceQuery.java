/*
 * Fetches one merklist entry at a given index within the categories of a
 * MultiMerklistDatasSourceQuery and returns it as a one-element list; it offers no sort,
 * sub-queries, filtering or source objects.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;

import java.util.Collections;
import java.util.List;

public class MultiMerklistDatasDetailSourceQuery implements ISourceQuery<List<MerklistData>, String> {

    /**
     * Only its package-visible category set is read, so entries come from the same categories as
     * the overview list.
     */
    private MultiMerklistDatasSourceQuery mQuery;
    private int mQueryPos;


    public MultiMerklistDatasDetailSourceQuery(MultiMerklistDatasSourceQuery query, int queryPos) {
        mQuery=query;
        mQueryPos=queryPos;
    }

    @Override
    public List<MerklistData> getData(int position, String filterString, Context ctx) {
        // Position is the entry index, not a page number; an index with no entry gives null rather
        // than an empty list.
        MerklistData d=MerklistManager.getInstance(ctx).getMerklistDataAt(mQuery.mCategories,position);
        return d==null?null:Collections.singletonList(d);
    }

    @Override
    public BaseSource<List<MerklistData>, String> getSource(int position,String filterString, Context ctx) {
        return null;
    }

    @Override
    public BaseSource<List<MerklistData>, String> getData(Bundle bundle) {
        return null;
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
}
