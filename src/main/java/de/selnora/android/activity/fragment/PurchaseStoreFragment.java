/*
 * Runs one in-app purchase or re-download of an offline map area, tour or subscription from start
 * to finish, configured entirely by its argument Bundle. onActivityCreated picks a path:
 * re-download, or a purchase flow started through PurchaseStore, which then calls back
 * registerPurchase or onPurchaseFailure. A registered receipt is sent to the server, purchases are
 * fetched again, and onRegisterComplete shows the result. For a map area, CalcerForDialog sizes
 * the download for external and internal storage and asks where to store it before the download
 * service starts. Shared fields such as mProgressDialog, mFileMode and the temporary purchase
 * state carry data between these asynchronous steps, and removeFragment ends every path.
 */
package de.selnora.android.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.auth.oauth2.Credential;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.geometry.CoordinateSpan;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;
import com.quamevo.android.auth.OAuthManager;

import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.map.PinData;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.offlinemaps.MapDownloadCalcInfos;
import de.selnora.android.offlinemaps.MapDownloadCalculator;
import de.selnora.android.purchase.IStoreVerifierCallback;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.PurchaseStore;
import de.selnora.android.purchase.VoucherInfo;
import de.selnora.android.purchase.util.RegisterPurchaseResponse;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.GetPurchasesParams;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.RegisterPurchaseParams;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.LayoutSettings;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.OAuthHelperFragment;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Hosted without a view and added through a transaction; it removes itself through removeFragment
 * once the purchase ends, and reports the outcome to an optional PurchaseStoreCallback.
 */
public class PurchaseStoreFragment extends Fragment implements IStoreVerifierCallback
{
    /**
     * Tag the hosting code can use to find this fragment; the remaining constants are the argument
     * keys that onCreate reads.
     */
    public static final String TAG_PURCHASE_STORE_FRAGMENT = "PURCHASE_STORE_FRAGMENT";
    public static final String KEY_SKU = "SKU";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_UPPERLEFT = "UPPERLEFT";
    public static final String KEY_BOTTOMRIGHT = "BOTTOMRIGHT";
    public static final String KEY_REDOWNLOADITEM = "REDOWNLOADITEM";
    public static final String KEY_VOUCHER_INFO = "VOUCHER_INFO";
    public static final String KEY_FREE_GENERIC = "FREE_GENERIC";
    public static final String KEY_FREE_TELEKOM = "FREE_TELEKOM";
    public static final String KEY_FREE_ALL = "FREE_ALL";
    public static final String KEY_FREE_SUBSCRIPTION = "FREE_SUBSCRIPTION";
    public static final String KEY_BUY_ALL = "BUY_ALL";
    public static final String KEY_PURCHASE_EXTRA_DATA = "KEY_PURCHASE_EXTRA_DATA";
    public static final String KEY_USE_REGISTER_METHOD_FOR_REDOWNLOAD = "KEY_USE_REGISTER_METHOD_FOR_REDOWNLOAD";
    public static final String KEY_TOUR = "KEY_TOUR";

    /**
     * Storage target for the map download, chosen by a dialog button in CalcerForDialog; it stays
     * null until a button sets it, and startDownloadService refuses to start the service while it
     * is null.
     */
    public DatabaseContextWrapper.FileMode mFileMode;
    /**
     * Map area corners, taken from the arguments or filled in from the purchased item's north,
     * west, south and east bounds when a download is calculated.
     */
    public LatLng mUpperLeft;
    public LatLng mBottomRight;
    /**
     * One progress dialog shared by the web service listener, the calculator task and
     * onRegisterComplete; each step dismisses the old dialog before showing a new one, so only one
     * is visible.
     */
    public ProgressDialog mProgressDialog;
    private String mName;
    private String mSKU;
    private PurchaseItem mReDownloadItem;
    private boolean mGenericFree;
    private boolean mTelekomFree;
    private boolean mAllFree;
    private boolean mSubscriptionFree;
    private boolean mBuyAll;
    private boolean mUseRegisterMethodForRedownload;
    private PinData mPinDataTour;

    /**
     * Kept in onAttach and onDetach so the calculator task only opens a dialog while an Activity
     * is present.
     */
    private boolean mIsAttached;
    private PurchaseStoreCallback mCallback;
    /**
     * Set by onPurchaseFailure and consumed in onResume, so the fragment is torn down once it is
     * resumed again after the failure.
     */
    private boolean mPurchaseFailure;
    /**
     * Holds the register response and the item between the register call and the following
     * purchase fetch; removeFragment clears both.
     */
    private RegisterPurchaseResponse mTempRegisterPurchaseResp;
    private PurchaseItem mTempPurchaseItem;
    private VoucherInfo mVoucherInfo;
    private PurchaseItemExtraData mExtraData;

    /**
     * Called by OAuthHelperFragment after re-authentication and retries the secure request that
     * needed it.
     */
    private OAuthHelperFragment.MyOAuthCallback mAuthCallback = new OAuthHelperFragment.MyOAuthCallback()
    {
        @Override
        public void run(OAuthManager.OAuthFuture<Credential> future, ISecureWebServiceParam<?> secureParam,
                boolean canceled)
        {
            try
            {
                // A retry goes through the same listener, so its result continues the register or
                // fetch chain where it stopped.
                if (!canceled)
                {
                    new SecureWebserviceExecutor<>(secureParam, PurchaseStoreFragment.this.mWebServiceListener, false,
                            getActivity()).executeTask();
                }
                else
                {
                    // When authentication is canceled there is no retry, so only the waiting
                    // dialog is closed.
                    if (PurchaseStoreFragment.this.mProgressDialog != null)
                    {
                        PurchaseStoreFragment.this.mProgressDialog.dismiss();
                    }
                }
            }
            catch (CancellationException e)
            {
            }
        }

        @Override
        public void onHelperFragmentClosed(ISecureWebServiceParam<?> secureParam)
        {
        }
    };

    /**
     * Handed to every secure request parameter; a request that needs a fresh login calls back here
     * instead of failing.
     */
    private ISecureParamCallback mSecureParamCallback = new ISecureParamCallback()
    {
        @Override
        public void needReAuthentication(ISecureWebServiceParam<?> secureParam)
        {
            startReAuthentication(secureParam);
        }
    };

    private ISecureWebServiceListener mWebServiceListener = new ISecureWebServiceListener()
    {
        @Override
        public void onWebServiceStart(ServiceCommand command)
        {
            // Replaces any existing dialog with an indeterminate one for the new request.
            if (PurchaseStoreFragment.this.mProgressDialog != null)
            {
                PurchaseStoreFragment.this.mProgressDialog.dismiss();
            }
            PurchaseStoreFragment.this.mProgressDialog = Utils.getProgressDialog(ProgressDialog.STYLE_HORIZONTAL, true,
                            getString(R.string.purchase_dialog_verifiying), getActivity());
            PurchaseStoreFragment.this.mProgressDialog.show();
        }
        
        @Override
        public void onUpdateProgress(SecureWebServiceUpdate update)
        {
            if (update.getCommand() == ServiceCommand.GETPURCHASES)
            {
                // The first GETPURCHASES update switches the dialog to a determinate bar and sets
                // its maximum; later updates find it determinate and only move the progress.
                if (PurchaseStoreFragment.this.mProgressDialog.isIndeterminate())
                {
                    Utils.setProgressDialogProgressStyle(PurchaseStoreFragment.this.mProgressDialog);
                    PurchaseStoreFragment.this.mProgressDialog.setMax(update.getMax());
                    PurchaseStoreFragment.this.mProgressDialog.setMessage(getString(R.string.purchase_dialog_restore_purchases));
                }
                PurchaseStoreFragment.this.mProgressDialog.setProgress(update.getProgress());
                PurchaseStoreFragment.this.mProgressDialog.setSecondaryProgress(update.getSubPrg());
            }
        }

        @Override
        public <T> void onWebServiceFinished(T result, ServiceCommand command, Throwable e)
        {
            // Register result is kept and purchases are fetched right away, so local purchase data
            // is up to date before the result is shown; the error argument of the register call is
            // not looked at here.
            if (command == ServiceCommand.REGISTERPURCHASE)
            {
                PurchaseStoreFragment.this.mTempRegisterPurchaseResp = (RegisterPurchaseResponse)result;
                new SecureWebserviceExecutor<>(
                        new GetPurchasesParams(PurchaseStoreFragment.this.mSecureParamCallback, getActivity()),
                        PurchaseStoreFragment.this.mWebServiceListener, false, getActivity()).executeTask();

            }
            else if (command == ServiceCommand.GETPURCHASES)
            {
                // A failed fetch shows only the error text; onRegisterComplete is not called, so
                // the fragment is not removed on this path.
                if (e != null)
                {
                    CustomDialogFragment cDialog = new CustomDialogFragment();
                    cDialog.setLayout(e.getMessage());
                    cDialog.show(getFragmentManager(), "");
                }
                else
                {
                    ArrayList<PurchaseItem> items = PurchaseInternalSettings.get(getActivity()).getPurchaseItems();
                    // take over the purchase id of the stored item covering the same area
                    for (PurchaseItem item : items)
                    {
                        // Matches on all four bounds; with several matches the last one's purchase
                        // id wins, and with none the item keeps its own id.
                        if (item.getExtraDataNorth() == mTempPurchaseItem.getExtraDataNorth() 
                                && item.getExtraDataSouth() == mTempPurchaseItem.getExtraDataSouth()
                                && item.getExtraDataEast() == mTempPurchaseItem.getExtraDataEast()
                                && item.getExtraDataWest() == mTempPurchaseItem.getExtraDataWest())
                        {
                            mTempPurchaseItem.purchaseId = item.purchaseId;
                        }
                    }
                    // Pairs the item with the response saved from the register step.
                    onRegisterComplete(mTempPurchaseItem, mTempRegisterPurchaseResp);
                }
            }
        }
    };
    
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mIsAttached = true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Missing keys leave fields null or false, so a Bundle with none of them ends up on the
        // final launchPurchaseFlow branch with null name and corners.
        Bundle args = getArguments();
        if (args != null)
        {
            mSKU = args.getString(KEY_SKU);
            mName = args.getString(KEY_NAME);
            mUpperLeft = args.getParcelable(KEY_UPPERLEFT);
            mBottomRight = args.getParcelable(KEY_BOTTOMRIGHT);
            mReDownloadItem = args.getParcelable(KEY_REDOWNLOADITEM);
            mVoucherInfo = args.getParcelable(KEY_VOUCHER_INFO);
            mGenericFree = args.getBoolean(KEY_FREE_GENERIC);
            mTelekomFree = args.getBoolean(KEY_FREE_TELEKOM);
            mAllFree = args.getBoolean(KEY_FREE_ALL);
            mSubscriptionFree = args.getBoolean(KEY_FREE_SUBSCRIPTION);
            mBuyAll = args.getBoolean(KEY_BUY_ALL);
            mPinDataTour = args.getParcelable(KEY_TOUR);
            mExtraData = args.getParcelable(KEY_PURCHASE_EXTRA_DATA);
            mUseRegisterMethodForRedownload = args.getBoolean(KEY_USE_REGISTER_METHOD_FOR_REDOWNLOAD);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Order of checks sets priority: a re-download item wins over tour pin data, which wins
        // over extra data, and only then is the plain area purchase flow launched.
        if (mReDownloadItem != null)
        {
            if (mUseRegisterMethodForRedownload)
            {
                // Builds a successful response locally so an earlier purchase goes through the
                // same result handling as a freshly registered one, without a server call.
                RegisterPurchaseResponse regResp = new RegisterPurchaseResponse("ok", "", "ok");
                onRegisterComplete(mReDownloadItem, regResp);
            }
            else
            {
                // Re-download flag makes the storage dialog offer Cancel instead of the thank-you
                // title and button.
                getMapDownloadCalcer(mReDownloadItem, true).execute();
            }
        }
        else if (mPinDataTour != null)
        {
            PurchaseStore store = PurchaseStore.get(getActivity());
            store.launchPurchaseFlowForPinData(getActivity(), mSKU, mPinDataTour, this);
        }
        else if (mExtraData != null)
        {
            PurchaseStore.get(getActivity()).launchPurchaseFlow(getActivity(), mSKU, mExtraData, this, 
                    mVoucherInfo, mGenericFree, mTelekomFree, mAllFree, mSubscriptionFree);
        }
        else
        {
            PurchaseStore.get(getActivity()).launchPurchaseFlow(getActivity(), mSKU, mName, mUpperLeft, mBottomRight, this, 
                    mVoucherInfo, mGenericFree, mTelekomFree, mAllFree, mSubscriptionFree);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The purchase store gets the result first; it goes to the default handling only when the
        // store reports it did not handle it.
        if (!PurchaseStore.get(getActivity()).handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        Log.i("PurchaseStoreFragment", "onResume mPurchaseFailure - " + mPurchaseFailure);
        if (mPurchaseFailure)
        {
            // Failure is handled here, not in onPurchaseFailure, so teardown happens while the
            // fragment is resumed; the flag is reset only after removeFragment has passed it to
            // the callback as true.
            PurchaseStore.get(getActivity()).destroyInAppPurchase();
            removeFragment();
            mPurchaseFailure = false;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mIsAttached = false;
    }

    /**
     * Final step of every successful register or re-download: shows a thank-you or error dialog
     * and removes the fragment, except for a map area whose download still has to be sized.
     */
    public void onRegisterComplete(PurchaseItem item, RegisterPurchaseResponse result)
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }
        
        boolean suc = false;
        // Only the exact status "ok" counts as success; a null response or null status is a
        // failure.
        if (result != null && result.getStatus() != null && result.getStatus().equals("ok"))
        {
            suc = true;
        }

        CustomDialogFragment cDialog = new CustomDialogFragment();
        if (suc)
        {
            // Branding background is set on success and cleared to null when no voucher info was
            // passed.
            LayoutSettings.get(getActivity()).setBrandingUrlBackground(mVoucherInfo != null ? mVoucherInfo.brandingUrl : null);
            cDialog.setTitle(R.string.purchase_dialog_thank_you_title);
            if (mBuyAll)
            {
                cDialog.setLayout(R.string.purchase_dialog_all_msg_purchased);
            }
            else if (item.productId.startsWith("purchase_subscription"))
            {
                cDialog.setLayout(R.string.purchase_dialog_premium_msg_purchased);
            }
            else
            {
                // For a map area the flow continues in CalcerForDialog, which later calls
                // startDownloadService; returning here keeps the fragment alive for that dialog.
                if (!OfflineMapDownloaderService.isRunning(getActivity()))
                {
                    getMapDownloadCalcer(item, false).execute();
                    return;
                }
                cDialog.setLayout(R.string.purchase_dialog_thank_you_already_downloading);
            }
        }
        else
        {
            // Server message, when present, goes into the error text; a null response gives an
            // empty string and the generic error.
            String msgOrSig = result != null ? result.getMessage() : "";
            if (TextUtils.isEmpty(msgOrSig))
            {
                cDialog.setLayout(R.string.purchase_dialog_error_verifiying);
            }
            else
            {
                cDialog.setLayout(R.string.purchase_dialog_error_custom_verifiying, msgOrSig);
            }
            // Both known system vouchers replace the error text chosen above with a specific
            // message.
            if (item.voucher != null)
            {
                if (item.voucher.equals("system-first-free"))
                {
                    cDialog.setLayout(R.string.purchase_dialog_error_already_system_first_free);
                }
                else if (item.voucher.equals("system-telekom"))
                {
                    cDialog.setLayout(R.string.purchase_dialog_error_already_system_telekom);
                }
            }
        }
        // Shows the dialog in a new transaction before the fragment removes itself.
        cDialog.show(getFragmentManager().beginTransaction(), "", true);
        removeFragment();
    }
    

    /**
     * Only sets the flag; onResume does the teardown.
     */
    @Override
    public void onPurchaseFailure()
    {
        mPurchaseFailure = true;
    }
    
    /**
     * Store callback after a successful in-app purchase: keeps the item for the later purchase-id
     * lookup and sends receipt, store, voucher and extra data to the register service, which leads
     * to the listener's REGISTERPURCHASE branch.
     */
    @Override
    public void registerPurchase(String receiptData, PurchaseItem item)
    {
        Utils.printDebugMessage("PurchaseStoreFragment", "receiptData: " + receiptData);
        Utils.printDebugMessage("PurchaseStoreFragment", "item to register : " + JacksonJsonParser.serialize(item));
        mTempPurchaseItem = item;
        RegisterPurchaseParams params = new RegisterPurchaseParams(item.productId, receiptData, 
                        item.store, item.voucher, item.getExtraData(), mSecureParamCallback, 
                        getActivity());
        new SecureWebserviceExecutor<>(params, mWebServiceListener, false, getActivity()).executeTask();
    }
    
    public void setCallback(PurchaseStoreCallback cb)
    {
        this.mCallback = cb;
    }

    /**
     * Returns a new task each time, because an AsyncTask can only be executed once.
     */
    public AsyncTask<Void, Void, List<MapDownloadCalcInfos>> getMapDownloadCalcer(PurchaseItem item, boolean reDownload)
    {
        return new CalcerForDialog(item, reDownload);
    }
    
    /**
     * Single exit point: clears the temporary purchase state, reports the current failure flag to
     * the callback, removes this fragment and shows the action bar again.
     */
    public void removeFragment()
    {
        mTempRegisterPurchaseResp = null;
        mTempPurchaseItem = null;
        if (mCallback != null)
        {
            mCallback.onPurchaseEnd(mPurchaseFailure);
        }
        getFragmentManager().beginTransaction().remove(PurchaseStoreFragment.this).commit();
        // Cast assumes the host is an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.show();
        }
    }
    
    /**
     * Starts the offline map download for the purchased item only when no download is running and
     * a storage mode was chosen; the fragment is removed either way, and the return value tells
     * whether the service was started.
     */
    public boolean startDownloadService(PurchaseItem item)
    {
        boolean fragmentRemoved = false;
        // mUpperLeft and mBottomRight must be set; when none were passed as arguments,
        // CalcerForDialog filled them from the item's bounds.
        if (!OfflineMapDownloaderService.isRunning(getActivity()) && mFileMode != null)
        {
            BoundingBox box = MapUtils.boxFromPoints(mUpperLeft.getLatitude(), mUpperLeft.getLongitude(), 
                    mBottomRight.getLatitude(), mBottomRight.getLongitude());
            Intent intent = new Intent(getActivity(), OfflineMapDownloaderService.class);
            intent.putExtra("MAP_FILE_MODE", mFileMode);
            intent.putExtra("MAP_ID", item.purchaseId);
            intent.putExtra("MAP_NAME", item.getExtraDataName());
            intent.putExtra("MAP_STYLE", MapStyles.get(getActivity()).getActivateStyle());
            // Region is sent as the box center plus its latitude and longitude spans.
            intent.putExtra("MAP_REGION", 
                    new CoordinateRegion(box.getCenter(), 
                            new CoordinateSpan(box.getLatitudeSpan(), box.getLongitudeSpan())));
            getActivity().startService(intent);
            removeFragment();
            fragmentRemoved = true;
        }
        else
        {
            removeFragment();
        }
        return fragmentRemoved;
    }

    /**
     * Adds a viewless helper that redoes authentication; when it finishes, mAuthCallback runs the
     * given request again.
     */
    protected void startReAuthentication(ISecureWebServiceParam<?> secureServiceParam)
    {
        Bundle bundle = new Bundle();
        // Flag read by OAuthHelperFragment.
        bundle.putBoolean("start_remove_account", true);
        OAuthHelperFragment helper = new OAuthHelperFragment();
        helper.setAuthCallback(mAuthCallback);
        helper.setSecureServiceParam(secureServiceParam);
        helper.setArguments(bundle);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(helper, "");
        ft.commit();
    }
    
    /**
     * Sizes the download of one item's area for external and internal storage off the main thread,
     * then offers a storage choice that leads to startDownloadService.
     */
    public class CalcerForDialog extends AsyncTask<Void, Void, List<MapDownloadCalcInfos>>
    {
        public PurchaseItem item;
        public boolean isReDownloadItem;
    
        public CalcerForDialog(PurchaseItem purchaseItem, boolean reDownload)
        {
            this.item = purchaseItem;
            isReDownloadItem = reDownload;
        }
    
        @Override
        public void onPreExecute()
        {
            // A detached fragment has no Activity to show a dialog with, so this step is skipped
            // while detached.
            if (mIsAttached)
            {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.purchase_dialog_calc_for_dialog), true, false);
            }
        }
    
        @Override
        protected List<MapDownloadCalcInfos> doInBackground(Void... params)
        {
            // Corners come from the item when the fragment got none, e.g. on a re-download: north
            // and west form the upper-left corner, south and east the bottom-right.
            if (mUpperLeft == null || mBottomRight == null)
            {
                mUpperLeft = new LatLng(item.getExtraDataNorth(), item.getExtraDataWest());
                mBottomRight = new LatLng(item.getExtraDataSouth(), item.getExtraDataEast());
            }
            // Same area, style and purchase id are sized twice, changing only the storage mode;
            // both runs are synchronous on this background thread.
            MapDownloadCalculator calcerExt = new MapDownloadCalculator(mUpperLeft, mBottomRight, 
                    MapStyles.get(getActivity()).getInitDefStyleIndex(), item.purchaseId, DatabaseContextWrapper.FileMode.EXTERNAL, 8, -1, getActivity());
            MapDownloadCalcInfos infoExt = calcerExt.calcSync();
    
            MapDownloadCalculator calcerInt = new MapDownloadCalculator(mUpperLeft, mBottomRight, 
                    MapStyles.get(getActivity()).getInitDefStyleIndex(), item.purchaseId, DatabaseContextWrapper.FileMode.INTERNAL, 8, -1, getActivity());
            MapDownloadCalcInfos infoInt = calcerInt.calcSync();
            // Position matters: index 0 is external and index 1 is internal, as onPostExecute
            // reads them.
            return Arrays.asList(infoExt, infoInt);
        }
    
        @Override
        public void onPostExecute(List<MapDownloadCalcInfos> infos)
        {
            if (mProgressDialog != null)
            {
                mProgressDialog.dismiss();
            }
            MapDownloadCalcInfos ext = infos.get(0);
            MapDownloadCalcInfos ita = infos.get(1);
    
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.purchase_dialog_thank_you, ext.getNeeded());
            // Purchase shows a thank-you title and a neutral button wired to the click listener;
            // re-download shows Cancel with no listener.
            if (!isReDownloadItem)
            {
                cDialog.setTitle(R.string.purchase_dialog_thank_you_title);
                cDialog.setNeutralBtnTxt(R.string.purchase_dialog_thank_you_btn_neutral).setNeutralListener(mClickListener);
            }
            else
            {
                cDialog.setNeutralBtnTxt(R.string.cancel);
            }
            // External storage that fits offers both choices (negative picks external, positive
            // picks internal); if only internal fits, OK picks internal; if neither fits, only the
            // no-storage text and the neutral button remain.
            if (!ext.isFailure())
            {
                cDialog.setLayout(R.string.purchase_dialog_thank_you_ext, ext.getNeeded());
                cDialog.setNegativeBtnTxt(R.string.purchase_dialog_storage_extern).setNegativeListener(mClickListener);
                cDialog.setPositiveBtnTxt(R.string.purchase_dialog_storage_intern).setPositiveListener(mClickListener);
            }
            else if (!ita.isFailure())
            {
                cDialog.setLayout(R.string.purchase_dialog_thank_you_int, ita.getNeeded());
                cDialog.setPositiveBtnTxt(R.string.ok).setPositiveListener(mClickListener);
            }
            else
            {
                cDialog.setLayout(R.string.purchase_dialog_thank_you_no_storage);
            }
            cDialog.show(getFragmentManager(), "");
        }
        
        /**
         * Maps the pressed button to a storage mode and starts the download; the neutral button
         * keeps mFileMode as it is, so while it is still null startDownloadService only removes
         * the fragment.
         */
        public DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (which == DialogInterface.BUTTON_NEGATIVE)
                {
                    mFileMode = DatabaseContextWrapper.FileMode.EXTERNAL;
                }
                else if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    mFileMode = DatabaseContextWrapper.FileMode.INTERNAL;
                }
                startDownloadService(item);
            }
        };
    }

    /**
     * Lets the host learn when the purchase flow has ended and whether it ended with a reported
     * purchase failure.
     */
    public interface PurchaseStoreCallback
    {
        public void onPurchaseEnd(boolean purchaseFailed);
    }
}
