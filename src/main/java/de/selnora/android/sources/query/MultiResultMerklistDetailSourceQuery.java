/*
 * Fulfils ISourceQuery for lists of merklist entries without supplying anything: getData,
 * getSource and getData(Bundle) each return null, sort and sub-queries are null, and filtering is
 * reported as unsupported, so callers get no content from it.
 */
package de.selnora.android.sources.query;

import android.content.Context;
import android.os.Bundle;

import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.sources.source.BaseSource;

import java.util.List;

public class MultiResultMerklistDetailSourceQuery implements ISourceQuery<List<MerklistData>, Void>{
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
    public List<MerklistData> getData(int position, String filterString, Context ctx) {
        return null;
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getSource(int position, String filterString, Context ctx) {
        return null;
    }

    @Override
    public BaseSource<List<MerklistData>, Void> getData(Bundle bundle) {
        return null;
    }
}
