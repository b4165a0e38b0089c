/*
 * Hosts a ViewPager of detail pages, one per pin, and relays page changes and content updates to
 * the host activity. Pin data sits in a sparse array keyed by page index: it is seeded from the
 * arguments, filled later by onPinDataLoaded and onTourDownloaded, and saved with the instance
 * state. Each page is a DetailSliderFragment that calls back into this fragment, and the adapter
 * keeps weak references to live pages so this fragment can reach them. Updates to the sliding
 * content are debounced: mRunUpdate is posted 250 ms after a page is selected or its data arrives,
 * and a drag cancels it.
 */
package de.selnora.android.activity.fragment;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingScrollView;

import de.selnora.android.AppClassLoader;
import de.selnora.android.activity.fragment.callbacks.DetailsSliderFragmentCallback;
import de.selnora.android.activity.fragment.callbacks.DetailsSliderPagerFragmentCallback;
import de.selnora.android.map.PinData;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DetailSliderPagerFragment extends SliderFragmentAbstract implements
		ViewPager.OnPageChangeListener, DetailsSliderFragmentCallback {

	public static String KEY_PINDATA = "PINDATA";
	public static String KEY_PIN_DATAS = "key_pin_datas";
	public static String KEY_POSITION = "POSITION";
  public static String KEY_COUNT_ALL = "COUNT_ALL";

	public static String KEY_INSTANCE_PINDATAS = "KEY_INSTANCE_PINDATAS";
	public static String KEY_INSTANCE_POSITION = "KEY_INSTANCE_POSITION";
	public static String KEY_INSTANCE_COUNT_ALL = "KEY_INSTANCE_COUNT_ALL";

	public static String TAG_DETAILSPAGER_FRAG = "DETAILSPAGER_FRAG";

	/**
	 * Kept so that a page selected later shows the same help-top state as the panel.
	 */
	boolean mPanelExpandedOrAnchored;
	boolean mInDraggingMode;
	boolean mPagerTouched;
  /**
   * Set by mRunUpdate and cleared on each page selection; it stops a settling scroll from posting
   * a second update for a page that was already updated.
   */
  boolean mUpdatedSinceLastChange;

	/**
	 * Keyed by page index; pages whose data has not arrived have no entry, so lookups may return
	 * null.
	 */
	SparseArray<PinData> mPinDatas;
	int mPosition;
	int mCountAll;

	boolean mFirstStart;

	DetailsSliderPagerFragmentCallback mCallback;
	Handler mHandler;

	private class Pager extends FragmentStatePagerAdapter {

		/**
		 * Holds only the pages the adapter currently has; destroyItem removes entries, and the
		 * weak references do not keep a freed page alive.
		 */
		private SparseArray<WeakReference<Fragment>> registeredFragment = new SparseArray<WeakReference<Fragment>>();

		public Pager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

			DetailSliderFragment frag = new AppClassLoader<DetailSliderFragment>(getActivity(), DetailSliderFragment.class).createInstance();
			frag.setCallback(DetailSliderPagerFragment.this);

			Bundle args = new Bundle();
			if (mPinDatas.get(index) != null)
				args.putParcelable(DetailSliderPagerFragment.KEY_PINDATA, mPinDatas.get(index));
			args.putInt(DetailSliderPagerFragment.KEY_POSITION, index);
			// True only for the page the pager opens on, as held in mPosition.
			args.putBoolean("KEY_FORCE_UPDATE", (mPosition == index));
			args.putInt("key_count", mCountAll);
			// This fragment's own arguments must be set, since they are read here without a check.
			args.putParcelable("key_param", getArguments()
					.getParcelable("key_param"));
			frag.setArguments(args);

			return frag;
		}

		@Override
		public int getCount() {
			return mCountAll;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			registeredFragment.put(position, new WeakReference<Fragment>(fragment));
			return fragment;
		}

		@Override
		public Parcelable saveState() {
			return super.saveState();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			WeakReference<Fragment> wFrag = registeredFragment.get(position);
			// Clearing the callback keeps a removed page from reporting to this pager.
			Fragment frag = wFrag.get();
			if (frag != null) {
				((DetailSliderFragment) frag).setCallback(null);
			}

			registeredFragment.remove(position);
			super.destroyItem(container, position, object);
		}

		public Fragment getRegisteredFragment(int position) {
			WeakReference<Fragment> wFrag = registeredFragment.get(position);
			return (wFrag != null ? wFrag.get() : null);
		}

		public SparseArray<WeakReference<Fragment>> getRegisteredFragments() {
			return registeredFragment;
		}

	}

	ViewPager mPager;

	public void onAttach(android.content.Context ctx) {
		super.onAttach(ctx);
		try {
			// The host activity must implement the callback interface, or attaching fails with a
			// ClassCastException.
			mCallback = (DetailsSliderPagerFragmentCallback) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().getLocalClassName() + " must implement onPageChanged");
		}
	}

	;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new Handler();
		mFirstStart = true;

		Bundle args = getArguments();
		if (args != null) {
			PinData data = args.getParcelable(KEY_PINDATA);
			mPosition = args.getInt(KEY_POSITION, 0);
			mCountAll = args.getInt(KEY_COUNT_ALL, 0);

			ArrayList<PinData> datas = args.getParcelableArrayList(KEY_PIN_DATAS);
			// Sized to the total page count, though only indices that have data get entries.
			mPinDatas = new SparseArray<PinData>(mCountAll);
			if (datas != null) {
				for (int i = 0; i < datas.size(); i++)
					mPinDatas.put(i, datas.get(i));
			}
			// Written after the list, so the pin passed on its own replaces any list entry at the
			// same position.
			mPinDatas.put(mPosition, data);
		}

		// Saved state replaces everything read from the arguments, including the current page.
		if (savedInstanceState != null) {
			mPinDatas = savedInstanceState.getSparseParcelableArray(KEY_INSTANCE_PINDATAS);
			mCountAll = savedInstanceState.getInt(KEY_INSTANCE_COUNT_ALL, mCountAll);
			mPosition = savedInstanceState.getInt(KEY_INSTANCE_POSITION, mPosition);
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detailpager_slider, root, false);

		mPager = (ViewPager) view.findViewById(R.id.detailsSliderPager);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The child fragment manager makes the pages belong to this fragment, so they go away with
		// it.
		mPager.setAdapter(new Pager(getChildFragmentManager()));
		mPager.setCurrentItem(mPosition);
		mPager.setOnTouchListener(mTouchListener);

	}

	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			mPagerTouched = true;
			// Returning false leaves the swipe to the pager; the flag only marks that the next
			// page change came from touch, and onPageSelected resets it.
			return false;
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		Utils.printDebugMessage(getClass().getSimpleName(), "onResume");
		mPager.addOnPageChangeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mPager.removeOnPageChangeListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSparseParcelableArray(KEY_INSTANCE_PINDATAS, mPinDatas);
		outState.putInt(KEY_INSTANCE_POSITION, mPager.getCurrentItem());
		outState.putInt(KEY_INSTANCE_COUNT_ALL, mCountAll);
	}

	@Override
	public String getFragmentTag() {
		return TAG_DETAILSPAGER_FRAG;
	}

	static final int TIME_TO_WAIT_FOR_UPDATE = 250;

	public void onPageScrollStateChanged(int state) {

		Utils.printDebugMessage("Test", "onPageScrollStateChanged");

		// Forwarded to every live page first, whichever branch runs below.
		setStateToChilds(state);
		mInDraggingMode = (state == ViewPager.SCROLL_STATE_DRAGGING);

		// An update is posted on settling only if none has run since the last page selection;
		// dragging cancels any pending update, so it runs only after the user lets go.
		if (state == ViewPager.SCROLL_STATE_SETTLING && !mUpdatedSinceLastChange) {
			Utils.printDebugMessage("Test", "onPageScrollStateChanged, postUpdate");
			mHandler.removeCallbacks(mRunUpdate);
			mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			Utils.printDebugMessage("Test", "onPageScrollStateChanged, cancelUpdate");
			mHandler.removeCallbacks(mRunUpdate);
		}

	};

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	};

	public void onPageSelected(int pos) {

		Utils.printDebugMessage("Test", "onPageSelected - " + pos);

    mUpdatedSinceLastChange = false;

		Pager adapter = (Pager) mPager.getAdapter();
		// Null when the page is not instantiated yet; in that case neither a page change nor an
		// update is posted here.
		DetailSliderFragment frag = (DetailSliderFragment) adapter.getRegisteredFragment(pos);
		if (mCallback != null && frag != null) {
			frag.updateHelpTop(mPanelExpandedOrAnchored);
			mCallback.onPageChanged(frag.getScrollView(), pos, mPagerTouched);
			mPagerTouched = false;

			mHandler.removeCallbacks(mRunUpdate);
			mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);

		}
	};

	private void setStateToChilds(int state) {

		Pager adapter = (Pager) mPager.getAdapter();
		SparseArray<WeakReference<Fragment>> fragments = adapter.getRegisteredFragments();
		DetailSliderFragment frag;

		for (int i = 0; i < fragments.size(); i++) {
			int key = fragments.keyAt(i);
			frag = (DetailSliderFragment) (fragments.get(key) != null ? fragments.get(key).get() : null);
			if (frag != null) {
				frag.onPagerStateChanged(state);
			}
		}
	}

	public PinData getCurrentPinData() {
		return mPinDatas.get(mPager.getCurrentItem());
	}

	public void slideToNext() {
		if (mPager != null && !mInDraggingMode) {
			// Wraps to the first page: with 5 pages, page 4 goes to 0. The jump is not animated
			// and is skipped while the user drags.
			int i = (mPager.getCurrentItem() + 1 < mCountAll ? mPager.getCurrentItem() + 1 : 0);
			mPager.setCurrentItem(i, false);
		}
	}

	public void onInstantiated(int pos) {

		// Reports the first page created, or the initial page, so the host gets a scroll view
		// before any page is selected.
		if (pos == mPosition || mFirstStart) {
			mFirstStart = false;
			mCallback.onPageChanged(getScrollView(pos), pos, mPagerTouched);
		}

	}

	public void onTourDownloaded(PinData data, int pos) {
		mPinDatas.put(pos, data);

		if (mCallback != null) {
			// Only data for the page on screen triggers an update; data for other pages is just
			// stored.
			if (pos == mPager.getCurrentItem()) {
				mHandler.removeCallbacks(mRunUpdate);
				mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
			}
		}

	}

	public void onPinDataLoaded(PinData data, int pos, boolean updateImmediately) {
		mPinDatas.put(pos, data);

		if (mCallback != null) {
			if (pos == mPager.getCurrentItem()) {
				mHandler.removeCallbacks(mRunUpdate);
				// Runs at once, without the 250 ms wait.
				if (updateImmediately)
					mRunUpdate.run();
				else
					mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
			}
		}
	}

	private Runnable mRunUpdate = new Runnable() {
		@Override
		public void run() {
      mUpdatedSinceLastChange = true;
			if (mCallback != null) {
        // Reads the current item when it runs, so a delayed run updates the page showing at that
        // moment; a page without data is skipped but still counts as updated.
        PinData data = mPinDatas.get(mPager.getCurrentItem());
        if (data != null) mCallback.onUpdateSlidingContent(data, mPager.getCurrentItem());
			}
		}
	};

	public void onAddWayPoint(WayPoint point) {
		if (mCallback != null)
			mCallback.onAddWayPointFromDetail(point);
	}

	public void onShowRoute(RoutingRoute route) {
		if (mCallback != null)
			mCallback.onShowRoute(route);
	}

	public void onPanelExpanded() {

		mPanelExpandedOrAnchored = true;
		if (mPager != null) {
			Pager adapter = (Pager) mPager.getAdapter();
			DetailSliderFragment frag = (DetailSliderFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
			if (frag != null) {
				frag.updateHelpTop(mPanelExpandedOrAnchored);
			}
		}

	}

	/**
	 * As in onPanelExpanded, the current page's help area follows the panel state.
	 */
	public void onPanelAnchored() {
		mPanelExpandedOrAnchored = true;

		Pager adapter = (Pager) mPager.getAdapter();
		DetailSliderFragment frag = (DetailSliderFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
		if (frag != null) {
			frag.updateHelpTop(mPanelExpandedOrAnchored);
		}

	}

	public void onPanelCollapsed() {

		mPanelExpandedOrAnchored = false;

		Pager adapter = (Pager) mPager.getAdapter();
		DetailSliderFragment frag = (DetailSliderFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
		if (frag != null) {
			frag.updateHelpTop(mPanelExpandedOrAnchored);
		}
	}

	private SlidingScrollView getScrollView(int pos) {

		Pager adapter = (Pager) mPager.getAdapter();
		DetailSliderFragment frag = (DetailSliderFragment) adapter.getRegisteredFragment(pos);
		// Null when the adapter holds no page at pos.
		return (frag != null ? frag.getScrollView() : null);
	};

}
