// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: fetches every tile of a region and zoom range from the URL generator's URL with
// OkHttp on a background thread into a per-map SQLite database (OfflineMapDatabase), can suspend, resume, cancel
// and remove, and reports to its listeners on the main thread. Finished maps are found again at start.
package com.mapbox.mapboxsdkOld.offline;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdkOld.constants.MapboxConstants;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineMapDownloader {
    public enum MBXOfflineMapDownloaderState {
        MBXOfflineMapDownloaderStateAvailable,
        MBXOfflineMapDownloaderStateRunning,
        MBXOfflineMapDownloaderStateSuspended,
        MBXOfflineMapDownloaderStateCanceling
    }

    private static OfflineMapDownloader sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OfflineMapDownloaderListener> mListeners = new CopyOnWriteArrayList<>();
    private final ArrayList<OfflineMapDatabase> mDatabases = new ArrayList<>();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Object mLock = new Object();
    private volatile MBXOfflineMapDownloaderState mState = MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateAvailable;
    private volatile boolean mCancelled;

    private OfflineMapDownloader(Context context) {
        mContext = context;
        for (DatabaseContextWrapper.FileMode mode : DatabaseContextWrapper.FileMode.values()) {
            File dir = new DatabaseContextWrapper(mode, context).getDatabaseDir();
            File[] files = dir != null ? dir.listFiles() : null;
            if (files == null) continue;
            for (File f : files) {
                if (!f.getName().endsWith(DatabaseContextWrapper.OFFLINE_MAP_SUFFIX)) continue;
                OfflineMapDatabase db = OfflineMapDatabase.open(f, mode == DatabaseContextWrapper.FileMode.EXTERNAL);
                if (db != null) mDatabases.add(db);
            }
        }
    }

    public static synchronized OfflineMapDownloader getOfflineMapDownloader(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new OfflineMapDownloader(app != null ? app : context);
        }
        return sInstance;
    }

    public ArrayList<OfflineMapDatabase> getMutableOfflineMapDatabases() {
        return mDatabases;
    }

    public void addOfflineMapDownloaderListener(OfflineMapDownloaderListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOfflineMapDownloaderListener(OfflineMapDownloaderListener listener) {
        mListeners.remove(listener);
    }

    public MBXOfflineMapDownloaderState getState() {
        return mState;
    }

    /**
     * includeMetadata and includeMarkers are ignored in this stub, so only map tiles are fetched
     * and stored, whereas the SDK's downloader also fetches the map's metadata and its marker data
     * when these flags are true.
     */
    public void beginDownloadingMapID(final String mapID, CoordinateRegion region, final int minimumZ, final int maximumZ,
                                      boolean includeMetadata, boolean includeMarkers, final boolean external,
                                      final MapboxConstants.RasterImageQuality quality,
                                      final OfflineMapURLGenerator.IOfflineMapURLGenerator urlGenerator, Context context) {
        if (mState != MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateAvailable) {
            notifyListeners(l -> l.customError("A map download is already in progress"));
            return;
        }
        final File file = new DatabaseContextWrapper(external ? DatabaseContextWrapper.FileMode.EXTERNAL
                : DatabaseContextWrapper.FileMode.INTERNAL, context).getDatabasePath(mapID + DatabaseContextWrapper.OFFLINE_MAP_SUFFIX);
        final List<int[]> tiles = tilesFor(region.getBoundingBox(), minimumZ, maximumZ);
        mCancelled = false;
        setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateRunning);
        notifyListeners(l -> l.initialCountOfFiles(tiles.size()));
        new Thread(() -> download(mapID, file, external, minimumZ, maximumZ, tiles, quality, urlGenerator),
                "OfflineMapDownloader").start();
    }

    /** Every tile (zoom, x, y) of the box at each zoom level. */
    static List<int[]> tilesFor(BoundingBox box, int minimumZ, int maximumZ) {
        List<int[]> tiles = new ArrayList<>();
        for (int z = minimumZ; z <= maximumZ; z++) {
            double n = 1 << z;
            int maxIndex = (1 << z) - 1;
            int x0 = clamp((int) Math.floor(Projection.lonToX(box.getLonWest(), n)), maxIndex);
            int x1 = clamp((int) Math.floor(Projection.lonToX(box.getLonEast(), n)), maxIndex);
            int y0 = clamp((int) Math.floor(Projection.latToY(box.getLatNorth(), n)), maxIndex);
            int y1 = clamp((int) Math.floor(Projection.latToY(box.getLatSouth(), n)), maxIndex);
            for (int x = x0; x <= x1; x++) {
                for (int y = y0; y <= y1; y++) tiles.add(new int[] { z, x, y });
            }
        }
        return tiles;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private void download(String mapID, File file, boolean external, int minimumZ, int maximumZ, List<int[]> tiles,
                          MapboxConstants.RasterImageQuality quality,
                          OfflineMapURLGenerator.IOfflineMapURLGenerator urlGenerator) {
        SQLiteDatabase db = null;
        try {
            db = OfflineMapDatabase.openWritable(file);
            OfflineMapDatabase.setMetadata(db, OfflineMapDatabase.META_MAP_ID, mapID);
            OfflineMapDatabase.setMetadata(db, OfflineMapDatabase.META_MIN_ZOOM, String.valueOf(minimumZ));
            OfflineMapDatabase.setMetadata(db, OfflineMapDatabase.META_MAX_ZOOM, String.valueOf(maximumZ));
            OfflineMapDatabase.setMetadata(db, OfflineMapDatabase.META_COMPLETE, "0");
            int written = 0;
            for (int i = 0; i < tiles.size(); i++) {
                if (!waitWhileSuspended()) break;
                int[] t = tiles.get(i);
                if (!OfflineMapDatabase.hasTile(db, t[0], t[1], t[2])) {
                    try {
                        fetchTile(db, urlGenerator.getMapTileURL(mContext, mapID, t[0], t[1], t[2], quality), t);
                    } catch (IOException e) {
                        // no connection: wait for resume() and try this tile again
                        notifyListeners(l -> l.networkConnectivityError(e));
                        suspend();
                        i--;
                        continue;
                    }
                }
                final int count = ++written;
                notifyListeners(l -> l.progressUpdate(count, tiles.size()));
            }
            if (mCancelled) {
                db.close();
                db = null;
                SQLiteDatabase.deleteDatabase(file);
                mMainHandler.post(() -> setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateAvailable));
                return;
            }
            OfflineMapDatabase.setMetadata(db, OfflineMapDatabase.META_COMPLETE, "1");
            db.close();
            db = null;
            final OfflineMapDatabase result = new OfflineMapDatabase(file, external, mapID, minimumZ, maximumZ);
            mMainHandler.post(() -> {
                removeFromList(mapID);
                mDatabases.add(result);
                setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateAvailable);
                for (OfflineMapDownloaderListener l : mListeners) l.completionOfOfflineDatabaseMap(result);
            });
        } catch (SQLException e) {
            if (db != null) db.close();
            SQLiteDatabase.deleteDatabase(file);
            notifyListeners(l -> l.sqlLiteError(e));
            mMainHandler.post(() -> setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateAvailable));
        }
    }

    private void fetchTile(SQLiteDatabase db, String url, int[] t) throws IOException {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            notifyListeners(l -> l.httpStatusError(new IOException("Invalid tile URL: " + url, e)));
            return;
        }
        Response response = mClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                final int code = response.code();
                notifyListeners(l -> l.httpStatusError(new IOException("HTTP " + code + " for " + url)));
                return;
            }
            OfflineMapDatabase.putTile(db, t[0], t[1], t[2], response.body().bytes());
        } finally {
            response.close();
        }
    }

    /** Blocks while suspended; false once cancelled. */
    private boolean waitWhileSuspended() {
        synchronized (mLock) {
            while (mState == MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended && !mCancelled) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return !mCancelled;
        }
    }

    public void suspend() {
        if (mState == MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateRunning) {
            setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended);
        }
    }

    public void resume(Context context) {
        if (mState == MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended) {
            setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateRunning);
        }
    }

    public void cancelImmediatelyWithError(final String error, Context context) {
        if (mState == MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateRunning
                || mState == MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended) {
            mCancelled = true;
            setState(MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateCanceling);
            notifyListeners(l -> l.customError(error));
        }
    }

    public void removeOfflineMapDatabaseWithID(String mapID, boolean exactMatch, Context context) {
        for (OfflineMapDatabase db : new ArrayList<>(mDatabases)) {
            if (db.getMapID().equals(mapID) || (!exactMatch && db.getMapID().startsWith(mapID + "_"))) {
                removeOfflineMapDatabase(db, context);
            }
        }
    }

    public void removeOfflineMapDatabase(OfflineMapDatabase database, Context context) {
        database.close();
        SQLiteDatabase.deleteDatabase(database.getFile());
        mDatabases.remove(database);
    }

    private void removeFromList(String mapID) {
        for (OfflineMapDatabase db : new ArrayList<>(mDatabases)) {
            if (db.getMapID().equals(mapID)) {
                db.close();
                mDatabases.remove(db);
            }
        }
    }

    private void setState(final MBXOfflineMapDownloaderState state) {
        synchronized (mLock) {
            mState = state;
            mLock.notifyAll();
        }
        notifyListeners(l -> l.stateChanged(state));
    }

    private interface ListenerCall {
        void call(OfflineMapDownloaderListener listener);
    }

    /** Calls the listeners on the main thread (at once when already on it). */
    private void notifyListeners(final ListenerCall call) {
        Runnable r = () -> {
            for (OfflineMapDownloaderListener l : mListeners) call.call(l);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mMainHandler.post(r);
    }
}
