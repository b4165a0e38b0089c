/*
 * Fetches the purchases known for this device and restores them locally. The constructor builds a
 * GET URL whose device segment includes the stored Google account id when one exists.
 * handleResponse parses the JSON list, keeps only items whose product id contains the configured
 * product string, clears the purchased-tour category of the Merkliste, and restores each item as a
 * map or tour purchase while reporting progress through the callback. It then carries over stored
 * download dates, keeps stored voucher items that still lack a purchase id, and saves the result
 * as the new purchase list.
 */
package de.selnora.android.service.secureparams;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.type.TypeReference;
import com.squareup.okhttp.Request;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.purchase.GoogleAccountInformation;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.util.Restore;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import java.util.ArrayList;

public class GetPurchasesParams implements ISecureWebServiceParam<Void> {

    @JsonIgnore
    public static final Creator<GetPurchasesParams> CREATOR = new Creator<GetPurchasesParams>() {
        @Override
        public GetPurchasesParams[] newArray(int size) {
            return new GetPurchasesParams[size];
        }

        @Override
        public GetPurchasesParams createFromParcel(Parcel source) {
            return new GetPurchasesParams(source);
        }
    };
    private String mServiceUrl;
    private ISecureParamCallback mCb;

    public GetPurchasesParams(Parcel parcel) {
        mServiceUrl = parcel.readString();
    }

    public GetPurchasesParams(ISecureParamCallback callback, Context context) {
        mCb = callback;
        GoogleAccountInformation info = PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation();
        // With an account the device segment is "google_id_<account id>|<device id>", otherwise
        // just "<device id>".
        if (info != null)
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4) + "/device=google_id_" + PurchaseInternalSettings.get(context).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(context).mDeviceID;
        else
            mServiceUrl = context.getString(R.string.service_url_data) + "api/purchases/experience=" + context.getString(R.string.experience_et4) + "/device=" + PurchaseStorage.getInstance(context).mDeviceID;
    }

    @Override
    public String getServiceUrl() {
        return mServiceUrl;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETPURCHASES;
    }

    @Override
    public void setHttpMethod(Request.Builder request, Context context) {
        request.get();
    }

    @Override
    public void needReAuthentication(ServiceCommand command) {
        if (mCb != null)
            mCb.needReAuthentication(this);
    }

    @Override
    public void setAuthenticationCallback(ISecureParamCallback callback) {
        mCb = callback;
    }

    @Override
    public Void exceptionOccur(Throwable t) {
        return null;
    }

    @Override
    public Void handleResponse(String response, ISecureWebServiceCallback callback, Context context) {

        // Parses the body as a JSON array of purchase items.
        ArrayList<PurchaseItem> items = JacksonJsonParser.deserialize(response, new TypeReference<ArrayList<PurchaseItem>>() {
        });

        // When parsing yields null, stored purchases and the Merkliste are left untouched.
        if (items != null) {
            ArrayList<PurchaseItem> filteredByProduct = new ArrayList<>();
            for (PurchaseItem item : items) {
                if (item.productId.contains(context.getString(R.string.purchase_valid_product)))
                    filteredByProduct.add(item);
            }

            // A separate copy lets tours that fail to restore be dropped without changing the list
            // being iterated.
            ArrayList<PurchaseItem> downloadedItems = new ArrayList<>(filteredByProduct);

            // Cleared before the loop so that the restore calls in the loop define this category
            // afresh.
            MerklistManager.getInstance(context).removeDataByCategory(MerklistCategory.PurchasedTour);

            int i = 1;
            for (PurchaseItem item : filteredByProduct) {
                // Progress uses a 1-based index over the filtered items, so three items report 1
                // of 3, 2 of 3, 3 of 3.
                SecureWebServiceUpdate update = new SecureWebServiceUpdate(filteredByProduct.size(), i, getCommand());

                callback.updateProgress(update);

                if (!Restore.isTourPurchase(item))
                    Restore.restoreMapPurchase(item, context);
                else {
                    // Only tour restores can fail and remove their item; map purchases are always
                    // kept.
                    boolean success = Restore.restoreTourPurchase(item, update, callback, context);

                    if (!success)
                        downloadedItems.remove(item);
                }
                i++;
            }

            ArrayList<PurchaseItem> oldPurchaseItems = PurchaseInternalSettings.get(context).getPurchaseItems();
            // For each downloaded item, a stored item with the same purchase id supplies its
            // download date, which the server list does not carry over.
            for (PurchaseItem downIt : downloadedItems) {
                for (PurchaseItem oldIt : oldPurchaseItems) {
                    if (!downIt.purchaseId.equals(oldIt.purchaseId))
                        continue;

                    downIt.mDownloadDate = oldIt.mDownloadDate;
                }
            }
            // keep voucher purchases that have no purchase id yet
            for (PurchaseItem item : oldPurchaseItems) {
                if (item.voucher.startsWith("VP-") && TextUtils.isEmpty(item.purchaseId))
                    downloadedItems.add(item);
            }

            PurchaseInternalSettings settings = PurchaseInternalSettings.get(context);
            // Replaces the stored purchase list rather than merging into it, so stored items
            // absent from this list are dropped unless kept by the voucher rule.
            settings.setPurchaseItems(downloadedItems).saveSettings(context);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mServiceUrl);
    }
}
