/*
 * Builds and runs the request for pin data around a coordinate, with a text query and a sort
 * order. Each constructor fills a two-corner area, either from a point widened by
 * MapUtils.addSpace, from given bounds, or from a given corner list. getParams turns the fields
 * into the service's string map, and handleResponse parses the JSON into PinDatas and adds the
 * pins to the AREA store. loadData sets mIndex and mPageSize, then runs a WebServiceExecutor whose
 * listener passes start and end to the multi-param callback. doMoreRow and
 * beforeIntentForItemRowStart register a hidden-search filter before a result screen opens.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.ResultActivity;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.sources.IMultiParam;
import de.selnora.android.sources.IMultiParamCallback;
import de.selnora.android.sources.IMultiParamMoreAction;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.AREAConnector;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.SortSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Request parameter to get a list of iAnzeigen pins in a specific area.
 */
public class GetPinDataNearCoordinateExParams implements IMapServiceParams<PinDatas>, IMultiParam, IMultiParamMoreAction {
	@JsonIgnore
	public static final Parcelable.Creator<GetPinDataNearCoordinateExParams> CREATOR = new Parcelable.Creator<GetPinDataNearCoordinateExParams>() {
        public GetPinDataNearCoordinateExParams[] newArray(int size) {
            return new GetPinDataNearCoordinateExParams[size];
        }
        
        @Override
        public GetPinDataNearCoordinateExParams createFromParcel(Parcel source) {
            return new GetPinDataNearCoordinateExParams(source);
        }
    };
    
    /**
     * Holds the running load: loadData sets it, the finish callback clears it, and cancelLoad
     * checks it.
     */
    private WebServiceExecutor mExecutor;
	
	/**
	 * The constructors store two corners here: north-west at index 0 and south-east at index 1.
	 * getParams encodes them as encodedBounds.
	 */
	public List<MapLatLong> mLatLng = new ArrayList<MapLatLong>();
	public double mLat;
	public double mLng;
	/**
	 * A page number, not an item offset, because getParams sends mIndex * mPageSize. For example,
	 * page 2 with a page size of 30 sends index 60.
	 */
	public int mIndex;
	public int mPageSize;
	/**
	 * getParams joins these pin ids with a ';' after each one, so ["a","b"] becomes "a;b;".
	 * doMoreRow also derives main categories from this list.
	 */
	public List<String> mIgnoreList = new ArrayList<String>();
	public String mQuery;
	public String mSort;
	
	/**
	 * Appended last to the query parameter. writeToParcel does not write it, so it is null after a
	 * parcel round-trip.
	 */
	public String mFilterPanelQuery;

	/**
	 * special searches to evaluate in PinData click and prepare for result filter query
	 */
	public String mSpecial;
	
	
	/**
	 * use this constructor
	 * @param lat center of actual position
	 * @param lng center of actual position
	 * @param index load data starting here
	 * @param pSize number of data
	 * @param igList ignore list for already loaded pins
	 * @param q filter query, <strong>not the filter panel query text</strong>
	 * @param so sort
	 * @param ctx
	 */
	public GetPinDataNearCoordinateExParams(double lat, double lng, int index, int pSize, List<String> igList, String q, String so, Context ctx) {
		// On API 14 and newer, clears the AREA store before a new request; handleResponse adds the
		// received pins back into it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	AREAConnector.clearAll();
        }
		mLat = lat;
		mLng = lng;
		mSort = so;
		mQuery = q;
		mIndex = index;
		mPageSize = pSize;
		// Copied so later changes to the caller's list do not alter this request; a null igList
		// throws NullPointerException.
		mIgnoreList = new ArrayList<String>(igList);
		// Starts from a zero-size box at the point; addSpace then widens it using the context
		// before the corners are taken.
		BoundingBox box = new BoundingBox(lat, lng, lat, lng);
		box = MapUtils.addSpace(box, ctx);
		// calculate bounds for map position
		mLatLng.add(new MapLatLong(box.getLatNorth(), box.getLonWest()));
		mLatLng.add(new MapLatLong(box.getLatSouth(), box.getLonEast()));
	}
	
	/**
	 * Constructor for the user position
	 * @param loc user position
	 * @param ctx
	 */
	@Deprecated
	public GetPinDataNearCoordinateExParams(Location loc, Context ctx) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// init Store in case of AREA info requested
        	AREAConnector.clearAll();
        }
		// calculate bounds for user position
		BoundingBox box = new BoundingBox(loc.getLatitude(), loc.getLongitude(), loc.getLatitude(), loc.getLongitude());
		box = MapUtils.addSpace(box, ctx);
		// calculate bounds for map position
		mLatLng.add(new MapLatLong(box.getLatNorth(), box.getLonWest()));
		mLatLng.add(new MapLatLong(box.getLatSouth(), box.getLonEast()));
		mLat = loc.getLatitude();
		mLng = loc.getLongitude();
		// The deprecated user-position constructor sets these defaults; mIndex stays 0 and
		// mIgnoreList stays empty.
		mPageSize = 30;
		mSort = "distance asc";
		mQuery = "";
	}
	
	/**
	 * Reads in the same order as writeToParcel. The lists are filled into the field initializers,
	 * and mFilterPanelQuery is not restored.
	 */
	public GetPinDataNearCoordinateExParams(android.os.Parcel parc) {
		mLat = parc.readDouble();
		mLng = parc.readDouble();
		mIndex = parc.readInt();
		mPageSize = parc.readInt();
		mQuery = parc.readString();
		mSort = parc.readString();
		mSpecial = parc.readString();
		parc.readTypedList(mLatLng, MapLatLong.CREATOR);
        parc.readStringList(mIgnoreList);
	}
	
	/**
	 * Uses the caller's bounds as they are, without addSpace; ctx is not used here.
	 */
	public GetPinDataNearCoordinateExParams(BoundingBox bounds, double lat, double lng, int index, int pSize, List<String> igList, String q, String so, Context ctx) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	AREAConnector.clearAll();
        }
		mLat = lat;
		mLng = lng;
		mSort = so;
		mQuery = q;
		mIndex = index;
		mPageSize = pSize;
		mIgnoreList = new ArrayList<String>(igList);
		mLatLng.add(new MapLatLong(bounds.getLatNorth(), bounds.getLonWest()));
		mLatLng.add(new MapLatLong(bounds.getLatSouth(), bounds.getLonEast()));
	}

	/**
	 * Takes the corners as they are and, unlike the other constructors, does not clear the AREA
	 * store; ctx is not used.
	 */
	public GetPinDataNearCoordinateExParams(List<MapLatLong> latlng, double lat, double lng, int index, int pSize, List<String> igList, String q, String so, Context ctx) {
		mLatLng = new ArrayList<MapLatLong>(latlng);
		mLat = lat;
		mLng = lng;
		mIndex = index;
		mPageSize = pSize;
		mIgnoreList = new ArrayList<String>(igList);
		mQuery = q;
		mSort = so;
	}
	
	@Override
	public PinDatas handleResponse(String resp, Context ctx) {
		// parse result and convert from json string to java objects
		PinDatas pinDatas = JacksonJsonParser.deserialize(resp, PinDatas.class);
		// if success, add all received pins to AREA store
		if (pinDatas != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	// Runs only when deserialization yields a non-null result; otherwise the store is left
        	// unchanged and null is returned.
        	AREAConnector.addAllToAREAStore(pinDatas.getPinDatas(), true);
        }
		return pinDatas;
	}
	
	public void setIndex(int index) {
		mIndex = index;
	}
	
	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}
	
	public void setFilterPanelQuery(String query) {
		mFilterPanelQuery = query;
	}
	
	@Override
	public Map<String,String> getParams(Context ctx) {
		// set all persistent query
		String persistantQuery = FilterInternalSettings.get(ctx).getPersistantQuery();
		Map<String, String> params = new HashMap<String, String>();
		params.put("encodedBounds", MapUtils.encodeBounds(mLatLng));
		params.put("latitude", String.valueOf(mLat));
		params.put("longitude", String.valueOf(mLng));
		// Converts the page number to an item offset.
		params.put("index", String.valueOf(mIndex * mPageSize));
		params.put("pageSize", String.valueOf(mPageSize));
		// Joins mQuery, the persistent query and the filter panel query with single spaces,
		// skipping empty ones. With mQuery "a", persistent "b" and an empty panel query, the
		// result is "a b".
		params.put("query", mQuery + (TextUtils.isEmpty(persistantQuery) ? "" : " " + persistantQuery) + (TextUtils.isEmpty(mFilterPanelQuery) ? "" : " " + mFilterPanelQuery));
		params.put("sort", mSort);
    	String ig = "";
    	for (String s : mIgnoreList) {
    		ig = ig + s + ";";
    	}
		params.put("ignorePinIDs", ig);
		return params;
	}

	@Override
	public ServiceCommand getCommand() {
		return ServiceCommand.GETPINDATANEAREX;
	}

	@Override
	public PinDatas onException(Throwable t, Context ctx) {
		// Ignores the throwable and answers from the cache, keyed by the filter strings of the
		// stored hidden searches.
		ArrayList<HiddenSearch> searches = FilterInternalSettings.get(ctx).getHiddenSearches(ctx);
    	ArrayList<String> cats = new ArrayList<String>();
    	for (HiddenSearch search : searches) {
    		cats.add(search.getFilter());
    	}
		return CachingManager.getPinDatasFromCache(cats, ctx);
	}

	@Override
	public void loadData(final IMultiParamCallback cb, final int index, int pageIndex, int pageSize, Context ctx) {
		// Overwrites the paging fields so the request built by the executor uses this page; index
		// is only the caller's slot, passed back in both callbacks.
		mIndex = pageIndex;
		mPageSize = pageSize;
		mExecutor = new WebServiceExecutor<PinDatas>(this, new IWebServiceListener() {
			@Override
			public void onWebServiceStart(ServiceCommand cmd) {
				cb.loadStart(index);
			}
			
			@Override
			public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
				cb.loadEnd((PinDatas) result, index, t);
				// Clearing the reference makes a later cancelLoad do nothing.
				mExecutor = null;
			}
		}, ctx);
		mExecutor.executeTask();
	}

	@Override
	public void cancelLoad() {
		// Aborts only a running load that has not already been cancelled.
		if (mExecutor != null && !mExecutor.isCancelled()) {
			mExecutor.abort();
		}
	}

	@Override
	public String getQuery() {
		return mQuery;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		dest.writeDouble(mLat);
		dest.writeDouble(mLng);
		dest.writeInt(mIndex);
		dest.writeInt(mPageSize);
		dest.writeString(mQuery);
		dest.writeString(mSort);
		dest.writeString(mSpecial);
		dest.writeTypedList(mLatLng);
		dest.writeStringList(mIgnoreList);
	}

	/**
	 * Registers a hidden search from the query and the categories derived from the ignore list,
	 * applies it, and stores the sort. The pin list and total count go to LargeBundleHelper rather
	 * than the intent. With null datas, the list is null and the count is 0.
	 */
	@Override
	public Intent doMoreRow(PinDatas datas, MultiQueryParam param, Context ctx) {
		Set<MainCategories> cat = MainCategories.fromIgnoreIDs(mIgnoreList);
		FilterManager.get().addAllFilter(FilterManager.makeHiddenSearch(mQuery, cat));
		FilterManager.get().setFilter(ctx);
		SortSettings.getInstance(ctx).setSelectedItem(mSort, ctx);
		Intent intent = new Intent(ctx, ResultActivity.class);
		intent.putExtra("categoryFilter", mQuery);
		intent.putExtra("key_param", this);
		intent.putExtra("key_multi_query_param", param);
		// add result to bundle
		Bundle dataBundle = new Bundle();
		dataBundle.putParcelableArrayList("key_pin_datas", datas != null ? datas.getPinDatas() : null);
		dataBundle.putInt("key_count_all", datas != null ? datas.getCount() : 0);
		LargeBundleHelper.getHelper().set(dataBundle);
		return intent;
	}
	
	@Override
	public void beforeIntentForItemRowStart(Intent intent, Context ctx) {
		// With a null intent, no filter is registered.
		if (intent != null) {
			Set<MainCategories> cat = MainCategories.fromIgnoreIDs(mIgnoreList);
			FilterManager.get().addAllFilter(FilterManager.makeHiddenSearch(mQuery, cat));
			FilterManager.get().setFilter(ctx);
			// tells the started screen to apply the pin filter
			intent.putExtra("set_pin_filter", true);
		}
	}
	
	/**
	 * mSpecial is parceled, so it survives the "key_param" extra that doMoreRow puts in the
	 * intent.
	 */
	public void setSpecial(String special) {
		mSpecial = special;
	}
	
	public String getSpecial() {
		return mSpecial;
	}
}
