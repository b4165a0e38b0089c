/*
 * Resolves one merklist entry by index within the categories of a MerklistDatasSourceQuery and
 * wraps it as a one-element list in a ResultMerklistDatasListSource, with an empty-Bundle source
 * when nothing is found; it offers no sort, sub-queries or filtering.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.sources.source.ResultMerklistDatasListSource;

import java.util.Collections;
import java.util.List;

public class ResultMerklistDatasDetailSourceQuery implements ISourceQuery<List<MerklistData>, Void> {

    /**
     * Read only for its package-visible category set.
     */
    private MerklistDatasSourceQuery mQuery;

    public ResultMerklistDatasDetailSourceQuery(MerklistDatasSourceQuery query) {
        this.mQuery=query;
    }

    @Override
    public List<MerklistData> getData(int position, String filterString, Context ctx) {
        // Position is an entry index, so position 2 asks for the entry at index 2; a missing entry
        // yields null.
        MerklistData d=MerklistManager.getInstance(ctx).getMerklistDataAt(mQuery.mCategories,position);
        return d==null?null:Collections.singletonList(d);
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getSource(int position, String filterString, Context ctx) {
        List<MerklistData>data=getData(position,filterString,ctx);
        // A null lookup falls back to a source built from an empty Bundle.
        return data!=null?new ResultMerklistDatasListSource(data):new ResultMerklistDatasListSource(new Bundle());
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getData(Bundle bundle) {
        return new ResultMerklistDatasListSource(bundle);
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
