/*
 * Binds a purchase slider layout with two options, whose ids end in M and L, to the purchase state
 * inherited from the parent. onCreateView looks up the radio buttons, buy buttons, price labels,
 * progress bars, close image and fix toggle. onViewCreated routes every click to one listener.
 * updateUI redraws all controls from the parent's flags: attached, setup complete, price update
 * pending, checked SKU and fixed. Each click changes that state and then calls updateUI. onSubmit
 * hands off to a purchase-store fragment once an account is available.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.selnora.android.activity.fragment.PurchaseFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.purchase.GoogleAuthentication;
import de.selnora.android.purchase.PurchaseStore;

public class BPurchaseFragment extends PurchaseFragment {

    private RadioButton mRadPurchaseM, mRadPurchaseL;
    private ProgressBar mPrgBarM, mPrgBarL;
    private Button mBtnPurchaseM, mBtnPurchaseL;
    private TextView mTxtPriceM, mTxtPriceL;
    private ImageView mImgClose;
    private ToggleButton mTglFix;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, null is passed through and none of the fields are bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            return null;
        } else {

            mRadPurchaseM = (RadioButton) view.findViewById(R.id.radioPurchaseSliderM);
            mRadPurchaseL = (RadioButton) view.findViewById(R.id.radioPurchaseSliderL);
            mPrgBarM = (ProgressBar) view.findViewById(R.id.prgBarPurchaseSliderBuyM);
            mPrgBarL = (ProgressBar) view.findViewById(R.id.prgBarPurchaseSliderBuyL);
            mBtnPurchaseM = (Button) view.findViewById(R.id.imgPurchaseSliderBuyMapM);
            mBtnPurchaseL = (Button) view.findViewById(R.id.imgPurchaseSliderBuyMapL);
            mTxtPriceM = (TextView) view.findViewById(R.id.txtPurchaseSliderPrizeM);
            mTxtPriceL = (TextView) view.findViewById(R.id.txtPurchaseSliderPrizeL);
            mImgClose = (ImageView) view.findViewById(R.id.btnPurchaseClose);
            mTglFix = (ToggleButton) view.findViewById(R.id.tglPurchaseFix);

            return view;
        }
    }

    /**
     * super is not called here. Every control goes to mOnClickListener, which depends on the
     * fields that onCreateView set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRadPurchaseM.setOnClickListener(mOnClickListener);
        mRadPurchaseL.setOnClickListener(mOnClickListener);
        mBtnPurchaseM.setOnClickListener(mOnClickListener);
        mBtnPurchaseL.setOnClickListener(mOnClickListener);
        mImgClose.setOnClickListener(mOnClickListener);
        mTglFix.setOnClickListener(mOnClickListener);
    }

    @Override
    public void updateUI() {
        if (mIsAttached) {

            mTglFix.setChecked(mFixed);

            // Setup counts as complete only while store details for the M SKU can be found.
            // Because of the AND, once the flag turns false here this line can never set it back
            // to true.
            mSetupComplete = mSetupComplete && PurchaseStore.get(getActivity()).getDetailsForSku(getString(R.string.purchase_skus_m), this) != null;

            // Loading and ready states are exclusive. With setup complete and no price update
            // pending, the bars go GONE and the prices become VISIBLE. In every other case the
            // bars show and the prices are INVISIBLE, so they keep their layout space.
            mPrgBarM.setVisibility((mSetupComplete && !mUpdatePrice) ? View.GONE : View.VISIBLE);
            mPrgBarL.setVisibility((mSetupComplete && !mUpdatePrice) ? View.GONE : View.VISIBLE);
            mTxtPriceM.setVisibility((mSetupComplete && !mUpdatePrice) ? View.VISIBLE : View.INVISIBLE);
            mTxtPriceL.setVisibility((mSetupComplete && !mUpdatePrice) ? View.VISIBLE : View.INVISIBLE);

            // Each radio button's and buy button's tag holds its SKU. A radio is checked, and its
            // buy button shown, only when the tag equals mCheckedSku. A null tag would throw at
            // equals.
            mRadPurchaseM.setChecked(mRadPurchaseM.getTag().equals(mCheckedSku));
            mRadPurchaseL.setChecked(mRadPurchaseL.getTag().equals(mCheckedSku));
            mBtnPurchaseM.setVisibility((mSetupComplete && !mUpdatePrice && mBtnPurchaseM.getTag().equals(mCheckedSku)) ? View.VISIBLE : View.INVISIBLE);
            mBtnPurchaseL.setVisibility((mSetupComplete && !mUpdatePrice && mBtnPurchaseL.getTag().equals(mCheckedSku)) ? View.VISIBLE : View.INVISIBLE);

            // Prices are written only in the ready state, and each SKU's details are read from the
            // purchase store.
            if (mSetupComplete && !mUpdatePrice) {
                mTxtPriceM.setText(PurchaseStore.get(getActivity()).getDetailsForSku(getString(R.string.purchase_skus_m), this).getPrice());
                mTxtPriceL.setText(PurchaseStore.get(getActivity()).getDetailsForSku(getString(R.string.purchase_skus_l), this).getPrice());
            }
        }
    }

    @Override
    public void onSubmit(final int requestCode, final String accountName) {
        // Only request code 0 is handled. If the account picker is shown, with request code 1, the
        // flag to refresh purchases before buying is set and no store fragment is added. Otherwise
        // the account name goes into the arguments of a new BPurchaseStoreFragment, which gets the
        // store callback and is added by tag without a container. This fragment is then removed.
        if (requestCode == 0) {
            if (GoogleAuthentication.get(this, getActivity()).showAccountPickerIfNeeded(this, 1, accountName)) {
                mUpdatePurchasesBeforeBuy = true;
            } else {
                final Bundle bundle = new Bundle();
                bundle.putString("NAME", accountName);
                setExtrasForPurchaseStorage(bundle);
                BPurchaseStoreFragment frag = new BPurchaseStoreFragment();
                frag.setArguments(bundle);
                frag.setCallback(mStoreCallback);
                getFragmentManager().beginTransaction().add(frag, "PURCHASE_STORE_FRAGMENT").commit();
                removeFragment(true);
            }
        }
    }

    /**
     * Close and the fix toggle are matched by id before the generic RadioButton test, and both buy
     * buttons start the purchase. A change to the fixed flag or to the selected SKU notifies
     * mCallback when it is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btnPurchaseClose) {
                removeFragment(false);
            } else if (v.getId() == R.id.tglPurchaseFix) {
                mFixed = !mFixed;
                if (mCallback != null) mCallback.onPurchaseSelectionChange();
            } else if (v.getId() == R.id.imgPurchaseSliderBuyMapM || v.getId() == R.id.imgPurchaseSliderBuyMapL) {
                startPurchase();
            } else if (v instanceof RadioButton) {
                mCheckedSku = (String) v.getTag();
                if (mCallback != null) mCallback.onPurchaseSelectionChange();
            }
            // Runs after every click, including close, so the views show the new state at once;
            // updateUI itself does nothing unless the fragment is attached.
            updateUI();
        }
    };
}
