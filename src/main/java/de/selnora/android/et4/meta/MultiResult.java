/*
 * Wraps a list of Result pages with two counts, parcels them in a fixed order, and turns them into
 * map PinDatas, one per Result.
 */
package de.selnora.android.et4.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.map.PinDatas;

import java.util.ArrayList;
import java.util.List;

public class MultiResult implements Parcelable {
	
	@JsonIgnore
	public static final Parcelable.Creator<MultiResult> CREATOR
    = new Parcelable.Creator<MultiResult>() {
		@Override
		public MultiResult createFromParcel(Parcel in) {
		            return new MultiResult(in);
		        }
		
		@Override
		public MultiResult[] newArray(int size) {
				return new MultiResult[size];
			     }
	};
	
	int count;
	int overallcount;
	List<Result> results;
	
	public MultiResult() {
	}
	
	/**
	 * Reads count, overallcount and results in the order writeToParcel writes them; both methods
	 * must change together.
	 */
	public MultiResult(Parcel parc){
		this.count = parc.readInt();
		this.overallcount = parc.readInt();
		this.results = parc.createTypedArrayList(Result.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.count);
		dest.writeInt(this.overallcount);
		dest.writeTypedList(this.results);
	}
	
	/**
	 * Delegates to Result.toPinDatas for each result and keeps their order, so the output has one
	 * entry per result.
	 */
	public List<PinDatas> toPinDatas(Context ctx){
		List<PinDatas> datas = new ArrayList<PinDatas>();
		for(Result result: this.results){
			datas.add(result.toPinDatas(ctx));
		}
		return datas;
	}

	public List<Result> getResults() {
		return results;
	}

}
