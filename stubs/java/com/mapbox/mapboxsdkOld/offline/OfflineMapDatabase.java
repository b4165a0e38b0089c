// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: one downloaded map, an SQLite file with a table of tiles (zoom, x, y, data) and a
// metadata table (map id, zoom range, completeness).
package com.mapbox.mapboxsdkOld.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class OfflineMapDatabase {
    static final String META_MAP_ID = "mapID";
    static final String META_MIN_ZOOM = "minimumZ";
    static final String META_MAX_ZOOM = "maximumZ";
    static final String META_COMPLETE = "complete";

    private final String mMapID;
    private final File mFile;
    private final boolean mExternal;
    private final int mMinimumZ;
    private final int mMaximumZ;
    private SQLiteDatabase mDatabase;

    OfflineMapDatabase(File file, boolean external, String mapID, int minimumZ, int maximumZ) {
        mFile = file;
        mExternal = external;
        mMapID = mapID;
        mMinimumZ = minimumZ;
        mMaximumZ = maximumZ;
    }

    /** The finished map stored in the file, or null if the file holds no complete map. */
    static OfflineMapDatabase open(File file, boolean external) {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            if (!"1".equals(getMetadata(db, META_COMPLETE))) return null;
            return new OfflineMapDatabase(file, external, getMetadata(db, META_MAP_ID),
                    Integer.parseInt(getMetadata(db, META_MIN_ZOOM)), Integer.parseInt(getMetadata(db, META_MAX_ZOOM)));
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (db != null) db.close();
        }
    }

    static SQLiteDatabase openWritable(File file) {
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS metadata (name TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tiles (zoom INTEGER, x INTEGER, y INTEGER, data BLOB, PRIMARY KEY (zoom, x, y))");
        return db;
    }

    static void setMetadata(SQLiteDatabase db, String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        db.insertWithOnConflict("metadata", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    static String getMetadata(SQLiteDatabase db, String name) {
        Cursor c = db.rawQuery("SELECT value FROM metadata WHERE name = ?", new String[] { name });
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    static boolean hasTile(SQLiteDatabase db, int z, int x, int y) {
        Cursor c = db.rawQuery("SELECT 1 FROM tiles WHERE zoom = ? AND x = ? AND y = ?",
                new String[] { String.valueOf(z), String.valueOf(x), String.valueOf(y) });
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    static void putTile(SQLiteDatabase db, int z, int x, int y, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("zoom", z);
        values.put("x", x);
        values.put("y", y);
        values.put("data", data);
        db.insertWithOnConflict("tiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getMapID() {
        return mMapID;
    }

    public boolean isExternal() {
        return mExternal;
    }

    public String getPath() {
        return mFile.getPath();
    }

    public int getMinimumZ() {
        return mMinimumZ;
    }

    public int getMaximumZ() {
        return mMaximumZ;
    }

    /** The stored tile image, or null. */
    public synchronized byte[] getTileData(int z, int x, int y) {
        if (mDatabase == null) {
            if (!mFile.exists()) return null;
            mDatabase = SQLiteDatabase.openDatabase(mFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        Cursor c = mDatabase.rawQuery("SELECT data FROM tiles WHERE zoom = ? AND x = ? AND y = ?",
                new String[] { String.valueOf(z), String.valueOf(x), String.valueOf(y) });
        try {
            return c.moveToFirst() ? c.getBlob(0) : null;
        } finally {
            c.close();
        }
    }

    synchronized void close() {
        if (mDatabase != null) mDatabase.close();
        mDatabase = null;
    }

    File getFile() {
        return mFile;
    }
}
