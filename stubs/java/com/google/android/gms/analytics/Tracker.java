/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Play services analytics, not served).
 * Records nothing: hits are dropped.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public boolean isInitialized() {
        return true;
    }

    public void setScreenName(String screenName) {
        // analytics records nothing
    }

    public void send(Map<String, String> params) {
        // analytics records nothing
    }
}
