/*
 * Holds live-tracking position markers on the old map view. addPosition turns one PinData into a
 * marker with a generated flag icon, attaches it to the map view and adds it to this overlay; null
 * data is ignored. Drawing runs the base draw with the focus cleared and restored afterwards.
 */
package de.selnora.android.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.safecanvas.ISafeCanvas;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.map.PinData;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ClusterPinProcessor;

import java.util.List;

public class LiveTrackingOverlay extends ItemizedIconOverlay{

    public LiveTrackingOverlay(final Context pContext, final List<Marker> pList,
                               final ItemizedIconOverlay.OnItemGestureListener<Marker> pOnItemGestureListener) {
        super(pContext, pList, pOnItemGestureListener);
    }

    @Override
    public void draw(Canvas c, MapView mapview, boolean shadow) {
        Marker focus = this.getFocus();
        super.setFocus(null);
        super.draw(c, mapview, shadow);
        super.setFocus(focus);
    }

    @Override public void onDrawItem(ISafeCanvas canvas, Marker item, Projection projection,
                                     float aMapOrientation, RectF mapBounds, float mapScale) {
        super.onDrawItem(canvas, item, projection, aMapOrientation, mapBounds, mapScale);
    }

    public void addPosition(PinData pinData,MapView mV){

        if(pinData != null){
            // The flag bitmap is built from the title and from whether the pin's source id equals
            // the device id held by PurchaseStorage, which needs a non-null source id.
            Bitmap bmp = ClusterPinProcessor.newInstance(mV.getContext()).getPositionFlag(pinData.getTitle(), pinData.getSourceId().equals(PurchaseStorage.getInstance(mV.getContext()).mDeviceID), mV.getContext());

            LatLng point = new LatLng(pinData.getLatitude(), pinData.getLongitude());
            // The title and the source id are passed as the marker's two text values; the PinData
            // stays attached as its related object.
            Marker marker = new Marker(mV, pinData.getTitle(), pinData.getSourceId(), point);
            marker.setRelatedObject(pinData);
            marker.setMarker(Utils.generateBitmapDrawable(mV.getResources(), bmp));
            marker.addTo(mV);
            addItem(marker);
        }
    }

}
