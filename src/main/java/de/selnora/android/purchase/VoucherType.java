/*
 * Lists the voucher kinds and the code string each matches by exact, case-sensitive comparison.
 */
package de.selnora.android.purchase;

public enum VoucherType  {
    FREE("free"),FREE_TRIAL("free-trial"), SUPERSIZE("supersize"), ALL("system-all");
    String mCode;
    VoucherType(String code){ mCode = code;}
    public boolean isEqualTo(String code){ return mCode.equals(code);}
}
