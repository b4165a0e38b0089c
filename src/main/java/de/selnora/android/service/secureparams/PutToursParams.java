package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import de.selnora.android.et4.meta.Result;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one Result to the tour endpoint as a JSON PUT. The reply is never read, so the type is
 * Void.
 */
public class PutToursParams implements ISecureWebServiceParam<Void>{
    //PROPERTIES
    private String mServiceUrl;
    private Result mResult;
    /**
     * This field is not parcelled. After recreation from a Parcel it stays null until
     * setAuthenticationCallback is called, and until then needReAuthentication does nothing.
     */
    private ISecureParamCallback mCb;
    @JsonIgnore
    public static final Parcelable.Creator<PutToursParams> CREATOR = new Parcelable.Creator<PutToursParams>() {
        public PutToursParams[] newArray(int size) {
            return new PutToursParams[size];
        }

        public PutToursParams createFromParcel(Parcel in) {
            return new PutToursParams(in);
        }
    };
    //CONSTRUCTOR
    public PutToursParams(Parcel in){
        //INITIALIZE
        mResult = in.readParcelable(Result.class.getClassLoader());
        // The read order must match writeToParcel: the Result first, then the URL.
        mServiceUrl = in.readString();
    }
    public PutToursParams(Result r, ISecureParamCallback cb, Context ctx){
        //INITIALIZE
        mResult = r;
        mCb = cb;
        //BUILD SERVICE URL
        mServiceUrl = ctx.getString(R.string.service_url_data) + "api/object/" + ctx.getString(R.string.experience_et4) + "/tour/";
    }
    /**
     * @return Get service URL
     */
    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }
    /**
     * @return Get command
     */
    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.PUTTOURS;
    }
    /**
     * @param request Set http method (GET, POST, PUT, DELETE)
     * @param ctx Context for all http methods as POST and PUT
     */
    @Override
    public void setHttpMethod(Request.Builder request, Context ctx) {
        //LET ME GET A JSON OBJECT
        JSONObject mJsonObj = null;
        try {
            // If the serialized Result is not valid JSON, mJsonObj stays null and an empty string
            // is sent as the body.
            mJsonObj = new JSONObject(JacksonJsonParser.serialize(mResult));
        } catch (JSONException e) {
            //ERROR
        }
        Utils.printDebugMessage(PutToursParams.class.getSimpleName(),
                "putting these: " + (mJsonObj != null ? mJsonObj.toString() : ""));
        //PUT THE JSON OBJECT
        RequestBody mRBody = RequestBody.create(MediaType.parse("application/json"), mJsonObj != null ? mJsonObj.toString() : "");
        // PUT, not POST. The other param classes here use POST.
        request.put(mRBody);
    }
    /**
     * In case that the application will need a reauthentication with its credentials this method
     * will be invoked.
     */
    @Override
    public void needReAuthentication(ServiceCommand cmd) { if (mCb != null) { mCb.needReAuthentication(this); }}
    /**
     * Set authentication callback (needed to trigger a re-auth)
     */
    @Override
    public void setAuthenticationCallback(ISecureParamCallback cb) { mCb = cb; }
    @Override
    public Void exceptionOccur(Throwable t) {
        // A failure gives null, the same as a successful call.
        return null;
    }
    /**
     * @param body Simple String response from webservice
     * @return Always null, the response is not evaluated
     */
    @Override
    public Void handleResponse(String body, ISecureWebServiceCallback cb, Context ctx) { return null; }
    /**
     * @return Describe contents
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Write parcelable
     *
     * @param dest Destination
     * @param flags Methodical flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //WRITE
        dest.writeParcelable(mResult, flags);
        // The order must stay in step with the Parcel constructor.
        dest.writeString(mServiceUrl);
    }
}
