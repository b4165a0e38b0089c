/*
 * Adds a draggable flag, false by default, to a view-based map marker; DraggableViewMarkerAdapter
 * reads it on long press to decide whether a drag may start.
 */
package de.selnora.android.map.mapbox;

import com.mapbox.mapboxsdk.annotations.BaseMarkerViewOptions;
import com.mapbox.mapboxsdk.annotations.MarkerView;

public class DraggableMarkerView extends MarkerView{

    private boolean draggable = false;


    public DraggableMarkerView(BaseMarkerViewOptions baseMarkerOptions) {
        super(baseMarkerOptions);
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
