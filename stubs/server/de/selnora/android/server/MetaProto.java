// Stand-in for the remote services (server stand-in, test side): the protobuf replies of the meta service, built as the
// generated ET2014A messages (src/main/proto): LIGHT MultiResult / Result for the list templates and routing, MULTI Result
// for the detail template.
package de.selnora.android.server;

import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.List;

final class MetaProto {

    private MetaProto() {
    }

    static byte[] lightMulti(MetaService meta, List<MetaService.Hits> results) {
        DeSelnoraET2014ALIGHTMULTI.MultiResult.Builder multi = DeSelnoraET2014ALIGHTMULTI.MultiResult.newBuilder();
        for (MetaService.Hits h : results) {
            multi.addResults(light(meta, h));
        }
        return multi.build().toByteArray();
    }

    static byte[] lightResult(MetaService meta, MetaService.Hits hits) {
        return light(meta, hits).build().toByteArray();
    }

    private static DeSelnoraET2014ALIGHTMULTI.Result.Builder light(MetaService meta, MetaService.Hits hits) {
        DeSelnoraET2014ALIGHTMULTI.Result.Builder r = DeSelnoraET2014ALIGHTMULTI.Result.newBuilder()
                .setCount(hits.items.size())
                .setOverallcount(hits.overall);
        for (StandInData.Entry e : hits.items) {
            DeSelnoraET2014ALIGHTMULTI.Item.Builder item = DeSelnoraET2014ALIGHTMULTI.Item.newBuilder()
                    .setType(e.type)
                    .setTitle(e.title)
                    .addAllCategories(e.categories)
                    .setCity(e.city)
                    .setGeo(DeSelnoraET2014ALIGHTMULTI.Geo.newBuilder().setMain(
                            DeSelnoraET2014ALIGHTMULTI.Coordinate.newBuilder().setLatitude(e.lat).setLongitude(e.lon)))
                    .addMediaObjects(DeSelnoraET2014ALIGHTMULTI.MediaObject.newBuilder()
                            .setRel("default").setUrl(Json.imageUrl(meta.server(), e)));
            if (e.homepage != null) {
                item.addMediaObjects(DeSelnoraET2014ALIGHTMULTI.MediaObject.newBuilder().setRel("homepage").setUrl(e.homepage));
            }
            if (e.isTour()) {
                item.setLength(Math.round(e.length()))
                        .setDuration(e.durationMinutes() * 60)
                        .setTotalAscent(Math.round(e.ascent()))
                        .setTotalDescent(Math.round(e.descent()));
            }
            if (e.start != null) {
                item.addAttributes(lightAttribute("interval_start", Json.dateWithZone(e.start)))
                        .addAttributes(lightAttribute("interval_end", Json.dateWithZone(e.end)))
                        .addAttributes(lightAttribute("interval_first_match_start", Json.dateWithZone(e.start)))
                        .addAttributes(lightAttribute("interval_first_match_end", Json.dateWithZone(e.end)));
            }
            r.addItems(item);
        }
        return r;
    }

    private static DeSelnoraET2014ALIGHTMULTI.Attribute.Builder lightAttribute(String key, String value) {
        return DeSelnoraET2014ALIGHTMULTI.Attribute.newBuilder().setKey(key).setValue(value);
    }

    static byte[] multiResult(MetaService meta, MetaService.Hits hits) {
        DeSelnoraET2014AMULTI.Result.Builder r = DeSelnoraET2014AMULTI.Result.newBuilder().setCount(hits.overall);
        for (StandInData.Entry e : hits.items) {
            r.addItems(multiItem(meta, e));
        }
        return r.build().toByteArray();
    }

    private static DeSelnoraET2014AMULTI.Item.Builder multiItem(MetaService meta, StandInData.Entry e) {
        DeSelnoraET2014AMULTI.Item.Builder item = DeSelnoraET2014AMULTI.Item.newBuilder()
                .setGlobalId(e.hashLink)
                .setType(e.type)
                .setTitle(e.title)
                .addAllCategories(e.categories)
                .setName(e.title)
                .setCity(e.city)
                .setZip(e.zip)
                .setDistrict("Bayern")
                .setCountry("DE")
                .setGeo(DeSelnoraET2014AMULTI.Geo.newBuilder().setMain(
                        DeSelnoraET2014AMULTI.Coordinate.newBuilder().setLatitude(e.lat).setLongitude(e.lon)))
                .setSource(DeSelnoraET2014AMULTI.Source.newBuilder().setValue("BayernAtlas Stand-in Datenbestand"))
                .setChanged(DeSelnoraET2014AMULTI.DateTime.newBuilder().setTimestamp(e.changed.getTime()))
                .addMediaObjects(DeSelnoraET2014AMULTI.MediaObject.newBuilder()
                        .setRel("default").setUrl(Json.imageUrl(meta.server(), e)).setType("image/jpeg")
                        .setSource("Stand-in").setValue(e.title).setLatitude(e.lat).setLongitude(e.lon))
                .addTexts(DeSelnoraET2014AMULTI.Text.newBuilder().setRel("details").setValue(e.text))
                .addTexts(DeSelnoraET2014AMULTI.Text.newBuilder().setRel("teaser").setValue(e.shortText));
        if (e.street != null) {
            item.setStreet(e.street);
        }
        if (e.phone != null) {
            item.setPhone(e.phone);
        }
        if (e.email != null) {
            item.setEmail(e.email);
        }
        if (e.homepage != null) {
            item.addMediaObjects(DeSelnoraET2014AMULTI.MediaObject.newBuilder().setRel("homepage").setUrl(e.homepage).setType("text/html"));
        }
        if (e.audioGuide != null) {
            item.addMediaObjects(DeSelnoraET2014AMULTI.MediaObject.newBuilder().setRel("audioguide").setUrl(e.audioGuide).setType("audio/wav"));
        }
        if (e.isTour()) {
            item.setLength(Math.round(e.length()))
                    .setDuration(e.durationMinutes())
                    .setTotalAscent(Math.round(e.ascent()))
                    .setTotalDescent(Math.round(e.descent()));
        }
        if (e.start != null) {
            item.addAttributes(DeSelnoraET2014AMULTI.Attribute.newBuilder().setKey("interval_start").setValue(Json.dateWithZone(e.start)))
                    .addAttributes(DeSelnoraET2014AMULTI.Attribute.newBuilder().setKey("interval_end").setValue(Json.dateWithZone(e.end)))
                    .addTimeIntervals(DeSelnoraET2014AMULTI.TimeInterval.newBuilder()
                            .setStart(DeSelnoraET2014AMULTI.DateTime.newBuilder().setTimestamp(e.start.getTime() / 1000))
                            .setEnd(DeSelnoraET2014AMULTI.DateTime.newBuilder().setTimestamp(e.end.getTime() / 1000))
                            .setRepeatUntil(DeSelnoraET2014AMULTI.DateTime.newBuilder().setTimestamp(e.end.getTime() / 1000))
                            .setTz("Europe/Berlin")
                            .setFreq(DeSelnoraET2014AMULTI.Freq.Daily));
        }
        return item;
    }

    static byte[] route(MetaService meta, RoutingProviders.Route route, String title, String template) {
        double[] start = route.points.get(0);
        if ("ET2014A.pb".equals(template)) {
            DeSelnoraET2014AMULTI.Item.Builder item = DeSelnoraET2014AMULTI.Item.newBuilder()
                    .setType("Route").setTitle(title)
                    .setGeo(DeSelnoraET2014AMULTI.Geo.newBuilder().setMain(
                            DeSelnoraET2014AMULTI.Coordinate.newBuilder().setLatitude(start[0]).setLongitude(start[1])))
                    .setLength(Math.round(route.length)).setDuration(Math.round(route.seconds / 60.0))
                    .setTotalAscent(Math.round(route.ascent)).setTotalDescent(Math.round(route.descent));
            return DeSelnoraET2014AMULTI.Result.newBuilder().setCount(1).addItems(item).build().toByteArray();
        }
        DeSelnoraET2014ALIGHTMULTI.Item.Builder item = DeSelnoraET2014ALIGHTMULTI.Item.newBuilder()
                .setType("Route").setTitle(title)
                .setGeo(DeSelnoraET2014ALIGHTMULTI.Geo.newBuilder().setMain(
                        DeSelnoraET2014ALIGHTMULTI.Coordinate.newBuilder().setLatitude(start[0]).setLongitude(start[1])))
                .setLength(Math.round(route.length)).setDuration(Math.round(route.seconds))
                .setTotalAscent(Math.round(route.ascent)).setTotalDescent(Math.round(route.descent));
        DeSelnoraET2014ALIGHTMULTI.Result.Builder result = DeSelnoraET2014ALIGHTMULTI.Result.newBuilder()
                .setCount(1).setOverallcount(1).addItems(item);
        if ("ET2014A_LIGHT.pb".equals(template)) {
            return result.build().toByteArray();
        }
        return DeSelnoraET2014ALIGHTMULTI.MultiResult.newBuilder().addResults(result).build().toByteArray();
    }
}
