/*
 * Reads a GPX document from a content Uri in the background. Each track, or each route when the
 * file has no track list, becomes one imported-tour pin. Every point is fed into a fresh
 * ClimbingMonitor, which then builds the pin, and all pins go to MerklistManager in one batch. The
 * static mIsRunning flag is set in onPreExecute and cleared in onPostExecute, and the callback
 * learns of the start and of how many pins were created.
 */
package de.selnora.android.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.tracking.ClimbingMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Route;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

public class GPXImporter extends AsyncTask<String, Void,Integer> {

    private Context mCtx;
    private Uri mData;
    private GPXImporterCallback mCallback;

    /**
     * Shared by all instances, so it shows that some import is in progress rather than which one.
     */
    public static boolean mIsRunning;

    public interface GPXImporterCallback {
        void onStartGPXImport ();
        void onFinishGPXImport (int countAdded, Context ctx);
    }

    public GPXImporter (Uri data, Context ctx) {
        mCtx = ctx;
        mData = data;

    }
    @SuppressLint("NewApi")
    public void executeTask(String... params) {
        this.execute(params);

    }

    public GPXImporter setCallback (GPXImporterCallback cb) {
        mCallback = cb;
        return this;
    }

    @Override
    protected void onPreExecute() {
        mIsRunning = true;
        if (mCallback != null)
            mCallback.onStartGPXImport();

    }

    @Override
    protected Integer doInBackground(String... u) {
        // The read-storage permission is checked only on API 23 exactly; if it is missing there,
        // the import is skipped and 0 is returned. On every other level the stream is opened
        // directly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mCtx, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            InputStream in = null;
            try {
                in = mCtx.getContentResolver().openInputStream(mData);
                org.alternativevision.gpx.GPXParser p = new org.alternativevision.gpx.GPXParser();
                GPX gpx = p.parseGPX(in);
                ArrayList<PinData> datas = new ArrayList<>();

                // Tracks take precedence: routes are read only when the track list is null, so a
                // file with both yields pins for its tracks alone.
                if (gpx.getTracks() != null) {
                    for (Track track : gpx.getTracks()) {

                        ClimbingMonitor monitor = new ClimbingMonitor();

                        for (Waypoint t : track.getTrackPoints()) {
                            long time = 0;

                            if (t.getTime() != null)
                                time = t.getTime().getTime();

                            double accuracy = 0;
                            // Missing coordinates and elevation become 0, a missing time becomes
                            // 0, and accuracy is always 0.
                            SimpleLocation simpleLocation = new SimpleLocation(t.getLatitude() != null ? t.getLatitude() : 0,
                                    t.getLongitude() != null ? t.getLongitude() : 0,
                                    t.getElevation() != null ? t.getElevation() : 0,
                                    time, accuracy);

                            monitor.updateLocation(simpleLocation, false);
                            monitor.updateAltitude( t.getElevation() != null ? t.getElevation() : 0);
                        }

                        // An unnamed track gets the localized no_title string. The pin is built
                        // with 0 and null for the remaining arguments and tagged with the file's
                        // creator.
                        PinData foundLocalPin =
                                monitor.createPinData(TextUtils.isEmpty(track.getName()) ? mCtx.getString(R.string.no_title) : track.getName(),
                                0, null, MerklistCategory.ImportedTour, mCtx);
                        foundLocalPin.setCreator(gpx.getCreator());
                        datas.add(foundLocalPin);
                    }
                } else if (gpx.getRoutes() != null) {
                    // Same conversion as for tracks, but reading route points.
                    for (Route track : gpx.getRoutes()) {

                        ClimbingMonitor monitor = new ClimbingMonitor();

                        for (Waypoint t : track.getRoutePoints()) {
                            long time = 0;

                            if (t.getTime() != null)
                                time = t.getTime().getTime();

                            double accuracy = 0;
                            SimpleLocation simpleLocation = new SimpleLocation(t.getLatitude() != null ? t.getLatitude() : 0,
                                    t.getLongitude() != null ? t.getLongitude() : 0,
                                    t.getElevation() != null ? t.getElevation() : 0,
                                    time, accuracy);

                            monitor.updateLocation(simpleLocation, false);
                            monitor.updateAltitude(t.getElevation() != null ? t.getElevation() : 0);
                        }

                        PinData foundLocalPin =
                                monitor.createPinData(TextUtils.isEmpty(track.getName()) ? mCtx.getString(R.string.no_title) : track.getName(),
                                        0, null, MerklistCategory.ImportedTour, mCtx);
                        foundLocalPin.setCreator(gpx.getCreator());
                        datas.add(foundLocalPin);
                    }
                }

                // Pins are saved only when at least one track or route was found. The return value
                // is the number of pins built, so a file with three tracks returns 3.
                if (datas.size() > 0)
                    MerklistManager.getInstance(mCtx).addAllInBackground(datas, mCtx);

                return datas.size();
            } catch (OutOfMemoryError e) {
                Utils.printDebugMessage(getClass().getSimpleName(), "OutOfMemory - GPXImporter");
            } catch (SAXException | IOException | ParserConfigurationException e) {
                Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
            } finally {
                // Runs on every path, including when opening failed and in is still null.
                IOUtils.closeQuietly(in);
            }
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer countAdded) {
        // Clears the shared flag before the callback gets the count, which is 0 for a failed or
        // skipped import.
        mIsRunning = false;
        if (mCallback != null)
            mCallback.onFinishGPXImport(countAdded, mCtx);
    }
}
