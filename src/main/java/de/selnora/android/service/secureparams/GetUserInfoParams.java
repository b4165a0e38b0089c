/*
 * Describes a GET request for the signed-in user's profile from the identity service, parsed into
 * a UserInfo. The URL is a fixed string, not built from resources, so the object carries no data
 * of its own. Parcelling therefore writes and reads nothing, and a rebuilt copy holds only a null
 * callback until setAuthenticationCallback is called. A failed request maps to null.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.purchase.UserInfo;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;

public class GetUserInfoParams implements ISecureWebServiceParam<UserInfo> {

    @JsonIgnore
    public static final Creator<GetUserInfoParams> CREATOR = new Creator<GetUserInfoParams>() {
        @Override
        public GetUserInfoParams[] newArray(int size) {
            return new GetUserInfoParams[size];
        }

        @Override
        public GetUserInfoParams createFromParcel(Parcel source) {
            return new GetUserInfoParams(source);
        }
    };
    private ISecureParamCallback mCb;

    /**
     * Nothing to read, since writeToParcel writes nothing.
     */
    public GetUserInfoParams(Parcel parcel) {
    }

    /**
     * The Context is not used; only the callback is kept.
     */
    public GetUserInfoParams(ISecureParamCallback callback, Context context) {
        mCb = callback;
    }

    @Override
    public String getServiceUrl() {
        return "https://identity.example/connect/userinfo";
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETUSERINFO;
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
    public UserInfo exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public UserInfo handleResponse(String response, ISecureWebServiceCallback callback, Context context) {
        return JacksonJsonParser.deserialize(response, UserInfo.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the URL is fixed and the callback is not parcelled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
