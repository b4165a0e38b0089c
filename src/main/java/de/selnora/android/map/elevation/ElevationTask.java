/*
 * Loads an elevation profile chart image off the UI thread and hands it to a callback.
 * doInBackground parses the space-separated path string into points and thins them with
 * DouglasPeucker. It then builds a service URL from those points and their summed length, and
 * fetches the image with Glide. onPostExecute passes the bitmap to the callback on the UI thread;
 * the bitmap is null after an empty path or a failed load.
 */
package de.selnora.android.map.elevation;

import android.content.Context;
import android.graphics.Bitmap;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.util.DouglasPeucker;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ElevationTask extends AsyncTask<String, Void, Bitmap>
{
    private ElevationTaskCallback mCallback;
    private Context mCtx;
    private String mExtraStyle;

    public ElevationTask(ElevationTaskCallback cb, Context ctx)
    {
        mCallback = cb;
        mCtx = ctx;
    }

    public ElevationTask(ElevationTaskCallback cb, String extraStyle, Context ctx)
    {
        mCallback = cb;
        mExtraStyle = extraStyle;
        mCtx = ctx;
    }

    @Override
    protected Bitmap doInBackground(String... params)
    {
        Bitmap bmp = null;
        String encodedPath = params[0];
        if (TextUtils.isEmpty(encodedPath))
        {
            bmp = null;
        }
        else
        {
            ArrayList<ILatLng> vertices = Utils.toLatLng(encodedPath, " ");
            vertices = reducePoints(vertices);
            String url = elevationProfileUrlForPoints(vertices);
            try
            {
                // get() blocks until Glide finishes, which works here because doInBackground runs
                // on a worker thread; SIZE_ORIGINAL keeps the image's own pixel size.
                bmp = Glide.with(this.mCtx.getApplicationContext()).load(url)
                    .asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
            catch (InterruptedException | ExecutionException ex)
            {
                // An interruption or a load error is only logged, leaving bmp null for the
                // callback.
                Utils.printDebugMessage(this.getClass().getSimpleName(), "Error", ex);
            }
        }
        return bmp;
    }

    @Override
    public void onPostExecute(Bitmap bmp)
    {
        if (mCallback != null)
        {
            mCallback.onElevationImageLoaded(bmp);
        }
    }

    /**
     * Sums distanceTo between each pair of consecutive points, and an empty or single-point list
     * gives 0. The compound assignment casts the running float sum back to int at every step, so
     * segments of 10.7 and 5.6 metres give 10 and then 15, not 16.
     */
    private int getLengthOfPathInMeters(ArrayList<ILatLng> encodedPoints)
    {
        int length = 0;
        Location previous = null;

        for (ILatLng point : encodedPoints)
        {
            Location locationPoint = new Location("");
            locationPoint.setLongitude(point.getLongitude());
            locationPoint.setLatitude(point.getLatitude());
            if (previous != null)
            {
                length += locationPoint.distanceTo(previous);
            }
            previous = new Location(locationPoint);
        }
        return length;
    }

    private ArrayList<ILatLng> reducePoints(ArrayList<ILatLng> pointsIn)
    {
        // The reduction runs on a copy, so the caller's list itself is not passed to it.
        ArrayList<ILatLng> points = new ArrayList<>(pointsIn);
        points = DouglasPeucker.DouglasPeuckerReductionWithMaxCount(points, 250.0);
        return points;
    }

    /**
     * Returns null when the points encode to an empty path. Otherwise it assembles the request
     * from these parts: the mobile service URL cut back before its last slash, the experience
     * string, the style tokens, the rounded length, and the URI-encoded path after an enc: prefix.
     */
    public String elevationProfileUrlForPoints(ArrayList<ILatLng> points)
    {
        String elevationUrl;
        String path = MapUtils.encodeLatLngBounds(points);
        if (TextUtils.isEmpty(path))
        {
            elevationUrl = null;
        }
        else
        {
            int lengthOfPath = this.getLengthOfPathInMeters(points);
            String host = mCtx.getString(R.string.service_url_mobile);
            String extraGoksStyleTokens = "&mepstyle=i";
            // the caller's style already sets its own mepstyle
            if (!TextUtils.isEmpty(mExtraStyle) && mExtraStyle.contains("&mepstyle="))
            {
                extraGoksStyleTokens = "";
            }
            // Each branch below sets these tokens. Without a caller style the defaults are used. A
            // caller style that sets no mepchs gets a 1000x150 size appended. A caller style that
            // sets its own size is used unchanged.
            String extraChartStyleTokens = "&mepchxs=000000&mepchf=a,s,000000|bg,s,00000000&mepchma=40,0,10,10&mepchs=1000x150";
            if (TextUtils.isEmpty(mExtraStyle))
            {
                extraChartStyleTokens = "&mepchxs=000000&mepchf=a,s,000000|bg,s,00000000&mepchma=40,0,10,10&mepchs=1000x150";
            }
            else if (!mExtraStyle.contains("mepchs="))
            {
                extraChartStyleTokens = mExtraStyle + "&mepchs=1000x150";
            }
            else
            {
                extraChartStyleTokens = mExtraStyle;
            }
            // The host is cut at its last slash, so "a/b/c" becomes "a/b".
            String url = String.format("%1$s/go.ashx?e=%2$s&m=epcustom%3$s%4$s&length=%5$s&path=enc:%6$s",
                    new Object[]{ host.substring(0, host.lastIndexOf("/")), mCtx.getString(R.string.experience),
                extraGoksStyleTokens, extraChartStyleTokens, lengthOfPath, Uri.encode(path) });
            elevationUrl = url;
        }
        return elevationUrl;
    }

    public interface ElevationTaskCallback
    {
        void onElevationImageLoaded(Bitmap bmp);
    }
}
