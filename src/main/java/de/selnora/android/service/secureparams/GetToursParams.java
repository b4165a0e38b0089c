/*
 * Describes a GET request that lists the tours of the configured experience on the data service.
 * The constructor builds the URL from two string resources, ending in "/tour/", and getServiceUrl
 * returns it as stored. handleResponse turns the JSON body into a Result; a failed request maps to
 * null. Parcelling keeps only the URL, so the callback must be set again with
 * setAuthenticationCallback on a rebuilt copy.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.et4.meta.Result;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;

public class GetToursParams implements ISecureWebServiceParam<Result> {

    @JsonIgnore
    public static final Creator<GetToursParams> CREATOR = new Creator<GetToursParams>() {
        @Override
        public GetToursParams[] newArray(int size) {
            return new GetToursParams[size];
        }

        @Override
        public GetToursParams createFromParcel(Parcel source) {
            return new GetToursParams(source);
        }
    };
    private String mServiceUrl;
    private ISecureParamCallback mCb;

    /**
     * Reads only the URL, the single value writeToParcel writes; mCb stays null.
     */
    public GetToursParams(Parcel parcel) {
        mServiceUrl = parcel.readString();
    }

    public GetToursParams(ISecureParamCallback callback, Context context) {
        mCb = callback;
        mServiceUrl = context.getString(R.string.service_url_data) + "api/object/" + context.getString(R.string.experience_et4) + "/tour/";
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETTOURS;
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
    public Result exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public Result handleResponse(String response, ISecureWebServiceCallback callback, Context context) {
        // The parsed Result is the request's value; nothing is stored locally here.
        return JacksonJsonParser.deserialize(response, Result.class);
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
