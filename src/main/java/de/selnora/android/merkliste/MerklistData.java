package de.selnora.android.merkliste;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI.Item;

/**
 * Dieses Object hält alle Daten für einen Merklisten Eintrag fest.
 * Mindestens ein PinData und eine Kategorie.
 */
public class MerklistData implements Parcelable{
	private PinData pinData;
	private String tourString;
	@JsonIgnore
	private Item item;
	/**
	 * Only the bytes go to JSON; item is rebuilt from them when first needed.
	 */
	private byte[] itemBytes;
	private MerklistCategory category;
	
	@JsonIgnore
	public final static Parcelable.Creator<MerklistData> CREATOR = new Creator<MerklistData>() {
		
		@Override
		public MerklistData[] newArray(int size) {
			return new MerklistData[size];
		}
		
		@Override
		public MerklistData createFromParcel(Parcel source) {
			return new MerklistData(source);
		}
	};
	
	/**
	 * Benötigt für Jackson.
	 */
	public MerklistData() {
		pinData = new PinData();
		// itemBytes is still null here, so item starts as null. Jackson sets the bytes later.
		item = itemBytesToItem();
	}

	public MerklistData(Parcel parc){
		// The read order must match writeToParcel: pinData, tourString, item bytes, category id.
		pinData = parc.readParcelable(PinData.class.getClassLoader());
		tourString = parc.readString();
		this.itemBytes = parc.createByteArray();
		this.item = itemBytesToItem();
		this.category = MerklistCategory.getCategoryById(parc.readInt());
	}
	
	public MerklistData(PinData data){
		this.pinData = data;
		this.tourString = data.getPolygon();
		this.category = data.getMerklistCategory();
	}
	
	public MerklistData(Item item, MerklistCategory cat){
		this.item = item;
		itemBytes = item.toByteArray();
		this.category = cat;
	}

	/**
	 * 
	 * @return Null, wenn Eintrag nur von Server ist.
	 */
	public PinData getPinData() {
		return pinData;
	}

	public void setTourString(String tourString) {
		this.tourString = tourString;
		// Keeps the pin's polygon in step with tourString.
		if(pinData!=null){
			pinData.setPolygon(tourString);
		}
	}

	/**
	 * 
	 * @return Die Tourstring, wenn dieses auf dem Server ist.
	 */
	public String getTourString() {
		return tourString;
	}

	/**
	 * Das Item, was parsed werden muss.
	 * @return null: Item ist auf Server, 
	 */
	public Item getItem() {
		return itemBytesToItem();
	}
	
	/**
	 * 
	 * @return Den Link zu did oder Pinhash. Wird benötigt um Informationen vom Server zu erhalten.
	 */
	public String getHashLink() {
		String result = null;
		// pinData wins over the item when both exist.
		if(pinData!=null){
			result = pinData.getHashLink();
		}else if(itemBytesToItem()!=null){
			result = itemBytesToItem().getGlobalId();
		}
		return result;
	}



	public MerklistCategory getCategory() {
		return category;
	}



	public String getType() {
		String result = null;
		if(pinData!=null){
			result = pinData.getType();
		}else if(itemBytesToItem()!=null){
			result = itemBytesToItem().getType();
		}
		return result;
	}
	
	/**
	 * Parses itemBytes once and caches the result in item. Null or empty bytes give null. A parse
	 * failure is logged and also gives null, and item stays null so the next call tries again.
	 */
	private Item itemBytesToItem(){
		Item result;
		if(itemBytes!=null && itemBytes.length != 0){
			if(this.item==null){
				try {
					this.item= Item.parseFrom(itemBytes);
				}catch(Exception ex) {
					Utils.printDebugMessage(getClass().getSimpleName(), "Error init", ex);
				} 
			}
			result = this.item;
		}else{
			result = null;
		}
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(pinData,flags);
		dest.writeString(tourString);
		// An empty array stands for "no item". On reading, itemBytesToItem turns it back into
		// null.
		dest.writeByteArray(item != null ? item.toByteArray() : new byte[0]);
		dest.writeInt(category.getId());
		
	}

	
}
