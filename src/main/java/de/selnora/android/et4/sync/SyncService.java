/*
 * Runs one sync as a started foreground service, holding Wi-Fi and CPU locks for the whole run and
 * showing its progress in a single notification identified by NOTIFY_ID. onStartCommand builds the
 * shared notification builder, enters the foreground, takes the locks, sets mRunning and hands
 * three callback objects to a new SyncManager. Progress callbacks redraw the notification in
 * place. Each ending path (a finished sync, a failed web call, or a required reauthentication)
 * leaves the foreground and posts a final dismissible notification. The finish and
 * reauthentication paths also broadcast an action. Every ending path calls stopSelf, and onDestroy
 * then releases the locks and clears mRunning.
 */
package de.selnora.android.et4.sync;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MultipleQueryActivity;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.util.Utils;

import java.io.Serializable;

public class SyncService extends Service {

    /**
     * Broadcast actions sent from the callbacks: sync start, sync finish (after either success or
     * error), and reauthentication needed.
     */
    public static final String ACTION_SYNC_START = "de.selnora.android.et4.sync.SyncService.ACTION_SYNC_START";
    public static final String ACTION_SYNC_FINISH = "de.selnora.android.et4.sync.SyncService.ACTION_SYNC_FINISH";
    public static final String ACTION_SYNC_NEED_REAUTHENTICATION = "de.selnora.android.et4.sync.SyncService.ACTION_SYNC_NEED_REAUTHENTICATION";

    /**
     * Shared by the foreground notification and every later notify call, so each update replaces
     * the same notification.
     */
    public static int NOTIFY_ID = 12;
    /**
     * Static, so other classes can check whether a sync service is running; it is set in
     * onStartCommand and cleared in onDestroy.
     */
    public static boolean mRunning = false;
    private WifiManager.WifiLock mWifiLock;
    private NotificationCompat.Builder mNotBuilder;
    private NotificationManager mNotManager;
    private PowerManager.WakeLock mCPUWakeLock;

    /**
     * Reached when the secure web layer needs the user to sign in again. It replaces the running
     * notification with a dismissible alert that reopens the query screen with KEY_START_SYNC set,
     * broadcasts ACTION_SYNC_NEED_REAUTHENTICATION and stops the service.
     */
    private ISecureParamCallback mSecureParamCallback = new ISecureParamCallback() {
        @Override
        public void needReAuthentication(ISecureWebServiceParam<?> originalSecureParam) {

            // Removing the foreground notification first lets the notify call below repost the
            // same id as an ordinary notification that auto-cancel can dismiss.
            stopForeground(true);
            mNotBuilder.setContentText(getString(R.string.sync_service_not_content_text_reauthentication));
            mNotBuilder.setSmallIcon(R.drawable.ic_account_alert);
            mNotBuilder.setProgress(0, 0, false);
            mNotBuilder.setAutoCancel(true);
            mNotBuilder.setTicker(getString(R.string.sync_service_not_ticker_reauthentication));
            //Open MultipleQuery Activity
            Intent intent = new Intent(getApplicationContext(), MultipleQueryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KEY_START_SYNC", true);
            int resIdInspiration = Utils.getResId("multiple_query_inspiration_my_tours_string", getApplicationContext(), R.string.class);
            // getResId returns -1 when no string of that name exists, so the generic inspiration
            // string is used instead.
            intent.putExtra("key_params_list", getString(resIdInspiration != -1 ? resIdInspiration : R.string.multiple_query_inspiration_string));
            int resId = Utils.getResId("frag_holder_txt_meine_touren", getApplicationContext(), R.string.class);
            // The title extra is an Integer resource id only when both lookups succeed, and a
            // resolved String otherwise, so the receiving activity has to accept either type. For
            // example, if the inspiration string exists but the title string does not, the
            // fallback String is sent.
            intent.putExtra("key_title", resIdInspiration != -1 && resId != -1 ? (Serializable) Integer.valueOf(resId) : (Serializable) getString(R.string.action_bar_title_tracks));
            // FLAG_CANCEL_CURRENT discards any matching earlier pending intent, so the new extras
            // are the ones delivered.
            mNotBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
            mNotManager.notify(NOTIFY_ID, mNotBuilder.build());

            Intent broadCastIntent = new Intent(ACTION_SYNC_NEED_REAUTHENTICATION);
            sendBroadcast(broadCastIntent);
            stopSelf();
        }
    };

    private ISecureWebServiceListener mSecureWebServiceListener = new ISecureWebServiceListener() {
        @Override
        public void onWebServiceStart(ServiceCommand serviceCommand) {

        }

        @Override
        public void onUpdateProgress(SecureWebServiceUpdate update) {

        }

        @Override
        public <T> void onWebServiceFinished(T result, ServiceCommand serviceCommand, Throwable exception) {
            // Only failures are handled here; a successful sync ends through
            // mSyncCallback.onFinish instead.
            if (exception != null) {
                stopForeground(true);
                mNotBuilder.setProgress(0, 0, false);
                mNotBuilder.setAutoCancel(true);
                mNotBuilder.setTicker(getString(R.string.sync_service_not_ticker_reauthentication));
                mNotBuilder.setSmallIcon(R.drawable.ic_alert_circle_white_24dp);
                mNotBuilder.setContentText(exception.getMessage());
                mNotManager.notify(NOTIFY_ID, mNotBuilder.build());
                stopSelf();
            }
        }
    };

    private SyncManager.ISyncCallback mSyncCallback = new SyncManager.ISyncCallback() {

        @Override
        public void onStart() {
            Intent intent = new Intent(ACTION_SYNC_START);
            sendBroadcast(intent);
        }

        @Override
        public void onUpdateProgress(SyncProgress syncProgress) {
            // Switches the bar from the indeterminate default to a determinate one using the
            // progress values reported by SyncManager.
            mNotBuilder.setProgress(syncProgress.getProgressMax(), syncProgress.getProgress(), false);
            mNotBuilder.setContentText(syncProgress.getProgressText());
            mNotManager.notify(NOTIFY_ID, mNotBuilder.build());
        }

        @Override
        public void onFinish(boolean error) {

            // Same order as the reauthentication path: leave the foreground, then repost a
            // dismissible result under the same id.
            stopForeground(true);
            mNotBuilder.setContentText(getString(error ? R.string.sync_service_not_content_text_finish_error : R.string.sync_service_not_content_text_finish));
            mNotBuilder.setAutoCancel(true);
            mNotBuilder.setProgress(0, 0, false);
            mNotManager.notify(NOTIFY_ID, mNotBuilder.build());

            Intent intent = new Intent(ACTION_SYNC_FINISH);
            sendBroadcast(intent);

            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        WifiManager wifiManger = (WifiManager) getSystemService(WIFI_SERVICE);
        // Both locks are only created here; they are acquired in onStartCommand and released in
        // onDestroy through setLocks.
        mWifiLock = wifiManger.createWifiLock(WifiManager.WIFI_MODE_FULL, "SyncService");

        PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
        mCPUWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "SyncService");

        mNotManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The builder must exist before sync() runs, because every callback writes to it. Each
        // start command creates a new builder and a new SyncManager.
        mNotBuilder = createDefaultNotification();
        startForeground(NOTIFY_ID, mNotBuilder.build());

        setLocks(true);
        mRunning = true;

        SyncManager syncManager = new SyncManager(mSecureParamCallback, mSecureWebServiceListener, mSyncCallback, this);
        syncManager.sync();

        // START_STICKY lets the system recreate the service after it is killed. Because the intent
        // is never read, a recreated service simply starts a fresh sync.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        setLocks(false);
        mRunning = false;
    }

    /**
     * The isHeld checks keep each lock acquired at most once. As a result, the single release in
     * onDestroy frees it even if several start commands arrived.
     */
    private void setLocks(boolean start) {
        if (start) {
            if (mWifiLock != null && !mWifiLock.isHeld()) {
                mWifiLock.acquire();
            }
            if (mCPUWakeLock != null && !mCPUWakeLock.isHeld()) {
                mCPUWakeLock.acquire();
            }

        } else {

            if (mWifiLock != null && mWifiLock.isHeld()) {
                mWifiLock.release();
            }
            if (mCPUWakeLock != null && mCPUWakeLock.isHeld()) {
                mCPUWakeLock.release();
            }
        }
    }

    private NotificationCompat.Builder createDefaultNotification() {

        // Starts as an indeterminate, non-dismissible progress notification that opens
        // HomeActivity when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_sync_upload)
                .setAutoCancel(false)
                .setTicker(getString(R.string.sync_service_not_ticker_def))
                .setContentText(getString(R.string.sync_service_not_content_text_def))
                .setContentTitle(getString(R.string.sync_service_not_content_title_def))
                .setColor(ContextCompat.getColor(this, R.color.accent_primary))
                .setProgress(0, 0, true);

        // on click create Intent
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        return builder;
    }
}
