/*
 * Runs the offline map settings screen. It shows how much space downloaded maps use, holds two
 * checkboxes (Wi-Fi-only downloads and offline-only tiles), and has two buttons: one wipes all
 * downloaded maps, and one restores purchases from a web service. The restore path goes from the
 * button to GoogleAuthentication, which either shows an account picker or starts authentication
 * directly. Both routes end in onFinish, which runs a purchases request whose progress comes back
 * through onWebServiceStart and onWebServiceFinished. The authentication and web service callbacks
 * share one progress dialog field. mIsAttached lets the asynchronous cache deletion callback know
 * whether the fragment still has an activity.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.purchase.GoogleAuthentication;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.GetPurchasesParams;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;

public class OfflineSettingsFragment extends Fragment implements View.OnClickListener,
                                                                 ISecureWebServiceListener,
                                                                 GoogleAuthentication.IGoogleAuthenticationCallback {

    /**
     * Request code handed to GoogleAuthentication on both the button path and the
     * re-authentication path; onFinish does not look at the code it gets back.
     */
    private static final int ID_GET_ALL_PURCHASES   = 2;

    /**
     * Held as plain View and cast at each use; they are set in onCreateView, so onActivityCreated
     * and setDownloadedSize rely on that having run first.
     */
    private View            mTxtDownloadedMapSize;
    private View            mChkDownloadOnlyWifi;
    private View            mCheckOnlyUseOfflineTiles;
    /**
     * True from onAttach until onDetach; read by the tile cache deletion callback, which can run
     * after the fragment has left its activity.
     */
    private boolean         mIsAttached;
    /**
     * The single progress dialog shared by the authentication and purchases callbacks; every path
     * that shows one dismisses the previous one first, so no more than one stays on screen.
     */
    private ProgressDialog  mProgressdialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offlinesettings, container, false);

        mTxtDownloadedMapSize   = view.findViewById(R.id.txtDownloadedSize);
        mChkDownloadOnlyWifi    = view.findViewById(R.id.chkSettingsDownloadWifi);
        mCheckOnlyUseOfflineTiles = view.findViewById(R.id.chkBoxUseOnlyOfflineTiles);

        // Both buttons go to onClick, which tells them apart by view id.
        view.findViewById(R.id.btnDeleteAllDownloadedMaps).setOnClickListener(this);
        view.findViewById(R.id.btnRestoreMaps).setOnClickListener(this);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mIsAttached = true;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each checkbox gets its stored state before the shared listener is attached, so the
        // initial setChecked calls do not run the listener and write the settings back.
        super.onActivityCreated(savedInstanceState);

        ((CheckBox) mChkDownloadOnlyWifi).setChecked(SettingsPublic.get(getActivity()).isDownloadMapWifi());
        ((CheckBox) mChkDownloadOnlyWifi).setOnCheckedChangeListener(mCheckedChangeListener);

        ((CheckBox) mCheckOnlyUseOfflineTiles).setChecked(MapInternalSettings.get(getContext()).useOnlyOfflineTiles());
        ((CheckBox) mCheckOnlyUseOfflineTiles).setOnCheckedChangeListener(mCheckedChangeListener);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Replaces the default action bar title with a custom view; whether it is centered
            // comes from a boolean resource.
            ActionBarHeaderTitleView mActivityTitle = new ActionBarHeaderTitleView(getActivity(), getString(R.string.action_bar_title_settings), getResources().getBoolean(R.bool.show_title_centered));

            actionBar.setDisplayShowCustomEnabled(true); // enable it to display a  custom view in the action bar.
            actionBar.setCustomView(mActivityTitle, mActivityTitle.getParams());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Recomputed on every resume, so the size reflects downloads or deletions that happened
        // while the screen was hidden.
        setDownloadedSize();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        
        mIsAttached = false;
    }

    
    @Override
    public void onClick(View v) {
        // While the downloader service runs, deletion is refused with a dialog; otherwise map
        // databases, purchase download dates and the tile cache are cleared, in that order.
        if (v.getId() == R.id.btnDeleteAllDownloadedMaps) {
            // check if map downloader service is still running
            if (OfflineMapDownloaderService.isRunning(getActivity())) {
                // show alert dialog
                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(R.string.settings_dialog_download_running);
                cDialog.show(getFragmentManager(), "");
            }
            else {
                // remove all downloaded maps
                OfflineMapDownloader  offDownloader     = OfflineMapDownloader.getOfflineMapDownloader(getActivity());
                // The loop walks a separate copy of the database list, so removing a database does
                // not change the list being iterated.
                ArrayList<OfflineMapDatabase>   offDbs  = new ArrayList<>(offDownloader.getMutableOfflineMapDatabases());
                for (OfflineMapDatabase aOfflineMapDb : offDbs) {
                    offDownloader.removeOfflineMapDatabase(aOfflineMapDb, getContext());
                }
                // remove purchase download date
                ArrayList<PurchaseItem> uniquePurchaseItems = PurchaseInternalSettings.get(getActivity()).getPurchaseItems();
                for (PurchaseItem aPItem: uniquePurchaseItems) {
                    // Clearing the download date on every purchase item; the whole list is then
                    // stored back in one setPurchaseItems call.
                    aPItem.mDownloadDate = null;
                }
                PurchaseInternalSettings.get(getActivity()).setPurchaseItems(uniquePurchaseItems);

                // delete tile cache
                CachingManager.deleteTileCache(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // Cache deletion finishes later; if the fragment has detached by then,
                        // getActivity and the views are no longer usable, so the size is only
                        // refreshed while attached.
                        if (mIsAttached) {
                            setDownloadedSize();
                        }
                    }
                });
            }
        }
        else if (v.getId() == R.id.btnRestoreMaps) {
            // check for network connection
            if (!Utils.isOnline(getContext())) {
                // Restoring needs the network; offline only a toast appears. Online,
                // showAccountPickerIfNeeded returns false when no picker is shown, and
                // authentication is then started directly; both routes finish in onFinish.
                Toast.makeText(getContext(), R.string.offline_settings_restore_offline, Toast.LENGTH_SHORT).show();
            }
            else {
                // start account picker if not already selected
                if (!GoogleAuthentication.get(this, getActivity()).showAccountPickerIfNeeded(this, OfflineSettingsFragment.ID_GET_ALL_PURCHASES, null))
                    GoogleAuthentication.get(this, getActivity()).start(OfflineSettingsFragment.ID_GET_ALL_PURCHASES, null);
            }
        }
    }


    /**
     * One listener serves both checkboxes and picks the setting by the button's id.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener   = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.chkSettingsDownloadWifi) {
                // The Wi-Fi setting cannot change while a download runs: the dialog is shown and
                // the box is flipped back, leaving the stored setting unchanged.
                if (OfflineMapDownloaderService.isRunning(getActivity())) {
                    // show alert dialog
                    CustomDialogFragment cDialog = new CustomDialogFragment();
                    cDialog.setLayout(R.string.settings_dialog_download_running);
                    cDialog.show(getFragmentManager(), "");

                    // disable checked change listener to prevent event execution
                    buttonView.setOnCheckedChangeListener(null);
                    // The listener is detached around this setChecked so the revert does not call
                    // onCheckedChanged again and show a second dialog. Example: the user unchecks
                    // (isChecked false), the dialog appears, the box is silently set back to true,
                    // and the listener is re-attached.
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(mCheckedChangeListener);
                }
                else {
                    // change download over wifi setting
                    SettingsPublic.get(getActivity()).setDownloadMapWifi(isChecked);
                }

            }
            else if (buttonView.getId() == R.id.chkBoxUseOnlyOfflineTiles) {
                // change use only offline tiles setting
                MapInternalSettings.get(getContext()).setUseOnlyOfflineTiles(isChecked);

            }
        }
    };


    @Override
    public void onWebServiceStart(ServiceCommand pCmd) {
        // Only the purchases command is handled; other commands pass through without effect.
        if (pCmd == ServiceCommand.GETPURCHASES) {
            // show progress dialog
            if (mProgressdialog != null)
                mProgressdialog.dismiss();
            mProgressdialog = ProgressDialog.show(getActivity(), null, getString(R.string.settings_restore_purchases_prg));
        }
    }


    @Override
    public <T> void onWebServiceFinished(T pValue, ServiceCommand pCmd, Throwable pThrowable) {
        if (pCmd == ServiceCommand.GETPURCHASES) {
            if (mProgressdialog != null)
                mProgressdialog.dismiss();

            // show alert dialog if no purchases where transmitted
            int validPurchaseCount  = SettingUtil.get().getValidPurchases(getActivity()).size();
            // The count comes from the locally stored valid purchases after the call, not from
            // pValue, and pThrowable is not inspected, so a failed request also ends in this
            // check. With zero valid purchases the "no cards" dialog is shown.
            if (validPurchaseCount <= 0) {
                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(R.string.settings_restore_purchases_msg_no_cards);
                cDialog.show(getFragmentManager(), "");
            }
        }
    }


    /**
     * Sums the used file space of the internal and external database storage and shows the total
     * in whole megabytes.
     */
    private void setDownloadedSize() {
        // get the size of the downloaded map fragments;
        DatabaseContextWrapper  ctxWrapperInternal  = new DatabaseContextWrapper(DatabaseContextWrapper.FileMode.INTERNAL, getActivity());
        long                    sizeIntern          = ctxWrapperInternal.getUsedFileSpace();
        DatabaseContextWrapper  ctxWrapperExternal  = new DatabaseContextWrapper(DatabaseContextWrapper.FileMode.EXTERNAL, getActivity());
        // Example: 3,670,016 bytes internal plus 1,572,864 external is 5,242,880 bytes; dividing
        // by 1024 twice gives 5.0, so 5 is shown. A 1.5 MB total rounds up to 2.
        long                    sizeExtern          = ctxWrapperExternal.getUsedFileSpace();

        // display downloaded size
        ((TextView) mTxtDownloadedMapSize).setText(getString(R.string.offlineSettings_size, Math.round((sizeIntern + sizeExtern) / 1024f / 1024f)));
    }


    @Override
    public void onNeedPermission(Intent pIntent) {
        // GoogleAuthentication asks for user permission through this intent; the result comes back
        // through onActivityResult, which hands it to GoogleAuthentication first.
        startActivityForResult(pIntent, 101);
    }


    /**
     * Called once an account is authenticated. The request gets mSecureParamCallback so it can ask
     * for a fresh login, and it reports start and finish to this fragment as its listener.
     */
    @Override
    public void onFinish(int pRequestCode, Object pPendingData) {
        // handle account authentication feedback from GoogleAuthentication component
        GetPurchasesParams secureWsParams = new GetPurchasesParams(mSecureParamCallback, getActivity());
        new SecureWebserviceExecutor<>(secureWsParams, this, false, getActivity()).executeTask();
    }


    /**
     * Used when the request needs a new login. It repeats the picker-or-start sequence of the
     * restore button, so a successful login reaches onFinish again and sends a new purchases
     * request.
     */
    private ISecureParamCallback    mSecureParamCallback    = new ISecureParamCallback() {
        @Override
        public void needReAuthentication(ISecureWebServiceParam<?> pWebServiceParam) {
            // login with google account if no account is saved locally
            if (!GoogleAuthentication.get(OfflineSettingsFragment.this, getActivity()).showAccountPickerIfNeeded(OfflineSettingsFragment.this, OfflineSettingsFragment.ID_GET_ALL_PURCHASES, null))
                GoogleAuthentication.get(OfflineSettingsFragment.this, getActivity()).start(OfflineSettingsFragment.ID_GET_ALL_PURCHASES, null);
        }
    };


    /**
     * GoogleAuthentication gets the first chance at every result; a true return means it consumed
     * the result, and the superclass is skipped.
     */
    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pIntent) {
        // try to handle activity result with GoogleAuthentication component
        if (GoogleAuthentication.get(this, getActivity()).handleActivityResult(pRequestCode, pResultCode, pIntent))
            return;

        super.onActivityResult(pRequestCode, pResultCode, pIntent);
    }


    @Override
    public void onStartAuthentication() {
        if (mProgressdialog != null)
            mProgressdialog.dismiss();
        // Indeterminate and not cancelable, so the user cannot dismiss it while authentication
        // runs.
        mProgressdialog = ProgressDialog.show(getActivity(), null, getString(R.string.settings_authentication), true, false);
    }


    @Override
    public void onFinishAuthentication() {
        // The field keeps the dismissed dialog; the next show path dismisses it again before
        // replacing it.
        if (mProgressdialog != null)
            mProgressdialog.dismiss();
    }


    /**
     * Progress updates from the purchases request are ignored.
     */
    @Override
    public void onUpdateProgress(SecureWebServiceUpdate pProgressUpdate) {

    }
}
