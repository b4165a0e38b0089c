/*
 * Carries the server's answer about a voucher code (validity, messages, title, branding link,
 * expiry string, trial length and an optional fixed map area) and passes it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, with fixedBounds last as a Bundle of doubles. Helper methods turn the raw
 * fields into a store name, a Date, a BoundingBox or simple presence checks.
 */
package de.selnora.android.purchase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.util.Utils;

import java.util.Date;
import java.util.HashMap;

public class VoucherInfo implements Parcelable {

    public String code;
    public String type;
    public String title;
    public String brandingUrl;
    public String errorMessage;
    public String infoMessage;
    /**
     * Map area keyed by the letters n, e, s and w, as getBoundingBox reads them; an empty map
     * means no fixed area.
     */
    public HashMap<String, Double> fixedBounds = new HashMap<>();
    public boolean valid;
    public String expires;
    public int productTrialDurationDays;


    public VoucherInfo(){}

    public VoucherInfo(Parcel p) {
        // The reading order mirrors writeToParcel exactly; reordering either side shifts every
        // later value.
        code = p.readString();
        type = p.readString();
        errorMessage = p.readString();
        infoMessage = p.readString();
        expires =  p.readString();
        title = p.readString();
        brandingUrl = p.readString();
        // The boolean travels as one byte, and any nonzero byte reads as true.
        valid = p.readByte() != 0;
        productTrialDurationDays = p.readInt();
        Bundle bundleDoubles = p.readBundle();
        for(String key : bundleDoubles.keySet()){
            fixedBounds.put(key, bundleDoubles.getDouble(key));
        }
    }


    public String storeToUse(){
        // FREE and FREE_TRIAL both map to the FREE store; a null or unknown type matches neither
        // enum code and falls through to GOOGLEPLAY.
        return VoucherType.FREE.isEqualTo(type) ? PurchaseStorageStore.FREE.toString() :
                VoucherType.FREE_TRIAL.isEqualTo(type) ? PurchaseStorageStore.FREE.toString() :
                        PurchaseStorageStore.GOOGLEPLAY.toString();
    }

    public Date getExpires(){
        return Utils.dateFromDotNetJSONString(expires);
    }

    public BoundingBox getBoundingBox(){
        return  fixedBounds == null || fixedBounds.isEmpty() ?null : new BoundingBox(fixedBounds.get("n"), fixedBounds.get("e"), fixedBounds.get("s"), fixedBounds.get("w"));
    }

    public boolean hasFixedBounds(){
        return fixedBounds != null && !fixedBounds.isEmpty();
    }

    public boolean hasBranding(){
        return !TextUtils.isEmpty(brandingUrl);
    }

    public boolean hasTitle(){
        return !TextUtils.isEmpty(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(errorMessage);
        dest.writeString(infoMessage);
        dest.writeString(expires);
        dest.writeString(title);
        dest.writeString(brandingUrl);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeInt(productTrialDurationDays);
        // fixedBounds is copied key by key into a Bundle, so it must be non-null here; an empty
        // map still writes an empty Bundle, which the reading constructor expects.
        Bundle bundleDoubles = new Bundle();
        for (String key : fixedBounds.keySet()){
            bundleDoubles.putDouble(key, fixedBounds.get(key));
        }
        dest.writeBundle(bundleDoubles);
    }
    /**
     * Leaves title and brandingUrl null and fixedBounds empty.
     */
    public VoucherInfo(String code, String type, String eMsg, String iMsg, boolean valid, String expires, int productTrialDuration) {
        this.code = code;
        this.type = type;
        this.errorMessage = eMsg;
        this.infoMessage = iMsg;
        this.valid = valid;
        this.expires = expires;
        this.productTrialDurationDays = productTrialDuration;
    }

    @JsonIgnore
    public static final Creator<VoucherInfo> CREATOR = new Creator<VoucherInfo>() {
        public VoucherInfo[] newArray(int size) {
            return new VoucherInfo[size];
        }

        public VoucherInfo createFromParcel(Parcel p) {
            return new VoucherInfo(p);

        }
    };
}
