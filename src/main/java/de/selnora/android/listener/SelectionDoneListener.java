package de.selnora.android.listener;

import com.mapbox.mapboxsdkOld.api.ILatLng;

/** 
 * The SelectionDoneListener cares that the onLongPress set the boundingBox with the new topright and bottomleft Point
 */
public interface SelectionDoneListener {
    /**
     * receives the new BoundingBox points
     * @param bottomLeftLatidude
     * @param bottomLeftLongitude
     * @param topRightLatitude
     * @param topRightLongitude
     */
    public void onSelectionFinish(float bottomLeftLatidude,float bottomLeftLongitude, float topRightLatitude, float topRightLongitude);
    
    /**
     * Same bounding box as the float variant, given as ILatLng corners with bottom-left first.
     */
    public void onSelectionFinish(ILatLng bottomLeft, ILatLng topRight);
}
