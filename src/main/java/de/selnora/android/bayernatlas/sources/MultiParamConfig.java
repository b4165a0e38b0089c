/*
 * Fills the shared query map with one entry, keyed by the localized inspiration string, holding
 * two merklist queries: tracked tours first, then imported tours. Each MultiQueryParam pairs a
 * description and an empty-list message resource with the same category filter passed twice. The
 * location argument is not read.
 */
package de.selnora.android.bayernatlas.sources;

import android.content.Context;
import android.location.Location;

import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistQueryParam;
import de.selnora.android.sources.IMultiParamConfig;
import de.selnora.android.sources.MultiQueryParam;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class MultiParamConfig implements IMultiParamConfig {
  @Override public void init(
      HashMap<String, List<MultiQueryParam>> multiQueryParams, Location userLocation, Context c) {

    List<MultiQueryParam> multiQueryProfileParams;

    MerklistQueryParam merklistQueryParamImport =
        new MerklistQueryParam(EnumSet.of(MerklistCategory.ImportedTour));

    MultiQueryParam multiQueryParamImport =
        new MultiQueryParam(R.string.merklistCategory_desc_import,
            R.string.merklistCategory_no_item_import, merklistQueryParamImport, merklistQueryParamImport,
            true);

    MerklistQueryParam merklistQueryParamTrack =
        new MerklistQueryParam(EnumSet.of(MerklistCategory.TrackedTour));

    MultiQueryParam multiQueryParamTrack =
        new MultiQueryParam(R.string.merklistCategory_desc_track,
            R.string.merklistCategory_no_item_track, merklistQueryParamTrack, merklistQueryParamTrack,
            true);

    // This list order is the order of the entries under the key. Arrays.asList returns a
    // fixed-size list, so callers cannot add or remove entries.
    multiQueryProfileParams =
        Arrays.asList(multiQueryParamTrack, multiQueryParamImport);

    // put replaces any list already stored under the same localized key.
    multiQueryParams.put(c.getString(R.string.multiple_query_inspiration_string),
        multiQueryProfileParams);
  }
}
