/*
 * Item holds one content record's metadata (place, route figures, media, texts, ratings,
 * attributes, time intervals) and converts it into a PinData for map display. It also travels
 * between Android components as a Parcelable: the Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two methods must always change together. toPinData
 * copies most fields straight across. It also builds track points from the geometry strings,
 * derives difficulty from ratings when no difficulty is set, and falls back to a cached image file
 * when no media links exist.
 */
package de.selnora.android.et4.meta;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.et4.meta.item.Attribute;
import de.selnora.android.et4.meta.item.Rating;
import de.selnora.android.et4.meta.item.Text;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.location.LocationText;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.TimeInterval;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Geo;
import de.selnora.android.map.pin.data.extensions.Media;
import de.selnora.android.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class Item implements Parcelable {
	
	/**
	 * Android uses this to rebuild an Item from a Parcel. newArray returns an array of nulls of
	 * the requested size.
	 */
	@JsonIgnore
	public static final Parcelable.Creator<Item> CREATOR
    = new Parcelable.Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}
		
		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
	
	
	/**
	 * Fields are package-private and filled through the setters or the Parcel constructor. Each
	 * list may be null, and the conversion methods below check for that.
	 */
	List<String> categories;
	String changed;
	String city;
	String country;
	String created;
	String generatedid;
	String listname;
	String title;
	String type;
	String zip;
	List<String> keywords;
	
	String id;
	/**
	 * Not converted here. toPinData divides it by 60 and rounds up.
	 */
	double duration;
	double elevationMax;
	double elevationMin;
	double length;
	double totalAscent;
	double totalDescent;
	int ortid;
	int difficulty;
	
	Geo geo;
	String global_id;
	
	List<SubItem> subitems;
	List<Media> media_objects;
	List<Text> texts;
	List<Rating> ratings;
	List<Attribute> attributes;
	List<TimeInterval> timeIntervals;
	
	boolean published;
	
	public Item() {
		
	}
	
	/**
	 * Every read must match the type and position of the corresponding write in writeToParcel. A
	 * single mismatch shifts all later fields and corrupts them. A list written as null comes back
	 * as null rather than an empty list.
	 */
	public Item(Parcel in) {
		   this.categories = in.createStringArrayList();
	       this.keywords = in.createStringArrayList(); 
	       this.changed = in.readString(); 
	       this.city = in.readString(); 
	       this.country = in.readString(); 
	       this.created = in.readString(); 
	       this.generatedid = in.readString(); 
	       this.listname = in.readString(); 
	       this.title = in.readString();
	       this.type = in.readString(); 
	       this.zip = in.readString(); 
	       this.id = in.readString(); 
	       this.duration = in.readDouble(); 
	       this.elevationMax = in.readDouble(); 
	       this.elevationMin = in.readDouble(); 
	       this.length = in.readDouble(); 
	       this.totalAscent = in.readDouble();
	       this.totalDescent = in.readDouble(); 
	       // The Geo class loader is passed so the nested Parcelable can be found when the item is
	       // unparcelled.
	       this.geo = in.readParcelable(Geo.class.getClassLoader()); 
	       this.ortid = in.readInt(); 
	       this.difficulty = in.readInt(); 
	       this.media_objects = in.createTypedArrayList(Media.CREATOR); 
	       this.subitems = in.createTypedArrayList(SubItem.CREATOR); 
	       this.global_id = in.readString(); 
	       this.texts = in.createTypedArrayList(Text.CREATOR);
	       this.ratings = in.createTypedArrayList(Rating.CREATOR); 
	       this.attributes = in.createTypedArrayList(Attribute.CREATOR);
	       // The boolean is stored as one byte: 1 for true, 0 for false.
	       this.published = (in.readByte()!=0);
	       this.timeIntervals = in.createTypedArrayList(TimeInterval.CREATOR);
	}
	
	public List<String> getCategories() {
		return categories;
	}
	public String getChanged() {
		return changed;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getCreated() {
		return created;
	}
	public String getGeneratedid() {
		return generatedid;
	}
	public String getListname() {
		return listname;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getZip() {
		return zip;
	}
	public double getDuration() {
		return duration;
	}
	public double getElevationMax() {
		return elevationMax;
	}
	public double getElevationMin() {
		return elevationMin;
	}
	public double getLength() {
		return length;
	}
	public double getTotalAscent() {
		return totalAscent;
	}
	public double getTotalDescent() {
		return totalDescent;
	}
	public Geo getGeo() {
		return geo;
	}
	public String getId() {
		return id;
	}
	public int getOrtid() {
		return ortid;
	}
	public List<Media> getMediaObjects() {
		return media_objects;
	}
	/**
	 * Returns the first media object whose rel equals the given rel. It returns null when the list
	 * is null or empty or nothing matches. Entries with an empty rel are skipped, so a null or
	 * empty argument never matches anything.
	 */
	public Media getMediaObject(String rel){
		if(this.media_objects!=null && this.media_objects.size()!=0){
			for(Media current:media_objects){
				if(!TextUtils.isEmpty(current.getRel()) && current.getRel().equals(rel)){
					return current;
				}
			}
		}
		return null;
	}
	public List<SubItem> getSubitems() {
		return subitems;
	}

	public String getGlobalId() {
		return global_id;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setChanged(String changed) {
		this.changed = changed;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setGeneratedid(String generatedid) {
		this.generatedid = generatedid;
	}

	public void setListname(String listname) {
		this.listname = listname;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void setElevationMax(double elevationMax) {
		this.elevationMax = elevationMax;
	}

	public void setElevationMin(double elevationMin) {
		this.elevationMin = elevationMin;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public void setTotalAscent(double totalAscent) {
		this.totalAscent = totalAscent;
	}

	public void setTotalDescent(double totalDescent) {
		this.totalDescent = totalDescent;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrtid(int ortid) {
		this.ortid = ortid;
	}

	public void setMediaObjects(List<Media> media_objects) {
		this.media_objects = media_objects;
	}

	public void setSubitems(List<SubItem> subitems) {
		this.subitems = subitems;
	}

	public void setGlobalId(String global_id) {
		this.global_id = global_id;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	public List<Text> getTexts() {
		return texts;
	}
	/**
	 * Maps each Text to a LocationText carrying rel, value and type. The result is a fresh list
	 * that is empty, not null, when texts is null.
	 */
	public List<LocationText> getTextList(){
		ArrayList<LocationText> txtList = new ArrayList<>();
		if(this.texts!=null)
		for(Text txt: this.texts){
			txtList.add(new LocationText(txt.getRel(), txt.getValue(), txt.getType()));
		}
		return txtList;
	}

	public void setTexts(List<Text> texts) {
		this.texts = texts;
	}

	public List<Rating> getRatings() {
		return ratings;
	}

	public void setRatings(List<Rating> ratings) {
		this.ratings = ratings;
	}

	public List<Attribute> getAttributes() {
		return attributes;
	}
	
	/**
	 * Builds pin-data attributes from the meta attributes. Note the target constructor takes the
	 * value first and the key second. An empty list is returned when attributes is null.
	 */
	public List<de.selnora.android.map.pin.data.extensions.Attribute> getPinDataAttributes(){
		ArrayList<de.selnora.android.map.pin.data.extensions.Attribute> attributes = new ArrayList<de.selnora.android.map.pin.data.extensions.Attribute>();
		if(this.attributes!=null)
		for(Attribute attribute: this.attributes){
			attributes.add(new de.selnora.android.map.pin.data.extensions.Attribute(attribute.getValue(), attribute.getKey()));
		}
		return attributes;
	}

	public void setAttributes(List<Attribute> attributes) {
		this.attributes = attributes;
	}

	public boolean isPublished() {
		return published;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public List<TimeInterval> getTimeIntervals() {
		return timeIntervals;
	}

	public void setTimeIntervals(List<TimeInterval> timeIntervals) {
		this.timeIntervals = timeIntervals;
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		   parcel.writeStringList(this.categories);
	       parcel.writeStringList(this.keywords); 
	       parcel.writeString(this.changed); 
	       parcel.writeString(this.city); 
	       parcel.writeString(this.country); 
	       parcel.writeString(this.created); 
	       parcel.writeString(this.generatedid); 
	       parcel.writeString(this.listname); 
	       parcel.writeString(this.title);
	       parcel.writeString(this.type); 
	       parcel.writeString(this.zip); 
	       parcel.writeString(this.id); 
	       parcel.writeDouble(this.duration); 
	       parcel.writeDouble(this.elevationMax); 
	       parcel.writeDouble(this.elevationMin); 
	       parcel.writeDouble(this.length); 
	       parcel.writeDouble(this.totalAscent);
	       parcel.writeDouble(this.totalDescent); 
	       parcel.writeParcelable(this.geo, i); 
	       parcel.writeInt(this.ortid); 
	       parcel.writeInt(this.difficulty); 
	       parcel.writeTypedList(this.media_objects); 
	       parcel.writeTypedList(this.subitems); 
	       parcel.writeString(this.global_id); 
	       parcel.writeTypedList(this.texts);
	       parcel.writeTypedList(this.ratings); 
	       parcel.writeTypedList(this.attributes);
	       parcel.writeByte((byte) (this.published?1:0));
	       parcel.writeTypedList(this.timeIntervals);
		
	}

	/**
	 * Builds a new PinData, so later changes to it do not write back into this item's scalar
	 * fields. The list fields categories, keywords and timeIntervals are handed over as the same
	 * references.
	 */
	public PinData toPinData(Context ctx) {
		PinData data = new PinData();
		// Latitude and longitude are set only when a main point exists; otherwise PinData keeps
		// its own defaults.
		if(getGeo()!=null && getGeo().getMain()!=null){
			data.setLatitude(getGeo().getMain().getLatitude());
			data.setLongitude(getGeo().getMain().getLongitude());
		}
		data.setGeo(getGeo());
		if(getGeo()!=null && getGeo().getGeometry()!=null){
			if(!TextUtils.isEmpty(getGeo().getGeometry().getValue()))
				data.setPolygon(getGeo().getGeometry().getValue());
			// Track points are built only when the geometry value, the altitude list and the
			// timestamp list are all non-empty. All three are space-separated strings read
			// position by position.
			if(!TextUtils.isEmpty(getGeo().getGeometry().getValue()) && !TextUtils.isEmpty(getGeo().getGeometry().getAltitude()) && !TextUtils.isEmpty(getGeo().getGeometry().getTimestamps())){
				ArrayList<ILatLng> latLngs = Utils.toLatLng(getGeo().getGeometry().getValue(), " ");
				String[] alt = getGeo().getGeometry().getAltitude().split(" ");

				String[] times = getGeo().getGeometry().getTimestamps().split(" ");
				
				// Timestamps are parsed with this pattern in UTC, and the literal Z is matched as
				// text rather than read as a zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				
				ArrayList<SimpleLocation> locations = new ArrayList<SimpleLocation>();
				// The loop length comes from the parsed coordinates alone. An altitude index past
				// the end of the altitude list gives 0.0. A missing or unparsable timestamp,
				// including an index past the end of the timestamp list, is caught and gives 0.
				// With 3 coordinates, 2 altitudes and 1 timestamp, point 3 has altitude 0.0 and
				// points 2 and 3 have time 0.
				for(int i = 0; i<latLngs.size(); i++){
					double altDbl = 0.0;
					if(i>=alt.length){
					}else{
						altDbl = Double.valueOf(alt[i]);
					}
					
					long time = 0;
					try {
						time = dateFormat.parse(times[i]).getTime();
					} catch (Exception e) {
					}
					locations.add(new SimpleLocation(latLngs.get(i).getLatitude(), latLngs.get(i).getLongitude(), altDbl, time, 0.0));
				}
				data.setLocations(locations);
			}
		
		}
		// The hash link prefers the global id and falls back to the generated id. Guid and local
		// id take the global id whenever any hash link was set.
		data.setHashLink(TextUtils.isEmpty(getGlobalId())?getGeneratedid():getGlobalId());
		if(!TextUtils.isEmpty(data.getHashLink())){
			data.setGuid(getGlobalId());
			data.setLocalId(getGlobalId());
		}
		data.setDifficulty(getDifficulty());
		data.setCategories(getCategories());
		data.setKeywordList(getKeywords());
		data.setTitle(getTitle());
		// Length is truncated to an int, so 1234.9 becomes 1234.
		data.setLength((int)getLength());
		data.setTotalAscent(getTotalAscent());
		data.setTotalDescent(getTotalDescent());
		data.setSourceId(String.valueOf(getId()));
		data.setChanged(getChanged());
		data.setCreated(getCreated());
		// The list name is resolved to a merklist category through MerklistCategory, and only its
		// id is kept.
		data.setDataMerklistCategory(MerklistCategory.getCategoryByInternalName(getListname(), true, ctx).getId());
		// Duration is divided by 60 and rounded up: 90 becomes 2, 3600 becomes 60 and 0 stays 0.
		data.setDuration((int) Math.ceil(getDuration()/60.0));
		// This fallback runs only when no difficulty was set. Each rating of type "difficulty"
		// sets value/20, truncated, so 75 gives 3 and 100 gives 5. If several match, the last one
		// wins.
		if(data.getDifficulty()==0 && ratings!=null){
			for(Rating rating:ratings){
				if(rating.getType().equals("difficulty")){
					data.setDifficulty((int)(rating.getValue()/20.0));
				}
			}
		}
		
		// Copying into a fresh list lets a null subitems field produce an empty sub-item list
		// without a separate branch.
		ArrayList<SubItem> metaSubItems = new ArrayList<SubItem>();
		if(getSubitems()!=null){
			metaSubItems = new ArrayList<SubItem>(getSubitems());
		}
		
		ArrayList<PinDataSubItem> pinDataSubItems = new ArrayList<PinDataSubItem>();
		
		for(SubItem item: metaSubItems){
			pinDataSubItems.add(item.toPinDataSubItem());
		}
		
		data.setSubItems(pinDataSubItems);
		data.setAttributes(getPinDataAttributes());
		data.setTextList(getTextList());
		data.setType(type);
		data.setCity(city);
		// Content id and main category are both derived from the type string through
		// MainCategories. The content id is stored as a string.
		data.setContentId(""+MainCategories.toContentId(type));
		data.setMainCategory(MainCategories.fromType(type));
		data.setTimeIntervalsFalk(this.timeIntervals);
		
		// Each media object becomes one LocationLink, in list order. The first link later supplies
		// the pin URL.
		ArrayList<LocationLink> links = new ArrayList<LocationLink>();
		if(getMediaObjects()!=null)
		for(Media media: getMediaObjects()){
			links.add(new LocationLink(media));
		}
		
		data.setLinks(links);
		
		// fall back to a cached image named after the generated id
		if(links.isEmpty()){
			// This only runs when no media links exist. It scans the cache images folder for the
			// first file, in listing order, whose name ends with the generated id plus ".jpg".
			File cacheImages = new File(ctx.getCacheDir().getPath()+File.separator+"images");
			if(cacheImages.exists()){
				// A File for the empty path does not exist, so it marks "nothing found" and the
				// exists check below adds a link only for a real match.
				File newImage = new File("");
				for(File files: cacheImages.listFiles()){
					if(files.getName().endsWith(getGeneratedid()+".jpg")){
						newImage = files;
						break;
					}
				}
				if(newImage.exists()){
					LocationLink link = new LocationLink();
					link.setUrl("file://" + newImage.getAbsolutePath());
					link.setRel(LocationLinkRel.Default.getRelName());
					links.add(link);
					data.setLinks(links);
				}
			}
		}
		// The pin URL is the first link's URL, whether it came from media or the cache fallback.
		// It is null when there are no links at all.
		if(!links.isEmpty()){
			data.setUrl(links.get(0).getUrl());
		}else{
			data.setUrl(null);
		}
		
		return data;
	}

}
