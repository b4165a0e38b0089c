/*
 * Holds one purchase record with its store, ids, dates and two raw JSON strings. Those strings are
 * parsed on demand into extra data (map region, name, expiry, tour links) and into name overrides.
 * Items sort by purchase time and travel between components as a Parcel. The getExtraData*
 * accessors all read through getExtraData, so they need extra data to be present.
 */
package de.selnora.android.purchase;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.type.TypeReference;

import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.Date;
import java.util.HashMap;

public class PurchaseItem implements Comparable<PurchaseItem>, Parcelable {

    public String mImageUrl;
    public String mDownloadDate;

    /**
     * Parsed cache of overrideData; it is not parceled and is rebuilt from the raw string on first
     * use.
     */
    private HashMap<String,String> mOverrideData;

    public String voucher;
    public String signature;
    public String purchaseDate;
    public String productId;

    public String mDesc;

	public String store;
	public String purchaseId;

	// raw JSON of the extra data, parsed lazily by getExtraData()
    public String productExtraData;

    // raw JSON of the override values, parsed lazily by getOverrideData()
    public String overrideData;

    private boolean mDownloaded;

	/**
	 * Parsed cache of productExtraData, or the object given to the six-argument constructor; once
	 * set, the raw string is not read again.
	 */
	private PurchaseItemExtraData productExtraDataObject;

	public PurchaseItem() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later value.
	 */
	public PurchaseItem(Parcel parc) {
		productId = parc.readString();
		purchaseDate = parc.readString();
		signature = parc.readString();
		store = parc.readString();
		voucher = parc.readString();
		mDesc = parc.readString();
		mImageUrl = parc.readString();
		purchaseId = parc.readString();
		productExtraData = parc.readString();
        overrideData = parc.readString();
		mDownloadDate = parc.readString();
		mDownloaded = parc.readByte() != 0;
		productExtraDataObject = parc.readParcelable(PurchaseItemExtraData.class.getClassLoader());
	}

	/**
	 * Sets extra data as an object, so productExtraData stays null while hasExtras still returns
	 * true.
	 */
	public PurchaseItem(String productId, PurchaseItemExtraData productExtraData, String purchaseDate, String store, String voucher, String purchaseId) {
		this.productId = productId;
		productExtraDataObject = productExtraData;
		this.purchaseDate = purchaseDate;
		this.store = store;
		this.voucher = voucher;
		this.purchaseId = purchaseId;
	}

	/**
	 * Tries the fixed millisecond pattern first, then falls back to Utils.parseDate with a null
	 * pattern; an empty or null string yields null.
	 */
	public Date getPurchaseDate() {
		Date date = null;
		if (!TextUtils.isEmpty(purchaseDate)) {
			date = Utils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS", purchaseDate);
			if (date == null) {
				date = Utils.parseDate(null, purchaseDate);
			}
		}
		return date;
	}

	@Override
	public int compareTo(@NonNull PurchaseItem another) {
		return Long.valueOf(this.getPurchaseDate().getTime()).compareTo(another.getPurchaseDate().getTime());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		dest.writeString(purchaseDate);
		dest.writeString(signature);
		dest.writeString(store);
		dest.writeString(voucher);
		dest.writeString(mDesc);
		dest.writeString(mImageUrl);
		dest.writeString(purchaseId);
		dest.writeString(productExtraData);
		dest.writeString(overrideData);
		dest.writeString(mDownloadDate);
		// Stored as a byte, 1 for true and 0 for false.
		dest.writeByte((byte) (mDownloaded ? 1 : 0));
		dest.writeParcelable(productExtraDataObject, flags);
	} // write your object's data to the passed-in Parcel

	@JsonIgnore
	public static final Parcelable.Creator<PurchaseItem> CREATOR = new Parcelable.Creator<PurchaseItem>() {

		public PurchaseItem createFromParcel(Parcel parc) {
			return new PurchaseItem(parc);
		}

		public PurchaseItem[] newArray(int size) {
			return new PurchaseItem[size];
		}
	};


	public PurchaseItemExtraData getExtraData() {
		if (productExtraDataObject == null)
			productExtraDataObject = JacksonJsonParser.<PurchaseItemExtraData>deserialize(productExtraData, PurchaseItemExtraData.class);
		return productExtraDataObject;
	}

	public HashMap<String,String> getOverrideData() {
		if (mOverrideData == null && !TextUtils.isEmpty(overrideData)) {
			mOverrideData = JacksonJsonParser.deserialize(overrideData, new TypeReference<HashMap<String,String>>(){});
        }
        // With nothing to parse, a fresh empty map is returned, so changes made to it are not kept
        // on the item.
        return mOverrideData == null ? new HashMap<String, String>() : mOverrideData;
    }

	public boolean hasExtras() {
		return !TextUtils.isEmpty(productExtraData) || productExtraDataObject != null;
	}

    public String getExtraDataName() {
        // An override "name" wins over the extra data's name, even when the override's value is
        // empty.
        return getOverrideData().containsKey("name") ? getOverrideData().get("name"): getExtraData().getName();
    }

    public void setExtraDataName(String name) {
        // Removing the override key lets the new name show through getExtraDataName.
        getExtraData().setName(name);
        getOverrideData().remove("name");
    }

    public double getExtraDataNorth() {
        return getExtraData().getNorth();
    }

    public double getExtraDataSouth() {
        return getExtraData().getSouth();
    }

    public double getExtraDataEast() {
        return getExtraData().getEast();
    }

    public double getExtraDataWest() {
        return getExtraData().getWest();
    }

    public Date getExtraDataExpires() {
        return getExtraData().getExpires();
    }

	public String getExtraDataTourQuery() {
        return getExtraData().getTourQuery();
    }

	public int getExtraDataCount() {
        return getExtraData().getCount();
    }

	public String getExtraDataTourHashLink() {
		// Empty or null values come back as "", so these three tour accessors never return null.
		return TextUtils.isEmpty(getExtraData().getTourHashLink()) ? "" :  getExtraData().getTourHashLink();
	}

	public String getExtraDataTourLocalId() {
		return TextUtils.isEmpty(getExtraData().getTourLocalId()) ? "" : getExtraData().getTourLocalId();
	}

	public String getExtraDataTourSourceId() {
		return TextUtils.isEmpty(getExtraData().getTourSourceId()) ? "" : getExtraData().getTourSourceId();
	}
}
