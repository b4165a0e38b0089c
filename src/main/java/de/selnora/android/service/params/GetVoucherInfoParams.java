/*
 * Looks up a voucher code, sending it together with the stored user credentials and device id, and
 * deserializes the JSON reply into a VoucherInfo; a failed request returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.purchase.VoucherInfo;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.util.JacksonJsonParser;

import java.util.HashMap;
import java.util.Map;

public class GetVoucherInfoParams implements IMapServiceParams<VoucherInfo> {

    private String mVoucher;
    /**
     * Context from the constructor; getParams reads credentials and account data through it
     * instead of through its own ctx argument.
     */
    private Context mContext;

    public GetVoucherInfoParams(String voucher, Context ctx) {
        mVoucher = voucher;
        mContext = ctx;
    }

    @Override
    public VoucherInfo handleResponse(String resp, Context ctx) {
        return JacksonJsonParser.deserialize(resp, VoucherInfo.class);
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PurchaseStorage.getInstance(mContext).mUser);
        params.put("password", PurchaseStorage.getInstance(mContext).mPassword);
        // Same deviceId form as the other purchase requests: "google_id_", the Google account mID,
        // "|", then the stored device id.
        params.put("deviceId", "google_id_" + PurchaseInternalSettings.get(mContext).getAccountGoogleAccountInformation().mID + "|" + PurchaseStorage.getInstance(mContext).mDeviceID);
        params.put("voucher", mVoucher);
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETVOUCHERINFO;
    }

    @Override
    public VoucherInfo onException(Throwable t, Context ctx) {
        return null;
    }
}
