/*
 * Writes a list of points as a one-track GPX 1.1 file in the app's external cache directory, off
 * the main thread. A Builder collects the points, title, creator, duration in minutes, callback
 * and context, and build copies them into the task. On execute, onPreExecute announces the start,
 * doInBackground converts the points to waypoints and writes the file, and onPostExecute hands the
 * callback the file, or null, together with the title.
 */
package de.selnora.android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.ParcelableLatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;

public class GPXExporter extends AsyncTask<Void,Void,File> {

    private List<SimpleLocation> mLocations;
    private List<ParcelableLatLng> mLatLngs;

    private String mSaveName;
    private String mCreator;
    private int mDuration;

    private GPXExporterCallback mCallback;

    private Context mCtx;

    public static class Builder {
        private List<SimpleLocation> mLocations;
        private List<ParcelableLatLng> mLatLngs;

        private String mTitle;
        private String mCreator;
        private int mDuration;

        private GPXExporterCallback mCb;

        private Context mCtx;
        public Builder (Context ctx) {
            mCtx = ctx;
        }

        public Builder setLocations (List<SimpleLocation> locations) {
            mLocations = locations;
            return this;
        }

        public Builder setPoints (List<ParcelableLatLng> points) {
            mLatLngs = points;
            return this;
        }

        public Builder setTitle (String title) {
            mTitle = title;
            return this;
        }

        public Builder setDuration (int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setCreator (String creator) {
            mCreator = creator;
            return this;
        }

        public Builder setCallback (GPXExporterCallback cb) {
            mCb = cb;
            return this;
        }

        public GPXExporter build() {
            return new GPXExporter(this);
        }
    }

    public interface GPXExporterCallback {
        void onStartGPXExport (Context ctx);
        void onFinishGPXExport (File file, String exportFileName, Context ctx);
    }

    public GPXExporter (Builder builder) {
        mSaveName = builder.mTitle;
        mCreator = builder.mCreator;
        mDuration = builder.mDuration;

        mCallback= builder.mCb;

        mCtx = builder.mCtx;
        mLocations = builder.mLocations;
        mLatLngs = builder.mLatLngs;
    }

    /**
     * Replaces the callback taken from the Builder; it must be set before execute for
     * onStartGPXExport to be delivered too.
     */
    public GPXExporter setCallback (GPXExporterCallback cb) {
        mCallback = cb;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (mCallback != null)
            mCallback.onStartGPXExport(mCtx);

    }

    @Override
    protected File doInBackground(Void... params) {
        // With no point list at all there is nothing to write, and the callback receives null.
        // Empty lists still produce a file with an empty track.
        if (mLocations == null && mLatLngs == null) {
            return null;
        }

        //Convert SimpleLocations List to list of Waypoints* for GPX Track
        ArrayList<Waypoint> wayPoints = new ArrayList<>();

        // SimpleLocations win when both lists are set; the plain points are used only when the
        // location list is null or empty.
        if (mLocations != null && mLocations.size() > 0) {
            // The loop reads a snapshot copied here rather than the caller's list.
            List<SimpleLocation> gpxSimpleLocsCopy = new ArrayList<>(mLocations);
            for (SimpleLocation location : gpxSimpleLocsCopy) {
                Waypoint wayPoint = new Waypoint();
                wayPoint.setLatitude(location.getLat());
                wayPoint.setLongitude(location.getLng());
                // An altitude of exactly 0 and a time of 0 or less count as unknown and are left
                // out of the waypoint.
                if (location.getAlt() != 0.0)
                    wayPoint.setElevation(location.getAlt());

                if (location.getTime() > 0)
                    wayPoint.setTime(new Date(location.getTime()));
                wayPoints.add(wayPoint);
            }
        } else if (mLatLngs != null && mLatLngs.size() > 0) {
            List<ParcelableLatLng> simpleLocations = new ArrayList<>(mLatLngs);
            for (ParcelableLatLng location : simpleLocations) {
                Waypoint wayPoint = new Waypoint();
                wayPoint.setLatitude(location.getLatitude());
                wayPoint.setLongitude(location.getLongitude());
                if (location.getAltitude() != 0.0)
                    wayPoint.setElevation(location.getAltitude());
                wayPoints.add(wayPoint);
            }
        }

        // Overwrites the last waypoint's time with the start time plus the duration in minutes.
        // For example, 90 minutes adds 90 * 1000 * 60 = 5,400,000 ms. This happens only when the
        // first point has a time, so plain points never get one.
        if (wayPoints.size() >= 2 && wayPoints.get(0).getTime() != null) {

            long startTime = wayPoints.get(0).getTime().getTime();
            wayPoints.get(wayPoints.size() - 1).setTime(new Date(startTime + (mDuration * 1000 * 60)));
        }

        Track track = new Track();
        track.setTrackPoints(wayPoints);
        track.setName(mSaveName);

        GPX gpx = new GPX();
        gpx.setVersion("1.1");

        if (!TextUtils.isEmpty(mCreator))
            gpx.setCreator(mCreator);

        gpx.addTrack(track);
        File saveFile;
        try {

            // Without an external cache directory, no file is written and null is returned.
            if (mCtx.getExternalCacheDir() == null) return null;

            // The title becomes the file name, so an earlier export with the same title is
            // overwritten.
            saveFile = new File(mCtx.getExternalCacheDir().getAbsolutePath() + File.separator + mSaveName + ".gpx");
            FileOutputStream fos = new FileOutputStream(saveFile);

            org.alternativevision.gpx.GPXParser gpxParser = new org.alternativevision.gpx.GPXParser();
            gpxParser.writeGPX(gpx, fos);
        } catch (IOException | ParserConfigurationException | TransformerException e) {
            Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
            saveFile = null;
        }
        return saveFile;
    }

    @Override
    protected void onPostExecute(File result) {
        // Runs on the main thread and passes the file or null, plus the title that also names the
        // file.
        if (mCallback != null)
            mCallback.onFinishGPXExport(result, mSaveName, mCtx);
    }
}
