/*
 * Holds a child entry of an item, with categories, timestamps, title, type, geometry, a numeric id
 * and media. It is parcelled along with its parent Item in a fixed field order. toPinDataSubItem
 * converts it into the map-side PinDataSubItem that Item.toPinData collects for the pin.
 */
package de.selnora.android.et4.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.selnora.android.MainCategories;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.map.pin.data.extensions.Geo;
import de.selnora.android.map.pin.data.extensions.Media;

import java.util.ArrayList;
import java.util.List;

public class SubItem implements Parcelable {
	
	List<String> categories;
	String changed;
	String created;
	String generatedid;
	String title;
	String type;
	Geo geo;
	int id;
	List<Media> media_objects;
	
	public SubItem() {
	}
	
	/**
	 * Copies the categories and media lists into new ArrayLists, so later changes to the caller's
	 * lists do not reach this object; the setters below store the given lists as they are.
	 */
	public SubItem(List<String> categories, String changed, String created, String generatedid, String title, String type, Geo geo, int id, List<Media> media_objects) {
		this.categories = new ArrayList<String>(categories);
		this.changed = changed;
		this.created = created;
		this.generatedid = generatedid;
		this.title = title;
		this.type = type;
		this.geo = geo;
		this.id = id;
		this.media_objects = new ArrayList<Media>(media_objects);
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them; any field change must touch both
	 * methods, or later fields read the wrong bytes.
	 */
	public SubItem(Parcel in) {
		this.categories = in.createStringArrayList();
		this.changed = in.readString();
		this.created = in.readString();
		this.generatedid = in.readString();
		this.title = in.readString();
		this.type = in.readString();
		this.geo = in.readParcelable(Geo.class.getClassLoader());
		this.id = in.readInt();
		this.media_objects = in.createTypedArrayList(Media.CREATOR);
	}

	public List<String> getCategories() {
		return categories;
	}

	public String getChanged() {
		return changed;
	}

	public String getCreated() {
		return created;
	}

	public String getGeneratedid() {
		return generatedid;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public Geo getGeo() {
		return geo;
	}

	public int getId() {
		return id;
	}

	public List<Media> getMediaObjects() {
		return media_objects;
	}
	

	/**
	 * Rebuilds sub-items through the Parcel constructor; Item uses it with createTypedArrayList to
	 * restore its sub-item list.
	 */
	public static final Parcelable.Creator<SubItem> CREATOR
    = new Parcelable.Creator<SubItem>() {
	public SubItem createFromParcel(Parcel in) {
	    return new SubItem(in);
	             	}

	public SubItem[] newArray(int size) {
		return new SubItem[size];
    }
};

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setChanged(String changed) {
		this.changed = changed;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setGeneratedid(String generatedid) {
		this.generatedid = generatedid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMediaObjects(List<Media> media_objects) {
		this.media_objects = media_objects;
	}
	



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags are passed through to the nested Geo parcelable, and the order here must match the
	 * Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeStringList(this.categories);
		parcel.writeString(this.changed);
		parcel.writeString(this.created);
		parcel.writeString(this.generatedid);
		parcel.writeString(this.title);
		parcel.writeString(this.type);
		parcel.writeParcelable(this.geo, flags);
		parcel.writeInt(this.id);
		parcel.writeTypedList(this.media_objects);
	}
	
	public PinDataSubItem toPinDataSubItem(){
		PinDataSubItem subItem = new PinDataSubItem();
		subItem.setGeo(getGeo());
		subItem.setType(getType());
		subItem.setTitle(getTitle());
		// The int id becomes a string, and the main category is looked up from the type through
		// MainCategories.getCategory.
		subItem.setId(String.valueOf(getId()));
		subItem.setMainCategory(MainCategories.getCategory(getType()));
		subItem.setCreated(getCreated());
		subItem.setChanged(getChanged());
		
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		
		// The generated id is passed on as an app_localid attribute only when it is non-empty;
		// otherwise the attribute list stays empty.
		if(!TextUtils.isEmpty(getGeneratedid())){
			attributes.add(new Attribute(getGeneratedid(), "app_localid"));
		}
		
		subItem.setAttributes(attributes);

		// Media objects are copied into a fresh list before mapping, so a null list yields an
		// empty link list; each media object becomes one link, in order.
		ArrayList<Media> mediaObjects = new ArrayList<Media>();
		if(getMediaObjects()!=null){
			mediaObjects = new ArrayList<Media>(getMediaObjects());
		}
		ArrayList<LocationLink> links = new ArrayList<LocationLink>();
		for(Media media:mediaObjects){
			links.add(new LocationLink(media));
		}
		
		subItem.setLinks(links);
		
		return subItem;
	}

}
