/*
 * Shows one place or tour as a page of a swipeable detail slider. The fragment gets its PinData
 * from the arguments, the wish list, saved state, or an IMultiParam load, and then fills the page
 * through setTeaser, setContent and setBtns. Tours without a polygon are downloaded through
 * TourLoader, after which an elevation image may be requested. Non-route items get a teaser route
 * from the last known location, calculated by RoutingExecutor. Most asynchronous results check
 * mIsAttached, which is set in onAttach and cleared in onDetach, before touching views; the parent
 * hears about loads, tour downloads and waypoints through an optional
 * DetailsSliderFragmentCallback.
 */
package de.selnora.android.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.sothree.slidinguppanel.SlidingScrollView;

import de.selnora.android.App;
import de.selnora.android.MainCategories;
import de.selnora.android.activity.PhotoPagerActivity;
import de.selnora.android.activity.RoutingActivity;
import de.selnora.android.activity.RoutingDescriptionActivity;
import de.selnora.android.activity.WebActivity;
import de.selnora.android.activity.fragment.callbacks.DetailsSliderFragmentCallback;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.listener.ResponseTourStringListener;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.RoutingType;
import de.selnora.android.map.elevation.ElevationTask;
import de.selnora.android.map.path.PathInformation;
import de.selnora.android.map.path.PathType;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.routing.RouteInformations;
import de.selnora.android.routing.RoutingExecutor;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.TourLoader;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.CalculateRouteParams;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.sources.IMultiParam;
import de.selnora.android.sources.IMultiParamCallback;
import de.selnora.android.util.GPXExporter;
import de.selnora.android.util.RoutingUtils;
import de.selnora.android.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment implements the tour, elevation, click, GPX export and routing listener interfaces
 * itself, so it passes this to TourLoader, ElevationTask, GPXExporter, RoutingExecutor and every
 * button. All of their results therefore come back into the methods below.
 */
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class DetailSliderFragment
        extends
        Fragment
        implements
        ResponseTourStringListener,
        ElevationTask.ElevationTaskCallback,
        View.OnClickListener,
        GPXExporter.GPXExporterCallback,
        RoutingExecutor.RoutingExecutorListener {

    /**
     * Key for {@link Bundle} that key to receive {@link PinData} in {@link de.selnora.android.activity.fragment.DetailSliderFragment} and extended classes,
     * these should have the type {@link PinData}.
     * It can be {@code null} than {@link IMultiParam} loads the data
     */
    public static final String KEY_PINDATA = "PINDATA";
    /**
     * Key for {@link Bundle} as receiver for the position in {@link de.selnora.android.activity.fragment.DetailSliderFragment} and extended classes,
     * these should have the type {@code int}.
     */
    public static final String KEY_POSITION = "POSITION";
    /**
     * Key for {@link Bundle} as receiver for the count in {@link de.selnora.android.activity.fragment.DetailSliderFragment} and extended classes,
     * these should have the type {@code int}.
     */
    public static final String KEY_COUNT = "key_count";
    /**
     * Key for {@link Bundle} that receiver for {@link IMultiParam} in {@link de.selnora.android.activity.fragment.DetailSliderFragment} and extended classes,
     * these should have the type {@link IMultiParam}.
     */
    public static final String KEY_PARAM = "key_param";
    /**
     * Key for {@link Bundle} as receiver for the force Aktualisierung in {@link de.selnora.android.activity.fragment.DetailSliderFragment} and extended classes,
     * these should have the type {@code boolean}.
     */
    public static final String KEY_FORCE_UPDATE = "KEY_FORCE_UPDATE";
    /**
     * Defines the {@link RoutingRoute} instance key in {@link Bundle} for saving the instance state.
     */
    public static final String KEY_INSTANCE_ROUTE = "KEY_INSTANCE_ROUTE";
    /**
     * Defines the {@link PinData} instance key in {@link Bundle} for saving the instance state.
     */
    public static final String KEY_INSTANCE_PINDATA = "KEY_INSTANCE_PINDATA";

    /**
     * Store the root scroll view
     */
    private SlidingScrollView mScroll;
    /**
     * Holder container for image content
     */
    private ImageView mImgTeaser;
    /**
     * Holder container for image content
     */
    private ImageView mImgElevation;
    /**
     * Holder container for image content
     */
    private ImageView mImgDetailGallery;
    /**
     * Teaser title text
     */
    protected TextView mTxtTeaser;
    /**
     * Teaser category text
     */
    protected TextView mTxtTeaserCategory;
    /**
     * Holder container for tour additional information
     */
    protected TextView mTxtTourLength;
    /**
     * Holder container for tour additional information
     */
    protected TextView mTxtTourTime;
    /**
     * Holder container for tour additional information
     */
    protected TextView mTxtTourHmUp;
    /**
     * Holder container for tour additional information
     */
    protected TextView mTxtTourHmDown;
    /**
     * Holder container for other additional information
     */
    protected TextView mTxtAuthor;
    /**
     * Holder container for loading the content
     */
    private View mHolderContentLoader;
    /**
     * Holder container for the elevation graph
     */
    private View mHolderElevation;
    /**
     * Holder container for tour additional information
     */
    private View mHolderTourInfos;
    /**
     * Holder container for tour additional information
     */
    private View mHolderTourInfosTeaser;
    /**
     * Holder container for additional information
     */
    private View mHolderMoreInfos;
    /**
     * Holder container for image gallery
     */
    private View mHolderGallery;
    /**
     * Progress bar for the elevation task
     */
    private ProgressBar mPrgElevation;
    /**
     * Progress bar loading
     */
    private ProgressBar mPrgContent;
    /**
     * Progress bar loading webView
     */
    private ProgressBar mPrgContentWeb;
    /**
     * Help image view for displaying the help images depending expand state
     */
    private ImageView mImgHelpTop;
    /**
     * The web view showing the details
     */
    private WebView mWebViewDetails;
    /**
     * Button to make a phone call
     */
    protected Button mBtnCall;
    /**
     * Button add the value to the merklist
     */
    public Button mBtnAddWish;
    /**
     * Button to open the gallery
     */
    protected Button mBtnOpenGallery;
    /**
     * Button to add this waypoint to routing
     */
    protected Button mBtnAddWayPoint;
    /**
     * Button to open the phones share option
     */
    protected Button mBtnShare;
    /**
     * Button to open the website
     */
    protected Button mBtnWebsite;
    /**
     * Button, to try it again
     */
    protected Button mBtnTryAgain;
    /**
     * Button, to display a route teaser on teaser
     */
    protected Button mBtnTeaserRoute;
    /**
     * Button, to open the homepage on teaser
     */
    protected Button mBtnWebSiteTop;
    /**
     * Button, displays if the poi has a barrierfree link
     */
    protected Button mBtnBarrierFree;
    /**
     * Button, displays if the poi has a FamPassId
     */
    protected Button mBtnFamPass;
    /**
     * Progress dialog for gpx export etc.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Main data for {@link de.selnora.android.map.PinData} info
     */
    public PinData mData;
    /**
     * Current position in list
     */
    protected int mPosition;
    /**
     * Total count of items
     */
    protected int mCountAll;
    /**
     * Whether this fragment is attached to an activity
     */
    public boolean mIsAttached;
    /**
     * Is updatable?
     */
    public boolean mCanUpdateViews;
    /**
     * Calculated {@link RoutingRoute} object
     */
    private RoutingRoute mRoute;
    /**
     * Handler for post callback receiver
     */
    private Handler mHandler;
    /**
     * Callback for sending information back to parent {@link android.app.Activity}
     */
    protected DetailsSliderFragmentCallback mCallback;
    /**
     * Param to load pinData
     */
    protected IMultiParam mParam;
    /**
     * Loading callback for multi param api sources
     */
    private IMultiParamCallback mParamCallback = new IMultiParamCallback() {
        // paramsId is not used. setFailure(true) switches the loader holder into its loading
        // state: progress bars and the loading teaser text are shown and the try-again button is
        // hidden.
        @Override
        public void loadStart(int paramsId) {
            setFailure(true);
        }

        @Override
        public void loadEnd(PinDatas result, int paramsId, Throwable error) {
            // Only a non-null result without an error is used, and then only its first pin,
            // because loadPinData asks for a single item. An empty result without an error changes
            // nothing, so the loading state from loadStart stays on screen. Any error or a null
            // result switches to the failure state with the try-again button.
            if (result != null && error == null) {
                if (result.size() != 0) {
                    mData = result.getPinDatas().get(0);
                    if (mCallback != null)
                        mCallback.onPinDataLoaded(mData, mPosition, false);
                    // mData is kept even when detached, but views are only filled while attached,
                    // since every setter reads resources and the activity.
                    if (mIsAttached) {
                        setTeaser();
                        setContent();
                        setBtns();
                    }
                }
            } else {
                setFailure(false);
            }
        }
    };
    /**
     * Runnable for setting the content
     */
    private Runnable mSetContent = new Runnable() {
        @Override
        public void run() {
            // Repeats the same render sequence as onActivityCreated, guarded by the same data and
            // attachment checks, so the runnable is harmless if it runs after detach.
            if (mData != null && mIsAttached) {
                if (mCallback != null) {
                    mCallback.onPinDataLoaded(mData, mPosition, false);
                }

                setTeaser();
                setContent();
                setBtns();

                // Reapplies a route that was already calculated, so the teaser route button shows
                // its duration without a new routing request.
                if (mRoute != null)
                    setRoutingResult(mRoute);
            }
        }
    };

    /**
     * Empty constructor
     */
    public DetailSliderFragment() {
    }

    // mData is resolved in this order: a value already present, then the arguments, then the
    // wish-list entry at mPosition, and finally saved instance state. Each later source only
    // applies under its own condition.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A value that is already set wins over the argument, because mData is public and may
            // be filled before the fragment is created.
            mData = mData == null ? arguments.getParcelable(KEY_PINDATA) : mData;
            mPosition = arguments.getInt(KEY_POSITION);
            mCountAll = arguments.getInt(de.selnora.android.activity.fragment.DetailSliderFragment.KEY_COUNT);
            // Defaults to false when the key is missing. A restore of saved state forces the value
            // to true further down.
            mCanUpdateViews = arguments.getBoolean(KEY_FORCE_UPDATE, false);
            mParam = arguments.getParcelable(KEY_PARAM);
        }

        mHandler = new Handler();

        MerklistManager manager = MerklistManager.getInstance(getActivity());
        // The wish-list fallback applies only when no pin data came in and the wish list is being
        // shown. In that case mPosition is used as the index into the wish list.
        mData = mData == null && MerklistManager.showMerklist(getActivity()) ? manager.getMerklistDataAt(mPosition).getPinData() : mData;

        // load from instance
        if (savedInstanceState != null) {
            // restore states if fragment instance state is available
            mRoute = savedInstanceState.getParcelable(KEY_INSTANCE_ROUTE);
            // The saved value is assigned directly, so after a restore it replaces whatever the
            // arguments or the wish list supplied.
            mData = savedInstanceState.getParcelable(KEY_INSTANCE_PINDATA);
            mParam = savedInstanceState.getParcelable(KEY_PARAM);

            // Views may be updated right away after a restore, since the pager is not mid-swipe in
            // that case.
            mCanUpdateViews = true;
        }
    }

    @Override
    public void onAttach(Context activity) {
        // The flag is what the asynchronous callbacks check before they touch views or call
        // getActivity.
        super.onAttach(activity);

        mIsAttached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, as the fragment manager requires. The field
        // lookups below return null when the layout lacks an id, which is why most later uses
        // check for null first.
        View rootView = inflater.inflate(R.layout.fragment_detail_slider, container, false);

        mScroll = (SlidingScrollView) rootView.findViewById(R.id.SlidingScrollView);
        mImgTeaser = (ImageView) rootView.findViewById(R.id.imgDetailSliderTeaser);

        mImgElevation = (ImageView) rootView.findViewById(R.id.imgDetailSliderElevation);
        mImgDetailGallery = (ImageView) rootView.findViewById(R.id.imgDetailSliderGalleryFirst);
        mTxtTeaser = (TextView) rootView.findViewById(R.id.txtDetailSliderTeaser);
        mTxtTeaserCategory = (TextView) rootView.findViewById(R.id.txtDetailSliderTeaserCategory);
        mTxtTourHmDown = (TextView) rootView.findViewById(R.id.txtDetailSliderTourHmDown);
        mTxtTourHmUp = (TextView) rootView.findViewById(R.id.txtDetailSliderTourHmUp);
        mTxtTourLength = (TextView) rootView.findViewById(R.id.txtDetailSliderTourLength);
        mTxtTourTime = (TextView) rootView.findViewById(R.id.txtDetailSliderTourTime);
        mTxtAuthor = (TextView) rootView.findViewById(R.id.txtDetailSliderAuthor);
        mHolderElevation = rootView.findViewById(R.id.holderDetailSliderElevation);
        mHolderContentLoader = rootView.findViewById(R.id.holderDetailSliderContent);
        mHolderGallery = rootView.findViewById(R.id.holderDetailSliderGallery);
        mHolderTourInfos = rootView.findViewById(R.id.holderDetailSliderTourInfo);
        mHolderTourInfosTeaser = rootView.findViewById(R.id.holderDetailSliderTeaserTourInfo);
        mHolderMoreInfos = rootView.findViewById(R.id.holderDetailSliderMore);
        mPrgElevation = (ProgressBar) rootView.findViewById(R.id.prgBarDetailSliderElevation);
        mPrgContent = (ProgressBar) rootView.findViewById(R.id.prgBarDetailSliderContent);
        mPrgContentWeb = (ProgressBar) rootView.findViewById(R.id.prgBarDetailSliderContentWeb);
        mBtnTryAgain = (Button) rootView.findViewById(R.id.btnDetailSliderTryAgain);
        mBtnOpenGallery = (Button) rootView.findViewById(R.id.btnDetailSliderImageGallery);
        mBtnCall = (Button) rootView.findViewById(R.id.btnDetailSliderCall);
        mBtnAddWish = (Button) rootView.findViewById(R.id.btnDetailSliderAddWishlist);
        mBtnAddWayPoint = (Button) rootView.findViewById(R.id.btnDetailSliderAddWaypoint);
        mBtnShare = (Button) rootView.findViewById(R.id.btnDetailSliderShare);
        mBtnTeaserRoute = (Button) rootView.findViewById(R.id.btnDetailSliderTeaserRoute);
        mBtnWebsite = (Button) rootView.findViewById(R.id.btnDetailSliderWebsite);
        mBtnWebSiteTop = (Button) rootView.findViewById(R.id.btnDetailSliderWebsiteTop);
        mBtnBarrierFree = (Button) rootView.findViewById(R.id.btnDetailSliderBarrierFree);
        mBtnFamPass = (Button) rootView.findViewById(R.id.btnDetailSliderFamPass);
        mWebViewDetails = (WebView) rootView.findViewById(R.id.wbvDetailSliderDesc);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By this point the views exist and the callback should already be set through
        // setCallback, otherwise onInstantiated and the first onPinDataLoaded are not sent.
        super.onActivityCreated(savedInstanceState);

        if(mCallback != null)
            mCallback.onInstantiated(mPosition);

        if(mBtnTryAgain != null)
            mBtnTryAgain.setOnClickListener(this);

        if(mBtnCall != null)
            mBtnCall.setOnClickListener(this);

        if(mBtnAddWish != null)
            mBtnAddWish.setOnClickListener(this);

        if(mBtnAddWayPoint != null)
            mBtnAddWayPoint.setOnClickListener(this);

        if(mBtnShare != null)
            mBtnShare.setOnClickListener(this);

        if(mBtnTeaserRoute != null)
            mBtnTeaserRoute.setOnClickListener(this);

        if(mBtnWebsite != null)
            mBtnWebsite.setOnClickListener(this);

        if(mBtnWebSiteTop != null)
            mBtnWebSiteTop.setOnClickListener(this);

        if(mBtnBarrierFree != null)
            mBtnBarrierFree.setOnClickListener(this);

        if(mBtnFamPass != null)
            mBtnFamPass.setOnClickListener(this);

        //enable webview settings
        if(mWebViewDetails != null) {
            // JavaScript and DOM storage are enabled because setContent may load a full embedded
            // web page with loadUrl. The app cache is placed in the app's cache directory.
            mWebViewDetails.getSettings().setJavaScriptEnabled(true);
            mWebViewDetails.getSettings().setAppCachePath(getContext().getCacheDir().toString());
            mWebViewDetails.getSettings().setAppCacheEnabled(true);
            mWebViewDetails.getSettings().setDomStorageEnabled(true);
            // The inner WebViewClient shows the web progress bar while a page loads and redirects
            // link taps away from the embedded view.
            mWebViewDetails.setWebViewClient(new WebViewClient());
        }

        // Without data the page is loaded by position through mParam. If mParam is also null,
        // loadPinData does nothing and the layout's initial loader state remains.
        if(mData == null)
            loadPinData(mPosition);
        else {
            if(mCallback != null)
                mCallback.onPinDataLoaded(mData, mPosition, false);

            setTeaser();
            setContent();
            setBtns();

            // Data is already at hand, so the loader holder is hidden right away instead of
            // waiting for the setFailure callbacks.
            if(mHolderContentLoader != null)
                mHolderContentLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The help image ids are resolved by name, so layouts that lack them give null views and
        // are skipped.
        mImgHelpTop = (ImageView) view.findViewById(Utils.getResId("imgDetailSliderHelpTop", getContext(), R.id.class));
        View imgHelpLeft = view.findViewById(Utils.getResId("imgDetailSliderHelpLeft", getContext(), R.id.class));
        if (imgHelpLeft != null)
            imgHelpLeft.setVisibility(mPosition == 0 || mCountAll == 1 ? View.GONE : View.VISIBLE);

        View imgHelpRight = view.findViewById(Utils.getResId("imgDetailSliderHelpRight", getContext(), R.id.class));
        if (imgHelpRight != null)
            imgHelpRight.setVisibility(mPosition == mCountAll || mCountAll == 1 ? View.GONE : View.VISIBLE);

        // Set vector drawables
        setVectorDrawables();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The route, data and param are saved so that onCreate can restore them. After a restore,
        // the page neither reloads its data nor recalculates its teaser route.
        outState.putParcelable(KEY_INSTANCE_ROUTE, mRoute);
        outState.putParcelable(KEY_INSTANCE_PINDATA, mData);
        outState.putParcelable(KEY_PARAM, mParam);
    }

    @Override
    public void onResume() {
        super.onResume();

        Utils.printDebugMessage(getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The progress dialog belongs to the activity being left, so it is dismissed here rather
        // than left to the export callback. Clearing the flag afterwards makes later asynchronous
        // results skip their view updates.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mIsAttached = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any pending post of mSetContent so it does not run after destruction. mHandler
        // is always created in onCreate, so it is non-null here.
        mHandler.removeCallbacks(mSetContent);
    }

    // Nothing happens when the tour does not exist, so the elevation holder and its progress bar
    // stay as they were.
    @Override
    public void onTourNotExist() {

    }

    @Override
    public void onDownloadComplete(PathInformation result, Context context) {
        if (mIsAttached) {
            // The downloaded path is stored as the polygon on mData. That is how later setContent
            // calls find a polygon and skip the download.
            mData.setPolygon(result.path);

            if (mCallback != null)
                mCallback.onTourDownloaded(mData, mPosition);

            // getEmbeddedLink adds a generated page link for any item that is neither a route nor
            // local. So the elevation image is requested here only for route or local items that
            // have no embed or pages links.
            ArrayList<LocationLink> embed = getEmbeddedLink();
            boolean isEmbed = embed != null && embed.size() > 0;

            if (mIsAttached && !isEmbed)
                loadElevation();
            else if (mHolderElevation != null)
                mHolderElevation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onElevationImageLoaded(Bitmap result) {
        if (mIsAttached) {
            // A null bitmap means no elevation image is available, so the whole holder is hidden.
            // Otherwise only the progress bar is hidden and the image is shown.
            if (result == null) {
                mHolderElevation.setVisibility(View.GONE);
            } else {
                mPrgElevation.setVisibility(View.GONE);
                mImgElevation.setImageBitmap(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, because one listener (this fragment) serves every
        // button and the gallery thumbnail.
        if (v.getId() == R.id.btnDetailSliderTryAgain) {
            loadPinData(mPosition);
        } else if (v.getId() == R.id.imgDetailSliderGalleryFirst || v.getId() == R.id.btnDetailSliderImageGallery) {
            // The links are collected in the same rel order as in setContent: default,
            // imagegallery, summer, winter, webcam. The thumbnail shown there is therefore the
            // first image the pager receives.
            ArrayList<LocationLink> links = new ArrayList<LocationLink>();
            links.addAll(mData.getLinks(LocationLinkRel.Default));
            links.addAll(mData.getLinks(LocationLinkRel.imagegallery));
            links.addAll(mData.getLinks(LocationLinkRel.summer));
            links.addAll(mData.getLinks(LocationLinkRel.winter));
            links.addAll(mData.getLinks(LocationLinkRel.webcam));

            Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
            intent.putParcelableArrayListExtra("LOCATION_LINKS", links);
            startActivity(intent);
        } else if (v.getId() == R.id.btnDetailSliderCall) {
            String phoneNumber = mData.getPhoneNumberThatShouldBeCalled();
            // ACTION_DIAL only opens the dialer with the number filled in. An empty or null number
            // does nothing.
            if (!TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btnDetailSliderAddWishlist) {
            // Tracks the click under the button's resource name before the list is changed.
            App.getInstance().trackEvent("Button", "Click", "Detail " + Utils.getNameForResId(v.getId(), getContext()));

            MerklistManager man = MerklistManager.getInstance(getContext());
            // The button toggles membership. An item already in the list is removed and shows the
            // outline star; otherwise the item is added and shows the filled star.
            if (man.isAlreadyAdded(mData)) {
                man.removeData(mData);
                mBtnAddWish.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), R.drawable.star_outline_accent), null, null);
                Toast.makeText(getActivity(), R.string.merklist_toast_removed, Toast.LENGTH_SHORT).show();
            } else {
                // Route items are stored as planned tours and named after the current global
                // route. With waypoints A, B and C the title becomes "A - C"; with fewer than two
                // waypoints it becomes the no-info text.
                if (mData.getCategory().equals("Route") || mData.getMainCategory() == MainCategories.Route) {
                    mData.setDataMerklistCategory(MerklistCategory.PlannedTour.getId());

                    if (RoutingRoute.get(getContext()).getWayPointsSize() > 1) {
                        List<WayPoint> wayPoints = RoutingRoute.get(getContext()).getWayPoints();
                        mData.setTitle(String.format("%1$s - %2$s", wayPoints.get(0).getTitle(), wayPoints.get(wayPoints.size() - 1).getTitle()));
                    } else {
                        mData.setTitle(getContext().getString(R.string.detailSlider_txt_teaser_no_info));
                    }
                }

                // The save runs in the background, while the icon and toast update at once without
                // waiting for it to finish.
                man.addDataInBackground(mData, getContext());
                mBtnAddWish.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), R.drawable.star_accent), null, null);
                Toast.makeText(getActivity(), R.string.merklist_toast_added, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btnDetailSliderAddWaypoint) {
            // The waypoint description combines city and category, for example "Town, Museum".
            // Without a callback the click has no effect.
            WayPoint wayPoint = new WayPoint(
                    mData.getLatitude(),
                    mData.getLongitude(),
                    mData.getTitle(),
                    mData.getCity() + ", " + mData.getCategory(),
                    mData.isGeoCoded(),
                    mData.getWayPointID());

            if (mCallback != null)
                mCallback.onAddWayPoint(wayPoint);
        } else if (v.getId() == R.id.btnDetailSliderShare) {
            // Non-tour items share plain text containing the link that setBtns stored as the share
            // button's tag. Tours are instead exported as GPX; the export reports back through
            // onStartGPXExport and onFinishGPXExport.
            if (!mData.getMainCategory().equals(MainCategories.Tour)) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.detailSlider_txt_email_share_body, mBtnShare.getTag() != null ? mBtnShare.getTag().toString() : getString(R.string.detailSlider_txt_content_no_info)));
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.detailSlider_txt_email_share_subject));
                share.setType("text/plain");

                getActivity().startActivity(Intent.createChooser(share, getActivity().getString(R.string.gpx_dialog_chooser_share)));
            } else
                new GPXExporter.Builder(getContext())
                        .setDuration(mData.getDuration())
                        .setPoints(mData.getPoints())
                        .setLocations(mData.getLocations())
                        .setCreator(mData.getCreator())
                        .setTitle(mData.getTitle())
                        .setCallback(this)
                        .build()
                        .execute();
        } else if (v.getId() == R.id.btnDetailSliderTeaserRoute) {
            // For ordinary places the teaser route calculated in calcRoute becomes the global
            // route before RoutingActivity opens. For route items the existing global route is
            // described instead.
            if (!mData.getCategory().equals("Route") && mData.getMainCategory() != MainCategories.Route) {
                RoutingRoute.set(mRoute);

                Intent intent = new Intent(getActivity(), RoutingActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), RoutingDescriptionActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btnDetailSliderWebsite) {
            // The link comes from getLink with a context and opens in the in-app WebActivity under
            // the "url" extra. An empty link is ignored.
            String link = mData.getLink(getContext());
            if (!TextUtils.isEmpty(link)) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", link);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.btnDetailSliderWebsiteTop)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag())));
        else if (v.getId() == R.id.btnDetailSliderBarrierFree)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag())));
        else if (v.getId() == R.id.btnDetailSliderFamPass) {
            // The tag holds the attribute value set in setBtns. A pin search is then run around
            // this item's coordinates with a whole-world bounding box, and its query is narrowed
            // by a category and that value as source id.
            final String damasFamPassId = (String) v.getTag();

            final FragmentActivity ac = getActivity();
            MapBoxFragment frag = (MapBoxFragment) ac.getSupportFragmentManager().findFragmentById(R.id.map_frag);

            GetPinDataNearCoordinateExParams param = new GetPinDataNearCoordinateExParams(
                    new BoundingBox(89, 179, -89, -179),
                    mData.getLatitude(),
                    mData.getLongitude(),
                    0,
                    1,
                    new ArrayList<>(),
                    "type:POI category:Familienpass sourceid:" + damasFamPassId,
                    "",
                    ac);

            // The map fragment found by id is handed to WebServiceExecutor, so the search result
            // goes to the map rather than back to this page.
            new WebServiceExecutor<>(param, frag, ac).executeTask();
        }
    }

    @Override
    public void onStartGPXExport(Context context) {
        // Any dialog still open is closed before a new one is shown, so only one exists. The new
        // dialog is indeterminate and cannot be cancelled by the user.
        if (mIsAttached) {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.gpx_dialog_exporting), true, false);
        }
    }

    @Override
    public void onFinishGPXExport(File file, String name, Context context) {
        // The dialog is dismissed before the attachment check, so it is closed even when the page
        // has gone away.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        // A null file means the export produced nothing and no share sheet opens. Otherwise the
        // file is attached as a stream with the GPX MIME type, and the text carries the share
        // link.
        if (file != null && mIsAttached) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.gpx_export_email_body, mBtnShare.getTag() != null ? mBtnShare.getTag().toString() : getString(R.string.detailSlider_txt_content_no_info)));
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.detailSlider_txt_email_share_subject));
            share.setType("application/gpx+xml");

            getActivity().startActivity(Intent.createChooser(share, getActivity().getString(R.string.gpx_dialog_chooser_share)));
        }
    }

    @Override
    public void onRoutingStart() {
        // Sets the button's placeholder label while the route is calculated; onRoutingFinished
        // replaces it with the duration.
        mBtnTeaserRoute.setText(R.string.detailSlider_btn_teaser_route);
    }

    @Override
    public void onRoutingFinished(RoutingRoute route, Throwable error) {
        if (mIsAttached) {
            // On a routing error the route button gives way to the teaser image. On success the
            // route is cached in mRoute, which is saved in instance state and reused by calcRoute.
            if (error != null) {
                // set the image if an error occurc
                mBtnTeaserRoute.setVisibility(View.GONE);
                mImgTeaser.setVisibility(View.VISIBLE);
            } else {
                mRoute = route;

                setRoutingResult(route);
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // Re-sends the loaded data whenever the fragment is made menu-visible, so the parent
        // follows whichever page is current.
        if (visible && mData != null && mCallback != null) {
            mCallback.onPinDataLoaded(mData, mPosition, false);
        }
    }

    // The icons are loaded through AppCompatResources so that vector drawables also work on older
    // platform versions. The wish-list icon starts as the filled star and setBtns corrects it.
    public void setVectorDrawables() {
        if (mTxtTourLength != null)
            mTxtTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);

        if (mTxtTourTime != null)
            mTxtTourTime.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.clock_accent_small), null, null, null);

        if (mTxtTourHmUp != null)
            mTxtTourHmUp.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_up_bold_circle_accent), null, null, null);

        if (mTxtTourHmDown != null)
            mTxtTourHmDown.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_down_bold_circle_accent), null, null, null);

        if (mBtnCall != null)
            mBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.phone_accent), null, null);

        if (mBtnAddWish != null)
            mBtnAddWish.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.star_accent), null, null);

        if (mBtnAddWayPoint != null)
            mBtnAddWayPoint.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.marker_accent), null, null);

        if (mBtnShare != null)
            mBtnShare.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.share_accent), null, null);

        if (mBtnWebSiteTop != null)
            mBtnWebSiteTop.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.earth_24dp_accent), null, null);

        if (mBtnBarrierFree != null)
            mBtnBarrierFree.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.wheelchair_accessibility_24dp_accent), null, null);

        if (mBtnFamPass != null)
            mBtnFamPass.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.familienpass_24dp_accent), null, null);

        if (mBtnOpenGallery != null)
            mBtnOpenGallery.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.chevron_right_accent), null);

        if (mBtnWebsite != null)
            mBtnWebsite.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.chevron_right_accent), null);
    }

    /**
     * Publishes the root scroll view
     *
     * @return Property for getting instance of imported {@link View}
     */
    public SlidingScrollView getScrollView() {
        return mScroll;
    }

    /**
     * Set the callback for listening on tour downloads and adding to waypoint triggers
     *
     * @param callback The callback listener
     */
    public void setCallback(final DetailsSliderFragmentCallback callback) {
        // Must be called before onActivityCreated for the parent to receive onInstantiated and the
        // first onPinDataLoaded.
        mCallback = callback;
    }

    /**
     * Notify for pager changes
     * @param state The new state
     */
    public void onPagerStateChanged(final int state) {
        // Views are marked updatable only while the pager is idle. During dragging or settling the
        // flag is false.
        if(state == ViewPager.SCROLL_STATE_IDLE){
            mCanUpdateViews = true;
        }else{
            mCanUpdateViews = false;
        }
    }

    /**
     * Calculate route for teaser route display
     */
    private void calcRoute() {
        // A teaser route needs a last known location and an initialised MapConfig, and the item
        // must not be a route, so the same check is made again here.
        if (GPSGooglePlayService.get().getLastKnownLocation() != null && MapConfig.isInit() && mData.getMainCategory() != MainCategories.Route) {
            float[] geoDist = new float[1];
            Location gps = GPSGooglePlayService.get().getLastKnownLocation();
            // distanceBetween writes the straight-line distance in metres into geoDist[0].
            Location.distanceBetween(gps.getLatitude(), gps.getLongitude(), mData.getLatitude(), mData.getLongitude(), geoDist);

            RoutingType toselect = null;
            RoutingType tmb = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("BikingScenic");
            // The routing type follows the distance. Above 750 m it is Car; above 250 m it is
            // BikingScenic, or Biking if that is not configured; otherwise it is Hiking. For
            // example, 500 m selects BikingScenic when it exists.
            if (geoDist[0] > 750f)
                toselect = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Car");
            else if (geoDist[0] > 250f) {
                if (tmb != null)
                    toselect = tmb;
                else
                    toselect = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Biking");
            } else
                toselect = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Hiking");

            // If the chosen id is not configured, the first configured routing type is used, so
            // toselect is non-null below as long as at least one type exists.
            if (toselect == null)
                toselect = MapConfig.getCurrentConfig(getActivity()).getRoutingTypes().get(0);

            // The icon is the drawable named after the routing type with the "_item_accent"
            // suffix.
            mBtnTeaserRoute.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), toselect.getDrawableId("_item_accent", getActivity())), null, null);

            // A cached route, for example one restored from saved state, is shown directly without
            // a new request.
            if (mRoute != null) {
                onRoutingFinished(mRoute, null);
            } else {
                // The new route runs from the current location, added first, to this item as the
                // only other waypoint, using the selected provider.
                final RoutingRoute route = new RoutingRoute();
                WayPoint wayPoint = new WayPoint(
                        mData.getLatitude(),
                        mData.getLongitude(),
                        mData.getTitle(),
                        mData.getCategory(),
                        mData.isGeoCoded(),
                        mData.getWayPointID());

                route.setProvider(toselect.getId());
                route.setMessageShown(true);
                route.addCurLocationAtFirst(true, getContext());
                route.addWayPoints(wayPoint);

                // The request uses the route's provider and parameters. RoutingExecutor reports
                // back to this fragment through onRoutingStart and onRoutingFinished.
                final CalculateRouteParams param = new CalculateRouteParams(route.getProvider(), route.getParameters(true));
                final RoutingExecutor task = new RoutingExecutor(param, route, this, false, getActivity());
                task.execute();
            }
        }
    }

    /**
     * Internal used method, to set the items in a method callback, to avoid async. method access.
     */
    public void setTeaser() {
        // The title falls back in steps. Without a title, a route item whose global route has at
        // least two waypoints is titled "first - last", and anything else shows the no-info text.
        if (mData != null && mIsAttached) {
            if (mTxtTeaser != null)
                if (!Utils.isEmpty(mData.getTitle()))
                    mTxtTeaser.setText(mData.getTitle());
                else if (mData.getMainCategory().equals(MainCategories.Route) && RoutingRoute.get(getContext()).getWayPointsSize() > 1) {
                    List<WayPoint> wayPoints = RoutingRoute.get(getContext()).getWayPoints();
                    mTxtTeaser.setText(String.format("%1$s - %2$s", wayPoints.get(0).getTitle(), wayPoints.get(wayPoints.size() - 1).getTitle()));
                } else
                    mTxtTeaser.setText(R.string.detailSlider_txt_teaser_no_info);

            if (mTxtTeaserCategory != null)
                mTxtTeaserCategory.setText(mData.getCategory());

            if (mImgTeaser != null) {
                // The teaser image is loaded through CachingManager with this fragment's Glide
                // request manager, so the request is tied to the fragment's lifecycle.
                CachingManager.setImgForView(mImgTeaser, mData.getResizedTitleImage(getActivity()), CachingTypes.Image, MerklistManager.showMerklist(getActivity()), null, Glide.with(this), getActivity());
            }

            // A teaser route needs the routing feature flag, an initialised map config, a known
            // location and an item that is not a route. In every other case the route button is
            // hidden and the plain image shown.
            if (getResources().getBoolean(R.bool.enable_routing) && MapConfig.isInit() && GPSGooglePlayService.get().getLastKnownLocation() != null && !mData.getCategory().equals("Route") && mData.getMainCategory() != MainCategories.Route) {
                calcRoute();
            } else {
                if (mBtnTeaserRoute != null)
                    mBtnTeaserRoute.setVisibility(View.GONE);

                if (mImgTeaser != null)
                    mImgTeaser.setVisibility(View.VISIBLE);
            }

            if (mData.getMainCategory().equals(MainCategories.Tour)) {
                // Zero values are hidden unless the show_item_empty_tour_values flag is set.
                boolean displayZero = getResources().getBoolean(R.bool.show_item_empty_tour_values);

                if (mTxtTourLength != null && !displayZero && mData.getLength() == 0)
                    mTxtTourLength.setVisibility(View.GONE);
                else if (mTxtTourLength != null)
                    mTxtTourLength.setText(Utils.formatDistance(mData.getLength() / 1000.0, getActivity(), 0, 0));

                if (mTxtTourTime != null && !displayZero && mData.getDuration() == 0)
                    mTxtTourTime.setVisibility(View.GONE);
                else if (mTxtTourTime != null)
                    mTxtTourTime.setText(Utils.formatDuration(mData.getDuration(), "hm", "m"));

                // For tours the category line is replaced by the teaser tour info row.
                if (mTxtTeaserCategory != null)
                    mTxtTeaserCategory.setVisibility(View.GONE);

                if (mHolderTourInfosTeaser != null)
                    mHolderTourInfosTeaser.setVisibility(View.VISIBLE);
            } else {
                if (mHolderTourInfosTeaser != null)
                    mHolderTourInfosTeaser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the content views
     */
    public void setContent() {
        if (mData != null && mIsAttached) {
            // The loader holder is hidden first, since content is now available even if parts of
            // it are still loading.
            if (mHolderContentLoader != null)
                mHolderContentLoader.setVisibility(View.GONE);

            final ArrayList<LocationLink> embed = getEmbeddedLink();
            boolean isEmbed = embed != null && embed.size() > 0;

            if (mData.getMainCategory().equals(MainCategories.Tour)) {
                // A tour without a polygon is downloaded first; onDownloadComplete then stores the
                // path and decides about the elevation image. A tour that already has one loads
                // elevation directly unless it is shown as an embedded page.
                if (TextUtils.isEmpty(mData.getPolygon())) {
                    new TourLoader(this, getActivity()).executeTask(new PathInformation(mData, mData.getLocalId(), null, PathType.Tour, false));
                } else if (mIsAttached && !isEmbed) {
                    loadElevation();
                } else if (mHolderElevation != null)
                    mHolderElevation.setVisibility(View.GONE);
            } else {
                if (mHolderElevation != null)
                    mHolderElevation.setVisibility(View.GONE);
            }

            final List<LocationLink> links = new ArrayList<>();
            links.addAll(mData.getLinks(LocationLinkRel.Default));
            links.addAll(mData.getLinks(LocationLinkRel.imagegallery));
            links.addAll(mData.getLinks(LocationLinkRel.summer));
            links.addAll(mData.getLinks(LocationLinkRel.winter));
            links.addAll(mData.getLinks(LocationLinkRel.webcam));
            // The gallery appears only for non-route items with at least one image-like link.
            // Otherwise its whole holder is hidden.
            if (links.size() > 0 && !mData.getCategory().equalsIgnoreCase("Route") && mData.getMainCategory() != MainCategories.Route) {
                if (mImgDetailGallery != null)
                    if (links.get(0).getRel().equals("webcam"))
                        Glide.with(this).load(links.get(0).getResizedUrl(getActivity())).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_photo).into(mImgDetailGallery);
                    else
                        Glide.with(this).load(links.get(0).getResizedUrl(getActivity())).placeholder(R.drawable.default_photo).into(mImgDetailGallery);

                if (mBtnOpenGallery != null)
                    mBtnOpenGallery.setText(links.size() > 1 ? getString(R.string.detailSlider_btn_imagegallery_more, links.size()) : getString(R.string.detailSlider_btn_imagegallery));

                if (mImgDetailGallery != null)
                    mImgDetailGallery.setOnClickListener(this);

                if (mBtnOpenGallery != null)
                    mBtnOpenGallery.setOnClickListener(this);
            } else if (mHolderGallery != null)
                mHolderGallery.setVisibility(View.GONE);

            if (mData.getMainCategory().equals(MainCategories.Tour)) {
                boolean displayZero = getResources().getBoolean(R.bool.show_item_empty_tour_values);

                // Ascent and descent are rounded to one decimal, and zero values are hidden unless
                // the flag allows them.
                if (mTxtTourHmUp != null && !displayZero && mData.getTotalAscent() == 0.0)
                    mTxtTourHmUp.setVisibility(View.GONE);
                else if (mTxtTourHmUp != null)
                    mTxtTourHmUp.setText(getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mData.getTotalAscent(), 1)));

                if (mTxtTourHmDown != null && !displayZero && mData.getTotalDescent() == 0.0)
                    mTxtTourHmDown.setVisibility(View.GONE);
                else if (mTxtTourHmDown != null)
                    mTxtTourHmDown.setText(getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mData.getTotalDescent(), 1)));
            } else {
                if (mHolderTourInfos != null)
                    mHolderTourInfos.setVisibility(View.GONE);
            }

            String openingsNew = mData.getOpeningsAsHtml(getResources());
            String contactNew = mData.getContactAsHtml(getResources(), false);
            String contactPartnerNew = mData.getContactPartnerAsHtml(getResources());
            String timeIntervalsNew = mData.getTimerIntervalsAsHtml(getResources());
            // An embedded page is only loaded when the device is online. Offline, the page falls
            // back to the locally built HTML below.
            if(isEmbed && Utils.isOnline(getActivity())){
                if(mWebViewDetails != null) {
                    mWebViewDetails.loadUrl(embed.get(0).getUrl());
                }

                if(mHolderMoreInfos != null)
                    mHolderMoreInfos.setVisibility(View.GONE);

            }else {
                // The HTML parts are joined in a fixed order: details, openings, time intervals,
                // contact, contact partner. Empty parts are skipped and blank lines go only
                // between present parts; for example empty details, openings "X" and contact "Y"
                // give "X<br/><br/>Y".
                String cont = "";
                cont += Utils.isEmpty(mData.getDetails()) ? "" : mData.getDetails();
                cont += Utils.isEmpty(openingsNew) ? "" : (Utils.isEmpty(cont) ? openingsNew : "<br/><br/>" + openingsNew);
                cont += Utils.isEmpty(timeIntervalsNew) ? "" : (Utils.isEmpty(cont) ? timeIntervalsNew : "<br/><br/>" + timeIntervalsNew);
                cont += Utils.isEmpty(contactNew) ? "" : (Utils.isEmpty(cont) ? contactNew : "<br/><br/>" + contactNew);
                cont += Utils.isEmpty(contactPartnerNew) ? "" : (Utils.isEmpty(cont) ? contactPartnerNew : "<br/><br/>" + contactPartnerNew);

                if (!Utils.isEmpty(cont)) {
                    if(mWebViewDetails != null)
                        mWebViewDetails.loadDataWithBaseURL("file:///android_asset/", cont, "text/html", "UTF-8", null);
                } else if (!Utils.isEmpty(mData.getChanged()) && (mData.getMerklistCategory() == MerklistCategory.ImportedTour || mData.getMerklistCategory() == MerklistCategory.TrackedTour)) {
                    Date date = Utils.dateFromDotNetJSONString(mData.getChanged());
                    String time = DateFormat.format("HH:mm", date).toString();
                    String day = DateFormat.format("dd.MM.yy", date).toString();
                    int ressource = mData.getMerklistCategory() == MerklistCategory.ImportedTour ? R.string.detailSlider_txt_content_tour_import : R.string.detailSlider_txt_content_tour_track;
                    if(mWebViewDetails != null)
                        mWebViewDetails.loadDataWithBaseURL(null, getString(ressource, day, time), "text/html", "UTF-8", null);
                }else {
                    if(mWebViewDetails != null)
                        mWebViewDetails.loadDataWithBaseURL(null, getString(R.string.detailSlider_txt_content_no_info), "text/html", "UTF-8", null);
                }

                //if no link exists or the data is local, hide the more infos holder
                if(Utils.isEmpty(Utils.getLink(mData, getActivity())) || isLocal())
                    mHolderMoreInfos.setVisibility(View.GONE);
            }

            String author = mData.getAuthorAsHtml(getResources());
            // The author line is shown only when the page is not embedded, because an embedded
            // page brings its own content.
            if(!isEmbed && !Utils.isEmpty(author))
                mTxtAuthor.setText(Html.fromHtml(author));
            else
                mTxtAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * Setups the buttons
     */
    public void setBtns() {
        if (mData != null && mIsAttached) {
            // The call button's visibility depends on the contact phone number, while the click
            // handler dials the value from getPhoneNumberThatShouldBeCalled.
            if (TextUtils.isEmpty(mData.getContactTel())) {
                if (mBtnCall != null)
                    mBtnCall.setVisibility(View.GONE);
            }

            // Visibility follows the feature flag, and the icon follows whether the item is
            // already in the list, so the star is right when the page opens.
            mBtnAddWish.setVisibility((getResources().getBoolean(R.bool.enable_wish_list) ? View.VISIBLE : View.GONE));
            if (MerklistManager.getInstance(getActivity()).isAlreadyAdded(mData)) {
                if (mBtnAddWish != null)
                    mBtnAddWish.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), R.drawable.star_accent), null, null);
            } else {
                if (mBtnAddWish != null)
                    mBtnAddWish.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), R.drawable.star_outline_accent), null, null);
            }

            // The share link is built from the experience string, the item's type and its hash
            // link. It is stored as the share button's tag, which the plain-text share and the GPX
            // share read.
            String link = String.format("http://detail-portal.example/de/%1$s/wlan/detail/%2$s/%3$s/pages", getString(R.string.experience), mData.getType(), mData.getHashLink());
            if (TextUtils.isEmpty(link)) {
                if (mBtnShare != null)
                    mBtnShare.setVisibility(View.GONE);
            } else
                mBtnShare.setTag(link);

            // Adding a waypoint makes no sense when routing is disabled or the item is itself a
            // route.
            if (!getResources().getBoolean(R.bool.enable_routing) || (mData.getCategory().equals("Route") || mData.getMainCategory() == MainCategories.Route))
                if (mBtnAddWayPoint != null)
                    mBtnAddWayPoint.setVisibility(View.GONE);

            ArrayList<LocationLink> links = mData.getLinks(LocationLinkRel.homepage);
            // The first homepage link with a non-empty URL is preferred; otherwise the item's own
            // link is used.
            String homePageLink = links != null && links.size() > 0 && !Utils.isEmpty(links.get(0).getUrl()) ? links.get(0).getUrl() : mData.getLink();

            if (!TextUtils.isEmpty(homePageLink)) {
                mBtnWebSiteTop.setVisibility(View.VISIBLE);
                mBtnWebSiteTop.setTag(homePageLink);
            } else
                mBtnWebSiteTop.setVisibility(View.GONE);

            ArrayList<LocationLink> linksBarrierFree = mData.getLinks(LocationLinkRel.barrierfree);
            // The barrier-free button appears only when the first barrierfree link has a URL. That
            // URL becomes the tag opened on click.
            if (linksBarrierFree != null && linksBarrierFree.size() > 0 && !Utils.isEmpty(linksBarrierFree.get(0).getUrl())) {
                mBtnBarrierFree.setVisibility(View.VISIBLE);
                mBtnBarrierFree.setTag(linksBarrierFree.get(0).getUrl());
            } else {
                mBtnBarrierFree.setVisibility(View.GONE);
            }

            String val = mData.getAttributeValue("DamasFamPassId");
            // The attribute value becomes the tag used for the pin search in onClick. A null or
            // empty value hides the button.
            if(val != null && val.length() > 0){
                mBtnFamPass.setVisibility(View.VISIBLE);
                mBtnFamPass.setTag(val);
            }else{
                mBtnFamPass.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Internal used method, for starting the task
     */
    public void loadElevation() {
        // The accent colour is masked to its RGB bits and written as six hex digits, for example
        // 0xFF3366CC becomes "3366CC". It is appended as style parameters, and the tour polygon is
        // the task input.
        new ElevationTask(this, "&mepstyle=accent&mepaccent=" + String.format("%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.accent_primary))), getContext()).execute(mData.getPolygon());
    }

    /**
     * Update the view for expanding/collapsing
     *
     * @param expandedOrAnchored Should help image view a down or up image
     */
    public void updateHelpTop(boolean expandedOrAnchored) {
        // Expanded or anchored panels show a down chevron, and collapsed panels show an up
        // chevron.
        if (mImgHelpTop != null)
            mImgHelpTop.setImageResource(expandedOrAnchored ? R.drawable.chevron_down_black_24dp : R.drawable.chevron_up_black_24dp);
    }

    /**
     * This method gets the pin data at the given position
     *
     * @param position The position in the slider
     */
    private void loadPinData(int position) {
        // Requests exactly one item at the given slider position with paramsId -1, and results
        // arrive in mParamCallback. Without a param nothing is loaded.
        if (mParam != null)
            mParam.loadData(mParamCallback, -1, position, 1, getContext());
    }

    /**
     * Internal used method to get the embedded link, based on embed or pages rel. value
     *
     * @return The resulted collection
     */
    private ArrayList<LocationLink> getEmbeddedLink() {
        // Embed links come first, then pages links. When there are no embed links, the pages links
        // alone are used.
        ArrayList<LocationLink> embed = mData.getLinks(LocationLinkRel.embed);
        if (embed != null)
            embed.addAll(mData.getLinks(LocationLinkRel.pages));
        else
            embed = mData.getLinks(LocationLinkRel.pages);

        // Items that are neither routes nor local and have no such links get one generated link.
        // Its URL is the detail-pages service URL filled with experience, type and hash link, so
        // for these items the result is never empty.
        if (!mData.getMainCategory().equals(MainCategories.Route) && !isLocal() && (embed == null || embed.size() == 0)) {
            embed = new ArrayList<>();
            LocationLink embLink = new LocationLink();
            embLink.setUrl(String.format(getString(R.string.service_url_detail_pages), getString(R.string.experience), mData.getType(), mData.getHashLink()));
            embed.add(embLink);
        }

        return embed;
    }

    /**
     * For seeing is current pindata value of local merklist data
     *
     * @return Is pindata local
     */
    private boolean isLocal() {
        // Local means the item is an imported, tracked or planned tour in the wish list. A null
        // wish-list category counts as not local.
        return mData.getMerklistCategory() != null && (mData.getMerklistCategory().equals(MerklistCategory.ImportedTour) || mData.getMerklistCategory().equals(MerklistCategory.TrackedTour) || mData.getMerklistCategory().equals(MerklistCategory.PlannedTour));
    }

    /**
     * Set the error if the loading has fail
     *
     * @param loading Set now loading state
     */
    public void setFailure(boolean loading) {
        // The loader holder is always made visible. The flag then picks between the loading state
        // (progress bars and loading text) and the failure state (try-again button and failure
        // text).
        if (mHolderContentLoader != null)
            mHolderContentLoader.setVisibility(View.VISIBLE);

        if (mPrgElevation != null)
            mPrgElevation.setVisibility(loading ? View.VISIBLE : View.GONE);

        if (mPrgContent != null)
            mPrgContent.setVisibility(loading ? View.VISIBLE : View.GONE);

        if (mBtnTryAgain != null)
            mBtnTryAgain.setVisibility(!loading ? View.VISIBLE : View.GONE);

        if (mTxtTeaser != null)
            mTxtTeaser.setText(loading ? R.string.detailSlider_txt_teaser_loading : R.string.detailSlider_txt_teaser_failure);
    }

    /**
     * Set for the button the load routing data
     *
     * @param route Route for get the infos
     */
    private void setRoutingResult(RoutingRoute route) {
        List<RouteInformations> infos = RoutingUtils.getInformations(route);
        // The duration comes first from the route's first pin. A missing value or "0" falls back
        // to the total duration of the first RouteInformations entry.
        String duration = route.getPinDatas() != null && route.getPinDatas().size() > 0 ? String.valueOf(route.getPinDatas().get(0).getDuration()) : null;

        if (infos.size() > 0 && (TextUtils.isEmpty(duration) || duration.equals("0")))
            duration = infos.get(0).getDurationGesamt();

        // The duration is shown only when a route exists and the duration is non-zero. Otherwise
        // the button is hidden and the teaser image returns.
        if (route.hasRoute() && !TextUtils.isEmpty(duration) && !duration.equals("0")) {
            if (mBtnTeaserRoute != null)
                mBtnTeaserRoute.setText(Utils.formatDuration(Double.valueOf(duration), "hm", "m"));

            if (mBtnTeaserRoute != null)
                mBtnTeaserRoute.setEnabled(true);
        } else {
            // set the image if an error occurc
            if (mBtnTeaserRoute != null)
                mBtnTeaserRoute.setVisibility(View.GONE);

            if (mImgTeaser != null)
                mImgTeaser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Web client showing the loading progress and handling clicked links
     */
    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mPrgContentWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mPrgContentWeb.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Taps on the maps directions URL prefix are turned into a waypoint for this item and
            // handed to the parent. Every other link opens outside the app.
            if (url.startsWith("https://www.google.de/maps/dir//")) {
                WayPoint wayPoint = new WayPoint(
                        mData.getLatitude(),
                        mData.getLongitude(),
                        mData.getTitle(),
                        mData.getCity() + ", " + mData.getCategory(),
                        mData.isGeoCoded(),
                        mData.getWayPointID());

                if (mCallback != null)
                    mCallback.onAddWayPoint(wayPoint);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }

            // Returning true keeps the details WebView from navigating itself for every link.
            return true;
        }
    }
}
