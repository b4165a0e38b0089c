/*
 * Static helpers over several stores: audio files in a private directory, JSON pin data and
 * bitmaps read from bundled assets, images and pins fetched through a Glide RequestManager, and
 * map tiles in the tile provider's disk cache. Image lookups first try a bundled drawable named
 * from a prefix plus a hash of the key, then category icons, then a network load. Pin data is
 * parsed from per-language assets and merged by createPinDatas. Two static flags stop a second
 * cache deletion from starting while one is running.
 */
package de.selnora.android.caching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hubermedia.de.libecontent.R;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mapbox.mapboxsdkOld.tileprovider.MapTileCache;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.activity.fragment.detail.DetailPinData;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.ImageViewTarget;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.PinTransformation;
import de.selnora.android.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class CachingManager {

  /**
   * Set and cleared inside the background threads of deleteImageCache and deleteTileCache; while
   * true, further calls to those methods return early.
   */
  private static boolean mIsDeletingCache = false;
  private static boolean mIsDeletingTileCache = false;

  public static void addAudio(final InputStream pInputStream, String pHashName, CachingTypes pType, Context c) {
    if (pType == CachingTypes.Audio) {
      AudioCache.getInstance(c, c.getFilesDir()).saveToCache(pInputStream, pHashName);
    }
  }

  /**
   * For audio, a file already saved in the audio directory wins; if it does not exist, a bundled
   * asset with the same key is copied out through getFileFromStream. If neither exists, the
   * nonexistent cache path is returned. For other types except PinData the result is null.
   */
  public static File getFileFromCache(String pKey, CachingTypes pType, Context c) {
    if (pType == CachingTypes.Audio) {
      File fileCache =
          AudioCache.getInstance(c, c.getFilesDir()).getFileFromCache(pKey);
      if (fileCache == null || !fileCache.exists()) {
        final InputStream input = getFromAssests(pKey, pType, c);
        if (input != null) {
         return CachingUtils.getFileFromStream(input);
        }
      }
      return fileCache;
    } else if (pType == CachingTypes.PinData) {
      final InputStream input = getFromAssests(pKey, pType, c);
      return CachingUtils.getFileFromStream(input);
    }
    return null;
  }

  public static Bitmap getBitmapFromCache(String pKey, CachingTypes pType, Context c) {
    final InputStream input = getFromAssests(pKey, pType, c);
    return CachingUtils.getBitmapFromStream(input);
  }

  public static void deleteImageCache(final Context c) {
    // Glide's memory cache is cleared on the calling thread. The disk cache is cleared on a new
    // thread because clearing it blocks.
    Glide.get(c).clearMemory();
    if (mIsDeletingCache) {
      return;
    }
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        mIsDeletingCache = true;
        Glide.get(c).clearDiskCache();
        mIsDeletingCache = false;
      }
    });
    thread.start();
  }

  public static void deleteTileCache(final Context c, final Runnable pAfterwardsCallback) {
    if (mIsDeletingTileCache) {
      return;
    }

    // Cleans the parent of the tile provider's cache directory, which empties every style
    // subdirectory at once. If a deletion is already running, this returns without ever running
    // the callback.
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        mIsDeletingTileCache = true;
        try {
          File fileCache = MapTileCache.getDiskCacheDir(c, "bla").getParentFile();
          if (fileCache.exists()) {
            FileUtils.cleanDirectory(fileCache);
          }
        } catch (IOException pE) {
          Utils.printDebugMessage(
              CachingManager.class.getSimpleName(), "Error", pE);
        }
        mIsDeletingTileCache = false;

        // The callback is posted to the main thread after cleaning, even when cleanDirectory
        // failed and was only logged.
        Handler h = new Handler(Looper.getMainLooper());
        if (pAfterwardsCallback != null) {
          h.post(pAfterwardsCallback);
        }
      }
    });
    thread.start();
  }

  /**
   * Prefetch only: each request runs asynchronously at original size and the bitmap is dropped,
   * leaving it in Glide's caches. Images keep their source on disk and fall back to the default
   * photo; pins fall back to the category's icon.
   */
  public static void addToCache(String pKey, CachingTypes pType, MainCategories c,
      RequestManager requestManager) {
    if (pType == CachingTypes.Image) {
      requestManager.load(pKey)
          .asBitmap()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .dontTransform()
          .fallback(R.drawable.default_photo)
          .error(R.drawable.default_photo)
          .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    } else if (pType == CachingTypes.Pin) {
      requestManager.load(pKey).asBitmap().load(pKey).error(c.getResId())
          .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }else {
      requestManager.load(pKey).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
  }

  /**
   * Same requests as addToCache, but get() blocks the calling thread until each load finishes.
   * Interruptions and load failures are logged and swallowed.
   */
  public static void addToCacheSync(String pKey, CachingTypes pType, MainCategories c,
      RequestManager requestManager) {
    try {
      if (pType == CachingTypes.Image) {
        requestManager.load(pKey)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .dontTransform()
            .fallback(R.drawable.default_photo)
            .error(R.drawable.default_photo)
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
      } else if (pType == CachingTypes.Pin) {
        requestManager.load(pKey).asBitmap().error(c.getResId())
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
      } else {
        requestManager.load(pKey).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
      }
    }catch (InterruptedException | ExecutionException pE) {
      Utils.printDebugMessage(
          CachingManager.class.getSimpleName(),"Error loading "+pKey, pE);
    }
  }

  public static void setImgForView(ImageView pView, String pKey, CachingTypes pType,
      boolean pOnMerkliste, MainCategories c, RequestManager requestManager, Context ctx) {
    setImgForView(new ImageViewTarget(pView), pKey, pType, pOnMerkliste, c, requestManager, null, ctx );
  }

  public static void setImgForView(Target pView, String pKey, CachingTypes pType,
      boolean pOnMerkliste, MainCategories c, RequestManager requestManager, RequestListener pListener, Context ctx) {

    // Drawable name lookup: the pin prefix plus a hash of the key, with "_merkliste" appended for
    // bookmarked items. A drawable of that name takes precedence over any network load.
    String hashPin = ctx.getString(R.string.cache_pin_prefix)
        + CachingUtils.generateHash(pKey);
    if (pOnMerkliste) {
      hashPin += "_merkliste";
    }

    int resId = Utils.getResId(hashPin, ctx,
        R.drawable.class);

    DrawableTypeRequest<?> r;
    // Order of precedence: bundled drawable, then the category's bookmark icon, then a network
    // load whose fallbacks depend on the type. -1 from getResId is treated as "no drawable of that
    // name".
    if (resId != -1) {
      r = requestManager.load(resId);
    } else if (pOnMerkliste && c != null) {
      r = requestManager.load(c.getMerklistResId());
    } else if (pType == CachingTypes.Image) {
      r = requestManager.load(pKey);
      r.diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .dontTransform()
          .centerCrop()
          .fallback(R.drawable.default_photo)
          .error(R.drawable.default_photo);
    } else if (pType == CachingTypes.Pin) {
      r = requestManager.load(pKey);
      r.error(pOnMerkliste ? c.getMerklistResId() : c.getResId())
          .fallback(pOnMerkliste ? c.getMerklistResId() : c.getResId());
    } else {
      r = requestManager.load(pKey);
    }

    // The listener has to be attached before into() starts the request.
    if(pListener != null) {
      r.listener(pListener);
    }
    r.into(pView);
  }

  public static Bitmap getBitmap(String pKey, CachingTypes pType, boolean pOnMerkliste,
      MainCategories pCategorie, RequestManager pRequestManager, boolean isSelected, boolean isSync, Context c) {
    return getBitmap(pKey, pType, pOnMerkliste, pCategorie, pRequestManager, isSelected, isSync, -1, c);
  }

  /**
   * pIdResKey of -1 means the name is derived from a hash of the key; otherwise the given
   * resource's own name is used. The suffix is "_active" when selected or "_merkliste" when
   * bookmarked, and the plain name is retried if no suffixed drawable exists. For example, a
   * selected pin with no "..._active" drawable falls back to the unsuffixed drawable before any
   * network load. Without a matching drawable or bookmark icon, network loads happen only when
   * isSync is true; otherwise the result is null.
   */
  public static Bitmap getBitmap(String pKey, CachingTypes pType, boolean pOnMerkliste,
      MainCategories pCategorie, RequestManager pRequestManager, boolean isSelected, boolean isSync, int pIdResKey, Context c) {
    try {
      String resName = pIdResKey == -1 ? "" : Utils.getNameForResId(pIdResKey, c);
      String hashPin = TextUtils.isEmpty(resName) ? (c.getString(R.string.cache_pin_prefix)
          + CachingUtils.generateHash(pKey)) : resName;

      if (isSelected) {
        hashPin += "_active";
      } else if (pOnMerkliste) {
        hashPin += "_merkliste";
      }
      int resId = Utils.getResId(hashPin,
          c, R.drawable.class);

      if (resId == -1 && (isSelected || pOnMerkliste)) {
        hashPin = TextUtils.isEmpty(resName) ? (c.getString(R.string.cache_pin_prefix)
            + CachingUtils.generateHash(pKey)) : resName;
        resId = Utils.getResId(hashPin,
            c, R.drawable.class);
      }

      if (resId != -1) {
        return BitmapFactory.decodeResource(c.getResources(), resId);
      } else if (pOnMerkliste && pCategorie != null) {
        return BitmapFactory.decodeResource(c.getResources(), pCategorie.getMerklistResId());
      } else if (pType == CachingTypes.Image && isSync) {
        // An empty key loads the category's own icon resource instead of a URL.
        return (Bitmap) pRequestManager.load(TextUtils.isEmpty(pKey) ? pCategorie.getResId() : pKey)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .dontTransform()
            .fallback(R.drawable.default_photo)
            .error(R.drawable.default_photo)
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get();
      } else if (pType == CachingTypes.Pin && isSync) {
        return (Bitmap) pRequestManager.load(TextUtils.isEmpty(pKey) ? pCategorie.getResId() : pKey)
            .asBitmap()
            .transform(new BitmapTransformation[]{new PinTransformation(TextUtils.isEmpty(pKey), c)})
            .error(pOnMerkliste ? pCategorie.getMerklistResId() : pCategorie.getResId())
            .fallback(pOnMerkliste ? pCategorie.getMerklistResId() : pCategorie.getResId())
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get();
      } else if(isSync){
        return (Bitmap) pRequestManager.load(
            TextUtils.isEmpty(pKey) ? pCategorie.getResId() : pKey)
            .asBitmap()
            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get();
      }
    }catch (InterruptedException | ExecutionException pE) {
      Utils.printDebugMessage(
          CachingManager.class.getSimpleName(), "Error", pE);
    }


    return null;
  }

  public static double getTileCacheSize(MapStyle pMapStyle, Context c) {
    File fileCache = getMapTileCache(pMapStyle.getEncodedKey(), c);
    long size = fileCache.isDirectory() ? FileUtils.sizeOfDirectory(fileCache) : fileCache.length();
    // Converts bytes to mebibytes rounded to two places; for example, 5,242,880 bytes gives 5.0.
    return Utils.round(size / 1048576d, 2);
  }

  /**
   * Returns the bundled asset stream for the name and type, or null when there is none. Callers
   * must handle null.
   */
  public static InputStream getFromAssests(final String pName, final CachingTypes pType, Context c) {
    Set<MainCategories> cats = FilterInternalSettings.get(c).getMainCategorieses(c);
    if (cats.size() > 0) {
      final InputStream inputStream = CachingUtils.getFromAssets(pName, pType, c);
      if (inputStream != null) {
        return inputStream;
      }
    } else {
      final InputStream inputStream = CachingUtils.getFromAssets(pName, pType, c);
      if (inputStream != null) {
        return inputStream;
      }
    }

    return null;
  }

  /**
   * Chooses the last entry of app_languages that the default locale (with "_" turned into "-")
   * contains. For example, with locale de_DE the text "de-DE" contains "de", so the key is
   * "PinDatas_de". The default-language data is tried only when nothing was loaded and the
   * areFiles flag stayed false.
   */
  public static PinDatas getAllPinDatas(Context c) {
    String lang = c.getString(R.string.app_default_language);
    String[] tmpLangs = c.getResources().getStringArray(R.array.app_languages);
    for (String tmpLang : tmpLangs) {
      if (Locale.getDefault().toString().replace("_", "-").contains(tmpLang)) {
        lang = tmpLang;
      }
    }

    String key = "PinDatas_" + lang;
    AtomicBoolean areFiles = new AtomicBoolean(false);
    ArrayList<PinDatas> allPinData = CachingUtils.getAllFromCache(key, areFiles, c);
    if (allPinData.size() == 0 && !areFiles.get()) {
      allPinData = CachingUtils.getAllFromCache("PinDatas_" + c.getString(R.string.app_default_language),
          areFiles, c);
    }
    return createPinDatas(allPinData);
  }

  /**
   * Falls die Daten über mehrere Dateien verteilt sind
   */
  public static PinDatas getPinDatasFromCache(ArrayList<String> pCategories, Context c) {
    ArrayList<PinDatas> pinDatas = new ArrayList<PinDatas>();
    if (pCategories != null) {
      for (String tmpName : pCategories) {
        try {
          final InputStream inputStream = getFromAssests(tmpName, CachingTypes.PinData, c);
          // Each name is read as one JSON document. Any failure, including a missing asset, skips
          // that entry silently, so the result holds only the files that parsed.
          String buffer = IOUtils.toString(inputStream);

          //json broken cause of NaN in data
          buffer = buffer.replace("NaN", "");

          PinDatas pData = JacksonJsonParser.deserialize(buffer, PinDatas.class);
          if (pData != null) {
            pinDatas.add(pData);
          }
        } catch (Exception pE) {

        }
      }
    }

    return createPinDatas(pinDatas);
  }

  public static PinData getPinDataFromCacheByHash(String pHashlink, Context c) {
    PinData res = null;
    PinDatas datas = getAllPinDatas(c);
    // Returns null when no pin data is cached at all; otherwise the result is whatever
    // getPinDataByHash gives for the hash.
    if (datas.getPinDatas().size() > 0) {
      res = datas.getPinDataByHash(pHashlink);
    }

    return res;
  }

  /**
   * Results follow the order of the given hashes. An empty hash is skipped, and a hash repeated in
   * the arguments yields its detail again each time.
   */
  public static List<Detail> getDetailsFromCacheByHash(final Context c, final String... pHashes) {

    ArrayList<Detail> detailDatas = new ArrayList<Detail>();

    final PinDatas datasCache = getAllPinDatas(c);

    for (String tmpHash : pHashes) {
      if (!TextUtils.isEmpty(tmpHash)) {
        //PIN Data
        for (PinData data : datasCache.getPinDatas()) {
          if (data.getHashLink().equals(tmpHash)) {
            detailDatas.add(new DetailPinData(data, c));
          }
        }
      }
    }

    return detailDatas;
  }

  /**
   * Concatenates all pins and sums the counters. For example, inputs with counts 10 and 5 and page
   * counts 1 and 1 give count 15 and page count 2. An empty input gives an empty PinDatas with
   * zeros.
   */
  public static PinDatas createPinDatas(ArrayList<PinDatas> pDatas) {
    ArrayList<PinData> pinDatasRes = new ArrayList<PinData>();
    int pageCount = 0;
    int count = 0;

    // evtl noch duplicated data löschen
    for (PinDatas data : pDatas) {
      pageCount += data.getPageCount();
      count += data.getCount();
      pinDatasRes.addAll(data.getPinDatas());
    }

    return new PinDatas(count, pageCount, pinDatasRes);
  }

  /**
   * An empty style maps to the cache root. With layers, the style itself is ignored and the
   * directory name is the lowercased layers joined by "_"; for example, layers "Roads" and
   * "Labels" give "roads_labels".
   */
  public static File getMapTileCache(String pStyle, final Context c, String... pLayers) {
    if (TextUtils.isEmpty(pStyle)) {
      return MapTileCache.getDiskCacheDir(c, "");
    } else {
        if (pLayers == null || pLayers.length == 0) {
          pStyle = pStyle.toLowerCase();
          return MapTileCache.getDiskCacheDir(c, pStyle);
        } else {
          StringBuilder builder = new StringBuilder();
          for (int i = 0; i < pLayers.length; i++) {
            String tmpLayer = pLayers[i];
            builder.append(tmpLayer.toLowerCase());
            if (i < pLayers.length - 1) {
              builder.append("_");
            }
          }
          return MapTileCache.getDiskCacheDir(c, builder.toString());
        }
    }
  }

  /**
   * Unlike getMapTileCache, the style is kept as a prefix here, and it is lowercased only when no
   * layers are given. For example, style "Base" with layers "Roads" and "Labels" gives
   * "Base_roads_labels".
   */
  public static String getMapTileCacheSubDir(String pStyle, String... pLayers) {
      if (pLayers == null || pLayers.length == 0) {
        pStyle = pStyle.toLowerCase();
        return pStyle;
      } else {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pLayers.length; i++) {
          String tmpLayer = pLayers[i];
          builder.append(tmpLayer.toLowerCase());
          if (i < pLayers.length - 1) {
            builder.append("_");
          }
        }

        return pStyle+"_"+builder.toString();
      }
  }
}
