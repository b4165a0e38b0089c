/*
 * Base for geocoding AsyncTasks that turn GeoCoderParams into lists of GeoCoderResult. On API
 * levels above 10, geocode runs the task on the shared thread pool so several lookups can run in
 * parallel; older levels use the default execute.
 */
package de.selnora.android.geocoder;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;

public abstract class BaseGeoCoder extends AsyncTask<GeoCoderParams, Void, ArrayList<GeoCoderResult>> {

    @SuppressLint("NewApi")
    public void geocode(GeoCoderParams... params) {
        if (Build.VERSION.SDK_INT > 10) {
            executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } else {
            execute(params);
        }
    }
}
