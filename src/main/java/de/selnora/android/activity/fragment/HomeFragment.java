package de.selnora.android.activity.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.selnora.android.App;
import de.selnora.android.activity.ImprintActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.SourceActivity;
import de.selnora.android.activity.WebActivity;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.et4.sync.SyncService;
import de.selnora.android.init.InitializerManager;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.map.PinData;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.LayoutSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.GPXImporter;
import de.selnora.android.util.Utils;

import java.util.List;

/**
 * This class provides a fragment which represents the content of the home screen
 */
public class HomeFragment extends Fragment {
    /**
     * index of current displayed background image
     */
    private int mCurIndex = 0;

    /**
     * imageViews of background images
     */
    private ImageView mImageViewFirst, mImageViewSecond;

    /**
     * viewSwitcher for background
     */
    private ViewSwitcher mViewSwitcher;

    /**
     * textView of copyright
     */
    private TextView mTxtCopyright;

    /**
     * views for different navigation locations
     */
    public View mTxtContact, mImgImprint, mTxtMap, mTxtInspiration;

    /**
     * temporary string for copyright text
     */
    private String mTempCopyRight = "";

    /**
     * this flag check if next image bitmap can be switched
     */
    public boolean mIsNextImageFinished;

    /**
     * flag to show if fragment is added to activity
     */
    public boolean mIsAttached;

    /**
     * listener are called when animation of exiting view is finished
     */
    private Animation.AnimationListener mOutAnimListener = new Animation.AnimationListener() {
        // Nothing to do when the exit animation starts; only its end matters.
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When the exit animation ends, the view that just left is the next view, so the
            // following image is loaded into it with the index advanced. For example, with three
            // slider items, index 2 wraps to 0.
            prepareNexImage(mViewSwitcher.getNextView().getId(), true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * this listener stops the map download service when the positive button of the dialog is clicked
     */
    private DialogInterface.OnClickListener mCancelDownloadListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The negative button shares this listener but only the positive button stops the
            // service; "no" just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE)
                getActivity().stopService(new Intent(getActivity(), OfflineMapDownloaderService.class));
        }
    };

    /**
     * progressDialog to show progress of import current gpx file
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // prepareNexImage and mImageChanger check this flag because they call getActivity() and
        // getResources(), which need an attached fragment.
        mIsAttached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps mCurIndex, mTempCopyRight and mProgressDialog across
        // configuration changes, while onCreateView still runs again and rebinds all view fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container,
                false);
        mViewSwitcher = (ViewSwitcher) v.findViewById(R.id.viewSwitcher);
        // Hooking the exit animation means every ViewSwitcher switch triggers loading of the image
        // that will be shown after it.
        mViewSwitcher.getOutAnimation().setAnimationListener(mOutAnimListener);
        mImageViewFirst = (ImageView) v.findViewById(R.id.imgHomeBgFirst);
        mImageViewSecond = (ImageView) v.findViewById(R.id.imgHomeBgSecond);
        mImgImprint = v.findViewById(R.id.imgHomeBtnImpressum);

        mTxtCopyright = (TextView) v.findViewById(R.id.txtHomeCopyRight);
        mTxtMap = v.findViewById(R.id.txtHomeBtnMap);
        mTxtContact = v.findViewById(R.id.txtHomeBtnContact);
        mTxtInspiration = v.findViewById(R.id.txtHomeBtnInspiration);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxtMap.setOnClickListener(mBtnClickListener);
        mTxtContact.setOnClickListener(mBtnClickListener);
        mTxtInspiration.setOnClickListener(mBtnClickListener);
        mImgImprint.setOnClickListener(mBtnClickListener);
        // The contact button is hidden when the contact_url resource is empty, because its click
        // handler would open WebActivity with that URL.
        mTxtContact.setVisibility(TextUtils.isEmpty(getString(R.string.contact_url)) ? View.GONE : View.VISIBLE);


        // Icons are set here rather than in the layout; setVectorDrawables loads them through
        // AppCompatResources.
        setVectorDrawables();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialization runs only while the event loading status reports that not everything is
        // loaded yet.
        if (!EventLoadingStatus.getInstance().isAllLoaded()) {
            InitializerManager.getInstance().initialize(getContext());

        }

        //if user returns to app and GPXImporter is still running restore actual status of import
        if (GPXImporter.mIsRunning)
            mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.gpx_dialog_importing), true, false);

        //if app updated reset mapFilterItems
        if (Utils.isAppUpdated(getContext())) {
            // Runs once after an update, as detected by Utils.isAppUpdated, before the new version
            // code is stored below.
            Utils.printDebugMessage(getClass().getSimpleName(), "App Updated, reset MapFilterConfig");
            // Setting the filter items to null and saving clears the stored map filter
            // configuration.
            FilterInternalSettings.get(getContext()).setMapFilterItems(null).saveSettings(getContext());

            //set current version code as new stored version code
            PackageInfo infos = Utils.getVersionCode(getContext());
            // The new version is stored only when package info could be read.
            if (infos != null)
                InternalSettings.get(getContext()).setAppVersion(infos.versionCode);
        }
        // The activity's launch intent is processed on every activity creation. onNewIntent
        // removes the extra or data it has handled, so a recreated activity does not repeat a
        // dialog or an import.
        onNewIntent(getActivity().getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pixel edges for resized slider images: landscape requests 1920x1080 (BIG by SMALL),
        // portrait 1080x1920.
        final int SMALL = 1080;
        final int BIG = 1920;

        String url = LayoutSettings.get(getActivity()).getBrandingUrlBackground();
        List<PinData> headers = InternalSettings.get(getActivity()).getImageSliderHomeData();
        TypedArray images = getResources().obtainTypedArray(R.array.drawables_bg_home);

        //check if dynamic or static images should be shown
        if (TextUtils.isEmpty(url) && (images.length() > 1 || headers != null && headers.size() > 1)) {
            // Fills the visible view at the current index without advancing it. For slider items
            // this also sets mTempCopyRight for that image.
            prepareNexImage(mViewSwitcher.getCurrentView().getId(), false);
            mTxtCopyright.setText(mTempCopyRight);
            // Preloads the hidden view with the advanced index, so the runnable can switch as soon
            // as that load succeeds.
            prepareNexImage(mViewSwitcher.getNextView().getId(), true);
            // The slideshow ticks every 6000 ms on mImageViewFirst's handler; onPause removes the
            // callback and onResume posts it again.
            mImageViewFirst.postDelayed(mImageChanger, 6000);
        } else {
            // Single-image mode: no slideshow is started and only the first image view is used.
            final Object objUrl;
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            // Source priority is the branding URL, then the first slider item's resized image,
            // then the static drawable at mCurIndex.
            if (!TextUtils.isEmpty(url)) {
                objUrl = url;
            } else if (headers != null && headers.size() > 0) {
                PinData pinData = headers.get(0);
                String condUrl = pinData.getResizedTitleImage(isLandscape ? BIG : SMALL, isLandscape ? SMALL : BIG, getActivity());
                // url is overwritten so that the emptiness check in the Glide call below picks
                // objUrl. If the resized URL is empty, the static drawable is used instead.
                url = condUrl;
                objUrl = condUrl;
            } else {
                objUrl = null;
            }

            // On error Glide falls back to the static drawable at mCurIndex. getResourceId returns
            // -1 when that index has no resource.
            Glide.with(getActivity().getApplicationContext())
                    .load(TextUtils.isEmpty(url) ? images.getResourceId(mCurIndex, -1) : objUrl)
                    .error(images.getResourceId(mCurIndex, -1))
                    .into(mImageViewFirst);
            // The second view is hidden so the switcher shows only the single background.
            mImageViewSecond.setVisibility(View.GONE);
        }
        // The TypedArray must be recycled only after every getResourceId call above has read from
        // it.
        images.recycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the slideshow while paused, so no switch runs without a visible screen.
        mImageViewFirst.removeCallbacks(mImageChanger);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The progress dialog belongs to the activity being left. After recreation,
        // onActivityCreated shows a new one if GPXImporter is still running.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mIsAttached = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the request code that onNewIntent passes when asking for storage read
            // access.
            case PERMISSION_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The file URI is read again from the activity intent, because onNewIntent
                    // left it there while the permission was pending.
                    if (getActivity().getIntent().getData() != null) {
                        new GPXImporter(getActivity().getIntent().getData(), getActivity()).setCallback(mGPXImporterCallback).executeTask(getString(R.string.gpx_nameless_tour));
                        // Clearing the data stops the import from starting again on the next
                        // activity creation.
                        getActivity().setIntent(getActivity().getIntent().setData(null));
                    }
                } else {
                    // Denied or cancelled requests (empty result arrays) only show a toast. The
                    // file URI stays on the intent, so the next activity creation asks again.
                    Toast.makeText(getContext(), R.string.gpx_dialog_finish_failed_no_permission, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Shared by requestPermissions in onNewIntent and the switch in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 100;

    /**
     * Null checks allow calls before onCreateView has bound the views. The drawables are set as
     * top compound drawables.
     */
    public void setVectorDrawables() {
        if (mTxtMap != null) {
            ((TextView) mTxtMap).setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.btn_home_map), null, null);
        }
        if (mTxtInspiration != null) {
            ((TextView) mTxtInspiration).setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), R.drawable.btn_home_inspiration), null, null);
        }
    }

    /**
     * Return if user can navigate to home fragment if user clicks on back press button
     *
     * @return flag value
     */
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    /**
     * analyze intent from outside of activity and start its associated process
     *
     * @param intent received intent
     */
    public void onNewIntent(Intent intent) {
        // Map-download result intents take precedence over file data. MAP_FAILURE carries an
        // optional message, and a default cancel question is used when it is empty.
        if (intent.getBooleanExtra("MAP_SERVICE", false)) {
            String msg = intent.getStringExtra("MAP_FAILURE");
            //open a dialog which informs user that map download has failed
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(TextUtils.isEmpty(msg) ? getString(R.string.mapDownload_dialog_cancelDownload) : msg);
            // Info-only results get a single OK button with no listener. Otherwise the download is
            // still running and the user may cancel it.
            if (intent.getBooleanExtra("MAP_ONLY_INFO", false))
                cDialog.setPositiveBtnTxt(R.string.ok);
            else {
                //if service is still running show cancel button and stop service
                cDialog.setPositiveBtnTxt(R.string.yes).setPositiveListener(mCancelDownloadListener);
                cDialog.setNegativeBtnTxt(R.string.no).setNegativeListener(mCancelDownloadListener);
            }
            // Shown with an empty tag through the fragment manager.
            cDialog.show(getFragmentManager(), "");
            // The flag is removed and the intent stored back on the activity, so a recreated
            // activity does not show the dialog again.
            intent.removeExtra("MAP_SERVICE");
            getActivity().setIntent(intent);
        } else if (intent.getData() != null) {
            // check runtime permissions (for android 6.0)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Runtime permission is requested only on API 23 exactly; every other version
                // imports directly. The import then waits for the result with request code 100.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            } else {

                // else start import
                new GPXImporter(intent.getData(), getActivity()).setCallback(mGPXImporterCallback).executeTask(getString(R.string.gpx_nameless_tour));
                // The data is cleared after the import has started, so it runs once per received
                // file.
                getActivity().setIntent(intent.setData(null));
            }


        }
    }

    /**
     * setup name and copyright of next image that shown as background
     *
     * @param nextId id of the view which shows the image
     * @param saveCp flag if the image index should be increased
     */
    private void prepareNexImage(int nextId, boolean saveCp) {
        // Skipped when detached, because the Glide and resource calls below need the activity.
        if (mIsAttached) {
            // Slider items are read fresh on each call, and any non-empty list is preferred over
            // the static drawables.
            List<PinData> headerItems = InternalSettings.get(getActivity()).getImageSliderHomeData();

            DrawableTypeRequest tempRequest;
            //check if header items should be shown or static images
            if (headerItems != null && headerItems.size() > 0) {
                // mCurIndex advances with wrap-around only when saveCp is set. With four items,
                // index 3 becomes 0.
                if (saveCp)
                    mCurIndex = mCurIndex + 1 < headerItems.size() ? mCurIndex + 1 : 0;
                PinData data = headerItems.get(mCurIndex);
                // Orientation picks width and height, like onResume: 1920x1080 in landscape,
                // 1080x1920 in portrait.
                boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                tempRequest = Glide.with(getActivity().getApplicationContext())
                        .load(data.getResizedTitleImage(isLandscape ? 1920 : 1080, isLandscape ? 1080 : 1920, getActivity()));

                //search copyright information in the link of the image
                for (LocationLink item : data.getLinks()) {
                    if (item.getUrl().equals(data.getUrl())) {
                        mTempCopyRight = getString(R.string.home_copyright_image, item.getText());
                        String source = item.getSource();
                        // The source is appended only when it is non-empty and not the literal
                        // string "null".
                        if (!TextUtils.isEmpty(source) && !source.equals("null"))
                            mTempCopyRight += " " + getString(R.string.home_copyright, source);
                    }
                }
            } else {
                // Static mode uses the same mCurIndex, wrapping at the drawable array length.
                TypedArray images = getResources().obtainTypedArray(R.array.drawables_bg_home);
                if (saveCp)
                    mCurIndex = mCurIndex + 1 < images.length() ? mCurIndex + 1 : 0;
                // Resource fallback chain: the drawable at mCurIndex, else the first drawable,
                // else the white color resource.
                tempRequest = Glide.with(getActivity().getApplicationContext()).load(images.getResourceId(mCurIndex, images.getResourceId(0, R.color.white)));
                images.recycle();
            }

            // dontAnimate leaves the visible transition to the ViewSwitcher animations. The
            // listener reports load success or failure through mIsNextImageFinished, and the
            // target view is chosen by the given id.
            tempRequest.listener(mRequestListener).dontAnimate()
                    .into(nextId == R.id.imgHomeBgFirst ? mImageViewFirst : mImageViewSecond);
        }
    }

    /**
     * runnable to change image dynamically
     */
    private Runnable mImageChanger = new Runnable() {
        @Override
        public void run() {
            // Once detached, the runnable neither switches nor reschedules itself, which ends the
            // loop.
            if (mIsAttached) {
                // If the next image has not loaded yet, this tick is skipped and the check repeats
                // 6000 ms later.
                if (mIsNextImageFinished) {
                    // showNext starts the exit animation, whose end loads the image after this
                    // one.
                    mViewSwitcher.showNext();
                    mTxtCopyright.setText(mTempCopyRight);
                }
                // Reposts itself, keeping a fixed 6000 ms cadence until onPause or detach.
                mImageViewFirst.postDelayed(mImageChanger, 6000);
            }
        }
    };

    /**
     * onClick events from all clickable views in fragment
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Click tracking needs a resource name, so only views with an id are tracked.
            if (v.getId() != View.NO_ID) {

                App.getInstance().trackEvent("Button", "Click", Utils.getNameForResId(v.getId(), getContext()));

            }
            if (v.getId() == R.id.txtHomeBtnMap) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                startActivity(intent);
                // The map slides in from the left, while the inspiration and contact screens slide
                // in from the right; the imprint uses the default transition.
                getActivity().overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right);
            } else if (v.getId() == R.id.txtHomeBtnInspiration) {
                Intent intent = new Intent(getContext(), SourceActivity.class);
                // SourceActivity receives the inspiration source string, a flag to show place
                // search and the screen title.
                intent.putExtra("key_sources", getString(R.string.source_inspiration_string));
                intent.putExtra("key_show_search_place", true);
                intent.putExtra("key_title", getString(R.string.home_title_inspiration));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            } else if (v.getId() == R.id.txtHomeBtnContact) {
                Intent intent = new Intent(getActivity(),
                        WebActivity.class);
                // WebActivity loads the contact_url resource, the same value that controls the
                // button's visibility.
                intent.putExtra("url",
                        getString(R.string.contact_url));
                startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left);
            } else if (v.getId() == R.id.imgHomeBtnImpressum) {
                Intent intent = new Intent(getActivity(),
                        ImprintActivity.class);
                // ImprintActivity gets the imprint URL and its title.
                intent.putExtra("url",
                        getString(R.string.imprint_url));
                intent.putExtra("key_title", getString(R.string.title_imprint));
                startActivity(intent);
            }
        }
    };

    /**
     * request listener for Glide background image request
     */
    private RequestListener<Object, GlideDrawable> mRequestListener = new RequestListener<Object, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, Object model,
                                   Target<GlideDrawable> target,
                                   boolean isFirstResource) {
            //if image loading has failed show next image
            mIsNextImageFinished = false;
            prepareNexImage(mViewSwitcher.getNextView().getId(), true);
            // Returning false lets Glide apply its own failure handling to the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable bitmap,
                                       Object model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            // Allows the next runnable tick to switch to this image.
            mIsNextImageFinished = true;
            // Returning false lets Glide set the drawable on the target itself.
            return false;
        }
    };

    /**
     * listener which catch start and ending message from GPXImporter
     */
    private GPXImporter.GPXImporterCallback mGPXImporterCallback = new GPXImporter.GPXImporterCallback() {
        @Override
        public void onStartGPXImport() {
            //show dialog when importing starts
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            // Any earlier dialog, such as the one shown in onActivityCreated, is dismissed first,
            // so only one progress dialog exists at a time.
            mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.gpx_dialog_importing), true, false);
        }

        @Override
        public void onFinishGPXImport(int count, Context context) {
            //remove progressDialog and show information message at ending
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            // A count of zero means nothing was imported, and a dialog reports the failure.
            if (count == 0) {
                //open a dialog which inform user about failed import
                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(R.string.gpx_dialog_finish_failed);
                cDialog.show(getFragmentManager(), "");
            } else {
                // Uses the context passed by the importer rather than the fragment's.
                Toast.makeText(context, R.string.gpx_toast_finish, Toast.LENGTH_SHORT).show();
                //start sync when it is activated
                if (SettingsPublic.get(getContext()).isSyncAutomatic() && !SyncService.mRunning) {
                    Intent syncIntent = new Intent(getActivity(), SyncService.class);
                    getActivity().startService(syncIntent);
                }
            }
        }
    };
}
