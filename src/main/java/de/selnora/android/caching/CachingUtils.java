package de.selnora.android.caching;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import de.selnora.android.map.PinDatas;
import de.selnora.android.util.JacksonJsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.IOUtils;

/**
 * Static helpers that write bitmaps and streams to files, read them back, size and clear cache
 * directories, and load pin data from assets. Errors are swallowed, and readers return null.
 */
public class CachingUtils {

	/**
	 * Tries to save an PNG into cache for given hash
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param bitmap
	 *            the bitmap to be compressed to PNG
	 * @param path
	 *            Path of the file
	 * @param mContext
	 */
	@SuppressWarnings("unused")
	public static void saveToInternalStorage(final String fileName, final Bitmap bitmap,
			final File path, final Context mContext) {
		// If the file cannot be opened, nothing is written and no error reaches the caller.
		FileOutputStream fos = null;
		
		try {
			final File filePath = new File(path, fileName);
			
			fos = new FileOutputStream(filePath);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			
		} catch (final FileNotFoundException e) {
		} finally {
			// Closing in finally releases the file handle even when compress throws.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (final IOException e) {
			}
		}
	}

	/**
	 * Tries to save the content of a stream into cache for given hash
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param stream
	 *            the stream which will be directly written into the file
	 * @param path
	 *            Path of the file
	 * @param mContext
	 */
	@SuppressWarnings("unused")
	public static void saveToInternalStorage(final String fileName, final InputStream stream,
			final File path, final Context mContext) {
		FileOutputStream fos = null;
		
		try {
			final File outputFile = new File(path, fileName);
			
			fos = new FileOutputStream(outputFile);
			
			// Copies in 1 KB chunks until read returns -1. The input stream is left open for the
			// caller to close.
			final byte[] buf = new byte[1024];
			int len;
			while ((len = stream.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
		} catch (final FileNotFoundException e) {
		} catch (final IOException e) {
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (final IOException e) {
			}
		}
	}

	/**
	 * Tries to save a drawable into cache for given hash
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param PNG
	 *            a drawable which was before created from a PNG
	 * @param path
	 *            Path of the file
	 * @param mContext
	 */
	public static void saveToInternalStorage(final String fileName, final Drawable PNG,
			final File path, final Context mContext) {
		// Throws ClassCastException, uncaught here, unless the drawable is a BitmapDrawable.
		final BitmapDrawable bitmapDrawable = ((BitmapDrawable) PNG);
		final Bitmap bitmap = bitmapDrawable.getBitmap();
		CachingUtils.saveToInternalStorage(fileName, bitmap, path, mContext);
	}

	/**
	 * Tries to load an PNG from cache for given hash
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param path
	 *            Path of the file
	 * @param mContext
	 * @return Bitmap from cache or <code>null</code> if not in cache.
	 */
	@SuppressWarnings("unused")
	public static Bitmap getBitmapFromInternalStorage(final String fileName, final File path,
			final Context mContext) {
		try {
			final File file = new File(path, fileName);
			// The stream is closed by getBitmapFromStream. A missing file ends in the catch and
			// returns null.
			final FileInputStream fIos = new FileInputStream(file);
			return getBitmapFromStream(fIos);
		} catch (final Exception e) {
			return null;
		}
	}
	
	/**
	 * Decodes a bitmap from a given stream
	 * 
	 * @param fIos
	 * @return saved PNG from given stream or <code>null</code> if some error occurs.
	 */
	@SuppressWarnings("unused")
	public static Bitmap getBitmapFromStream(final InputStream fIos) {
		Bitmap bitmap = null;
		
		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Lets older Android versions reclaim the pixel memory. Newer versions ignore this
			// flag.
			options.inPurgeable = true;
			// Returns null for data that is not an image. Throwable is caught, so an
			// OutOfMemoryError also yields null, and the stream is then not closed.
			bitmap = BitmapFactory.decodeStream(fIos, null, options);
			
			if (fIos != null) {
				fIos.close();
			}
		} catch (final Throwable e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Copies the given input stream into a temp. file to be returned
	 * thereafter. On {JVM#shutdown} it is getting deleted.
	 * 
	 * @param stream
	 * @return File from stream or <code>null</code> if some error occurs.
	 */
	@SuppressWarnings("unused")
	public static File getFileFromStream(InputStream stream) {
		File cacheFile = null;
		
		try {
			cacheFile = File.createTempFile("stream2file", ".tmp");
			
			cacheFile.deleteOnExit();
			
			// Create a FileOutputStream to write to the temp file
			final FileOutputStream out = new FileOutputStream(cacheFile);
			
			// copy the content of the input stream to the output stream
			IOUtils.copy(stream, out);
		} catch (final Exception e) {
			cacheFile = null;
		}
		return cacheFile;
	}

	/**
	 * Generates a hash value from an url.
	 * 
	 * @param url
	 *            (e.g URL)
	 * @return A String containing a hash value from given param string.
	 */
	public static String generateHash(final String url) {
		// Null and empty URLs both map to the key "".
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		final int hash = url.hashCode();
		
		// A positive hash is used as is. A zero or negative hash gets a leading "1", e.g. -42
		// gives "142" and 0 gives "10".
		return (Math.signum(hash) == 1 ? String.valueOf(hash) : "1" + String.valueOf(Math.abs(hash)));
	}

	/**
	 * Deletes all directories and subdirectories as well.
	 * 
	 * @param dir
	 *            The directory to be deleted
	 */
	public static void deleteAllDirectories(final File dir, final Context context) {
		// Children are deleted first, because a directory can only be deleted once it is empty.
		if (dir.isDirectory()) {
			for (final File child : dir.listFiles()) {
				CachingUtils.deleteAllDirectories(child, context);
			}
		}
		dir.delete();
	}

	/**
	 * Calculates memory in FS of given directory.
	 * 
	 * @param dir
	 *            directory
	 * @return size in bytes.
	 */
	public static long getDirSize(final File dir) {
		long size = 0;
		if (dir.exists()) {
			if (dir.isDirectory()) {
				for (final File child : dir.listFiles()) {
					size += getDirSize(child);
				}
			}
			// Adds the directory entry's own length too. A path that does not exist counts as 0.
			size += dir.length();
		}
		return size;
	}

	/**
	 * Retrieves the available space of FS on given {@link File}.
	 * 
	 * @param f
	 *            a directory on a file system
	 * @return available space in MB.
	 */
	@SuppressLint("NewApi")
	public static float megabytesAvailable(final File f) {
		final StatFs stat = new StatFs(f.getPath());
		long bytesAvailable;
		// The long getters exist from API 18. The older branch casts to long before multiplying,
		// since 4096 × 1,000,000 blocks already exceeds the int range.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
		} else {
			bytesAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks();
		}
		// Divides by 1024², e.g. 5,242,880 bytes gives 5.0.
		return bytesAvailable / (1024.f * 1024.f);
	}
	
	/**
	 * Opens the asset whose name without extension equals the encoded name. It looks in the device
	 * language first, then in the default language. The caller must close the stream. Returns null
	 * if nothing matches.
	 */
	public static InputStream getFromAssets(String name, CachingTypes type, Context ctx) {
			try {
				// Matching is done against the URL-encoded form. If encoding fails, the raw name
				// is kept.
				name = URLEncoder.encode(name, "UTF-8");
			} catch (UnsupportedEncodingException e1) { }
		String language = ctx.getString(R.string.app_default_language);
		for (final String l : ctx.getResources().getStringArray(R.array.app_languages)) {
			// "de_DE" becomes "de-DE". Any configured language contained in it matches, and later
			// array entries override earlier matches.
			if (Locale.getDefault().toString().replace("_", "-").contains(l)) {
				language = l;
			}
		}

		try {
			// PinData reads the language root folder; every other type reads a subfolder named
			// after the enum constant.
			final String path = type.equals(CachingTypes.PinData) ?
					"PinDatas_" + language : "PinDatas_" + language + "/" + type.name();
			for (final String file : ctx.getAssets().list(path)) {
				// Cuts at the last dot, so "a.b.json" compares as "a.b". The first match in
				// listing order wins.
				String comp = file.substring(0, file.contains(".") ? file.lastIndexOf(".") : file.length());
				if (comp.equals(name)) {
					return ctx.getAssets().open(path + "/" + file);
				}
			}
			// fall back to the default language
			language = ctx.getString(R.string.app_default_language);
			
			// If the device language is the default, this repeats the same search.
			final String path1 = type.equals(CachingTypes.PinData) ?
					"PinDatas_" + language : "PinDatas_" + language + "/" + type.name();
			for (final String file : ctx.getAssets().list(path1)) {
				String comp = file.substring(0, file.contains(".") ? file.lastIndexOf(".") : file.length());
				if (comp.equals(name)) {
					return ctx.getAssets().open(path1 + "/" + file);
				}
			}
		} catch (final IOException ex) {
			
		}

		return null;
	}
	
	/**
	 * Get all PINDATA json files from assets folder
	 * 
	 * @param path
	 *            Path with assets folder e.g. "assets/data"
	 * @param fileFound
	 *            set to whether the folder contains any files
	 * @param ctx
	 *            Context
	 * @return All pindata parsed from the json files
	 */
	public static ArrayList<PinDatas> getAllFromCache(final String path, final AtomicBoolean fileFound, final Context ctx) {
		final ArrayList<PinDatas> allPinDatas = new ArrayList<PinDatas>();
		
		try {
			final String[] files = ctx.getAssets().list(path);
			for (final String file : files) {
				if (file.endsWith(".json")) {
					final String json = IOUtils.toString(ctx.getAssets().open(path + "/" + file));
					final PinDatas pData = JacksonJsonParser.deserialize(json, PinDatas.class);
					if (pData != null) {
						allPinDatas.add(pData);
					}
				}
			}
			// Set from the count of all files, not only .json ones. If listing or parsing throws,
			// fileFound stays unchanged and the pages parsed so far are returned.
			if (files.length == 0) {
				fileFound.set(false);
			} else {
				fileFound.set(true);
			}
		} catch (final Exception e) {
		}
		
		return allPinDatas;
	}
	
}
