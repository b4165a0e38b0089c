/*
 * Holds one page of items with its page size and overall total, and parcels them in a fixed order.
 * It converts the page into a PinDatas by mapping each item through Item.toPinData.
 */
package de.selnora.android.et4.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;

import java.util.ArrayList;
import java.util.List;

public class Result implements Parcelable {
	
	@JsonIgnore
	public static final Parcelable.Creator<Result> CREATOR
    = new Parcelable.Creator<Result>() {
		@Override
		public Result[] newArray(int size) {
			return new Result[size];
		}
 
		@Override
		public Result createFromParcel(Parcel source) {
			return new Result(source);
		}
	};
	
	int count;
	int overallcount;
	List<Item> items;
	
	public Result() {
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them; keep both in step, since items are
	 * restored through Item.CREATOR.
	 */
	public Result(Parcel in) {
		this.count = in.readInt();
		this.overallcount = in.readInt();
		this.items = in.createTypedArrayList(Item.CREATOR);
	}

	public int getCount() {
		return count;
	}

	public List<Item> getItems() {
		return items;
	}

	public int getOverallcount() {
		return overallcount;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	public void setOverallcount(int overallcount) {
		this.overallcount = overallcount;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}
	
	
	public PinDatas toPinDatas(Context ctx){
		PinDatas pDatas = new PinDatas();
		// The PinDatas count is the overall total, not the size of this page.
		pDatas.setCount(this.overallcount);
		// The page count is a ceiling division of the total by the page size: 45 items at 20 per
		// page give (45+19)/20 = 3. A count of 0 gives 0 instead of dividing by zero.
		pDatas.setPageCount(count==0?0:(overallcount+count-1)/count);
		ArrayList<PinData> datas = new ArrayList<PinData>();
		
		for(Item item: this.items){
			datas.add(item.toPinData(ctx));
		}
			
		pDatas.setPinDatas(datas);
		return pDatas;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.count);
		dest.writeInt(this.overallcount);
		dest.writeTypedList(this.items);
	}

}
