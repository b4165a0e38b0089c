/*
 * Searches places by typed text, lists the geocoded matches and pins one on an embedded map;
 * choosing a match adds it to the route as a waypoint and tells the host activity. Submitting in
 * the action-bar search view shows a non-cancelable progress dialog and starts a GeoCoderLocator.
 * Its answer arrives in onGeoCoded, which refills the list and pins the first match. The list
 * adapter and map overlay are only created in onActivityCreated, so the click and geocoder
 * callbacks rely on it having run.
 */
package de.selnora.android.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.activity.fragment.callbacks.PlacesearchCallback;
import de.selnora.android.adapters.PlaceListAdapter;
import de.selnora.android.geocoder.GeoCoderListener;
import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderParams;
import de.selnora.android.geocoder.GeoCoderResult;
import de.selnora.android.map.MapResources;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.offlinemaps.TileCacheOpenHelper;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PlacesearchFragment extends Fragment
        implements View.OnClickListener,
                SearchView.OnQueryTextListener,
                GeoCoderListener,
                AdapterView.OnItemClickListener,
                TileCacheOpenHelper.TileCacheOpenHelperCallback {

    private SearchView mSearchView;
    private ListView mListView;
    private TextView mTextNoResult;
    private MapView mMapView;
    private ItemizedIconOverlay mOverlay;
    private PlacesearchCallback mCallback;
    private ProgressDialog mProgress;
    /**
     * Set in onAttach and cleared in onDetach; only onGeoCoded reads it, so a geocoder answer that
     * arrives after detach leaves the views alone.
     */
    boolean mIsAttached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mIsAttached = true;
        try {
            // The host activity must implement PlacesearchCallback; otherwise attaching fails with
            // a ClassCastException that names the activity.
            mCallback = (PlacesearchCallback)getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement PlacesearchCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_placesearch, container, false);
        mListView = (ListView) v.findViewById(R.id.listViewPlaces);
        mTextNoResult = (TextView) v.findViewById(R.id.txtPlaceSearchNoResult);
        mMapView = (MapView) v.findViewById(R.id.mapBox);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list starts empty; updateListView later swaps its contents through this adapter,
        // which is why it casts the adapter back to PlaceListAdapter.
        mListView.setAdapter(new PlaceListAdapter(getActivity(), new ArrayList<GeoCoderResult>(), this));
        mListView.setOnItemClickListener(this);

        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
        mMapView.setCenter(new LatLng(
                Utils.getFloatFromResource(R.raw.default_center_lat, getResources()),
                Utils.getFloatFromResource(R.raw.default_center_lng, getResources())));
        // The map opens at its minimum zoom around the default center from the raw resources;
        // showOnMap later zooms in to level 10.
        mMapView.setZoom(mMapView.getMinZoomLevel());

        // One overlay lives for the whole view; showOnMap clears it before adding, so at most one
        // result marker is shown at a time.
        mOverlay = new ItemizedIconOverlay(getActivity(), new ArrayList<Marker>(), null);
        mMapView.getOverlayManager().add(mOverlay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reapplies the currently active map style to the map view; onOfflineTileLoaded makes the
        // same call.
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mIsAttached = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only inflate the search menu if no items are shown yet
        if(!menu.hasVisibleItems()){
            inflater.inflate(R.menu.activity_placesearch, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            mSearchView = (SearchView) MenuItemCompat.getActionView(item);
            mSearchView.setOnQueryTextListener(this);
            // Expands the search action at once, so the query field is open without an extra tap.
            item.expandActionView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnImgMarker) {
            // getPositionForView maps the tapped marker button back to its row, so the adapter
            // item of that row is pinned.
            GeoCoderResult res = (GeoCoderResult)mListView.getAdapter().getItem(mListView.getPositionForView(v));
            showOnMap(res);
        }
    }

    /**
     * The marker has an empty title and the formatted address as description. Old markers are
     * removed before the new one is added, then the map zooms to 10 and animates to the point.
     */
    private void showOnMap(GeoCoderResult res){
        LatLng geoPoint = new LatLng(res.getLatitude() , res.getLongitude());
        Marker marker = new Marker(mMapView, "", res.getFormattedString(), geoPoint);
        marker.setMarker(AppCompatResources.getDrawable(getContext(), R.drawable.ic_place_accent_24dp));
        marker.addTo(mMapView);
        mOverlay.removeAllItems();
        mOverlay.addItem(marker);
        mMapView.setZoom(10);
        mMapView.getController().animateTo(geoPoint);
    }

    private void updateListView(List<GeoCoderResult> result){
        PlaceListAdapter adapter = (PlaceListAdapter)mListView.getAdapter();
        adapter.ClearAndSetList(result);
        if(adapter.getCount() > 0){
            mTextNoResult.setVisibility(View.GONE);
            // The first match is pinned right away. With an empty result only the no-result text
            // shows, and the previous marker stays on the map.
            showOnMap(result.get(0));
        }
        else{
            mTextNoResult.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog(String msg){
        // The dialog is built once and reused, so its message is set only on first creation; later
        // calls with different text still show the first message.
        if(mProgress==null) {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage(msg);
            mProgress.setCancelable(false);
        }
        mProgress.show();
    }

    private void dissmissProgressDialog(){
        if(mProgress!=null)
            mProgress.dismiss();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing triggers nothing; a search only starts on submit.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mSearchView.clearFocus();
        showProgressDialog(getResources().getString(R.string.loading));
        // A new locator is made for each submitted query, with the query text and a null second
        // parameter.
        new GeoCoderLocator(this, getActivity()).executeTask(new GeoCoderParams(query, null));
        return true;
    }

    @Override
    public void onGeoCoded(List<GeoCoderResult> addresses, WayPoint wayPoint) {
        // Answers that arrive while detached are ignored, because the list, dialog and map belong
        // to the old view.
        if(mIsAttached) {
            dissmissProgressDialog();
            updateListView(addresses);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GeoCoderResult res = (GeoCoderResult)mListView.getAdapter().getItem(position);
        // The chosen match becomes a waypoint labelled with the localized place string; the last
        // two arguments are passed as fixed values.
        WayPoint wayPoint = new WayPoint(res.getLatitude(), res.getLongitude(), res.getFormattedString(), getResources().getString(R.string.place), true, 0);
        // The waypoint is added to the route before the host is told, so onPlaceSelected already
        // sees the updated route.
        RoutingRoute.get(getActivity()).addWayPoints(wayPoint);
        mCallback.onPlaceSelected();
    }

    @Override
    public void onOfflineTileLoaded() {
        // When an offline tile has loaded, the active style is set on the map view again.
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
    }
}
