/*
 * Describes a DELETE request that removes one media entry from a tour, or from a sub-item of a
 * tour, on the data service. A constructor builds the full request URL once from two string
 * resources and the ids, getServiceUrl returns it unchanged, and setHttpMethod marks the request
 * as DELETE. The object can cross a Parcel carrying the URL and the three ids, but the callback is
 * not written, so a rebuilt copy has no callback until setAuthenticationCallback is called. Both
 * result hooks return null, so the request yields no value.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Request;

import de.selnora.android.service.ServiceCommand;

public class DeleteMediaTourParams implements ISecureWebServiceParam<Void> {

    @JsonIgnore
    public static final Creator<DeleteMediaTourParams> CREATOR = new Creator<DeleteMediaTourParams>() {
        @Override
        public DeleteMediaTourParams[] newArray(int size) {
            return new DeleteMediaTourParams[size];
        }

        @Override
        public DeleteMediaTourParams createFromParcel(Parcel source) {
            return new DeleteMediaTourParams(source);
        }
    };
    String mTourId;
    String mSubItemId;
    String mMediaId;
    String mServiceUrl;
    ISecureParamCallback mCb;

    /**
     * Reads in the same order writeToParcel writes: URL, tour id, sub-item id, media id; changing
     * one order without the other mixes the values up.
     */
    public DeleteMediaTourParams(Parcel parcel) {
        mServiceUrl = parcel.readString();

        mTourId = parcel.readString();
        mSubItemId = parcel.readString();
        mMediaId = parcel.readString();
    }

    /**
     * For media attached directly to a tour: tour "7" and media "3" give <data
     * url>api/object/<experience>/tour/7/media/3, and mSubItemId stays null.
     */
    public DeleteMediaTourParams(String tourId, String mediaId, ISecureParamCallback callback, Context context) {
        mCb = callback;
        mTourId = tourId;
        mMediaId = mediaId;
        mServiceUrl = context.getString(R.string.service_url_data) + "api/object/" + context.getString(R.string.experience_et4) + "/tour/" + mTourId + "/media/" + mMediaId;
    }
    /**
     * Same URL shape with a sub-item segment: tour "7", sub-item "2", media "3" give
     * .../tour/7/subitems/2/media/3.
     */
    public DeleteMediaTourParams(String tourId, String subItemId, String mediaId, ISecureParamCallback callback, Context context) {
        mCb = callback;
        mTourId = tourId;
        mSubItemId = subItemId;
        mMediaId = mediaId;
        mServiceUrl = context.getString(R.string.service_url_data) + "api/object/" + context.getString(R.string.experience_et4) + "/tour/" + mTourId
                + "/subitems/" + mSubItemId + "/media/" + mMediaId;
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.DELETEMEDIATOUR;
    }

    @Override
    public void setHttpMethod(Request.Builder request, Context context) {
        request.delete();
    }

    @Override
    public void needReAuthentication(ServiceCommand command) {
        // Passes this object itself to the callback so the owner can re-authenticate it; with no
        // callback set, the call does nothing.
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

    /**
     * A null mSubItemId from the two-id constructor is written as a null string and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mServiceUrl);
        parcel.writeString(mTourId);
        parcel.writeString(mSubItemId);
        parcel.writeString(mMediaId);
    }
}
