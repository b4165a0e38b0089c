package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.UpdatePurchaseResp;

import java.util.HashMap;

/**
 * Posts a map of changes as JSON to a purchase endpoint whose last path segment is updateWhat.
 */
public class UpdatePurchaseParams implements ISecureWebServiceParam<UpdatePurchaseResp>{
    //PROPERTIES
    private String mServiceUrl;
    /**
     * This field is not parcelled, so a copy rebuilt from a Parcel has no callback until
     * setAuthenticationCallback is called.
     */
    private ISecureParamCallback mCb;
    private HashMap<String, String> mChanges;
    @JsonIgnore
    public static final Parcelable.Creator<UpdatePurchaseParams> CREATOR = new Parcelable.Creator<UpdatePurchaseParams>() {
        public UpdatePurchaseParams[] newArray(int size) {
            return new UpdatePurchaseParams[size];
        }
        public UpdatePurchaseParams createFromParcel(Parcel in) {
            return new UpdatePurchaseParams(in);
        }
    };

    //CONSTRUCTOR
    public UpdatePurchaseParams(Parcel in){
        mServiceUrl = in.readString();
        // Keys and values arrive as two parallel arrays, in the order writeToParcel wrote them.
        String[] mKeys = in.createStringArray();
        String[] mValues = in.createStringArray();
        mChanges = new HashMap<>();
        // Null arrays leave the map empty. With unequal lengths, pairing stops at the shorter
        // array.
        if (mKeys != null && mValues != null) {
            for (int i = 0; i < mKeys.length && i < mValues.length; i++) {
                mChanges.put(mKeys[i], mValues[i]);
            }
        }
    }
    public UpdatePurchaseParams(ISecureParamCallback cb, String updateWhat, HashMap<String, String> changes, Context ctx){
        //SET INIT STUFF
        mCb = cb;
        mChanges = changes;
        //SWITCH SERVICE URL
        GoogleAccountInformation mGAI = PurchaseInternalSettings.get(ctx).getAccountGoogleAccountInformation(); /*Load Google account information if an account was registered before*/
        if (mGAI != null) {
            // Same device segment as registration. For updateWhat "foo" the URL ends in
            // ".../device=google_id_42|abc/foo".
            mServiceUrl = ctx.getString(R.string.service_url_data) + "api/purchases/experience=" + ctx.getString(R.string.experience_et4) +
                    "/device=google_id_" + PurchaseInternalSettings.get(ctx).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(ctx).mDeviceID + "/" + updateWhat;
        } else {
            mServiceUrl = ctx.getString(R.string.service_url_data) + "api/purchases/experience=" + ctx.getString(R.string.experience_et4) + "/device=" + PurchaseStorage.getInstance(ctx).mDeviceID + "/" + updateWhat;
        }
    }

    //ALL THE BASIC API
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //WRITE
        dest.writeString(mServiceUrl);
        // mChanges must not be null here. Keys and values come from the same unmodified HashMap,
        // so index i in both arrays is one pair.
        dest.writeStringArray(mChanges.keySet().toArray(new String[mChanges.size()]));
        dest.writeStringArray(mChanges.values().toArray(new String[mChanges.size()]));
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
        return ServiceCommand.UPDATEPURCHASE;
    }
    /**
     * @param request Set http method (GET, POST, PUT, DELETE)
     * @param ctx Context for all http methods as POST and PUT
     */
    @Override
    public void setHttpMethod(Request.Builder request, Context ctx) {
        //PUT THE JSON OBJECT
        RequestBody mRBody = RequestBody.create(MediaType.parse("application/json"), JacksonJsonParser.serialize(mChanges));
        // The map is serialized as one JSON object of string keys and values.
        request.post(mRBody);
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
    public UpdatePurchaseResp exceptionOccur(Throwable t) {
        // Unlike the other params, a failure still gives a non-null result, with status "error"
        // and the exception message.
        return new UpdatePurchaseResp("error", "", t.getMessage());
    }
    /**
     * @param body Simple String response from webservice
     * @return Give me an object
     */
    @Override
    public UpdatePurchaseResp handleResponse(String body, ISecureWebServiceCallback cb, Context ctx) {
        return JacksonJsonParser.deserialize(body, UpdatePurchaseResp.class);
    }
}
