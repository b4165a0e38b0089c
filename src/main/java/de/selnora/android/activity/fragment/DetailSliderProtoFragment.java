/*
 * Shows one page of a detail slider and loads its data if needed. onCreate takes a Detail, the
 * page position and the page count from saved state or arguments, plus a source query and an extra
 * query string from SourceManager under keys that end in the position. If no Detail came in,
 * renderDetail starts a DataLoader AsyncTask, which runs the query for this position and then
 * calls renderDetail again with the first result. Rendering fills the teaser, asks the server for
 * a route duration from the last known location, shows gallery and audio links, and loads HTML or
 * a URL into the WebView. While the fragment is resumed it stays bound to MediaService, which
 * drives the play button and the seek bar.
 */
package de.selnora.android.activity.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sothree.slidinguppanel.SlidingScrollView;

import de.selnora.android.App;
import de.selnora.android.activity.RoutingActivity;
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.activity.fragment.detail.DetailPinData;
import de.selnora.android.activity.fragment.detail.DetailProto;
import de.selnora.android.audio.MediaService;
import de.selnora.android.et4.meta.client.IMetaQueryListener;
import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.et4.meta.client.handler.RoutingLightProtoHandler;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.RoutingType;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.query.MultiMerklistDatasDetailSourceQuery;
import de.selnora.android.sources.query.MultiResultProtoDetailSourceQuery;
import de.selnora.android.sources.query.ResultMerklistDatasDetailSourceQuery;
import de.selnora.android.sources.query.ResultProtoDetailSourceQuery;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DetailSliderProtoFragment extends Fragment
{
    /**
     * Callback to the host. onInstantiated is sent at the end of onViewCreated, and onDetailLoaded
     * is sent with the whole loaded list after a background load. The same object is also passed
     * to Detail.startAction for each button action.
     */
    public interface IDetailSliderProtoFragment
    {
        void onInstantiated(int adapterPosition);

        void onDetailLoaded(List<Detail> details, int adapterPosition);

        void onAddWayPoint(WayPoint wayPoint);
    }

    /**
     * May be null. Each direct call in this class checks for null first, but startAction receives
     * the value as it is.
     */
    private IDetailSliderProtoFragment mCb;

    /**
     * True from onAttach until onDetach. The AsyncTask, routing, media and click callbacks check
     * it so they skip view work once the fragment is detached.
     */
    private boolean mIsAttached;
    /**
     * These three flags are the only input to updateUI. mIsLoading is set while a DataLoader runs,
     * mTimeExceeded once the 5 second timer fires, and mFailureLoading when a load returns
     * nothing.
     */
    private boolean mIsLoading, mTimeExceeded, mFailureLoading;

    public static final String KEY_DETAIL = "key_detail";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_COUNT_ALL = "key_count_all";
    /**
     * The query objects are not put in the Bundle. They are kept in SourceManager under this
     * prefix plus the position, so page 3 uses "key_temp_source_detail_slider_fragment3".
     */
    public static final String KEY_TEMP_SOURCE = "key_temp_source_detail_slider_fragment";
    public static final String KEY_TEMP_ADDITIONAL_QUERY = "key_temp_additional_query_detail_slider_fragment";

    SlidingScrollView mScroll;

    TextView mTxtTitle;
    TextView mTxtSubTitle;
    TextView mTxtTourLength;
    TextView mTxtTourDuration;
    TextView mTxtTourUp;
    TextView mTxtTourDown;
    TextView mTxtPhoto;
    TextView mTxtNotification;

    ImageView mImgHelpTop;
    ImageView mImgTitle;
    ImageView mImgGallery;

    WebView mWebView;

    Button mBtnRoute;

    Button mBtnCall;
    Button mBtnSave;
    Button mBtnPlan;
    Button mBtnShare;
    Button mBtnWebsite;

    Button mBtnBarrierFree;
    Button mBtnFamPass;

    Button mBtnRetry;
    ImageButton mImgBtnMedia;

    ProgressBar mPrgBarWebView;
    ProgressBar mPrgBarTeaser;
    ProgressBar mPrgBarMedia;
    SeekBar mSeekBarMedia;

    View mHolderTourUpDown;
    View mHolderTourLengthTime;
    View mHolderImgGallery;
    View mHolderTeaserLoad;
    View mHolderContentLoad;
    View mHolderMedia;

    /**
     * Total number of slider pages, default 1. It is used only to decide whether the left and
     * right help arrows show.
     */
    private int mCountAll;

    /**
     * Page index in the slider. It serves as the row index passed to getData and as the suffix of
     * both temp keys.
     */
    private int mPosition;
    /**
     * Only the first element of the stored temp list is kept. If it stays null, doInBackground
     * returns null and the page shows the error and retry state.
     */
    private ISourceQuery<?, ?> mSourceQuery;
    private String mAdditionalQuery;

    public DetailSliderProtoFragment()
    {
    }

    /**
     * Null until it arrives from the arguments, saved state or DataLoader. renderDetail uses null
     * to decide whether to render or to start loading.
     */
    private Detail mDetailData;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. The
     * timeout and seek bar runnables are posted to it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a page recreated after its detail loaded reuses
        // the Detail stored by onSaveInstanceState instead of loading again.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if(bundle != null)
        {
            mDetailData = bundle.getParcelable(KEY_DETAIL);
            mPosition = bundle.getInt(KEY_POSITION, 0);
            // With the default of 1, onViewCreated treats the page as the only one and hides both
            // help arrows.
            mCountAll = bundle.getInt(KEY_COUNT_ALL, 1);

            // These are the same position-suffixed keys that onSaveInstanceState writes.
            mAdditionalQuery = SourceManager.get(getContext()).getTempAdditionalQuery(KEY_TEMP_ADDITIONAL_QUERY + mPosition);
            List<ISourceQuery<?, ?>> temp = SourceManager.get(getContext()).getTempSource(KEY_TEMP_SOURCE + mPosition);
            if(temp != null && temp.size() > 0)
                mSourceQuery = temp.get(0);
        }
    }


    @Override
    public void onAttach(Context ctx)
    {
        super.onAttach(ctx);
        mIsAttached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_detail_slider_proto, container, false);

        mScroll = (SlidingScrollView) v.findViewById(R.id.SlidingScrollView);

        mTxtTitle = (TextView) v.findViewById(R.id.txtDetailSliderTitle);
        mTxtSubTitle = (TextView) v.findViewById(R.id.txtDetailSliderSubTitle);
        mTxtTourLength = (TextView) v.findViewById(R.id.txtDetailSliderTourLength);
        mTxtTourDuration = (TextView) v.findViewById(R.id.txtDetailSliderTourDuration);
        mTxtTourUp = (TextView) v.findViewById(R.id.txtDetailSliderTourUp);
        mTxtTourDown = (TextView) v.findViewById(R.id.txtDetailSliderTourDown);
        mTxtPhoto = (TextView) v.findViewById(R.id.txtDetailSliderGallery);
        mTxtNotification = (TextView) v.findViewById(R.id.txtDetailSliderTeaserNotification);

        mImgTitle = (ImageView) v.findViewById(R.id.imgDetailSliderTitle);
        mImgGallery = (ImageView) v.findViewById(R.id.imgDetailSliderGallery);

        mImgHelpTop = (ImageView) v.findViewById(R.id.imgDetailSliderHelpTop);

        mBtnRoute = (Button) v.findViewById(R.id.btnDetailSliderRoute);

        mBtnCall = (Button) v.findViewById(R.id.btnDetailSliderCall);
        mBtnSave = (Button) v.findViewById(R.id.btnDetailSliderSave);
        mBtnPlan = (Button) v.findViewById(R.id.btnDetailSliderPlan);
        mBtnShare = (Button) v.findViewById(R.id.btnDetailSliderShare);
        mBtnWebsite = (Button) v.findViewById(R.id.btnDetailSliderWebsite);

        mBtnBarrierFree = (Button) v.findViewById(R.id.btnDetailSliderBarrierFree);
        mBtnFamPass = (Button) v.findViewById(R.id.btnDetailSliderFamPass);

        mBtnRetry = (Button) v.findViewById(R.id.btnDetailSliderRetry);
        mImgBtnMedia = (ImageButton) v.findViewById(R.id.btnDetailSliderMedia);

        mWebView = (WebView) v.findViewById(R.id.wbvDetailSliderDesc);

        mPrgBarWebView = (ProgressBar) v.findViewById(R.id.prgBarDetailSliderWeb);
        mPrgBarTeaser = (ProgressBar) v.findViewById(R.id.prgBarDetailSliderLoad);
        mPrgBarMedia = (ProgressBar) v.findViewById(R.id.prgBarDetailSliderMedia);
        mSeekBarMedia = (SeekBar) v.findViewById(R.id.seekBarDetailSliderMedia);
        // Starts disabled. updateMediaUI enables it only after a track is prepared and its
        // duration has been set as the max.
        mSeekBarMedia.setEnabled(false);

        mHolderTourUpDown = v.findViewById(R.id.holderDetailSliderTeaserTourUpDown);
        mHolderTourLengthTime = v.findViewById(R.id.holderDetailSliderTeaserTourLengthTime);
        mHolderImgGallery = v.findViewById(R.id.holderDetailSliderPhotoGallery);
        mHolderTeaserLoad = v.findViewById(R.id.holderDetailSliderTeaserLoad);

        mHolderContentLoad = v.findViewById(R.id.holderDetailSliderContentLoad);

        mHolderMedia = v.findViewById(R.id.holderDetailSliderMedia);

        // Must run after the views above are found, because it sets icons on them.
        setVectorDrawables();

        return v;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with bindService in onResume, so the media binding exists only while the fragment
        // is resumed.
        getContext().unbindService(mServiceConnection);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // BIND_AUTO_CREATE starts MediaService if it is not running. The binder arrives later in
        // onServiceConnected, which then calls continueMediaPlay.
        getContext().bindService(new Intent(getContext(), MediaService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saving the detail stops a recreated page from loading again. The queries go to
        // SourceManager rather than outState, keyed by position so onCreate finds them again.
        outState.putParcelable(KEY_DETAIL, mDetailData);
        outState.putInt(KEY_POSITION, mPosition);
        outState.putInt(KEY_COUNT_ALL, mCountAll);

        SourceManager.get(getContext()).setTempSource(KEY_TEMP_SOURCE + mPosition, mSourceQuery);
        SourceManager.get(getContext()).setTempAdditionalQuery(KEY_TEMP_ADDITIONAL_QUERY + mPosition, mAdditionalQuery);
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads icons through AppCompatResources so vector drawables also inflate on older platform
     * versions. Tour texts get a left icon and action buttons a top icon. The save star is drawn
     * filled here, and renderDetail later swaps in the filled or outline star.
     */
    public void setVectorDrawables()
    {
        mTxtTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);
        mTxtTourDuration.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.clock_accent_small), null, null, null);
        mTxtTourUp.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_up_bold_circle_accent), null, null, null);
        mTxtTourDown.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.arrow_down_bold_circle_accent), null, null, null);

        mBtnCall.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.phone_accent), null, null);
        mBtnSave.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.star_accent), null, null);
        mBtnPlan.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.marker_accent), null, null);
        mBtnShare.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.share_accent), null, null);
        mBtnWebsite.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.earth_24dp_accent), null, null);
        mBtnBarrierFree.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.wheelchair_accessibility_24dp_accent), null, null);
        mBtnFamPass.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.familienpass_24dp_accent), null, null);

        mImgBtnMedia.setImageResource(R.drawable.ic_play_accent_24dp);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // All action buttons and the gallery image share mClickListener, which branches on the
        // view id. The retry button has its own listener that starts a new load.
        mBtnCall.setOnClickListener(mClickListener);
        mBtnSave.setOnClickListener(mClickListener);
        mBtnPlan.setOnClickListener(mClickListener);
        mBtnShare.setOnClickListener(mClickListener);
        mBtnWebsite.setOnClickListener(mClickListener);
        mBtnBarrierFree.setOnClickListener(mClickListener);
        mBtnFamPass.setOnClickListener(mClickListener);
        mBtnRoute.setOnClickListener(mClickListener);
        mBtnRetry.setOnClickListener(mTryAgainClickListener);

        mImgBtnMedia.setOnClickListener(mClickListener);

        mImgGallery.setOnClickListener(mClickListener);

        mSeekBarMedia.setOnSeekBarChangeListener(mSeekBarListener);

        // MyWebViewClient only toggles the page progress bar. JavaScript, the app cache in the app
        // cache directory and DOM storage are turned on for the detail content.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCachePath(getContext().getCacheDir().toString());
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // The arrows are found by resource name, so a layout without them gives null and is
        // skipped. With mCountAll 5, page 0 hides the left arrow and page 4 hides the right one.
        // With a count of 1 both are hidden.
        View left = view.findViewById(Utils.getResId("imgDetailSliderHelpLeft", getContext(), R.id.class));
        if(left != null)
            left.setVisibility(mPosition != 0 && mCountAll != 1 ? View.VISIBLE : View.GONE);

        View right = view.findViewById(Utils.getResId("imgDetailSliderHelpRight", getContext(), R.id.class));
        if(right != null)
            right.setVisibility(mPosition != mCountAll - 1 && mCountAll != 1 ? View.VISIBLE : View.GONE);

        // Either renders the detail it already has or starts a DataLoader that renders it later.
        renderDetail();

        // Sent after rendering has started, so the host knows which position now has a live
        // fragment.
        if(mCb != null)
            mCb.onInstantiated(mPosition);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mIsAttached = false;
    }

    public void setCallback(IDetailSliderProtoFragment cb)
    {
        mCb = cb;
    }

    public SlidingScrollView getScrollView()
    {
        return mScroll;
    }

    /**
     * Shows a down chevron when the sliding panel is expanded or anchored, and an up chevron
     * otherwise.
     */
    public void updateHelpTop(boolean expandedOrAnchored)
    {
        mImgHelpTop.setImageResource(expandedOrAnchored ? R.drawable.chevron_down_black_24dp : R.drawable.chevron_up_black_24dp);
    }

    /**
     * With a Detail present, it refreshes the load views, the save star, the teaser, the content
     * and the hidden actions. Without one it starts a DataLoader, whose onPostExecute sets
     * mDetailData and calls back in here. A second pass therefore renders and does not load again.
     * After a failed load mDetailData stays null, and only the retry button starts another load.
     */
    public void renderDetail() {
        if(mDetailData != null)
        {
            updateUI();

            try
            {
                // Uses the filled star if the detail's hash link is already in MerklistManager and
                // the outline star if not. A NullPointerException from this lookup is swallowed
                // and the earlier icon stays.
                mBtnSave.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), MerklistManager.getInstance(getContext()).isAlreadyAdded(mDetailData.getHashLink()) ? R.drawable.star_accent : R.drawable.star_outline_accent), null, null);
            }
            catch(NullPointerException ex)
            {
            }

            renderTeaser();
            renderContent();

            // Only CALL, WEBSITE, FAMILY_PASS and BARRIER_FREE can be hidden here, and other
            // ActionDetail values are ignored. Nothing in this class sets these buttons visible
            // again.
            Set<Detail.ActionDetail> hideSet = mDetailData.actionToHide();

            for(Detail.ActionDetail actionDetail : Detail.ActionDetail.values())
            {
                if(hideSet.contains(actionDetail))
                {
                    switch(actionDetail)
                    {
                        case CALL:
                            mBtnCall.setVisibility(View.GONE);
                            break;
                        case WEBSITE:
                            mBtnWebsite.setVisibility(View.GONE);
                            break;
                        case FAMILY_PASS:
                            mBtnFamPass.setVisibility(View.GONE);
                            break;
                        case BARRIER_FREE:
                            mBtnBarrierFree.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        else
        {
            new DataLoader().execute();
        }
    }

    /**
     * Loads the detail list for mPosition off the main thread. onPreExecute and onPostExecute run
     * on the main thread and keep the flags and timer in step.
     */
    class DataLoader extends AsyncTask<Void, Void, List<Detail>>
    {
        @Override
        public void onPreExecute()
        {
            // Clearing all three flags means a retry after a failure or timeout starts from the
            // plain loading state.
            mTimeExceeded = false;
            mFailureLoading = false;
            mIsLoading = true;

            updateUI();

            // Removing the timer before posting it again keeps a retry from leaving two timers
            // pending.
            mHandler.removeCallbacks(mLoadTimeExceeded);
            mHandler.postDelayed(mLoadTimeExceeded, 5000);
        }

        @Override
        protected List<Detail> doInBackground(Void... params)
        {
            List<Detail> mOut = null;

            // Without a query, or once detached, nothing is fetched and null is returned, which
            // onPostExecute shows as a failure.
            if(mSourceQuery != null && mIsAttached)
            {
                Utils.printDebugMessage("DetailSliderProtoFrag", "Loading data - " + mPosition + " " + mAdditionalQuery);

                DeSelnoraET2014AMULTI.Result mResult = null;
                List<MerklistData> mMerklist = null;

                // Four query types are handled. Two return a proto Result and two return a
                // MerklistData list. Any other type leaves both null, and the method returns null.
                if(mSourceQuery instanceof ResultProtoDetailSourceQuery)
                {
                    ResultProtoDetailSourceQuery query = (ResultProtoDetailSourceQuery) mSourceQuery;
                    mResult = query.getData(mPosition, mAdditionalQuery, getContext());
                }
                else if(mSourceQuery instanceof MultiResultProtoDetailSourceQuery)
                {
                    MultiResultProtoDetailSourceQuery query = (MultiResultProtoDetailSourceQuery) mSourceQuery;
                    mResult = query.getData(mPosition, mAdditionalQuery, getContext());
                }
                else if(mSourceQuery instanceof MultiMerklistDatasDetailSourceQuery)
                {
                    MultiMerklistDatasDetailSourceQuery query = (MultiMerklistDatasDetailSourceQuery) mSourceQuery;
                    //noinspection unchecked
                    mMerklist = query.getData(mPosition, mAdditionalQuery, getContext());
                }
                else if(mSourceQuery instanceof ResultMerklistDatasDetailSourceQuery)
                {
                    ResultMerklistDatasDetailSourceQuery query = (ResultMerklistDatasDetailSourceQuery) mSourceQuery;
                    //noinspection unchecked
                    mMerklist = query.getData(mPosition, mAdditionalQuery, getContext());
                }

                List<Detail> mResultList = new ArrayList<>();

                // Each proto Item becomes one DetailProto, in result order.
                if(mResult != null && mResult.getItemsCount() > 0)
                {
                    for(DeSelnoraET2014AMULTI.Item i : mResult.getItemsList())
                    {
                        mResultList.add(new DetailProto(i, getContext()));
                    }
                }

                // One MerklistData can add up to two entries, a DetailProto for its item and then
                // a DetailPinData for its pin data, so the list may be longer than mMerklist.
                if(mResultList != null && mMerklist != null && mMerklist.size() > 0)
                {
                    for(MerklistData data : mMerklist)
                    {
                        if(data.getItem() != null)
                        {
                            mResultList.add(new DetailProto(data.getItem(), getContext()));
                        }
                        if(data.getPinData() != null)
                        {
                            mResultList.add(new DetailPinData(data.getPinData(), getContext()));
                        }
                    }
                }

                // An empty list becomes null, so a query with no items ends up in the same failure
                // state as a missing query.
                if(mResultList != null && mResultList.size() > 0)
                {
                    mOut = mResultList;
                }
            }

            return mOut;
        }

        @Override
        public void onPostExecute(List<Detail> result)
        {
            // Cancelling the timer stops the time-exceeded message from showing after the load has
            // ended.
            mHandler.removeCallbacks(mLoadTimeExceeded);

            mIsLoading = false;

            if(result != null)
            {
                // The first element becomes this page's detail and the full list goes to the host.
                // renderDetail then renders, because mDetailData is no longer null.
                mDetailData = result.get(0);

                if(mCb != null)
                {
                    mCb.onDetailLoaded(result, mPosition);
                }

                renderDetail();
            }
            else
            {
                mFailureLoading = true;
            }

            // Runs after mIsLoading is cleared, so the loading views reflect the final state.
            updateUI();
        }
    }

    /**
     * While loading before the timeout, the progress bar and both load holders show, and the
     * notification and retry button stay hidden. After 5 seconds of loading the notification shows
     * the time-exceeded text. After a failure the progress bar hides, while the holders, the error
     * text and the retry button show.
     */
    private void updateUI()
    {
        if(mIsAttached)
        {
            mPrgBarTeaser.setVisibility(!mFailureLoading && (mIsLoading || mTimeExceeded) ? View.VISIBLE : View.GONE);
            mHolderTeaserLoad.setVisibility(mIsLoading || mFailureLoading || mIsLoading && mTimeExceeded ? View.VISIBLE : View.GONE);
            mHolderContentLoad.setVisibility(mIsLoading || mFailureLoading || mIsLoading && mTimeExceeded ? View.VISIBLE : View.GONE);
            mTxtNotification.setVisibility(mFailureLoading || mIsLoading && mTimeExceeded ? View.VISIBLE : View.GONE);
            mBtnRetry.setVisibility(!mFailureLoading ? View.GONE : View.VISIBLE);

            mTxtNotification.setText(mFailureLoading ? R.string.detailSlider_txt_notification_error : mIsLoading && mTimeExceeded ? R.string.detailSlider_txt_notification_time_exceeded : R.string.empty);
        }
    }

    /**
     * The play button is enabled only while bound and is swapped for a spinner while media is
     * preparing. It shows pause while the player is playing. The seek bar is enabled only when
     * bound, not preparing, and its max, the duration in seconds, is above 0.
     */
    private void updateMediaUI()
    {
        if(mIsAttached)
        {
            mImgBtnMedia.setEnabled(mMediaService != null);
            mImgBtnMedia.setVisibility(mPreparingMedia ? View.GONE : View.VISIBLE);
            mImgBtnMedia.setImageResource(mMediaService != null && mMediaService.getService().getPlayer() != null && mMediaService.getService().getPlayer().isPlaying() ? R.drawable.ic_pause_accent_24dp : R.drawable.ic_play_accent_24dp);
            mPrgBarMedia.setVisibility(mPreparingMedia ? View.VISIBLE : View.GONE);
            mSeekBarMedia.setEnabled(mMediaService != null && !mPreparingMedia && mSeekBarMedia.getMax() > 0);
        }
    }

    /**
     * Picks a routing provider from the straight-line distance in meters between the last known
     * location and the detail. Above 750 m it uses Car. Above 250 m it uses BikingScenic, falling
     * back to Biking if that is not set up. At 250 m or less it uses Hiking. For 500 m this gives
     * BikingScenic when it exists. A still-null type falls back to the first configured routing
     * type. The queued request reports back to mRoutingListener.
     */
    private void calcRoute() {
        Location loc = GPSGooglePlayService.get().getLastKnownLocation();
        if(mDetailData != null && mIsAttached)
        {
            // With no known location no request is sent, and the title image shows instead of the
            // route button.
            if(loc == null)
            {
                mBtnRoute.setVisibility(View.GONE);
                mImgTitle.setVisibility(View.VISIBLE);
            }
            else
            {
                float[] distance = new float[1];
                Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), mDetailData.getLat(), mDetailData.getLng(), distance);

                // This starting value is kept only in the 250 to 750 m band. The other two
                // branches overwrite it.
                RoutingType type = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("BikingScenic");

                if(distance[0] > 750)
                {
                    type = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Car");
                }
                else if(distance[0] > 250)
                {
                    if(type == null)
                        type = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Biking");
                }
                else
                {
                    type = MapConfig.getCurrentConfig(getActivity()).getRoutingTypeById("Hiking");
                }

                if(type == null)
                    type = MapConfig.getCurrentConfig(getActivity()).getRoutingTypes().get(0);

                // The button icon comes from the chosen type's drawable with the "_item_accent"
                // suffix.
                mBtnRoute.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getActivity(), type.getDrawableId("_item_accent", getActivity())), null, null);

                // Start coordinates are the last known location and destination coordinates are
                // the detail. The request id is the hash code of the detail's hash link.
                MetaQuery<DeSelnoraET2014ALIGHTMULTI.MultiResult> multi = new MetaQuery.Builder<DeSelnoraET2014ALIGHTMULTI.MultiResult>(getContext())
                        .setHandler(new RoutingLightProtoHandler())
                        .setListener(mRoutingListener)
                        .setId(mDetailData.getHashLink().hashCode())
                        .setAction("rest.ashx/routing/")
                        .addParam("template", "ET2014A_LIGHT_MULTI.pb")
                        .addParam("experience", getString(R.string.experience))
                        .addParam("provider", type.getId())
                        .addParam("slat", "" + loc.getLatitude())
                        .addParam("slon", "" + loc.getLongitude())
                        .addParam("dlat", "" + mDetailData.getLat())
                        .addParam("dlon", "" + mDetailData.getLng())
                        .build();

                // Queued to run asynchronously, so the route button text is set later in
                // mRoutingListener and not here.
                MetaManager.get().queue(multi, getContext());
            }
        }
    }

    /**
     * Calls calcRoute and then fills the title. If the detail has tour details, the title is
     * limited to one line and the subtitle is replaced by the tour stat rows. Otherwise the title
     * may use two lines and the stat rows are hidden.
     */
    private void renderTeaser()
    {
        if(mIsAttached && mDetailData != null)
        {
            calcRoute();

            mTxtTitle.setText(mDetailData.getTitle());
            mTxtSubTitle.setText(mDetailData.getSubTitle());

            HashMap<Detail.TourDetail, String> tourDetails = mDetailData.getTourDetails(getContext());

            if(tourDetails != null)
            {
                mTxtTitle.setMaxLines(1);

                mTxtSubTitle.setVisibility(View.GONE);
                mHolderTourUpDown.setVisibility(View.VISIBLE);
                mHolderTourLengthTime.setVisibility(View.VISIBLE);

                // The loop indexes this array by TourDetail ordinal. TourDetail therefore must
                // have at most four constants, in the order up, down, duration, length. A constant
                // with no value hides its text view.
                TextView text[] = {mTxtTourUp, mTxtTourDown, mTxtTourDuration, mTxtTourLength};

                for(int i = 0; i < Detail.TourDetail.values().length; i++)
                {
                    if(tourDetails.get(Detail.TourDetail.values()[i]) != null)
                    {
                        text[i].setVisibility(View.VISIBLE);
                        text[i].setText(tourDetails.get(Detail.TourDetail.values()[i]));
                    }
                    else
                    {
                        text[i].setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                mTxtTitle.setMaxLines(2);

                mTxtSubTitle.setVisibility(View.VISIBLE);
                mHolderTourUpDown.setVisibility(View.GONE);
                mHolderTourLengthTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts link keys that start with a gallery prefix (default, summer, winter, imagegallery,
     * webcam) and keys that start with audioguide. Those counts decide whether the gallery and
     * audio holders show. With no links at all, the title image, gallery and audio holders are all
     * hidden. It then resumes any audio already prepared for this detail and fills the WebView.
     */
    private void renderContent()
    {
        if(mIsAttached && mDetailData != null)
        {
            HashMap<String, String> links = mDetailData.getLinks();
            if(links != null && links.size() > 0)
            {
                int gallery = 0;
                int media = 0;

                Set<String> linkRels = links.keySet();
                for(String linkRel : linkRels)
                {
                    if(linkRel.startsWith("default") || linkRel.startsWith("summer") || linkRel.startsWith("winter") || linkRel.startsWith("imagegallery") || linkRel.startsWith("webcam"))
                    {
                        ++gallery;
                    }

                    if(linkRel.startsWith("audioguide"))
                    {
                        ++media;
                    }
                }

                if(gallery > 0)
                {
                    mHolderImgGallery.setVisibility(View.VISIBLE);

                    // The "default" image goes into both the gallery thumbnail and the title
                    // image, with a placeholder shown while it loads.
                    Glide.with(getContext()).load(links.get("default")).placeholder(R.drawable.default_photo).into(mImgGallery);
                    Glide.with(getContext()).load(links.get("default")).placeholder(R.drawable.default_photo).into(mImgTitle);

                    // If there is no default image but there is a webcam image, that image
                    // replaces it. Memory and disk caching are turned off, so each render fetches
                    // the image again.
                    if(links.get("default") == null && links.get("webcam") != null) {
                        Glide.with(getContext()).load(links.get("webcam")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_photo).into(mImgGallery);
                        Glide.with(getContext()).load(links.get("webcam")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_photo).into(mImgTitle);
                    }

                    // The choice uses the total link count, but the number shown is the gallery
                    // count. For {default, audioguide1} gallery is 1 and size is 2, so the "more"
                    // text shows "1".
                    String text = links.size() > 1 ? getString(R.string.detailSlider_btn_imagegallery_more, String.valueOf(gallery)) : getString(R.string.detailSlider_btn_imagegallery);
                    mTxtPhoto.setText(text);
                }
                else
                {
                    mHolderImgGallery.setVisibility(View.GONE);
                }

                if(media > 0)
                {
                    mHolderMedia.setVisibility(View.VISIBLE);
                }
                else
                {
                    mHolderMedia.setVisibility(View.GONE);
                }
            }
            else
            {
                mImgTitle.setVisibility(View.GONE);
                mHolderImgGallery.setVisibility(View.GONE);
                mHolderMedia.setVisibility(View.GONE);
            }

            // Placed after the holders are set, so a track already prepared for this detail gets
            // its seek bar and button state back.
            continueMediaPlay();

            String data = mDetailData.renderContent(getContext());
            if(!TextUtils.isEmpty(data))
            {
                if(data.startsWith("http://") || data.startsWith("https://"))
                {
                    mWebView.loadUrl(data);
                }
                else
                {
                    mWebView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
                }
            }
        }
    }

    /**
     * Retry starts a fresh DataLoader. Its onPreExecute clears the failure flag and hides the
     * retry button again.
     */
    private View.OnClickListener mTryAgainClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            new DataLoader().execute();
        }
    };

    /**
     * Handles the routing request from calcRoute. On success it shows the duration of the first
     * item of the first result, formatted with "hm", on the route button. On error or an empty
     * result it hides the button and shows the title image. If the fragment is detached it skips
     * all view work.
     */
    private IMetaQueryListener<DeSelnoraET2014ALIGHTMULTI.MultiResult> mRoutingListener = new IMetaQueryListener<DeSelnoraET2014ALIGHTMULTI.MultiResult>()
    {
        @Override
        public void onMetaRequestStart(int mRequested)
        {

        }

        @Override
        public Context onMetaRequestFinish(DeSelnoraET2014ALIGHTMULTI.MultiResult mResult, int mRequested, Exception ex)
        {
            if(!mIsAttached)
            {
                return getContext();
            }

            if(ex == null && mResult != null && mResult.getResultsCount() > 0 && mResult.getResults(0).getItemsCount() > 0)
            {
                mBtnRoute.setEnabled(true);
                mBtnRoute.setText(Utils.formatDuration(mResult.getResults(0).getItems(0).getDuration(), "hm", ""));
                mBtnRoute.setVisibility(View.VISIBLE);
            }
            else
            {
                mBtnRoute.setVisibility(View.GONE);
                mImgTitle.setVisibility(View.VISIBLE);
            }

            return getContext();
        }
    };

    /**
     * Does nothing when detached or when no detail is loaded yet. Most buttons hand their
     * ActionDetail to Detail.startAction with the activity and host callback. Route, media and
     * save need extra steps here.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(!mIsAttached || mDetailData == null)
                return;

            if(v.getId() == R.id.btnDetailSliderCall)
            {
                mDetailData.startAction(Detail.ActionDetail.CALL, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderSave)
            {
                // Records the tap under the button's resource name before the save action runs.
                App.getInstance().trackEvent("Button", "Click", "Detail " + Utils.getNameForResId(v.getId(), getContext()));

                mDetailData.startAction(Detail.ActionDetail.SAVE, getActivity(), mCb);
                // Re-reads the save state after startAction, so the star shows whether the detail
                // is now in MerklistManager.
                mBtnSave.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), MerklistManager.getInstance(getContext()).isAlreadyAdded(mDetailData.getHashLink()) ? R.drawable.star_accent : R.drawable.star_outline_accent), null, null);
            }
            else if(v.getId() == R.id.btnDetailSliderPlan)
            {
                mDetailData.startAction(Detail.ActionDetail.PLAN, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderShare)
            {
                mDetailData.startAction(Detail.ActionDetail.SHARE, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderWebsite)
            {
                mDetailData.startAction(Detail.ActionDetail.WEBSITE, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderBarrierFree)
            {
                mDetailData.startAction(Detail.ActionDetail.BARRIER_FREE, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderFamPass)
            {
                mDetailData.startAction(Detail.ActionDetail.FAMILY_PASS, getActivity(), mCb);
            }
            else if(v.getId() == R.id.imgDetailSliderGallery)
            {
                mDetailData.startAction(Detail.ActionDetail.IMAGE_GALLERY, getActivity(), mCb);
            }
            else if(v.getId() == R.id.btnDetailSliderRoute)
            {
                // Clears any earlier route, puts the current location first and this detail as the
                // only waypoint, then opens the routing screen.
                RoutingRoute.reset();
                RoutingRoute.get(getContext()).addCurLocationAtFirst(false, getContext());
                RoutingRoute.get(getContext()).addWayPoints(new WayPoint[]{new WayPoint(mDetailData.getLat(), mDetailData.getLng(), mDetailData.getTitle(), mDetailData.getSubTitle(), true, mDetailData.getHashLink().hashCode())});
                startActivity(new Intent(getActivity(), RoutingActivity.class));
            }
            else if(v.getId() == R.id.btnDetailSliderMedia)
            {
                if(mMediaService != null)
                {
                    // Play and pause apply only when the service's player is prepared for this
                    // detail. Otherwise the detail is prepared first, and mServiceCallback reports
                    // the progress of that.
                    if(mMediaService.getService().getPlayer() != null && mMediaService.getService().isDetailPrepared(mDetailData))
                    {
                        if(mMediaService.getService().getPlayer().isPlaying())
                        {
                            mMediaService.getService().pause();
                            mHandler.removeCallbacks(mSeekBarUpdate);
                        }
                        else
                        {
                            mMediaService.getService().play();
                            // The click already runs on the UI thread, so this starts the seek bar
                            // loop at once. The loop then posts itself every second.
                            getActivity().runOnUiThread(mSeekBarUpdate);
                        }
                    }
                    else
                    {
                        mMediaService.getService().preparePlaying(mDetailData, mServiceCallback);
                    }

                    updateMediaUI();
                }
            }
        }
    };

    /**
     * Posted for 5 seconds after a load starts and removed when it ends. If it fires first,
     * updateUI switches the notification to the time-exceeded text.
     */
    private Runnable mLoadTimeExceeded = new Runnable()
    {
        @Override
        public void run()
        {
            mTimeExceeded = true;
            updateUI();
        }
    };

    /**
     * Sets progress in whole seconds, so 65,400 ms becomes 65, then posts itself again after 1000
     * ms. The loop stops when removeCallbacks runs on pause or completion, or when the fragment is
     * detached or no player exists.
     */
    private Runnable mSeekBarUpdate = new Runnable()
    {
        @Override
        public void run()
        {
            if(mIsAttached && mMediaService != null && mMediaService.getService().getPlayer() != null)
            {
                mSeekBarMedia.setProgress(mMediaService.getService().getPlayer().getCurrentPosition() / 1000);
                mHandler.postDelayed(mSeekBarUpdate, 1000);
            }
        }
    };

    /** Media Play */
    private MediaService.MediaServiceBinder mMediaService;
    /**
     * True between onPrepareStart and onPrepareFinish. It hides the play button and shows the
     * media spinner.
     */
    private boolean mPreparingMedia;

    private ServiceConnection mServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The binder is cast to MediaService's own binder class, so the service runs in the
            // same process as the fragment.
            mMediaService = (MediaService.MediaServiceBinder) service;

            // The connection may arrive after renderContent has run, so playback state for this
            // detail is restored here too.
            continueMediaPlay();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mMediaService = null;
        }
    };

    /**
     * Events from MediaService about the track this fragment prepared or took over in
     * continueMediaPlay.
     */
    private MediaService.IMediaService mServiceCallback = new MediaService.IMediaService()
    {
        @Override
        public void onPrepareStart()
        {
            mPreparingMedia = true;

            updateMediaUI();
        }

        @Override
        public void onPrepareFinish(MediaPlayer player)
        {
            mPreparingMedia = false;

            // The max is in whole seconds to match the progress units used by mSeekBarUpdate. A
            // 185,000 ms track gives 185.
            mSeekBarMedia.setMax(player.getDuration() / 1000);

            updateMediaUI();

            if(mIsAttached)
                getActivity().runOnUiThread(mSeekBarUpdate);
        }

        @Override
        public void onComplete()
        {
            // Stops the update loop, moves the seek bar back to the start and shows the play icon
            // again.
            if(mIsAttached)
            {
                mHandler.removeCallbacks(mSeekBarUpdate);
                mSeekBarMedia.setProgress(0);

                updateMediaUI();
            }
        }
    };

    /**
     * Works only if the service's player is prepared for this detail. Both renderContent and
     * onServiceConnected call it, and whichever runs second finds both the binder and the detail
     * ready. It registers this fragment's callback and sets the seek bar max. If playing it starts
     * the update loop, otherwise it shows the current position.
     */
    private void continueMediaPlay()
    {
        if(mMediaService != null && mMediaService.getService().getPlayer() != null && mMediaService.getService().isDetailPrepared(mDetailData))
        {
            mMediaService.getService().setServiceCallback(mServiceCallback);

            mSeekBarMedia.setMax(mMediaService.getService().getPlayer().getDuration() / 1000);

            if(mMediaService.getService().getPlayer().isPlaying())
            {
                getActivity().runOnUiThread(mSeekBarUpdate);
            }
            else
            {
                mSeekBarUpdate.run();
            }

            updateMediaUI();
        }
    }

    /**
     * Only changes made by the user seek the player, so setProgress calls from mSeekBarUpdate do
     * not feed back into it. Progress is in seconds, so 42 seeks to 42,000 ms.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if(fromUser && mMediaService != null && mMediaService.getService().getPlayer() != null)
            {
                mMediaService.getService().getPlayer().seekTo(progress * 1000);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }
    };

    /**
     * Shows the WebView progress bar from page start until page finish.
     */
    class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            mPrgBarWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            mPrgBarWebView.setVisibility(View.GONE);
        }
    }
}
