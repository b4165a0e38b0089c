/*
 * Downloads one audio file with OkHttp and stores its body in the audio cache, in the background
 * through AsyncTask. The first parameter is the URL and the second is the key the file is stored
 * under.
 */
package de.selnora.android.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Async Task to Download the Audio and Store in Cache
 */
public class AudioDownloader extends AsyncTask<String, Void, Void> {

    private Context mContext = null;

    public AudioDownloader(Context context) {
        mContext = context;
    }

    @SuppressLint("NewApi")
    public void executeTask(String... params) {
        // Above API 10 the task runs on the thread pool executor, so several downloads can run in
        // parallel; older versions use plain execute.
        if (Build.VERSION.SDK_INT > 10)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            execute(params);
    }

    /**
     * Makes a blocking request on the calling thread; doInBackground is what moves it off the main
     * thread. It returns early when the cache already reports an existing file. A non-successful
     * response is only logged and nothing is stored, and any exception is swallowed, so callers
     * get no failure signal.
     */
    public void sync(String... params) {
        String url = params[0];

        if (CachingManager.getFileFromCache(url, CachingTypes.Audio, mContext).exists())
            return;

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(url);

        try {
            Response response = client.newCall(requestBuilder.build()).execute();
            if (!response.isSuccessful()) {
                Log.w("AudioDownloader", "Error " + response.code() + " while retrieving audio from " + url);
            } else {
                InputStream is = response.body().byteStream();
                if (is != null) {
                    CachingManager.addAudio(is, params[1], CachingTypes.Audio, mContext);
                    // The stream is closed only after the cache has consumed it.
                    IOUtils.closeQuietly(is);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        sync(params);
        return null;
    }
}
