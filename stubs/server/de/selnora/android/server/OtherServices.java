// Stand-in for the remote services (server stand-in, test side): the hosts the app hard-codes, served under the same
// paths (geocoders, live tracking, elevation, short-URL expansion, pin description pages) and the stand-in's tiles,
// images, pin icons, elevation charts and info page.
package de.selnora.android.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class OtherServices {

    private final StandInServer mServer;
    private final List<Map<String, String>> mPositions = new ArrayList<>();
    private final List<String> mStopped = new ArrayList<>();
    private final Set<String> mActive = new LinkedHashSet<>();

    OtherServices(StandInServer server) {
        mServer = server;
    }

    synchronized List<Map<String, String>> uploadedPositions() {
        return new ArrayList<>(mPositions);
    }

    synchronized List<String> stoppedTracking() {
        return new ArrayList<>(mStopped);
    }

    Reply handle(Exchange ex) {
        String p = ex.path;
        if (p.equals("/maps/api/geocode/json")) {
            return googleGeocode(ex);
        }
        if (p.startsWith("/services/ortssuche/v1/adressen/")) {
            return bayernGeocode(ex);
        }
        if (p.startsWith("/livetracking/")) {
            return liveTracking(ex, p.substring("/livetracking/".length()));
        }
        if (p.equals("/maps/api/elevation/json")) {
            return elevation(ex);
        }
        if (p.equals("/api/url") || p.equals("/urlshortener/v1/url")) {
            return expand(ex);
        }
        if (p.startsWith("/tiles/")) {
            return tile(ex);
        }
        if (p.equals("/image")) {
            return image(ex);
        }
        if (p.equals("/staticmap.png")) {
            Png png = new Png((int) ex.doubleParam("width", 100), (int) ex.doubleParam("height", 100), 0xd8e0c8);
            return new Reply(200, "image/png", png.toBytes());
        }
        if (p.startsWith("/media/audio/")) {
            return new Reply(200, "audio/wav", wav());
        }
        if (p.startsWith("/media/") || p.startsWith("/mobile/pins/")) {
            Png png = new Png(64, 64, colour(p));
            png.fill(8, 8, 56, 56, 0xffffff);
            png.fill(16, 16, 48, 48, colour(p));
            return new Reply(200, "image/png", png.toBytes());
        }
        if (p.equals("/mobile/go.ashx")) {
            return chart(ex);
        }
        if (p.equals("/mobile/info.html")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>Info</title></head><body><h1>BayernAtlas</h1><p>"
                    + mServer.data().entries.size() + " Einträge, " + mServer.data().places.size() + " Orte.</p></body></html>";
            return Reply.text(200, "text/html; charset=utf-8", html);
        }
        if (p.matches("/de/[^/]+/geoportal_htmltext_light_app/detail/[^/]+/[^/]+/pages")) {
            StandInData.Entry e = mServer.data().byHash(p.split("/")[6]);
            if (e == null) {
                return Reply.notFound(p);
            }
            return Reply.text(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + xml(e.title)
                    + "</title></head><body><h1>" + xml(e.title) + "</h1>" + e.text + "</body></html>");
        }
        if (p.equals("/authorize")) {
            String redirect = ex.param("redirect_uri");
            if (redirect == null) {
                return Reply.text(400, "text/plain; charset=utf-8", "redirect_uri is missing");
            }
            // An OAuth 2.0 authorization endpoint authenticates the user and checks client_id and
            // redirect_uri before it redirects. This stub redirects at once to any redirect_uri
            // with a fresh random code and keeps no record of that code.
            String code = java.util.UUID.randomUUID().toString().replace("-", "");
            String state = ex.param("state");
            String target = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (state == null ? "" : "&state=" + state);
            return new Reply(302, "text/plain; charset=utf-8", new byte[0]).header("Location", target);
        }
        return Reply.notFound(p);
    }

    // ---- geocoding ----

    private Reply googleGeocode(Exchange ex) {
        ObjectNode res = Json.object();
        ArrayNode results = res.putArray("results");
        String latlng = ex.param("latlng");
        String address = ex.param("address");
        if (latlng != null) {
            String[] ll = latlng.split(",");
            try {
                StandInData.Place pl = mServer.data().nearestPlace(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
                results.add(googleResult(pl));
            } catch (RuntimeException e) {
                res.put("status", "INVALID_REQUEST");
                return Reply.json(Json.write(res));
            }
        } else if (address != null) {
            for (StandInData.Place pl : findPlaces(address)) {
                results.add(googleResult(pl));
            }
        } else {
            res.put("status", "INVALID_REQUEST");
            return Reply.json(Json.write(res));
        }
        res.put("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return Reply.json(Json.write(res));
    }

    private ObjectNode googleResult(StandInData.Place pl) {
        ObjectNode r = Json.object();
        r.put("formatted_address", pl.zip + " " + pl.name + ", Deutschland");
        ObjectNode loc = r.putObject("geometry").putObject("location");
        loc.put("lat", pl.lat);
        loc.put("lng", pl.lon);
        // Every result here gets location_type APPROXIMATE and the types locality and political,
        // and carries only formatted_address, geometry and types. Google's Geocoding API picks
        // these per match and also sends address_components and place_id, and a latlng lookup
        // there can give several results, where this stub gives only the one nearest place.
        r.with("geometry").put("location_type", "APPROXIMATE");
        r.putArray("types").add("locality").add("political");
        return r;
    }

    private Reply bayernGeocode(Exchange ex) {
        String q = ex.path.substring("/services/ortssuche/v1/adressen/".length());
        ObjectNode res = Json.object();
        ArrayNode results = res.putArray("results");
        for (StandInData.Place pl : findPlaces(q)) {
            ObjectNode attrs = results.addObject().putObject("attrs");
            attrs.put("label", "<b>" + pl.name + "</b>, " + pl.zip + " " + pl.name + " (" + pl.county + ")");
            attrs.put("y", pl.lat);
            attrs.put("x", pl.lon);
        }
        return Reply.json(Json.write(res));
    }

    private List<StandInData.Place> findPlaces(String text) {
        List<StandInData.Place> found = new ArrayList<>();
        String q = fold(text);
        for (StandInData.Place pl : mServer.data().places) {
            String name = fold(pl.name);
            if (q.length() > 0 && (name.contains(q) || q.contains(name) || q.contains(pl.zip))) {
                found.add(pl);
            }
        }
        return found;
    }

    private static String fold(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.GERMAN).trim();
    }

    // ---- live tracking ----

    private Reply liveTracking(Exchange ex, String action) {
        synchronized (this) {
            if ("uploadPosition.php".equals(action) && "POST".equals(ex.method)) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Map.Entry<String, byte[]> part : ex.multipart().entrySet()) {
                    fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
                }
                if (fields.get("deviceId") == null || fields.get("lat") == null || fields.get("lon") == null) {
                    return Reply.text(400, "text/plain; charset=utf-8", "deviceId, lat and lon are required");
                }
                fields.put("received", Json.dateWithZone(new Date()));
                mPositions.add(fields);
                mActive.add(fields.get("experience") + "|" + fields.get("deviceId"));
                return Reply.text(200, "text/plain; charset=utf-8", "OK");
            }
            if ("stopTracking.php".equals(action) && "POST".equals(ex.method)) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Map.Entry<String, byte[]> part : ex.multipart().entrySet()) {
                    fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
                }
                mStopped.add(fields.get("deviceId"));
                mActive.remove(fields.get("experience") + "|" + fields.get("deviceId"));
                return Reply.text(200, "text/plain; charset=utf-8", "OK");
            }
            if ("getPositions.php".equals(action)) {
                String experience = ex.param("experience");
                StringBuilder items = new StringBuilder();
                for (String key : mActive) {
                    Map<String, String> last = null;
                    for (Map<String, String> pos : mPositions) {
                        if (key.equals(pos.get("experience") + "|" + pos.get("deviceId"))) {
                            last = pos;
                        }
                    }
                    if (last != null && (experience == null || experience.equals(last.get("experience")))) {
                        items.append(rssItem(last, null));
                    }
                }
                return rss(items.toString());
            }
            if ("getTrack.php".equals(action)) {
                String experience = ex.param("experience");
                String device = ex.param("deviceId");
                StringBuilder poly = new StringBuilder();
                Map<String, String> last = null;
                for (Map<String, String> pos : mPositions) {
                    if (pos.get("deviceId").equals(device) && (experience == null || experience.equals(pos.get("experience")))) {
                        if (poly.length() > 0) {
                            poly.append(' ');
                        }
                        poly.append(pos.get("lat")).append(' ').append(pos.get("lon"));
                        last = pos;
                    }
                }
                return rss(last == null ? "" : rssItem(last, poly.toString()));
            }
        }
        return Reply.notFound(ex.path);
    }

    private static String rssItem(Map<String, String> pos, String polygon) {
        StringBuilder sb = new StringBuilder("<item>");
        sb.append("<title>").append(xml(pos.get("nickname") == null ? pos.get("deviceId") : pos.get("nickname"))).append("</title>");
        sb.append("<geo:lat>").append(xml(pos.get("lat"))).append("</geo:lat>");
        sb.append("<geo:long>").append(xml(pos.get("lon"))).append("</geo:long>");
        sb.append("<georss:elev>").append(xml(pos.get("altitude") == null ? "0" : pos.get("altitude"))).append("</georss:elev>");
        sb.append("<ec:created>").append(xml(pos.get("timestamp") == null ? pos.get("received") : pos.get("timestamp"))).append("</ec:created>");
        sb.append("<ec:changed>").append(xml(pos.get("received"))).append("</ec:changed>");
        sb.append("<ec:source_id>").append(xml(pos.get("deviceId"))).append("</ec:source_id>");
        if (polygon != null) {
            sb.append("<georss:polygon>").append(xml(polygon)).append("</georss:polygon>");
        }
        return sb.append("</item>").toString();
    }

    private Reply rss(String items) {
        String doc = "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\" xmlns:geo=\"http://www.w3.org/2003/01/geo/wgs84_pos#\""
                + " xmlns:georss=\"http://www.georss.org/georss\" xmlns:ec=\"http://www.et4.de/ec\"><channel><title>Live-Tracking</title>"
                + "<link>" + mServer.baseUrl() + "/livetracking/</link><description>Live-Tracking-Positionen</description>" + items
                + "</channel></rss>";
        return Reply.text(200, "application/rss+xml; charset=utf-8", doc);
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- elevation ----

    private Reply elevation(Exchange ex) {
        ObjectNode res = Json.object();
        ArrayNode results = res.putArray("results");
        String locations = ex.param("locations");
        List<double[]> pts = new ArrayList<>();
        if (locations != null && locations.startsWith("enc:")) {
            pts = GeoMath.decodePolyline(locations.substring(4));
        } else if (locations != null) {
            try {
                for (String pair : locations.split("\\|")) {
                    String[] ll = pair.split(",");
                    pts.add(new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())});
                }
            } catch (RuntimeException e) {
                pts.clear();
            }
        }
        if (pts.isEmpty()) {
            res.put("status", "INVALID_REQUEST");
            return Reply.json(Json.write(res));
        }
        for (double[] pt : pts) {
            ObjectNode r = results.addObject();
            r.put("elevation", mServer.data().elevation(pt[0], pt[1]));
            r.putObject("location").put("lat", pt[0]).put("lng", pt[1]);
            // Google's Elevation API reports for each point how far apart the data it interpolated
            // from were, so the resolution varies there; this stub always sends 30. It also
            // answers without an API key, where Google's service refuses such a request.
            r.put("resolution", 30.0);
        }
        res.put("status", "OK");
        return Reply.json(Json.write(res));
    }

    /** An elevation profile chart of the encoded path (go.ashx?...&path=enc:...). */
    private Reply chart(Exchange ex) {
        String path = ex.param("path");
        List<double[]> pts = path != null && path.startsWith("enc:") ? GeoMath.decodePolyline(path.substring(4)) : new ArrayList<double[]>();
        Png png = new Png(400, 150, 0xffffff);
        if (pts.size() >= 2) {
            double[] elev = new double[pts.size()];
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (int i = 0; i < pts.size(); i++) {
                elev[i] = mServer.data().elevation(pts.get(i)[0], pts.get(i)[1]);
                min = Math.min(min, elev[i]);
                max = Math.max(max, elev[i]);
            }
            double span = Math.max(1, max - min);
            for (int x = 0; x < png.width(); x++) {
                double pos = x * (pts.size() - 1) / (double) (png.width() - 1);
                int i = (int) Math.floor(pos);
                double t = pos - i;
                double e = i + 1 < elev.length ? elev[i] * (1 - t) + elev[i + 1] * t : elev[elev.length - 1];
                int top = png.height() - 10 - (int) Math.round((e - min) / span * (png.height() - 30));
                png.fill(x, top, x + 1, png.height(), 0x4a90d9);
            }
        }
        return new Reply(200, "image/png", png.toBytes());
    }

    /** A second of a 440 Hz tone as 8 kHz 8-bit mono WAV (the audio guides). */
    private static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return b.array();
    }

    // ---- short URLs ----

    private Reply expand(Exchange ex) {
        String shortUrl = ex.param("shortUrl");
        String code = shortUrl == null ? "" : shortUrl.replaceAll("/+$", "");
        code = code.substring(code.lastIndexOf('/') + 1);
        StandInData.Entry e = mServer.data().byShortCode(code);
        if (e == null) {
            return Reply.text(404, "application/json; charset=utf-8",
                    "{\"error\":{\"code\":404,\"message\":\"Short URL " + code + " is unknown\"}}");
        }
        ObjectNode o = Json.object();
        o.put("kind", "urlshortener#url");
        o.put("id", shortUrl);
        o.put("longUrl", "http://go.maplinks.example/?e=bayernatlas&h=" + e.hashLink + "&t=" + Exchange.urlEncode(e.categories.get(0)));
        o.put("status", "OK");
        return Reply.json(Json.write(o));
    }

    // ---- tiles and images ----

    private Reply tile(Exchange ex) {
        int x = (int) ex.doubleParam("TileX", 0);
        int y = (int) ex.doubleParam("TileY", 0);
        int z = (int) ex.doubleParam("ZoomLevel", 0);
        String style = ex.param("MapStyle") == null ? "" : ex.param("MapStyle");
        // a checkerboard tinted by the map style, so neighbouring tiles differ
        int base = 0xe8e0c8 ^ (style.hashCode() & 0x0f0f0f);
        Png png = new Png(256, 256, base);
        int alt = ((x + y + z) & 1) == 0 ? 0xd0d8c0 : 0xc8d0e0;
        png.fill(0, 0, 256, 2, alt);
        png.fill(0, 0, 2, 256, alt);
        return new Reply(200, "image/png", png.toBytes());
    }

    private Reply image(Exchange ex) {
        int w = (int) ex.doubleParam("w", 100);
        int h = (int) ex.doubleParam("h", 100);
        String url = ex.param("url");
        if (url == null || url.length() == 0) {
            return Reply.text(400, "text/plain; charset=utf-8", "url is missing");
        }
        Png png = new Png(w, h, colour(url));
        png.fill(w / 4, h / 4, w * 3 / 4, h * 3 / 4, 0xffffff);
        return new Reply(200, "image/png", png.toBytes());
    }

    private static int colour(String key) {
        return ((key.hashCode() & 0x7f7f7f) + 0x404040) & 0xffffff;
    }
}
