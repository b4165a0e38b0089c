/*
 * Fetches the account's purchases from the server and replaces the locally saved purchase list
 * with them. getParams sends the stored user credentials and a combined device id. handleResponse
 * parses the JSON array, keeps items whose product id contains the configured valid-product
 * string, clears the PurchasedTour category in MerklistManager, restores each purchase, drops tour
 * purchases whose restore fails, carries over download dates from the previously saved items and
 * saves the result. When the response cannot be parsed into a list nothing is changed, and every
 * path returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import com.fasterxml.jackson.core.type.TypeReference;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.util.Restore;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPurchasesParams implements IMapServiceParams<Void> {

    /**
     * Context captured at construction; handleResponse and getParams read resources, settings and
     * storage through it rather than through their own ctx argument.
     */
    private Context mCtx;

    public GetPurchasesParams(Context ctx){
        mCtx = ctx;
    }

    @Override
    public Void handleResponse(String resp, Context ctx) {

        ArrayList<PurchaseItem> results = JacksonJsonParser.deserialize(resp, new TypeReference<ArrayList<PurchaseItem>>(){});

        if (results != null) {

            // Keep only purchases of the configured valid product
            ArrayList<PurchaseItem> filteredItems = new ArrayList<>();
            for (PurchaseItem item : results) {
                // A contains test, not equality: any product id that includes the resource string
                // anywhere as a substring is kept.
                if (item.productId.contains(mCtx.getString(R.string.purchase_valid_product))) {
                    filteredItems.add(item);
                }
            }

            // A separate copy, so failed tour restores can be removed from items while the loop
            // below iterates filteredItems without a ConcurrentModificationException.
            final ArrayList<PurchaseItem> items = new ArrayList<>(filteredItems);
            // Runs before the restore loop, so the PurchasedTour entries are emptied on every
            // parsable response, even when no item ends up restored.
            MerklistManager.getInstance(mCtx).removeDataByCategory(MerklistCategory.PurchasedTour);
            // Restore purchases
            for (PurchaseItem item : filteredItems) {
                // Non-tour purchases are restored as map purchases and always kept; a tour
                // purchase stays in items only when restoreTourPurchase returns true.
                if (!Restore.isTourPurchase(item)) {
                    Restore.restoreMapPurchase(item, mCtx);
                    continue;
                } else if (!Restore.restoreTourPurchase(item, mCtx)) {
                    items.remove(item);
                }
            }
            for (PurchaseItem itemToCheck : items) {}

            //retrieve download dates before overwriting local items
            ArrayList<PurchaseItem> localItems =  PurchaseInternalSettings.get(mCtx).getPurchaseItems();
            for (PurchaseItem purchaseItem : items) {
                for (PurchaseItem itemToCheck : localItems) {
                    if (purchaseItem.purchaseId.equals(itemToCheck.purchaseId)) {
                        purchaseItem.mDownloadDate = itemToCheck.mDownloadDate;
                    }
                }
            }

            PurchaseInternalSettings.get(mCtx).setPurchaseItems(items).saveSettings(mCtx);
        }
        return null;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", PurchaseStorage.getInstance(mCtx).mUser);
        map.put("password", PurchaseStorage.getInstance(mCtx).mPassword);
        // deviceId is "google_id_", the Google account mID, "|", then the stored device id; e.g.
        // mID 42 and device id abc give "google_id_42|abc".
        map.put("deviceId", "google_id_" + PurchaseInternalSettings.get(mCtx).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(mCtx).mDeviceID);
        return map;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETPURCHASES;
    }

    @Override
    public Void onException(Throwable t, Context ctx) {
        return null;
    }
}
