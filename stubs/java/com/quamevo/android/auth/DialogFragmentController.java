/*
 * Stand-in for com.quamevo.android.auth.DialogFragmentController of the Android OAuth client library (not served).
 * The real controller shows the sign-in web page in a dialog; sign-in is not rebuilt, so the stand-in shows
 * nothing: OAuthManager asks it only for the redirect URI.
 */
package com.quamevo.android.auth;

import android.support.v4.app.FragmentManager;

import java.io.IOException;

public abstract class DialogFragmentController {

    public DialogFragmentController(FragmentManager fragmentManager) {
    }

    public abstract boolean isJavascriptEnabledForWebView();

    public abstract boolean disableWebViewCache();

    public abstract boolean removePreviousCookie();

    public abstract String getRedirectUri() throws IOException;

    /**
     * @return the URL the web view would load after the authorization, or null
     */
    public String loadAfterAuthorization() {
        return null;
    }

    /**
     * Closes the sign-in dialog (the stand-in has none).
     */
    public void stop() throws IOException {
    }
}
