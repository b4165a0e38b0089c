// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: a tile layer whose tiles come from a URL template with {x}, {y} and {z}.
package com.mapbox.mapboxsdkOld.tileprovider.tilesource;

public class WebSourceTileLayer extends TileLayer {
    private final String mUrl;

    public WebSourceTileLayer(String id, String url) {
        super(id);
        mUrl = url;
    }

    public String getTileURL(int z, int x, int y) {
        return mUrl.replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));
    }
}
