/*
 * Names the stores a purchase can come from; toString returns each constant's fixed string, which
 * isEqualTo compares case-sensitively.
 */
package de.selnora.android.purchase;

public enum PurchaseStorageStore {
    GOOGLEPLAY("GooglePlayStore"),
    FREE("free"),
    KOMPASSPREMIUMSERVICE("KompassPremiumService");


    String mName;

    PurchaseStorageStore(String name) {
        mName = name;
    }

    public boolean isEqualTo(String name) {
        return mName.equals(name);
    }

    @Override
    public String toString() {
        return mName;
    }
}
