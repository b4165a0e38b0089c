// Stand-in for the remote services (server stand-in, test side): JSON shapes of the stand-in's answers.
// PinData keys follow the field names of de.selnora.android.map.PinData (the app maps JSON by field name).
package de.selnora.android.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Json {

    public static final ObjectMapper MAPPER = new ObjectMapper();

    private Json() {
    }

    public static ObjectNode object() {
        return MAPPER.createObjectNode();
    }

    public static ArrayNode array() {
        return MAPPER.createArrayNode();
    }

    /**
     * A serialization failure comes out here as an unchecked IllegalStateException, where
     * Jackson's writeValueAsString throws the checked JsonProcessingException.
     */
    public static String write(JsonNode node) {
        try {
            return MAPPER.writeValueAsString(node);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Malformed text gives null here, where Jackson's readTree throws a JsonProcessingException.
     */
    public static JsonNode read(String text) {
        try {
            return MAPPER.readTree(text);
        } catch (IOException e) {
            return null;
        }
    }

    public static String date(Date d) {
        if (d == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return f.format(d);
    }

    public static String dateWithZone(Date d) {
        if (d == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return f.format(d);
    }

    public static String imageUrl(StandInServer s, StandInData.Entry e) {
        return s.baseUrl() + "/media/" + e.hashLink + ".jpg";
    }

    /** One PinData as the SOAP service answers it; distanceKm from the request's point. */
    public static ObjectNode pinData(StandInServer s, StandInData.Entry e, double distanceKm) {
        ObjectNode o = object();
        o.put("HashLink", e.hashLink);
        o.put("Guid", e.hashLink);
        o.put("Title", e.title);
        o.put("Name", e.title);
        o.put("Type", e.type);
        o.put("ContentId", e.contentId());
        o.put("Category", e.categories.get(0));
        ArrayNode cats = o.putArray("Categories");
        for (String c : e.categories) {
            cats.add(c);
        }
        ArrayNode tags = o.putArray("KeywordList");
        for (String t : e.tags) {
            tags.add(t);
        }
        ArrayNode area = o.putArray("Area");
        area.add(e.area);
        o.put("City", e.city);
        o.put("Street", e.street);
        o.put("PLZ", e.zip);
        o.put("Country", "Deutschland");
        o.put("County", "Bayern");
        o.put("Tel", e.phone);
        o.put("ContactTel", e.phone);
        o.put("Email", e.email);
        o.put("Link", e.homepage);
        o.put("Lat", e.lat);
        o.put("Lon", e.lon);
        o.put("Alt", e.alt);
        o.put("Distance", Math.round(distanceKm * 1000) / 1000.0);
        o.put("Text", e.text);
        o.put("ShortText", e.shortText);
        o.put("Description", e.text);
        o.put("ShortDescription", e.shortText);
        o.put("SourceId", e.sourceId);
        o.put("Created", date(e.created));
        o.put("Changed", date(e.changed));
        o.put("Url", imageUrl(s, e));
        ArrayNode links = o.putArray("Links");
        links.add(link("default", imageUrl(s, e), "image/jpeg", e.title));
        if (e.homepage != null) {
            links.add(link("homepage", e.homepage, "text/html", e.title));
        }
        if (e.audioGuide != null) {
            links.add(link("audioguide", e.audioGuide, "audio/wav", e.title));
        }
        ArrayNode texts = o.putArray("TextList");
        texts.add(text("details", "text/html", e.text));
        texts.add(text("teaser", "text/plain", e.shortText));
        o.put("Polygon", e.polygon());
        if (e.isTour()) {
            o.put("LocalId", e.localId);
            o.put("Length", (int) Math.round(e.length()));
            o.put("Duration", e.durationMinutes());
            o.put("TotalAscent", Math.round(e.ascent()));
            o.put("TotalDescent", Math.round(e.descent()));
            o.put("ElevMin", e.elevation(false));
            o.put("ElevMax", e.elevation(true));
            o.put("AltDiff", (int) Math.round(e.elevation(true) - e.elevation(false)));
            o.put("Difficulty", e.difficulty);
            double[] first = e.path.get(0);
            double[] last = e.path.get(e.path.size() - 1);
            o.put("RoundTour", GeoMath.distanceMeters(first[0], first[1], last[0], last[1]) < 200);
        }
        if (e.start != null) {
            ArrayNode intervals = o.putArray("TimeIntervalsFalk");
            ObjectNode ti = intervals.addObject();
            ti.put("start", dateWithZone(e.start));
            ti.put("end", dateWithZone(e.end));
            ti.put("tz", "Europe/Berlin");
            ti.put("freq", "Daily");
            ti.put("repeatUntil", dateWithZone(e.end));
        }
        return o;
    }

    private static ObjectNode link(String rel, String url, String type, String text) {
        ObjectNode l = object();
        l.put("RelString", rel);
        l.put("Rel", rel);
        l.put("Url", url);
        l.put("Type", type);
        l.put("Text", text);
        return l;
    }

    private static ObjectNode text(String rel, String type, String value) {
        ObjectNode t = object();
        t.put("RelString", rel);
        t.put("Rel", rel);
        t.put("Type", type);
        t.put("Text", value);
        return t;
    }
}
