/*
 * Registers a store purchase with the server, sending credentials, a device description, product
 * id, extra data, receipt, store and voucher, and reads back a status, signature and message. A
 * reply that is not a JSON object and a failed request both produce the same "error" response with
 * an empty signature, so callers always get a RegisterPurchaseResponse and never null.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.os.Build;

import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.PurchaseStore;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPurchaseParams implements IMapServiceParams<RegisterPurchaseParams.RegisterPurchaseResponse> {

    private String mUserName;
    private String mPassword;
    private String mProductId;
    private PurchaseItemExtraData mProductExtraData;
    private String mReceiptData;
    private String mStore;
    private String mVoucher;
    /**
     * Context from the constructor; getParams uses it for account information, the stored device
     * id and SKU conversion.
     */
    private Context mContext;

    public RegisterPurchaseParams(String username,
                                  String password,
                                  String productId,
                                  PurchaseItemExtraData productExtraData,
                                  String receiptData,
                                  String store,
                                  String voucher,
                                  Context ctx) {
        mUserName = username;
        mPassword = password;
        mProductId = productId;
        mProductExtraData = productExtraData;
        mReceiptData = receiptData;
        mStore = store;
        mVoucher = voucher;
        mContext = ctx;
    }

    @Override
    public RegisterPurchaseResponse handleResponse(String resp, Context ctx) {
        RegisterPurchaseResponse response;
        try {
            JSONObject json = new JSONObject(resp);
            // optString yields an empty string for missing keys, so e.g. {"status":"ok"} gives
            // signature "" and message "".
            response = new RegisterPurchaseResponse(json.optString("status"),json.optString("signature"), json.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            response = new RegisterPurchaseResponse("error","","Error verifying receipt");
        }
        return response;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        GoogleAccountInformation info = PurchaseInternalSettings.get(mContext).getAccountGoogleAccountInformation();

        HashMap<String, String> map = new HashMap<>();
        map.put("username", mUserName);
        map.put("password", mPassword);
        // deviceId is "google_id_", the account mID, "|", then the stored device id, matching the
        // other purchase requests.
        map.put("deviceId", "google_id_" + info.mID + "|" + PurchaseStorage.getInstance(mContext).mDeviceID);
        // Joins the Build manufacturer, product and model with the account's name and email, e.g.
        // "M P (X)--NAME: n EMAIL: e".
        map.put("deviceName", Build.MANUFACTURER + " " + Build.PRODUCT + " (" + Build.MODEL + ")--NAME: " + info.mName + " EMAIL: " + info.mEmail);
        // Transform the SKU back to its product id string
        map.put("productId", PurchaseStore.get(mContext).skuToString(mProductId));
        // The extra data object is serialized to a single JSON string because the parameter map
        // holds only strings.
        map.put("productExtraData", JacksonJsonParser.serialize(mProductExtraData));
        map.put("receiptData", mReceiptData);
        map.put("store", mStore);
        map.put("voucher", mVoucher);

        return map;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.REGISTERPURCHASE;
    }

    @Override
    public RegisterPurchaseResponse onException(Throwable t, Context ctx) {
        // Same result as a parse failure in handleResponse, so callers handle both cases through
        // one "error" status.
        return new RegisterPurchaseResponse("error","","Error verifying receipt");
    }

    /**
     * Non-static inner class, so each instance is tied to a RegisterPurchaseParams instance; its
     * fields are set only by the three-argument constructor, and the no-argument one leaves all
     * three null.
     */
    public class RegisterPurchaseResponse {
        private String status;
        private String signature;
        private String message;

        public RegisterPurchaseResponse() {
        }

        public RegisterPurchaseResponse(String status, String signature, String message) {
            this.status = status;
            this.signature = signature;
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public String getSignature() {
            return signature;
        }

        public String getMessage() {
            return message;
        }
    }
}
