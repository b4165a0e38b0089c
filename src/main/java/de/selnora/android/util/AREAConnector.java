/*
 * Keeps a static list of pins in step with the shared AREAStore singleton. Each added pin is
 * appended to the list and also stored as an AREAPointOfInterest, built from a Location carrying
 * its coordinates, name and information. The replace flag clears earlier entries first, and get
 * looks pins up by their position in the list.
 */
package de.selnora.android.util;

import android.location.Location;

import com.quaroto.area.model.AREAPointOfInterest;
import com.quaroto.area.model.AREAStore;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.map.PinData;

import java.util.ArrayList;

public class AREAConnector {

    private static ArrayList<PinData> mDatas = new ArrayList<>();

    public static void clearAll () {
        mDatas.clear();
        AREAStore.getInstance().getStore().clear();
    }

    /**
     * When replace is true, only the store is cleared here; the pin list is left to the PinData
     * overload.
     */
    public static void addToAREAStore (LatLng point, String title, String info, boolean replace) {
        if (replace)
            AREAStore.getInstance().getStore().clear();

        Location loc= new Location("Store");
        loc.setLatitude(point.getLatitude());
        loc.setLongitude(point.getLongitude());
        loc.setAltitude(point.getAltitude());
        AREAPointOfInterest l = new AREAPointOfInterest(loc);
        l.setName(title);
        l.setInformation(info);

        AREAStore.getInstance().addGeoLocation(l);
    }

    public static void addToAREAStore (PinData p, boolean replace) {
        if (replace)
            mDatas.clear();

        mDatas.add(p);
        addToAREAStore(
                new LatLng(p.getLatitude(),p.getLongitude(),p.getAltitude()),
                p.getTitle(), p.getShortText(), replace);
    }

    public static void addAllToAREAStore (ArrayList<PinData> datas, boolean replace) {
        if (replace) {
            AREAStore.getInstance().getStore().clear();
            mDatas.clear();
        }

        for (PinData p : datas) {
            // Passes false so that each pin is appended. Both lists were cleared once above, and
            // passing true would leave only the last pin.
            addToAREAStore(p, false);
        }
    }

    /**
     * Any index outside 0 to size minus 1 yields null instead of an exception.
     */
    public static PinData get (int idx) {
        if (idx < mDatas.size() && idx >= 0)
            return mDatas.get(idx);
        return null;
    }
}
