package de.selnora.android.listener;

import com.mapbox.mapboxsdkOld.overlay.Marker;

/**
 * Both callbacks get the pin's list index; only OnTap also gets the marker.
 */
public interface BalloonListener {
    /**
     * Tap auf das Ok-Icon
     * @param id Stelle in der PinDatenliste
     */
    public void OnTap( int id, Marker marker );
    /**
     * Tap auf das Delete-Icon
     * @param id Stelle in der PinDatenliste
     */
    public void OnDelete( int id );
}
