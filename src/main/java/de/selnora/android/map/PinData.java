/*
 * Holds one map pin's data as plain fields and moves it between components through Android's
 * Parcel, where the Parcel constructor reads exactly the sequence that writeToParcel writes. Many
 * getters fill gaps from related data: coordinates and polygon come from the Geo object, details
 * from the text list, the main category from the content id or type, and options and event data
 * are parsed lazily from the Options markup. writeToParcel and from() both read through those
 * getters, so the derived values become stored values in the receiving copy. The remaining methods
 * build HTML fragments for a details view, choose image and web links, and convert the pin into a
 * meta Item, rebuilding its geometry from recorded locations when parts are missing.
 */
package de.selnora.android.map;

import android.content.Context;
import android.content.res.Resources;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.URLUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.details.PinDataEventData;
import de.selnora.android.details.PinDataOptions;
import de.selnora.android.et4.ProtoUtils;
import de.selnora.android.et4.meta.Item;
import de.selnora.android.et4.meta.SubItem;
import de.selnora.android.et4.meta.item.Text;
import de.selnora.android.location.LocationElevationImage;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.location.LocationRating;
import de.selnora.android.location.LocationRelation;
import de.selnora.android.location.LocationSeason;
import de.selnora.android.location.LocationText;
import de.selnora.android.location.LocationTextRel;
import de.selnora.android.location.LocationUriSource;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Address;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.map.pin.data.extensions.Geo;
import de.selnora.android.map.pin.data.extensions.Geometry;
import de.selnora.android.map.pin.data.extensions.Media;
import de.selnora.android.routing.IWayPoint;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Contains the data of a pin
 */
public class PinData implements IWayPoint, Parcelable {
    /**
     * Read through getCategory, which returns "" for null or empty, so a null here becomes ""
     * after a parcel round trip or from().
     */
    String Category = null;
    String City = null;
    String ContentId = null;
    String Details = null;
    String HashLink = null;
    String Title = null;
    String Link = null;
    String LocalId = null;
    String Url = null;
    String CategoryImage = null;
    String Options = null;
    String Guid = null;
    String Creator = null;
    String Boost = null;
    String Description = null;
    String ShortDescription = null;
    String SourceImage = null;
    String SourceId = null;
    String Author = null;
    String County = null;
    String Country = null;
    String Created = null;
    String Changed = null;
    String Text = null;
    String ShortText = null;

    String Name = null;
    String Tel = null;
    String Email = null;
    String Street = null;
    String PLZ = null;
    String ContactName = null;
    String ContactStreet = null;
    String ContactPlz = null;
    String ContactCity = null;
    String ContactTel = null;
    String ContactEmail = null;
    String ContactLink = null;
    String EntryPoint = null;
    String AllifiateId = null;
    /**
     * Space-separated coordinate text that getPoints parses. getPolygon falls back to the geometry
     * value of geo while this is empty.
     */
    String Polygon = null;
    String OrganisationName = null;
    String OrganisationImage = null;
    String OrganisationLink = null;
    String OrganisationEmail = null;
    String AutorCity = null;
    String AutorPLZ = null;
    String AutorEmail = null;
    String AutorName = null;
    String AutorTel = null;
    String AutorStreet = null;
    String AutorLink = null;
    String Type = null;
    String id = null;
    /**
     * The six flags below travel as one byte each in the parcel: 1 for true and 0 for false, and
     * any non-zero byte reads back as true.
     */
    boolean Highlight = false;
    boolean FamilyFriendly = false;
    boolean BarrierFreeInfo = false;
    boolean Premium = false;
    boolean RoundTour = false;
    boolean RestStop = false;
    /**
     * Selection state is not written to the parcel and is not copied by from(), so a pin rebuilt
     * from a parcel starts unselected.
     */
    boolean mIsSelected = false;

    /**
     * A value of 0 means unset for Lat and Lon. The coordinate getters then copy the value from
     * the main point of geo, and setGeo overwrites both.
     */
    double Lat = 0;
    double Lon = 0;
    double Distance = 0;
    double Alt = 0;
    double Price = 0;
    double ElevMin = 0;
    double ElevMax = 0;
    /**
     * Fallbacks that getTotalAscent and getTotalDescent return when TotalAscent or TotalDescent is
     * 0. They reach a parcel or copy only as that effective value.
     */
    double mTotalAscent = 0;
    double mTotalDescent = 0;
    double TotalAscent = 0;
    double TotalDescent = 0;

    int ClassDegoha = 0;
    int ClassDtv = 0;
    int Difficulty = 0;
    int Length = 0;
    int Duration = 0;
    int AltDiff = 0;
    /**
     * Id that getMerklistCategory resolves. getLink and toMetaItem both depend on that lookup.
     */
    int DataMerklistCategory = 0;

    List<String> Categories = null;
    List<LocationLink> Links = null;
    List<String> Area = null;
    List<String> KeywordList = null;
    List<LocationText> TextList = null;
    List<LocationRating> Rating = null;
    List<LocationSeason> Season = null;
    List<LocationRelation> Relations = null;
    List<String> Kitchen = null;
    /**
     * Serialized to JSON by getTimeIntervalsAsJson and embedded in the script that
     * getTimerIntervalsAsHtml builds.
     */
    List<TimeInterval> TimeIntervalsFalk = null;
    List<Attribute> Attributes = null;
    List<PinDataSubItem> subitems = null;
    List<Address> Addresses = null;

    /**
     * Assigned directly in the Parcel constructor and in from() rather than through setGeo, so the
     * Lat and Lon restored there are not reset from geo.
     */
    Geo geo = null;
    /**
     * Null until setLocations runs. After that it is always a private list, empty rather than
     * null.
     */
    List<SimpleLocation> mLocations;

    /**
     * Built from Options on first access and then cached. setPinDataOptions can replace it, and it
     * is not parcelled.
     */
    PinDataOptions pinDataOptions = null;
    /**
     * Event data parsed lazily from Options by getPinDataEventData. It is cached apart from
     * pinDataOptions and is not parcelled.
     */
    PinDataEventData mEventData;

    LocationUriSource Source = null;
    LocationElevationImage ElevImage = null;

    /**
     * Cached result of getMainCategory. writeToParcel stores only its id.
     */
    MainCategories mainCategory = null;

    public PinData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: strings, flags, doubles,
     * ints, category id, lists, then parcelables. A change to one sequence must be mirrored in the
     * other, or every later value is read from the wrong position. Values go through the setters,
     * so setLocations turns a null list into an empty one and setAddresses ignores a null list.
     */
    public PinData(Parcel in) {
        setCategory(in.readString());
        setCity(in.readString());
        setDetails(in.readString());
        setHashLink(in.readString());
        setTitle(in.readString());
        setLink(in.readString());
        setUrl(in.readString());
        setCategoryImage(in.readString());
        setOptions(in.readString());
        setGuid(in.readString());
        setCreator(in.readString());
        setBoost(in.readString());
        setDescription(in.readString());
        setShortDescription(in.readString());
        setContentId(in.readString());
        setLocalId(in.readString());
        setSourceImage(in.readString());
        setSourceId(in.readString());
        setAuthor(in.readString());
        setCounty(in.readString());
        setCountry(in.readString());
        setCreated(in.readString());
        setChanged(in.readString());
        setText(in.readString());
        setShortText(in.readString());

        setName(in.readString());
        setStreet(in.readString());
        setPLZ(in.readString());
        setTel(in.readString());
        setEmail(in.readString());
        setContactName(in.readString());
        setContactStreet(in.readString());
        setContactPlz(in.readString());
        setContactCity(in.readString());
        setContactTel(in.readString());
        setContactEmail(in.readString());
        setContactLink(in.readString());
        setEntryPoint(in.readString());
        setAllifiateId(in.readString());
        setPolygon(in.readString());
        setOrganisationName(in.readString());
        setOrganisationImage(in.readString());
        setOrganisationLink(in.readString());
        setOrganisationEmail(in.readString());
        setAutorCity(in.readString());
        setAutorEmail(in.readString());
        setAutorLink(in.readString());
        setAutorName(in.readString());
        setAutorPLZ(in.readString());
        setAutorStreet(in.readString());
        setAutorTel(in.readString());
        setType(in.readString());
        setId(in.readString());

        setHighlight(in.readByte() != 0);
        setFamilyFriendly(in.readByte() != 0);
        setBarrierFreeInfo(in.readByte() != 0);
        setPremium(in.readByte() != 0);
        setRoundTour(in.readByte() != 0);
        setRestStop(in.readByte() != 0);

        setLatitude(in.readDouble());
        setLongitude(in.readDouble());
        setAlt(in.readDouble());
        setDistance(in.readDouble());
        setPrice(in.readDouble());
        setElevMin(in.readDouble());
        setElevMax(in.readDouble());
        setTotalAscent(in.readDouble());
        setTotalDescent(in.readDouble());

        setClassDegoha(in.readInt());
        setClassDtv(in.readInt());
        setDifficulty(in.readInt());
        setLength(in.readInt());
        setDuration(in.readInt());
        setAltDiff(in.readInt());
        setDataMerklistCategory(in.readInt());

        // The main category travels as its numeric id and is looked up again here.
        setMainCategory(MainCategories.getCategory(in.readInt()));

        // A list that was written as null comes back as null from these create calls. Each setter
        // then handles that case in its own way.
        setCategories(in.createStringArrayList());
        setLinks(in.createTypedArrayList(LocationLink.CREATOR));
        setArea(in.createStringArrayList());
        setKeywordList(in.createStringArrayList());
        setTextList(in.createTypedArrayList(LocationText.CREATOR));
        setRating(in.createTypedArrayList(LocationRating.CREATOR));
        setSeason(in.createTypedArrayList(LocationSeason.CREATOR));
        setRelations(in.createTypedArrayList(LocationRelation.CREATOR));
        setKitchen(in.createStringArrayList());
        setLocations(in.createTypedArrayList(SimpleLocation.CREATOR));
        setTimeIntervalsFalk(in.createTypedArrayList(TimeInterval.CREATOR));
        setAttributes(in.createTypedArrayList(Attribute.CREATOR));
        setSubItems(in.createTypedArrayList(PinDataSubItem.CREATOR));
        setAddresses(in.createTypedArrayList(Address.CREATOR));

        // Assigned without setGeo so the latitude and longitude read above are kept as written.
        geo = (Geo) in.readParcelable(Geo.class.getClassLoader());
        setSource((LocationUriSource) in.readParcelable(LocationUriSource.class.getClassLoader()));
        setElevImage((LocationElevationImage) in.readParcelable(LocationElevationImage.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonIgnore
    public static final Parcelable.Creator<PinData> CREATOR =
            new Parcelable.Creator<PinData>() {
                @Override
                public PinData createFromParcel(Parcel source) {
                    return new PinData(source);
                }

                @Override
                public PinData[] newArray(int size) {
                    return new PinData[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCategory());
        dest.writeString(getCity());
        dest.writeString(getDetails());
        dest.writeString(getHashLink());
        dest.writeString(getTitle());
        dest.writeString(getLink());
        dest.writeString(getUrl());
        dest.writeString(getCategoryImage());
        dest.writeString(getOptions());
        dest.writeString(getGuid());
        dest.writeString(getCreator());
        dest.writeString(getBoost());
        dest.writeString(getDescription());
        dest.writeString(getShortDescription());
        dest.writeString(getContentId());
        dest.writeString(getLocalId());
        dest.writeString(getSourceImage());
        dest.writeString(getSourceId());
        dest.writeString(getAuthor());
        dest.writeString(getCounty());
        dest.writeString(getCountry());
        dest.writeString(getCreated());
        dest.writeString(getChanged());
        dest.writeString(getText());
        dest.writeString(getShortText());
        dest.writeString(getName());
        dest.writeString(getStreet());
        dest.writeString(getPLZ());
        dest.writeString(getTel());
        dest.writeString(getEmail());
        dest.writeString(getContactName());
        dest.writeString(getContactStreet());
        dest.writeString(getContactPlz());
        dest.writeString(getContactCity());
        dest.writeString(getContactTel());
        dest.writeString(getContactEmail());
        dest.writeString(getContactLink());
        dest.writeString(getEntryPoint());
        dest.writeString(getAllifiateId());
        dest.writeString(getPolygon());
        dest.writeString(getOrganisationName());
        dest.writeString(getOrganisationImage());
        dest.writeString(getOrganisationLink());
        dest.writeString(getOrganisationEmail());
        dest.writeString(getAutorCity());
        dest.writeString(getAutorEmail());
        dest.writeString(getAutorLink());
        dest.writeString(getAutorName());
        dest.writeString(getAutorPLZ());
        dest.writeString(getAutorStreet());
        dest.writeString(getAutorTel());
        dest.writeString(getType());
        dest.writeString(getId());
        dest.writeByte((byte) (getHighlight() ? 1 : 0));
        dest.writeByte((byte) (getFamilyFriendly() ? 1 : 0));
        dest.writeByte((byte) (getBarrierFreeInfo() ? 1 : 0));
        dest.writeByte((byte) (getPremium() ? 1 : 0));
        dest.writeByte((byte) (getRoundTour() ? 1 : 0));
        dest.writeByte((byte) (getRestStop() ? 1 : 0));

        // getLatitude and getLongitude may also store the geo fallback into Lat and Lon on this
        // object while writing.
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeDouble(getAlt());
        dest.writeDouble(getDistance());
        dest.writeDouble(getPrice());
        dest.writeDouble(getElevMin());
        dest.writeDouble(getElevMax());
        dest.writeDouble(getTotalAscent());
        dest.writeDouble(getTotalDescent());

        dest.writeInt(getClassDegoha());
        dest.writeInt(getClassDtv());
        dest.writeInt(getDifficulty());
        dest.writeInt(getLength());
        dest.writeInt(getDuration());
        dest.writeInt(getAltDiff());
        dest.writeInt(getDataMerklistCategory());

        // getMainCategory derives and caches the category when none is set, and the id of that
        // result is written.
        dest.writeInt(getMainCategory().getId());

        dest.writeStringList(getCategories());
        dest.writeTypedList(getLinks());
        dest.writeStringList(getArea());
        dest.writeStringList(getKeywordList());
        dest.writeTypedList(getTextList());
        dest.writeTypedList(getRating());
        dest.writeTypedList(getSeason());
        dest.writeTypedList(getRelations());
        dest.writeStringList(getKitchen());
        dest.writeTypedList(getLocations());
        dest.writeTypedList(getTimeIntervalsFalk());
        dest.writeTypedList(getAttributes());
        dest.writeTypedList(getSubItems());
        dest.writeTypedList(getAddresses());

        // Written last so they line up with the three readParcelable calls at the end of the
        // constructor.
        dest.writeParcelable(getGeo(), flags);
        dest.writeParcelable(getSource(), flags);
        dest.writeParcelable(getElevImage(), flags);
    }

    /**
     * Shallow copy that returns a new list holding the same element objects, or null for null.
     * Adding or removing items on one pin does not affect the other, but changes made to the
     * shared elements do.
     */
    private static <T> ArrayList<T> copyOf(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Overwrites this pin with another pin's values, read through its getters, and returns this
     * for chaining. Lists get shallow copies, while Geo, Source and ElevImage are shared
     * references. Selection state and the cached options and event data stay as they were.
     * setAddresses ignores null, so a source without addresses leaves this pin's existing
     * addresses in place.
     */
    public PinData from(PinData data) {
        setCategory(data.getCategory());
        setCity(data.getCity());
        setDetails(data.getDetails());
        setHashLink(data.getHashLink());
        setTitle(data.getTitle());
        setLink(data.getLink());
        setUrl(data.getUrl());
        setCategoryImage(data.getCategoryImage());
        setOptions(data.getOptions());
        setGuid(data.getGuid());
        setCreator(data.getCreator());
        setBoost(data.getBoost());
        setDescription(data.getDescription());
        setShortDescription(data.getShortDescription());
        setContentId(data.getContentId());
        setLocalId(data.getLocalId());
        setSourceImage(data.getSourceImage());
        setSourceId(data.getSourceId());
        setAuthor(data.getAuthor());
        setCounty(data.getCounty());
        setCountry(data.getCountry());
        setCreated(data.getCreated());
        setChanged(data.getChanged());
        setText(data.getText());
        setShortText(data.getShortText());

        setName(data.getName());
        setStreet(data.getStreet());
        setPLZ(data.getPLZ());
        setTel(data.getTel());
        setEmail(data.getEmail());
        setContactName(data.getContactName());
        setContactStreet(data.getContactStreet());
        setContactPlz(data.getContactPlz());
        setContactCity(data.getContactCity());
        setContactTel(data.getContactTel());
        setContactEmail(data.getContactEmail());
        setContactLink(data.getContactLink());
        setEntryPoint(data.getEntryPoint());
        setAllifiateId(data.getAllifiateId());
        setPolygon(data.getPolygon());
        setOrganisationName(data.getOrganisationName());
        setOrganisationImage(data.getOrganisationImage());
        setOrganisationLink(data.getOrganisationLink());
        setOrganisationEmail(data.getOrganisationEmail());
        setAutorCity(data.getAutorCity());
        setAutorEmail(data.getAutorEmail());
        setAutorLink(data.getAutorLink());
        setAutorName(data.getAutorName());
        setAutorPLZ(data.getAutorPLZ());
        setAutorStreet(data.getAutorStreet());
        setAutorTel(data.getAutorTel());
        setType(data.getType());
        setId(data.getId());

        setHighlight(data.getHighlight());
        setFamilyFriendly(data.getFamilyFriendly());
        setBarrierFreeInfo(data.getBarrierFreeInfo());
        setPremium(data.getPremium());
        setRoundTour(data.getRoundTour());
        setRestStop(data.getRestStop());

        setLatitude(data.getLatitude());
        setLongitude(data.getLongitude());
        // The source altitude is read through getAltitude, which returns the same Alt field that
        // getAlt returns.
        setAlt(data.getAltitude());
        setDistance(data.getDistance());
        setPrice(data.getPrice());
        setElevMin(data.getElevMin());
        setElevMax(data.getElevMax());
        setTotalAscent(data.getTotalAscent());
        setTotalDescent(data.getTotalDescent());

        setClassDegoha(data.getClassDegoha());
        setClassDtv(data.getClassDtv());
        setDifficulty(data.getDifficulty());
        setLength(data.getLength());
        setDuration(data.getDuration());
        setAltDiff(data.getAltDiff());
        setDataMerklistCategory(data.getDataMerklistCategory());

        // getMainCategory resolves the source's category first, so this pin receives a concrete
        // value even when the source had none cached.
        setMainCategory(data.getMainCategory());

        setCategories(copyOf(data.getCategories()));
        setLinks(copyOf(data.getLinks()));
        setArea(copyOf(data.getArea()));
        setKeywordList(copyOf(data.getKeywordList()));
        setTextList(copyOf(data.getTextList()));
        setRating(copyOf(data.getRating()));
        setSeason(copyOf(data.getSeason()));
        setRelations(copyOf(data.getRelations()));
        setKitchen(copyOf(data.getKitchen()));
        setLocations(copyOf(data.getLocations()));
        setTimeIntervalsFalk(copyOf(data.getTimeIntervalsFalk()));
        setAttributes(copyOf(data.getAttributes()));
        setSubItems(copyOf(data.getSubItems()));
        setAddresses(copyOf(data.getAddresses()));

        // As in the Parcel constructor, geo is assigned without setGeo so the coordinates copied
        // above are kept.
        geo = data.getGeo();
        setSource(data.getSource());
        setElevImage(data.getElevImage());
        return this;
    }

    @Override
    public String getCategory() {
        // Null and empty both come back as "", so callers never receive null here.
        return TextUtils.isEmpty(Category) ? "" : Category;
    }

    @Override
    public void setCategory(String category) {
        this.Category = category;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getDetails() {
        // When Details is null or empty, the result comes from the first text list entry whose rel
        // is the details rel name and whose type is exactly text/html. If no such entry exists,
        // the stored Details is returned, which may be null or empty.
        if (TextUtils.isEmpty(Details)) {
            final LocationText txt = getLocationText(LocationTextRel.details.getRelName(), "text/html");
            if (txt != null)
                return txt.getText();
        }
        return this.Details;
    }

    public void setDetails(String Details) {
        this.Details = Details;
    }

    public String getHashLink() {
        return this.HashLink;
    }

    public void setHashLink(String HashLink) {
        this.HashLink = HashLink;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public void setTitle(String title) {
        this.Title = title;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        this.Link = link;
    }

    public String getLocalId() {
        return LocalId;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.CategoryImage = categoryImage;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        this.Distance = distance;
    }

    public String getOptions() {
        return Options;
    }

    public void setOptions(String Options) {
        this.Options = Options;
    }

    public boolean containsOptions() {
        // Parses Options on first use through getPinDataOptions.
        return getPinDataOptions().containsOptions();
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        this.Guid = guid;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        this.Creator = creator;
    }

    public String getBoost() {
        return Boost;
    }

    public void setBoost(String boost) {
        this.Boost = boost;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.ShortDescription = shortDescription;
    }

    public List<String> getCategories() {
        return Categories;
    }

    public void setCategories(List<String> Categories) {
        this.Categories = Categories;
    }

    public List<LocationLink> getLinks() {
        return Links;
    }

    public void setLinks(List<LocationLink> links) {
        Links = links;
    }

    public double getAlt() {
        return Alt;
    }

    public void setAlt(double alt) {
        Alt = alt;
    }

    public LocationUriSource getSource() {
        return Source;
    }

    public void setSource(LocationUriSource source) {
        Source = source;
    }

    public String getSourceImage() {
        return SourceImage;
    }

    public void setSourceImage(String sourceImage) {
        SourceImage = sourceImage;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getPLZ() {
        return PLZ;
    }

    public void setPLZ(String plz) {
        this.PLZ = plz;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public List<String> getArea() {
        return Area;
    }

    public void setArea(List<String> area) {
        this.Area = area;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getChanged() {
        return Changed;
    }

    public void setChanged(String changed) {
        Changed = changed;
    }

    public List<String> getKeywordList() {
        return KeywordList;
    }

    public void setKeywordList(List<String> KeywordList) {
        this.KeywordList = KeywordList;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        this.Text = text;
    }


    public List<LocationText> getTextList() {
        return this.TextList;
    }

    public List<Text> getTexts() {
        // Converts each LocationText into a meta Text, taking the type from the rel lookup and
        // using "" when the rel is unknown. The result is a new list, empty when TextList is null.
        ArrayList<Text> txts = new ArrayList<>();
        if (TextList != null) {
            for (final LocationText txt : TextList) {
                final LocationTextRel rel = LocationTextRel.getLocationLinkRel(txt.getRel());
                txts.add(new Text(txt.getRel(), rel == null ? "" : rel.getType(), txt.getText()));
            }
        }
        return txts;
    }

    public void setTextList(List<LocationText> TextList) {
        this.TextList = TextList;
    }

    public String getShortText() {
        return ShortText;
    }

    public void setShortText(String shortText) {
        this.ShortText = shortText;
    }

    public Boolean getHighlight() {
        return Highlight;
    }

    /**
     * The Boolean setters unbox their argument into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setHighlight(Boolean highlight) {
        this.Highlight = highlight;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactStreet() {
        return ContactStreet;
    }

    public void setContactStreet(String contactStreet) {
        ContactStreet = contactStreet;
    }

    public String getContactPlz() {
        return ContactPlz;
    }

    public void setContactPlz(String contactPlz) {
        ContactPlz = contactPlz;
    }

    public String getContactCity() {
        return ContactCity;
    }

    public void setContactCity(String contactCity) {
        ContactCity = contactCity;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        ContactTel = contactTel;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getContactLink() {
        return ContactLink;
    }

    public void setContactLink(String contactLink) {
        ContactLink = contactLink;
    }

    public String getEntryPoint() {
        return EntryPoint;
    }

    public void setEntryPoint(String entryPoint) {
        EntryPoint = entryPoint;
    }

    public Boolean getFamilyFriendly() {
        return FamilyFriendly;
    }

    public void setFamilyFriendly(Boolean familyFriendly) {
        FamilyFriendly = familyFriendly;
    }

    public Boolean getBarrierFreeInfo() {
        return BarrierFreeInfo;
    }

    public void setBarrierFreeInfo(Boolean barrierFreeInfo) {
        BarrierFreeInfo = barrierFreeInfo;
    }

    public List<LocationRating> getRating() {
        return Rating;
    }

    public void setRating(List<LocationRating> rating) {
        Rating = rating;
    }

    public List<LocationSeason> getSeason() {
        return Season;
    }

    public void setSeason(List<LocationSeason> season) {
        Season = season;
    }

    public List<LocationRelation> getRelations() {
        return Relations;
    }

    public void setRelations(List<LocationRelation> relations) {
        this.Relations = relations;
    }

    public int getClassDegoha() {
        return ClassDegoha;
    }

    public void setClassDegoha(int classDegoha) {
        ClassDegoha = classDegoha;
    }

    public int getClassDtv() {
        return ClassDtv;
    }

    public void setClassDtv(int classDtv) {
        ClassDtv = classDtv;
    }

    public String getAllifiateId() {
        return AllifiateId;
    }

    public void setAllifiateId(String allifiateId) {
        AllifiateId = allifiateId;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public Boolean getPremium() {
        return Premium;
    }

    public void setPremium(Boolean premium) {
        Premium = premium;
    }

    public List<String> getKitchen() {
        return Kitchen;
    }

    public void setKitchen(List<String> kitchen) {
        this.Kitchen = kitchen;
    }

    public String getPolygon() {
        // An empty Polygon falls back to the geometry value of geo when geo, its geometry and a
        // non-empty value are all present. The fallback is not stored, so the field itself still
        // holds whatever setPolygon last set.
        if (TextUtils.isEmpty(Polygon) && getGeo() != null && getGeo().getGeometry() != null && !TextUtils.isEmpty(getGeo().getGeometry().getValue())) {
            return getGeo().getGeometry().getValue();
        }
        return Polygon;
    }

    public void setPolygon(String polygon) {
        Polygon = polygon;
    }

    public int getDifficulty() {
        return Difficulty;
    }

    public void setDifficulty(int difficulty) {
        Difficulty = difficulty;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getAltDiff() {
        return AltDiff;
    }

    public void setAltDiff(int altDiff) {
        AltDiff = altDiff;
    }

    public Boolean getRoundTour() {
        return RoundTour;
    }

    public void setRoundTour(Boolean roundTour) {
        RoundTour = roundTour;
    }

    public Boolean getRestStop() {
        return RestStop;
    }

    public void setRestStop(Boolean restStop) {
        RestStop = restStop;
    }

    public double getElevMin() {
        return ElevMin;
    }

    public void setElevMin(double elevMin) {
        ElevMin = elevMin;
    }

    public double getElevMax() {
        return ElevMax;
    }

    public void setElevMax(double elevMax) {
        ElevMax = elevMax;
    }

    public LocationElevationImage getElevImage() {
        return ElevImage;
    }

    public void setElevImage(LocationElevationImage elevImage) {
        ElevImage = elevImage;
    }

    public void setPinDataOptions(PinDataOptions pinDataOptions) {
        this.pinDataOptions = pinDataOptions;
    }

    @Override
    public void setLongitude(double lon) {
        this.Lon = lon;
    }

    @Override
    public double getLongitude() {
        // A stored 0 counts as unset. If geo has a main point, its longitude is copied into Lon
        // and kept, so a pin that truly sits at longitude 0 takes geo's value whenever one exists.
        if (Lon == 0 && geo != null && geo.getMain() != null) Lon = geo.getMain().getLongitude();
        return this.Lon;
    }

    @Override
    public void setLatitude(double lat) {
        this.Lat = lat;
    }

    @Override
    public double getLatitude() {
        // Same rule as getLongitude: a latitude of 0 is replaced by geo's main latitude and
        // stored.
        if (Lat == 0 && geo != null && geo.getMain() != null) Lat = geo.getMain().getLatitude();
        return Lat;
    }

    @Override
    public double getAltitude() {
        // Returns Alt as stored. Unlike the coordinates, it has no geo fallback.
        return Alt;
    }

    public String getOrganisationName() {
        return OrganisationName;
    }

    public void setOrganisationName(String organisationName) {
        OrganisationName = organisationName;
    }

    public String getOrganisationImage() {
        return OrganisationImage;
    }

    public void setOrganisationImage(String organisationImage) {
        OrganisationImage = organisationImage;
    }

    public String getOrganisationLink() {
        return OrganisationLink;
    }

    public void setOrganisationLink(String organisationLink) {
        OrganisationLink = organisationLink;
    }

    public String getOrganisationEmail() {
        return OrganisationEmail;
    }

    public void setOrganisationEmail(String organisationEmail) {
        OrganisationEmail = organisationEmail;
    }

    public String getAutorCity() {
        return AutorCity;
    }

    public void setAutorCity(String autorCity) {
        AutorCity = autorCity;
    }

    public String getAutorPLZ() {
        return AutorPLZ;
    }

    public void setAutorPLZ(String autorPLZ) {
        AutorPLZ = autorPLZ;
    }

    public String getAutorEmail() {
        return AutorEmail;
    }

    public void setAutorEmail(String autorEmail) {
        AutorEmail = autorEmail;
    }

    public String getAutorName() {
        return AutorName;
    }

    public void setAutorName(String autorName) {
        AutorName = autorName;
    }

    public String getAutorTel() {
        return AutorTel;
    }

    public void setAutorTel(String autorTel) {
        AutorTel = autorTel;
    }

    public String getAutorStreet() {
        return AutorStreet;
    }

    public void setAutorStreet(String autorStreet) {
        AutorStreet = autorStreet;
    }

    public String getAutorLink() {
        return AutorLink;
    }

    public void setAutorLink(String autorLink) {
        AutorLink = autorLink;
    }


    @Override
    public boolean isGeoCoded() {
        // Returns true for any pin, whatever its coordinates.
        return true;
    }

    @Override
    public void setGeoCoded(boolean geo) {

    }

    @Override
    public long getWayPointID() {
        // Uses the String hash of HashLink widened to long, or 0 when HashLink is null or empty.
        // Example: "ab" gives 97 * 31 + 98 = 3105. The ids stay within int range, and different
        // links can share a hash.
        return TextUtils.isEmpty(getHashLink()) ? 0l : getHashLink().hashCode();
    }

    public void setId(String newId) {
        this.id = newId;
    }

    public String getId() {
        return id;
    }

    public void setGeo(Geo newGeo) {
        // Keeps Lat and Lon in step with the new geo: both take its main point, or both become 0
        // when geo or its main point is missing.
        this.geo = newGeo;
        if (geo != null && geo.getMain() != null) {
            this.Lat = geo.getMain().getLatitude();
            this.Lon = geo.getMain().getLongitude();
        } else {
            this.Lat = 0;
            this.Lon = 0;
        }
    }

    public Geo getGeo() {
        return geo;
    }

    public void setMainCategory(MainCategories cat) {
        this.mainCategory = cat;
    }

    public void setTotalAscent(double total) {
        TotalAscent = total;
    }

    public double getTotalAscent() {
        // A stored 0 counts as unset and falls back to mTotalAscent. Example: TotalAscent 0 with
        // mTotalAscent 350 returns 350, while TotalAscent 120 returns 120.
        return TotalAscent == 0 ? mTotalAscent : TotalAscent;
    }

    public void setTotalDescent(double total) {
        TotalDescent = total;
    }

    public double getTotalDescent() {
        // Same zero-means-unset rule as getTotalAscent, applied to descent.
        return TotalDescent == 0 ? mTotalDescent : TotalDescent;
    }

    public List<SimpleLocation> getLocations() {
        return mLocations;
    }

    public void setLocations(List<SimpleLocation> locations) {
        // Stores a private copy, so later changes to the caller's list do not reach this pin. A
        // null argument becomes an empty list.
        this.mLocations = locations == null ? new ArrayList<SimpleLocation>() : new ArrayList<>(locations);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public int getDataMerklistCategory() {
        return DataMerklistCategory;
    }

    public void setDataMerklistCategory(int dataMerklistCategory) {
        DataMerklistCategory = dataMerklistCategory;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<TimeInterval> getTimeIntervalsFalk() {
        return TimeIntervalsFalk;
    }

    public void setTimeIntervalsFalk(List<TimeInterval> timeIntervalsFalk) {
        TimeIntervalsFalk = timeIntervalsFalk;
    }

    public List<Attribute> getAttributes() {
        return Attributes;
    }

    public List<de.selnora.android.et4.meta.item.Attribute> getMetaAttributes() {
        // Maps each key and value Attribute to the meta Attribute type in list order. The result
        // is an empty list when Attributes is null.
        final ArrayList<de.selnora.android.et4.meta.item.Attribute> ats = new ArrayList<>();
        if (Attributes != null) {
            for (final Attribute at : Attributes) {
                ats.add(new de.selnora.android.et4.meta.item.Attribute(at.getKey(), at.getValue()));
            }
        }
        return ats;
    }

    public void setAttributes(List<Attribute> attributes) {
        Attributes = attributes;
    }

    public List<PinDataSubItem> getSubItems() {
        return subitems;
    }

    public void setSubItems(List<PinDataSubItem> pinDataSubItems) {
        // A non-null list is copied. Null is stored as null, unlike setLocations.
        subitems = pinDataSubItems != null ? new ArrayList<>(pinDataSubItems) : pinDataSubItems;
    }

    public List<Address> getAddresses() {
        return Addresses;
    }

    public void setAddresses(List<Address> addresses) {
        // A non-null list is copied. A null argument leaves the current Addresses unchanged, and
        // this also applies during parcel reads and from().
        if (addresses != null) {
            Addresses = new ArrayList<>(addresses);
        }
    }

    public String getPhoneNumberThatShouldBeCalled() {
        // Chooses Tel first, then ContactTel, then the phone of the first address whose rel is
        // vendor. Once a vendor address is found the search stops even if its phone is empty, and
        // the result can be null.
        String phone = Tel;
        if (TextUtils.isEmpty(phone)) {
            phone = ContactTel;
        }
        if (TextUtils.isEmpty(phone) && Addresses != null) {
            for (final Address adr : Addresses) {
                if (adr.getRel().equals("vendor")) {
                    phone = adr.getPhone();
                    break;
                }
            }
        }
        return phone;
    }

    public String getLink(Context ctx) {
        // Each of these lists leaves out URLs that contain noimage and is never null.
        final ArrayList<LocationLink> mobiles = getLinks(LocationLinkRel.mobile);
        final ArrayList<LocationLink> pages = getLinks(LocationLinkRel.pages);
        final ArrayList<LocationLink> homepages = getLinks(LocationLinkRel.homepage);

        // Starts from Link, and each later assignment overrides the earlier one. The resulting
        // priority is the first mobile link, then the first pages link, then the first homepage
        // link, then Link.
        String link = getLink();
        if (homepages != null && homepages.size() > 0) link = homepages.get(0).getUrl();
        if (pages != null && pages.size() > 0) link = pages.get(0).getUrl();
        if (mobiles != null && mobiles.size() > 0) link = mobiles.get(0).getUrl();

        // Imported, tracked and planned tour categories count as local and never receive a
        // generated URL.
        final boolean isLocalTour = getMerklistCategory() != null && (getMerklistCategory().equals(MerklistCategory.ImportedTour)
                || getMerklistCategory().equals(MerklistCategory.TrackedTour)
                || getMerklistCategory().equals(MerklistCategory.PlannedTour));

        // For pins that are not routes and have no link, a details-page URL is formatted from the
        // experience string resource, Type and HashLink. String.format writes a null Type or
        // HashLink as the text null.
        if (!getMainCategory().equals(MainCategories.Route) && TextUtils.isEmpty(link) && !isLocalTour) {
            link = String.format("http://pages.et4.de/de/%1$s/detail/detail/%2$s/%3$s/pages", ctx.getString(R.string.experience), getType(), getHashLink());
        }
        return link;
    }

    public ArrayList<ParcelableLatLng> getPoints() {
        // Parses the polygon as space-separated coordinates through Utils.toLatLng, including the
        // geo geometry fallback of getPolygon. Each point is wrapped as a ParcelableLatLng so the
        // list can be parcelled.
        final ArrayList<ILatLng> points = Utils.toLatLng(getPolygon(), " ");

        final ArrayList<ParcelableLatLng> latlngs = new ArrayList<ParcelableLatLng>();
        if (points.size() == 0) {
            return latlngs;
        }
        for (final ILatLng latlng : points) {
            latlngs.add(new ParcelableLatLng(latlng));
        }
        return latlngs;
    }

    public LocationLink getAudioGuide() {
        // Returns the first link whose rel maps to audioguide, or null. Unlike getLinks(type), it
        // does not skip noimage URLs.
        if (getLinks() != null) {
            for (final LocationLink link : getLinks()) {
                if (LocationLinkRel.getLocationLinkRel(link.getRel()).equals(LocationLinkRel.audioguide)) {
                    return link;
                }
            }
        }
        return null;
    }

    public String getResizedTitleImage(int width, int height, Context ctx) {
        // A width or height of 0 is replaced by the default pin image dimension, truncated to int.
        if (width == 0) {
            width = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_width);
        }
        if (height == 0) {
            height = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_height);
        }

        final Resources res = ctx.getResources();
        // Source order: the first webcam link, else the first Default link, else Url when it is
        // non-empty and does not contain noimage.
        ArrayList<LocationLink> links = getLinks(LocationLinkRel.webcam);
        if (links.size() == 0) {
            links = getLinks(LocationLinkRel.Default);
        }
        String ret = null;
        if (links.size() > 0) {
            ret = links.get(0).getUrl();
        } else if (!Utils.isEmpty(Url) && !Url.contains("noimage")) {
            ret = Url;
        }
        // An empty result becomes a static no-image URL built from the raw Lat and Lon fields, so
        // the geo fallback of the getters does not apply there. HTTP and HTTPS URLs are
        // URI-encoded into the resize service template together with the target size. URLs with
        // any other scheme are returned unchanged.
        if (TextUtils.isEmpty(ret) || URLUtil.isHttpUrl(ret) || URLUtil.isHttpsUrl(ret)) {
            if (Utils.isEmpty(ret)) {
                ret = Utils.getStaticNoImage(width, height, Lat, Lon, ctx.getString(R.string.experience));
            } else {
                ret = res.getString(R.string.service_url_image, width, height, Uri.encode(ret));
                // Only when the chosen link's raw rel is exactly webcam, a current-time parameter
                // is appended so that each call yields a distinct URL.
                if (links.size() > 0 && "webcam".equals(links.get(0).getRel()))
                    ret += "&cache=no&_cachehack_=" + System.currentTimeMillis();
            }
        }
        return ret;
    }

    public String getResizedTitleImage(Context ctx) {
        // Passes 0 for both sizes so the default dimensions apply.
        return getResizedTitleImage(0, 0, ctx);
    }

    public MainCategories getMainCategory() {
        // Derives the category once and caches it: from Type when ContentId is empty, otherwise
        // from ContentId. A value already set through setMainCategory or the parcel takes
        // precedence.
        if (mainCategory == null) {
            if (Utils.isEmpty(getContentId())) {
                mainCategory = MainCategories.getCategory(getType());
            } else {
                mainCategory = MainCategories.fromContentID(getContentId());
            }
        }
        return mainCategory;
    }

    public PinDataOptions getPinDataOptions() {
        if (pinDataOptions == null) {
            pinDataOptions = new PinDataOptions();
            // Wraps Options in an options element so the parser sees a single root. A null Options
            // is concatenated as the text null. The parsed result is cached, so later setOptions
            // calls do not change it.
            pinDataOptions.loadXml("<options>" + Options + "</options>");
        }
        return pinDataOptions;
    }

    public PinDataEventData getPinDataEventData() {
        if (mEventData == null) {
            mEventData = new PinDataEventData();
            // Parses the same wrapped Options markup into event data, cached separately from
            // getPinDataOptions.
            mEventData.loadXML("<options>" + Options + "</options>");
        }
        return mEventData;
    }

    public ArrayList<LocationLink> getLinks(LocationLinkRel type) {
        // Collects, in list order, the links whose rel maps to the given type and whose URL does
        // not contain noimage. Always returns a list, which is empty when there are no links.
        final ArrayList<LocationLink> homepages = new ArrayList<LocationLink>();
        if (getLinks() != null) {
            for (final LocationLink link : getLinks()) {
                if (LocationLinkRel.getLocationLinkRel(link.getRel()).equals(type)
                        && !link.getUrl().contains("noimage")) {
                    homepages.add(link);
                }
            }
        }
        return homepages;
    }

    public MerklistCategory getMerklistCategory() {
        // Resolves the stored DataMerklistCategory id. getLink guards against a null result.
        return MerklistCategory.getCategoryById(DataMerklistCategory);
    }

    public String getTimeIntervalsAsJson() {
        // Serializes through JacksonJsonParser. getTimerIntervalsAsHtml embeds the resulting JSON
        // inside a script element.
        return JacksonJsonParser.serialize(getTimeIntervalsFalk());
    }

    public String getAttributeValue(String... key) {
        // Keys are tried in the order given, and the whole attribute list is scanned for each key,
        // so an earlier key wins over position in the list. Example: for keys interval_start and
        // interval_first_match_start with both present, the value of interval_start is returned
        // even if it comes later in the list. Returns null when nothing matches.
        if (getAttributes() != null) {
            for (final String k : key) {
                for (final Attribute at : getAttributes()) {
                    if (at.getKey().equals(k)) {
                        return at.getValue();
                    }
                }
            }
        }
        return null;
    }

    public Attribute getAttribute(String key) {
        // Returns the first attribute with exactly this key, or null.
        if (getAttributes() != null && getAttributes().size() != 0) {
            for (final Attribute att : getAttributes()) {
                if (att.getKey().equals(key)) {
                    return att;
                }
            }
        }
        return null;
    }

    public String getOpeningsAsHtml(Resources res) {
        // Appends a labelled, HTML-escaped line for every openings text and every dayoff text in
        // list order. Entries with an empty rel or empty text are skipped. A closing line break is
        // added only if something was written, and a null text list gives "".
        String block = "";
        if (getTextList() != null) {
            for (final LocationText lTxt : this.getTextList()) {
                if (!TextUtils.isEmpty(lTxt.getRel())) {
                    if (lTxt.getRel().equals(LocationTextRel.openings.getRelName())) {
                        if (!Utils.isEmpty(lTxt.getText())) {
                            block += "<strong>" + res.getString(R.string.detailsView_openings) + "</strong>&nbsp;" + StringEscapeUtils.escapeHtml4(lTxt.getText()) + "<br />";
                        }
                    } else if (lTxt.getRel().equals(LocationTextRel.dayoff.getRelName()) && !Utils.isEmpty(lTxt.getText())) {
                        // Day-off entries get no break of their own; the closing break below ends
                        // the block.
                        block += "<strong>" + res.getString(R.string.detailsView_daysoff) + "</strong>&nbsp;" + StringEscapeUtils.escapeHtml4(lTxt.getText());
                    }
                }
            }
            block += TextUtils.isEmpty(block) ? "" : "<br/>";
        }
        return block;
    }

    public String getContactAsHtml(Resources res, boolean includeCountry) {
        // Builds the contact block only when name, street, PLZ, a homepage link, phone or email is
        // present, so a booking link alone produces nothing. Visible text is HTML-escaped, and
        // href values go through the ProtoUtils escapes.
        String block = "";
        final ArrayList<LocationLink> linkHome = getLinks(LocationLinkRel.homepage);
        final ArrayList<LocationLink> linkBooking = getLinks(LocationLinkRel.booking);

        if (!Utils.isEmpty(getName()) || !Utils.isEmpty(getStreet()) || !Utils.isEmpty(getPLZ()) || !linkHome.isEmpty() || !Utils.isEmpty(getTel()) || !Utils.isEmpty(getEmail())) {
            block += "<strong>" + res.getString(R.string.detailsView_lbl_contact) + ":</strong><br />";
            if (!Utils.isEmpty(getName()))
                block += StringEscapeUtils.escapeHtml4(getName()) + "<br />";
            if (!Utils.isEmpty(getStreet()))
                block += StringEscapeUtils.escapeHtml4(getStreet()) + "<br />";
            // The PLZ and city line needs both values. County is appended after a comma when set.
            if (!Utils.isEmpty(getPLZ()) && !Utils.isEmpty(getCity())) {
                block += StringEscapeUtils.escapeHtml4(getPLZ()) + " " + StringEscapeUtils.escapeHtml4(getCity()) + (!TextUtils.isEmpty(getCounty()) ? ", " + StringEscapeUtils.escapeHtml4(getCounty()) : "") + "<br />";
            }
            // Country appears only when the caller asks for it through includeCountry.
            if (includeCountry && !Utils.isEmpty(getCountry()))
                block += StringEscapeUtils.escapeHtml4(getCountry()) + "<br />";
            // A blank line separates the address lines from the phone and link lines.
            block += "<br />";

            if (!Utils.isEmpty(getTel()))
                block += res.getString(R.string.detailsView_telephone) + ": <a href='tel:" + ProtoUtils.escapeAttr(getTel()) + "'>" + StringEscapeUtils.escapeHtml4(getTel()) + "</a><br />";

            if (!linkHome.isEmpty()) {
                final String linkHomeText = linkHome.get(0).getUrl();
                block += res.getString(R.string.detailsView_homepage) + ": <a href='" + ProtoUtils.escapeHref(linkHomeText) + "'>" + StringEscapeUtils.escapeHtml4(linkHomeText.replace("http://", "")) + "</a><br />";
            }
            if (!linkBooking.isEmpty()) {
                final String linkBookingText = linkBooking.get(0).getUrl();
                // The booking link shows a fixed label rather than its URL.
                block += res.getString(R.string.detailsView_booking) + ": <a href='" + ProtoUtils.escapeHref(linkBookingText) + "'>" + res.getString(R.string.detailsView_booking_now) + "</a><br />";
            }


            if (!Utils.isEmpty(getEmail()))
                block += res.getString(R.string.detailsView_mail) + ": <a href='mailto:" + ProtoUtils.escapeAttr(getEmail()) + "'>" + StringEscapeUtils.escapeHtml4(getEmail()) + "</a><br />";
        }
        return block;
    }

    public String getContactPartnerAsHtml(Resources res) {
        // Uses the same layout as getContactAsHtml for the Contact fields, and writes a header
        // only when one of them is set. The PLZ and city line again needs both values.
        String block = "";
        if (!Utils.isEmpty(getContactName()) || !Utils.isEmpty(getContactStreet()) || !Utils.isEmpty(getContactPlz()) || !Utils.isEmpty(getContactCity()) || !Utils.isEmpty(getContactTel()) || !Utils.isEmpty(getContactEmail())) {
            block += "<strong>" + res.getString(R.string.detailsView_lbl_contact_person) + ":</strong><br />";
            if (!Utils.isEmpty(getContactName()))
                block += StringEscapeUtils.escapeHtml4(getContactName()) + "<br />";
            if (!Utils.isEmpty(getContactStreet()))
                block += StringEscapeUtils.escapeHtml4(getContactStreet()) + "<br />";
            if (!Utils.isEmpty(getContactPlz()) && !Utils.isEmpty(getContactCity()))
                block += StringEscapeUtils.escapeHtml4(getContactPlz()) + " " + StringEscapeUtils.escapeHtml4(getContactCity()) + "<br />";
            block += "<br />";

            if (!Utils.isEmpty(getContactTel()))
                block += res.getString(R.string.detailsView_telephone) + ": <a href='tel:" + ProtoUtils.escapeAttr(getContactTel()) + "'>" + StringEscapeUtils.escapeHtml4(getContactTel()) + "</a><br />";

            if (!Utils.isEmpty(getContactEmail()))
                block += res.getString(R.string.detailsView_mail) + ": <a href='mailto:" + ProtoUtils.escapeAttr(getContactEmail()) + "'>" + StringEscapeUtils.escapeHtml4(getContactEmail()) + "</a><br />";
        }
        return block;
    }

    public String getAuthorAsHtml(Resources res) {
        // Adds an author section when the author name or the organisation name is set.
        String block = "";
        if (!Utils.isEmpty(getAutorName()) || !Utils.isEmpty(getOrganisationName())) {
            block += "<br /><strong>" + res.getString(R.string.detailsView_lbl_author) + ":</strong><br />";
            if (!Utils.isEmpty(getAutorName()))
                block += StringEscapeUtils.escapeHtml4(getAutorName()) + "<br />";
            if (!Utils.isEmpty(getOrganisationName()))
                block += StringEscapeUtils.escapeHtml4(getOrganisationName()) + "<br />";
            block += "<br />";
        }

        String sourceName = "";
        // sourceName stays "" when Source is null, so in that case only Creator can open the
        // source section.
        if (getSource() != null) {
            sourceName = getSource().getText();
        }
        if (!Utils.isEmpty(getCreator()) || !Utils.isEmpty(sourceName)) {
            block += "<br /><strong>" + res.getString(R.string.detailsView_lbl_source) + ":</strong><br />";
            if (!Utils.isEmpty(getCreator()))
                block += StringEscapeUtils.escapeHtml4(getCreator()) + "<br />";
            if (!Utils.isEmpty(sourceName))
                block += StringEscapeUtils.escapeHtml4(sourceName) + "<br />";

            block += "<br />";
        }

        // Changed is parsed and shown as dd.MM.yy only when parsing succeeds and the year is after
        // 1980. The year minus 1900 must exceed 80: 1980 gives 80 and is hidden, while 2015 gives
        // 115 and is shown. The year is read in the default time zone.
        if (!Utils.isEmpty(getChanged())) {
            final Date dateChanged = Utils.parseDate(null, getChanged());
            final Calendar cal = Calendar.getInstance();

            if (dateChanged != null) {
                cal.setTime(dateChanged);
            }

            if (dateChanged != null && ((cal.get(Calendar.YEAR) - 1900 > 80) ? true : false)) {
                block += res.getString(R.string.detailsView_last_changed) + " " + DateFormat.format("dd.MM.yy", dateChanged) + "<br />";
            }
        }
        // The ID line is always appended, and it shows null when HashLink is null.
        return block + "ID: " + getHashLink() + "<br />";
    }

    public String getTimerIntervalsAsHtml(Resources res) {
        // Output is produced only for Event pins that have a start attribute, taken from
        // interval_start or else interval_first_match_start. In every other case the method
        // returns "".
        String eventTimes = "";
        if (getMainCategory().equals(MainCategories.Event)) {
            final String ivStart = getAttributeValue("interval_start", "interval_first_match_start");
            if (ivStart != null) {
                final List<TimeInterval> intervals = getTimeIntervalsFalk();
                // The interactive list needs both non-empty time intervals and
                // timeintervalhelper.js in the html assets folder. If the asset listing throws,
                // the method falls back to the plain text form.
                boolean extendedIV = intervals != null && intervals.size() > 0;
                try {
                    final String[] tihjsPath = res.getAssets().list("html");
                    extendedIV = extendedIV ? tihjsPath.length > 0 && ArrayUtils.contains(tihjsPath, "timeintervalhelper.js") : false;
                } catch (IOException e) {
                    extendedIV = false;
                }
                if (extendedIV) {
                    eventTimes +=
                            "<style type=\"text/css\">"
                                    + "#occs { list-style: none; padding: 0; margin: 0; }"
                                    + ".occ.today { color: #f0ad4e; }"
                                    + ".occ.open { color: #5cb85c; }"
                                    + ".occ.highlight { font-weight:bold; }"
                                    + "</style>";
                    eventTimes += "<div><strong>" + res.getString(R.string.detailSlider_txt_title_termine) + ":</strong> <ul id=\"occs\"></ul> </div>";
                    eventTimes += "<script type=\"text/javascript\" src=\"file:///android_asset/html/timeintervalhelper.js\"></script>";
                    // Every </ in the JSON is rewritten as <\/ so that no string inside it can
                    // close the script element early. The start value is escaped for a JavaScript
                    // string literal. The script then lists the relevant occurrences relative to
                    // that start, using moment for the current time.
                    eventTimes += "<script type=\"text/javascript\">// <![CDATA[\n"
                            + "var DATA = " + getTimeIntervalsAsJson().replace("</", "<\\/") + ";"
                            + "var tih = new eContent.TimeIntervalHelper(DATA);"
                            + "var now = moment();"
                            + "var itemFrom = moment(\"" + StringEscapeUtils.escapeEcmaScript(ivStart) + "\");"
                            + "moment.locale(\"de\");"
                            + "var occs = tih.getRelevantOccurrences(itemFrom);"
                            + "var eOccs = document.getElementById(\"occs\");"
                            + "for (var i=0;i<occs.length;i++) {"
                            + "eOccs.appendChild(tih.createOccurrenceElement(occs[i], {now:now, highlight: itemFrom}));"
                            + "}"
                            + "\n// ]]></script>";
                } else {
                    // Plain form: Utils.getTime formats the start and the first-match end in long
                    // form, and nothing is added when it returns empty.
                    final String ivEnd = getAttributeValue("interval_first_match_end");
                    final String tmp = Utils.getTime(ivStart, ivEnd, "long");
                    if (!TextUtils.isEmpty(tmp)) {
                        eventTimes += "<div><strong>" + res.getString(R.string.detailSlider_txt_title_termin) + ":</strong> " + tmp + "</div>";
                    }
                }
                // A trailing break is added only when one of the branches wrote something.
                eventTimes += TextUtils.isEmpty(eventTimes) ? "" : "<br/>";
            }
        }
        return eventTimes;
    }


    public Item toMetaItem(Context ctx) {
        // Maps this pin onto a meta Item. HashLink serves as both the global id and the generated
        // id, and SourceId becomes the id, with "0" when empty. Duration is multiplied by 60, so
        // 90 becomes 5400.0. Changed is parsed and then reformatted rather than copied.
        final Item item = new Item();
        item.setGlobalId(getHashLink());
        item.setType(getType());
        item.setCategories(getCategories());
        item.setDuration(getDuration() * 60d);
        item.setLength(getLength());
        item.setTotalAscent(getTotalAscent());
        item.setTotalDescent(getTotalDescent());
        item.setGeneratedid(getHashLink());
        item.setId(TextUtils.isEmpty(getSourceId()) ? "0" : getSourceId());
        // The result of getMerklistCategory is dereferenced here, so DataMerklistCategory must map
        // to a category.
        item.setListname(ctx.getString(getMerklistCategory().getResInternalName()));
        item.setChanged(Utils.formatDate(null, Utils.parseDate(null, getChanged())));
        item.setCreated(getCreated());
        item.setGeo(getGeo());
        item.setTitle(getTitle());
        item.setAttributes(getMetaAttributes());
        item.setTexts(getTexts());
        item.setKeywords(getKeywordList());
        item.setPublished(true);
        item.setDifficulty(getDifficulty());

        // Stellt sicher, dass die Geometrien richtig gesetzt wurden
        if (item.getGeo() == null || item.getGeo().getMain() == null || item.getGeo().getGeometry() == null
                || TextUtils.isEmpty(item.getGeo().getGeometry().getValue()) || TextUtils.isEmpty(item.getGeo().getGeometry().getAltitude()) || TextUtils.isEmpty(item.getGeo().getGeometry().getTimestamps())) {
            // When any geo part is missing, a new Geo replaces the old one entirely. It is built
            // from the coordinates, the altitude and the polygon, plus per-location altitude and
            // timestamp strings.
            final StringBuilder alts = new StringBuilder();
            final StringBuilder times = new StringBuilder();
            if (getLocations() != null && getLocations().size() > 0) {
                // The format is set to UTC, so each location time is written as ISO-style text
                // ending in Z regardless of the device time zone.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                for (final SimpleLocation loc : getLocations()) {
                    alts.append(loc.getAlt()).append(" ");
                    times.append(dateFormat.format(new Date(loc.getTime()))).append(" ");
                }
                // Removes the trailing space. Example: two locations at altitudes 100.0 and 102.5
                // give the string 100.0 102.5. With no locations, both strings stay empty.
                alts.deleteCharAt(alts.length() - 1);
                times.deleteCharAt(times.length() - 1);
            }
            item.setGeo(new Geo(new ParcelableLatLng(getLatitude(), getLongitude(), getAltitude()), null, new Geometry(getPolygon(), alts.toString(), times.toString())));
        }

        final ArrayList<PinDataSubItem> pinSubItems;
        // Subitems are converted from a copy, and a null list yields an empty subitem list.
        if (getSubItems() != null) {
            pinSubItems = new ArrayList<>(getSubItems());
        } else {
            pinSubItems = new ArrayList<>();
        }
        final ArrayList<SubItem> subItems = new ArrayList<>();
        for (final PinDataSubItem item1 : pinSubItems) {
            subItems.add(item1.toMetaSubItem());
        }
        item.setSubitems(subItems);

        final List<Media> mediaObjects = new ArrayList<>();
        final List<LocationLink> links;
        // Every link, including those with noimage URLs, becomes a Media object.
        if (getLinks() != null) {
            links = getLinks();
        } else {
            links = new ArrayList<>();
        }
        for (final LocationLink link : links) {
            mediaObjects.add(new Media(link));
        }
        item.setMediaObjects(mediaObjects);
        return item;
    }

    public LocationText getLocationText(String rel, String type) {
        // Returns the first text whose rel equals rel and whose type equals type; a null type
        // matches any type. Returns null when the list is null, empty or has no match.
        if (getTextList() != null && getTextList().size() != 0) {
            for (final LocationText at : getTextList()) {
                if (at.getRel().equals(rel) && (type == null || type.equals(at.getType()))) {
                    return at;
                }
            }
        }
        return null;
    }
}
