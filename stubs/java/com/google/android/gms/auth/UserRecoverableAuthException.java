/*
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (Google Play services auth, not served):
 * a checked exception carrying the Intent that lets the user resolve the problem.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends Exception {

    private final Intent mIntent;

    public UserRecoverableAuthException(String msg, Intent intent) {
        super(msg);
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent == null ? null : new Intent(mIntent);
    }
}
