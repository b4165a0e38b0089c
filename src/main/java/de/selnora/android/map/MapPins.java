package de.selnora.android.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The pins (single pins and clusters) to show on the map, as the GetPinsEx reply gives them: the pins, the number of
 * result pins and the reply's closing text.
 */
public class MapPins {

    private List<MapPin> mMapPins;
    private int mCount;
    private String mInfo;

    public MapPins(List<MapPin> mapPins, int count, String info) {
        mMapPins = mapPins != null ? new ArrayList<MapPin>(mapPins) : new ArrayList<MapPin>();
        mCount = count;
        mInfo = info;
    }

    public List<MapPin> getMapPins() {
        return mMapPins;
    }

    /**
     * Adds the pins after the present ones, so they are drawn on top of them.
     */
    public void addMapPinsOnTop(List<MapPin> mapPins) {
        if (mapPins != null) {
            mMapPins.addAll(mapPins);
        }
    }
}
