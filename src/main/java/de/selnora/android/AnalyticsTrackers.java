/*
 * Lazily creates and caches Google Analytics trackers behind a process-wide singleton. initialize
 * must run before getInstance, which otherwise throws IllegalStateException, and repeated
 * initialize calls keep the first instance. Every static and instance method is synchronized, so
 * each target's tracker is built at most once.
 */
package de.selnora.android;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the Google Analytics trackers of the app, one per target. Set up by App once analytics is enabled and
 * consented to ({@link #initialize(Context)}).
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<Target, Tracker>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTrackers(context);
        }
    }

    public static synchronized boolean isInitialised() {
        return sInstance != null;
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        // The tracker is built on the first request for a target and reused afterwards; APP passes
        // the package name to newTracker.
        if (!mTrackers.containsKey(target)) {
            switch (target) {
                case APP:
                    mTrackers.put(target, GoogleAnalytics.getInstance(mContext).newTracker(mContext.getPackageName()));
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return mTrackers.get(target);
    }
}
