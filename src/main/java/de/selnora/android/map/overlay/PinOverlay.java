/*
 * Holds pin markers on the old map view and differs from the base icon overlay only in drawing:
 * draw clears the focus, runs the base draw and restores the focus, so the base drawing treats no
 * marker as focused. onDrawItem only delegates.
 */
package de.selnora.android.map.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.safecanvas.ISafeCanvas;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import java.util.List;

public class PinOverlay extends ItemizedIconOverlay {

    public PinOverlay(final Context pContext, final List<Marker> pList,
                               final ItemizedIconOverlay.OnItemGestureListener<Marker> pOnItemGestureListener) {
        super(pContext, pList, pOnItemGestureListener);
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        // The focus is read before it is cleared so the same marker is restored afterwards.
        Marker focus = this.getFocus();
        super.setFocus(null);
        super.draw(c, mapView, shadow);
        super.setFocus(focus);
    }

    @Override public void onDrawItem(ISafeCanvas canvas, Marker item, Projection projection,
                                     float aMapOrientation, RectF mapBounds, float mapScale) {
        super.onDrawItem(canvas, item, projection, aMapOrientation, mapBounds, mapScale);
    }

}
