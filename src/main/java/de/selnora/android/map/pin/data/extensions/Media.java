/*
 * Holds one media object of an item and carries it between Android components as a Parcelable. It
 * is built empty, from a LocationLink, or from a Parcel. writeToParcel and the Parcel constructor
 * must handle the six fields in the same order: id, title, url, rel, source, type. The title stays
 * a JsonNode, written to the parcel as its JSON text and parsed back with JacksonJsonParser.
 */
package de.selnora.android.map.pin.data.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import de.selnora.android.location.LocationLink;
import de.selnora.android.util.JacksonJsonParser;

/**
 * A media object of an ET4 item (media_objects: id, title, url, rel, source, type). The title is kept as the JSON
 * it comes in (ET4 gives a list of texts: [{"text": ..}]); {@link #getTitle()} returns that JSON.
 */
public class Media implements Parcelable {

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }

        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }
    };

    String id;
    JsonNode title;
    String url;
    String rel;
    String source;
    String type;

    public Media() {
    }

    public Media(LocationLink link) {
        this.id = link.getId();
        // The link's single text is wrapped in the list shape the title has in item JSON, so text
        // "Foo" becomes [{"text":"Foo"}].
        ArrayNode titles = JsonNodeFactory.instance.arrayNode();
        titles.addObject().put("text", link.getText());
        this.title = titles;
        this.url = link.getUrl();
        this.rel = link.getRel();
        this.source = link.getSource();
        this.type = link.getType();
    }

    public Media(Parcel in) {
        this.id = in.readString();
        // A null title was written as a null string, and deserialize returns null for that and for
        // JSON it cannot read, so the title may be null after a round trip.
        this.title = JacksonJsonParser.deserialize(in.readString(), JsonNode.class);
        this.url = in.readString();
        this.rel = in.readString();
        this.source = in.readString();
        this.type = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        if (title == null) {
            return null;
        }
        // A plain text node gives its text; any other node, such as the list built from a
        // LocationLink, gives its JSON text, e.g. [{"text":"Foo"}].
        return title.isTextual() ? title.asText() : title.toString();
    }

    public String getUrl() {
        return url;
    }

    public String getRel() {
        return rel;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        // A JsonNode's toString gives its JSON, which the Parcel constructor parses back into a
        // node of the same shape.
        parcel.writeString(this.title != null ? this.title.toString() : null);
        parcel.writeString(this.url);
        parcel.writeString(this.rel);
        parcel.writeString(this.source);
        parcel.writeString(this.type);
    }
}
