package de.selnora.android;

import android.app.Application;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.mapbox.mapboxsdkOld.util.constants.UtilConstants;

import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyleOverlay;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Process-wide application object. onCreate sets the static instance and builds the shared HTTP
 * client and analytics.
 */
public class App extends Application {

    private static App mInstance;

    private OkHttpClient mHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other setup, so code called from the steps below that uses
        // getInstance() already sees this instance.
        mInstance = this;

        // init settings
        SharedSettings.getInstance(this).initSettings(this);

        // Runs after settings initialisation because it reads and may rewrite the stored map
        // style.
        checkMapStyle();

        initOkHttpClient();
        initGoogleAnalytics();

        UtilConstants.setDebugMode(false);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, or classes in secondary dex files
        // cannot be loaded.
        MultiDex.install(this);
    }

    public static synchronized App getInstance() {
        return mInstance;
    }

    public synchronized Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    /**
     * @return the HTTP Client shared among the whole App - do not close!
     */
    public OkHttpClient getHttpClient() {
        // Lazily builds the client if it is requested before onCreate has run.
        if (mHttpClient == null) {
            initOkHttpClient();
        }
        return mHttpClient;
    }

    /**
     * Track a view in Google Analytics
     *
     * @param screenName the screen name
     */
    public void trackScreenView(String screenName) {
        // Does nothing unless analytics was initialised, which needs both the resource flag and
        // consent.
        if (isGoogleAnalyticsConfigured()) {
            Tracker t = getGoogleAnalyticsTracker();

            // Set screen name.
            t.setScreenName(screenName);

            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // Sends queued hits now instead of waiting for the next automatic dispatch.
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        }
    }

    /**
     * Track an exception in Google Analytics
     *
     * @param e the exception
     */
    public void trackException(Exception e) {
        if (isGoogleAnalyticsConfigured()) {
            // A null exception is dropped without sending anything.
            if (e != null) {
                Tracker t = getGoogleAnalyticsTracker();
                t.send(new HitBuilders.ExceptionBuilder()
                        .setDescription(
                                new StandardExceptionParser(this, null) // Context and optional collection of package names
                                        // to be used in reporting the exception.
                                        .getDescription(Thread.currentThread().getName(), e))
                        // The name of the thread on which the exception occurred.
                        .setFatal(false)                                                       // False indicates a non-fatal exception.
                        .build());
            }
        }
    }

    /**
     * Track an event in Google Analytics
     *
     * @param category the category
     * @param action   the action
     * @param label    the label
     */
    public void trackEvent(String category, String action, String label) {
        if (isGoogleAnalyticsConfigured()) {
            Tracker t = getGoogleAnalyticsTracker();
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    /**
     * False whenever initGoogleAnalytics skipped initialisation, so every tracking method becomes
     * a no-op.
     */
    public static boolean isGoogleAnalyticsConfigured() {
        return AnalyticsTrackers.isInitialised() && AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP).isInitialized();
    }

    private void initGoogleAnalytics() {
        // Any consent value other than exactly "allow", including null, leaves analytics
        // uninitialised.
        if (getResources().getBoolean(R.bool.enable_google_analytics)) {
            if ("allow".equals(SettingsPublic.get(this).getGoogleAnalyticsConsent())) {
                AnalyticsTrackers.initialize(this);
                AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
            }
        }
    }

    private void initOkHttpClient() {
        // setup okhttp client
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // The cache is 10 * 1024 * 1024 = 10,485,760 bytes in the external cache directory.
        try {
            Cache cache = new Cache(getExternalCacheDir(), cacheSize);
            mHttpClient = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).cache(cache).build();
        } catch (ArrayIndexOutOfBoundsException e) {
            // If the cache cannot be created, the client is built without a disk cache but with
            // the same 30 s read and write timeouts.
            mHttpClient = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    private void checkMapStyle() {

        // reset the stored style if a label is a plain integer like "0" or "1"
        MapStyle mapStyle = MapInternalSettings.get(this).getMapStyle();

        // The first overlay with an integer label resets the whole style and stops. Otherwise only
        // the style's own label is checked.
        if (mapStyle.getOverlays().size() > 0) {
            for (MapStyleOverlay overlay : mapStyle.getOverlays()) {
                if (Utils.isInteger(overlay.getLabel())) {
                    // overlay has an int as name?
                    MapInternalSettings.get(this).setMapStyle(MapStyles.get(this).getActivateStyle());
                    return;
                }
            }
        }

        if (Utils.isInteger(mapStyle.getLabel())) {
            // maps has an int as name?
            MapInternalSettings.get(this).setMapStyle(MapStyles.get(this).getActivateStyle());
        }
    }

}
