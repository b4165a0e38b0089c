/*
 * Caches filtered views of the stored purchases behind a lazily created single instance.
 * getValidPurchases loads all items once and keeps only unexpired ones with extras. The map, tour,
 * query and subscription views are each derived from that list and cached on first use. reset
 * drops every cache so the next call reloads, which matters after the stored purchases change.
 * getArea estimates the size of a rectangular map area for purchase descriptions.
 */
package de.selnora.android.purchase.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.settings.PurchaseInternalSettings;

import java.util.ArrayList;
import java.util.Date;

public class SettingUtil {

    private static SettingUtil mUtil;
    private ArrayList<PurchaseItem> mValidPurchases;
    private ArrayList<PurchaseItem> mValidTourPurchases;
    private ArrayList<PurchaseItem> mValidMapPurchases;
    private ArrayList<PurchaseItem> mValidQueryPurchases;
    /**
     * -1 means not yet computed, 0 means no subscription and 1 means a subscription was found.
     */
    private int mHasSubscription = -1;

    public synchronized static SettingUtil get() {
        if (mUtil == null) mUtil = new SettingUtil();
        return mUtil;
    }

    public void reset() {
        mValidPurchases = null;
        mValidMapPurchases= null;
        mValidTourPurchases = null;
        mValidQueryPurchases = null;
        mHasSubscription = -1;
    }


    public ArrayList<PurchaseItem> getValidPurchases(Context ctx) {
        if (mValidPurchases != null) return mValidPurchases;
        final ArrayList<PurchaseItem> all = PurchaseInternalSettings.get(ctx).getPurchaseItems();
        mValidPurchases = new ArrayList<>();
        for (PurchaseItem it : all) {
            if (!it.hasExtras()) continue;
            final Date expires = it.getExtraDataExpires();
            // Items without an expiry date are kept; items whose expiry is before now, or whose
            // productId is "invalid", are dropped.
            if (expires != null && (expires.getTime()-System.currentTimeMillis()) < 0) continue;
            if (!TextUtils.isEmpty(it.productId) && it.productId.equals("invalid")) continue;
            mValidPurchases.add(it);
        }
        return mValidPurchases;
    }

    public ArrayList<PurchaseItem> getValidMapPurchases(Context ctx) {
        if (mValidMapPurchases != null) return mValidMapPurchases;
        mValidMapPurchases = new ArrayList<>();
        for (PurchaseItem it : getValidPurchases(ctx)) {
            // An item counts here when at least one of hash link, local id or source id is empty,
            // so an item can be in both this list and the tour list.
            if (TextUtils.isEmpty(it.getExtraDataTourHashLink()) ||
                    TextUtils.isEmpty(it.getExtraDataTourLocalId()) ||
                    TextUtils.isEmpty(it.getExtraDataTourSourceId())) mValidMapPurchases.add(it);
        }
        return mValidMapPurchases;
    }

    public ArrayList<PurchaseItem> getValidTourPurchases(Context ctx) {
        if (mValidTourPurchases != null) return mValidTourPurchases;
        mValidTourPurchases = new ArrayList<>();
        for (PurchaseItem it : getValidPurchases(ctx)) {
            if (!TextUtils.isEmpty(it.getExtraDataTourHashLink()) ||
                    !TextUtils.isEmpty(it.getExtraDataTourLocalId()) ||
                    !TextUtils.isEmpty(it.getExtraDataTourSourceId())) mValidTourPurchases.add(it);
        }

        return mValidTourPurchases;
    }

    public ArrayList<PurchaseItem> getValidQueryParams(Context ctx) {
        if (mValidQueryPurchases != null) return mValidQueryPurchases;
        mValidQueryPurchases = new ArrayList<>();
        for (PurchaseItem it : getValidPurchases(ctx)) {
            if (!TextUtils.isEmpty(it.getExtraDataTourQuery()))
                mValidQueryPurchases.add(it);
        }
        return mValidQueryPurchases;
    }


    public boolean hasValidSubscription(Context ctx) {
        if (mHasSubscription != -1)
            return mHasSubscription == 0 ? false : true;
        for (PurchaseItem it : getValidPurchases(ctx)) {
            // The first subscription product found decides the result; productId must be non-null
            // here.
            if (it.productId.startsWith("KompassMapSubscription")) {
                mHasSubscription = 1;
                return true;
            }
        }
        mHasSubscription = 0;
        return false;
    }



    /**
     * For example, 12,000 m by 9,000 m gives 108 square kilometres, which becomes 1.08 after
     * dividing by 100, rounds to 1, and returns 100.
     */
    public int getArea(LatLng nw,LatLng ne,LatLng se){
        float[] res = new float[1];
        // Distances come back in metres in res[0]; width is the north edge from nw to ne, and
        // height is the east edge from ne to se.
        Location.distanceBetween(nw.getLatitude(), nw.getLongitude(), ne.getLatitude(), ne.getLongitude(),res);
        float width = res[0];
        Location.distanceBetween(ne.getLatitude(),ne.getLongitude() ,  se.getLatitude(), se.getLongitude(),res);
        float height = res[0];
        // area in square kilometres, rounded to the nearest hundred
        return Math.round( ((width/1000) * (height/1000))/100) * 100;

    }

}
