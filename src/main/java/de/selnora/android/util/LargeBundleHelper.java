package de.selnora.android.util;

import android.os.Bundle;

/**
 * Hands a bundle that is too large for an Intent from one screen to the next: the sender sets it, the started screen
 * gets it.
 */
public class LargeBundleHelper {

    private static LargeBundleHelper mHelper;

    private Bundle mBundle = new Bundle();

    private LargeBundleHelper() {
    }

    public static synchronized LargeBundleHelper getHelper() {
        if (mHelper == null) {
            mHelper = new LargeBundleHelper();
        }
        return mHelper;
    }

    public synchronized void set(Bundle bundle) {
        mBundle = bundle;
    }

    /** The bundle set last; an empty one when none was set (MapActivity reads it without a check). */
    public synchronized Bundle get() {
        // a screen started without a bundle (the map from the home screen) gets an empty one
        return mBundle != null ? mBundle : new Bundle();
    }
}
