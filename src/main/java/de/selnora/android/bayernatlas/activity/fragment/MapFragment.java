/*
 * Map screen of the atlas app, built on MapBoxFragment, that ties the map view to a purchase flow,
 * a tracking slider, a geo search and an info bar. Purchased regions are drawn as an overlay that
 * MapUpdater rebuilds through the mPurchaseUpdate callbacks whenever the fragment resumes or the
 * map zooms. Several boolean flags (mShowPurchase, mStartTracking, mShowTrackingSlider,
 * mSearchViewFocusLost) hold a pending action until the sliding panel hides or collapses, the
 * layout finishes or the search view closes. Purchase and tracking run in fragments placed into
 * the activity's slider containers, and this class reacts to their callbacks to adjust zoom
 * limits, map style and the info bar.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.events.ScrollEvent;
import com.mapbox.mapboxsdkOld.events.ZoomEvent;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.util.Projection;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.ActionBarActivityBase;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.DetailSliderPagerFragment;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.activity.fragment.PurchaseFragment;
import de.selnora.android.activity.fragment.PurchaseStoreFragment;
import de.selnora.android.activity.fragment.SliderFragmentAbstract;
import de.selnora.android.activity.fragment.callbacks.PurchaseCallback;
import de.selnora.android.autocomplete.SearchType;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.MyMapsActivity;
import de.selnora.android.bayernatlas.overlay.PurchasedRegionsOverlay;
import de.selnora.android.bayernatlas.overlay.RecFix;
import de.selnora.android.bayernatlas.settings.BSettings;
import de.selnora.android.map.MapResources;
import de.selnora.android.map.PinData;
import de.selnora.android.map.updater.IMapUpdaterParams;
import de.selnora.android.map.updater.MapUpdater;
import de.selnora.android.map.updater.MapUpdaterParams;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.VoucherInfo;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.util.SliderArguments;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the purchase, purchase store and search callback, and also listens for the end of its
 * own info bar animation and for the map view's first global layout.
 */
@SuppressWarnings("ResourceType")
public class MapFragment extends MapBoxFragment implements PurchaseCallback,
		PurchaseStoreFragment.PurchaseStoreCallback, SearchFragment.SearchCallback, Animator.AnimatorListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Bundle key under which a still pending purchase request (mShowPurchase) survives recreation
	 * of the fragment.
	 */
	public static final String KEY_START_PURCHASE = "key_start_purchase";

	/**
	 * When false at the moment the search view closes, onSearchViewClosed navigates up and leaves
	 * the activity; it is set from the search fragment's answer in onPause and
	 * onSearchViewFocusLost.
	 */
	private boolean mSearchViewFocusLost;
	/**
	 * Pending purchase request: startPurchase sets it when it has to wait for the panel to hide or
	 * for a portrait layout, and onPanelHidden or onActivityCreated consume it.
	 */
	private boolean mShowPurchase;

	private PurchaseItemExtraData mExtraJumpToMap;
	private PurchasedRegionsOverlay mPurchaseOverlay;
	/**
	 * Holds the user's "show purchases on map" setting while the purchase fragment forces it on;
	 * onPurchaseFragmentClosed writes it back.
	 */
	private boolean mTempShowSelection;

	/**
	 * Set in onAttach and cleared in onDetach; helpers that need getActivity() or
	 * getFragmentManager() check it first.
	 */
	private boolean mIsAttached;

	/**
	 * Read by onCreateOptionsMenu to choose between the expanded search item and the my maps item.
	 */
	private boolean mShowSearch;

	private View mActionInfoHolder;
	private View mInfoHolder;
	private View mTxtUseOnlyOfflineTiles, mTxtNicePosition, mTxtScale;
	private View mBtnDownload, mBtnTracking, mBtnMapStyle, mBtnSearch;
	private boolean mShowTrackingSlider;
	/**
	 * Tells onAnimationEnd that the animation that just ended is the collapse slide, after which
	 * mInfoHolder must be hidden.
	 */
	private boolean mHandleSlider;

	public final static String UPDATE_PURCHASE_RECS = "purchaseRecs";

	public final static String UPDATE_TRACK = "updateTrack";
	public final static String FRAG_SHOW_PURCHASE_VIEW = "fragShowPurchaseView";
	public final static String KEY_JUMP_TO_BOX = "jumpToBox";
	public final static int REQUEST_PURCHASE = 20;
	/**
	 * Filled from the MyMapsActivity result and consumed in onResume, which runs after
	 * onActivityResult.
	 */
	private boolean mShowPurchaseView;
	/**
	 * Marks a tracking start that must finish once the tracking slider panel has collapsed into
	 * view.
	 */
	private boolean mStartTracking;

	/**
	 * The single geo search pin; setGeoSearchPin removes it before placing a new one.
	 */
	private Marker mCurrentGeoSearchMarker;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapResources.setSwapOfflineOnlineOrder(true);

		// If the activity is recreated, for example by the portrait request in startPurchase, the
		// flag saved in onSaveInstanceState comes back here and onActivityCreated starts the
		// purchase.
		if (savedInstanceState != null) {
			mShowPurchase = savedInstanceState.getBoolean(KEY_START_PURCHASE);
		}
	}

	@Override
	public void onAttach(Context ctx){
		super.onAttach(ctx);
		mIsAttached = true;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		mActionInfoHolder = view.findViewById(R.id.actionInfoHolder);
		mInfoHolder = view.findViewById(R.id.infoHolder);

		mBtnTracking = view.findViewById(R.id.btnTracking);
		mBtnSearch = view.findViewById(R.id.btnSearch);
		mBtnMapStyle = view.findViewById(R.id.btnMapStyle);

		mTxtUseOnlyOfflineTiles = view.findViewById(R.id.txtMapUseOnlyOfflineTiles);

		mTxtNicePosition = view.findViewById(R.id.txtNicePosition);
		mTxtScale = view.findViewById(R.id.txtScaleBar);

		// Defers the tracking start requested by the launching intent until the map view has been
		// laid out; onGlobalLayout unregisters itself so it acts once.
		mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mBtnTracking.setOnClickListener(mBtnClickListener);
		mBtnSearch.setOnClickListener(mBtnClickListener);
		mBtnMapStyle.setOnClickListener(mBtnClickListener);

		// Starts with no rectangles; mPurchaseUpdate fills it later. The gesture listener ignores
		// taps on it.
		mPurchaseOverlay = new PurchasedRegionsOverlay(getActivity(), new ArrayList<>(), mDummyGesture);
		updateNicePositionAndScale();

		((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// The flag is cleared before the call because startPurchase may set it again when it has
		// to wait.
		if (mShowPurchase) {
			mShowPurchase = false;
			startPurchase();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
		// In search mode the action view is expanded for geo search and my maps is dropped;
		// otherwise the search item is removed, so only one of the two is ever shown.
		if (mShowSearch && myActionMenuItem != null && mSearchManager != null) {
			mSearchManager.setSearchType(SearchType.geo);
			myActionMenuItem.expandActionView();
			menu.removeItem(R.id.action_my_maps);
		} else {
			menu.removeItem(R.id.action_search);
		}
	}

	@Override
	@SuppressLint ("NewApi")
	public void onGlobalLayout() {
		View view = getView();
		// removeOnGlobalLayoutListener is only available from API 16 on
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			if (view != null) {
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		} else {//noinspection deprecation
			if (view != null) {
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		}

		// The launching intent can ask for tracking to start at once; mStartTracking makes
		// onPanelCollapsed finish the start once the tracker slider is up.
		if (getActivity().getIntent().getBooleanExtra("tracking_service_start", false)){
			mStartTracking = true;
			startTracking();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		out.putBoolean(KEY_START_PURCHASE, mShowPurchase);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
			case R.id.action_my_maps:
				Intent myMapsIntent = new Intent(getActivity(), MyMapsActivity.class);
				// The answer arrives in onActivityResult under REQUEST_PURCHASE.
				startActivityForResult(myMapsIntent, REQUEST_PURCHASE);
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				ret = true;
				break;

			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Cleared after the call, so a purchase view asked for by MyMapsActivity is opened once
		// per result.
		if (mShowPurchaseView) {
			startPurchase();
			mShowPurchaseView = false;
		}

		if (mExtraJumpToMap != null) {
			// BoundingBox takes north, east, south and west in that order, matching the extra data
			// getters used here.
			BoundingBox bb = new BoundingBox(mExtraJumpToMap.getNorth(), mExtraJumpToMap.getEast(), mExtraJumpToMap.getSouth(), mExtraJumpToMap.getWest());
			mMapView.getController().setCenter(bb.getCenter());
			mMapView.zoomToBoundingBox(bb, true, false, true);
			mExtraJumpToMap = null;
		}

		mTxtUseOnlyOfflineTiles.setVisibility(MapInternalSettings.get(getContext()).useOnlyOfflineTiles() ? View.VISIBLE : View.GONE);

		// The Boolean parameter carries the current "show purchases on map" setting;
		// mPurchaseUpdate reads it to decide whether rectangles are built and the overlay added
		// back.
		final MapUpdaterParams updateParams = new MapUpdaterParams();
		updateParams.setParam(Boolean.class, BSettings.get(getActivity()).isShowPurchaseOnMap());
		MapUpdater.get().schedule(mPurchaseUpdate, UPDATE_PURCHASE_RECS, updateParams, true, getContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		// The search fragment's answer is kept so that a search view closed by pausing does not
		// navigate up in onSearchViewClosed.
		SearchFragment f = (SearchFragment) getFragmentManager().findFragmentById(R.id.fragmentSearchContainer);
		if (f != null) {
			mSearchViewFocusLost = f.onSearchViewClosed();
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		mIsAttached = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConnectivityChanged(boolean isConnected) {
		super.onConnectivityChanged(isConnected);
	}

	@Override
	public void onZoom(ZoomEvent zoomEvent) {
		// Rectangles are stored in pixels for one zoom level (see Projection.toMapPixels in
		// mPurchaseUpdate), so a zoom change needs a full rebuild, while onScroll only updates the
		// purchase fragment's rectangle and the position text.
		updatePurchaseRectangle();
		final MapUpdaterParams updateParam = new MapUpdaterParams();
		updateParam.setParam(Boolean.class, BSettings.get(getActivity()).isShowPurchaseOnMap());
		MapUpdater.get().schedule(mPurchaseUpdate, UPDATE_PURCHASE_RECS, updateParam, true, getContext());

		super.onZoom(zoomEvent);
	}

	@Override
	public void onScroll(ScrollEvent scrollEvent) {
		updatePurchaseRectangle();
		updateNicePositionAndScale();
		super.onScroll(scrollEvent);
	}

	@Override
	public void toggleFullScreen(boolean fullscreen) {

		// Each pass overwrites purchaseShown, so it ends up telling whether the last fragment in
		// the manager's list is a PurchaseFragment.
		boolean purchaseShown = false;
		List<Fragment> list = getFragmentManager().getFragments();
		for (Fragment f : list) {
			purchaseShown = f instanceof PurchaseFragment;
		}

		if (mIsAttached && !purchaseShown) {
			// In full screen the info bar slides down by its own height, and the progress bar and
			// offline hint move up by the action bar height into the space the hidden action bar
			// leaves; leaving full screen returns all three to zero.
			ViewPropertyAnimator.animate(mActionInfoHolder).translationY(fullscreen ? mActionInfoHolder.getHeight() : 0);

			int abSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();

			ViewPropertyAnimator.animate(mProgressBar).translationY(fullscreen ? -abSize : 0);
			ViewPropertyAnimator.animate(mTxtUseOnlyOfflineTiles).translationY(fullscreen ? -abSize : 0);

			ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
			if (ab != null) {
				if (fullscreen) {
					ab.hide();
				} else {
					ab.show();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the MyMapsActivity result is handled here; the opening of the purchase view and the
		// map jump wait until onResume.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PURCHASE) {
			mShowPurchaseView = data.getBooleanExtra(FRAG_SHOW_PURCHASE_VIEW, false);
			mExtraJumpToMap = data.getParcelableExtra(KEY_JUMP_TO_BOX);
			// The info bar stays hidden while the purchase view is up; onPurchaseFragmentClosed
			// makes it visible again.
			if (mActionInfoHolder != null && mShowPurchaseView) {
				mActionInfoHolder.setVisibility(View.GONE);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Passes the current projection and scale to an open purchase fragment so its selection
	 * rectangle follows zoom, scroll and selection changes.
	 */
	private void updatePurchaseRectangle() {
		if (mIsAttached) {
			Fragment f = getFragmentManager().findFragmentById(R.id.fragmentPurchaseSliderContainer);
			if (f != null) {
				((PurchaseFragment) f).updateRect(null, mMapView.getProjection(), mMapView.getScale());
			}
		}
	}

	@Override
	public void onSuggestionClicked(ILatLng point, String title) {
		// A null point is ignored; otherwise the map zooms to the level from the map_geo_search
		// resource, centres and sets the pin.
		if (point != null) {
			mMapView.getController().setZoom(getResources().getInteger(R.integer.map_geo_search));
			mMapView.getController().setCenter(point);
			setGeoSearchPin(new LatLng(point.getLatitude(), point.getLongitude()), title);
		}
	}

	/**
	 * Rebuilds the purchased regions overlay for MapUpdater. preExecute takes the overlay off the
	 * map and raises the shared mUpdates counter behind the progress view; postExecute or
	 * cancelled lowers it again, and postExecute puts the overlay back only when the setting is
	 * on.
	 */
	private IMapUpdaterParams mPurchaseUpdate = new IMapUpdaterParams() {

		@Override
		public void preExecute(Context ctx) {
			++mUpdates;
			handleProgressView();
			if (mPurchaseOverlay != null) {
				mMapView.removeOverlay(mPurchaseOverlay);
			}
		}

		@Override
		public MapUpdaterParams execute(MapUpdaterParams params,
										MapUpdater.MapUpdaterExecutor executor, Context ctx) {

			if (mPurchaseOverlay != null && !executor.isCancelled()) {
				mPurchaseOverlay.removeAllItems();

				// With the setting off the overlay is left empty and postExecute does not add it
				// back.
				if (params.getParam(Boolean.class)) {
					ArrayList<PurchaseItem> items = SettingUtil.get().getValidPurchases(ctx);

					for (PurchaseItem item : items) {
						// Cancellation is checked before each item, so a cancelled run returns
						// with only the rectangles built so far.
						if (!executor.isCancelled()) {
							if (item.hasExtras()) {
								//North, east, south, west box
								BoundingBox box = new BoundingBox(item.getExtraDataNorth(), item.getExtraDataEast(), item.getExtraDataSouth(), item.getExtraDataWest());
								// The box is turned into pixel coordinates for the zoom level of
								// this moment, which is why onZoom schedules a rebuild.
								RectF rect = Projection.toMapPixels(box, mMapView.getZoomLevel(), null);
								RecFix rFix = new RecFix(rect.left, rect.top, rect.right, rect.bottom, box.getCenter(),ctx.getResources().getColor(R.color.purchase_overlay_regions));
								mPurchaseOverlay.addRectangle(rFix);
							}
						} else {
							return params;
						}
					}
				}
			}
			return params;
		}

		@Override
		public void postExecute(MapUpdaterParams result, Context ctx) {
			--mUpdates;
			handleProgressView();

			if (result.getParam(Boolean.class)) {
				// Index 0 puts the overlay at the front of the overlay manager's list.
				mMapView.getOverlayManager().add(0, mPurchaseOverlay);
			}
			mMapView.invalidate();
		}

		@Override
		public void cancelled(Context ctx) {
			--mUpdates;
			handleProgressView();
		}
	};


	/**
	 * Both handlers return false, so taps and long presses on the purchase overlay are not
	 * consumed.
	 */
	private ItemizedIconOverlay.OnItemGestureListener<Marker> mDummyGesture = new ItemizedIconOverlay.OnItemGestureListener<Marker>() {

		@Override
		public boolean onItemSingleTapUp(int i, Marker marker) {
			return false;
		}

		@Override
		public boolean onItemLongPress(int i, Marker marker) {
			return false;
		}
	};

	@Override
	public void onVoucherHasFixedBounds(VoucherInfo voucherInfo, int heightRectangleView, int widthRectangleView) {
	}

	@SuppressWarnings("UnusedParameters")
	@Override
	public void onTrackingStart(boolean zoomToCurPos, boolean showInfoFirstPoint) {
		super.onTrackingStart(zoomToCurPos, showInfoFirstPoint);
	}

	@Override
	public void onTrackingEnd() {
		super.onTrackingEnd();

	}

	@Override
	public void onSearchViewOpened() {
		// A newly opened search view starts from "focus not lost", so its later close navigates up
		// unless something sets the flag again.
		mSearchViewFocusLost = false;
	}

	@Override
	public void onSearchViewClosed() {
		mShowSearch = false;
		getActivity().invalidateOptionsMenu();
		// A close without a recorded focus loss ends the screen by navigating to its parent
		// activity.
		if (!mSearchViewFocusLost) {
			NavUtils.navigateUpFromSameTask(getActivity());
		}
	}

	@Override
	public boolean onSearchViewFocusLost() {
		SearchFragment f = (SearchFragment) getFragmentManager().findFragmentById(R.id.fragmentSearchContainer);
		if (f != null) {
			mSearchViewFocusLost = f.onSearchViewClosed();
		}
		return mSearchViewFocusLost;
	}

	@Override
	public void onSearchClicked(LatLng latlng) {


		// Zooms to the active style's maximum zoom before centring on the chosen point.
		mMapView.getController().setZoom(
				(float) MapStyles.get(getActivity()).getActivateStyle().getMaxZoom());
		mMapView.getController().setCenter(latlng);
		setGeoSearchPin(latlng, null);

	}

	@Override
	public void onSearchFragmentRemoved() {
		// The fragment is already gone, so the close that follows must not navigate up.
		mSearchViewFocusLost = true;
		if (mSearchManager != null) {
			mSearchManager.closeSearchView();
		}
	}

	@Override
	public void onPanelExpanded(float slidePercent, PinData data) {
		super.onPanelExpanded(slidePercent, data);
		updateNicePositionAndScale();
	}

	@Override
	public void onPanelCollapsed(float slidePercent, PinData data) {
		super.onPanelCollapsed(slidePercent, data);
		// Collapsing slides the info bar down by the info holder's height; the listener makes
		// onAnimationEnd hide the info holder, and onPanelHidden reverses both steps.
		if (mInfoHolder.getVisibility() == View.VISIBLE) {
			mHandleSlider = true;
			mActionInfoHolder.animate().y(mActionInfoHolder.getY() + mInfoHolder.getMeasuredHeight()).setDuration(250).setListener(this);
		}
		// Second half of a deferred tracking start: startTracking first opened the tracker slider
		// with the panel hidden, and now that the panel is visible the same call starts tracking
		// in the TrackerFragment.
		if (mStartTracking){
			startTracking();
			mStartTracking = false;
		}
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		super.onPanelSlide(panel, slideOffset);
	}


	@Override
	public void onPanelHidden() {
		super.onPanelHidden();

		// Second half of a deferred purchase: startPurchase closed the slider with
		// handleSlider(false) and the purchase begins now that the panel is hidden.
		if (mShowPurchase) {
			startPurchase();
			mShowPurchase = false;
		}

		// Shows the info holder again and moves the info bar up by the same height that
		// onPanelCollapsed moved it down.
		mInfoHolder.setVisibility(View.VISIBLE);
		mActionInfoHolder.animate().y(mActionInfoHolder.getY() - mInfoHolder.getMeasuredHeight()).setDuration(250);

		mShowTrackingSlider = false;

		updateNicePositionAndScale();
		((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only the collapse animation registers this listener with mHandleSlider set; the flag is
		// cleared in every case.
		if (mHandleSlider) {
			mInfoHolder.setVisibility(View.INVISIBLE);
		}
		mHandleSlider = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onSliderFragmentChangedTo(String newTag) {
		super.onSliderFragmentChangedTo(newTag);
		// Any slider other than the tracker means the tracking button must open the tracker again
		// on its next click.
		if (!newTag.equals("TAG_TRACKING_FRAGMENT")) {
			mShowTrackingSlider = false;
		}
	}

	@Override
	public void onPurchaseFragmentOpened() {

		// While buying, the map switches to the style with key "Topo" and its overlays turned off.
		MapStyle style = MapStyles.get(getActivity()).getStyleByKey("Topo");
		style.setOverlaysActive(false);
		MapResources.getInstance(getActivity()).setMapStyle(style, mMapView, getContext());

		onPurchaseSelectionChange();
		// The user's setting is saved first and then forced on, so purchased regions stay visible
		// while a new region is chosen.
		mTempShowSelection = BSettings.get(getActivity()).isShowPurchaseOnMap();
		BSettings.get(getActivity()).setShowPurchaseOnMap(true);

		// The progress bar is moved up only if it is not already moved up, for example by full
		// screen mode.
		if (mProgressBar != null && !(mProgressBar.getTranslationY() < 0)) {
			int abSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();
			ViewPropertyAnimator.animate(mProgressBar).translationY(-abSize);
		}
	}

	@Override
	public void onPurchaseSelectionChange() {

		// Limits zoom to the selected purchase's maximum; for a limit of 14 at zoom 16 the map is
		// set back to 14, while at zoom 12 it stays.
		Fragment f = getFragmentManager().findFragmentById(R.id.fragmentPurchaseSliderContainer);
		if (f != null) {
			mMapView.setMaxZoomLevel(((PurchaseFragment) f).getMaxZoom());
		}
		if (mMapView.getZoomLevel() > mMapView.getMaxZoomLevel()) {
			mMapView.setZoom(mMapView.getMaxZoomLevel());
		}

		updatePurchaseRectangle();
	}

	@Override
	public void onPurchaseFragmentClosed(boolean purchased) {
		// After a completed purchase the orientation lock is instead released in onPurchaseEnd.
		if (!purchased) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}

		// Gives back the zoom range of the tile provider that onPurchaseSelectionChange had
		// narrowed.
		mMapView.setMaxZoomLevel(mMapView.getTileProvider().getMaximumZoomLevel());

		if (mActionInfoHolder != null) {
			mActionInfoHolder.setVisibility(View.VISIBLE);
		}

		BSettings.get(getActivity()).setShowPurchaseOnMap(mTempShowSelection);
		if (mProgressBar != null && mProgressBar.getTranslationY() != 0) {
			ViewPropertyAnimator.animate(mProgressBar).translationY(0);
		}
	}

	@Override
	public void onPurchaseEnd(boolean purchased) {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}

	/**
	 * Opens the TrackerFragment slider for true and passes a null fragment for false; the two
	 * sizes are converted from 250 and 80 dp, giving 500 and 160 pixels at a density of 2.
	 */
	private void handleSlider(boolean showTracking) {
		float scale = getResources().getDisplayMetrics().density;

		SliderFragmentAbstract frag = null;
		if (showTracking) {
			frag = new TrackerFragment().setCallback(this);
		}

		SliderArguments args = new SliderArguments(1, !showTracking, true, 0, 0, null, (int) (250 * scale), (int) (80 * scale));
		((MapActivity) getActivity()).updateSliderFragment(frag, args);
	}

	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnTracking) {
				// Each click toggles the tracker slider between shown and not shown.
				mShowTrackingSlider = !mShowTrackingSlider;
				handleSlider(mShowTrackingSlider);
			} else if (v.getId() == R.id.btnSearch) {
				// The flag and invalidateOptionsMenu make onCreateOptionsMenu expand the geo
				// search item for the new search fragment.
				mShowSearch = true;
				SearchFragment search = new SearchFragment();
				search.setCallback(MapFragment.this);
				getFragmentManager().beginTransaction().replace(R.id.fragmentSearchContainer, search).commit();
				getActivity().invalidateOptionsMenu();
			} else if (v.getId() == R.id.btnMapStyle) {
				showStyleFragment();
			}
		}
	};

	/**
	 * With the panel hidden the centre position and scale go into this fragment's text views;
	 * otherwise they are passed to a TrackerFragment in the sliding container, which shows them
	 * itself.
	 */
	private void updateNicePositionAndScale() {
		if (mIsAttached) {
			Location loc = new Location("");
			loc.setLatitude(mMapView.getCenter().getLatitude());
			loc.setLongitude(mMapView.getCenter().getLongitude());

			SlidingUpPanelLayout slider = ((MapActivity) getActivity()).getSlider();
			if (slider.isPanelHidden()) {
				if (mTxtNicePosition != null || mTxtScale != null) {
					((TextView) mTxtNicePosition).setText(Utils.nicePositionStringForCoordinate(loc));
					((TextView) mTxtScale).setText(
							Utils.getScale(mMapView, mTxtScale.getMeasuredWidth()));
				}
			} else {
				Fragment f = getFragmentManager().findFragmentById(R.id.slidingContainer);
				if (f instanceof TrackerFragment) {
					((TrackerFragment) f).updateNicePositionAndScale(loc, mMapView);
				}
			}
		}
	}


	/**
	 * Starts the purchase UI in one of three ways: an open panel is closed first and onPanelHidden
	 * resumes; in landscape only portrait is requested and the flag is kept for after the change;
	 * in portrait the orientation is locked and BPurchaseFragment is added to the purchase slider
	 * container.
	 */
	private void startPurchase() {
		SlidingUpPanelLayout slider = ((MapActivity) getActivity()).getSlider();

		if (!slider.isPanelHidden()) {
			mShowPurchase = true;
			handleSlider(false);
		} else {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mShowPurchase = true;
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				BPurchaseFragment frag = new BPurchaseFragment();
				frag.setCallback(this);
				frag.setStoreCallback(this);

				getFragmentManager().beginTransaction()
						.add(R.id.fragmentPurchaseSliderContainer, frag, "TAG_PURCHASE_FRAGMENT")
						.commit();
			}
		}
	}

	/**
	 * With the panel hidden the tracker slider is opened and mStartTracking lets onPanelCollapsed
	 * call this again; with the panel visible tracking starts in the fragment already present in
	 * the sliding container.
	 */
	private void startTracking() {

		SlidingUpPanelLayout slider = ((MapActivity) getActivity()).getSlider();

		if (slider.isPanelHidden()) {
			mStartTracking = true;
			handleSlider(true);
		} else {
			mShowTrackingSlider = true;
			TrackerFragment frag = (TrackerFragment) getFragmentManager().findFragmentById(R.id.slidingContainer);

			if (frag != null) {
				frag.startTracking();
			}
		}
	}

	private void setGeoSearchPin(LatLng point, String title) {
		String description = "";

		// Without a title the coordinates become the title, so a point at 48.1, 11.5 gets the
		// title "48.1;11.5" and an empty description; with a title the coordinates go into the
		// description.
		if (TextUtils.isEmpty(title)) {
			title = point.getLatitude() + ";" + point.getLongitude();
		} else {
			description = point.getLatitude() + ";" + point.getLongitude();
		}

		if (mCurrentGeoSearchMarker != null) {
			mMapView.removeMarker(mCurrentGeoSearchMarker);
		}
		mCurrentGeoSearchMarker = new Marker(title, description, new LatLng(point.getLatitude(),
				point.getLongitude()));
		// The pin is anchored at its bottom centre so its tip marks the point, and it is selected
		// at once.
		mCurrentGeoSearchMarker.setMarker(getResources().getDrawable(R.drawable.ec_pin_search));
		mCurrentGeoSearchMarker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);
		mMapView.addMarker(mCurrentGeoSearchMarker);
		mMapView.selectMarker(mCurrentGeoSearchMarker);
	}

	@Override
	public void handleOnPinClick(PinData data) {
		if (mIsAttached && data != null) {
			float scale = getResources().getDisplayMetrics().density;
			// Tour pins get the third SliderArguments flag set; the other values open the detail
			// slider at 0.5 with the same density-scaled sizes as handleSlider.
			boolean tourState = data.getMainCategory().equals(MainCategories.Tour);
			((MapActivity) getActivity()).handleOnPinClick(new SliderArguments(0.5f, false, tourState, 0, 1, data, (int) (250 * scale), (int) (80 * scale)));
		}
	}
}
