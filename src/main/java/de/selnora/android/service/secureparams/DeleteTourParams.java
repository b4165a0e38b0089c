/*
 * Describes a DELETE request that removes a whole tour on the data service. The constructor builds
 * the URL from two string resources and the tour id, and getServiceUrl returns it as stored.
 * Parcelling keeps the tour id and URL but not the callback, so a rebuilt copy needs
 * setAuthenticationCallback before it can report a re-authentication need. Both result hooks
 * return null.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.service.ServiceCommand;

public class DeleteTourParams implements ISecureWebServiceParam<Void> {

    @JsonIgnore
    public static final Creator<DeleteTourParams> CREATOR = new Creator<DeleteTourParams>() {
        @Override
        public DeleteTourParams[] newArray(int size) {
            return new DeleteTourParams[size];
        }

        @Override
        public DeleteTourParams createFromParcel(Parcel source) {
            return new DeleteTourParams(source);
        }
    };
    ISecureParamCallback mCb;
    String mTourId;
    String mServiceUrl;

    /**
     * Reads the tour id first and the URL second, matching writeToParcel; this order differs from
     * the media delete request, so the two must not be aligned by copying.
     */
    public DeleteTourParams(Parcel parcel) {
        mTourId = parcel.readString();
        mServiceUrl = parcel.readString();
    }

    public DeleteTourParams(ISecureParamCallback callback, String tourId, Context context) {
        mCb = callback;
        mTourId = tourId;
        // Tour "7" gives <data url>api/object/<experience>/tour/7, with no trailing slash.
        mServiceUrl = context.getString(R.string.service_url_data) + "api/object/" + context.getString(R.string.experience_et4) + "/tour/" + mTourId;
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.DELETETOUR;
    }

    @Override
    public void setHttpMethod(Request.Builder request, Context context) {
        request.delete();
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
    public Void exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public Void handleResponse(String response, ISecureWebServiceCallback callback, Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTourId);
        parcel.writeString(mServiceUrl);
    }
}
