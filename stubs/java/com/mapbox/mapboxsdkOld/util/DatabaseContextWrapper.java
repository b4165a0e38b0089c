// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: a Context whose databases live in the internal databases dir or on external
// storage; reports the free space there and the space the offline maps use.
package com.mapbox.mapboxsdkOld.util;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

public class DatabaseContextWrapper extends ContextWrapper {
    public enum FileMode {
        INTERNAL, EXTERNAL
    }

    public static final String OFFLINE_MAP_SUFFIX = ".offlinemap.db";

    private final FileMode mFileMode;

    public DatabaseContextWrapper(FileMode fileMode, Context base) {
        super(base);
        mFileMode = fileMode;
    }

    /** The directory that holds the databases for this file mode (null if external storage is missing). */
    public File getDatabaseDir() {
        if (mFileMode == FileMode.EXTERNAL) {
            File external = getBaseContext().getExternalFilesDir(null);
            return external != null ? new File(external, "databases") : null;
        }
        return getBaseContext().getDatabasePath(OFFLINE_MAP_SUFFIX).getParentFile();
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = getDatabaseDir();
        if (dir == null) return getBaseContext().getDatabasePath(name);
        dir.mkdirs();
        return new File(dir, name);
    }

    public long getFreeFileSpace() {
        File dir = getDatabaseDir();
        while (dir != null && !dir.exists()) dir = dir.getParentFile();
        return dir != null ? dir.getUsableSpace() : 0;
    }

    public long getUsedFileSpace() {
        File dir = getDatabaseDir();
        File[] files = dir != null ? dir.listFiles() : null;
        long used = 0;
        if (files != null) {
            for (File f : files) {
                if (f.getName().contains(OFFLINE_MAP_SUFFIX)) used += f.length();
            }
        }
        return used;
    }
}
