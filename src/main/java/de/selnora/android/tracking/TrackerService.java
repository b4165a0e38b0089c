/*
 * Records a tracked tour as a foreground service. Location fixes from GPSGooglePlayService feed a
 * ClimbingMonitor, and a Handler drives a one-second timer tick and a periodic auto-save of the
 * monitor's points into MerklistManager. Bound clients get the service through
 * TrackerServiceBinder, register a TrackerServiceCallback, and call startGPSTracking,
 * pauseGPSTracking and reset; onStartCommand has to run first because it creates the monitor and
 * resets the tour state. The public static flags carry the tracking state outside the instance,
 * and a provider-change receiver also toggles them. Altitude comes from an elevation web request
 * in an AsyncTask, with an average of recent GPS altitudes as the fallback.
 */
package de.selnora.android.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.LocationListener;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.util.GPSUtils;
import de.selnora.android.util.Utils;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerService extends Service implements LocationListener, ClimbingMonitor.ClimbingMonitorCallback {

    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_WAIT_FOR_FIRST_POINT = "extra_wait_for_first_point";
    public static final String EXTRA_START_GPS = "extra_start_gps";
    /**
     * Static, so it can be read without binding; true from startGPSTracking until reset, including
     * while paused.
     */
    public static boolean mIsGPSActive;
    /**
     * True from pauseGPSTracking until the next startGPSTracking, which then adds the paused span
     * to mTimePause.
     */
    public static boolean mIsGPSPaused;
    /**
     * Read only in onUnbind here; when neither this nor mIsGPSActive is set, the last unbind stops
     * the service.
     */
    public static boolean mIsPresureActive;
    /**
     * Set by the first onStartCommand and cleared by reset; the provider-change receiver ignores
     * broadcasts while it is false.
     */
    public static boolean mRunning;
    public static final String ACTION_PAUSE_GPS = "de.selnora.android.tracking.TrackerService.ACTION_PAUSE_WIFI";
    /**
     * Put before the tour name and also passed to createPinData on each auto-save.
     */
    public static final String AUTO_SAVE_PRÄFIX = "AUTO_SAVE_";

    /**
     * Shared by startForeground and showNotification, so each notify replaces the tracking
     * notification instead of adding another.
     */
    private final int NOTIFICATION_ID = 20;
    private Handler mHandler;
    private ClimbingMonitor mMonitor;
    private String mName;
    private TrackerServiceCallback mCallback;
    private boolean mHasPointFound;
    /**
     * Acquired in startGPSTracking and released in pauseGPSTracking, so the CPU keeps running only
     * while a tour is actively recorded.
     */
    private PowerManager.WakeLock mCPUWakeLock;
    /**
     * When true, the timer and auto-save start only once onFirstPointRecorded reports the first
     * point.
     */
    private boolean mWaitForFirstPoint;
    /**
     * GPS fixes with altitude collected since the last elevation request. Access is synchronized
     * on the service because AltitudeFromServerService reads and clears it on a background thread.
     */
    private ArrayList<Location> mAltitudeChanges;
    /**
     * Set once an elevation request fails for any reason other than a timeout; later requests then
     * skip the server until reset clears it.
     */
    private boolean mWasUnableToProcessAltFromServer;
    private long mTimeInMilliseconds;
    /**
     * Elapsed-realtime instant at which the current pause began.
     */
    private long mTimeSwapBuff;
    /**
     * Recorded time with pauses left out; getTimeString and getEllapsedTime report this value.
     */
    private long mUpdatedTime;
    /**
     * Elapsed-realtime instant of the first start of the tour; 0 means the timer has not started
     * yet.
     */
    private long mTimeStart;
    /**
     * Total paused milliseconds, increased on every resume in startGPSTracking.
     */
    private long mTimePause;
    private ArrayList<String> mWayPoints;
    /**
     * gets the time of the REAL track but not the paused time
     */
    private Runnable mTimerThread = new Runnable() {
        public void run() {
            // Example: start at 10,000 ms, 3,000 ms paused, now 70,000 ms gives
            // mTimeInMilliseconds 60,000 and mUpdatedTime 57,000.
            mTimeInMilliseconds = SystemClock.elapsedRealtime() - mTimeStart;
            mUpdatedTime = mTimeInMilliseconds - mTimePause;
            if (mCallback != null) {
                mCallback.onTimeTick();
            }
            // Reposts itself every second until pauseGPSTracking removes it.
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * auto saves if any points recorded.
     */
    private Runnable mAutoSave = new Runnable() {
        @Override
        public void run() {

            // Nothing is stored until the monitor has points, but the rescheduling below still
            // runs.
            if (mMonitor.hasPointsRecorded()) {

                PinData track = mMonitor.createPinData(
                        AUTO_SAVE_PRÄFIX + mName, getEllapsedTime(), AUTO_SAVE_PRÄFIX,
                        MerklistCategory.TrackedTour, TrackerService.this
                                .getApplicationContext());
                MerklistManager mm = MerklistManager
                        .getInstance(getApplicationContext());
                if (mm.isAlreadyAdded(track)) {
                    // Replace existing
                    mm.update(new MerklistData(track));
                } else {
                    // Store new one
                    mm.addDataInBackground(track, getApplicationContext());
                }
                NotificationCompat.Builder builder = createNotification()
                        .setContentText(
                                getString(R.string.tracking_notification_content_txt_autosave,
                                        Utils.getTimeDate(System.currentTimeMillis(), "dateTime")
                                ));

                Notification not;
                {
                    not = builder.build();
                    not.tickerView = null;
                }
                showNotification(not);
            }
            // Rescheduling after every run repeats the save at the configured interval until
            // pauseGPSTracking removes it; triggerAutoSave depends on this to restart the cycle.
            mHandler.postDelayed(mAutoSave, getResources().getInteger(
                    R.integer.tracking_autosave_milliseconds));
        }
    };
    /**
     * get the altitude when location changes
     */
    private Runnable mUpdateAltitude = new Runnable() {
        @Override
        public void run() {
            Location curLocation = GPSGooglePlayService.get().getLastKnownLocation();
            if (curLocation != null) {
                // Each run starts a new AsyncTask with the latest known fix. Callers remove any
                // pending post first, so a burst of fixes collapses into one request.
                new AltitudeFromServerService().execute(curLocation);
            }
        }
    };
    /**
     * Separate from the tracking listener, so altitude can be shown through startAltitudeTracking
     * without recording a tour.
     */
    private LocationListener mLocationListenerAltitude = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mHandler != null) {
                mHandler.removeCallbacks(mUpdateAltitude);
                mHandler.post(mUpdateAltitude);

            }
        }
    };
    private BroadcastReceiver mReceiverProviderChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only acts after onStartCommand has set mRunning; turning GPS on enables tracking and
            // turning it off pauses it.
            if (mRunning) {
                if (GPSUtils.isGPSEnabled(context)) {
                    startGPSTracking();
                } else {
                    pauseGPSTracking();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the thread running onCreate, so all posted runnables and their field accesses
        // run on that one thread.
        mHandler = new Handler();
        mCPUWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "TrackerServiceWakeLock");
        // Unregistered in onDestroy, so the receiver lives exactly as long as the service.
        registerReceiver(mReceiverProviderChange, new IntentFilter(
                LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TrackerServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Keeps the service alive after the last client unbinds while tracking or pressure
        // recording is active.
        if (!mIsGPSActive && !mIsPresureActive) {
            stopSelf();
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while GPS is active leaves the running tour untouched; otherwise the
        // monitor, name and all time fields start fresh.
        if (!mIsGPSActive) {
            mMonitor = new ClimbingMonitor().setCallback(this);
            if (intent != null) {
                mName = intent.getStringExtra(EXTRA_NAME) == null ? "" : intent
                        .getStringExtra(EXTRA_NAME);
                mWaitForFirstPoint = intent.getBooleanExtra(
                        EXTRA_WAIT_FOR_FIRST_POINT, false);
            } else {
                // With no intent, the name is empty and the tour waits for a first point.
                mName = "";
                mWaitForFirstPoint = true;
            }
            // When not waiting, the first point counts as found, so startGPSTracking starts the
            // timer at once.
            mHasPointFound = !mWaitForFirstPoint;
            mUpdatedTime = 0;
            mTimeSwapBuff = 0;
            mTimePause = 0;
            mTimeInMilliseconds = 0;
            mTimeStart = 0;


            if (intent != null
                    && intent.getBooleanExtra(EXTRA_START_GPS, false)) {
                startGPSTracking();
            }

            mRunning = true;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiverProviderChange);
        if (mMonitor != null) {
            // Detaches the monitor so it no longer calls back into this destroyed service.
            mMonitor.setCallback(null);
        }
        // reset pauses tracking first, which stops the runnables and releases the wake lock before
        // the altitude listener is removed.
        reset();
        pauseAltitudeTracking();
    }

    @Override
    public void onLocationChanged(Location location) {
        // mMonitor is null until onStartCommand runs, so fixes that arrive earlier are dropped.
        if (mMonitor != null) {
            Location updatedLocation = mMonitor.updateLocation(new SimpleLocation(location
                            .getLatitude(), location.getLongitude(),
                    location.getAltitude(), location.getTime(), location.getSpeed()), true
            );
            if (mHandler != null && updatedLocation != null) {
                // Synchronized because the elevation task reads and clears the list on another
                // thread.
                synchronized (this) {
                    if (updatedLocation.hasAltitude() && mAltitudeChanges != null) {
                        mAltitudeChanges.add(updatedLocation);
                    }
                }
                // Each fix that the monitor accepts triggers an elevation lookup; a post that has
                // not run yet is replaced.
                mHandler.removeCallbacks(mUpdateAltitude);
                mHandler.post(mUpdateAltitude);
            }
        }
    }

    public void setCallback(TrackerServiceCallback cb) {
        mCallback = cb;
    }

    public void startGPSTracking() {
        // Runs on the first start or on a resume; calls while tracking is already running do
        // nothing.
        if (!mIsGPSActive || mIsGPSPaused) {
            if (mIsGPSPaused) {
                // Example: paused at 50,000 ms and resumed at 65,000 ms adds 15,000 to mTimePause.
                mTimePause += SystemClock.elapsedRealtime() - mTimeSwapBuff;
            }

            mIsGPSActive = true;
            mIsGPSPaused = false;

            NotificationCompat.Builder noti = createNotification();
            if (mWaitForFirstPoint) {
                noti.setContentText(getString(R.string.tracking_notification_content_txt_search_position));
            }

            startForeground(NOTIFICATION_ID, noti.build());

            if (GPSUtils.isLocationActivated(this)) {
                GPSGooglePlayService.get().addListener(this, getApplicationContext());
            }
            // Fixes collected before this start or resume are discarded.
            mAltitudeChanges = new ArrayList<>();
            // With location off, the tour is paused right away; both flags stay set, so the
            // provider receiver can resume it later.
            if (!GPSUtils.isLocationActivated(this)) {
                pauseGPSTracking();
            } else if (mCPUWakeLock != null && !mCPUWakeLock.isHeld()) {
                mCPUWakeLock.acquire();
                // While the first point is still awaited, onFirstPointRecorded starts the timer
                // instead.
                if (mHasPointFound) {
                    startGPSTrackingInternal();
                }
            }
            if (mCallback != null) {
                mCallback.onTimeTick();
            }
        }
    }

    private void startGPSTrackingInternal() {
        // Only the first start sets the start time; resumes keep it, and paused spans come out
        // through mTimePause.
        if (mTimeStart == 0) {
            mTimeStart = SystemClock.elapsedRealtime();
        }
        mHandler.post(mTimerThread);
        mHandler.postDelayed(mAutoSave, getResources().getInteger(
                R.integer.tracking_autosave_milliseconds));
    }

    public void startAltitudeTracking() {
        GPSGooglePlayService.get().addListener(mLocationListenerAltitude, getApplicationContext());
        Location lastLocation = GPSGooglePlayService.get().getLastKnownLocation();
        // Reports the last known altitude immediately, then asks the server for a fresh value.
        if(lastLocation != null && lastLocation.hasAltitude() && mCallback != null){
            mCallback.onAltitudeChange(lastLocation.getAltitude());
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateAltitude);
            mHandler.post(mUpdateAltitude);
        }
    }

    public void pauseAltitudeTracking() {
        GPSGooglePlayService.get().removeListener(mLocationListenerAltitude, getApplicationContext());
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateAltitude);
        }
    }

    public void pauseGPSTracking() {
        // Repeated pauses do nothing, so mTimeSwapBuff keeps the instant the first pause began.
        if (!mIsGPSPaused) {
            mIsGPSPaused = true;
            mTimeSwapBuff = SystemClock.elapsedRealtime();

            if (mHandler != null) {
                mHandler.removeCallbacks(mTimerThread);
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mAutoSave);
            }

            if (mCPUWakeLock != null && mCPUWakeLock.isHeld()) {
                mCPUWakeLock.release();
            }

            NotificationCompat.Builder not = createNotification()
                    .setTicker(
                            getString(R.string.tracking_tricker_pause));
            // With location on, only the tracking listener is removed. With it off, tapping the
            // notification opens location settings, and ACTION_PAUSE_GPS is broadcast.
            if (GPSUtils.isLocationActivated(this)) {
                GPSGooglePlayService.get().removeListener(this, getApplicationContext());
                not.setContentText(getString(R.string.tracking_notification_content_txt_pause));
            } else {
                not.setContentText(getString(R.string.tracking_notification_content_txt_pause_no_locations));
                /*
                 * go to location source settings on click
                 */
                not.setContentIntent(PendingIntent.getActivity(this, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        Intent.FLAG_ACTIVITY_NEW_TASK));
                Intent intent = new Intent(ACTION_PAUSE_GPS);
                sendBroadcast(intent);
            }
            showNotification(not.getNotification());
        }

    }

    /**
     * Pauses first so the timer, auto-save and wake lock are released, then clears the flags and
     * the foreground state. Time fields stay as they are until the next onStartCommand.
     */
    public void reset() {
        if (mIsGPSActive) {
            pauseGPSTracking();
        }
        mIsGPSActive = false;
        mIsGPSPaused = false;
        mRunning = false;
        mWasUnableToProcessAltFromServer = false;
        GPSGooglePlayService.get().removeListener(this, getApplicationContext());
        stopForeground(true);
    }

    public String getTimeString() {
        // Example: 3,725,000 ms gives secs 3725, mins 62, hours 1, then secs 5 and mins 2, so
        // "01:02:05".
        int secs = (int) (mUpdatedTime / 1000);
        int mins = secs / 60;
        int hours = mins / 60;
        secs = secs % 60;
        mins = mins % 60;
        String value = String.format("%02d", hours) + ":"
                + String.format("%02d", mins) + ":"
                + String.format("%02d", secs);
        return value;
    }

    public ClimbingMonitor getMonitor() {
        return mMonitor;
    }

    public String getName() {
        return mName;
    }

    public long getEllapsedTime() {
        return mUpdatedTime;
    }

    public boolean hasFirstPointFound() {
        return mHasPointFound;
    }

    /**
     * Saves at once, and because mAutoSave reschedules itself, the periodic cycle restarts from
     * now.
     */
    public void triggerAutoSave() {
        mHandler.removeCallbacks(mAutoSave);
        mHandler.post(mAutoSave);
    }

    /**
     * shows the given notification under the tracking notification id.
     *
     * @param not
     */
    private void showNotification(Notification not) {
        NotificationManager mn = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        mn.notify(NOTIFICATION_ID, not);
    }

    private NotificationCompat.Builder createNotification() {
        // The channel is created on API 26 and later, each time a notification is built.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("tracking_service", "Tracking Service", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification opens MapActivity with its parent activities on the back stack.
        TaskStackBuilder stackbuilder = TaskStackBuilder.from(this);
        stackbuilder.addParentStack(MapActivity.class);
        stackbuilder.addNextIntent(intent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_directions_not)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setTicker(getString(R.string.tracking_tricker_start))
                .setAutoCancel(true).setContentTitle(getString(R.string.tracking_notification_content_title))
                .setContentText(getString(R.string.tracking_notification_content_txt_start))
                .setContentIntent(stackbuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT))
                .setColor(ContextCompat.getColor(this, R.color.accent_primary));
        return builder;
    }

    @Override
    public void onFirstPointRecorded() {
        // Only acts when the tour was waiting for a first point; otherwise startGPSTracking has
        // already started the timer.
        if (mWaitForFirstPoint) {
            mHasPointFound = true;
            Notification noti = createNotification().setDefaults(0xffffffff)
                    .getNotification();
            showNotification(noti);
            startGPSTrackingInternal();
        }

    }

    /**
     * Returns an elevation in the background; 0 means no value, and onPostExecute then forwards
     * nothing.
     */
    class AltitudeFromServerService extends
            AsyncTask<Location, Void, Double> {
        @Override
        protected Double doInBackground(Location... params) {
            Location loc = params[0];
            // The URL pattern comes from a string resource and is filled with the fix's latitude
            // and longitude.
            String strUrl = String.format(getString(R.string.service_url_elevation), loc.getLatitude(), loc.getLongitude());
            double altitude = 0;
            // Skipped after an earlier non-timeout failure, which leaves altitude at 0 for the
            // fallback below.
            if (!mWasUnableToProcessAltFromServer) {
                InputStream is = null;
                try {
                    URL url = new URL(strUrl);
                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(5000);
                    is = conn.getInputStream();
                    String json = IOUtils.toString(is);

                    JSONObject jarray = new JSONObject(json);
                    JSONArray array = jarray.getJSONArray("results");
                    // Only the first entry of the results array is read.
                    altitude = ((JSONObject) array.get(0)).optDouble("elevation");
                } catch (SocketTimeoutException timeout) {
                    //connection not available
                } catch (Exception e) {
                    // Any other failure disables server lookups; a timeout leaves them enabled for
                    // the next try.
                    mWasUnableToProcessAltFromServer = true;
                } finally {
                    if (is != null) {
                        IOUtils.closeQuietly(is);
                    }
                }
            }

            synchronized (TrackerService.this) {
            // With more than 5 collected fixes, a missing server value under a 10-minute span is
            // replaced by their mean. Example: six fixes at 100 to 105 m within 3 minutes give
            // 102.5. The list is cleared whenever it exceeds 5, even if the server answered.
            if (mAltitudeChanges != null && mAltitudeChanges.size() > 5) {
                long timeDiff = mAltitudeChanges.get(mAltitudeChanges.size() - 1).getTime() - mAltitudeChanges.get(0).getTime();
                if (altitude == 0 && timeDiff < 10 * 60 * 1000) {
                    double sum = 0;
                    for (Location value : mAltitudeChanges) {
                        sum += value.getAltitude();
                    }
                    altitude = sum / (double) mAltitudeChanges.size();
                }
                mAltitudeChanges.clear();
            }
            }

            return altitude;
        }

        @Override
        public void onPostExecute(Double altitude) {
            // A result of exactly 0 is treated as no value and is not forwarded.
            if (altitude != 0) {
                // The monitor only takes the altitude while GPS tracking is active; the callback
                // gets it either way.
                if (mIsGPSActive && mMonitor != null) {
                    mMonitor.updateAltitude(altitude);
                }
                if (mCallback != null) {
                    mCallback.onAltitudeChange(altitude);
                }
            }
        }

    }

    public class TrackerServiceBinder extends Binder {
        /**
         * Hands out the service object itself, so callers in the same process call its methods
         * directly.
         */
        public TrackerService get() {
            return TrackerService.this;
        }
    }

    public interface TrackerServiceCallback {
        public void onTimeTick();

        public void onAltitudeChange(double altitude);
    }

}
