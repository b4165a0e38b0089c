/*
 * Describes a GET request to the purchase service's "whoami" endpoint for this device, parsed into
 * a WhoAmI. The constructor builds the URL from two string resources and the device id, and puts
 * the stored Google account id in front when account information exists. getServiceUrl returns
 * this URL as stored, and parcelling carries only the URL, not the callback. A failed request maps
 * to null.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.WhoAmI;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

public class GetWhoAmI implements ISecureWebServiceParam<WhoAmI> {

    @JsonIgnore
    public static final Creator<GetWhoAmI> CREATOR = new Creator<GetWhoAmI>() {
        @Override
        public GetWhoAmI[] newArray(int size) {
            return new GetWhoAmI[size];
        }

        @Override
        public GetWhoAmI createFromParcel(Parcel source) {
            return new GetWhoAmI(source);
        }
    };
    private String mServiceUrl;
    private ISecureParamCallback mCb;

    public GetWhoAmI(Parcel parcel) {
        mServiceUrl = parcel.readString();
    }

    public GetWhoAmI(ISecureParamCallback callback, Context context) {
        mCb = callback;
        GoogleAccountInformation info = PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation();
        // With an account the path ends in "/device=google_id_<account id>|<device id>/whoami",
        // otherwise in "/device=<device id>/whoami"; the account settings are read twice, once for
        // the check and once for the id.
        if (info != null)
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4) + "/device=google_id_" + PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(context).mDeviceID + "/whoami";
        else
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4) + "/device=" + PurchaseStorage.getInstance(context).mDeviceID + "/whoami";
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETWHOAMI;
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
    public WhoAmI exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public WhoAmI handleResponse(String response, ISecureWebServiceCallback callback, Context context) {
        // The parsed WhoAmI is the request's value.
        return JacksonJsonParser.deserialize(response, WhoAmI.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mServiceUrl);
    }
}
