/*
 * Runs in the background, reads the wish list, and registers a proximity alert for each entry that
 * has a hash link and a coordinate other than exactly 0,0. When the task finishes, it records on
 * the main thread whether any alert was set. removeGeoFence removes the alerts by building the
 * same pending intents again and always records that none are set. The pending intents are matched
 * by action, package and the link's hash code, so adding and removing must build them the same
 * way.
 */
package de.selnora.android.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.util.Utils;

/**
 * Prepares the geofences of the approach service: a proximity alert around every entry of the wish list, which
 * broadcasts {@link #ACTION_APPROACH} (extras hash link and title) when the user comes near. Whether the geofences are
 * set is kept in the {@link InternalSettings}.
 */
public class GeoFencePreparer extends AsyncTask<Void, Void, Boolean> {

    public static final String ACTION_APPROACH = "de.selnora.android.geofence.ACTION_APPROACH";
    public static final String EXTRA_HASH_LINK = "extra_hash_link";
    public static final String EXTRA_TITLE = "extra_title";

    /** radius of a geofence in metres */
    private static final float RADIUS = 200f;

    private Context mContext;

    public GeoFencePreparer(Context ctx) {
        // Keeps the application context, so the task does not hold on to an activity while it
        // runs.
        mContext = ctx.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            // Without a location service, nothing can be set, and false is stored as the result.
            return false;
        }

        boolean set = false;
        try {
            for (PinData data : MerklistManager.getInstance(mContext).getPinDatas(-1, false).getPinDatas()) {
                // Entries at exactly 0,0 are treated as having no position and are skipped.
                if (!TextUtils.isEmpty(data.getHashLink()) && (data.getLatitude() != 0 || data.getLongitude() != 0)) {
                    // An expiration of -1 keeps the alert active until it is removed.
                    manager.addProximityAlert(data.getLatitude(), data.getLongitude(), RADIUS, -1, getPendingIntent(data));
                    set = true;
                }
            }
        } catch (SecurityException e) {
            Utils.printDebugMessage(getClass().getSimpleName(), "No location permission for the geofences", e);
            // A missing permission reports false, even if alerts for earlier entries were already
            // added.
            set = false;
        }
        return set;
    }

    @Override
    protected void onPostExecute(Boolean set) {
        // Runs on the main thread after doInBackground and saves whether at least one alert was
        // set.
        InternalSettings.get(mContext).setGeoFenceItemsSet(set).saveSettings(mContext);
    }

    /**
     * Removes the geofences of the wish list entries.
     */
    public void removeGeoFence() {
        // Runs on the caller's thread, not in the background.
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                for (PinData data : MerklistManager.getInstance(mContext).getPinDatas(-1, false).getPinDatas()) {
                    // Coordinates are not checked here; removing an alert that was never added is
                    // harmless, since it needs only a matching pending intent.
                    if (!TextUtils.isEmpty(data.getHashLink())) {
                        manager.removeProximityAlert(getPendingIntent(data));
                    }
                }
            } catch (SecurityException e) {
                Utils.printDebugMessage(getClass().getSimpleName(), "No location permission for the geofences", e);
            }
        }
        // Saved as false even when the location service or the permission was missing.
        InternalSettings.get(mContext).setGeoFenceItemsSet(false).saveSettings(mContext);
    }

    private PendingIntent getPendingIntent(PinData data) {
        Intent intent = new Intent(ACTION_APPROACH);
        // Limits the broadcast to receivers of this app.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_HASH_LINK, data.getHashLink());
        intent.putExtra(EXTRA_TITLE, data.getTitle());
        // The request code comes from the hash link, so the same entry always gives a matching
        // pending intent, and the extras do not affect matching. Two entries with the same hash
        // link share one pending intent, and FLAG_UPDATE_CURRENT puts the later entry's extras in
        // it.
        return PendingIntent.getBroadcast(mContext, data.getHashLink().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
