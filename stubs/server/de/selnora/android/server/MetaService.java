// Stand-in for the remote services (server stand-in, test side): the meta search service under /meta/rest.ashx/
// (POST application/x-protobuf MetaRequest, or GET with query parameters) and its routing at /meta/rest.ashx/routing/.
// The template picks the reply: *.pb -> protobuf messages (MetaProto), *.json -> JSON Result / MultiResult.
package de.selnora.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

final class MetaService {

    /** One search as a meta parameter describes it. */
    static final class Query {
        String experience = "";
        String type = "";
        String q = "";
        int limit = 10;
        int offset;
        double lat = Double.NaN;
        double lon = Double.NaN;
        double distanceKm = Double.NaN;
        String sort = "";
        Date start;
        Date end;
        double[] box;
    }

    /** The answer to one query: the page of items and the total count. */
    static final class Hits {
        final List<StandInData.Entry> items = new ArrayList<>();
        int overall;
        double lat = Double.NaN;
        double lon = Double.NaN;
    }

    private final StandInServer mServer;

    MetaService(StandInServer server) {
        mServer = server;
    }

    StandInServer server() {
        return mServer;
    }

    Reply handle(Exchange ex) {
        String p = ex.path;
        if (p.startsWith("/meta/rest.ashx/routing")) {
            return routing(ex);
        }
        if (!p.startsWith("/meta/rest.ashx/search")) {
            return Reply.notFound(p);
        }
        String template;
        List<Query> queries = new ArrayList<>();
        if ("POST".equals(ex.method)) {
            MetaRequestOuterClass.MetaRequest req;
            try {
                req = MetaRequestOuterClass.MetaRequest.parseFrom(ex.body);
            } catch (Exception e) {
                return Reply.text(400, "text/plain; charset=utf-8", "The body is not a MetaRequest: " + e.getMessage());
            }
            template = req.getTemplate();
            if (req.getParametersCount() == 0) {
                queries.add(fromRequest(req));
            } else {
                for (MetaRequestOuterClass.MetaParameter mp : req.getParametersList()) {
                    queries.add(fromParameter(mp, req));
                }
            }
        } else {
            template = ex.param("template");
            queries.add(fromQueryString(ex));
        }
        if (template == null || template.length() == 0) {
            return Reply.text(400, "text/plain; charset=utf-8", "template is missing");
        }
        List<Hits> results = new ArrayList<>();
        for (Query q : queries) {
            results.add(search(q));
        }
        switch (template) {
            case "ET2014A_LIGHT_MULTI.pb":
                return new Reply(200, "application/x-protobuf", MetaProto.lightMulti(this, results));
            case "ET2014A_LIGHT.pb":
                return new Reply(200, "application/x-protobuf", MetaProto.lightResult(this, results.get(0)));
            case "ET2014A.pb":
            case "ET2014A_MULTI.pb":
                return new Reply(200, "application/x-protobuf", MetaProto.multiResult(this, results.get(0)));
            case "ET2014A_LIGHT_MULTI.json":
            case "ET2014A_MULTI.json": {
                ObjectNode multi = Json.object();
                int overall = 0;
                ArrayNode arr = multi.putArray("results");
                for (Hits h : results) {
                    arr.add(resultJson(h));
                    overall += h.overall;
                }
                multi.put("count", results.size());
                multi.put("overallcount", overall);
                return Reply.json(Json.write(multi));
            }
            case "ET2014A.json":
            case "ET2014A_LIGHT.json":
                return Reply.json(Json.write(resultJson(results.get(0))));
            default:
                return Reply.text(400, "text/plain; charset=utf-8", "Unknown template " + template);
        }
    }

    // ---- requests ----

    private static Query fromRequest(MetaRequestOuterClass.MetaRequest r) {
        Query q = new Query();
        q.experience = r.getExperience();
        q.type = r.getType();
        q.q = r.getQ();
        if (r.hasLimit()) {
            q.limit = r.getLimit();
        }
        q.offset = r.getOffset();
        if (r.hasLatitude() && r.hasLongitude()) {
            q.lat = r.getLatitude();
            q.lon = r.getLongitude();
        }
        if (r.hasDistance()) {
            q.distanceKm = r.getDistance();
        }
        q.sort = r.getSort();
        q.start = parseDate(r.getStartdate());
        q.end = parseDate(r.getEnddate());
        return q;
    }

    private static Query fromParameter(MetaRequestOuterClass.MetaParameter p, MetaRequestOuterClass.MetaRequest r) {
        Query q = fromRequest(r);
        if (p.hasExperience()) {
            q.experience = p.getExperience();
        }
        if (p.hasType()) {
            q.type = p.getType();
        }
        if (p.hasQ()) {
            q.q = p.getQ();
        }
        if (p.hasLimit()) {
            q.limit = p.getLimit();
        }
        if (p.hasOffset()) {
            q.offset = p.getOffset();
        }
        if (p.hasLatitude() && p.hasLongitude()) {
            q.lat = p.getLatitude();
            q.lon = p.getLongitude();
        }
        if (p.hasDistance()) {
            q.distanceKm = p.getDistance();
        }
        if (p.hasSort()) {
            q.sort = p.getSort();
        }
        if (p.hasStartdate()) {
            q.start = parseDate(p.getStartdate());
        }
        if (p.hasEnddate()) {
            q.end = parseDate(p.getEnddate());
        }
        return q;
    }

    private static Query fromQueryString(Exchange ex) {
        Query q = new Query();
        q.experience = nz(ex.param("experience"));
        q.type = nz(ex.param("type"));
        q.q = nz(ex.param("q"));
        q.limit = (int) ex.doubleParam("limit", 10);
        q.offset = (int) ex.doubleParam("offset", 0);
        q.lat = ex.doubleParam("latitude", Double.NaN);
        q.lon = ex.doubleParam("longitude", Double.NaN);
        q.distanceKm = ex.doubleParam("distance", Double.NaN);
        q.sort = nz(ex.param("sort"));
        q.start = parseDate(ex.param("startdate"));
        q.end = parseDate(ex.param("enddate"));
        double n = ex.doubleParam("NWLatitude", Double.NaN);
        double w = ex.doubleParam("NWLongitude", Double.NaN);
        double s = ex.doubleParam("SELatitude", Double.NaN);
        double e = ex.doubleParam("SELongitude", Double.NaN);
        if (!Double.isNaN(n) && !Double.isNaN(w) && !Double.isNaN(s) && !Double.isNaN(e) && !(n == 0 && s == 0 && w == 0 && e == 0)) {
            q.box = new double[]{Math.max(n, s), Math.max(w, e), Math.min(n, s), Math.min(w, e)};
        }
        return q;
    }

    // ---- search ----

    Hits search(Query q) {
        Hits h = new Hits();
        Set<String> types = new HashSet<>();
        for (String t : q.type.split("[,;|]")) {
            if (t.trim().length() > 0) {
                types.add(t.trim().toLowerCase(Locale.US));
            }
        }
        List<StandInData.Entry> found = new ArrayList<>();
        for (StandInData.Entry e : mServer.index().find(q.q)) {
            if (!types.isEmpty() && !types.contains(e.type.toLowerCase(Locale.US))) {
                continue;
            }
            if (!Double.isNaN(q.distanceKm) && q.distanceKm > 0 && !Double.isNaN(q.lat)
                    && GeoMath.distanceMeters(q.lat, q.lon, e.lat, e.lon) > q.distanceKm * 1000) {
                continue;
            }
            if (q.box != null && !GeoMath.inside(q.box, e.lat, e.lon)) {
                continue;
            }
            if ((q.start != null || q.end != null)
                    && (e.start == null || (q.end != null && e.start.after(q.end)) || (q.start != null && e.end.before(q.start)))) {
                continue;
            }
            found.add(e);
        }
        double lat = Double.isNaN(q.lat) ? 48.9 : q.lat;
        double lon = Double.isNaN(q.lon) ? 11.4 : q.lon;
        String sort = q.sort;
        if (sort == null || sort.length() == 0) {
            sort = Double.isNaN(q.lat) ? "title asc" : "distance asc";
        }
        SoapService.sort(found, sort, lat, lon);
        h.overall = found.size();
        h.lat = q.lat;
        h.lon = q.lon;
        int limit = q.limit <= 0 ? 10 : q.limit;
        for (int i = Math.max(0, q.offset); i < Math.min(found.size(), Math.max(0, q.offset) + limit); i++) {
            h.items.add(found.get(i));
        }
        return h;
    }

    // ---- JSON ----

    ObjectNode resultJson(Hits h) {
        ObjectNode r = Json.object();
        r.put("count", h.items.size());
        r.put("overallcount", h.overall);
        ArrayNode items = r.putArray("items");
        for (StandInData.Entry e : h.items) {
            items.add(itemJson(e));
        }
        return r;
    }

    /** One et4.meta.Item (keys as its field names). */
    ObjectNode itemJson(StandInData.Entry e) {
        ObjectNode o = Json.object();
        o.put("id", e.sourceId);
        o.put("global_id", e.hashLink);
        o.put("generatedid", e.hashLink);
        o.put("type", e.type);
        o.put("title", e.title);
        o.put("city", e.city);
        o.put("zip", e.zip);
        o.put("country", "DE");
        o.put("created", Json.date(e.created));
        o.put("changed", Json.date(e.changed));
        o.put("published", true);
        ArrayNode cats = o.putArray("categories");
        for (String c : e.categories) {
            cats.add(c);
        }
        ArrayNode keywords = o.putArray("keywords");
        for (String t : e.tags) {
            keywords.add(t);
        }
        ObjectNode geo = o.putObject("geo");
        ObjectNode main = geo.putObject("main");
        main.put("latitude", e.lat);
        main.put("longitude", e.lon);
        main.put("altitude", e.alt);
        if (e.isTour()) {
            o.put("length", Math.round(e.length()));
            o.put("duration", e.durationMinutes() * 60);
            o.put("totalAscent", Math.round(e.ascent()));
            o.put("totalDescent", Math.round(e.descent()));
            o.put("elevationMax", e.elevation(true));
            o.put("elevationMin", e.elevation(false));
            o.put("difficulty", e.difficulty);
            ObjectNode geometry = geo.putObject("geometry");
            geometry.put("value", e.polygon());
            StringBuilder alts = new StringBuilder();
            for (double[] pt : e.path) {
                alts.append(alts.length() > 0 ? " " : "").append(pt[2]);
            }
            geometry.put("altitude", alts.toString());
        }
        ArrayNode media = o.putArray("media_objects");
        ObjectNode img = media.addObject();
        img.put("id", e.hashLink + "-image");
        img.putArray("title").addObject().put("text", e.title);
        img.put("rel", "default");
        img.put("url", Json.imageUrl(mServer, e));
        img.put("type", "image/jpeg");
        img.put("source", "Stand-in");
        img.put("value", e.title);
        if (e.homepage != null) {
            ObjectNode home = media.addObject();
            home.put("id", e.hashLink + "-homepage");
            home.putArray("title").addObject().put("text", e.title);
            home.put("rel", "homepage");
            home.put("url", e.homepage);
            home.put("type", "text/html");
        }
        ArrayNode texts = o.putArray("texts");
        texts.addObject().put("rel", "details").put("type", "text/html").put("value", e.text);
        texts.addObject().put("rel", "teaser").put("type", "text/plain").put("value", e.shortText);
        ArrayNode attrs = o.putArray("attributes");
        if (e.start != null) {
            attrs.addObject().put("key", "interval_start").put("value", Json.dateWithZone(e.start));
            attrs.addObject().put("key", "interval_end").put("value", Json.dateWithZone(e.end));
            ObjectNode ti = o.putArray("timeIntervals").addObject();
            ti.put("start", Json.dateWithZone(e.start));
            ti.put("end", Json.dateWithZone(e.end));
            ti.put("repeatUntil", Json.dateWithZone(e.end));
            ti.put("tz", "Europe/Berlin");
            ti.put("freq", "Daily");
        }
        return o;
    }

    // ---- routing ----

    private Reply routing(Exchange ex) {
        String template = nz(ex.param("template"));
        double slat = ex.doubleParam("slat", Double.NaN);
        double slon = ex.doubleParam("slon", Double.NaN);
        double dlat = ex.doubleParam("dlat", Double.NaN);
        double dlon = ex.doubleParam("dlon", Double.NaN);
        if (Double.isNaN(slat) || Double.isNaN(slon) || Double.isNaN(dlat) || Double.isNaN(dlon)) {
            return Reply.text(400, "text/plain; charset=utf-8", "slat, slon, dlat and dlon are required");
        }
        RoutingProviders.Route route;
        try {
            route = RoutingProviders.route(mServer.data(), nz(ex.param("provider")),
                    Arrays.asList(new double[]{slat, slon}, new double[]{dlat, dlon}));
        } catch (IllegalArgumentException e) {
            return Reply.text(400, "text/plain; charset=utf-8", e.getMessage());
        }
        String title = RoutingProviders.name(mServer.data(), new double[]{slat, slon}) + " - "
                + RoutingProviders.name(mServer.data(), new double[]{dlat, dlon});
        if (template.endsWith(".pb")) {
            return new Reply(200, "application/x-protobuf", MetaProto.route(this, route, title, template));
        }
        ObjectNode item = Json.object();
        item.put("type", "Route");
        item.put("title", title);
        item.put("length", Math.round(route.length));
        item.put("duration", Math.round(route.seconds));
        item.put("totalAscent", Math.round(route.ascent));
        item.put("totalDescent", Math.round(route.descent));
        ObjectNode geo = item.putObject("geo");
        geo.putObject("main").put("latitude", slat).put("longitude", slon);
        geo.putObject("geometry").put("value", route.polygon());
        ObjectNode result = Json.object();
        result.put("count", 1);
        result.put("overallcount", 1);
        result.putArray("items").add(item);
        ObjectNode multi = Json.object();
        multi.put("count", 1);
        multi.put("overallcount", 1);
        multi.putArray("results").add(result);
        return Reply.json(Json.write(multi));
    }

    // ---- helpers ----

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static Date parseDate(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        String[] formats = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(s);
            } catch (ParseException | IllegalArgumentException e) {
                // next format
            }
        }
        return null;
    }
}
