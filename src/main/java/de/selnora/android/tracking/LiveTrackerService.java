/*
 * Runs live tracking as a foreground service that uploads the device position to a tracking server
 * about every 35 seconds and tells the server when tracking ends. onStartCommand or
 * startGPSTracking registers with GPSGooglePlayService and posts a self-rescheduling runnable.
 * Each run reads the last known location and sends it through WebServiceExecutor with
 * StartLiveTrackingParams. The result comes back to onWebServiceFinished and is forwarded to the
 * bound client's callback. stopGPSTracking removes the runnable, unregisters, and sends
 * StopLiveTrackingParams. The static mIsActive flag guards every start and stop path, so repeated
 * calls do nothing.
 */
package de.selnora.android.tracking;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.android.gms.location.LocationListener;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;

/**
 * Trackingservice der Daten zum Server sendet um ein LiveTracking per InterNet
 */
public class LiveTrackerService extends Service implements LocationListener, IWebServiceListener {

    /**
     * Wait in milliseconds between uploads; each run schedules the next one 35000 ms after it
     * finishes.
     */
    private final long SEND_TIME_DELAY = 35000;// 35sec
    /**
     * The same id is used by startForeground and cleared again by stopForeground(true).
     */
    private final int NOTIFICATION_ID = 21;

    public static final String SERVICE_URL = "https://www.tracking-service.example/livetracking";
    /**
     * Intent extra key read by onStartCommand to get the nickname sent with every upload.
     */
    public static final String EXTRA_NAME = "extra_name";

    private LiveTrackerServiceCallback mCallback;

    private Handler mHandler;
    /**
     * Static, so the value is shared by all instances and readable from other classes; it makes
     * start and stop idempotent.
     */
    public static boolean mIsActive = false;
    /**
     * Set only while it is still empty, so the first start intent's name is kept for the life of
     * this instance.
     */
    private String mName;

    /**
     * Each run posts itself again, so a single post becomes an endless loop until removeCallbacks
     * is called on the same handler.
     */
    private Runnable mSendCoordinateThread = new Runnable() {

        @Override
        public void run() {
            Location loc = GPSGooglePlayService.get().getLastKnownLocation();
            // With no fix yet, the upload is skipped but the next attempt is still scheduled.
            if (loc != null) {
                uploadPosition(loc);
            }
            mHandler.postDelayed(mSendCoordinateThread, SEND_TIME_DELAY);
        }
    };

    @Override
    public IBinder onBind(Intent i) {
        return new LiveTrackerServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When clients unbind while tracking is off, nothing keeps the service alive, so it stops
        // itself; while tracking, it keeps running in the foreground.
        if (!mIsActive) {
            stopSelf();
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands that arrive while tracking is active are ignored.
        if (!mIsActive) {
            mHandler = new Handler();

            if (TextUtils.isEmpty(mName)) {
                // A null intent gives the fallback name; a missing extra still yields null from
                // getStringExtra.
                mName = (intent != null) ? intent.getStringExtra(EXTRA_NAME) : "Unbekannt";
            }

            startGPSTracking();
        }
        // After the process is killed, the system does not recreate the service, so tracking does
        // not resume on its own.
        return START_NOT_STICKY;
    }

    /**
     * Pushed updates are ignored; positions are polled by mSendCoordinateThread instead.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onWebServiceStart(ServiceCommand command) {
    }

    @Override
    public <T extends Object> void onWebServiceFinished(T result, ServiceCommand command, Throwable error) {
        // Only upload results reach the callback. Stop results and the error argument are not
        // looked at, and the result is cast straight to Location.
        if (mCallback != null && command == ServiceCommand.LIVETRACKINGSTART) {
            Location loc  = (Location) result;
            mCallback.onUpdateLiveLocation(new LatLng(loc));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable and notifies the server, so no upload runs after the
        // service is gone.
        stopGPSTracking();
    }

    public void setCallback(LiveTrackerServiceCallback callback) {
        this.mCallback = callback;

        if (mIsActive && mHandler != null) {
            // restart the upload cycle instead of starting a second one
            mHandler.removeCallbacks(mSendCoordinateThread);
            // Posting at once gives a newly attached callback a position without waiting up to 35
            // seconds.
            mHandler.post(mSendCoordinateThread);
        }
    }

    public void startGPSTracking() {
        if (!mIsActive) {
            // Zeitgesteuerte uebetraggung
            mIsActive = true;
            GPSGooglePlayService.get().addListener(this, getApplicationContext());
            // The handler may not exist yet if a bound client starts tracking before any start
            // command.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.post(mSendCoordinateThread);

            // Foreground state keeps the service running after clients unbind.
            startForeground(NOTIFICATION_ID, createDefaultNotification().getNotification());

            if (mCallback != null) {
                mCallback.onLiveTrackingStart();
            }
        }
    }

    public void stopGPSTracking() {
        if (mIsActive) {
            mIsActive = false;
            GPSGooglePlayService.get().removeListener(this, getApplicationContext());

            if (mHandler != null) {
                mHandler.removeCallbacks(mSendCoordinateThread);
            }

            if (mCallback != null) {
                mCallback.onLiveTrackingStop();
            }

            // Sent after local shutdown; its result is ignored by onWebServiceFinished.
            stopPosition();
            stopForeground(true);
        }

    }

    private void uploadPosition(Location location) {
        String url = getString(R.string.service_url_livetracking) + "/uploadPosition.php";
        StartLiveTrackingParams par = new StartLiveTrackingParams(location, PurchaseStorage.getInstance(this).mDeviceID, getString(R.string.experience_livetracking), mName, url);
        // This service is passed as the listener, so the returned Location arrives in
        // onWebServiceFinished.
        new WebServiceExecutor<Location>(par, this, this).executeTask();
    }

    private void stopPosition() {
        String url = getString(R.string.service_url_livetracking) + "/stopTracking.php";
        StopLiveTrackingParams par = new StopLiveTrackingParams(PurchaseStorage.getInstance(this).mDeviceID, url, getString(R.string.experience_livetracking));
        new WebServiceExecutor<Void>(par, this, this).executeTask();
    }

    /**
     * Tapping opens MapActivity above its parent stack. SINGLE_TOP reuses an instance already on
     * top, and FLAG_CANCEL_CURRENT replaces any earlier pending intent.
     */
    private NotificationCompat.Builder createDefaultNotification() {
        Intent notificationIntent = new Intent(this, MapActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TaskStackBuilder stackbuilder = TaskStackBuilder.from(this);
        stackbuilder.addParentStack(MapActivity.class);
        stackbuilder.addNextIntent(notificationIntent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_directions_not).setTicker(getString(R.string.live_tracking_tricker_start)).setAutoCancel(false).setContentTitle(getString(R.string.live_tracking_notif_content_title))
                .setContentText(getString(R.string.live_tracking_notif_content_text)).setContentIntent(stackbuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT)).setColor(ContextCompat.getColor(this, R.color.accent_primary));
        return builder;
    }

    /**
     * Lets bound clients get the service instance to call setCallback and the start and stop
     * methods.
     */
    public class LiveTrackerServiceBinder extends Binder {
        public LiveTrackerService get() {
            return LiveTrackerService.this;
        }
    }

    /**
     * Called on the handler thread for uploads and from start and stop tracking for state changes.
     */
    public interface LiveTrackerServiceCallback {
        void onUpdateLiveLocation(LatLng pos);

        void onLiveTrackingStart();

        void onLiveTrackingStop();
    }
}
