// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: passes on fixes from android.location.LocationManager (GPS and network).
package com.mapbox.mapboxsdkOld.overlay;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class GpsLocationProvider implements LocationListener {
    public interface Consumer {
        void onLocationChanged(Location location, GpsLocationProvider source);
    }

    private final LocationManager mLocationManager;
    private Consumer mConsumer;
    private Location mLocation;

    public GpsLocationProvider(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean startLocationProvider(Consumer consumer) {
        mConsumer = consumer;
        boolean started = false;
        if (mLocationManager == null) return false;
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            try {
                if (!mLocationManager.getAllProviders().contains(provider)) continue;
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (mLocation == null || last.getTime() > mLocation.getTime())) mLocation = last;
                mLocationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                started = true;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or provider: no fixes from it
            }
        }
        return started;
    }

    public void stopLocationProvider() {
        mConsumer = null;
        if (mLocationManager != null) mLocationManager.removeUpdates(this);
    }

    public Location getLastKnownLocation() {
        return mLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        if (mConsumer != null) mConsumer.onLocationChanged(location, this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
