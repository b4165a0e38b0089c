/*
 * Connects a toolbar SearchView to content autocomplete requests and geocoding, and reports each
 * outcome through a SearchCallback. Typing stores the phrase and schedules a delayed runnable
 * that, depending on mSearchType, geocodes the phrase, requests autocomplete, or both; every
 * result path ends in setAdapter, which turns the results into MatrixCursor rows shown as
 * suggestions. Submitting runs a pin-filter search or a place lookup, and clicking a suggestion
 * that has coordinates collapses the view and passes the point to the callback. mPhrase is shared
 * state: text changes and submit write it, while the runnable and the searches read it.
 */
package de.selnora.android.autocomplete;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.adapters.MySimpleCursorAdapter;
import de.selnora.android.geocoder.BaseGeoCoder;
import de.selnora.android.geocoder.BayernGeoCoder;
import de.selnora.android.geocoder.GeoCoderListener;
import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderParams;
import de.selnora.android.geocoder.GeoCoderResult;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.AutoCompleteParams;
import de.selnora.android.service.params.SetPinFilterParams;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.HiddenSearch;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class SearchManager implements IWebServiceListener, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, MenuItemCompat.OnActionExpandListener, GeoCoderListener, View.OnFocusChangeListener {

	private SearchCallback mCallback;
	private MenuItem mSearchItem;
	private SearchView mSearchView;
	/**
	 * Written on every text change and submit and cleared to "" on collapse; the delayed runnable
	 * reads it when it fires, so it sees the newest text rather than the text that scheduled it.
	 */
	private String mPhrase;
	private SearchType mSearchType = SearchType.geo_content;
	/**
	 * Set by onSuggestionClick just before it collapses the view, then read and reset by
	 * onMenuItemActionCollapse, so onSearchViewClosed is skipped for that one collapse.
	 */
	private boolean mSuggestionClicked;

	private GeoCoderLocator.IGeoCoderFormatter mCustomFormatter;
	private boolean mUseDefaultPlaces = false;

	/**
	 * The expand listener is registered before the start query is applied, so expanding here
	 * already reports onSearchViewOpened. The text and focus listeners come only afterwards, so
	 * submitting startQuery does not reach this manager's onQueryTextChange or onQueryTextSubmit.
	 */
	public SearchManager(MenuItem itm, SearchCallback callBack, String startQuery, boolean openSearchView) {
		mCallback = callBack;
		mSearchItem = itm;
		mSearchView = (SearchView) MenuItemCompat.getActionView(itm);
		MenuItemCompat.setOnActionExpandListener(mSearchItem, this);

		if (! TextUtils.isEmpty(startQuery)) {
			// expand item
			itm.expandActionView();
			mSearchView.setQuery(startQuery, true);
			mSearchView.clearFocus();
		}

		mSearchView.setOnQueryTextListener(this);
		mSearchView.setOnSuggestionListener(this);
		mSearchView.setOnQueryTextFocusChangeListener(this);


		if (openSearchView) {
			MenuItemCompat.expandActionView(mSearchItem);
		}

	}

	/**
	 * Starts from the phrase that search() last saved in FilterInternalSettings, so a previous
	 * content search is restored without opening the view.
	 */
	public SearchManager(MenuItem itm, SearchCallback callBack, Context ctx) {
		this(itm, callBack, FilterInternalSettings.get(ctx).getSearch(), false);
	}

	public SearchManager(MenuItem itm, SearchCallback callBack, String startQuery, GeoCoderLocator.IGeoCoderFormatter formatter, boolean openSearchView) {
		this(itm, callBack, startQuery, openSearchView);
		mCustomFormatter = formatter;
	}

	public SearchManager(MenuItem itm, SearchCallback callBack, String startQuery, GeoCoderLocator.IGeoCoderFormatter formatter, boolean openSearchView, boolean useDefaultPlaces) {
		this(itm, callBack, startQuery, formatter, openSearchView);
		mUseDefaultPlaces = useDefaultPlaces;
	}

	
	public void setSearchType(SearchType type) {
		mSearchType = type;
	}

	/**
	 * Adds a HiddenSearch filter, saves the phrase, refreshes the map filter and sends a
	 * SETPINFILTER request. When that request finishes, onWebServiceFinished calls
	 * onSuggestionClicked(null, null). After a collapse mPhrase is "", which clears the saved
	 * search.
	 */
	public void search() {

		FilterManager.get().addFilter(new HiddenSearch("", EnumSet.of(MainCategories.All), QueryType.DEFAULT));

		FilterInternalSettings.get(mSearchView.getContext()).setSearch(mPhrase);

		FilterManager.get().updateMapFilterItem(mSearchView.getContext()).setFilter(mSearchView.getContext());

		SetPinFilterParams p = new SetPinFilterParams(mPhrase);
		WebServiceExecutor<Boolean> wse = new WebServiceExecutor<Boolean>(
				p, this, mSearchView.getContext());
		wse.executeTask();

	}

	/**
	 * The result arrives in onGeoCoded. Submit clears focus first, so that method takes its
	 * no-focus branch and reports the first hit to the callback.
	 */
	public void searchPlace() {
		GeoCoderLocator loc = new GeoCoderLocator(this, mCustomFormatter, mSearchView.getContext());
		loc.executeTask(new GeoCoderParams(mPhrase, null));

	}

	/**
	 * A non-empty phrase gets the search_geo_additional string appended, and then any "!!bayern"
	 * marker is removed. For example, if the resource is exactly "!!bayern", "Passau" becomes
	 * "Passau!!bayern" and then "Passau" again, while MakeGeoCoder picks BayernGeoCoder.
	 */
	private void StartGeocoding() {

		BaseGeoCoder gc = MakeGeoCoder();
		String suffix = mPhrase;

		if(TextUtils.isEmpty(suffix)) {
			suffix = mPhrase;
		} else {
			suffix += mSearchView.getContext().getString(R.string.search_geo_additional);
		}

		if (suffix != null) {
			suffix = suffix.replace("!!bayern", "");
		}

		gc.geocode(new GeoCoderParams(suffix, null));
	}

	/**
	 * Chooses the geocoder implementation from the same string resource. A custom formatter is
	 * used only by the non-Bayern locator paths.
	 */
	private BaseGeoCoder MakeGeoCoder() {

		String code = mSearchView.getContext().getString(R.string.search_geo_additional);
		if("!!bayern".equals(code)) {
			return new BayernGeoCoder(this, mCustomFormatter,mSearchView.getContext());
		} else if (mCustomFormatter != null) {
			return new GeoCoderLocator(this, mCustomFormatter, mSearchView.getContext());
		} else {
			return new GeoCoderLocator(this, mSearchView.getContext());
		}

	}

	@Override
	public void onWebServiceStart(ServiceCommand command) {

		if (command == ServiceCommand.AUTOCOMPLETE) {
			mCallback.onGetSuggestions();
		}

	}

	/**
	 * The SETPINFILTER branch notifies the callback whatever the result or exception. In
	 * geo_content mode, autocomplete and geocoding each replace the cursor, so the list from
	 * whichever finishes last is the one shown.
	 */
	@Override
	public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable ex) {

		if (command == ServiceCommand.AUTOCOMPLETE) {
			mCallback.onShowSuggestions();
			if (result != null) {
				setAdapter((ArrayList<SearchResult>) result);
			}
		} else if (command == ServiceCommand.SETPINFILTER) {
			mCallback.onSuggestionClicked(null, null);
		}

	}

	/**
	 * With focus, the hits become suggestions, led by a "my position" entry when a last known
	 * location exists. Without focus, only the first hit is reported, and an empty list does
	 * nothing.
	 */
	@Override
	public void onGeoCoded(List<GeoCoderResult> result, final WayPoint origin) {
		if (mSearchView.hasFocus()) {
			ArrayList<SearchResult> resultsFinish = new ArrayList<>();

			Location l = GPSGooglePlayService.get().getLastKnownLocation();
			if (l != null) {
				resultsFinish.add(new SearchResult(SearchType.geo.type(), l.getLatitude(), l.getLongitude(), mSearchView.getContext().getString(R.string.searchmanager_my_position), 0, R.drawable.ic_near_me_24dp));
			}

			for (GeoCoderResult res : result) {
				resultsFinish.add(new SearchResult(SearchType.geo.type(), res.getLatitude(), res.getLongitude(), res.getFormattedString(), 0, R.drawable.crosshairs_gps));
			}

			setAdapter(resultsFinish);
		} else if (result.size() != 0) {
			mCallback.onSuggestionClicked(new LatLng(result.get(0).getLatitude(), result.get(0).getLongitude()),
					result.get(0).getFormattedString());
		}
	}

	public void reset() {
	}

	public void closeSearchView() {
		if (mSearchItem != null) {
			MenuItemCompat.collapseActionView(mSearchItem);
		}
	}

	public boolean isExpanded() {
		return (mSearchItem != null && MenuItemCompat.isActionViewExpanded(mSearchItem));
	}

	/**
	 * Builds a fresh cursor on each call. Once the adapter exists, later calls only swap its
	 * cursor, so the column mapping is fixed at the first call.
	 */
	public void setAdapter(ArrayList<SearchResult> results) {
		MatrixCursor cu = new MatrixCursor(new String[] { "_id", "term", "count", "lat", "lng", "resId" });

		String[] defaultPlaces =  mSearchView.getResources().getStringArray(R.array.place_search_default_places);

		// Default places are appended to the caller's list with coordinates 0,0. Clicking one
		// therefore fails the coordinate check in onSuggestionClick and submits its text as a
		// query.
		if (mUseDefaultPlaces && defaultPlaces.length > 0) {
			if (results == null) {
				results = new ArrayList<>();
			}
			for (String defaultPlace : defaultPlaces) {
				results.add(new SearchResult(SearchType.geo.type(), 0, 0, defaultPlace, 0));
			}
		}

		if (results == null || results.size() == 0) {
			cu = new MatrixCursor(new String[] { "_id", "term", "count", "lat", "lng", "resId"  });
		} else {

			String[] values = new String[6];

			for (SearchResult r : results) {

				// The row id is the LatLng hash, so two results at the same point get the same
				// _id.
				values[0] = Integer.toString(r.getLocation().hashCode());
				values[1] = r.getTerm();
				values[2] = Integer.toString(r.getCount());
				values[3] = Double.toString(r.getLocation().getLatitude());
				values[4] = Double.toString(r.getLocation().getLongitude());
				values[5] = Integer.toString(r.getResId());

				cu.addRow(values);
			}
		}

		if (mSearchView.getSuggestionsAdapter() != null) {
			mSearchView.getSuggestionsAdapter().swapCursor(cu);
		} else {
			String[] from = new String[] { "resId", "term", "count" };
			int[] to = new int[] { R.id.imgAutoComplete, R.id.txtAutoCompleteTerm, R.id.txtAutoCompleteCount };

			mSearchView.setSuggestionsAdapter(new MySimpleCursorAdapter(mSearchView.getContext(), R.layout.autocomplete_1line, cu, from, to, 0));
		}

		mSearchView.getSuggestionsAdapter().notifyDataSetChanged();
	}

	/**
	 * Clears the suggestions first. It issues requests only for a non-empty phrase, so an empty
	 * query just leaves the list blank.
	 */
	private Runnable mDelayedSuggestionSearch = new Runnable() {

		@Override
		public void run() {

			setAdapter(new ArrayList<SearchResult>());

			if (!TextUtils.isEmpty(mPhrase)) {
				switch (mSearchType) {
				case content:
					AutoCompleteParams acmp = new AutoCompleteParams(mPhrase, 10);
					WebServiceExecutor<ArrayList<SearchResult>> acw = new WebServiceExecutor<ArrayList<SearchResult>>(
							acmp, SearchManager.this, mSearchView.getContext());
					acw.executeTask();
					break;
				case geo:
					StartGeocoding();
					break;
				case geo_content:
					StartGeocoding();
					// geo_content sends the same autocomplete request as content, in addition to
					// geocoding.
					acmp = new AutoCompleteParams(mPhrase, 10);
					 acw = new WebServiceExecutor<ArrayList<SearchResult>>(acmp, SearchManager.this, mSearchView.getContext());
					acw.executeTask();
					break;

				}
			}
		}
	};

	/**
	 * Each keystroke cancels the pending runnable and reposts it 1500 ms later. Typing "abc"
	 * quickly therefore produces one lookup for "abc" once typing pauses for 1.5 s.
	 */
	@Override
	public boolean onQueryTextChange(String q) {

		setAdapter(new ArrayList<SearchResult>());
		mSearchView.removeCallbacks(mDelayedSuggestionSearch);
		mPhrase = q;
		mSearchView.postDelayed(mDelayedSuggestionSearch, 1500);

		return true;
	}

	/**
	 * Clearing focus first also triggers onFocusChange(false), which may collapse the view, and it
	 * makes a later onGeoCoded take its no-focus branch. The pending suggestion lookup is
	 * cancelled so it cannot repopulate the list after submit.
	 */
	@Override
	public boolean onQueryTextSubmit(String q) {
        mSearchView.clearFocus();

		mSearchView.removeCallbacks(mDelayedSuggestionSearch);
		mPhrase = q;
		if (mSearchType == SearchType.content) {
			search();
		} else if (mSearchType == SearchType.geo) {
			searchPlace();
		} else if (mSearchType == SearchType.geo_content) {
			search();
		}

		return true;
	}

	/**
	 * Columns 3 and 4 hold lat and lng. A row counts as a location only when both are non-zero, so
	 * a point with latitude exactly 0 is resubmitted as text like the default places. Returning
	 * false leaves the click to the SearchView as well.
	 */
	@Override
	public boolean onSuggestionClick(int pos) {
		Cursor cur = mSearchView.getSuggestionsAdapter().getCursor();
		cur.moveToPosition(pos);

		if (cur.getDouble(3) != 0 && cur.getDouble(4) != 0) {
			double lat, lng;
			lat = cur.getDouble(3);
			lng = cur.getDouble(4);

			mSuggestionClicked = true;

			MenuItemCompat.collapseActionView(mSearchItem);
			mCallback.onSuggestionClicked(new LatLng(lat, lng), cur.getString(1));
		} else {
			mSearchView.setQuery(cur.getString(1) , true);
		}
		return false;
	}

	@Override
	public boolean onSuggestionSelect(int pos) {
		return false;
	}

	/**
	 * For content types, collapsing runs search() with an empty phrase, which resets the saved
	 * search and the pin filter. The flag is reset for any item, so a suggestion click suppresses
	 * the close callback only once.
	 */
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {

		if (item.getItemId() == R.id.action_search) {
			mPhrase = "";
			if (mSearchType == SearchType.content || mSearchType == SearchType.geo_content) {
				search();
			}

			if (! mSuggestionClicked) {
				if (mCallback != null) {
					mCallback.onSearchViewClosed();
				}
			}
		}

		mSuggestionClicked = false;
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {

		if (item.getItemId() == R.id.action_search) {
			if (mCallback != null) {
				mCallback.onSearchViewOpened();
			}
		}

		return true;
	}

	/**
	 * In geo mode, gaining focus shows the "my position" entry by feeding an empty geocode result.
	 * A blank query is set to two spaces, which triggers onQueryTextChange and its delayed lookup.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if(hasFocus && mSearchType == SearchType.geo){
			onGeoCoded(new ArrayList<GeoCoderResult>(), null);
			
			if(TextUtils.isEmpty(mSearchView.getQuery())) {
				mSearchView.setQuery("  ", false);
			}
		}
		
		// On losing focus, the callback can veto collapsing. If it does not, the view collapses
		// only when the query is empty or the type is geo, and the same rule applies when no
		// callback is set.
		if (! hasFocus) {
			boolean collapse = true;

			if(mCallback != null) {
				// collapse if callback has allowed and the query is empty or the search type is geo
				collapse = mCallback.onSearchViewFocusLost();

				if (collapse) {
					collapse = (TextUtils.isEmpty(mSearchView.getQuery()) || mSearchType == SearchType.geo);
				}
			} else {
				collapse = (TextUtils.isEmpty(mSearchView.getQuery()) || mSearchType == SearchType.geo);
			}

			if (collapse) {
				MenuItemCompat.collapseActionView(mSearchItem);
			}
		}
	}

}
