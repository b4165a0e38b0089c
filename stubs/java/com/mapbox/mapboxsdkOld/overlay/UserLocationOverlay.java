// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a small working replacement: shows the user's position (from the GpsLocationProvider) and, when following,
// keeps the map centred on it.
package com.mapbox.mapboxsdkOld.overlay;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v7.content.res.AppCompatResources;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.views.MapView;

public class UserLocationOverlay extends Overlay implements GpsLocationProvider.Consumer {
    private final GpsLocationProvider mProvider;
    private final MapView mMapView;
    private final Marker mPerson;
    private boolean mMyLocationEnabled;
    private boolean mFollowLocation;
    private boolean mDrawAccuracyEnabled = true;

    public UserLocationOverlay(GpsLocationProvider provider, MapView mapView, int arrowId, int personId) {
        mProvider = provider;
        mMapView = mapView;
        // The arrowId argument is ignored in this stub. The real overlay draws that arrow bitmap
        // in place of the person icon when the location fix has a bearing.
        Drawable person = AppCompatResources.getDrawable(mapView.getContext(), personId);
        mPerson = new Marker(mapView, "", "", new LatLng(0, 0)).setMarker(person);
    }

    public void setPersonHotspot(PointF hotspot) {
        mPerson.setAnchor(hotspot);
    }

    public void setDrawAccuracyEnabled(boolean enabled) {
        // In this stub the flag is only stored, and draw never paints an accuracy circle. The real
        // overlay draws the accuracy circle around the position when this is enabled.
        mDrawAccuracyEnabled = enabled;
    }

    public boolean enableMyLocation() {
        mMyLocationEnabled = true;
        boolean started = mProvider.startLocationProvider(this);
        Location last = mProvider.getLastKnownLocation();
        if (last != null) onLocationChanged(last, mProvider);
        return started;
    }

    public void disableMyLocation() {
        mMyLocationEnabled = false;
        mProvider.stopLocationProvider();
    }

    public void enableFollowLocation() {
        mFollowLocation = true;
        Location last = mProvider.getLastKnownLocation();
        if (last != null) mMapView.getController().animateTo(new LatLng(last));
    }

    public void disableFollowLocation() {
        mFollowLocation = false;
    }

    @Override
    public void onLocationChanged(Location location, GpsLocationProvider source) {
        mPerson.setPoint(new LatLng(location));
        if (mFollowLocation) mMapView.getController().animateTo(mPerson.getPoint());
        mMapView.postInvalidate();
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        if (shadow || !mMyLocationEnabled || mProvider.getLastKnownLocation() == null) return;
        mPerson.drawAt(c, mapView.getProjection().toMapPixels(mPerson.getPoint(), null));
    }
}
