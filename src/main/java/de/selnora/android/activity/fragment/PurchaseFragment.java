/*
 * Places a purchase rectangle over a map and drives the purchase and voucher flows for the area it
 * covers. Map code calls updateRect to redraw the rectangle, which also schedules a delayed
 * shape-intersection request for the price. startPurchase and startVoucher open input dialogs
 * whose text returns through onSubmit. When no account info is stored, the user is asked to sign
 * in through the SSO helper or Google, and the dialog id and text are kept until sign-in finishes,
 * then submitted again. Store, authentication and web-service results all come back through the
 * callback methods, and several public methods are default hooks that subclasses replace.
 */
package de.selnora.android.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.google.api.client.auth.oauth2.Credential;
import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.views.util.Projection;
import com.quamevo.android.auth.OAuthManager;

import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;
import de.selnora.android.activity.fragment.callbacks.PurchaseCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.purchase.GoogleAuthentication;
import de.selnora.android.purchase.IStoreCallback;
import de.selnora.android.purchase.PurchaseStore;
import de.selnora.android.purchase.VoucherInfo;
import de.selnora.android.purchase.WhoAmI;
import de.selnora.android.purchase.util.SkuDetails;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.CalcShapeIntersectionParams;
import de.selnora.android.service.secureparams.GetPurchasesParams;
import de.selnora.android.service.secureparams.GetVoucherInfoParams;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.LayoutSettings;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.MySimpleTarget;
import de.selnora.android.util.OAuthHelperFragment;
import de.selnora.android.util.ShapeIntersection;
import de.selnora.android.view.PurchaseRectangle;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

public class PurchaseFragment extends Fragment implements GoogleAuthentication.IGoogleAuthenticationCallback, IStoreCallback, DialogFragmentCallback, ViewTreeObserver.OnGlobalLayoutListener, ISecureWebServiceListener {

    public static final String TAG = "TAG_PURCHASE_FRAGMENT";
    /**
     * Bundle key written by onSaveInstanceState; when it is present on restore, the free-download
     * dialog is not shown again.
     */
    private static final String KEY_DIALOG_FREE_SHOWN = "dialog_free_shown";

    /**
     * ID_SAVE_DIALOG and ID_VOUCHER are passed to CustomDialogFragment.setCallback and return as
     * the id in onSubmit; the account dialog maps them to Google request ids 1 and 2.
     */
    public final int ID_SAVE_DIALOG = 0;
    public final int ID_PURCHASE = 1;
    public final int ID_VOUCHER = 2;
    public final int ID_STORAGE = 3;

    /**
     * Set only when a voucher lookup returns a valid result; if it has fixed bounds, its box
     * replaces the map-centred box for drawing, the purchase bundle and touch handling.
     */
    public VoucherInfo mVoucherInfo;

    /**
     * Cast to PurchaseRectangle in updateRect, so the layout's rectPurchase view must be of that
     * type.
     */
    public View mRectangle;
    public boolean mIsAttached;
    /**
     * Becomes true once the inventory holds at least one SKU, and is cleared when the store
     * connection fails.
     */
    public boolean mSetupComplete;
    /**
     * Set once a voucher with fixed bounds is applied; it freezes mCenter, switches the rectangle
     * colour and makes getMaxZoom return the style's maximum.
     */
    public boolean mFixed;
    /**
     * True from the moment a price request is scheduled until a non-null shape-intersection result
     * arrives.
     */
    public boolean mUpdatePrice;
    /**
     * Set when the user picks Google sign-in; the next onFinish then refreshes purchases first and
     * keeps its id and data to replay afterwards.
     */
    public boolean mUpdatePurchasesBeforeBuy;
    /**
     * Starts as the store's default SKU; it selects the purchase size, max zoom and entitlement
     * checks.
     */
    public String mCheckedSku;
    public PurchaseStoreFragment.PurchaseStoreCallback mStoreCallback;

    /**
     * Last rectangle centre, null until updateRect has run; setExtrasForPurchaseStorage
     * dereferences it when no fixed voucher box exists, so a purchase needs at least one
     * updateRect call first.
     */
    private ILatLng mCenter;
    /**
     * Single shared progress dialog; each new one is shown only after the previous one is
     * dismissed, so at most one is visible.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Used only to debounce price requests through mUpdateShapeIntersection.
     */
    private Handler mHandler = new Handler();
    public PurchaseCallback mCallback;

    /**
     * Latest box passed to updatePrice, read by the delayed runnable when it fires.
     */
    private BoundingBox mBoundingBox;
    /**
     * -1 means nothing is waiting; otherwise it holds the dialog id, with mPendingTxt holding its
     * text, while the user signs in.
     */
    private int mPendingId = -1;
    private String mPendingTxt;
    /**
     * Google sign-in result held while purchases are refreshed; onWebServiceFinished replays it
     * through onFinish and resets it to -1 and null.
     */
    private int mPendingGoogleID = -1;
    private Object mPendingObject;
    /**
     * -1 until the first shape-intersection result, then the included fraction of the queried
     * area.
     */
    public float mShapeIntersection = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chosen before any view exists, so the entitlement checks in onActivityCreated and the
        // first updateRect already have a SKU.
        mCheckedSku = PurchaseStore.get(getActivity()).getDefaultSKU();
    }

    /**
     * If you inherits from this class, make sure you set the Callback to your parent in this method.
     *
     * @param ctx the context of the fragment
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Checked by store, authentication and web-service callbacks so that results arriving
        // after onDetach do not show dialogs or start activities.
        mIsAttached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        mRectangle = view.findViewById(R.id.rectPurchase);
        // The touch listener consumes touches only while a voucher fixes the bounds, so the
        // rectangle cannot be moved then.
        view.setOnTouchListener(mTouchListener);
        // Removed again on its first call in onGlobalLayout, so the opened callback fires once,
        // after the views have a size.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Store results come back through onInventoryLoaded and onSetupConnectionFailure on this
        // fragment.
        PurchaseStore.get(getActivity()).setUpConnection(this);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // shown is true only on restore with the byte set; since onSaveInstanceState writes 1
        // every time, any restored instance skips the free dialog, while a fresh one (null bundle)
        // may show it.
        boolean shown = savedInstanceState != null && savedInstanceState.getByte(KEY_DIALOG_FREE_SHOWN) == 1;
        // Generic entitlement is checked first, so at most one of the two free-download dialogs
        // appears.
        if (!shown && isEntitledToFreeDownloadGeneric(mCheckedSku)) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.voucher_dialog_free_generic);
            cDialog.show(getFragmentManager(), "");
        } else if (!shown && isEntitledToFreeDownloadTelekom(mCheckedSku)) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.voucher_dialog_free_telekom);
            cDialog.show(getFragmentManager(), "");
        }

        updateUI();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Writes 1 whether or not a free dialog was actually shown.
        out.putByte(KEY_DIALOG_FREE_SHOWN, (byte) 1);
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16, hence the test for SDK above 15; older
        // versions use the older name for the same removal.
        if (Build.VERSION.SDK_INT > 15) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (mCallback != null) {
            mCallback.onPurchaseFragmentOpened();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store gets the result first and Google authentication only if the store did not
        // handle it; only a result neither claims reaches the code below.
        if (!PurchaseStore.get(getActivity()).handleActivityResult(requestCode, resultCode, data)
                && !GoogleAuthentication.get(this, getActivity()).handleActivityResult(requestCode, resultCode, data)) {
            // A cancelled request clears the pending dialog id, so the next onSubmit asks for an
            // account again.
            if (resultCode == Activity.RESULT_CANCELED) {
                mPendingId = -1;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mIsAttached = false;
    }

    @Override
    public void onInventoryLoaded(HashMap<String, SkuDetails> purchases) {
        if (mIsAttached) {
            // An empty inventory leaves mSetupComplete as it was; the UI is still refreshed.
            if (purchases.size() > 0) {
                mSetupComplete = true;
            }
            updateUI();
        }
    }

    @Override
    public void onSetupConnectionFailure(int msg) {
        // Cleared even when detached; the error dialog needs an attached fragment and is shown
        // only then.
        mSetupComplete = false;
        if (mIsAttached) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(msg);
            cDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onSubmit(int id, String txt) {
        WhoAmI info = InternalSettings.get(getActivity()).getWhoAmI();
        // The account prompt appears only when no account info exists and nothing is pending. On a
        // replay, mPendingId is still set, so onSubmit(2, code) from the auth callback takes the
        // else branch even if no account info was stored, and proceeds.
        if (info == null && mPendingId == -1) {
            mPendingId = id;
            mPendingTxt = txt;
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.account_dialog_use_online_account);
            cDialog.setPositiveBtnTxt(R.string.account_dialog_use_online).setPositiveListener(mDialogAccountClickListener);
            // The Google button is offered only when the app is not restricted to SSO.
            if (!getResources().getBoolean(R.bool.enable_only_sso)) {
                cDialog.setNegativeBtnTxt(R.string.account_dialog_use_google).setNegativeListener(mDialogAccountClickListener);
            }
            cDialog.setNeutralBtnTxt(R.string.cancel).setNeutralListener(mDialogAccountClickListener);
            // Not cancelable, so the user must press one of the buttons handled by
            // mDialogAccountClickListener.
            cDialog.setCancelable(false);
            cDialog.show(getFragmentManager(), "");
        } else {
            // Pending state is cleared before acting, so a replayed submit cannot trigger another
            // replay.
            mPendingId = -1;
            if (id == ID_SAVE_DIALOG) {
                Bundle bundle = new Bundle();
                bundle.putString("NAME", txt);
                // Subclasses can add extras here; the bundle carries the SKU, entitlements,
                // voucher and corner coordinates.
                setExtrasForPurchaseStorage(bundle);
                PurchaseStoreFragment frag = getPurchaseStoreFragment();
                frag.setArguments(bundle);
                frag.setCallback(mStoreCallback);
                // The store fragment is added without a container, and this fragment then removes
                // itself, reporting that a purchase started.
                getFragmentManager().beginTransaction().add(frag, "PURCHASE_STORE_FRAGMENT").commit();
                removeFragment(true);
            } else if (id == ID_VOUCHER) {
                // Spaces are stripped from the code, so "AB 12 CD" is sent as "AB12CD"; the answer
                // arrives in onWebServiceFinished as GETVOUCHERINFO.
                GetVoucherInfoParams params = new GetVoucherInfoParams(txt.replace(" ", ""), null, null, mSecureParamCallback, getActivity());
                new SecureWebserviceExecutor<>(params, this, false, getActivity()).executeTask();
            }
        }
    }

    @Override
    public void onStartAuthentication() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Indeterminate and not cancelable; onFinishAuthentication dismisses it.
        mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.authentication_dialog_processing), true, false);
    }

    @Override
    public void onFinishAuthentication() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onNeedPermission(Intent intent) {
        if (mIsAttached) {
            // Request code 101; the result is passed through onActivityResult to the store and
            // Google handlers.
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onFinish(int id, Object pendingData) {
        // First pass after Google sign-in: purchases are fetched and the id and data stored. The
        // flag is cleared first, so the replay takes the id branches, e.g. onFinish(1, "Home")
        // then GETPURCHASES then onFinish(1, "Home") then onSubmit(ID_SAVE_DIALOG, "Home").
        if (mUpdatePurchasesBeforeBuy) {
            mPendingObject = pendingData;
            mPendingGoogleID = id;
            mUpdatePurchasesBeforeBuy = false;
            new SecureWebserviceExecutor<>(new GetPurchasesParams(mSecureParamCallback, getActivity()), this, false, getActivity()).executeTask();
        } else if (id == 1) {
            onSubmit(ID_SAVE_DIALOG, String.valueOf(pendingData));
        } else if (id == 2) {
            onSubmit(ID_VOUCHER, String.valueOf(pendingData));
        } else if (id == 102) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.authentication_dialog_failure);
            cDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onWebServiceStart(ServiceCommand cmd) {
        // Only voucher and purchase requests show a progress dialog; the shape-intersection
        // request runs without one.
        if (cmd == ServiceCommand.GETVOUCHERINFO) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.voucher_progress_msg), true, false);
        } else if (cmd == ServiceCommand.GETPURCHASES) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading), true, false);
        }
    }

    @Override
    public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
        // Any finished command dismisses a visible progress dialog, including the silent
        // shape-intersection one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (cmd == ServiceCommand.GETPURCHASES) {
            // On failure, all pending sign-in and dialog state is reset, so the next submit starts
            // over with the account prompt.
            if (t != null) {
                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(t.getMessage());
                cDialog.show(getFragmentManager(), "");
                mPendingGoogleID = -1;
                mPendingObject = null;
                mPendingId = -1;
                mPendingTxt = null;
            } else if (mPendingGoogleID != -1) {
                onFinish(mPendingGoogleID, mPendingObject);
                mPendingGoogleID = -1;
                mPendingObject = null;
                mPendingId = -1;
                mPendingTxt = null;
            }
        } else if (cmd == ServiceCommand.GETVOUCHERINFO) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            // Three outcomes: invalid with a server message, invalid without one (generic text),
            // or valid, which applies the voucher.
            if (t == null && result != null) {
                VoucherInfo info = (VoucherInfo) result;
                if (!info.valid && !TextUtils.isEmpty(info.errorMessage)) {
                    cDialog.setLayout(info.errorMessage);
                } else if (!info.valid) {
                    cDialog.setLayout(R.string.voucher_dialog_error_msg);
                } else {
                    mVoucherInfo = info;
                    if (mVoucherInfo.hasBranding()) {
                        // The branding image is fetched only when the voucher has branding; its
                        // URL is stored in layout settings either way.
                        Glide.with(this).load(mVoucherInfo.brandingUrl).into(new MySimpleTarget());
                    }
                    LayoutSettings.get(getActivity()).setBrandingUrlBackground(mVoucherInfo.brandingUrl);

                    // mFixed is set only when a callback exists to apply the bounds; the
                    // rectangle's height is passed before its width.
                    if (mVoucherInfo.hasFixedBounds() && mCallback != null) {
                        mCallback.onVoucherHasFixedBounds(mVoucherInfo, mRectangle.getHeight(), mRectangle.getWidth());
                        mFixed = true;
                    }

                    // A null dialog marks success, so no error dialog is shown below.
                    cDialog = null;
                    updateUI();
                }
            } else if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                cDialog.setLayout(t.getMessage());
            } else {
                cDialog.setLayout(R.string.voucher_dialog_error_msg);
            }
            if (cDialog != null) {
                cDialog.show(getFragmentManager(), "");
            }
        } else if (cmd == ServiceCommand.CALCSHAPEINTERSECTION) {
            // A null result is ignored and mUpdatePrice stays true.
            if (result != null) {
                mUpdatePrice = false;
                mShapeIntersection = ((ShapeIntersection) result).getIncludedQueryAreaFraction();
                updateUI();
            }
        }
    }

    @Override
    public void onUpdateProgress(SecureWebServiceUpdate update) {

    }

    /**
     * Factory hook for the store fragment that onSubmit adds; returns a new instance on each call.
     */
    public PurchaseStoreFragment getPurchaseStoreFragment() {
        return new PurchaseStoreFragment();
    }

    /**
     * Sets the necessary information for validation in the later step on the {@link Bundle} <br>Override here if you need your own methods for validation. <br>But don't forget to put at least <br> full boundingbox <br> rect boundingbox
     *
     * @param bundle the {@link Bundle} which will later be send to the {@link PurchaseStoreFragment}.
     */
    public void setExtrasForPurchaseStorage(Bundle bundle) {
        // A fixed voucher box wins; otherwise a box of the SKU's purchase size is built around
        // mCenter.
        BoundingBox boxVoucher = mVoucherInfo != null && mVoucherInfo.hasFixedBounds() ? mVoucherInfo.getBoundingBox() : null;
        String[] skus = getResources().getStringArray(R.array.purchase_skus);
        if (boxVoucher == null) {
            boxVoucher = MapUtils.getBoxFittingCurrentGeosizeAt(new LatLng(mCenter.getLatitude(), mCenter.getLongitude()), PurchaseStore.get(getActivity()).getPurchaseSize(mCheckedSku));
        }
        bundle.putString("SKU", getSkuToUseForRegister(skus));
        bundle.putBoolean("FREE_GENERIC", isEntitledToFreeDownloadGeneric(mCheckedSku));
        bundle.putBoolean("FREE_TELEKOM", isEntitledToFreeDownloadTelekom(mCheckedSku));
        bundle.putBoolean("FREE_ALL", isEntitledToFreeDownloadBecausePurchasedAll(mCheckedSku));
        bundle.putBoolean("FREE_SUBSCRIPTION", isEntitledToFreeDownloadBecauseSubscription(mCheckedSku));
        bundle.putParcelable("VOUCHER_INFO", mVoucherInfo);
        // Corners come from the box: upper-left is north/west and bottom-right is south/east.
        bundle.putParcelable("UPPERLEFT", new LatLng(boxVoucher.getLatNorth(), boxVoucher.getLonWest()));
        bundle.putParcelable("BOTTOMRIGHT", new LatLng(boxVoucher.getLatSouth(), boxVoucher.getLonEast()));
    }

    public void removeFragment(boolean purchaseStarted) {
        // Besides removing itself, it shows the action bar that onActivityCreated hid.
        getFragmentManager().beginTransaction().remove(PurchaseFragment.this).commit();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        if (mCallback != null) {
            mCallback.onPurchaseFragmentClosed(purchaseStarted);
        }
    }

    public void startPurchase() {
        CustomDialogFragment cDialog = new CustomDialogFragment();
        // ID_SAVE_DIALOG routes the entered name to the save branch of onSubmit.
        cDialog.setCallback(this, ID_SAVE_DIALOG);
        // A voucher title is pre-filled as the purchase name.
        if (mVoucherInfo != null && mVoucherInfo.hasTitle()) {
            cDialog.setPreDefinedValue(mVoucherInfo.title, R.id.save_purchase_name, true);
        }
        cDialog.setTitle(R.string.purchase_dialog_save_title).setLayout(R.layout.dialog_save_purchase, R.id.save_purchase_name, true);
        cDialog.show(getFragmentManager(), "");
    }

    public void startVoucher() {
        CustomDialogFragment cDialog = new CustomDialogFragment();
        cDialog.setCallback(this, ID_VOUCHER);
        cDialog.setTitle(R.string.voucher_dialog_title).setPositiveBtnTxt(R.string.voucher_dialog_btn_ok).setLayout(R.layout.dialog_voucher, R.id.voucher_code, true);
        cDialog.show(getFragmentManager(), "");
    }

    /**
     * Empty hook called after each state change (setup, voucher, price, helper closed) for
     * subclasses to refresh their views.
     */
    public void updateUI() {

    }

    public void updateRect(ILatLng center, Projection proj, float scale) {
        if (mIsAttached && mRectangle != null && proj != null) {
            // Without a centre, the map point under the rectangle view's middle is used; an
            // 801x600 view gives pixel (400, 300) by integer division.
            if (center == null) {
                center = proj.fromPixels(mRectangle.getWidth() / 2, mRectangle.getHeight() / 2);
            }
            // While fixed, mCenter keeps its last value and the given centre is ignored.
            if (!mFixed) {
                mCenter = center;
            }
            RectF rect;
            if (mVoucherInfo != null && mVoucherInfo.hasFixedBounds()) {
                BoundingBox box = mVoucherInfo.getBoundingBox();
                // diff shifts the fixed box vertically so its centre lands on the view's middle:
                // box centre at y 500 in a 600 px tall view gives diff 200, moving the rectangle
                // up 200 px.
                float diff = proj.toPixels(box.getCenter(), null).y - (mRectangle.getHeight() / 2);
                PointF upperLeft = proj.toPixels(new LatLng(box.getLatNorth(), box.getLonWest()), null);
                PointF bottomRig = proj.toPixels(new LatLng(box.getLatSouth(), box.getLonEast()), null);
                rect = new RectF(upperLeft.x, upperLeft.y - diff, bottomRig.x, bottomRig.y - diff);
            } else {
                LatLng latLng = new LatLng(mCenter.getLatitude(), mCenter.getLongitude());
                int sqmeters = PurchaseStore.get(getActivity()).getPurchaseSize(mCheckedSku);
                rect = MapUtils.getRectFittingCurrentGeosizeAt(latLng, sqmeters, proj);
                // Only a movable rectangle updates the price, using the same SKU size as the drawn
                // rectangle.
                updatePrice(MapUtils.getBoxFittingCurrentGeosizeAt(latLng, sqmeters));
            }
            ((PurchaseRectangle) mRectangle).updateRect(rect, mFixed ? getActivity().getResources().getColor(R.color.purchase_rectangle_fixed) : getActivity().getResources().getColor(R.color.purchase_rectangle_normal), scale, mFixed);
        }
    }

    public void updatePrice(BoundingBox box) {
        // Price updates need an attached fragment and a non-empty shape name; the attach check
        // comes first because getString needs it.
        boolean hasShapeVariable = mIsAttached && !TextUtils.isEmpty(getString(R.string.calcShapeIntersectionShapeName));
        if (box != null && box.isValid() && hasShapeVariable) {
            mUpdatePrice = true;
            updateUI();
            mBoundingBox = box;
            // Debounce: each call cancels the pending request and reschedules it 1000 ms later, so
            // only the last box of a quick series is sent.
            mHandler.removeCallbacks(mUpdateShapeIntersection);
            mHandler.postDelayed(mUpdateShapeIntersection, 1000);
        }
    }

    public float getMaxZoom() {
        // A fixed voucher area always uses the active map style's maximum zoom.
        if (mFixed) {
            return (float) MapStyles.get(getActivity()).getActivateStyle().getMaxZoom();
        }
        String[] skus = getResources().getStringArray(R.array.purchase_skus);
        int[] maxZooms = getResources().getIntArray(R.array.purchase_maxZooms);
        // Per-SKU zooms apply only when both arrays have the same length: skus {a, b} with zooms
        // {15, 17} and SKU b gives 17; an unknown SKU gives index -1 and falls through to the
        // style maximum.
        if (skus.length == maxZooms.length) {
            int checkedIndex = indexForSku(mCheckedSku, skus);
            for (int i = 0; i < skus.length; i++) {
                if (checkedIndex == i) {
                    return maxZooms[i];
                }
            }
        }
        return (float) MapStyles.get(getActivity()).getActivateStyle().getMaxZoom();
    }

    public void setCallback(PurchaseCallback cb) {
        mCallback = cb;
    }

    public void setStoreCallback(PurchaseStoreFragment.PurchaseStoreCallback cb) {
        mStoreCallback = cb;
    }

    /**
     * Override this method for your own calculation
     */
    public boolean isEntitledToFreeDownloadGeneric(String sku) {
        // Default false: onActivityCreated shows no generic free dialog and FREE_GENERIC is false.
        return false;
    }

    /**
     * Override this method for your own calculation
     */
    public boolean isEntitledToFreeDownloadTelekom(String sku) {
        // Default false: no free dialog of this kind and FREE_TELEKOM is false.
        return false;
    }

    /**
     * Override this method for your own calculation
     */
    public boolean isEntitledToFreeDownloadBecausePurchasedAll(String sku) {
        return false;
    }

    /**
     * Override this method for your own calculation
     */
    public boolean isEntitledToFreeDownloadBecauseSubscription(String sku) {
        return false;
    }

    /**
     * Override if you want to override the sku to use in {@link de.selnora.android.activity.fragment.PurchaseStoreFragment}
     *
     * @param skus the skus
     * @return the sku to use for download
     */
    public String getSkuToUseForRegister(String[] skus) {
        // Default ignores the array and registers the checked SKU.
        return mCheckedSku;
    }

    /**
     * Linear search returning the first match, or -1 when absent; name must be non-null because
     * equals is called on it.
     */
    public int indexForSku(String name, String[] skus) {
        for (int i = 0; i < skus.length; i++) {
            if (name.equals(skus[i])) {
                return i;
            }
        }
        return -1;
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch while a voucher fixes the bounds; otherwise the
            // touch is not consumed.
            return mVoucherInfo != null && mVoucherInfo.hasFixedBounds();
        }
    };

    private Runnable mUpdateShapeIntersection = new Runnable() {
        @Override
        public void run() {
            // Runs a second after scheduling, so it checks attachment again and sends the latest
            // box; the result arrives as CALCSHAPEINTERSECTION.
            if (mBoundingBox != null && mIsAttached) {
                CalcShapeIntersectionParams params = new CalcShapeIntersectionParams(getString(R.string.calcShapeIntersectionShapeName), mBoundingBox);
                new WebServiceExecutor<>(params, PurchaseFragment.this, getActivity()).executeTask();
            }
        }
    };

    private DialogInterface.OnClickListener mDialogAccountClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // SSO sign-in runs in a headless helper fragment; on success mAuthCallback submits the
            // pending dialog again.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Bundle args = new Bundle();
                args.putBoolean("start_auth", true);
                OAuthHelperFragment authFragment = new OAuthHelperFragment();
                authFragment.setAuthCallback(mAuthCallback);
                authFragment.setArguments(args);
                getFragmentManager().beginTransaction().add(authFragment, "").commit();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                // The flag is set before sign-in starts so onFinish refreshes purchases first;
                // request id 1 means save, and any other pending id is sent as 2 (voucher).
                // Sign-in starts directly when no account picker is needed.
                mUpdatePurchasesBeforeBuy = true;
                if (!GoogleAuthentication.get(PurchaseFragment.this, getActivity()).showAccountPickerIfNeeded(PurchaseFragment.this, mPendingId == ID_SAVE_DIALOG ? 1 : 2, mPendingTxt)) {
                    GoogleAuthentication.get(PurchaseFragment.this, getActivity()).start(mPendingId == ID_SAVE_DIALOG ? 1 : 2, mPendingTxt);
                }
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                // Cancel drops the pending dialog, so the entered name or code is discarded.
                mPendingId = -1;
                mPendingTxt = null;
            }
        }
    };

    /**
     * Callback when the sso login is successfull/canceled
     */
    private OAuthHelperFragment.MyOAuthCallback mAuthCallback = new OAuthHelperFragment.MyOAuthCallback() {
        @Override
        public void run(OAuthManager.OAuthFuture<Credential> future, ISecureWebServiceParam<?> secureParam, boolean canceled) {
            try {
                // Cancellation only dismisses progress; success with a pending id submits it
                // again, and a CancellationException is ignored.
                if (canceled) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } else if (mPendingId != -1) {
                    onSubmit(mPendingId, mPendingTxt);
                }
            } catch (CancellationException e) {
                //cancled
            }
        }

        @Override
        public void onHelperFragmentClosed(ISecureWebServiceParam<?> secureParam) {
            // The UI is refreshed whenever the helper fragment closes, whatever the outcome.
            updateUI();
        }
    };

    private ISecureParamCallback mSecureParamCallback = new ISecureParamCallback() {
        @Override
        public void needReAuthentication(ISecureWebServiceParam<?> param) {
            // Re-authentication starts a helper that removes the account, passing along the
            // failing request; its result goes to mAuthCallback.
            Bundle args = new Bundle();
            args.putBoolean("start_remove_account", true);
            OAuthHelperFragment authFragment = new OAuthHelperFragment();
            authFragment.setAuthCallback(mAuthCallback);
            authFragment.setSecureServiceParam(param);
            authFragment.setArguments(args);
            getFragmentManager().beginTransaction().add(authFragment, "").commit();
        }
    };
}
