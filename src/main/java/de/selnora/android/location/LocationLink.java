/*
 * Holds one link or media entry: an id, a text, a URL, a type, an author, a source, a rel string
 * and a latitude/longitude pair. It can be built from a Media object, from a MediaObject, or from
 * a Parcel; each constructor fills a different subset of fields and leaves the rest null or 0.0.
 * getResizedUrl turns the stored URL into a URL served by the image service at a requested pixel
 * size.
 */
package de.selnora.android.location;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.map.pin.data.extensions.Media;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

/**
 * Diese Klase repraesentiert ein einzelnes Link Objekt fuer ein LocationElementExtension Objekt
 */
public class LocationLink implements Parcelable {

    /**
     * Member
     */
    String id;
    String Text;
    String Url;
    String Type   ;
    String Author ;
    String Source ;
    String RelString ;
    double Latitude ; 
    double Longitude;


    public LocationLink(){
    }

    /**
     * Leaves Type, Author, Latitude and Longitude at their defaults, null and 0.0. Text comes only
     * from the "text" member of the first title element.
     */
    public LocationLink(Media media){
        id = media.getId();
        Text = Utils.getJsonObjectFromJsonArray(media.getTitle(), 0).optString("text");                    
        Url = media.getUrl();
        RelString = media.getRel();
        Source = media.getSource();
    }

    /**
     * Fills everything except id, which stays null. Text is taken from the media value.
     */
    public LocationLink(DeSelnoraET2014AMULTI.MediaObject media){
        Url = media.getUrl();
        Type = media.getType();
        Author = media.getAuthor();
        Source = media.getSource();
        RelString = media.getRel();
        Latitude = media.getLatitude();
        Longitude = media.getLongitude();
        Text = media.getValue();
    }

    /**
     * parcel constructor
     * @param parcel
     */
    public LocationLink(Parcel parcel){
        // Nine values are read in the same order writeToParcel writes them: seven strings, then
        // two doubles. Adding a field means changing both methods in the same position.
        setId(parcel.readString());
        setText(parcel.readString());
        setUrl(parcel.readString());
        setType(parcel.readString());
        setAuthor(parcel.readString());
        setSource(parcel.readString());
        setRel(parcel.readString());
        setLatitude(parcel.readDouble());
        setLongitude(parcel.readDouble());

    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //reihenfolge beibehalten
        dest.writeString(getId());
        dest.writeString(getText());
        dest.writeString(getUrl());
        dest.writeString(getType());
        dest.writeString(getAuthor());
        dest.writeString(getSource());
        dest.writeString(getRel());
        // The coordinates go last, after the strings, matching the two readDouble calls in the
        // Parcel constructor.
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
    }

    @JsonIgnore
    public static final Parcelable.Creator<LocationLink> CREATOR = new Parcelable.Creator<LocationLink>() {
        @Override
        public LocationLink[] newArray(int size) {
            return new LocationLink[size];
        }
        @Override
        public LocationLink createFromParcel(Parcel parcel) {
            return new LocationLink(parcel);
        }
    };

    /**
     * Getters and Setters
     */

    public String getId(){
        return this.id;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getText() {
        return Text;
    }
    public void setText(String text) {
        Text = text;
    }
    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        Url = url;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getAuthor() {
        return Author;
    }
    public void setAuthor(String author) {
        Author = author;
    }
    public String getSource() {
        return Source;
    }
    public void setSource(String source) {
        Source = source;
    }
    public double getLatitude() {
        return Latitude;
    }
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }
    public double getLongitude() {
        return Longitude;
    }
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getRel() {
        return RelString;
    }
    public void setRel(String type) {
        this.RelString = type;
    }
    
    /**
     * calls the other getResizedUrl with the default pin data image size
     */
    public String getResizedUrl(Context ctx){
        // Dimension resources are floats in pixels, and the int cast truncates them. For example,
        // 120.75 becomes 120 before it is passed to the three-argument overload.
        String url = this.getResizedUrl((int)ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_width)
                ,(int)ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_height),ctx);
        return url;
    }
    /**
     * create a url to display a resized image based on the image provided under getUrl
     * @param width Request image width
     * @param height Request image height
     * @param ctx
     * @return
     */
    public String getResizedUrl(int width,int height,Context ctx){
        // The result starts as the raw URL and is returned unchanged only when it is non-empty and
        // neither http nor https. An empty URL, a null URL, or an http(s) URL goes through the
        // image service instead.
        String url = this.getUrl();
        if(!TextUtils.isEmpty(this.getUrl()) 
                && !URLUtil.isHttpUrl(this.getUrl())
                && !URLUtil.isHttpsUrl(this.getUrl())){
        }else{
            // The service_url_image string resource is formatted with width, height and the
            // percent-encoded URL. Uri.encode escapes characters such as ':', '/' and spaces, so
            // the whole source URL survives as one parameter value.
            url = ctx.getString(R.string.service_url_image, width, height,  Uri.encode(getUrl()));
            //ggf. nicht dient nur zu zum invalidate von webcams
            if(LocationLinkRel.webcam.getRelName().equals(this.getRel()) ){
                url += "&cache=no&_cachehack_="+System.currentTimeMillis();
            }
        }

        return url;
    }
}
