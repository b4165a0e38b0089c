/*
 * Marks a map marker as draggable or not through one boolean flag that starts false; the marker
 * data itself comes from the options passed to the base class.
 */
package de.selnora.android.map.mapbox;

import com.mapbox.mapboxsdk.annotations.BaseMarkerOptions;
import com.mapbox.mapboxsdk.annotations.Marker;

public class DraggableMarker extends Marker{

    private boolean draggable = false;

    public DraggableMarker(BaseMarkerOptions baseMarkerOptions) {
        super(baseMarkerOptions);
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
