// Stand-in for the remote services (server stand-in, test side): the SOAP "mobile" service at /mobile/Service.asmx
// (POST text/xml, SOAPAction http://tempuri.org/<Cmd>). Replies are bare JSON or text as the app's params classes read them;
// errors are soap:Fault envelopes. Session state (pin filter, ignored category index, pending load events) is kept per
// session cookie; a cookie naming a session the server no longer knows gets a session-timeout fault.
package de.selnora.android.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses each POST as a SOAP envelope: the first element inside the Body names the command, its
 * child elements become parameters, and a literal "null" counts as empty. A request without a
 * session cookie gets a new session for any command, but an unknown cookie is accepted only with
 * InitConfig, and every new session's id is returned in Set-Cookie. The command is then
 * dispatched, and an IllegalArgumentException from a handler turns into a soap:Client fault.
 * LoadAll and its date-range forms queue one event per content type in the session, and
 * GetServerEvents hands each queued event back once and then clears the queue.
 */
final class SoapService {

    static final String COOKIE = "ASP.NET_SessionId";

    /** Sessions live as long as the JVM (a restarted stand-in still knows them), unless a test expires them. */
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    static final class Session {
        final String id;
        String experience;
        String language = "de";
        String filter = "";
        String ignoreCategoryIndex = "";
        Date from;
        Date until;
        final List<String> pendingEvents = new ArrayList<>();
        int eventCounter;

        Session(String id) {
            this.id = id;
        }
    }

    private final StandInServer mServer;

    SoapService(StandInServer server) {
        mServer = server;
    }

    void expireSessions() {
        SESSIONS.clear();
    }

    Reply handle(Exchange ex) {
        if (!"POST".equals(ex.method)) {
            return fault("soap:Client", "The SOAP service accepts POST only.");
        }
        String command;
        Map<String, String> params = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            Document doc = f.newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(ex.body)));
            NodeList bodies = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body");
            if (bodies.getLength() == 0) {
                return fault("soap:Client", "No soap:Body in the request.");
            }
            Element cmd = firstElement(bodies.item(0));
            if (cmd == null) {
                return fault("soap:Client", "Empty soap:Body.");
            }
            command = cmd.getLocalName();
            for (Node n = cmd.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    String v = n.getTextContent();
                    params.put(n.getLocalName(), "null".equals(v) ? "" : v);
                }
            }
        } catch (Exception e) {
            return fault("soap:Client", "Server was unable to read request. ---> " + e.getMessage());
        }
        String action = ex.header("SOAPAction");
        if (action != null && !action.replace("\"", "").equals("http://tempuri.org/" + command)) {
            return fault("soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
        }

        // session by cookie
        String sid = cookie(ex.header("Cookie"));
        Session session = sid == null ? null : SESSIONS.get(sid);
        boolean newSession = false;
        if (session == null) {
            if (sid != null && !"InitConfig".equals(command)) {
                return fault("soap:Server", "Server was unable to process request. ---> SessionTimeout: the session " + sid
                        + " has expired (MapSessionTimeoutException).");
            }
            session = new Session(UUID.randomUUID().toString().replace("-", ""));
            SESSIONS.put(session.id, session);
            newSession = true;
        }
        Reply reply;
        try {
            reply = dispatch(command, params, session);
        } catch (IllegalArgumentException e) {
            reply = fault("soap:Client", "Server was unable to process request. ---> " + e.getMessage());
        }
        if (newSession) {
            reply.header("Set-Cookie", COOKIE + "=" + session.id + "; path=/; HttpOnly");
        }
        return reply;
    }

    private Reply dispatch(String command, Map<String, String> p, Session session) {
        switch (command) {
            case "InitConfig":
                return initConfig(p, session);
            case "GetPoiCategories":
                return getPoiCategories();
            case "SetIgnoreCategoryIndex":
                session.ignoreCategoryIndex = value(p, "ignoreCategoryIndex");
                return Reply.json("true");
            case "SetPinFilter":
                session.filter = value(p, "filter");
                return Reply.json("true");
            case "ResetPinFilter":
                session.filter = "";
                return Reply.json("true");
            case "LoadAll":
                return loadAll(session, "all");
            case "LoadAllInDateRange":
            case "LoadAllEventsInDateRange":
                session.from = parseDate(value(p, "from"));
                session.until = parseDate(value(p, "until"));
                return loadAll(session, "range");
            case "GetServerEvents":
                return serverEvents(session);
            case "GetPins":
            case "GetPinsEx":
                return getPins(p, session);
            case "GetPinDataNearCoordinate":
            case "GetPinDataNearCoordinateEx":
            case "GetPinDataNearCoordinateEx2":
            case "GetPinDataEx":
                return pinDataNear(p, command);
            case "GetPinDataByHashLink":
                return byHash(p);
            case "GetTourString":
                return tourString(p);
            case "GetCustomRouting":
                return customRouting(p);
            case "AutoComplete":
                return autoComplete(p);
            case "CalcShapeIntersection":
                return shapeIntersection(p);
            default:
                return fault("soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: http://tempuri.org/" + command + ".");
        }
    }

    // ---- commands ----

    private Reply initConfig(Map<String, String> p, Session session) {
        String experience = value(p, "experience");
        if (experience.length() == 0) {
            throw new IllegalArgumentException("experience is missing");
        }
        session.experience = experience;
        session.language = value(p, "language").length() == 0 ? "de" : value(p, "language");
        boolean de = "de".equals(session.language);
        ObjectNode config = Json.object();
        config.put("PinIconPath", "pins");
        config.put("InfoUrl", mServer.baseUrl() + "/mobile/info.html?experience=" + experience + "&language=" + session.language);
        config.put("TileServiceUrl", mServer.baseUrl() + "/tiles/tile.ashx");
        ArrayNode types = config.putArray("RoutingTypes");
        for (String[] rt : RoutingProviders.TYPES) {
            ObjectNode t = types.addObject();
            t.put("Id", rt[0]);
            t.put("Enabled", true);
            t.put("Icon", rt[1]);
            t.put("InfoTitle", de ? rt[2] : rt[3]);
            t.put("InfoText", de ? rt[4] : rt[5]);
        }
        return Reply.json(Json.write(config));
    }

    private Reply getPoiCategories() {
        ArrayNode arr = Json.array();
        List<StandInData.PoiCategory> cats = mServer.data().poiCategories;
        for (int i = 0; i < cats.size(); i++) {
            ObjectNode o = arr.addObject();
            o.put("Id", i + 1);
            o.put("Name", cats.get(i).name);
            o.put("PinImage", cats.get(i).pinImage);
        }
        return Reply.json(Json.write(arr));
    }

    private Reply loadAll(Session session, String what) {
        ArrayNode arr = Json.array();
        synchronized (session) {
            // one loading event per content type present in the data set
            Set<String> types = new java.util.LinkedHashSet<>();
            for (StandInData.Entry e : mServer.data().entries) {
                types.add(e.type);
            }
            for (String t : types) {
                String id = "load-" + what + "-" + t + "-" + (++session.eventCounter);
                session.pendingEvents.add(id);
                arr.addObject().put("EventId", id);
            }
        }
        return Reply.json(Json.write(arr));
    }

    private Reply serverEvents(Session session) {
        ArrayNode arr = Json.array();
        synchronized (session) {
            // the loading is done by the time the app asks: every pending event reports finished once
            for (String id : session.pendingEvents) {
                arr.addObject().put("EventId", id);
            }
            session.pendingEvents.clear();
        }
        return Reply.json(Json.write(arr));
    }

    private Reply getPins(Map<String, String> p, Session session) {
        List<double[]> pts = GeoMath.decodePolyline(value(p, "encodedBounds"));
        if (pts.isEmpty()) {
            throw new IllegalArgumentException("encodedBounds is missing or invalid");
        }
        double[] box = GeoMath.bounds(pts);
        int zoom = intValue(p, "zoomLevel", 10);
        Set<String> ignored = ignoreSet(value(p, "ignorePinIDs"));
        Set<StandInData.Entry> matching = mServer.index().find(session.filter);
        List<StandInData.Entry> visible = new ArrayList<>();
        for (StandInData.Entry e : matching) {
            if (ignored.contains(e.contentId()) || ignoredPoiCategory(e, session.ignoreCategoryIndex)) {
                continue;
            }
            if (e.start != null && session.until != null && session.from != null
                    && (e.start.after(session.until) || e.end.before(session.from))) {
                continue;
            }
            if (GeoMath.inside(box, e.lat, e.lon)) {
                visible.add(e);
            }
        }
        // grid clustering in screen pixels of the requested zoom (cells of 64 px)
        int z = Math.max(0, Math.min(21, zoom + 1));
        Map<String, List<StandInData.Entry>> cells = new LinkedHashMap<>();
        for (StandInData.Entry e : visible) {
            String key = (int) Math.floor(GeoMath.pixelX(e.lon, z) / 64) + ":" + (int) Math.floor(GeoMath.pixelY(e.lat, z) / 64);
            List<StandInData.Entry> cell = cells.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                cells.put(key, cell);
            }
            cell.add(e);
        }
        List<double[]> centres = new ArrayList<>();
        StringBuilder bounds = new StringBuilder();
        List<String> cats = new ArrayList<>();
        List<String> counts = new ArrayList<>();
        List<String> singles = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        for (List<StandInData.Entry> cell : cells.values()) {
            double lat = 0;
            double lon = 0;
            List<double[]> members = new ArrayList<>();
            Map<String, Integer> typeCount = new LinkedHashMap<>();
            for (StandInData.Entry e : cell) {
                lat += e.lat;
                lon += e.lon;
                members.add(new double[]{e.lat, e.lon});
                Integer c = typeCount.get(e.contentId());
                typeCount.put(e.contentId(), c == null ? 1 : c + 1);
            }
            centres.add(new double[]{lat / cell.size(), lon / cell.size()});
            double[] b = GeoMath.bounds(members);
            bounds.append(',').append(GeoMath.encodePolyline(Arrays.asList(new double[]{b[0], b[3]}, new double[]{b[2], b[1]})));
            String major = null;
            int best = 0;
            for (Map.Entry<String, Integer> t : typeCount.entrySet()) {
                if (t.getValue() > best) {
                    best = t.getValue();
                    major = t.getKey();
                }
            }
            cats.add(major);
            counts.add(String.valueOf(cell.size()));
            singles.add(String.valueOf(cell.size() == 1));
            StandInData.Entry first = cell.get(0);
            numbers.add(cell.size() == 1 && "POI".equals(first.type) ? String.valueOf(poiIndex(first)) : "-1001");
        }
        ArrayNode arr = Json.array();
        arr.add(GeoMath.encodePolyline(centres) + bounds);
        arr.add(join(cats));
        arr.add(join(counts));
        arr.add(join(singles));
        arr.add(numbers.isEmpty() ? "-1001" : join(numbers));
        arr.add(cells.size());
        arr.add(session.filter == null ? "" : session.filter);
        return Reply.json(Json.write(arr));
    }

    private Reply pinDataNear(Map<String, String> p, String command) {
        double lat = doubleValue(p, "latitude", Double.NaN);
        double lon = doubleValue(p, "longitude", Double.NaN);
        List<double[]> pts = GeoMath.decodePolyline(value(p, "encodedBounds"));
        double[] box = pts.isEmpty() ? null : GeoMath.bounds(pts);
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            if (box == null) {
                throw new IllegalArgumentException("latitude/longitude are missing");
            }
            lat = (box[0] + box[2]) / 2;
            lon = (box[1] + box[3]) / 2;
        }
        int index = Math.max(0, intValue(p, "index", 0));
        int pageSize = Math.max(1, intValue(p, "pageSize", 15));
        double distanceKm = doubleValue(p, "distance", Double.NaN);
        Set<String> ignored = ignoreSet(value(p, "ignorePinIDs"));
        List<StandInData.Entry> hits = new ArrayList<>();
        for (StandInData.Entry e : mServer.index().find(value(p, "query"))) {
            if (ignored.contains(e.contentId())) {
                continue;
            }
            if (!Double.isNaN(distanceKm) && "GetPinDataNearCoordinateEx2".equals(command)) {
                if (GeoMath.distanceMeters(lat, lon, e.lat, e.lon) > distanceKm * 1000) {
                    continue;
                }
            } else if (box != null && !GeoMath.inside(box, e.lat, e.lon)) {
                continue;
            }
            hits.add(e);
        }
        sort(hits, value(p, "sort"), lat, lon);
        ArrayNode page = Json.array();
        for (int i = index; i < Math.min(hits.size(), index + pageSize); i++) {
            StandInData.Entry e = hits.get(i);
            page.add(Json.pinData(mServer, e, GeoMath.distanceMeters(lat, lon, e.lat, e.lon) / 1000.0));
        }
        ObjectNode res = Json.object();
        res.set("PinData", page);
        res.put("Count", hits.size());
        res.put("PageCount", (hits.size() + pageSize - 1) / pageSize);
        return Reply.json(Json.write(res));
    }

    private Reply byHash(Map<String, String> p) {
        StandInData.Entry e = mServer.data().byHash(value(p, "hashLink"));
        return Reply.json(e == null ? "null" : Json.write(Json.pinData(mServer, e, 0)));
    }

    private Reply tourString(Map<String, String> p) {
        String id = value(p, "tourId");
        StandInData.Entry e = mServer.data().byLocalId(id);
        if (e == null) {
            e = mServer.data().byHash(id);
        }
        if (e == null || !e.isTour()) {
            throw new IllegalArgumentException("No tour with id " + id);
        }
        return Reply.text(200, "text/plain; charset=utf-8", e.polygon());
    }

    private Reply customRouting(Map<String, String> p) {
        String provider = value(p, "providerId");
        JsonNode params = Json.read(value(p, "parameters"));
        if (params == null || !params.isArray()) {
            throw new IllegalArgumentException("parameters must be a JSON array of {Key, Value}");
        }
        Map<String, String> kv = new LinkedHashMap<>();
        for (JsonNode n : params) {
            kv.put(n.path("Key").asText(), n.path("Value").asText());
        }
        List<double[]> way = new ArrayList<>();
        try {
            way.add(new double[]{Double.parseDouble(kv.get("slat")), Double.parseDouble(kv.get("slon"))});
            String wp = kv.get("wp");
            if (wp != null && wp.length() > 0) {
                for (String pair : wp.split(";")) {
                    String[] ll = pair.split(",");
                    way.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
                }
            }
            way.add(new double[]{Double.parseDouble(kv.get("dlat")), Double.parseDouble(kv.get("dlon"))});
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("slat, slon, dlat and dlon are required numbers");
        }
        RoutingProviders.Route route = RoutingProviders.route(mServer.data(), provider, way);
        ObjectNode pd = Json.object();
        pd.put("Title", RoutingProviders.name(mServer.data(), way.get(0)) + " - " + RoutingProviders.name(mServer.data(), way.get(way.size() - 1)));
        pd.put("Type", "Route");
        pd.put("Category", "Route");
        pd.put("Lat", way.get(0)[0]);
        pd.put("Lon", way.get(0)[1]);
        pd.put("Polygon", route.polygon());
        pd.put("Length", (int) Math.round(route.length));
        pd.put("Duration", (int) Math.round(route.seconds / 60.0));
        pd.put("TotalAscent", Math.round(route.ascent));
        pd.put("TotalDescent", Math.round(route.descent));
        pd.put("Options", routeOptions(route, way));
        pd.put("Changed", Json.date(new Date()));
        pd.putArray("Categories");
        ArrayNode links = pd.putArray("Links");
        if ("true".equals(kv.get("image"))) {
            String chart = mServer.baseUrl() + "/mobile/go.ashx?m=route&path="
                    + Exchange.urlEncode("enc:" + GeoMath.encodePolyline(route.points));
            pd.put("Url", chart);
            ObjectNode link = links.addObject();
            link.put("RelString", "default");
            link.put("Url", chart);
            link.put("Type", "image/png");
            link.put("Text", pd.path("Title").asText());
        }
        ObjectNode res = Json.object();
        res.putArray("PinData").add(pd);
        res.put("Count", 1);
        res.put("PageCount", 1);
        return Reply.json(Json.write(res));
    }

    /** The route's figures and steps as RoutingXMLParser reads them from PinData.Options: one step per way point. */
    private String routeOptions(RoutingProviders.Route route, List<double[]> way) {
        String km = String.format(Locale.ROOT, "%.3f", route.length / 1000.0);
        String s = String.valueOf(Math.round(route.seconds));
        StringBuilder xml = new StringBuilder("<Route><Length>").append(km).append("</Length><Duration>").append(s)
                .append("</Duration><LengthGesamt>").append(km).append("</LengthGesamt><DurationGesamt>").append(s)
                .append("</DurationGesamt>");
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double[] p : route.points) {
            min = Math.min(min, mServer.data().elevation(p[0], p[1]));
            max = Math.max(max, mServer.data().elevation(p[0], p[1]));
        }
        xml.append("<MinHeight>").append(Math.round(min)).append("</MinHeight><MaxHeight>").append(Math.round(max))
                .append("</MaxHeight><DiffHeight>").append(Math.round(max) - Math.round(min)).append("</DiffHeight><ElevationProfileURL>")
                .append(escape(mServer.baseUrl() + "/mobile/go.ashx?m=route&path=" + Exchange.urlEncode("enc:" + GeoMath.encodePolyline(route.points))))
                .append("</ElevationProfileURL><Steps>");
        for (int i = 0; i < way.size(); i++) {
            String name = escape(RoutingProviders.name(mServer.data(), way.get(i)));
            String action;
            String text;
            if (i == 0) {
                action = "Depart";
                text = "Start: " + name;
            } else if (i == way.size() - 1) {
                action = "Arrive";
                text = "Ziel: " + name;
            } else {
                double[] a = way.get(i - 1), b = way.get(i), c = way.get(i + 1);
                // cross product of the two legs (x = lon, y = lat): positive turns left
                double cross = (b[1] - a[1]) * (c[0] - b[0]) - (b[0] - a[0]) * (c[1] - b[1]);
                action = cross > 0 ? "TurnLeft" : "TurnRight";
                text = (cross > 0 ? "Links abbiegen bei " : "Rechts abbiegen bei ") + name;
            }
            xml.append("<Step><Action>").append(action).append("</Action><Text>").append(text).append("</Text></Step>");
        }
        return xml.append("</Steps></Route>").toString();
    }

    private Reply autoComplete(Map<String, String> p) {
        String phrase = value(p, "phrase").trim().toLowerCase(Locale.GERMAN);
        int count = Math.max(1, intValue(p, "count", 10));
        ArrayNode arr = Json.array();
        if (phrase.length() == 0) {
            return Reply.json(Json.write(arr));
        }
        for (StandInData.Place pl : mServer.data().places) {
            if (arr.size() < count && startsWithWord(pl.name, phrase)) {
                ObjectNode o = arr.addObject();
                o.put("Type", "geo");
                o.put("Lat", pl.lat);
                o.put("Lon", pl.lon);
                o.put("Term", pl.name);
                o.put("Count", 0);
            }
        }
        for (Map.Entry<String, List<StandInData.Entry>> t : mServer.index().terms().entrySet()) {
            if (arr.size() < count && startsWithWord(t.getKey(), phrase)) {
                ObjectNode o = arr.addObject();
                o.put("Type", "content");
                o.put("Lat", 0);
                o.put("Lon", 0);
                o.put("Term", t.getKey());
                o.put("Count", t.getValue().size());
            }
        }
        return Reply.json(Json.write(arr));
    }

    private Reply shapeIntersection(Map<String, String> p) {
        String name = value(p, "shapeName");
        String wkt = value(p, "queryWkt");
        int idx = -1;
        for (int i = 0; i < mServer.data().shapeNames.size(); i++) {
            if (mServer.data().shapeNames.get(i).equalsIgnoreCase(name)) {
                idx = i;
            }
        }
        if (idx < 0) {
            throw new IllegalArgumentException("Unknown shape " + name);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("BOX2D\\(\\s*(-?[0-9.Ee-]+)\\s+(-?[0-9.Ee-]+)\\s*,\\s*(-?[0-9.Ee-]+)\\s+(-?[0-9.Ee-]+)\\s*\\)").matcher(wkt);
        if (!m.find()) {
            throw new IllegalArgumentException("queryWkt must be BOX2D(x1 y1, x2 y2)");
        }
        double x1 = Double.parseDouble(m.group(1));
        double y1 = Double.parseDouble(m.group(2));
        double x2 = Double.parseDouble(m.group(3));
        double y2 = Double.parseDouble(m.group(4));
        double minX = Math.min(x1, x2);
        double maxX = Math.max(x1, x2);
        double minY = Math.min(y1, y2);
        double maxY = Math.max(y1, y2);
        double boxArea = (maxX - minX) * (maxY - minY);
        double fraction = boxArea <= 0 ? 0 : GeoMath.area(GeoMath.clip(mServer.data().shapes.get(idx), minX, minY, maxX, maxY)) / boxArea;
        ObjectNode o = Json.object();
        o.put("includedQueryAreaFraction", (float) Math.min(1.0, fraction));
        return Reply.json(Json.write(o));
    }

    // ---- helpers ----

    static Reply fault(String code, String text) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
                + escape(text) + "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>";
        return Reply.text(500, "text/xml; charset=utf-8", xml);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals(COOKIE)) {
                String v = kv[1].trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int intValue(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(value(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double doubleValue(Map<String, String> p, String key, double def) {
        try {
            return Double.parseDouble(value(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Set<String> ignoreSet(String csv) {
        Set<String> set = new HashSet<>();
        for (String s : csv.split("[;,]")) {
            if (s.trim().length() > 0) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private boolean ignoredPoiCategory(StandInData.Entry e, String ignoreIndexes) {
        if (!"POI".equals(e.type) || ignoreIndexes == null || ignoreIndexes.length() == 0) {
            return false;
        }
        return ignoreSet(ignoreIndexes).contains(String.valueOf(poiIndex(e)));
    }

    private int poiIndex(StandInData.Entry e) {
        List<StandInData.PoiCategory> cats = mServer.data().poiCategories;
        for (int i = 0; i < cats.size(); i++) {
            if (e.categories.contains(cats.get(i).name)) {
                return i;
            }
        }
        return -1001;
    }

    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    private static boolean startsWithWord(String text, String prefix) {
        String t = text.toLowerCase(Locale.GERMAN);
        if (t.startsWith(prefix)) {
            return true;
        }
        for (String w : t.split("[\\s\\-]+")) {
            if (w.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static Date parseDate(String s) {
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy"};
        for (String f : formats) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(s);
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /** Sorts by "field asc|desc[, ...]"; fields distance, title, start, created, changed, length, duration. */
    static void sort(List<StandInData.Entry> hits, String sort, final double lat, final double lon) {
        String s = sort == null || sort.trim().length() == 0 || "null".equals(sort) ? "distance asc" : sort;
        Comparator<StandInData.Entry> cmp = null;
        for (String part : s.split(",")) {
            String[] fw = part.trim().split("\\s+");
            final String field = fw[0].toLowerCase(Locale.US);
            final boolean desc = fw.length > 1 && fw[1].equalsIgnoreCase("desc");
            Comparator<StandInData.Entry> c = new Comparator<StandInData.Entry>() {
                @Override
                public int compare(StandInData.Entry a, StandInData.Entry b) {
                    int r;
                    switch (field) {
                        case "title":
                            r = a.title.compareToIgnoreCase(b.title);
                            break;
                        case "start":
                            r = cmpDate(a.start, b.start);
                            break;
                        case "created":
                            r = cmpDate(a.created, b.created);
                            break;
                        case "changed":
                            r = cmpDate(a.changed, b.changed);
                            break;
                        case "length":
                            r = Double.compare(a.length(), b.length());
                            break;
                        case "duration":
                            r = Integer.compare(a.durationMinutes(), b.durationMinutes());
                            break;
                        default:
                            r = Double.compare(GeoMath.distanceMeters(lat, lon, a.lat, a.lon), GeoMath.distanceMeters(lat, lon, b.lat, b.lon));
                            break;
                    }
                    return desc ? -r : r;
                }
            };
            cmp = cmp == null ? c : thenComparing(cmp, c);
        }
        Collections.sort(hits, cmp);
    }

    private static Comparator<StandInData.Entry> thenComparing(final Comparator<StandInData.Entry> a, final Comparator<StandInData.Entry> b) {
        return new Comparator<StandInData.Entry>() {
            @Override
            public int compare(StandInData.Entry x, StandInData.Entry y) {
                int r = a.compare(x, y);
                return r != 0 ? r : b.compare(x, y);
            }
        };
    }

    private static int cmpDate(Date a, Date b) {
        if (a == null && b == null) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }
}
