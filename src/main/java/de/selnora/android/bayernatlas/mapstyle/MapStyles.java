/*
 * Registers this app's five map styles on the shared MapStyles base when init runs. Each style
 * gets an id, a localized label, a flag, two numbers and a set of toggleable overlays. Every
 * overlay is built with false as its last argument. The styles are built first and then passed to
 * addStyles in a single call.
 */
package de.selnora.android.bayernatlas.mapstyle;

import android.content.Context;

import de.selnora.android.bayernatlas.R;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyleOverlay;

public class MapStyles extends de.selnora.android.mapstyle.MapStyles {
    public MapStyles(Context ctx) {
        super(ctx);
    }

    @Override
    public void init(Context ctx) {
        //Define all map styles
        MapStyle style_a_luftbild = new MapStyle("a", ctx.getString(R.string.mapStyle_label_style_luftbild), false, 18.4d, 5, new MapStyleOverlay[]{
                new MapStyleOverlay("labels", ctx.getString(R.string.mapStyle_label_style_orteundstraßen), false),
                new MapStyleOverlay("radwege", ctx.getString(R.string.mapStyle_label_style_radwege), false),
                new MapStyleOverlay("wanderwege", ctx.getString(R.string.mapStyle_label_style_wanderwege), false)});

        // Topo is the only style built with true as its third argument. It shares 17.4 with the
        // historical style, while the other three use 18.4.
        MapStyle style_Topo_topographischekarte = new MapStyle("Topo", ctx.getString(R.string.mapStyle_label_style_topographischekarte), true, 17.4d, 5, new MapStyleOverlay[]{
                new MapStyleOverlay("radwege", ctx.getString(R.string.mapStyle_label_style_radwege), false),
                new MapStyleOverlay("wanderwege", ctx.getString(R.string.mapStyle_label_style_wanderwege), false)});

        MapStyle style_BayernAtlas_karte = new MapStyle("BayernAtlas", ctx.getString(R.string.mapStyle_label_style_karte), false, 18.4d, 5, new MapStyleOverlay[]{
                new MapStyleOverlay("radwege", ctx.getString(R.string.mapStyle_label_style_radwege), false),
                new MapStyleOverlay("wanderwege", ctx.getString(R.string.mapStyle_label_style_wanderwege), false)});

        // The id contains a space and a slash, so it differs from the plain BayernAtlas id and
        // each style keeps its own distinct id.
        MapStyle style_BayernAtlasSW_kartesw = new MapStyle("BayernAtlas S/W", ctx.getString(R.string.mapStyle_label_style_kartesw), false, 18.4d, 5, new MapStyleOverlay[]{
                new MapStyleOverlay("radwege", ctx.getString(R.string.mapStyle_label_style_radwege), false),
                new MapStyleOverlay("wanderwege", ctx.getString(R.string.mapStyle_label_style_wanderwege), false)});

        MapStyle style_Historisch_historischekarten = new MapStyle("Historisch", ctx.getString(R.string.mapStyle_label_style_historischekarten), false, 17.4d, 5, new MapStyleOverlay[]{
                new MapStyleOverlay("labels", ctx.getString(R.string.mapStyle_label_style_orteundstraßen), false),
                new MapStyleOverlay("radwege", ctx.getString(R.string.mapStyle_label_style_radwege), false),
                new MapStyleOverlay("wanderwege", ctx.getString(R.string.mapStyle_label_style_wanderwege), false)});

        // The styles are handed over in a fixed order: aerial, topographic, map, black-and-white
        // map, historical.
        addStyles(style_a_luftbild,
                style_Topo_topographischekarte,
                style_BayernAtlas_karte,
                style_BayernAtlasSW_kartesw,
                style_Historisch_historischekarten);
    }
}
