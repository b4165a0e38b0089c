package de.selnora.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

import de.selnora.android.map.mapbox.DraggableMarkerView;

/**
 * Mapbox GL map view of the app, whose marker views can be dragged (see DraggableViewMarkerAdapter).
 */
public class MapBoxMapView extends MapView {

    /**
     * Listener for dragging a {@link DraggableMarkerView}: a long press starts the drag.
     */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(DraggableMarkerView marker);

        void onMarkerDrag(DraggableMarkerView marker);

        void onMarkerDragEnd(DraggableMarkerView marker);
    }

    public MapBoxMapView(Context context) {
        super(context);
    }

    public MapBoxMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBoxMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapBoxMapView(Context context, MapboxMapOptions options) {
        super(context, options);
    }
}
