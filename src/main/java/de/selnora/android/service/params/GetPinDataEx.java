/*
 * Requests a page of pins inside a map area and deserializes the reply into PinDatas. The request
 * is filtered by a query, sorted, and leaves out the given pin ids. The constructor turns the
 * bounding box into a two-corner list that getParams encodes, and paging uses the index and page
 * size. On failure it falls back to cached pins matched against the filter strings of the hidden
 * searches stored in FilterInternalSettings.
 */
package de.selnora.android.service.params;

import android.content.Context;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.PinDatas;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetPinDataEx implements IMapServiceParams<PinDatas> {

    private Context mCtx;
    /**
     * The constructor fills this with either no points or two: the north-west corner, then the
     * south-east corner.
     */
    public List<MapLatLong> mLatLng = new ArrayList<>();
    public int mIndex;
    public int mPageSize;
    public List<String> mIgnoreList = new ArrayList<>();
    public String mQuery;
    public String mSort;

    public GetPinDataEx(BoundingBox bounds, int index, int pSize, List<String> igList, String q, String so, Context ctx) {
        this.mIndex = index;
        this.mPageSize = pSize;
        // The ignore list is copied, so later changes to the caller's list leave this request
        // unchanged; a null igList throws NullPointerException here.
        this.mIgnoreList = new ArrayList<String>(igList);
        this.mQuery = q;
        this.mSort = so;
        this.mCtx = ctx;
        // With null bounds the corner list stays empty and encodeBounds receives an empty list.
        if(bounds != null){
            mLatLng.add(new MapLatLong(bounds.getLatNorth(),bounds.getLonWest()));
            mLatLng.add(new MapLatLong(bounds.getLatSouth(),bounds.getLonEast()));
        }
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("encodedBounds", MapUtils.encodeBounds(mLatLng));
        params.put("index", String.valueOf(mIndex));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("query", mQuery);
        params.put("sort", mSort);
        // A semicolon follows each id, e.g. [a, b] becomes "a;b;", and an empty list gives an
        // empty string.
        String ig = "";
        for(String s : mIgnoreList){
            ig += s + ";";
        }
        params.put("ignorePinIDs", ig);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETPINDATAEX;
    }

    @Override
    public PinDatas onException(Throwable e, Context ctx) {
        // Only each hidden search's filter string goes to the cache lookup, in the order the
        // settings return them.
        ArrayList<HiddenSearch> hiddenSearches = FilterInternalSettings.get(ctx).getHiddenSearches(ctx);
        ArrayList<String> hiddenSearchesArr = new ArrayList<>();
        for(HiddenSearch hs : hiddenSearches) {
            hiddenSearchesArr.add(hs.getFilter());
        }
        return CachingManager.getPinDatasFromCache(hiddenSearchesArr, ctx);
    }

    @Override
    public PinDatas handleResponse(String resp, Context ctx) {
        return JacksonJsonParser.deserialize(resp, PinDatas.class);
    }
}
