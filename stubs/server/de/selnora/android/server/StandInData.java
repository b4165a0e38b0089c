// Stand-in for the remote services (server stand-in, test side): the stand-in's own small data set
// (places, POIs of several categories, restaurants, hotels, events and three tours in Bavaria).
package de.selnora.android.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds a fixed in-memory data set in its constructor: eleven places, five POI categories whose
 * pin URLs start with the given base URL, seventeen entries and one region outline given as
 * lon/lat points. Each entry goes through add, which sets its created and changed dates as day
 * offsets from today's midnight in Europe/Berlin and tags non-tour entries with their city. Tour
 * figures come from the path: the length from GeoMath, the climb and descent from altitude
 * differences between neighbouring points, and the duration from both. The lookup methods scan the
 * entries in order and return the first match or null.
 */
public final class StandInData {

    /** Content ids as the app numbers them (MainCategories order, 1-based). */
    public static final String[] CONTENT_TYPES = {"Hotel", "Event", "Gastro", "Tour", "POI", "City", "Area", "Package", "Article"};

    /** A named place (geocoding, autocomplete, elevation). */
    public static final class Place {
        public final String name;
        public final String county;
        public final String zip;
        public final double lat;
        public final double lon;
        public final double alt;

        Place(String name, String county, String zip, double lat, double lon, double alt) {
            this.name = name;
            this.county = county;
            this.zip = zip;
            this.lat = lat;
            this.lon = lon;
            this.alt = alt;
        }
    }

    /** A POI category as GetPoiCategories lists it. */
    public static final class PoiCategory {
        public final String name;
        public final String pinImage;

        PoiCategory(String name, String pinImage) {
            this.name = name;
            this.pinImage = pinImage;
        }
    }

    /** One content item (POI, restaurant, hotel, event or tour). */
    public static final class Entry {
        public final String hashLink;
        public final String sourceId;
        public final String type;
        public final String title;
        public final List<String> categories;
        public final String city;
        public final String street;
        public final String zip;
        public final double lat;
        public final double lon;
        public final double alt;
        public final String text;
        public final String shortText;
        public final String phone;
        public final String email;
        public final String homepage;
        public final String shortCode;
        public List<String> tags = new ArrayList<>();
        public String area = "Bayern";
        /** the audio guide (a short WAV the server makes), or null */
        public String audioGuide;
        /** tours: the path, each {lat, lon, alt} */
        public List<double[]> path = new ArrayList<>();
        public String localId;
        public int difficulty;
        /** events: start and end */
        public Date start;
        public Date end;
        public Date created;
        public Date changed;

        Entry(String hashLink, String sourceId, String type, String title, String[] categories, String city, String street, String zip,
              double lat, double lon, double alt, String text, String shortText, String phone, String email, String homepage, String shortCode) {
            this.hashLink = hashLink;
            this.sourceId = sourceId;
            this.type = type;
            this.title = title;
            this.categories = Collections.unmodifiableList(Arrays.asList(categories));
            this.city = city;
            this.street = street;
            this.zip = zip;
            this.lat = lat;
            this.lon = lon;
            this.alt = alt;
            this.text = text;
            this.shortText = shortText;
            this.phone = phone;
            this.email = email;
            this.homepage = homepage;
            this.shortCode = shortCode;
        }

        public String contentId() {
            return String.valueOf(Arrays.asList(CONTENT_TYPES).indexOf(type) + 1);
        }

        public boolean isTour() {
            return "Tour".equals(type);
        }

        /** Tour length in metres, computed from the path. */
        public double length() {
            return GeoMath.pathLength(path);
        }

        public double ascent() {
            double up = 0;
            for (int i = 1; i < path.size(); i++) {
                up += Math.max(0, path.get(i)[2] - path.get(i - 1)[2]);
            }
            return up;
        }

        public double descent() {
            double down = 0;
            for (int i = 1; i < path.size(); i++) {
                down += Math.max(0, path.get(i - 1)[2] - path.get(i)[2]);
            }
            return down;
        }

        public double elevation(boolean max) {
            double v = max ? -1e9 : 1e9;
            for (double[] p : path) {
                v = max ? Math.max(v, p[2]) : Math.min(v, p[2]);
            }
            return path.isEmpty() ? alt : v;
        }

        /** Duration in minutes: walking 4 km/h plus 300 m ascent per hour (biking 15 km/h for bike tours). */
        public int durationMinutes() {
            boolean bike = categories.contains("Radfahren");
            double hours = bike ? length() / 15000.0 + ascent() / 1000.0 : length() / 4000.0 + ascent() / 300.0;
            return (int) Math.round(hours * 60);
        }

        /** The path as the app's polygon string "lat lon lat lon ...". */
        public String polygon() {
            StringBuilder sb = new StringBuilder();
            for (double[] p : path) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(p[0]).append(' ').append(p[1]);
            }
            return sb.toString();
        }
    }

    public final List<Place> places = new ArrayList<>();
    public final List<PoiCategory> poiCategories = new ArrayList<>();
    public final List<Entry> entries = new ArrayList<>();
    /** Purchasable regions by shape name: outline as {lon, lat} points. */
    public final List<String> shapeNames = new ArrayList<>();
    public final List<List<double[]>> shapes = new ArrayList<>();

    public StandInData(String baseUrl) {
        places.add(new Place("München", "Oberbayern", "80331", 48.13743, 11.57549, 519));
        places.add(new Place("Nürnberg", "Mittelfranken", "90403", 49.45203, 11.07675, 309));
        places.add(new Place("Augsburg", "Schwaben", "86150", 48.37054, 10.89779, 494));
        places.add(new Place("Regensburg", "Oberpfalz", "93047", 49.01343, 12.10162, 343));
        places.add(new Place("Würzburg", "Unterfranken", "97070", 49.79130, 9.95121, 177));
        places.add(new Place("Bamberg", "Oberfranken", "96047", 49.89170, 10.88690, 262));
        places.add(new Place("Passau", "Niederbayern", "94032", 48.56650, 13.43120, 312));
        places.add(new Place("Füssen", "Schwaben", "87629", 47.56994, 10.70096, 808));
        places.add(new Place("Garmisch-Partenkirchen", "Oberbayern", "82467", 47.49210, 11.09550, 708));
        places.add(new Place("Berchtesgaden", "Oberbayern", "83471", 47.63109, 13.00210, 572));
        places.add(new Place("Schönau am Königssee", "Oberbayern", "83471", 47.60110, 12.98520, 620));

        String[] cats = {"Sehenswürdigkeiten", "Schlösser und Burgen", "Museen", "Seen", "Berge"};
        for (int i = 0; i < cats.length; i++) {
            poiCategories.add(new PoiCategory(cats[i], baseUrl + "/mobile/pins/poi" + (i + 1) + ".png"));
        }

        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        add(new Entry("poi-neuschwanstein", "1001", "POI", "Schloss Neuschwanstein", new String[]{"Schlösser und Burgen"},
                "Schwangau", "Neuschwansteinstraße 20", "87645", 47.55760, 10.74980, 965,
                "<p>Das Märchenschloss König Ludwigs II. hoch über der Pöllatschlucht.</p>", "Märchenschloss König Ludwigs II.",
                "+49 8362 930830", "info@neuschwanstein.example", "http://www.neuschwanstein.example/", "nsw1"), now, -400);
        add(new Entry("poi-marienplatz", "1002", "POI", "Marienplatz", new String[]{"Sehenswürdigkeiten"},
                "München", "Marienplatz 1", "80331", 48.13737, 11.57540, 519,
                "<p>Der zentrale Platz der Münchner Altstadt mit Neuem Rathaus und Glockenspiel.</p>", "Herz der Münchner Altstadt",
                null, null, null, "mpl2"), now, -300);
        add(new Entry("poi-kaiserburg", "1003", "POI", "Kaiserburg Nürnberg", new String[]{"Schlösser und Burgen", "Museen"},
                "Nürnberg", "Auf der Burg 13", "90403", 49.45780, 11.07590, 352,
                "<p>Die Kaiserburg ist das Wahrzeichen Nürnbergs.</p>", "Wahrzeichen Nürnbergs",
                "+49 911 2446590", null, "http://www.kaiserburg.example/", "kbn3"), now, -200);
        add(new Entry("poi-deutsches-museum", "1004", "POI", "Deutsches Museum", new String[]{"Museen"},
                "München", "Museumsinsel 1", "80538", 48.12990, 11.58340, 515,
                "<p>Eines der größten Museen für Naturwissenschaft und Technik.</p>", "Museum für Naturwissenschaft und Technik",
                "+49 89 21791", null, "http://www.deutsches-museum.example/", "dmm4"), now, -150);
        add(new Entry("poi-steinerne-bruecke", "1005", "POI", "Steinerne Brücke", new String[]{"Sehenswürdigkeiten"},
                "Regensburg", "Steinerne Brücke", "93047", 49.02180, 12.09700, 335,
                "<p>Die mittelalterliche Brücke über die Donau.</p>", "Mittelalterliche Donaubrücke",
                null, null, null, "stb5"), now, -120);
        add(new Entry("poi-residenz-wuerzburg", "1006", "POI", "Würzburger Residenz", new String[]{"Schlösser und Burgen", "Museen"},
                "Würzburg", "Residenzplatz 2", "97070", 49.79290, 9.93870, 180,
                "<p>Barockes Schloss und UNESCO-Welterbe mit dem Treppenhaus von Balthasar Neumann.</p>", "Barockschloss und Welterbe",
                "+49 931 355170", null, null, "rwz6"), now, -100);
        add(new Entry("poi-koenigssee", "1007", "POI", "Königssee", new String[]{"Seen"},
                "Schönau am Königssee", "Seestraße", "83471", 47.59300, 12.98800, 603,
                "<p>Der fjordartige See im Nationalpark Berchtesgaden mit St. Bartholomä.</p>", "See im Nationalpark Berchtesgaden",
                null, null, null, "ksg7"), now, -90);
        add(new Entry("poi-zugspitze", "1008", "POI", "Zugspitze", new String[]{"Berge"},
                "Grainau", "Zugspitze", "82491", 47.42120, 10.98630, 2962,
                "<p>Mit 2962 m der höchste Berg Deutschlands.</p>", "Höchster Berg Deutschlands",
                null, null, null, "zsp8"), now, -80);
        add(new Entry("gastro-hofbraeuhaus", "2001", "Gastro", "Hofbräuhaus", new String[]{"Wirtshaus", "Biergarten"},
                "München", "Platzl 9", "80331", 48.13760, 11.57970, 520,
                "<p>Traditionsreiches Wirtshaus am Platzl.</p>", "Wirtshaus am Platzl",
                "+49 89 2901360", null, "http://www.hofbraeuhaus.example/", "hbh9"), now, -70);
        add(new Entry("gastro-bratwurst-roeslein", "2002", "Gastro", "Bratwurst Röslein", new String[]{"Wirtshaus"},
                "Nürnberg", "Rathausplatz 6", "90403", 49.45300, 11.07800, 310,
                "<p>Fränkische Küche und Nürnberger Rostbratwürste.</p>", "Nürnberger Rostbratwürste",
                "+49 911 214860", null, null, "brn10"), now, -60);
        add(new Entry("hotel-bayerischer-hof", "3001", "Hotel", "Hotel Bayerischer Hof", new String[]{"Hotel"},
                "München", "Promenadeplatz 2-6", "80333", 48.14010, 11.57320, 520,
                "<p>Hotel in der Münchner Innenstadt.</p>", "Hotel in der Innenstadt",
                "+49 89 21200", "info@bayerischerhof.example", null, "bhh11"), now, -50);
        add(new Entry("hotel-alpenblick-garmisch", "3002", "Hotel", "Berghotel Alpenblick", new String[]{"Berghotel"},
                "Garmisch-Partenkirchen", "Zugspitzstraße 12", "82467", 47.49000, 11.09700, 710,
                "<p>Berghotel mit Blick auf das Wettersteingebirge.</p>", "Blick auf das Wetterstein",
                "+49 8821 0000", null, null, "abg12"), now, -40);

        Entry market = new Entry("event-christkindlesmarkt", "4001", "Event", "Christkindlesmarkt", new String[]{"Märkte"},
                "Nürnberg", "Hauptmarkt", "90403", 49.45400, 11.07750, 309,
                "<p>Weihnachtsmarkt auf dem Hauptmarkt.</p>", "Weihnachtsmarkt auf dem Hauptmarkt",
                null, null, null, "ckm13");
        market.start = shifted(now, -2, 10);
        market.end = shifted(now, 12, 21);
        add(market, now, -30);
        Entry festival = new Entry("event-winterfestival", "4002", "Event", "Winterfestival auf der Theresienwiese", new String[]{"Festivals"},
                "München", "Theresienwiese", "80336", 48.13150, 11.54970, 520,
                "<p>Kultur- und Musikfestival.</p>", "Kultur- und Musikfestival",
                null, null, null, "wfm14");
        festival.start = shifted(now, 5, 11);
        festival.end = shifted(now, 30, 23);
        add(festival, now, -20);

        Entry t1 = new Entry("tour-neuschwanstein-wanderung", "5001", "Tour", "Wanderung von Füssen nach Neuschwanstein", new String[]{"Wandern"},
                "Füssen", null, "87629", 47.56994, 10.70096, 808,
                "<p>Vom Füssener Bahnhof am Lech entlang und über den Alpsee zum Schloss.</p>", "Vom Lech zum Märchenschloss",
                null, null, null, "tnw15");
        t1.localId = "5001";
        t1.difficulty = 1;
        t1.path.addAll(Arrays.asList(new double[]{47.56994, 10.70096, 808}, new double[]{47.56620, 10.71280, 800},
                new double[]{47.56110, 10.72690, 815}, new double[]{47.55860, 10.73730, 870}, new double[]{47.55760, 10.74980, 965}));
        add(t1, now, -15);
        Entry t2 = new Entry("tour-isarradweg-muenchen", "5002", "Tour", "Isarradweg durch München", new String[]{"Radfahren"},
                "München", null, "80538", 48.10000, 11.55000, 540,
                "<p>Auf dem Isarradweg von Thalkirchen bis zum Englischen Garten.</p>", "Radtour an der Isar",
                null, null, null, "tir16");
        t2.localId = "5002";
        t2.difficulty = 1;
        t2.path.addAll(Arrays.asList(new double[]{48.10000, 11.55000, 540}, new double[]{48.11500, 11.56000, 530},
                new double[]{48.13000, 11.58000, 518}, new double[]{48.15000, 11.59000, 510}, new double[]{48.16500, 11.60000, 505}));
        add(t2, now, -10);
        Entry t3 = new Entry("tour-zugspitze-reintal", "5003", "Tour", "Zugspitze durchs Reintal", new String[]{"Bergtour"},
                "Garmisch-Partenkirchen", null, "82467", 47.49210, 11.09550, 708,
                "<p>Die klassische Zweitagestour von der Partnachklamm durch das Reintal zum Gipfel.</p>", "Klassischer Zugspitzanstieg",
                null, null, null, "tzr17");
        t3.localId = "5003";
        t3.difficulty = 3;
        t3.path.addAll(Arrays.asList(new double[]{47.49210, 11.09550, 708}, new double[]{47.47000, 11.12000, 800},
                new double[]{47.44000, 11.09000, 1370}, new double[]{47.41500, 11.04000, 2060}, new double[]{47.42120, 10.98630, 2962}));
        add(t3, now, -5);

        byHash("poi-marienplatz").audioGuide = baseUrl + "/media/audio/poi-marienplatz.wav";

        shapeNames.add("Bayern");
        shapes.add(Arrays.asList(new double[]{9.88, 50.54}, new double[]{10.74, 50.35}, new double[]{11.48, 50.40},
                new double[]{12.10, 50.32}, new double[]{12.50, 49.70}, new double[]{13.83, 48.77}, new double[]{13.44, 48.56},
                new double[]{13.03, 47.47}, new double[]{12.21, 47.60}, new double[]{10.45, 47.40}, new double[]{9.56, 47.53},
                new double[]{10.13, 48.45}, new double[]{10.45, 49.00}, new double[]{9.08, 49.60}, new double[]{9.00, 50.10}));
    }

    private void add(Entry e, Calendar now, int createdDaysAgo) {
        e.created = shifted(now, createdDaysAgo, 9);
        e.changed = shifted(now, Math.min(-1, createdDaysAgo / 2), 15);
        if (!e.isTour()) {
            e.tags.add(e.city);
        }
        entries.add(e);
    }

    private static Date shifted(Calendar base, int days, int hour) {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTime();
    }

    public Entry byHash(String hash) {
        for (Entry e : entries) {
            if (e.hashLink.equals(hash)) {
                return e;
            }
        }
        return null;
    }

    public Entry byLocalId(String id) {
        for (Entry e : entries) {
            if (id != null && id.equals(e.localId)) {
                return e;
            }
        }
        return null;
    }

    public Entry byShortCode(String code) {
        for (Entry e : entries) {
            if (e.shortCode.equals(code)) {
                return e;
            }
        }
        return null;
    }

    /** The nearest place to a point. */
    public Place nearestPlace(double lat, double lon) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : places) {
            double d = GeoMath.distanceMeters(lat, lon, p.lat, p.lon);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * A plausible elevation: the inverse-distance weighted altitude of the places, items and tour points nearby.
     */
    public double elevation(double lat, double lon) {
        double sum = 0;
        double weights = 0;
        List<double[]> known = new ArrayList<>();
        for (Place p : places) {
            known.add(new double[]{p.lat, p.lon, p.alt});
        }
        for (Entry e : entries) {
            known.add(new double[]{e.lat, e.lon, e.alt});
            known.addAll(e.path);
        }
        for (double[] k : known) {
            double d = GeoMath.distanceMeters(lat, lon, k[0], k[1]);
            if (d < 1) {
                return k[2];
            }
            double w = 1.0 / (d * d);
            sum += w * k[2];
            weights += w;
        }
        return Math.round(sum / weights * 10) / 10.0;
    }
}
