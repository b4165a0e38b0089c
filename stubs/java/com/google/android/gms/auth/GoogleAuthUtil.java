/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google Play services auth, not served).
 * Google sign-in is not rebuilt: getToken always fails with an IOException.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException {
        throw new IOException("sign-in not available");
    }
}
