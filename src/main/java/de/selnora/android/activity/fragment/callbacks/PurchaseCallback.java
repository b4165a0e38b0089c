package de.selnora.android.activity.fragment.callbacks;

import de.selnora.android.purchase.VoucherInfo;

/**
 * Callback of the PurchaseFragment to the map.
 */
public interface PurchaseCallback {

    /**
     * The purchase fragment has been opened.
     */
    void onPurchaseFragmentOpened();

    /**
     * The selected purchase item has changed.
     */
    void onPurchaseSelectionChange();

    /**
     * The purchase fragment has been closed.
     *
     * @param purchased true, if a purchase has been started
     */
    void onPurchaseFragmentClosed(boolean purchased);

    /**
     * The voucher has fixed bounds.
     */
    void onVoucherHasFixedBounds(VoucherInfo voucherInfo, int heightRectangleView, int widthRectangleView);
}
