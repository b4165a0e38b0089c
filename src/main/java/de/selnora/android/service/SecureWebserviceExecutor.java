/*
 * Runs one authenticated HTTP call on a background thread and lets the ISecureWebServiceParam
 * object turn the response body into a result of type T. The call carries the stored bearer token
 * and a custom User-Agent. On a 401 it posts the refresh token to the token server, stores the new
 * token pair and repeats the whole call. If refreshing is not possible it clears both tokens and
 * asks the param object to re-authenticate. The listener hears of the start, of progress sent
 * through updateProgress and of the finish, but the finish is not reported after a
 * re-authentication request.
 */
package de.selnora.android.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.selnora.android.service.secureparams.ISecureWebServiceCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureWebserviceExecutor<T> extends AsyncTask<Void, SecureWebServiceUpdate, T> implements ISecureWebServiceCallback {

    private ISecureWebServiceParam<T> mParams;
    private ISecureWebServiceListener mListener;
    private boolean mForceAuthentication;
    /**
     * Set whenever doInBackground asks for re-authentication; onPostExecute reads it to skip the
     * finished callback, then clears it.
     */
    private boolean mIsReAuthentication;
    private Context mCtx;
    /**
     * Counts token refreshes within this task instance across the recursive doInBackground calls,
     * and is reset to 0 when the task gives up.
     */
    private int mAttemptsToRefreshToken;
    /**
     * Error handed to onWebServiceFinished; it is set only for a server message or a 503, and
     * stays null for caught IO or argument exceptions.
     */
    private Throwable mPossibleException;

    public SecureWebserviceExecutor(ISecureWebServiceParam params, ISecureWebServiceListener listener, boolean forceAuthentication, Context ctx) {
        mParams = params;
        mListener = listener;
        mForceAuthentication = forceAuthentication;
        mCtx = ctx;
        mPossibleException = null;
    }

    @SuppressLint("NewApi")
    public void executeTask(Void... params) {
        // On API levels above 10, execute would queue behind other tasks, so the task runs on the
        // shared thread pool instead.
        if (Build.VERSION.SDK_INT > 10) {
            executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } else
            execute(params);
    }

    @Override
    public void onPreExecute() {
        if (mListener != null)
            mListener.onWebServiceStart(mParams.getCommand());
    }

    @Override
    protected T doInBackground(Void... params) {

        T result = null;
        String accessToken = InternalSettings.get(mCtx).getAccesstoken();
        String refreshToken = InternalSettings.get(mCtx).getRefreshtoken();

        // Nothing is sent in this case: the result stays null and onPostExecute stays silent
        // because mIsReAuthentication is set.
        if (mForceAuthentication && TextUtils.isEmpty(accessToken)) {
            mParams.needReAuthentication(mParams.getCommand());
            mIsReAuthentication = true;
            result = null;
        } else {
            try {

                OkHttpClient client = new OkHttpClient();
                // A network interceptor, so the User-Agent header is set on each request that
                // actually goes out.
                client.networkInterceptors().add(new UserAgentInterceptor(mCtx));
                Request.Builder requestBuilder = new Request.Builder()
                        .url(mParams.getServiceUrl());

                // The param object picks the HTTP method and body; without a body the builder
                // keeps its default GET.
                mParams.setHttpMethod(requestBuilder, mCtx);

                // With no stored token the request goes out without the header, and a 401 then
                // skips the refresh branch, because that branch needs a token.
                if (!TextUtils.isEmpty(accessToken))
                    requestBuilder.header("Authorization", "Bearer " + accessToken);

                Response resp = client.newCall(requestBuilder.build()).execute();
                // The body is read once, before the status is checked, because both branches below
                // need this string.
                String strResp = resp.body().string();

                Utils.printDebugMessage("SecureWebservice", "" + resp.code());

                if (!TextUtils.isEmpty(accessToken) && resp.code() == 401) {
                    // The counter is checked before it is incremented, so refreshes happen at
                    // counts 0, 1, 2 and 3, and the fifth 401 gives up. The refresh request is
                    // sent only when the earlier conditions hold.
                    if (mAttemptsToRefreshToken <= 3 && !TextUtils.isEmpty(refreshToken) && refreshAccessToken(refreshToken)) {
                        mAttemptsToRefreshToken++;
                        Utils.printDebugMessage(getClass().getSimpleName(), "Unauthorized, refreshing token, attempts: " + mAttemptsToRefreshToken);
                        // The recursive call reads the tokens again from InternalSettings, so it
                        // sends the fresh access token, and its result becomes this call's result.
                        result = doInBackground();
                    } else {
                        Utils.printDebugMessage(getClass().getSimpleName(), "Unauthorized and more than 3 attempts! Force to authenticate");
                        mAttemptsToRefreshToken = 0;
                        // Both tokens are cleared and saved, so the next run starts with no
                        // credentials.
                        InternalSettings.get(mCtx).setAccessToken(null).setRefreshToken(null).saveSettings(mCtx);
                        mParams.needReAuthentication(mParams.getCommand());
                        mIsReAuthentication = true;
                    }
                } else {
                    // A non-empty message in the JSON body wins over the status code: a 200 with a
                    // message is still an error, and so is a 503 with a message.
                    String msg = Utils.getMessageFromJson(strResp);
                    if (!TextUtils.isEmpty(msg)) {
                        mPossibleException = new Exception(msg);
                        result = mParams.exceptionOccur(mPossibleException);
                    } else if (resp.code() == 503) {
                        mPossibleException = new Exception("Server is unavailable");
                        result = mParams.exceptionOccur(mPossibleException);
                    } else {
                        // Passes this task as the callback, so the param object can publish
                        // progress during parsing.
                        result = mParams.handleResponse(strResp, this, mCtx);
                    }
                }

            } catch (IOException | IllegalArgumentException e) {
                // Network failures and arguments the request builder rejects end here, and
                // exceptionOccur supplies the result.
                result = mParams.exceptionOccur(e);
            }
        }
        return result;
    }

    @Override
    public void onProgressUpdate(SecureWebServiceUpdate... values) {
        // Only the first published update reaches the listener.
        if (mListener != null)
            mListener.onUpdateProgress(values[0]);
    }

    @Override
    public void onPostExecute(T result) {
        if (mListener != null && !mIsReAuthentication)
            mListener.onWebServiceFinished(result, mParams.getCommand(), mPossibleException);
        mIsReAuthentication = false;
    }

    /**
     * Sends a refresh_token grant, with the client credentials from string resources, to the token
     * server URL, and stores the access_token and refresh_token it gets back. It returns false on
     * an IO error, or when the body is not JSON or lacks either key; the status code itself is not
     * checked.
     */
    private boolean refreshAccessToken(String refreshToken) {

        boolean refreshed = false;

        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder refreshRequest = new Request.Builder()
                    .url(mCtx.getString(R.string.service_url_token_server));

            RequestBody refreshBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                    "client_id=" + mCtx.getString(R.string.service_token_client_id) +
                            "&client_secret=" + mCtx.getString(R.string.service_token_client_secret) +
                            "&refresh_token=" + refreshToken +
                            "&grant_type=refresh_token"
            );

            Response respRefresh = client.newCall(refreshRequest.post(refreshBody).build()).execute();
            JSONObject obj = new JSONObject(respRefresh.body().string());
            InternalSettings.get(mCtx)
                    .setAccessToken(obj.getString("access_token"))
                    .setRefreshToken(obj.getString("refresh_token"))
                    .saveSettings(mCtx);
            refreshed = true;

        } catch (IOException | JSONException e) {
            refreshed = false;
        }

        return refreshed;
    }

    @Override
    public void updateProgress(SecureWebServiceUpdate update) {
        // Bridges the callback interface to publishProgress, so onProgressUpdate delivers the
        // update on the UI thread.
        publishProgress(update);
    }

    class UserAgentInterceptor implements Interceptor {

        String mUserAgent = "invalid";

        public UserAgentInterceptor(Context ctx) {
            PackageInfo info = Utils.getVersionCode(ctx);
            // For example, app name "App", versionName "2.1", versionCode 40 and SDK 23 give
            // "App/2.1.40 API_LEVEL/23"; a missing PackageInfo puts "invalid" in both version
            // slots.
            this.mUserAgent = String.format("%1$s/%2$s.%3$s API_LEVEL/%4$s",
                    mCtx.getString(R.string.app_name),
                    info != null ? String.valueOf(info.versionName) : "invalid",
                    info != null ? String.valueOf(info.versionCode) : "invalid",
                    String.valueOf(android.os.Build.VERSION.SDK_INT));
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originalRequest = chain.request();
            // header() replaces any User-Agent already set on the request instead of adding a
            // second one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", mUserAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
}
