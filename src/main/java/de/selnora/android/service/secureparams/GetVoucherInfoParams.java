/*
 * Describes a GET request that looks up one voucher for this device, optionally narrowed by
 * product id and extra product data, and parses the reply into a VoucherInfo. The constructor
 * builds the whole URL, including the query string, and getServiceUrl returns it as stored.
 * Parcelling keeps only that URL, not the callback. A failed request maps to null.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.VoucherInfo;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetVoucherInfoParams implements ISecureWebServiceParam<VoucherInfo> {

    @JsonIgnore
    public static final Creator<GetVoucherInfoParams> CREATOR = new Creator<GetVoucherInfoParams>() {
        @Override
        public GetVoucherInfoParams[] newArray(int size) {
            return new GetVoucherInfoParams[size];
        }

        @Override
        public GetVoucherInfoParams createFromParcel(Parcel source) {
            return new GetVoucherInfoParams(source);
        }
    };
    private String mServiceUrl;
    private ISecureParamCallback mCb;

    public GetVoucherInfoParams(Parcel parcel) {
        mServiceUrl = parcel.readString();
    }

    public GetVoucherInfoParams(String voucherId, String productId, String productExtraData, ISecureParamCallback callback, Context context) {
        mCb = callback;

        // productExtraData is sent as a query parameter, so it is URL-encoded first
        if (!TextUtils.isEmpty(productExtraData)) {
            try {
                // URLEncoder turns spaces into "+" and escapes "&" and "=", so "a b&c" becomes
                // "a+b%26c"; voucherId and productId are used as given.
                productExtraData = URLEncoder.encode(productExtraData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, productExtraData keeps its raw value and is still appended.
                Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
            }
        }

        GoogleAccountInformation info = PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation();
        // The device segment is as in the purchases request; the query starts with "?" at the
        // first present parameter, so productId "p1" and extra "x" give
        // ".../voucher/V1?productId=p1&productExtraData=x", extra alone gives
        // "?productExtraData=x", and with both empty there is no query.
        if (info != null)
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4)
                    + "/device=" + "google_id_" + PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(context).mDeviceID + "/voucher/" + voucherId +
                    (!TextUtils.isEmpty(productId) ? "?productId=" + productId : "") +
                    (!TextUtils.isEmpty(productExtraData) ? (TextUtils.isEmpty(productId) ? "?productExtraData=" + productExtraData : "&productExtraData=" + productExtraData)  : "");
        else
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4)
                    + "/device=" + PurchaseStorage.getInstance(context).mDeviceID + "/voucher/" + voucherId +
                    (!TextUtils.isEmpty(productId) ? "?productId=" + productId : "") +
                    (!TextUtils.isEmpty(productExtraData) ? (TextUtils.isEmpty(productId) ? "?productExtraData=" + productExtraData : "&productExtraData=" + productExtraData)  : "");
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETVOUCHERINFO;
    }

    @Override
    public void setHttpMethod(Request.Builder request, Context context) {
        request.get();
    }

    @Override
    public void needReAuthentication(ServiceCommand command) {
        if (mCb != null)
            mCb.needReAuthentication(this);
    }

    @Override
    public void setAuthenticationCallback(ISecureParamCallback callback) {
        mCb = callback;
    }

    @Override
    public VoucherInfo exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public VoucherInfo handleResponse(String response, ISecureWebServiceCallback callback, Context context) {
        // The parsed VoucherInfo is the request's value.
        return JacksonJsonParser.deserialize(response, VoucherInfo.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the finished URL is parcelled, so a rebuilt copy repeats the same voucher lookup.
        parcel.writeString(mServiceUrl);
    }
}
