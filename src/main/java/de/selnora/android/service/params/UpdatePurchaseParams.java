/*
 * Sends a set of changes for one purchase id along with the stored credentials and device id, and
 * parses the JSON reply into an UpdatePurchaseResp. A failed request becomes an "error" response
 * carrying the exception's message, so onException never returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.UpdatePurchaseResp;

import java.util.HashMap;
import java.util.Map;

public class UpdatePurchaseParams implements IMapServiceParams<UpdatePurchaseResp> {

    private String mPurchaseId;
    /**
     * Key/value changes that getParams serializes into one JSON string under "changes", e.g.
     * {"a":"b"} for a single entry.
     */
    private HashMap<String, String> mChanges;
    private Context mContext;

    public UpdatePurchaseParams(String purchaseId, HashMap<String, String> changes, Context ctx) {
        mPurchaseId = purchaseId;
        mChanges = changes;
        mContext = ctx;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PurchaseStorage.getInstance(mContext).mUser);
        params.put("password", PurchaseStorage.getInstance(mContext).mPassword);
        // deviceId is "google_id_", the account mID, "|", then the stored device id, the same form
        // as the other purchase requests.
        params.put("deviceId", "google_id_" + PurchaseInternalSettings.get(mContext).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(mContext).mDeviceID);
        params.put("purchaseId", mPurchaseId);
        params.put("changes", JacksonJsonParser.serialize(mChanges));
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.UPDATEPURCHASE;
    }

    @Override
    public UpdatePurchaseResp onException(Throwable t, Context ctx) {
        // The message is taken from t.getMessage(), which can be null, in which case the
        // response's message is null.
        return new UpdatePurchaseResp("error","", t.getMessage());
    }

    @Override
    public UpdatePurchaseResp handleResponse(String resp, Context ctx) {
        return JacksonJsonParser.deserialize(resp, UpdatePurchaseResp.class);
    }
}
