/*
 * Describes the upload of one local image to a tour, or to a sub-item within a tour, as a
 * multipart POST. The chosen constructor fixes the target URL, setHttpMethod reads the file from
 * disk when the request is built, and handleResponse maps the reply onto a Result. Only the file
 * path, upload name and URL cross a Parcel; the re-authentication callback does not.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import de.selnora.android.et4.meta.Result;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.io.File;

public class UploadMediaTourSubItemParams implements ISecureWebServiceParam<Result>{
    //PROPERTIES
    private String mServiceUrl, mFileName, mName;
    /**
     * Left out of the Parcel, so it is null after CREATOR rebuilds the object until
     * setAuthenticationCallback sets it.
     */
    private ISecureParamCallback mCb;
    @JsonIgnore
    public static final Parcelable.Creator<UploadMediaTourSubItemParams> CREATOR = new Parcelable.Creator<UploadMediaTourSubItemParams>() {
        public UploadMediaTourSubItemParams[] newArray(int size) {
            return new UploadMediaTourSubItemParams[size];
        }
        public UploadMediaTourSubItemParams createFromParcel(Parcel in) {
            return new UploadMediaTourSubItemParams(in);
        }
    };
    //CONSTRUCTOR
    /**
     * Die TourID an die sich das Bild richtet und dazu das Geraetebild
     */
    public UploadMediaTourSubItemParams(String tourId, String fileName, String name, ISecureParamCallback cb, Context ctx){
        mFileName = fileName;
        mName = name;
        mCb = cb;
        // Tour-level target: tourId "7" gives ".../tour/7/media/". The ids are kept only inside
        // this URL.
        mServiceUrl = ctx.getString(R.string.service_url_data) + "api/object/" + ctx.getString(R.string.experience_et4) + "/tour/" + tourId + "/media/";
    }

    /**
     * Die TourID und die SubItemID an die sich das Bild richtet und dazu das Geraetebild
     */
    public UploadMediaTourSubItemParams(String tourId, String subItemId, String fileName, String name, ISecureParamCallback cb, Context ctx){
        mFileName = fileName;
        mName = name;
        mCb = cb;
        // Sub-item target: tourId "7" and subItemId "3" give ".../tour/7/subitems/3/media/".
        mServiceUrl = ctx.getString(R.string.service_url_data) + "api/object/" + ctx.getString(R.string.experience_et4) + "/tour/" + tourId + "/subitems/" + subItemId + "/media/";
    }

    /**
     * Fields are read in the same order writeToParcel writes them: path, name, URL.
     */
    public UploadMediaTourSubItemParams(Parcel in){
        mFileName = in.readString();
        mName = in.readString();
        mServiceUrl = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //WRITE
        dest.writeString(mFileName);
        dest.writeString(mName);
        dest.writeString(mServiceUrl);
    }

    //OTHER STUFF
    @Override public String getServiceUrl() {
        return mServiceUrl;
    }
    @Override public ServiceCommand getCommand() {
        return ServiceCommand.UPLOADMEDIATOURSUBITEM;
    }
    /**
     * The single form part is always named "file". mName is the filename the server sees, while
     * mFileName is the local path whose contents are sent. The type check is case-sensitive: only
     * a path ending in ".jpg" gets "image/jpg", and every other ending, ".JPG" included, gets
     * "image/jpeg".
     */
    @Override public void setHttpMethod(Request.Builder request, Context ctx) {
        //GET REQ
        RequestBody mRequestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + mName + "\""),
                        RequestBody.create(MediaType.parse(mFileName.endsWith(".jpg") ? "image/jpg" : "image/jpeg"), new File(mFileName)))
                .build();
        //SEND REQUEST
        request.post(mRequestBody);
        //DEBUG INFORMATION
        Utils.printDebugMessage(getClass().getSimpleName(), "URL: " + mServiceUrl);
        Utils.printDebugMessage(getClass().getSimpleName(), "NAME: " + mName);
        Utils.printDebugMessage(getClass().getSimpleName(), "FILE: " + mFileName);
    }
    @Override public void needReAuthentication(ServiceCommand cmd) { if (mCb != null) { mCb.needReAuthentication(this); }}
    @Override public void setAuthenticationCallback(ISecureParamCallback cb) { mCb = cb; }
    /**
     * A failure gives null, and the Throwable is dropped.
     */
    @Override public Result exceptionOccur(Throwable t) {
        return null;
    }
    /**
     * The reply body is mapped straight onto Result; the callback and context are unused.
     */
    @Override public Result handleResponse(String body, ISecureWebServiceCallback cb, Context ctx) {
        return JacksonJsonParser.deserialize(body, Result.class);
    }

}
