/*
 * Builds and runs the plain request for pin data near a coordinate, without query or sort. The
 * corners come either from the point widened by MapUtils.addSpace or from a given list. getParams
 * sends the bounds, centre, page offset and ignored pin ids. handleResponse parses the JSON into
 * PinDatas and fills the AREA store. loadData sets the paging fields, then runs a
 * WebServiceExecutor whose listener forwards to the multi-param callback. On failure, onException
 * returns cached pins for the stored hidden searches.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.PinDatas;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.sources.IMultiParam;
import de.selnora.android.sources.IMultiParamCallback;
import de.selnora.android.util.AREAConnector;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameter to get a list of iAnzeigen pins in a specific area.
 */
public class GetPinDataNearCoordinateParams implements IMapServiceParams<PinDatas>, IMultiParam {
	/**
	 * Recreates instances through the Parcel constructor, whose reads must match the write order
	 * of writeToParcel.
	 */
	@JsonIgnore
	public static final Parcelable.Creator<GetPinDataNearCoordinateParams> CREATOR = new Parcelable.Creator<GetPinDataNearCoordinateParams>() {
        public GetPinDataNearCoordinateParams[] newArray(int size) {
            return new GetPinDataNearCoordinateParams[size];
        }
        
        @Override
        public GetPinDataNearCoordinateParams createFromParcel(Parcel source) {
            return new GetPinDataNearCoordinateParams(source);
        }
    };
    
	/**
	 * Two corners: north-west at index 0 and south-east at index 1.
	 */
	private List<MapLatLong> mLatLng;
	private double mLat;
	private double mLng;
	/**
	 * A page number; getParams multiplies it by mPageSize, so page 3 with size 20 sends index 60.
	 */
	private int mIndex;
	private int mPageSize;
	private List<String> mIgnoreList;
	/**
	 * Set by loadData, cleared when the load finishes, and checked by cancelLoad.
	 */
	private WebServiceExecutor mExecutor;
	
	public GetPinDataNearCoordinateParams(double lat, double lng, int index, int pSize, List<String> igList, Context ctx) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// init Store in case of AREA info requested
        	AREAConnector.clearAll();
        }
		mLat = lat;
		mLng = lng;
		mIndex = index;
		mPageSize = pSize;
		// Copied from the caller; a null list throws NullPointerException.
		mIgnoreList = new ArrayList<String>(igList);
		mLatLng = new ArrayList<MapLatLong>();
		// calculate bounds for user position
		BoundingBox box = new BoundingBox(lat, lng, lat, lng);
		// Widens the zero-size box at the point before its corners are stored.
		box = MapUtils.addSpace(box, ctx);
		// calculate bounds for map position
		mLatLng.add(new MapLatLong(box.getLatNorth(), box.getLonWest()));
		mLatLng.add(new MapLatLong(box.getLatSouth(), box.getLonEast()));
	}
	
	public GetPinDataNearCoordinateParams(android.os.Parcel parc) {
		mLat = parc.readDouble();
		mLng = parc.readDouble();
		mIndex = parc.readInt();
		mPageSize = parc.readInt();
		// The lists must exist before readTypedList and readStringList fill them.
		mLatLng = new ArrayList<MapLatLong>();
		mIgnoreList = new ArrayList<String>();
		parc.readTypedList(mLatLng, MapLatLong.CREATOR);
        parc.readStringList(mIgnoreList);
	}
	
	/**
	 * Keeps the given corners as they are and does not clear the AREA store.
	 */
	public GetPinDataNearCoordinateParams(List<MapLatLong> latlng, double lat, double lng, int index, int pSize, List<String> igList) {
		mLatLng = new ArrayList<MapLatLong>(latlng);
		mLat = lat;
		mLng = lng;
		mIndex = index;
		mPageSize = pSize;
		mIgnoreList = new ArrayList<String>(igList);
	}
	
	@Override
	public PinDatas handleResponse(String resp, Context ctx) {
		PinDatas pinDatas = JacksonJsonParser.deserialize(resp, PinDatas.class);
		// Adds pins to the store only for a non-null parse result on API 14 and newer.
		if (pinDatas != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	AREAConnector.addAllToAREAStore(pinDatas.getPinDatas(), true);
        }
		return pinDatas;
	}
	
	@Override
	public Map<String,String> getParams(Context ctx) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("encodedBounds", MapUtils.encodeBounds(mLatLng));
		params.put("latitude", String.valueOf(mLat));
		params.put("longitude", String.valueOf(mLng));
		params.put("index", String.valueOf(mIndex * mPageSize));
		params.put("pageSize", String.valueOf(mPageSize));
    	// Each id is followed by ';', so ["x"] becomes "x;" and an empty list gives "".
    	String ig = "";
    	for (String s : mIgnoreList) {
    		ig = ig + s + ";";
    	}
		params.put("ignorePinIDs", ig);
		return params;
	}

	@Override
	public ServiceCommand getCommand() {
		return ServiceCommand.GETPINDATANEAR;
	}

	/**
	 * Falls back to cached pins for the filter strings of the hidden searches; the throwable is
	 * not used.
	 */
	@Override
	public PinDatas onException(Throwable t, Context ctx) {
    	ArrayList<HiddenSearch> searches = FilterInternalSettings.get(ctx).getHiddenSearches(ctx);
    	ArrayList<String> cats = new ArrayList<String>();
    	for (HiddenSearch search : searches) {
    		cats.add(search.getFilter());
    	}
    	return CachingManager.getPinDatasFromCache(cats, ctx);
	}

	@Override
	public void loadData(final IMultiParamCallback cb, final int index, int pageIndex, int pageSize, Context ctx) {
		// The new page index and size feed the executor's request; index only tags the callbacks.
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
				// Clearing the reference makes cancelLoad do nothing once the load has ended.
				mExecutor = null;
			}
		}, ctx);
		mExecutor.executeTask();
	}

	@Override
	public void cancelLoad() {
		if (mExecutor != null && !mExecutor.isCancelled()) {
			// Stops the running task with cancel(true), unlike abort in the extended variant.
			mExecutor.cancel(true);
		}
	}

	@Override
	public String getQuery() {
		// This request has no query text.
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// The order must match the Parcel constructor's reads.
		dest.writeDouble(mLat);
		dest.writeDouble(mLng);
		dest.writeInt(mIndex);
		dest.writeInt(mPageSize);
		dest.writeTypedList(mLatLng);
		dest.writeStringList(mIgnoreList);
	}
}
