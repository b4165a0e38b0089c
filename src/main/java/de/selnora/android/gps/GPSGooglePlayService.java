/*
 * A process-wide singleton that gets fixes from the platform's GPS and network providers and fans
 * them out to the registered listeners. Updates are requested the first time a listener is added,
 * and they are cancelled when the last listener is removed. The activity lifecycle calls mostly
 * only record the context, because the providers need no connection. Every fix received is stored,
 * and getLastKnownLocation also takes the providers' cached fixes when they are newer.
 */
package de.selnora.android.gps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;

import de.selnora.android.util.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's location source. Fixes come from the platform's LocationManager (GPS and network providers): while at
 * least one listener is registered, updates are requested and passed on to every registered listener; the last
 * known location is the newest fix seen or known to the providers.
 */
public class GPSGooglePlayService {

    /**
     * Asked to handle a connection error of the location service.
     */
    public interface GPSGooglePlayServiceCallback {
        /**
         * Passed to onCreate by its callers.
         */
        Exception onHandleError(ConnectionResult result);
    }

    /**
     * Checked in this order, and each one against the providers the device has, so a missing
     * provider is skipped.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /**
     * Minimum time between fixes from one provider; together with the minimum distance of 0 in
     * requestUpdates, a fix can arrive about every second even while standing still.
     */
    private static final long UPDATE_INTERVAL_MS = 1000;

    private static GPSGooglePlayService sInstance;

    /**
     * A copy-on-write list, so a listener can add or remove itself while a fix is being delivered
     * without breaking the loop; each delivery goes through a snapshot of the list.
     */
    private final List<LocationListener> mListeners = new CopyOnWriteArrayList<LocationListener>();
    private Context mContext;
    private Location mLastLocation;
    /**
     * True once at least one provider accepted the request; it returns to false only when the last
     * listener is removed.
     */
    private boolean mUpdatesRequested;

    /**
     * Called on the main looper (see requestUpdates); it stores the fix before passing it on, so
     * getLastKnownLocation reflects it at once.
     */
    private final android.location.LocationListener mProviderListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
            for (LocationListener listener : mListeners) {
                listener.onLocationChanged(location);
            }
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
    };

    private GPSGooglePlayService() {
    }

    /**
     * Created lazily; synchronized, so two threads cannot create two instances.
     */
    public static synchronized GPSGooglePlayService get() {
        if (sInstance == null) {
            sInstance = new GPSGooglePlayService();
        }
        return sInstance;
    }

    public void onCreate(Bundle savedInstanceState, GPSGooglePlayServiceCallback callback, Context context) {
        // Only the context is used; the application context is kept.
        setContext(context);
    }

    public void onSaveInstanceState(Bundle outState) {
        // nothing to keep: the platform's providers need no connection
    }

    public void onStart() {
        // Requests updates again if listeners exist but no request is active, for example when an
        // earlier request failed because the permission was missing.
        if (!mListeners.isEmpty() && !mUpdatesRequested) {
            requestUpdates();
        }
    }

    public void onStop() {
        // updates run while listeners are registered (services keep listening without an activity)
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no error resolution is started, so there is no result to handle
    }

    /**
     * Keeps whichever fix has the latest time. For example, with a stored fix at time 1000, a
     * cached GPS fix at 900 and a network fix at 1200, the network fix is kept and returned.
     * Returns null if no fix has been received and no provider has one cached.
     */
    public Location getLastKnownLocation() {
        LocationManager lm = getLocationManager();
        if (lm != null) {
            for (String provider : PROVIDERS) {
                try {
                    if (lm.getAllProviders().contains(provider)) {
                        Location location = lm.getLastKnownLocation(provider);
                        if (location != null && (mLastLocation == null || location.getTime() > mLastLocation.getTime())) {
                            mLastLocation = location;
                        }
                    }
                } catch (SecurityException e) {
                    // A missing permission for one provider does not stop the check of the next
                    // one.
                    Utils.printDebugMessage(getClass().getSimpleName(), "no location permission", e);
                }
            }
        }
        return mLastLocation;
    }

    /**
     * A listener added twice is kept only once; one provider request serves all listeners. If no
     * context has ever been given, no location service is reached and the flag stays false, so a
     * later call or onStart tries again.
     */
    public void addListener(LocationListener listener, Context context) {
        setContext(context);
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (!mUpdatesRequested) {
            requestUpdates();
        }
    }

    public void removeListener(LocationListener listener, Context context) {
        setContext(context);
        mListeners.remove(listener);
        // Updates stop only when the last listener leaves; removing an unknown listener changes
        // nothing else.
        if (mListeners.isEmpty() && mUpdatesRequested) {
            LocationManager lm = getLocationManager();
            if (lm != null) {
                lm.removeUpdates(mProviderListener);
            }
            mUpdatesRequested = false;
        }
    }

    /**
     * The error code goes into the fragment arguments, so it survives when the system recreates
     * the dialog.
     */
    public DialogFragment getErrorDialog(int errorCode) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ErrorDialogFragment.KEY_ERROR_CODE, errorCode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A null context keeps the previous one. The application context is preferred, so the
     * singleton does not keep an activity alive.
     */
    private void setContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private LocationManager getLocationManager() {
        // Null until a context has been given.
        return mContext != null ? (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE) : null;
    }

    private void requestUpdates() {
        LocationManager lm = getLocationManager();
        if (lm == null) {
            return;
        }
        for (String provider : PROVIDERS) {
            try {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, mProviderListener, Looper.getMainLooper());
                    // Set after any provider that accepts, so one working provider is enough.
                    mUpdatesRequested = true;
                }
            } catch (SecurityException e) {
                Utils.printDebugMessage(getClass().getSimpleName(), "no location permission", e);
            }
        }
    }

    /**
     * Tells the user that the location service reported an error.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        static final String KEY_ERROR_CODE = "key_error_code";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Missing arguments show code 0.
            int errorCode = getArguments() != null ? getArguments().getInt(KEY_ERROR_CODE) : 0;
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Der Standortdienst ist nicht verfügbar (Fehler " + errorCode + ").")
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
