/*
 * Stand-in for IabHelper of Google's in-app billing helper (not served). A billing stand-in that answers unpaid:
 * setup succeeds; an inventory query finds the requested products (shown without a price) and no purchase;
 * every purchase flow ends as cancelled by the user (-1005) without a purchase; consuming fails (item not owned).
 * Results are posted to the main looper like the real helper's. Only a test's own call may add a purchase:
 * addPurchaseForTest (never called by the app) makes a purchase owned until it is consumed.
 */
package de.selnora.android.purchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String PRICE_UNKNOWN = "–";

    private static final List<Purchase> sTestPurchases = new ArrayList<Purchase>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDisposed;

    public interface OnIabSetupFinishedListener {

        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {

        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {

        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {

        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable, String tag) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                inventory.addSkuDetails(new SkuDetails(PRICE_UNKNOWN), sku);
            }
        }
        synchronized (sTestPurchases) {
            for (Purchase purchase : sTestPurchases) {
                inventory.addPurchase(purchase);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User cancelled."), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final boolean owned;
        synchronized (sTestPurchases) {
            owned = sTestPurchases.remove(purchase);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsumeFinished(purchase, owned
                            ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                            : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned."));
                }
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mDisposed = true;
    }

    /**
     * For tests only (the app never calls it): makes the purchase owned, so inventory queries return it and
     * consuming it succeeds once.
     */
    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (sTestPurchases) {
            sTestPurchases.add(purchase);
        }
    }

    private void post(final Runnable result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDisposed) {
                    result.run();
                }
            }
        });
    }
}
