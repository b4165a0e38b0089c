package de.selnora.android.offlinemaps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the offline tile cache: one row per tile, keyed by map style, zoom, x and y.
 */
public class TileCacheOpenHelper extends SQLiteOpenHelper {

    /**
     * Informs the map when offline tiles have been loaded, so it can redraw its style.
     */
    public interface TileCacheOpenHelperCallback {
        void onOfflineTileLoaded();
    }

    public static final String DATABASE_NAME = "tilecache.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_TILES = "tiles";
    public static final String COLUMN_KEY = "tile_key";
    public static final String COLUMN_DATA = "tile_data";

    public TileCacheOpenHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TILES + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, " + COLUMN_DATA + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TILES);
        onCreate(db);
    }
}
