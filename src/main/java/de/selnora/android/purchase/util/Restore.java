/*
 * Rebuilds local state for stored purchases. restoreMapPurchase writes a localized description and
 * a map tile image URL onto the item and caches that image. restoreTourPurchase searches for the
 * purchased tours within the item's area and adds each one to MerklistManager under a purchase
 * category. For query-based purchases it also runs the map restore. isTourPurchase tells the two
 * kinds apart by the tour extras.
 */
package de.selnora.android.purchase.util;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.et4.meta.client.MetaManager;
import de.selnora.android.et4.meta.client.MetaQuery;
import de.selnora.android.et4.meta.client.handler.SearchHandler;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.service.secureparams.ISecureWebServiceCallback;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

public class Restore {

    public static void restoreMapPurchase(PurchaseItem item, Context ctx) {
        // The item's extras give the north-west and south-east corners; the third corner for
        // getArea is built from the north latitude and east longitude.
        LatLng nw = new LatLng(item.getExtraDataNorth(), item.getExtraDataWest());
        LatLng se = new LatLng(item.getExtraDataSouth(), item.getExtraDataEast());
        // Whole-map products name no area, and subscriptions show their expiry.
        // "system-subscription" vouchers show area, purchase date and expiry, and all other
        // purchases show area and purchase date with a text chosen by voucher.
        if (item.productId.equals("KompassMapAll") || item.productId.equals("KompassMapAllViaAbo")) {
            item.mDesc = ctx.getString(R.string.purchase_cat_wihtou_area,Utils.getTimeDate(item.getPurchaseDate().getTime(),"date"));
        }else if (item.productId.startsWith("KompassMapSubscription")){
            item.mDesc = ctx.getString(R.string.purchase_cat_subscription,Utils.formatDate("dd.MM.yyyy",item.getExtraDataExpires()));
        }else if ("system-subscription".equals(item.voucher)) {
            int area = SettingUtil.get().getArea(nw, new LatLng(nw.getLatitude(), se.getLongitude()), se);
            item.mDesc = ctx.getString(R.string.purchase_cat_subscription_free,area, Utils.getTimeDate(item.getPurchaseDate().getTime(),"date"),Utils.formatDate("dd.MM.yyyy",item.getExtraDataExpires()));
        } else {
            int area = SettingUtil.get().getArea(nw, new LatLng(nw.getLatitude(), se.getLongitude()), se);
            // An empty voucher gives the plain purchase text; any unrecognized voucher value falls
            // to purchase_cat_free.
            int desc = TextUtils.isEmpty(item.voucher) ? R.string.purchase_cat : item.voucher.equals("system-first-free") ? R.string.purchase_cat_free_first :
                    item.voucher.equals("system-telekom") ? R.string.purchase_cat_telekom :item.voucher.equals("system-all") ? R.string.purchase_cat_free_all : R.string.purchase_cat_free;
            item.mDesc = ctx.getString(desc,area,Utils.getTimeDate(item.getPurchaseDate().getTime(), "date"));

        }
        // Arguments are in north, east, south, west order, as in VoucherInfo.getBoundingBox; only
        // the box's centre is used for the tile.
        BoundingBox boundingBox = new BoundingBox(nw.getLatitude(),se.getLongitude(), se.getLatitude(), nw.getLongitude());
        // Whole-map and subscription products pass 0 as the second argument, and all other
        // purchases pass 10.
        item.mImageUrl = MapUtils.getTileUrl(new LatLng(boundingBox.getCenter().getLatitude(), boundingBox.getCenter().getLongitude())
                , item.productId.equals("KompassMapAll") || item.productId.equals("KompassMapAllViaAbo") || item.productId.startsWith("KompassMapSubscription") ? 0 : 10, ctx, MapStyles.get(ctx).getInitDefStyle());
        CachingManager.addToCacheSync(item.mImageUrl, CachingTypes.Image, MainCategories.Tour, Glide.with(ctx));
    }

    public static boolean restoreTourPurchase(PurchaseItem item, Context ctx) {
        // Runs without progress reporting, since both update and callback are null.
        return restoreTourPurchase(item, null, null, ctx);
    }


    public static boolean restoreTourPurchase(PurchaseItem item, SecureWebServiceUpdate update, ISecureWebServiceCallback cb, final Context ctx) {
        boolean isFromTourPurchase = true;
        String queryParam;
        // A stored query takes precedence; otherwise the query combines the ids, so source id 42
        // and local id 7 give "sourceid:42 OR globalid:7".
        if (!TextUtils.isEmpty(item.getExtraDataTourQuery())) {
            queryParam = item.getExtraDataTourQuery();


        } else {
            queryParam = "sourceid:" + item.getExtraDataTourSourceId() + " OR globalid:" + item.getExtraDataTourLocalId();
        }
        // Searches Tours within the purchase's bounding box, up to 1000 results; a null or empty
        // result makes the method return false.
        PinDatas pinDatas = (PinDatas) MetaManager.get().execute(new MetaQuery.Builder<>(ctx)
                .setHandler(new SearchHandler())
                .addParam("experience", ctx.getString(R.string.experience))
                .addParam("template", "ET2014A.json")
                .addParam("limit", "1000")
                .addParam("q", queryParam).addParam("type", "Tour")
                .addParam("NWLatitude", String.valueOf(item.getExtraDataNorth()))
                .addParam("NWLongitude", String.valueOf(item.getExtraDataWest()))
                .addParam("SELatitude", String.valueOf(item.getExtraDataSouth()))
                .addParam("SELongitude", String.valueOf(item.getExtraDataEast())).build(), ctx);
        if (pinDatas != null && pinDatas.getCount() != 0) {
            int count = 1;
            for (PinData pin : pinDatas.getPinDatas()) {
                // Progress is reported only when both update and cb are given, as count out of the
                // number of pins, starting at 1.
                if (cb != null && update != null) {
                    cb.updateProgress(update.setSubMax(pinDatas.getPinDatas().size()).setSubPrg(count));
                }
                // The vista point tour package gets its own category, and every other product gets
                // PurchasedTour.
                pin.setDataMerklistCategory("KompassMapTourPackageVistaPoint".equals(item.productId) ? MerklistCategory.VistaPointTour.getId() : MerklistCategory.PurchasedTour.getId());
                MerklistManager.getInstance(ctx).addDataInBackground(pin, ctx);
                count++;
            }

            // Only query-based purchases also get the map description and tile image written onto
            // the item.
            if (!TextUtils.isEmpty(item.getExtraDataTourQuery())) {
                restoreMapPurchase(item, ctx);
            }
        } else {
            isFromTourPurchase = false;
        }
        return isFromTourPurchase;
    }


    /**
     * True when any of the four tour extras is non-empty.
     */
    public static boolean isTourPurchase(PurchaseItem item) {
        return !TextUtils.isEmpty(item.getExtraDataTourHashLink()) || !TextUtils.isEmpty(item.getExtraDataTourLocalId()) ||
                !TextUtils.isEmpty(item.getExtraDataTourSourceId()) || !TextUtils.isEmpty(item.getExtraDataTourQuery());
    }

}
