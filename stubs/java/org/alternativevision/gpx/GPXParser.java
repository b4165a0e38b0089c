/*
 * Stand-in for org.alternativevision.gpx.GPXParser of the GPX parser library (not served).
 * Reads GPX 1.0 / 1.1 (tracks with their segments, routes; lat, lon, ele, time of each point) with the platform's
 * DOM parser and writes GPX 1.1 with the platform's XML transformer. Times are ISO-8601, written in UTC.
 */
package org.alternativevision.gpx;

import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Route;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Parses a GPX stream by walking the DOM tree, which it builds namespace-aware so that nameOf can
 * match tags by local name whether or not a namespace prefix is used. Each trk becomes a Track
 * whose points from all its trkseg elements are merged into one list, and each rte becomes a
 * Route. Every point keeps only lat, lon, ele and time. writeGPX writes that shape back with
 * routes before tracks, putting each track's points into a single trkseg.
 */
public class GPXParser {

    private static final String GPX_NAMESPACE = "http://www.topografix.com/GPX/1/1";
    private static final Pattern ISO_8601 = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?(Z|[+-]\\d{2}:?\\d{2})?");

    public GPXParser() {
    }

    public GPX parseGPX(InputStream in) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(in);
        Element root = doc.getDocumentElement();

        GPX gpx = new GPX();
        gpx.setVersion(attribute(root, "version"));
        gpx.setCreator(attribute(root, "creator"));

        // Only trk and rte children are read in this stub, so wpt elements are skipped, unlike the
        // library, which also fills the GPX bean's waypoints.
        for (Element child : children(root)) {
            String name = nameOf(child);
            if ("trk".equals(name)) {
                Track track = new Track();
                ArrayList<Waypoint> points = new ArrayList<Waypoint>();
                for (Element trkChild : children(child)) {
                    String trkChildName = nameOf(trkChild);
                    if ("name".equals(trkChildName)) {
                        track.setName(trkChild.getTextContent().trim());
                    } else if ("trkseg".equals(trkChildName)) {
                        for (Element point : children(trkChild)) {
                            if ("trkpt".equals(nameOf(point))) {
                                points.add(parseWaypoint(point));
                            }
                        }
                    }
                }
                track.setTrackPoints(points);
                gpx.addTrack(track);
            } else if ("rte".equals(name)) {
                Route route = new Route();
                ArrayList<Waypoint> points = new ArrayList<Waypoint>();
                for (Element rteChild : children(child)) {
                    String rteChildName = nameOf(rteChild);
                    if ("name".equals(rteChildName)) {
                        route.setName(rteChild.getTextContent().trim());
                    } else if ("rtept".equals(rteChildName)) {
                        points.add(parseWaypoint(rteChild));
                    }
                }
                route.setRoutePoints(points);
                gpx.addRoute(route);
            }
        }
        return gpx;
    }

    public void writeGPX(GPX gpx, OutputStream out) throws ParserConfigurationException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();

        Element root = doc.createElementNS(GPX_NAMESPACE, "gpx");
        root.setAttribute("version", gpx.getVersion() != null ? gpx.getVersion() : "1.1");
        if (gpx.getCreator() != null) {
            root.setAttribute("creator", gpx.getCreator());
        }
        doc.appendChild(root);

        if (gpx.getRoutes() != null) {
            for (Route route : gpx.getRoutes()) {
                Element rte = doc.createElementNS(GPX_NAMESPACE, "rte");
                appendText(doc, rte, "name", route.getName());
                if (route.getRoutePoints() != null) {
                    for (Waypoint point : route.getRoutePoints()) {
                        rte.appendChild(createWaypoint(doc, "rtept", point));
                    }
                }
                root.appendChild(rte);
            }
        }

        if (gpx.getTracks() != null) {
            for (Track track : gpx.getTracks()) {
                Element trk = doc.createElementNS(GPX_NAMESPACE, "trk");
                appendText(doc, trk, "name", track.getName());
                Element trkseg = doc.createElementNS(GPX_NAMESPACE, "trkseg");
                if (track.getTrackPoints() != null) {
                    for (Waypoint point : track.getTrackPoints()) {
                        trkseg.appendChild(createWaypoint(doc, "trkpt", point));
                    }
                }
                trk.appendChild(trkseg);
                root.appendChild(trk);
            }
        }

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(out));
    }

    private static Waypoint parseWaypoint(Element element) {
        Waypoint point = new Waypoint();
        point.setLatitude(parseDouble(attribute(element, "lat")));
        point.setLongitude(parseDouble(attribute(element, "lon")));
        for (Element child : children(element)) {
            String name = nameOf(child);
            if ("ele".equals(name)) {
                point.setElevation(parseDouble(child.getTextContent()));
            } else if ("time".equals(name)) {
                point.setTime(parseTime(child.getTextContent()));
            }
        }
        return point;
    }

    private static Element createWaypoint(Document doc, String tag, Waypoint point) {
        Element element = doc.createElementNS(GPX_NAMESPACE, tag);
        if (point.getLatitude() != null) {
            element.setAttribute("lat", BigDecimal.valueOf(point.getLatitude()).toPlainString());
        }
        if (point.getLongitude() != null) {
            element.setAttribute("lon", BigDecimal.valueOf(point.getLongitude()).toPlainString());
        }
        if (point.getElevation() != null) {
            appendText(doc, element, "ele", BigDecimal.valueOf(point.getElevation()).toPlainString());
        }
        if (point.getTime() != null) {
            appendText(doc, element, "time", formatTime(point.getTime()));
        }
        return element;
    }

    private static void appendText(Document doc, Element parent, String tag, String text) {
        if (text != null) {
            Element element = doc.createElementNS(GPX_NAMESPACE, tag);
            element.setTextContent(text);
            parent.appendChild(element);
        }
    }

    private static String nameOf(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    private static ArrayList<Element> children(Element element) {
        ArrayList<Element> result = new ArrayList<Element>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }

    private static Double parseDouble(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Date parseTime(String text) {
        Matcher m = ISO_8601.matcher(text.trim());
        if (!m.matches()) {
            return null;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        cal.clear();
        cal.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
        long millis = cal.getTimeInMillis();
        if (m.group(7) != null) {
            String fraction = (m.group(7) + "00").substring(0, 3);
            millis += Integer.parseInt(fraction);
        }
        String zone = m.group(8);
        if (zone != null && !"Z".equals(zone)) {
            String digits = zone.substring(1).replace(":", "");
            int offsetMinutes = Integer.parseInt(digits.substring(0, 2)) * 60 + Integer.parseInt(digits.substring(2, 4));
            millis -= (zone.charAt(0) == '-' ? -1 : 1) * offsetMinutes * 60000L;
        }
        return new Date(millis);
    }

    private static String formatTime(Date time) {
        SimpleDateFormat format = new SimpleDateFormat(
                time.getTime() % 1000 != 0 ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }
}
