/*
 * Stand-in for android.support.v13.app.ActivityCompat (support-v13, not served): hands on to the v4 ActivityCompat.
 */
package android.support.v13.app;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
