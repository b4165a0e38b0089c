package de.selnora.android.map.overlay;

import com.mapbox.mapboxsdkOld.overlay.PathOverlay;

import de.selnora.android.map.ParcelableLatLng;

import java.util.ArrayList;

public class CustomPathOverlay extends PathOverlay{

    public CustomPathOverlay(ArrayList<ParcelableLatLng> latLngs){
        addPoints(latLngs);
    }
    /**
     * Creates a new PathOverlay.
     *
     * @param color the path color
     * @param width the width of the line
     */
    public CustomPathOverlay(int color, float width, ArrayList<ParcelableLatLng> latLngs) {
        super(color, width);
        addPoints(latLngs);
    }

    /**
     * Points are appended in list order, so the path runs in that order. An empty list adds
     * nothing.
     */
    public void addPoints(ArrayList<ParcelableLatLng> latLngs){
        for(ParcelableLatLng latLng:latLngs){
            super.addPoint(latLng.getLatitude(),latLng.getLongitude());
        }
    }


}
