/*
 * Turns item records from the two item models (the MULTI and LIGHT_MULTI types) into single values
 * and HTML fragments for a detail view. The lookup helpers scan a list for the first attribute,
 * text or media object that matches a key or rel. The HTML builders call those helpers and join
 * item fields with labels read from Resources. Each item value passes through escapeHtml4,
 * escapeAttr or escapeHref before it goes into markup. getTimerIntervalsAsHtml either writes a
 * script that renders event dates from a bundled asset, or falls back to one formatted text line.
 */
package de.selnora.android.et4;

import android.content.res.Resources;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;
import android.text.format.DateFormat;

import de.selnora.android.map.TimeInterval;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Util Methoden für ein Item.
 * <ul>
 *     <li>{@link #getAttribute(java.util.List, String...)}</li>
 * </ul>
 */
public class ProtoUtils {

    /**
     * Attribute keys for event timing. getTimerIntervalsAsHtml reads INTERVAL_START before
     * INTERVAL_FIRST_MATCH_START, and reads INTERVAL_FIRST_MATCH_END for the fallback end.
     * INTERVAL_END is not read in this class.
     */
    public static final String INTERVAL_START = "interval_start", INTERVAL_END = "interval_end",
    INTERVAL_FIRST_MATCH_START = "interval_first_match_start", INTERVAL_FIRST_MATCH_END = "interval_first_match_end";

    /**
     * Maskiert einen Wert für ein Attribut in einfachen Anführungszeichen.
     */
    public static String escapeAttr(String value) {
        // escapeHtml4 escapes ampersand, angle brackets and double quotes but not the apostrophe,
        // so the extra replace stops a value from closing a single-quoted href. Example: O'Neil
        // becomes O&#39;Neil.
        return StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;");
    }

    /**
     * Maskiert eine URL für ein href-Attribut; Script-Schemata werden nicht übernommen.
     */
    public static String escapeHref(String url) {
        // The check runs on a lower-cased copy with control characters and spaces removed, so
        // variants such as " JavaScript:" or "java\tscript:" are caught too. Locale.ROOT avoids
        // locale-specific case rules, and the untouched url is what gets escaped below.
        final String lower = url.toLowerCase(Locale.ROOT).replaceAll("[\\x00-\\x20]", "");
        if (lower.startsWith("javascript:") || lower.startsWith("vbscript:") || lower.startsWith("data:")) {
            // A bare "#" keeps the anchor valid but makes it lead nowhere.
            return "#";
        }
        return escapeAttr(url);
    }
    
    /**
     * Gibt ein Attribut anhand mehrer möglicher Keys zurück.
     * Der Value des ersten gefundenen Keys wird zurückgegeben.
     * @param list
     * @param key
     * @return der Value zum gefundenen Key, oder null
     */
    public static String getAttributeLightMulti(List<DeSelnoraET2014ALIGHTMULTI.Attribute> list, String... key) {
        // Keys are tried in the order given, and the whole list is scanned for each key, so the
        // caller's key order sets priority. Example: keys (a, b) against list [b=1, a=2] returns
        // 2. With no keys or an empty list the result is null.
        for (String s : key) {
            for (DeSelnoraET2014ALIGHTMULTI.Attribute attribute : list) {
                if (attribute.getKey().equals(s)) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Gibt ein Attribut anhand mehrer möglicher Keys zurück.
     * Der Value des ersten gefundenen Keys wird zurückgegeben.
     * @param list
     * @param key
     * @return der Value zum gefundenen Key, oder null
     */
    public static String getAttribute(List<DeSelnoraET2014AMULTI.Attribute> list, String... key) {
        // Same key-first search as getAttributeLightMulti, for the MULTI attribute type.
        for (String s : key) {
            for (DeSelnoraET2014AMULTI.Attribute attribute : list) {
                if (attribute.getKey().equals(s)) {
                    return attribute.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Collects every text whose rel equals the given rel, in list order. It returns null instead
     * of an empty list when none match, so callers must check for null.
     */
    public static List<DeSelnoraET2014AMULTI.Text> getText(List<DeSelnoraET2014AMULTI.Text> list, String rel) {
        List<DeSelnoraET2014AMULTI.Text> retVal = new ArrayList<>();
        for (DeSelnoraET2014AMULTI.Text object : list) {
            if (object.getRel().equals(rel)) {
                retVal.add(object);
            }
        }
        return retVal.size() == 0 ? null : retVal;
    }

    /**
     * Here the list order decides: the first object whose rel is any of the given rels wins. A
     * null rel array matches nothing and gives null.
     */
    public static DeSelnoraET2014ALIGHTMULTI.MediaObject getMediaObjectLightMulti(List<DeSelnoraET2014ALIGHTMULTI.MediaObject> list, String... rel) {
        for (DeSelnoraET2014ALIGHTMULTI.MediaObject object : list) {
            if (rel != null && Arrays.asList(rel).contains(object.getRel())) {
                return object;
            }
        }
        return null;
    }

    /**
     * Same list-first match as getMediaObjectLightMulti, for MULTI media objects; getContactAsHtml
     * uses it for homepage and booking links.
     */
    public static DeSelnoraET2014AMULTI.MediaObject getMediaObjectMulti(List<DeSelnoraET2014AMULTI.MediaObject> list, String... rel) {
        for (DeSelnoraET2014AMULTI.MediaObject object : list) {
            if (rel != null && Arrays.asList(rel).contains(object.getRel())) {
                return object;
            }
        }
        return null;
    }

    /**
     * The body matches getMediaObjectLightMulti exactly.
     */
    public static DeSelnoraET2014ALIGHTMULTI.MediaObject getMediaObjectLight(List<DeSelnoraET2014ALIGHTMULTI.MediaObject> list, String... rel) {
        for (DeSelnoraET2014ALIGHTMULTI.MediaObject object : list) {
            if (rel != null && Arrays.asList(rel).contains(object.getRel())) {
                return object;
            }
        }
        return null;
    }

    /**
     * Gives the main coordinate, or null when the geo block or its main entry is missing.
     */
    public static DeSelnoraET2014ALIGHTMULTI.Coordinate getCoordinateLight(DeSelnoraET2014ALIGHTMULTI.Item item) {
        return item.getGeo() != null && item.getGeo().getMain() != null ? item.getGeo().getMain() : null;
    }

    /**
     * The body matches getCoordinateLight.
     */
    public static DeSelnoraET2014ALIGHTMULTI.Coordinate getCoordinateLightMulti(DeSelnoraET2014ALIGHTMULTI.Item item) {
        return item.getGeo() != null && item.getGeo().getMain() != null ? item.getGeo().getMain() : null;
    }

    /**
     * Same null-guarded lookup for the MULTI item type.
     */
    public static DeSelnoraET2014AMULTI.Coordinate getCoordinateMulti(DeSelnoraET2014AMULTI.Item item) {
        return item.getGeo() != null && item.getGeo().getMain() != null ? item.getGeo().getMain() : null;
    }

    /**
     * text der open und dayoff Sektion zusammensetzen
     * @param res
     * @param item
     */
    public static String getOpeningsAsHtml(final Resources res, DeSelnoraET2014AMULTI.Item item) {
        // The result is an empty string, not null, when there is nothing to show.
        String retVal = "";
        if (item.getTextsCount() != 0) {
            for (DeSelnoraET2014AMULTI.Text lTxt : item.getTextsList()) {
                if (!TextUtils.isEmpty(lTxt.getValue())) {
                    // Texts are handled in list order, and each matching entry adds its own label.
                    // An openings entry ends with a break and a dayoff entry does not.
                    if ("openings".equals(lTxt.getRel())) {
                        retVal += "<strong>" + res.getString(R.string.detailsView_openings) + "</strong>&nbsp;"
                                + StringEscapeUtils.escapeHtml4(lTxt.getValue()) + "<br />";
                    } else if ("dayoff".equals(lTxt.getRel())) {
                        retVal += "<strong>" + res.getString(R.string.detailsView_daysoff) + "</strong>&nbsp;"
                                + StringEscapeUtils.escapeHtml4(lTxt.getValue());
                    }
                }
            }
            // The closing break is added only when something was written, so an item with no
            // matching texts gives "".
            if (!TextUtils.isEmpty(retVal)) {
                retVal += "<br/>";
            }
        }
        return retVal;
    }

    /**
     * Kontaktdaten
     * @param res
     * @param withCountry
     * @param item
     * @return the contact - data as a HTML encoded String block
     */
    public static String getContactAsHtml(final Resources res, boolean withCountry, DeSelnoraET2014AMULTI.Item item) {
        String retVal = "";
        // Both links are looked up before the check. The condition below does not include the
        // booking link or the city, so a booking link alone does not open the contact block.
        DeSelnoraET2014AMULTI.MediaObject linkHome = getMediaObjectMulti(item.getMediaObjectsList(), "homepage");
        DeSelnoraET2014AMULTI.MediaObject linkBooking = getMediaObjectMulti(item.getMediaObjectsList(), "booking");
        if (Utils.isEmpty(item.getName()) == false || Utils.isEmpty(item.getStreet()) == false
                || Utils.isEmpty(item.getZip()) == false || linkHome != null
                || Utils.isEmpty(item.getPhone()) == false || Utils.isEmpty(item.getEmail()) == false) {
            retVal += "<strong>" + res.getString(R.string.detailsView_lbl_contact) + ":</strong><br />";
            if (Utils.isEmpty(item.getName()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getName()) + "<br />";
            }
            if (Utils.isEmpty(item.getStreet()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getStreet()) + "<br />";
            }
            // Zip and city are written only as a pair, and the district follows after a comma when
            // present. Example: 12345, Berlin, Mitte gives "12345 Berlin, Mitte<br />".
            if (Utils.isEmpty(item.getZip()) == false && Utils.isEmpty(item.getCity()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getZip()) + " " + StringEscapeUtils.escapeHtml4(item.getCity())
                        + (TextUtils.isEmpty(item.getDistrict()) ? "" : ", " + StringEscapeUtils.escapeHtml4(item.getDistrict()))
                        + "<br />";
            }
            if (withCountry && Utils.isEmpty(item.getCountry()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getCountry()) + "<br />";
            }
            // Once the block is open, this blank line always separates the address from the links.
            retVal += "<br />";
            if (Utils.isEmpty(item.getPhone()) == false) {
                // The phone number goes through escapeAttr inside the single-quoted tel: href and
                // through escapeHtml4 in the visible text.
                retVal += res.getString(R.string.detailsView_telephone) + ": <a href='tel:" + escapeAttr(item.getPhone())
                        + "'>" + StringEscapeUtils.escapeHtml4(item.getPhone()) + "</a><br />";
            }
            if (linkHome != null) {
                retVal += res.getString(R.string.detailsView_homepage) + ": <a href='" + escapeHref(linkHome.getUrl())
                        + "'>" + StringEscapeUtils.escapeHtml4(linkHome.getUrl().replace("http://", "")) + "</a><br />";
            }
            if (linkBooking != null) {
                // The booking link shows a fixed label instead of the URL.
                retVal += res.getString(R.string.detailsView_booking) + ": <a href='" + escapeHref(linkBooking.getUrl())
                        + "'>" + res.getString(R.string.detailsView_booking_now) + "</a><br />";
            }
            if (Utils.isEmpty(item.getEmail()) == false) {
                retVal += res.getString(R.string.detailsView_mail) + ": <a href='mailto:" + escapeAttr(item.getEmail())
                        + "'>" + StringEscapeUtils.escapeHtml4(item.getEmail()) + "</a><br />";
            }
        }
        return retVal;
    }

    /**
     * Gibt die Author, Source Informationen sowie die "lastchange" und "itemId" Information zurück
     * @param res
     * @param item
     * @return the item-Informatio as a HTML encoded String block
     */
    public static String getAuthorAsHtml(final Resources res, DeSelnoraET2014AMULTI.Item item) {
        String retVal = "";
        // The author heading appears if either author or company is set, and each line is then
        // written only if its own field is non-empty.
        if (!Utils.isEmpty(item.getAuthor()) || !Utils.isEmpty(item.getCompany())) {
            retVal += "<br /><strong>" + res.getString(R.string.detailsView_lbl_author) + ":</strong><br />";
            if (Utils.isEmpty(item.getAuthor()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getAuthor()) + "<br />";
            }
            if (Utils.isEmpty(item.getCompany()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getCompany()) + "<br />";
            }
            retVal += "<br />";
        }
        String source = "";
        // A missing source becomes "", so the same isEmpty test covers both the null and the empty
        // case.
        if (item.getSource() != null) {
            source = item.getSource().getValue();
        }
        if (!Utils.isEmpty(item.getPostoffice()) || !Utils.isEmpty(source)) {
            retVal += "<br /><strong>" + res.getString(R.string.detailsView_lbl_source) + ":</strong><br />";
            if (Utils.isEmpty(item.getPostoffice()) == false) {
                retVal += StringEscapeUtils.escapeHtml4(item.getPostoffice()) + "<br />";
            }
            if (Utils.isEmpty(source) == false) {
                retVal += StringEscapeUtils.escapeHtml4(source) + "<br />";
            }
            retVal += "<br />";
        }
        if (item.getChanged() != null) {
            // The Date constructor reads the timestamp as milliseconds since the epoch.
            final Date lastchanged = new Date(item.getChanged().getTimestamp());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(lastchanged);
            // YEAR minus 1900 must exceed 80, so only years after 1980 are shown. Example: a
            // timestamp of 0 gives 1970, then 70, and no line is written; 1981 gives 81 and is
            // shown.
            if ((cal.get(Calendar.YEAR)-1900) > 80) {
                retVal += res.getString(R.string.detailsView_last_changed) + " "
                        + DateFormat.format("dd.MM.yy", lastchanged) + "<br />";
            }
        }
        // The ID line is always appended, so this method never returns an empty string.
        retVal += "ID: " + item.getGlobalId() + "<br />";
        return retVal;
    }

    /**
     * Erzeugt die Timer-Intervals sofern der Type "Event" ist und es ein START Datum gibt, die Text-Darstellung mittels JavaScript oder
     * als Standart-Text.
     * @param res
     * @param item
     */
    public static String getTimerIntervalsAsHtml(final Resources res, DeSelnoraET2014AMULTI.Item item) {
        String retVal = "";
        // Only items of type "Event" produce output, and every other type gives "".
        if ("Event".equals(item.getType())) {
            // The start comes from INTERVAL_START or, if that is absent, from
            // INTERVAL_FIRST_MATCH_START. Without either, nothing is written.
            final String ivStart = getAttribute(item.getAttributesList(), INTERVAL_START, INTERVAL_FIRST_MATCH_START);
            if (ivStart != null) {
                // The script path needs both time intervals on the item and the helper script
                // among the "html" assets. Otherwise the text fallback is used.
                boolean extendedIV = item.getTimeIntervalsCount() > 0;
                try {
                    // Lists the asset folder "html". An IOException switches to the fallback.
                    final String[] tihjs = res.getAssets().list("html");
                    if (extendedIV) {
                        final String tihjsPath = "timeintervalhelper.js";
                        extendedIV = tihjs.length > 0 && ArrayUtils.contains(tihjs, tihjsPath);
                    }
                } catch (IOException e) {
                    extendedIV = false;
                }

                if (extendedIV) {
                    // TimeIntervalHelper verwenden
    //tihjs file html-komponente bekommt einen absoluten Pfad mit /android... mitgegeben dann klappts!
                    final List<TimeInterval> intervals = new ArrayList<>();
                    // Each model interval is wrapped in the map TimeInterval type, and that list
                    // is what gets serialized to JSON below.
                    for (DeSelnoraET2014AMULTI.TimeInterval interval : item.getTimeIntervalsList()) {
                        intervals.add(new TimeInterval(interval));
                    }
                    // These CSS classes style the list items that the script creates (today, open,
                    // highlight).
                    retVal += "<style type=\"text/css\">" //
                            + "#occs { list-style: none; padding: 0; margin: 0; }" //
                            + ".occ.today { color: #f0ad4e; }" //
                            + ".occ.open { color: #5cb85c; }" //
                            + ".occ.highlight { font-weight:bold; }" //
                            + "</style>";
                    // The empty list with id "occs" is the target that the script fills.
                    retVal += "<div><strong>" + res.getString(R.string.detailSlider_txt_title_termine) + ":</strong> "
                            + "<ul id=\"occs\"></ul> </div>";

                    // The helper loads from the android_asset URL, so the page must be rendered
                    // where that URL can be read.
                    retVal += "<script type=\"text/javascript\" src=\"file:///android_asset/html/timeintervalhelper.js\"></script>";
                    // DATA is the JSON from JacksonJsonParser. The start value is escaped with
                    // escapeEcmaScript because it sits inside a JavaScript string literal. The
                    // script expects moment and eContent.TimeIntervalHelper to exist in the page,
                    // and it highlights the occurrence that matches the item start.
                    retVal += "<script type=\"text/javascript\">// <![CDATA[\n"
                            + "var DATA = " + JacksonJsonParser.serialize(intervals) + ";"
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
                    // Utils.getTime receives the start, the first-match end (which may be null)
                    // and the "long" style. Its result is used only when non-empty.
                    final String fallbackTiming = Utils.getTime(ivStart, getAttribute(item.getAttributesList(), INTERVAL_FIRST_MATCH_END), "long");
                    if (!TextUtils.isEmpty(fallbackTiming)) {
                        retVal += "<div>"
                                + "<strong>" + res.getString(R.string.detailSlider_txt_title_termin) + ":</strong> " + fallbackTiming
                                + "</div>";
                    }
                }
                // A trailing break is added only when this method wrote something.
                retVal = TextUtils.isEmpty(retVal) ? retVal : retVal + "<br/>";
            }
        }
        return retVal;
    }

}
