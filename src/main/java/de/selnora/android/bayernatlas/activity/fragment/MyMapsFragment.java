/*
 * Lists the user's purchased offline maps and lets the user open, rename, delete or re-download
 * one. A long press stores the row position in mLongClickedPos. The action and rename handlers
 * later re-read SettingUtil's purchase lists and index them with that position after a size check.
 * Renaming sends an update-purchase web service call; on status "ok" the result writes the new
 * name back to the stored purchases. If the call needs re-authentication, GoogleAuthentication
 * runs and onFinish resends the saved changes. A broadcast receiver, registered between onResume
 * and onPause, refreshes the list when a download finishes, and tapping a row returns its box data
 * to the calling activity.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;

import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.FragmentHolderActivity;
import de.selnora.android.bayernatlas.activity.OfflineSettingsActivity;
import de.selnora.android.bayernatlas.adapters.MapListAdapter;
import de.selnora.android.bayernatlas.settings.BSettings;
import de.selnora.android.purchase.GoogleAuthentication;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.service.secureparams.UpdatePurchaseParams;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.UpdatePurchaseResp;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMapsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ISecureWebServiceListener,
        GoogleAuthentication.IGoogleAuthenticationCallback {

    /**
     * Used to request the AccountPicker
     */
    private final static int ID_UPDATE_PURCHASE = 2;

    /**
     * Callback id given to the rename dialog and checked again in onSubmit, so callbacks with any
     * other id are ignored.
     */
    private final static int ID_RENAME_DIALOG = 3;

    /**
     * Mirrors the show-on-map setting: loaded in onCreate, flipped and saved by the show button,
     * and read by updateUI to pick the button icon.
     */
    private boolean mIsBtnShowPurchasesChecked;
    /**
     * Sampled at each long press; it decides which action list is shown and how the chosen index
     * is handled.
     */
    private boolean mIsConnected;

    private View mBtnSettings;
    private View mBtnShowPurchases;
    private View mBtnPurchaseMap;
    /**
     * Held as a plain View and cast to ListView where used; updateUI shows either this list or
     * mTxtNoItems.
     */
    private View mListPurchases;
    private View mTxtNoItems;

    /**
     * The position of the last clicked item (used for showing action menu)
     */
    private int mLongClickedPos;

    /**
     * New name kept across the asynchronous rename call; it is applied in onWebServiceFinished
     * only after the server reports "ok".
     */
    private String mTempName;

    /**
     * Changes sent with the update-purchase call, kept so that onFinish can resend them after
     * authentication.
     */
    private HashMap<String,String> mTempChanges;

    /**
     * Each new progress dialog first dismisses the previous one, so only one is shown at a time.
     */
    private ProgressDialog mProgressdialog;

    /**
     * Purchase picked for re-download; it is handed to the store fragment on confirmation and then
     * cleared.
     */
    private PurchaseItem mReDownloadItem;

    private DialogInterface.OnClickListener mOnActionClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            ArrayList<PurchaseItem> mapPurchases = SettingUtil.get().getValidMapPurchases(getActivity());
            // The stored list may have changed since the long press, so the saved position is
            // checked against its current size.
            if (mLongClickedPos < mapPurchases.size()) {
                // When connected, index 0 is rename and 1 is delete; offline, every choice goes to
                // the delete prompt.
                if (which == 0 && mIsConnected) {
                    CustomDialogFragment cdf = new CustomDialogFragment();
                    cdf.setCallback(mDialogRenameClickListener, ID_RENAME_DIALOG);
                    // The rename field starts filled with the map's current name.
                    cdf.setPreDefinedValue(mapPurchases.get(mLongClickedPos).getExtraDataName(), R.id.save_purchase_name, true);
                    cdf.setTitle(R.string.purchase_dialog_save_rename_title);
                    cdf.setLayout(R.layout.dialog_save_purchase, R.id.save_purchase_name, true);
                    cdf.setNegativeBtnTxt(R.string.cancel);
                    cdf.setPositiveBtnTxt(R.string.purchase_dialog_rename);
                    cdf.show(getFragmentManager(), "");
                } else if (which == 1 || !mIsConnected) {
                    CustomDialogFragment cdf = new CustomDialogFragment();
                    cdf.setLayout(R.string.my_maps_dialog_delete_map, mapPurchases.get(mLongClickedPos).getExtraDataName());
                    // setCancelable(false) keeps the prompt open until one of its buttons is
                    // pressed.
                    cdf.setPositiveListener(mDialogDeleteClicklistener).setNegativeBtnTxt(R.string.no).setCancelable(false);
                    cdf.show(getFragmentManager(), "");
                }
            }
        }
    };

    private DialogFragmentCallback mDialogRenameClickListener = new DialogFragmentCallback() {
        @Override
        public void onSubmit(int id, String value) {
            if (id == ID_RENAME_DIALOG) {
                ArrayList<PurchaseItem> mapPurchases = SettingUtil.get().getValidMapPurchases(getActivity());
                if (mLongClickedPos < mapPurchases.size()) {
                    mTempName = value;
                    // Update Purchase
                    mTempChanges = new HashMap<>();
                    mTempChanges.put("name",value);
                    UpdatePurchaseParams params = new UpdatePurchaseParams(mSecureCallback, mapPurchases.get(mLongClickedPos).purchaseId, mTempChanges,getActivity());
                    // This fragment is the listener, so progress and the result arrive in
                    // onWebServiceStart and onWebServiceFinished.
                    new SecureWebserviceExecutor<>(params, MyMapsFragment.this, false, getActivity()).executeTask();
                }
            }
        }
    };

    private DialogInterface.OnClickListener mDialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Bundle data = new Bundle();
                    // The chosen item reaches the store fragment under the "REDOWNLOADITEM" key;
                    // the fragment is added without a container view.
                    data.putParcelable("REDOWNLOADITEM", mReDownloadItem);
                    BPurchaseStoreFragment purchaseFragment = new BPurchaseStoreFragment();
                    purchaseFragment.setArguments(data);
                    getFragmentManager().beginTransaction().add(purchaseFragment, "").commit();
                    mReDownloadItem = null;
                    updateUI();
                    break;

                default:
                    dialog.dismiss();
                    break;
            }
        }
    };

    private DialogInterface.OnClickListener mDialogDeleteClicklistener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // DELETE MAP
            if (which == DialogInterface.BUTTON_POSITIVE && !OfflineMapDownloaderService.isRunning(getActivity())) {
                ArrayList<PurchaseItem> purchases = SettingUtil.get().getValidPurchases(getActivity());
                if (mLongClickedPos < purchases.size()) {
                    // Removes the downloaded map data by purchase id, then clears mDownloadDate on
                    // the item and writes the whole list back before refreshing.
                    OfflineMapDownloader.getOfflineMapDownloader(getActivity()).removeOfflineMapDatabaseWithID(
                            purchases.get(mLongClickedPos).purchaseId
                            , false
                            , getContext()
                    );

                    purchases.get(mLongClickedPos).mDownloadDate = null;
                    PurchaseInternalSettings.get(getActivity()).setPurchaseItems(purchases);
                    updateUI();
                }
            } else {
                CustomDialogFragment cdf = new CustomDialogFragment();
                cdf.setLayout(R.string.my_maps_download_already_msg);
                cdf.show(getFragmentManager(), "");
            }
        }
    };
    public ISecureParamCallback mSecureCallback = new ISecureParamCallback() {

        @Override
        public void needReAuthentication(ISecureWebServiceParam<?> param) {
            // If no account picker is needed, authentication starts directly; both paths tag the
            // request with ID_UPDATE_PURCHASE.
            if (!GoogleAuthentication.get(MyMapsFragment.this, getActivity()).showAccountPickerIfNeeded(MyMapsFragment.this, ID_UPDATE_PURCHASE, null)) {
                GoogleAuthentication.get(MyMapsFragment.this, getActivity()).start(ID_UPDATE_PURCHASE, null);
            }
        }
    };

    /**
     * Registered only while resumed; any broadcast with the download-finish action triggers
     * updateUI.
     */
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // call UpdateUI grafically
            updateUI();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // check if showPurchase-Button is checked
        mIsBtnShowPurchasesChecked = BSettings.get(getActivity()).isShowPurchaseOnMap();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_maps, container, false);
        mBtnSettings = v.findViewById(R.id.btnMyMapsSettings);
        mBtnShowPurchases = v.findViewById(R.id.btnMyMapsShowMaps);
        mBtnPurchaseMap = v.findViewById(R.id.btnMyMapsPurchaseMap);
        mListPurchases = v.findViewById(R.id.listMyMaps);
        mTxtNoItems = v.findViewById(R.id.txtNoItems);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBtnSettings.setOnClickListener(this);
        mBtnPurchaseMap.setOnClickListener(this);
        mBtnShowPurchases.setOnClickListener(this);
        ((ListView) mListPurchases).setAdapter(new MapListAdapter(getActivity(), this, Glide.with(this)));
        ((ListView) mListPurchases).setOnItemClickListener(this);
        ((ListView) mListPurchases).setOnItemLongClickListener(this);

        // Set Title
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            ActionBarHeaderTitleView v = new ActionBarHeaderTitleView(getActivity(), getString(R.string.action_bar_title_my_maps), getResources().getBoolean(R.bool.show_title_centered));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(v, v.getParams());
            // Elevation 0 removes the action bar shadow on this screen.
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This menu is inflated only when the menu has no visible items yet; if items are already
        // present, they are left unchanged.
        if (!menu.hasVisibleItems()) {
            inflater.inflate(R.menu.activity_mymaps, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help opens as a FragmentHolderActivity with the help layout and title; the superclass
        // result is returned in every case.
        if (item.getItemId() == R.id.action_help) {
            Intent intHelp = new Intent(getActivity(), FragmentHolderActivity.class);
            intHelp.putExtra(FragmentHolder.TAG_RES_LAYOUT, R.layout.fragment_help);
            intHelp.putExtra(FragmentHolder.TAG_TITLE, getString(R.string.action_bar_title_help));
            startActivity(intHelp);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshing on resume picks up purchase changes made while the screen was hidden.
        super.onResume();

        // refresh the list while the screen is visible
        updateUI();

        // register receiver
        getActivity().registerReceiver(mBroadCastReceiver, new IntentFilter("action_download_finish"));
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume.
        super.onPause();

        // unregister receiver while invisible
        getActivity().unregisterReceiver(mBroadCastReceiver);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMyMapsSettings) {
            Intent intSettings = new Intent(getActivity(), OfflineSettingsActivity.class);
            startActivity(intSettings);
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == R.id.btnMyMapsPurchaseMap) {
            // The purchase button opens no store; it shows the end-of-life popup.
            BHomeFragment.showEndOfLifePopupForce(getContext());
        } else if (v.getId() == R.id.btnMyMapsShowMaps) {
            // The toggle is saved at once, and updateUI then switches the button icon.
            mIsBtnShowPurchasesChecked = !mIsBtnShowPurchasesChecked;
            BSettings.get(getActivity()).setShowPurchaseOnMap(mIsBtnShowPurchasesChecked);
            updateUI();
        } else if (v.getId() == R.id.imgDownloadMyMap) {
            // The download icon sits inside a row, so its list position is derived from the
            // clicked view.
            int pos = ((ListView) mListPurchases).getPositionForView(v);
            ArrayList<PurchaseItem> purchases = SettingUtil.get().getValidPurchases(getActivity());
            mReDownloadItem = purchases.get(pos);

            CustomDialogFragment cdf = new CustomDialogFragment();
            // While the download service runs, only a message is shown, with no confirm listener.
            if(OfflineMapDownloaderService.isRunning(getActivity())) {
                cdf.setLayout(R.string.my_maps_download_already_msg);
            }
            else {
                cdf.setLayout(R.string.my_maps_download_again_msg, mReDownloadItem.getExtraDataName());
                cdf.setPositiveListener(mDialogClickListener);
                cdf.setNegativeBtnTxt(R.string.no).setPositiveBtnTxt(R.string.yes);
            }
            cdf.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Show this Offline Maps Placemark
        ArrayList<PurchaseItem> purchases = SettingUtil.get().getValidPurchases(getActivity());
        // The position indexes the valid purchases; the row's box data is returned under
        // "jumpToBox" with RESULT_OK, and this screen closes.
        PurchaseItem pi = purchases.get(position);
        Intent data = new Intent();
        data.putExtra("jumpToBox", pi.getExtraData());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved for the action dialog listeners, which run after this method returns.
        mLongClickedPos = position;
        mIsConnected =  ConnectionManager.isConnected(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(mIsConnected) {
            builder.setItems(R.array.my_maps_actions, mOnActionClickListener);
        }
        else {
            builder.setItems(R.array.my_maps_actions_offline, mOnActionClickListener);
        }
        builder.show();
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    /**
     * Refreshes the adapter, the show-maps button icon and the empty-state text; the handlers here
     * call it after they change purchases or the toggle.
     */
    private void updateUI() {

        ((BaseAdapter) ((ListView) mListPurchases).getAdapter()).notifyDataSetChanged();

        // Grafical Feedback for Show All Purchases Button
        int drawableId = mIsBtnShowPurchasesChecked ? R.drawable.icon_karten_anzeigen_checked : R.drawable.icon_karten_anzeigen;
        ((Button) mBtnShowPurchases).setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(drawableId), null);

        // Set NoItem Text
        if (((ListView) mListPurchases).getAdapter().getCount() > 0) {
            // A count above 0 shows the list and hides the empty text; a count of 0 does the
            // reverse.
            mTxtNoItems.setVisibility(View.GONE);
            mListPurchases.setVisibility(View.VISIBLE);
        } else {
            mTxtNoItems.setVisibility(View.VISIBLE);
            mListPurchases.setVisibility(View.GONE);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onUpdateProgress(SecureWebServiceUpdate update) {

    }


    @Override
    public void onWebServiceStart(ServiceCommand cmd) {
        // Only the update-purchase command shows the rename progress dialog.
        if (cmd == ServiceCommand.UPDATEPURCHASE) {
            if (mProgressdialog != null)
                mProgressdialog.dismiss();
            mProgressdialog = ProgressDialog.show(getActivity(), null, getString(R.string.my_maps_rename_loading));
        }
    }

    @Override
    public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
        if (cmd == ServiceCommand.UPDATEPURCHASE) {
            if (mProgressdialog != null)
                mProgressdialog.dismiss();
            UpdatePurchaseResp resp = (UpdatePurchaseResp) result;
            // On "ok" the name is stored at the long-pressed position; any other status shows the
            // server's message in an error dialog.
            if(resp.getStatus().equals("ok")) {
                ArrayList<PurchaseItem> mapPurchases = SettingUtil.get().getValidMapPurchases(getActivity());
                if (mLongClickedPos < mapPurchases.size()) {
                    mapPurchases.get(mLongClickedPos).setExtraDataName(mTempName);
                    PurchaseInternalSettings.get(getActivity()).setPurchaseItems(mapPurchases);
                }
            }
            else {
                CustomDialogFragment cdf = new CustomDialogFragment();
                cdf.setLayout(R.string.my_maps_rename_error,resp.getMessage());
                cdf.show(getFragmentManager(), "");
            }
            // The list is refreshed in both outcomes.
            updateUI();
        }
    }

    @Override
    public void onStartAuthentication() {
        if (mProgressdialog != null)
            mProgressdialog.dismiss();
        // An indeterminate, non-cancelable dialog stays up until onFinishAuthentication dismisses
        // it.
        mProgressdialog = ProgressDialog.show(getActivity(), null, getString(R.string.settings_authentication), true, false);

    }

    @Override
    public void onFinishAuthentication() {
        if (mProgressdialog != null)
            mProgressdialog.dismiss();
    }

    @Override
    public void onNeedPermission(Intent intent) {
        // Starts the permission screen supplied by the authentication flow, with request code 101.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onFinish(int id, Object pendingData) {
        // After authentication, the update for the long-pressed map is sent again with the changes
        // kept in mTempChanges; id and pendingData are not read.
        ArrayList<PurchaseItem> mapPurchases = SettingUtil.get().getValidMapPurchases(getActivity());
        if (mLongClickedPos < mapPurchases.size()) {
            // Save Purchases externally
            UpdatePurchaseParams params = new UpdatePurchaseParams(mSecureCallback,mapPurchases.get(mLongClickedPos).purchaseId,mTempChanges,getActivity());
            new SecureWebserviceExecutor<>(params,this,false,getActivity()).executeTask();
        }
    }
}
