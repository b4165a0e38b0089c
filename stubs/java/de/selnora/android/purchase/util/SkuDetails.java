/*
 * Stand-in for SkuDetails of Google's in-app billing helper (not served): a product's price as shown to the user.
 * The billing stand-in knows no prices, so its SkuDetails show a dash.
 */
package de.selnora.android.purchase.util;

public class SkuDetails {

    private final String mPrice;

    SkuDetails(String price) {
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }
}
