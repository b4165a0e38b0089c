/*
 * Packs one in-app purchase registration into a request for the secure web service. The
 * constructor fixes a device-specific URL, setHttpMethod later builds and attaches a POST body,
 * and handleResponse turns the reply into a RegisterPurchaseResponse. A Parcel carries only the
 * data fields; the callback stays behind, so a rebuilt copy can report re-authentication only
 * after setAuthenticationCallback is called. Account details are read twice, once for the URL and
 * again when the body is built, so the two can differ if the stored account changes in between.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.PurchaseStore;
import de.selnora.android.purchase.WhoAmI;
import de.selnora.android.purchase.util.RegisterPurchaseResponse;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPurchaseParams implements ISecureWebServiceParam<RegisterPurchaseResponse> {
    //PROPERTIES
    private String mProductId, mReceiptData, mStore, mVoucher, mServiceUrl;
    private PurchaseItemExtraData mProductExtraData;
    /**
     * Not written to the Parcel, so this is null in any copy made by CREATOR until it is set
     * again.
     */
    private ISecureParamCallback mCb;
    @JsonIgnore
    public static final Parcelable.Creator<RegisterPurchaseParams> CREATOR = new Parcelable.Creator<RegisterPurchaseParams>() {
        public RegisterPurchaseParams[] newArray(int size) {
            return new RegisterPurchaseParams[size];
        }

        public RegisterPurchaseParams createFromParcel(Parcel in) {
            return new RegisterPurchaseParams(in);
        }
    };
    //CONSTRUCTOR
    public RegisterPurchaseParams(Parcel in){
        //PROPERTIES
        mProductId = in.readString();
        // Reads follow the order writeToParcel writes in: product, receipt, store, voucher, URL,
        // then extra data. Changing one side without the other shifts every value into the wrong
        // field.
        mReceiptData = in.readString();
        mStore = in.readString();
        mVoucher = in.readString();
        mServiceUrl = in.readString();
        mProductExtraData = in.readParcelable(PurchaseItemExtraData.class.getClassLoader());
    }
    public RegisterPurchaseParams(String productId, String receiptData, String store, String voucher, PurchaseItemExtraData productExtraData, ISecureParamCallback cb, Context ctx){
        //INITIALIZE
        mProductId = productId;
        mReceiptData = receiptData;
        mStore = store;
        mVoucher = voucher;
        mProductExtraData = productExtraData;
        mCb = cb;
        //BUILD SERVICE URL
        GoogleAccountInformation mGAI = PurchaseInternalSettings.get(ctx).getAccountGoogleAccountInformation(); /*Load Google account information if an account was registered before*/
        // With a stored Google account, the device segment joins both ids. For example, account id
        // "42" and device id "abc" give ".../device=google_id_42|abc/register". Without an account
        // it is just ".../device=abc/register".
        if (mGAI != null) {
            mServiceUrl = ctx.getString(R.string.service_url_data) + "api/purchases/experience=" + ctx.getString(R.string.experience_et4) +
                    "/device=google_id_" + PurchaseInternalSettings.get(ctx).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(ctx).mDeviceID + "/register";
        } else {
            //DEVICE ID ONLY
            mServiceUrl = ctx.getString(R.string.service_url_data) + "api/purchases/experience=" + ctx.getString(R.string.experience_et4) + "/device=" + PurchaseStorage.getInstance(ctx).mDeviceID + "/register";
        }
    }

    //BASIC HEAVY API
    @Override public int describeContents() {
        return 0;
    }
    @Override public void writeToParcel(Parcel dest, int flags) {
        //WRITE
        dest.writeString(mProductId);
        dest.writeString(mReceiptData);
        dest.writeString(mStore);
        dest.writeString(mVoucher);
        dest.writeString(mServiceUrl);
        dest.writeParcelable(mProductExtraData, flags);
    }

    //OTHER STUFF
    @Override public String getServiceUrl() {
        return mServiceUrl;
    }
    @Override public ServiceCommand getCommand() {
        return ServiceCommand.REGISTERPURCHASE;
    }
    @Override public void setHttpMethod(Request.Builder request, Context ctx) {
        GoogleAccountInformation mGAI = PurchaseInternalSettings.get(ctx).getAccountGoogleAccountInformation(); /*Load Google account information if an account was registered before*/
        WhoAmI mWAI = InternalSettings.get(ctx).getWhoAmI();
        //LET ME GET A JSON OBJECT
        JSONObject mJsonObj = new JSONObject();
        //ADD THE INFORMATION
        try {
            // The identity suffix prefers WhoAmI over the Google account. For example "Maker prod
            // (M1)--NAME: <name> --EMAIL: <email>" comes from WhoAmI, while the Google branch
            // writes " EMAIL: " without the dashes. With neither, only the device part is sent.
            mJsonObj.put("deviceName",
                    Build.MANUFACTURER + " " + Build.PRODUCT + " (" + Build.MODEL + ")" +
                    (mWAI != null ? ("--NAME: " + mWAI.getName() + " --EMAIL: " + mWAI.getClaim("email")) :
                            (mGAI != null ? ("--NAME: " + mGAI.mName + " EMAIL: " + mGAI.mEmail) : "")));
            // The product id is sent as PurchaseStore's skuToString output, not as passed in.
            mJsonObj.put("productId", PurchaseStore.get(ctx).skuToString(mProductId));
            mJsonObj.put("productExtraData", JacksonJsonParser.serialize(mProductExtraData));
            mJsonObj.put("receiptData", mReceiptData);
            mJsonObj.put("store", mStore);
            mJsonObj.put("voucher", mVoucher);
        } catch (JSONException e) {
            //ERROR
        }
        //PUT THE JSON OBJECT
        RequestBody mRBody = RequestBody.create(MediaType.parse("application/json"), mJsonObj.toString());
        // The POST is attached even after a swallowed JSONException, and then it carries only the
        // keys put before the failing call.
        request.post(mRBody);
    }
    @Override
    public void needReAuthentication(ServiceCommand cmd) { if (mCb != null) { mCb.needReAuthentication(this); }}
    @Override
    public void setAuthenticationCallback(ISecureParamCallback cb) { mCb = cb; }
    /**
     * A transport failure yields null instead of a RegisterPurchaseResponse, and the Throwable is
     * not kept.
     */
    @Override public RegisterPurchaseResponse exceptionOccur(Throwable t) {
        return null;
    }
    /**
     * The raw body is mapped straight onto RegisterPurchaseResponse; the callback and context are
     * not used.
     */
    @Override public RegisterPurchaseResponse handleResponse(String body, ISecureWebServiceCallback cb, Context ctx) {
        return JacksonJsonParser.deserialize(body, RegisterPurchaseResponse.class);
    }
}
