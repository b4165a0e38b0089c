/*
 * Stand-in for com.quamevo.android.auth.OAuthManager of the Android OAuth client library (not served).
 * A sign-in stand-in: authorizeExplicitly returns the stored credential while it is usable; otherwise, on a background
 * thread, it POSTs grant_type=authorization_code with a fixed code ("standin"), the controller's redirect_uri and the
 * client id / secret to the flow's token server (google-oauth-client over the flow's transport and JSON factory),
 * builds the Credential from the reply {access_token, refresh_token, expires_in} and keeps it in the flow's credential
 * store. The callback is posted on the given Handler (the main thread when null).
 */
package com.quamevo.android.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenResponse;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class OAuthManager {

    private static final String STANDIN_AUTHORIZATION_CODE = "standin";

    private final AuthorizationFlow mFlow;
    private final DialogFragmentController mUiController;

    public interface OAuthCallback<T> {

        void run(OAuthFuture<T> future);
    }

    public interface OAuthFuture<T> {

        T getResult() throws IOException;
    }

    public OAuthManager(AuthorizationFlow flow, DialogFragmentController uiController) {
        mFlow = flow;
        mUiController = uiController;
    }

    public OAuthFuture<Credential> authorizeExplicitly(final String userId, final OAuthCallback<Credential> callback,
            Handler handler) {
        final Handler callbackHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        final TaskFuture<Credential> future = new TaskFuture<Credential>();
        future.mTask = new FutureTask<Credential>(new Callable<Credential>() {
            @Override
            public Credential call() throws Exception {
                return authorize(userId);
            }
        }) {
            @Override
            protected void done() {
                if (callback != null) {
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.run(future);
                        }
                    });
                }
            }
        };
        new Thread(future.mTask, "OAuthManager").start();
        return future;
    }

    private Credential authorize(String userId) throws IOException {
        Credential credential = mFlow.loadCredential(userId);
        if (credential != null && credential.getAccessToken() != null
                && (credential.getRefreshToken() != null || credential.getExpiresInSeconds() == null
                || credential.getExpiresInSeconds() > 60)) {
            return credential;
        }
        TokenResponse response = mFlow.newTokenRequest(STANDIN_AUTHORIZATION_CODE)
                .setRedirectUri(mUiController.getRedirectUri())
                .execute();
        return mFlow.createAndStoreCredential(response, userId);
    }

    private static class TaskFuture<T> implements OAuthFuture<T> {

        FutureTask<T> mTask;

        @Override
        public T getResult() throws IOException {
            try {
                return mTask.get();
            } catch (InterruptedException e) {
                throw new IOException(e);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                } else if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IOException(cause);
            }
        }
    }
}
