/*
 * Keeps one shared instance that switches the map between four modes: no location display, a GPS
 * marker, GPS with orientation updates, and orientation only. changeType builds or reuses a single
 * UserLocationOverlay, and creates a fresh OrientationProvider for the rotating modes. That
 * provider forwards orientation to the consumer given to setCallback. setCallback must come before
 * a rotating mode is chosen; otherwise changeType stops everything instead.
 */
package de.selnora.android.map.location;

import android.graphics.PointF;
import android.hubermedia.de.libecontent.R;
import android.widget.ImageView;

import com.mapbox.mapboxsdkOld.overlay.GpsLocationProvider;
import com.mapbox.mapboxsdkOld.overlay.UserLocationOverlay;
import com.mapbox.mapboxsdkOld.views.MapView;

public class LocationManager
{
    private static LocationManager mManager;
    private LocationType mType = LocationType.None;
    private UserLocationOverlay mUserLocationOverlay;
    private OrientationProvider mOrientationProvider;
    private IOrientationConsumer mOrientationCallback;

    public void setCallback(IOrientationConsumer c)
    {
        mOrientationCallback = c;
    }

    /**
     * Created on the first call and returned unchanged by every later call.
     */
    public static LocationManager get()
    {
        if (mManager == null)
        {
            mManager = new LocationManager();
        }
        return mManager;
    }

    public void changeType(LocationType t, MapView mV)
    {
        if (t.equals(LocationType.GPS))
        {
            // follow is true only when the mode actually changes, so choosing GPS again re-enables
            // location without re-enabling following.
            mUserLocationOverlay = this.getOverlay(mV, true, t != mType);
            mV.addOverlay(this.mUserLocationOverlay);
        } else if (t.equals(LocationType.GPSandROTATE) && mOrientationCallback != null)
        {
            mOrientationProvider = new OrientationProvider(
                    mV.getContext());
            mOrientationProvider.startOrientationProvider(mOrientationCallback);
            mUserLocationOverlay = this.getOverlay(mV, true, t != mType);
            if (!mV.getOverlays().contains(this.mUserLocationOverlay))
            {
                mV.addOverlay(this.mUserLocationOverlay);
            }
        } else if (t.equals(LocationType.ROTATE) && mOrientationCallback != null)
        {
            mOrientationProvider = new OrientationProvider(mV.getContext());
            mOrientationProvider.startOrientationProvider(mOrientationCallback);
        }else
        {
            this.stopEverything(mV);
            t = LocationType.None;
        }
        mType = t;
    }

    /**
     * Because ROTATE is skipped, repeated calls cycle None, GPS, GPSandROTATE, None.
     */
    public void nextType(MapView mV)
    {
        LocationType t = LocationType.next(this.mType, LocationType.ROTATE);
        this.changeType(t, mV);
    }

    public LocationType getCurType()
    {
        return mType;
    }

    /**
     * The overlay is built once, with its marker centred on the position, and reused until
     * stopEverything clears it. follow only has effect when enable is true.
     */
    public UserLocationOverlay getOverlay(MapView mV, boolean enable, boolean follow)
    {
        if (this.mUserLocationOverlay == null)
        {
            mUserLocationOverlay = new UserLocationOverlay(new GpsLocationProvider(mV.getContext()), mV, R.drawable.ic_gps_pin_bear_red_24dp, R.drawable.ic_gps_pin_red_24dp);
            this.mUserLocationOverlay.setPersonHotspot(new PointF(0.5f, 0.5f));
        }
        this.mUserLocationOverlay.setDrawAccuracyEnabled(true);
        if (enable)
        {
            this.mUserLocationOverlay.enableMyLocation();
            if (follow)
            {
                this.mUserLocationOverlay.enableFollowLocation();
            }
        }
        return this.mUserLocationOverlay;
    }

    public void updateView(ImageView view)
    {
        // None and ROTATE both keep the not-fixed icon.
        int icon = R.drawable.ic_gps_not_fixed_black_24dp;
        if (this.mType.equals(LocationType.GPS)) icon =  R.drawable.ic_gps_fixed_black_24dp;
        if (this.mType.equals(LocationType.GPSandROTATE)) icon =  R.drawable.ic_near_me_24dp;
        if (view != null) view.setImageResource(icon);
    }

    public void stopEverything(MapView mV)
    {
        if (this.mOrientationProvider != null) this.mOrientationProvider.stopOrientationProvider();
        if (this.mUserLocationOverlay != null)
        {
            this.mUserLocationOverlay.disableMyLocation();
            this.mUserLocationOverlay.disableFollowLocation();
            mV.removeOverlay(this.mUserLocationOverlay);
        }
        // Cleared so the next getOverlay call builds a new overlay instead of reusing the removed
        // one.
        this.mOrientationProvider = null;
        this.mUserLocationOverlay = null;
    }
}
