/*
 * Stand-in for Purchase of Google's in-app billing helper (not served): an owned product, read from the store's
 * purchase JSON (productId, purchaseTime, developerPayload). The billing stand-in never creates one: only a test
 * may make one and hand it to IabHelper.addPurchaseForTest.
 */
package de.selnora.android.purchase.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String mSku;
    private final long mPurchaseTime;
    private final String mDeveloperPayload;
    private final String mOriginalJson;

    /**
     * As Google's helper: itemType ("inapp"), the purchase JSON and its signature (not checked by the stand-in).
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
