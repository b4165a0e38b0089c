/*
 * Shows a swipeable pager of detail pages inside a sliding panel and reports the visible page's
 * content to the hosting activity, which must implement IDetailSliderPagerProtoFragment. The inner
 * Pager adapter creates each DetailSliderProtoFragment and keeps weak references to live pages, so
 * panel and page events can reach the page on screen. Details come from saved state or arguments,
 * and from page load callbacks, into a SparseArray keyed by pager position. Page selection,
 * settling and loads of the current page all reschedule one delayed runnable that hands the
 * current Detail to the activity. The source query and additional query are handed on through
 * SourceManager temp slots, both across state saves and to each created page.
 */
package de.selnora.android.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.os.Handler;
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
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.audio.MediaService;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DetailSliderPagerProtoFragment extends SliderFragmentAbstract {

    public static final String KEY_COUNT_ALL = "key_detail_count_all";
    public static final String KEY_DETAIL_LIST = "key_detail_list";
    public static final String KEY_INIT_POSITION = "key_init_position";
    public static final String TAG_DETAIL_SLIDER = "tag_detail_slider";
    public static final String KEY_TEMP_SOURCE = "key_temp_source_details_pager_fragment";
    public static final String KEY_TEMP_ADDITIONAL_QUERY = "key_temp_details_pager_additional_query";
    /**
     * Delay in milliseconds before mRunUpdate fires; every trigger removes the pending run first,
     * so a burst of events within 250 ms yields one update for whatever page is current when it
     * runs.
     */
    private static final int TIME_TO_WAIT_FOR_UPDATE = 250;
    private ViewPager mPager;
    private int mCountAll;
    /**
     * Loaded details keyed by pager position; positions whose detail has not arrived yet have no
     * entry.
     */
    private SparseArray<Detail> mDetails;
    private IDetailSliderPagerProtoFragment mCb;
    private boolean mInDraggingMode;
    /**
     * True once mRunUpdate has run and false again after each page selection, so settling after a
     * swipe posts a new update only when the selected page has not been pushed yet.
     */
    private boolean mUpdatedSinceLastChange;
    private Handler mHandler = new Handler();
    private DetailSliderProtoFragment.IDetailSliderProtoFragment mDetailSliderCallback = new DetailSliderProtoFragment.IDetailSliderProtoFragment() {

        @Override
        public void onInstantiated(int pos) {
            // The page change listener is added only in onResume, after onViewCreated has set the
            // initial item, so the first page created after onCreate is reported here through
            // mFirstStart rather than through onPageSelected.
            if (pos == mPager.getCurrentItem() || mFirstStart) {
                mFirstStart = false;
                mCb.onPageChanged(getScrollView(pos), pos, mPagerTouched);
            }
        }

        @Override
        public void onAddWayPoint(WayPoint wayPoint) {
            mCb.onAddWayPointFromDetail(wayPoint);
        }

        @Override
        public void onDetailLoaded(List<Detail> details, int pos) {
            if (mDetails == null) {
                mDetails = new SparseArray<Detail>();
            }
            // Loaded details fill consecutive positions starting at pos, overwriting existing
            // entries; for example, pos 3 with two details fills positions 3 and 4.
            int index = pos;
            for (Detail detail : details) {
                mDetails.put(index, detail);
                index++;
            }

            // Only a load for the visible page restarts the delayed update; loads for neighbouring
            // pages just fill mDetails.
            if (pos == mPager.getCurrentItem()) {
                mHandler.removeCallbacks(mRunUpdate);
                mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
            }
        }
    };
    private boolean mPagerTouched;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Utils.printDebugMessage("Test", "onPageSelected - " + position);
            mUpdatedSinceLastChange = false;
            Pager adapter = (Pager) mPager.getAdapter();
            DetailSliderProtoFragment frag = (DetailSliderProtoFragment) adapter.getRegisteredFragment(position);
            // If the selected page is not registered yet, nothing is reported and no update is
            // posted here.
            if (mCb != null && frag != null) {
                frag.updateHelpTop(mPanelExpandedOrAnchored);
                mCb.onPageChanged(frag.getScrollView(), position, mPagerTouched);
                // The touch flag is consumed by this report, so a later programmatic page change
                // is reported with false.
                mPagerTouched = false;
                mHandler.removeCallbacks(mRunUpdate);
                mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Utils.printDebugMessage("Test", "onPageScrollStateChanged");
            mInDraggingMode = state == ViewPager.SCROLL_STATE_DRAGGING;
            // Settling starts the delayed update unless it already ran for this page, while a new
            // drag cancels any pending update so the content is not swapped mid-gesture.
            if (state == ViewPager.SCROLL_STATE_SETTLING && !mUpdatedSinceLastChange) {
                Utils.printDebugMessage("Test", "onPageScrollStateChanged, postUpdate");
                mHandler.removeCallbacks(mRunUpdate);
                mHandler.postDelayed(mRunUpdate, TIME_TO_WAIT_FOR_UPDATE);
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                Utils.printDebugMessage("Test", "onPageScrollStateChanged, cancelUpdate");
                mHandler.removeCallbacks(mRunUpdate);
            }
        }
    };
    private View.OnTouchListener mPagerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Marks that the user touched the pager; returning false leaves the event to the
            // ViewPager, which still scrolls.
            mPagerTouched = true;
            return false;
        }
    };
    private Runnable mRunUpdate = new Runnable() {
        @Override
        public void run() {
            // The flag is set even when no detail is available, so settling will not post again
            // for this selection.
            mUpdatedSinceLastChange = true;
            if (mCb != null && mDetails != null) {
                // No update is sent while the current position has no loaded detail; a later
                // onDetailLoaded for that position schedules one.
                Detail data = mDetails.get(mPager.getCurrentItem());
                if (data != null) {
                    mCb.onUpdateSlidingContent(data, mPager.getCurrentItem());
                }
            }
        }
    };
    private boolean mPanelExpandedOrAnchored;
    private boolean mFirstStart;
    private String mAdditionalQuery;
    private ISourceQuery<?, ?> mSourceQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirstStart = true;

        getContext().startService(new Intent(getContext(), MediaService.class));

        // Only the first query stored under the temp key is used; a null or empty list leaves
        // mSourceQuery null.
        List<ISourceQuery<?, ?>> queries = SourceManager.get(getContext()).getTempSource(KEY_TEMP_SOURCE);
        if (queries != null && queries.size() > 0)
            mSourceQuery = queries.get(0);

        mAdditionalQuery = SourceManager.get(getContext()).getTempAdditionalQuery(KEY_TEMP_ADDITIONAL_QUERY);

        Bundle args;

        // Saved state takes precedence over the fragment arguments for restoring count and
        // details.
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = getArguments();
        }

        if (args != null) {
            // The page count defaults to 1 when the key is absent.
            mCountAll = args.getInt(KEY_COUNT_ALL, 1);
            // Saved state holds a SparseArray written by onSaveInstanceState, while arguments may
            // instead carry an ArrayList, whose items are mapped to positions 0 to n-1.
            mDetails = args.getSparseParcelableArray(KEY_DETAIL_LIST);
            if (mDetails == null) {
                ArrayList<Detail> details = args.getParcelableArrayList(KEY_DETAIL_LIST);
                if (details != null) {
                    mDetails = new SparseArray<Detail>();
                    for (int i = 0; i < details.size(); i++) {
                        mDetails.put(i, details.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            // A host that does not implement the callback interface fails with an
            // IllegalStateException naming the required interface instead of a bare
            // ClassCastException.
            mCb = (IDetailSliderPagerProtoFragment) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().getClass().getSimpleName() + " have to implement " + IDetailSliderPagerProtoFragment.class.getSimpleName());
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG_DETAIL_SLIDER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailpager_slider, parent, false);
        mPager = (ViewPager) view.findViewById(R.id.detailsSliderPager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages live in the child fragment manager, so their lifecycle follows this fragment's.
        mPager.setAdapter(new Pager(getChildFragmentManager()));
        mPager.setOnTouchListener(mPagerTouchListener);

        Bundle args;

        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = getArguments();
        }

        if (args != null) {
            // Uses the saved current position when recreated, otherwise the initial position from
            // the arguments, defaulting to 0.
            mPager.setCurrentItem(args.getInt(KEY_INIT_POSITION, 0));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putSparseParcelableArray(KEY_DETAIL_LIST, mDetails);
        out.putInt(KEY_INIT_POSITION, mPager.getCurrentItem());
        out.putInt(KEY_COUNT_ALL, mCountAll);
        // The queries are not parcelled but put back into SourceManager temp slots, from which
        // onCreate reads them again.
        SourceManager.get(getContext()).setTempSource(KEY_TEMP_SOURCE, mSourceQuery);
        SourceManager.get(getContext()).setTempAdditionalQuery(KEY_TEMP_ADDITIONAL_QUERY, mAdditionalQuery);
        super.onSaveInstanceState(out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page listener is attached only while resumed and removed in onPause, so page events
        // during pause are not handled.
        mPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPager.removeOnPageChangeListener(mPageChangeListener);
    }

    public Detail getCurrentDetail() {
        // Returns null when no details are known or the current position has not been loaded yet.
        return mDetails == null || mDetails.size() == 0 ? null : mDetails.get(mPager.getCurrentItem());
    }

    public ISourceQuery<?, ?> getSourceQuery() {
        return mSourceQuery;
    }

    public void onPanelExpanded() {
        // The flag is kept so pages selected later receive the same state in onPageSelected; only
        // the current registered page is updated now.
        mPanelExpandedOrAnchored = true;
        if (mPager != null) {
            Pager adapter = (Pager) mPager.getAdapter();
            DetailSliderProtoFragment frag = (DetailSliderProtoFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
            if (frag != null) {
                frag.updateHelpTop(mPanelExpandedOrAnchored);
            }
        }
    }

    public void onPanelAnchored() {
        mPanelExpandedOrAnchored = true;
        Pager adapter = (Pager) mPager.getAdapter();
        DetailSliderProtoFragment frag = (DetailSliderProtoFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
        if (frag != null) {
            frag.updateHelpTop(mPanelExpandedOrAnchored);
        }
    }

    public void onPanelCollapsed() {
        mPanelExpandedOrAnchored = false;
        Pager adapter = (Pager) mPager.getAdapter();
        DetailSliderProtoFragment frag = (DetailSliderProtoFragment) adapter.getRegisteredFragment(mPager.getCurrentItem());
        if (frag != null) {
            frag.updateHelpTop(mPanelExpandedOrAnchored);
        }
    }

    /**
     * Returns null when the page at pos is not instantiated or has been collected.
     */
    private SlidingScrollView getScrollView(int pos) {
        Pager adapter = (Pager) mPager.getAdapter();
        DetailSliderProtoFragment frag = (DetailSliderProtoFragment) adapter.getRegisteredFragment(pos);
        return frag != null ? frag.getScrollView() : null;
    }

    /**
     * Callbacks to the hosting activity: page changes with the page's scroll view and whether a
     * touch caused them, delayed content updates, and waypoints added from a page.
     */
    public static interface IDetailSliderPagerProtoFragment {
        public void onPageChanged(SlidingScrollView scrollView, int pos, final boolean pagerTouch);

        public void onUpdateSlidingContent(Detail detail, int pos);

        void onAddWayPointFromDetail(WayPoint wayPoint);
    }

    private class Pager extends FragmentStatePagerAdapter {

        /**
         * Weak references so this map does not keep destroyed pages in memory beyond what
         * FragmentStatePagerAdapter retains.
         */
        private SparseArray<WeakReference<Fragment>> registeredFragment = new SparseArray<WeakReference<Fragment>>();

        public Pager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DetailSliderProtoFragment fragment = new AppClassLoader<DetailSliderProtoFragment>(getContext(), DetailSliderProtoFragment.class).createInstance();
            Bundle args = new Bundle();

            // Position and total count are always passed; the detail only when mDetails holds more
            // entries than position.
            if (mDetails != null && mDetails.size() > position) {
                args.putParcelable("key_detail", mDetails.get(position));
            }
            args.putInt("key_position", position);
            args.putInt("key_count_all", mCountAll);
            fragment.setArguments(args);

            fragment.setCallback(mDetailSliderCallback);

            // Each page gets its own temp keys, suffixed with its position, under which it can
            // find the shared source and additional query.
            SourceManager.get(getContext()).setTempSource("key_temp_source_detail_slider_fragment" + position, mSourceQuery);
            SourceManager.get(getContext()).setTempAdditionalQuery("key_temp_additional_query_detail_slider_fragment" + position, mAdditionalQuery);

            return fragment;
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's callback is cleared before it is destroyed so a removed page no longer
            // reaches this fragment, and its registry entry is dropped.
            WeakReference<Fragment> wFrag = registeredFragment.get(position);
            Fragment frag = wFrag.get();
            if (frag != null) {
                ((DetailSliderProtoFragment) frag).setCallback(null);
            }
            registeredFragment.remove(position);
            super.destroyItem(container, position, object);
        }

        Fragment getRegisteredFragment(int position) {
            WeakReference<Fragment> wFrag = registeredFragment.get(position);
            return wFrag != null ? wFrag.get() : null;
        }

        SparseArray<WeakReference<Fragment>> getRegisteredFragments() {
            return registeredFragment;
        }
    }
}
