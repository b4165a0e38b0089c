/*
 * Decides what the user may access and tracks how long each map sector has been viewed. A shared
 * instance built from a Context works out a device ID and a carrier flag once. The access checks
 * read purchase lists from SettingUtil or PurchaseInternalSettings and match them against map
 * points, tours, queries and vouchers. The sector methods turn a point into an integer sector,
 * then read and write timestamped elapsed times in PurchaseInternalSettings, saving after each
 * write.
 */
package de.selnora.android.purchase;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.TileData;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PurchaseStorage {

    public static final String GOOGLE_ID_PRÄFIX = "google_id_";

    private static PurchaseStorage mStorage;
    public String mDeviceID;
    public String mPassword = "";
    public String mUser = "";
    public boolean mIsTelekomUser;

    /**
     * The device ID falls back step by step: the secure Android ID, then Build.SERIAL if that is
     * empty, then a generated UUID when the value is still empty, equals "unknown" or starts with
     * "0123456".
     */
    public PurchaseStorage(Context ctx) {
        mDeviceID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        mDeviceID = TextUtils.isEmpty(mDeviceID) ? Build.SERIAL : mDeviceID;
        if (TextUtils.isEmpty(mDeviceID) || mDeviceID.equals("unknown") || mDeviceID.startsWith("0123456")) {
            // fallback für emulatoren
            mDeviceID = Utils.getUUID(ctx);
        }
        mIsTelekomUser = decideIfIsTelekomUser(ctx);

    }

    /**
     * The instance is created on the first call using that call's context; later calls return the
     * same object and ignore their context.
     */
    public static PurchaseStorage getInstance(Context ctx) {
        if (mStorage == null) {
            mStorage = new PurchaseStorage(ctx);
        }
        return mStorage;
    }

    /**
     * The operator name and the network operator code must both be in their fixed lists, so a
     * listed name on another network code gives false.
     */
    private boolean decideIfIsTelekomUser(Context ctx) {
        TelephonyManager manager = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
        String name = manager.getNetworkOperatorName();
        String hni = manager.getNetworkOperator();
        List<String> whiteNames = Arrays.asList("Telekom", "Telekom.de", "Telekom D", "T-Mobile", "T-Mobile.de", "T-Mobile D");
        List<String> whiteHni = Arrays.asList("26201");
        if (whiteNames.contains(name) && whiteHni.contains(hni)) {
            return true;
        }
        return false;
    }


    /**
     * Turns a minute count from resources into milliseconds, so 30 minutes gives 30*60*1000 =
     * 1,800,000; a null context gives 0.
     */
    public long sectorLockFreeTime(Context ctx) {

        if (ctx == null) {
            return 0;
        }

        int freeTimeMin = ctx.getResources().getInteger(R.integer.sector_view_free_time);
        long lockFreeTime = freeTimeMin * 60 * 1000;

        return lockFreeTime;

    }

    /**
     * Packs the zoom 8 tile into one int with Y in the upper bits: tile x 136, y 88 gives
     * 88*512+136 = 45192.
     */
    public int toSector(ILatLng point) {

        int sectorZoom = 8;
        TileData data = MapUtils.latLonToTile(point.getLatitude(), point.getLongitude(), sectorZoom);
        return (data.getTileY() << 9) + data.getTileX();
    }

    public long getSectorElapsedTime(int sector, Context ctx) {

        long elapsed = 0;

        ArrayList<SectorsTime> sectorsTime;
        sectorsTime = PurchaseInternalSettings.get(ctx).getSectorsTimes();

        // This placeholder has timestamp 0, so an unknown sector falls outside the 24 hour window
        // and yields 0.
        SectorsTime time = new SectorsTime(-1, 0, 0);
        // There is no break, so when a sector appears more than once the last entry wins.
        for (SectorsTime sectorTime : sectorsTime) {
            if (sectorTime.mSector == sector) {
                time = sectorTime;
            }
        }

        // Entries older than 86,400,000 ms report 0 but stay in the list.
        if (System.currentTimeMillis() - time.mTimeStamp <= 24 * 60 * 60 * 1000) {
            elapsed = time.mTime;
        }

        return elapsed;
    }

    public void setSectorElapsedTime(int sector, long toTime, Context ctx) {
        boolean wasFound = false;
        ArrayList<SectorsTime> sectorsTime;
        sectorsTime = PurchaseInternalSettings.get(ctx).getSectorsTimes();
        SectorsTime asdf = new SectorsTime(sector, toTime, System.currentTimeMillis());
        // Only the first matching entry is updated in place, and a new entry is appended only when
        // none matches; the whole list is then saved.
        for (SectorsTime sectorTime : sectorsTime) {
            if (sectorTime.mSector == sector) {
                sectorTime.mTime = toTime;
                sectorTime.mTimeStamp = System.currentTimeMillis();
                wasFound = true;
                break;
            }
        }
        if (!wasFound) {
            sectorsTime.add(asdf);
        }
        PurchaseInternalSettings.get(ctx).setSectorsTimes(sectorsTime).saveSettings(ctx);
    }

    /**
     * Expired entries read as 0, so any positive value replaces a stale entry even if its stored
     * time was larger.
     */
    public void setSectorElapsedTimeIfHigher(int sector, long val, Context ctx) {
        long oldVal = getSectorElapsedTime(sector, ctx);
        if (val > oldVal) {
            setSectorElapsedTime(sector, val, ctx);
        }
    }


    /**
     * False by default
     */
    public boolean isRegionPurchasedAt(ILatLng point, Context ctx) {
        ArrayList<PurchaseItem> items = SettingUtil.get().getValidPurchases(ctx);
        for (PurchaseItem item : items) {
            // The all-map and subscription product IDs grant every point, whatever their box
            // holds.
            BoundingBox box = new BoundingBox(item.getExtraDataNorth(), item.getExtraDataEast(), item.getExtraDataSouth(), item.getExtraDataWest());
            if (box.contains(point) || item.productId.equals("KompassMapAll") || item.productId.equals("KompassMapAllViaAbo") || item.productId.startsWith("KompassMapSubscription")) {
                return true;
            }
        }
        return false;
    }

    public boolean isTourPurchased(PinData data, Context ctx) {
        // Pins in the purchased tour category count as owned without checking any purchase list.
        if (data.getMerklistCategory().getId() == MerklistCategory.PurchasedTour.getId()) {
            // gekaufte Touren sind immer von uns gekauft
            return true;
        }
        ArrayList<PurchaseItem> items = SettingUtil.get().getValidTourPurchases(ctx);
        ArrayList<PurchaseItem> queryItems = SettingUtil.get().getValidQueryParams(ctx);
        for (PurchaseItem item : items) {
            // One match on the hash link, the local ID or the source ID is enough.
            if (item.getExtraDataTourHashLink().equals(data.getHashLink()) || item.getExtraDataTourLocalId().equals(data.getLocalId()) || item.getExtraDataTourSourceId().equals(data.getSourceId())) {
                return true;
            }
        }

        if (data.getArea() != null) {
            for (String area : data.getArea()) {
                // For area "Alps" this builds area:"Alps" tag:"KOMPASS-Premium-Tour" and accepts
                // any query purchase whose query contains it as a substring.
                String q = "area:\"" + area + "\" tag:\"KOMPASS-Premium-Tour\"";
                for (PurchaseItem queryItem : queryItems) {
                    if (queryItem.getExtraDataTourQuery().contains(q)) {
                        return true;
                    }
                }
            }
        }

        if (data.getKeywordList() != null && data.getKeywordList().contains("KOMPASS-Premium-Tour")) {
            return false;
        } else {
            return false;
        }
    }

    public boolean isQueryPurchased(MultiQueryParam param, Context ctx) {
        // An empty query gives false here; the string overload compares queries by exact equality,
        // not by substring.
        if (TextUtils.isEmpty(param.getParam().getQuery())) {
            return false;
        }
        return isQueryPurchased(param.getParam().getQuery(), ctx);
    }

    public boolean isQueryPurchased(String query, Context ctx) {
        ArrayList<PurchaseItem> items = SettingUtil.get().getValidQueryParams(ctx);
        for (PurchaseItem item : items) {
            if (item.getExtraDataTourQuery().equals(query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the query-parameter purchases are searched for the voucher.
     */
    public boolean hasVoucher(String voucher, Context ctx) {
        ArrayList<PurchaseItem> items = SettingUtil.get().getValidQueryParams(ctx);
        for (PurchaseItem item : items) {
            if (item.voucher.equals(voucher)) {
                return true;
            }
        }
        return false;
    }

    public Date getSubscriptionEnd(Context ctx) {
        // Reads the stored item list from PurchaseInternalSettings instead of the SettingUtil
        // lists used by the other checks.
        ArrayList<PurchaseItem> items = PurchaseInternalSettings.get(ctx).getPurchaseItems();
        ArrayList<PurchaseItem> subscriptionItems = new ArrayList<>();
        for (PurchaseItem item : items) {
            if (item.productId.startsWith("KompassMapSubscription") && item.hasExtras()) {
                Date expires = item.getExtraDataExpires();
                if (expires != null) {
                    subscriptionItems.add(item);
                }
            }
        }
        // Returns the expiry of the first qualifying subscription in stored order, not the latest
        // one, or null if no subscription has an expiry.
        return subscriptionItems.isEmpty() ? null : subscriptionItems.get(0).getExtraDataExpires();
    }


}
