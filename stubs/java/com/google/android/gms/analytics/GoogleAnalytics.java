/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Play services analytics, not served).
 * Analytics records nothing: trackers drop every hit.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * The tracking id is ignored here, unlike Play services, where it selects the property hits go
     * to.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public void dispatchLocalHits() {
        // nothing is recorded, so nothing is dispatched
    }
}
