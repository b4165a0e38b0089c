/*
 * Keeps a wish list of pins keyed by hash link, with a category filter and an activation flag,
 * stored as JSON through a shared setting and loaded once into a process-wide instance by
 * getInstance. Adding entries marks the state dirty, asks the offline map service to download the
 * area around the pins, and caches extras (images, audio guide, tour path), either on the calling
 * thread or through Executor tasks that work through mDatasToDownloadExtras. Mutators only set
 * mSaveSettings, and nothing is written until saveSettings runs. Map downloads are skipped when a
 * resource switch is off, and are retried every 5 seconds through the Handler while the download
 * service is running or paused.
 */
package de.selnora.android.merkliste;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.geometry.CoordinateSpan;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.SharedSettings;
import de.selnora.android.audio.AudioDownloader;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.caching.CachingUtils;
import de.selnora.android.listener.ResponseTourStringListener;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.path.PathInformation;
import de.selnora.android.map.path.PathType;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.TourLoader;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.SettingKeys;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.JsonHelper;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are serialized with Jackson; only the activation flag, the wish list and the category
 * filter are persisted, while the JsonIgnore fields hold runtime state.
 */
public class MerklistManager {

    @JsonIgnore
    private static MerklistManager manager;

    /**
     * Static, so it is shared across instances; set true when an Executor starts, and back to
     * false only when a finishing task finds the queue empty.
     */
    public static boolean WORKING = false;

    @JsonIgnore
    public static SharedSettings.ISharedSetting<String> SETTING_MERKLISTE = new SharedSettings.ISharedSetting<String>() {


        @Override
        public String getDefault(Context ctx) {
            // The default filter holds only Undefined, so a fresh list starts filtered; setFilter
            // with an empty or null set instead gives an empty set, which getPinDatas treats as
            // "no filtering".
            MerklistManager defaultInstance = new MerklistManager(ctx.getResources().getBoolean(R.bool.enable_wish_list), EnumSet.of(MerklistCategory.Undefined), new HashMap<String, MerklistData>());
            defaultInstance.setDefaultFromOldSettings(ctx);
            defaultInstance.mSaveSettings = true;
            return JacksonJsonParser.serialize(defaultInstance);
        }

        @Override
        public SettingKeys getSettingKey() {
            return SettingKeys.MERKLIST_DATA;
        }

        @Override
        public Class<?> getSettingType() {
            return String.class;
        }
    };

    /**
     * Diese Variable sagt aus, ob die Merkliste derzeit aktiv ist.
     */
    private boolean isMerklistActivated;

    /**
     * Hier werden die einzelnen Elemente der Merkliste verwaltet. Der Schlüssel ist der {@link PinData_Base#getHashLink()}.
     */
    private HashMap<String, MerklistData> wishList;

    /**
     * Number of Executor tasks started but not yet finished; incremented in onPreExecute and
     * decremented in onPostExecute, both on the main thread, and read by startSavingData to cap
     * parallel work.
     */
    @JsonIgnore
    private int mCountProgress;

    /**
     * Die Kategorien nach denen die Merkliste gefiltert wurden.
     */
    private Set<MerklistCategory> categoryFilter;

    /**
     * Dirty flag set by every mutator and cleared by saveSettings; while it is false, saveSettings
     * writes nothing.
     */
    @JsonIgnore
    private boolean mSaveSettings;

    /**
     * Entries whose extras still need caching in the background; Executor.onPostExecute removes
     * processed entries and starts more while any remain.
     */
    @JsonIgnore
    private ArrayList<MerklistData> mDatasToDownloadExtras;

    /**
     * Only the Context constructor sets this and mDatasToDownloadExtras, so the add methods need
     * an instance built that way, such as the one from getInstance.
     */
    @JsonIgnore
    private Handler mHandler;

    /**
     * Upper bound used by startSavingData both to refuse new work and to limit the loop index.
     */
    private static final int MAX_PARALLEL_DOWNLOADS = 15;

    @JsonIgnore
    private ResponseTourStringListener mTourStringListener = new ResponseTourStringListener() {
        @Override
        public void onTourNotExist() {

        }

        @Override
        public void onDownloadComplete(PathInformation infos, Context ctx) {
            MerklistData data = wishList.get(infos.data.getHashLink());
            if (data != null) {
                data.setTourString(infos.path);
                wishList.put(infos.data.getHashLink(), data);
            }
        }
    };

    /**
     * Lazily created and not synchronized; the first call loads from the stored setting, and after
     * reset() the next call reloads.
     */
    public static MerklistManager getInstance(Context ctx) {
        if (manager == null) {
            manager = new MerklistManager(ctx);
        }
        return manager;
    }

    public static boolean showMerklist(Context ctx) {
        return FilterInternalSettings.get(ctx).getMainCategorieses(ctx).contains(MainCategories.Merkliste);
    }

    public static void reset() {
        manager = null;
    }

    /**
     * Splits on ";" and maps each internal name to a category, dropping names that resolve to
     * null; a null or empty string gives an empty set, and a string with one known and one unknown
     * name gives a one-element set.
     */
    public static Set<MerklistCategory> getFilter(String strFilter, Context ctx) {
        HashSet<MerklistCategory> cats;
        if (TextUtils.isEmpty(strFilter)) {
            cats = new HashSet<>();
        } else {
            cats = new HashSet<>();
            String[] filters = strFilter.split(";");
            for (String filter : filters) {
                MerklistCategory cat = MerklistCategory.getCategoryByInternalName(filter, false, ctx);
                if (cat != null) {
                    cats.add(cat);
                }
            }
        }
        return cats;
    }

    /**
     * Leaves every field unset; Jackson builds instances through a no-argument constructor and
     * then fills in the properties.
     */
    public MerklistManager() {
    }

    /**
     * Copies the three persisted values from a freshly deserialized instance, then runs the
     * one-time migration, then creates the queue and Handler; the setters set mSaveSettings, so
     * the first saveSettings after loading writes. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    public MerklistManager(Context ctx) {
        MerklistManager manager = JacksonJsonParser.fromSettings(MerklistManager.class, SETTING_MERKLISTE, ctx);
        this.setWishList(manager.getWishList());
        this.setFilter(manager.getFilter());
        this.setMerklistActivated(manager.isMerklistActivated());
        bayernAtlasMigrate(ctx);
        mDatasToDownloadExtras = new ArrayList<>();
        mHandler = new Handler();
    }

    public MerklistManager(boolean activated, Set<MerklistCategory> cas, HashMap<String, MerklistData> list) {
        setWishList(list);
        setFilter(cas);
        setMerklistActivated(activated);
    }

    /**
     * Runs only for one app id: it reads a legacy preferences file and merges in every old entry
     * whose key is not already present (current entries win), saves immediately, and writes a
     * marker so it does not run again. If the legacy JSON is empty or fails to parse, no marker is
     * written and the check repeats on every construction.
     */
    private void bayernAtlasMigrate(Context ctx) {
        if (ctx.getString(R.string.app_id).equals("bayernatlas")) {
            SharedPreferences settingsOld = ctx.getSharedPreferences("brandenburg", 0);
            String migrationState = settingsOld.getString("BayernAtlasMigrated", "unknown");
            if ("unknown".equals(migrationState)) {
                String oldMerklisteJson = settingsOld.getString(SettingKeys.MERKLIST_DATA.getKey(), "");
                if (!TextUtils.isEmpty(oldMerklisteJson)) {
                    MerklistManager oldManager = JacksonJsonParser.deserialize(oldMerklisteJson, MerklistManager.class);
                    if (oldManager != null) {
                        HashMap<String, MerklistData> oldWishList = oldManager.getWishList();
                        HashMap<String, MerklistData> newWishList = this.getWishList();
                        for (Map.Entry<String, MerklistData> x : oldWishList.entrySet()) {
                            if (!newWishList.containsKey(x.getKey())) {
                                newWishList.put(x.getKey(), x.getValue());
                            }
                        }
                        this.setWishList(newWishList);
                        mSaveSettings = true;
                        // saveSettings only needs serialization here, so it works even though the
                        // queue and Handler are not yet created.
                        saveSettings(ctx);
                        settingsOld.edit().putString("BayernAtlasMigrated", "true").apply();
                    }
                }
            }
        }
    }

    /**
     * Writes only when dirty, and always clears the flag afterwards.
     */
    public void saveSettings(Context ctx) {
        if (mSaveSettings) {
            JacksonJsonParser.toSettings(this, SETTING_MERKLISTE, ctx);
        }
        mSaveSettings = false;
    }

    /**
     * Walks the values in HashMap iteration order, which is not insertion order and can change
     * when the map changes; an index past the end, or a negative one, returns null.
     */
    public MerklistData getMerklistDataAt(int index) {
        int counter = 0;
        Iterator<MerklistData> iterator = wishList.values().iterator();
        MerklistData data;
        while (iterator.hasNext()) {
            data = iterator.next();
            if (counter == index) {
                return data;
            }
            counter++;
        }
        data = null;
        return data;
    }

    /**
     * Holt das {@link MerklistData} Objekt aus der Merkliste bei einem bestimmten Hash.
     * @param hash der hash des Elementes in der Merkliste.
     * @return im Erfolgsfall das {@link MerklistData} mit diesem Hash, ansonsten null.
     */
    public MerklistData getMerklistDataByHash(String hash) {
        return hash != null ? wishList.get(hash) : null;
    }

    /**
     * Diese Methode fügt dieser Merkliste ein weiteres {@link PinData_Base} Objekt hinzu.
     * <p/>
     * Diese Methode speichert das {@link PinData} Element asynchron (nutzt also einen {@link AsyncTask}).
     * @param data {@link PinData} Item, welches der Merkliste hinzugefügt werden soll.
     */
    public MerklistManager addDataInBackground(PinData data, Context ctx) {
        return addDataInBackground(data, false, ctx);
    }

    /**
     * Diese Methode fügt dieser Merkliste ein weiteres {@link PinData_Base} Objekt hinzu.
     * <p/>
     * Diese Methode speichert das {@link PinData} Element asynchron (nutzt also einen {@link AsyncTask}).
     * @param data            {@link PinData} Item, welches der Merkliste hinzugefügt werden soll.
     */
    public MerklistManager addDataInBackground(PinData data, boolean override, Context ctx) {
        return addDataInBackground(new MerklistData(data), override, ctx);
    }

    /**
     * Diese Methode fügt dieser Merkliste ein weiteres {@link MerklistData} Objekt hinzu.
     * <p/>
     * Diese Methode speichert das Element asynchron (nutzt also einen {@link AsyncTask}).
     * @param data            {@link MerklistData} Item, welches der Merkliste hinzugefügt werden soll.
     */
    public MerklistManager addDataInBackground(MerklistData data, boolean override, Context ctx) {
        // Without override, an existing entry with the same hash is kept unchanged, yet the passed
        // data is still queued for extras and a map download.
        if (override || !wishList.containsKey(data.getHashLink())) {
            wishList.put(data.getHashLink(), data);
            mSaveSettings = true;
        }
        // Must be queued before startSavingData, which only starts tasks for entries already in
        // the queue.
        mDatasToDownloadExtras.add(data);
        startMapDownload(ctx, data);
        startSavingData(ctx);
        return this;
    }

    public MerklistManager addDataSync(PinData data, Context ctx) {
        return addDataSync(data, false, ctx);
    }

    public MerklistManager addDataSync(PinData data, boolean override, Context ctx) {
        return addDataSync(new MerklistData(data), override, ctx);
    }

    /**
     * Same as the background variant, except that saveExtraDatas runs on the calling thread, so
     * this blocks until all images, the audio guide and any tour load are done.
     */
    public MerklistManager addDataSync(MerklistData data, boolean override, Context ctx) {
        if (override || !wishList.containsKey(data.getHashLink())) {
            wishList.put(data.getHashLink(), data);
            mSaveSettings = true;
        }
        startMapDownload(ctx, data);
        saveExtraDatas(ctx, data);
        return this;
    }

    /**
     * Only keys not yet present are stored, but map download and extras use fresh MerklistData
     * objects for every input pin, duplicates included.
     */
    public MerklistManager addAllSync(List<PinData> datas, Context ctx) {
        for (PinData data : datas) {
            if (!wishList.containsKey(data.getHashLink())) {
                wishList.put(data.getHashLink(), new MerklistData(data));
                mSaveSettings = true;
            }
        }
        MerklistData[] mDatas = new MerklistData[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            mDatas[i] = new MerklistData(datas.get(i));
        }

        startMapDownload(ctx, mDatas);
        saveExtraDatas(ctx, mDatas);
        return this;
    }

    /**
     * The map download is given the whole queue, including entries from earlier calls that are
     * still pending, not only this batch.
     */
    public MerklistManager addAllInBackground(List<PinData> datas, Context ctx) {
        for (PinData data : datas) {
            if (!wishList.containsKey(data.getHashLink())) {
                wishList.put(data.getHashLink(), new MerklistData(data));
                mSaveSettings = true;
            }
        }

        for (int i = 0; i < datas.size(); i++) {
            mDatasToDownloadExtras.add(new MerklistData(datas.get(i)));
        }

        startMapDownload(ctx, mDatasToDownloadExtras.toArray(new MerklistData[mDatasToDownloadExtras.size()]));
        startSavingData(ctx);
        return this;
    }

    /**
     * Löscht einen bestimmten {@link PinData_Base} Eintrag in der Merkliste.
     * @param data Das {@link PinData} Element welches gelöscht werden soll.
     */
    public MerklistManager removeData(PinData data) {
        return removeData(new MerklistData(data));
    }

    /**
     * Löscht einen bestimmten {@link MerklistData} Eintrag in der Merkliste.
     * @param data Das {@link MerklistData} Element welches gelöscht werden soll.
     */
    public MerklistManager removeData(MerklistData data) {
        return removeData(data.getHashLink());
    }

    /**
     * Diese Methode löscht ein {@link PinData} Element aus der Merkliste.
     * @param hashLink der {@link PinData#getHashLink()} Hash des Objektes welches gelöscht werden soll.
     */
    public MerklistManager removeData(String hashLink) {
        // Marks dirty only when an entry was actually removed.
        if (wishList.remove(hashLink) != null) {
            mSaveSettings = true;
        }
        return this;
    }

    /**
     * Löscht alle Elemente in der Merkliste.
     */
    public MerklistManager removeAll() {
        wishList.clear();
        mSaveSettings = true;
        return this;
    }

    /**
     * Löscht alle Elemente aus einer bestimmten Kategorie.
     * @param cat die {@link MerklistCategory} der Daten, die gelöscht werden sollen.
     */
    public MerklistManager removeDataByCategory(MerklistCategory cat) {
        // Iterates over a copy so that removing from wishList does not break the iteration; every
        // stored entry must have pin data with a category.
        HashMap<String, MerklistData> copyWishlist = new HashMap<>(wishList);
        for (String key : copyWishlist.keySet()) {
            if (wishList.get(key).getPinData().getMerklistCategory().equals(cat)) {
                wishList.remove(key);
                mSaveSettings = true;
            }
        }
        return this;
    }

    public MerklistManager update(MerklistData merklistData) {
        // Keyed by the pin data's hash link, so this replaces any entry with that key or adds a
        // new one.
        wishList.put(merklistData.getPinData().getHashLink(), merklistData);
        mSaveSettings = true;
        return this;
    }

    /**
     * Diese Methode fügt ein {@link PinData} Objekt der Merkliste hinzu, oder entfernt es, wenn es bereits der Merkliste angehört.
     * <p/>
     * Diese Methode speichert das {@link PinData} Element asynchron (nutzt also einen {@link AsyncTask}).
     * @param data   {@link PinData} Objekt, welches der Merkliste hinzugefügt/entfernt werden soll.
     * @param ctx    {@link Context} um auf die Einstellungen zugreifen zu können.
     */
    public MerklistManager addRemoveData(PinData data, Context ctx) {
        // Toggle: an existing key is removed (synchronously), otherwise the pin is added with
        // background caching.
        boolean alreadySaved = isAlreadyAdded(data);
        if (alreadySaved) {
            removeData(data);
        } else {
            addDataInBackground(data, ctx);
        }
        return this;
    }

    /**
     * Prüft anhand des Schlüssels, ob dieses Objekt bereits in der Merkliste vorhanden ist.
     * @param data {@link PinData} Objekt, dessen Schlüssel geprüft werden soll.
     * @return <code>true</code> wenn das Element bereits der Merkliste angehört.
     */
    public boolean isAlreadyAdded(PinData data) {
        return wishList.containsKey(data.getHashLink());
    }

    /**
     * Prüft anhand des Schlüssels, ob dieses Objekt bereits in der Merkliste vorhanden ist.
     * @param hashKey der Schlüssel, der geprüft werden soll.
     * @return <code>true</code> wenn das Element bereits der Merkliste angehört.
     */
    public boolean isAlreadyAdded(String hashKey) {
        return wishList.containsKey(hashKey);
    }

    /**
     * count -1 means unlimited; with useFilter false or an empty filter every entry with pin data
     * matches, and entries without pin data are skipped. The total passed to PinDatas is always
     * wishList.size(): for 10 entries and count 3 the list has 3 pins and the total is 10.
     */
    public PinDatas getPinDatas(int count, boolean useFilter) {
        ArrayList<PinData> pinDatas = new ArrayList<>();
        int tmpCount = 0;
        for (MerklistData data : wishList.values()) {
            if (data.getPinData() != null) {
                if (!useFilter || categoryFilter.size() == 0 || categoryFilter.contains(data.getPinData().getMerklistCategory())) {
                    pinDatas.add(data.getPinData());
                    tmpCount++;
                }
                if (count != -1 && tmpCount == count)
                    break;
            }
        }
        PinDatas datas = new PinDatas(wishList.size(), 0, pinDatas);
        return datas;
    }

    /**
     * Unlike the overload above, every match is counted but the list is capped, so with 7 matches
     * and count 5 the list has 5 pins and the total is 7.
     */
    public PinDatas getPinDatas(Set<MerklistCategory> cat, int count) {
        ArrayList<PinData> pinDatas = new ArrayList<>();
        int tmpCount = 0;
        for (MerklistData data : wishList.values()) {
            if (data.getPinData() != null && cat.contains(data.getPinData().getMerklistCategory())) {
                if (count == -1 || tmpCount < count) {
                    pinDatas.add(data.getPinData());
                }
                tmpCount++;
            }
        }
        PinDatas datas = new PinDatas(tmpCount, 0, pinDatas);
        return datas;
    }

    /**
     * Matches on the entry's own category rather than its pin data's category; count caps only the
     * returned list.
     */
    public List<MerklistData> getMerklistData(Set<MerklistCategory> cat, int count) {
        ArrayList<MerklistData> datas = new ArrayList<>();
        int tmpCount = 0;
        for (MerklistData data : wishList.values()) {
            if (cat.contains(data.getCategory())) {
                if (count == -1 || tmpCount < count) {
                    datas.add(data);
                }
                tmpCount++;
            }
        }
        return datas;
    }

    /**
     * Builds the full filtered list and returns null when the index is past its end.
     */
    public MerklistData getMerklistDataAt(Set<MerklistCategory> cat, int index) {
        List<MerklistData> datas = getMerklistData(cat, -1);
        return datas.size() > index ? datas.get(index) : null;
    }

    public boolean isMerklistActivated() {
        return isMerklistActivated;
    }

    public void setMerklistActivated(boolean isMerklistActivated) {
        this.isMerklistActivated = isMerklistActivated;
    }

    public HashMap<String, MerklistData> getWishList() {
        return wishList;
    }

    /**
     * Stores the passed map itself, so later changes by the caller show up here, and marks the
     * state dirty.
     */
    public MerklistManager setWishList(HashMap<String, MerklistData> wishList) {
        this.wishList = wishList;
        mSaveSettings = true;
        return this;
    }

    public MerklistManager setFilter(Set<MerklistCategory> filters) {
        // EnumSet.copyOf throws on an empty collection, hence the size check; null or empty falls
        // back to an empty HashSet.
        this.categoryFilter = filters != null && filters.size() != 0 ? EnumSet.copyOf(filters) : new HashSet<MerklistCategory>();
        mSaveSettings = true;
        return this;
    }

    public Set<MerklistCategory> getFilter() {
        // Returns a copy, so callers cannot change the internal filter; the same empty-set guard
        // applies.
        return categoryFilter != null && categoryFilter.size() != 0 ? EnumSet.copyOf(categoryFilter) : new HashSet<MerklistCategory>();
    }

    /**
     * Diese Methode migriert alte Einstellungen von Shared Preferences.
     * <p/>
     * Hierbei wird die alte Merkliste geladen und die Merklistdaten mit der neuen Merkliste gemerged.
     * @param ctx {@link Context} um auf die Shared Preferences zugreifen zu können.
     */
    public void setDefaultFromOldSettings(Context ctx) {
        // Reads the legacy JSON array and adds each element that has a "pinData" object,
        // overwriting any entry with the same hash link; a malformed string leaves the array
        // empty, so nothing is merged. mSaveSettings is not touched here.
        String data = SharedSettings.getInstance(ctx).getMerklistData(ctx);
        if (TextUtils.isEmpty(data))
            return;
        JSONArray array = new JSONArray();
        try {
            array = new JSONArray(data);
        } catch (JSONException e) {
        }
        for (int i = 0; i < array.length(); i++) {
            JsonHelper helper = new JsonHelper(JsonHelper.getJSONObjectFromArray(array, i));
            JSONObject jData = helper.getJSONObject("pinData");
            if (jData != null) {
                PinData pindata = JacksonJsonParser.deserialize(jData.toString(), PinData.class);
                if (pindata != null) {
                    String tourString = helper.getString("tourString");
                    MerklistData merklistData = new MerklistData(pindata);
                    merklistData.setTourString(tourString);
                    wishList.put(pindata.getHashLink(), merklistData);
                }
            }
        }

    }

    /**
     * Diese Methode startet das asynchrone Speichern von Extradaten, falls noch nicht zu viele Vorgänge laufen.
     * @param ctx {@link Context} benötigt um auf die Einstellungen und Verzeichnisse zugreifen zu können.
     */
    private void startSavingData(Context ctx) {
        // Nothing starts when more than MAX_PARALLEL_DOWNLOADS tasks are counted or the queue is
        // empty.
        if (mCountProgress > MAX_PARALLEL_DOWNLOADS || mDatasToDownloadExtras.size() == 0)
            return;
        ArrayList<MerklistData> datas = new ArrayList<>(mDatasToDownloadExtras);
        // The index starts at mCountProgress and runs to MAX_PARALLEL_DOWNLOADS inclusive: with 0
        // tasks running and 20 queued it starts indices 0 to 15, which is 16 tasks, one entry
        // each.
        for (int i = mCountProgress; i <= MAX_PARALLEL_DOWNLOADS && i < datas.size(); i++) {
            new Executor(ctx).executeTask(datas.get(i));
        }
    }

    /**
     * Diese Methode startet einen Download für die Offlineübersichtskarte.
     */
    private void startMapDownload(Context ctx, MerklistData... merklistDatas) {
        // Resource switch that turns automatic map downloads off entirely.
        if (!ctx.getResources().getBoolean(R.bool.enable_automatic_map_download))
            return;

        // Only one map request is sent at a time; while the service is busy or paused, the same
        // data is rechecked after 5 seconds, repeating until the service is idle.
        if (!OfflineMapDownloaderService.isRunning(ctx) && !OfflineMapDownloaderService.isPaused(ctx)) {
            ArrayList<ILatLng> latLngs = new ArrayList<>();

            for (MerklistData data : merklistDatas) {
                latLngs.add(new LatLng(data.getPinData().getLatitude(), data.getPinData().getLongitude()));
                // Each pin contributes its own point plus the points parsed from its polygon
                // string, so the box covers tour paths as well as locations.
                latLngs.addAll(Utils.getPointsFromTourString(data.getPinData().getPolygon()));
            }

            BoundingBox box = BoundingBox.fromLatLngs(latLngs);
            // Widens the box by 5000 on each of its four sides before the region is built from it.
            MapUtils.addMeterBorder(5000, 5000, 5000, 5000, box);

            Intent intent = new Intent(ctx, OfflineMapDownloaderService.class);
            // A random id makes each request a separate map.
            intent.putExtra("MAP_ID", UUID.randomUUID().toString());
            intent.putExtra("MAP_STYLE", MapStyles.get(ctx).getActivateStyle());
            intent.putExtra("MAP_MIN_ZOOM", ctx.getResources().getInteger(R.integer.wishlist_download_zoom_start));
            intent.putExtra("MAP_MAX_ZOOM", ctx.getResources().getInteger(R.integer.wishlist_download_zoom_end));
            intent.putExtra("MAP_REGION", new CoordinateRegion(box.getCenter(), new CoordinateSpan(box.getLatitudeSpan(), box.getLongitudeSpan())));
            ctx.startService(intent);
        } else {
            mHandler.postDelayed(new CheckIfDownloadRunning(merklistDatas, ctx), 5000);
        }
    }

    /**
     * Diese Methode speichert die extra Daten wie einzelne Bilder, Audioguides oder Tourverläufe.
     * @param ctx {@link Context} benötigt um auf die Einstellungen und Verzeichnisse zugreifen zu können.
     */
    private void saveExtraDatas(Context ctx, MerklistData... datas) {
        // Null or empty input returns at once, and null elements are skipped.
        if (datas == null || datas.length == 0)
            return;
        for (MerklistData data : datas) {

            if (data == null)
                continue;

            if (data.getItem() != null) {
                for (DeSelnoraET2014AMULTI.MediaObject media : data.getItem().getMediaObjectsList()) {
                    // Only media whose rel is summer, winter, webcam, imagegallery or default are
                    // cached, each resized through Utils using the item's main geo point.
                    if ("summer".equals(media.getRel()) || "winter".equals(media.getRel()) || "webcam".equals(media.getRel()) || "imagegallery".equals(media.getRel()) || "default".equals(media.getRel())) {
                        String uri = Utils.getResizedImage(0, 0, data.getItem().getGeo().getMain().getLatitude(), data.getItem().getGeo().getMain().getLongitude(), media.getUrl(), ctx);
                        CachingManager.addToCacheSync(uri, CachingTypes.Image, MainCategories.fromType(data.getType()), Glide.with(ctx));
                    }
                }
            } else if (data.getPinData() != null) {
                // Without an item, images come from the pin's links of the four listed rels, plus
                // its title image.
                List<LocationLink> images = new ArrayList<>();
                images.addAll(data.getPinData().getLinks(LocationLinkRel.Default));
                images.addAll(data.getPinData().getLinks(LocationLinkRel.imagegallery));
                images.addAll(data.getPinData().getLinks(LocationLinkRel.summer));
                images.addAll(data.getPinData().getLinks(LocationLinkRel.winter));
                for (LocationLink link : images) {
                    String uri = Utils.getResizedImage(0, 0, data.getPinData().getLatitude(), data.getPinData().getLongitude(), link.getUrl(), ctx);
                    CachingManager.addToCacheSync(uri, CachingTypes.Image, data.getPinData().getMainCategory(), Glide.with(ctx));
                }

                CachingManager.addToCacheSync(data.getPinData().getResizedTitleImage(ctx), CachingTypes.Image, data.getPinData().getMainCategory(), Glide.with(ctx));

                if (data.getPinData().getAudioGuide() != null) {
                    new AudioDownloader(ctx).sync(data.getPinData().getAudioGuide().getUrl(), CachingUtils.generateHash(data.getPinData().getAudioGuide().getUrl()));
                }
                // The tour string is first set to the polygon; for a tour with an empty polygon,
                // TourLoader loads the path and mTourStringListener stores it on the entry with
                // the same hash.
                data.setTourString(data.getPinData().getPolygon());
                if (Utils.isTour(data.getPinData()) && TextUtils.isEmpty(data.getPinData().getPolygon())) {
                    new TourLoader(mTourStringListener, ctx).sync(new PathInformation(data.getPinData(), data.getPinData().getLocalId(), null, PathType.Tour, false));
                }
            }

        }

    }

    /**
     * One task per queued entry: onPreExecute and onPostExecute run on the main thread and update
     * the counter and queue, while doInBackground caches the extras on a pool thread.
     */
    class Executor extends AsyncTask<MerklistData, Void, Void> {

        Context ctx;
        MerklistData[] mDatas;

        public Executor(Context ctx) {
            this.ctx = ctx;
        }

        @SuppressLint("NewApi")
        public void executeTask(MerklistData... params) {
            mDatas = params;
            // Above SDK 10 this uses the thread pool so that tasks run in parallel; otherwise it
            // falls back to plain execute.
            if (Build.VERSION.SDK_INT > 10) {
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } else {
                execute(params);
            }
        }

        @Override
        public void onPreExecute() {
            WORKING = true;
            mCountProgress++;
        }

        @Override
        protected Void doInBackground(MerklistData... datas) {
            saveExtraDatas(ctx, datas);
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {

            // Frees a slot and drops the processed entries from the queue, then either starts more
            // work or, once the queue is empty, resets the counter and WORKING.
            mCountProgress--;

            if (mDatas != null) {
                for (MerklistData data : mDatas) {
                    mDatasToDownloadExtras.remove(data);
                }
            }

            if (mDatasToDownloadExtras.size() > 0) {
                startSavingData(ctx);
            } else {
                mCountProgress = 0;
                WORKING = false;
            }
        }
    }

    /**
     * Posted through mHandler; run() calls startMapDownload again, which either starts the
     * download or posts a new check.
     */
    class CheckIfDownloadRunning implements Runnable {

        MerklistData[] dataToDownloadMap;
        Context ctx;

        public CheckIfDownloadRunning(MerklistData[] data, Context ctx) {
            dataToDownloadMap = data;
            this.ctx = ctx;
        }

        @Override
        public void run() {
            startMapDownload(ctx, dataToDownloadMap);
        }
    }
}
