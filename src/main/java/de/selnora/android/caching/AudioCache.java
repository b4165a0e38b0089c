/*
 * Stores audio files under an "audio" subdirectory of the given directory, which is created on
 * construction. getInstance keeps one shared instance until resetAudioCache clears it.
 */
package de.selnora.android.caching;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class AudioCache {
  private Context mContext;
  private static AudioCache mCache;
  private File parentDir;

  public AudioCache(final Context c, final File dir) {
    mContext = c;
    parentDir = new File(dir, "audio");
    parentDir.mkdirs();
  }

  /**
   * The first call's context and directory are kept; later arguments are ignored until
   * resetAudioCache runs.
   */
  public static AudioCache getInstance(final Context c, final File dir) {
    if (mCache == null) {
      mCache = new AudioCache(c, dir);
    }
    return mCache;
  }

  public void saveToCache(final InputStream input, String hash) {
    CachingUtils.saveToInternalStorage(hash, input, parentDir, mContext);
  }

  /**
   * Only builds the path; the file may not exist, which callers must check.
   */
  public File getFileFromCache(String name) {
    return new File(parentDir, name);
  }

  public static void resetAudioCache() {
    mCache = null;
  }
}
