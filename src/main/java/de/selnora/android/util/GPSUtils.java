/*
 * Reports whether the device's GPS or network location provider is enabled, and treats any
 * exception while querying the LocationManager as disabled.
 */
package de.selnora.android.util;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtils {

    public static boolean isGPSEnabled(Context ctx) {
        boolean gps_enabled = false;
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {

        }
        return gps_enabled;
    }

    public static boolean isNetworkSearchEnabled(Context ctx) {
        boolean network_enabled = false;
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {

        }

        return network_enabled;
    }

    public static boolean isLocationActivated (Context ctx) {
        // True if either provider is on; the network check is skipped when GPS is already enabled.
        return GPSUtils.isGPSEnabled(ctx) || GPSUtils.isNetworkSearchEnabled(ctx);
    }
}
