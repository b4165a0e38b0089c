/*
 * Runs a foreground service that downloads one offline map region for one style through the shared
 * OfflineMapDownloader and reports progress, pauses, failures and completion in a notification.
 * onStartCommand reads the region, zoom range, storage mode and style from the start intent. It
 * then registers listeners for downloader events, connectivity and, for external storage, storage
 * availability, and either starts the download or waits for storage. The static
 * mFirstStartExecuted flag records whether beginDownloadingMapID has been called. isPaused,
 * isRunning, the network listener and onDestroy use it to choose between starting, resuming,
 * cancelling or only notifying. On completion, matching purchase items get the download date,
 * ACTION_DOWNLOAD_FINISH is broadcast and the service stops.
 */
package de.selnora.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.constants.MapboxConstants;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloaderListener;
import com.mapbox.mapboxsdkOld.offline.OfflineMapURLGenerator;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.MapDefaults;
import de.selnora.android.listener.NetworkListener;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.offlinemaps.ExternalStorageManager;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Service class for downloading of maps.
 */
public class OfflineMapDownloaderService extends Service {
    /**
     * Extras put on the activity intent behind the notification. KEY_MAP_SERVICE marks it as
     * coming from this service, and KEY_MAP_MESSAGE carries the failure, pause or finish text.
     * KEY_MAP_ONLY_INFO is set only by the failure and finish notifications.
     */
    public static final String KEY_MAP_SERVICE = "MAP_SERVICE";
    public static final String KEY_MAP_MESSAGE = "MAP_FAILURE";
    public static final String KEY_MAP_ONLY_INFO = "MAP_ONLY_INFO";

    /**
     * Extras the caller sets on the start intent; onStartCommand reads each of them once per
     * start.
     */
    public static final String KEY_MAP_STYLE = "MAP_STYLE";
    public static final String KEY_MAP_NAME = "MAP_NAME";
    public static final String KEY_MAP_FILE_MODE = "MAP_FILE_MODE";
    public static final String KEY_MAP_ID = "MAP_ID";
    public static final String KEY_MAP_REGION = "MAP_REGION";
    public static final String KEY_MAP_MIN_ZOOM = "MAP_MIN_ZOOM";
    public static final String KEY_MAP_MAX_ZOOM = "MAP_MAX_ZOOM";

    /**
     * Broadcast by finishDownload, and only after a successful download.
     */
    public static final String ACTION_DOWNLOAD_FINISH = "action_download_finish";

    private static final String LOG_TAG = "ServiceMapDownload";

    private String mId;
    private CoordinateRegion mRegion;

    private int mMinZoom;
    private int mMaxZoom;

    private DatabaseContextWrapper.FileMode mStorage;
    private MapStyle mMapStyle;

    private NotificationCompat.Builder mNotifyBuilder;
    private NotificationCompat.BigTextStyle mTextStyle;

    private boolean mDownloadFinishedSuccessful;
    private String mCustomErrorMessage;

    /**
     * Static so that the static isPaused and isRunning can read it. It is true only after
     * startDownload passed its network check and called beginDownloadingMapID, and each start
     * command resets it to false.
     */
    private static boolean mFirstStartExecuted;

    /**
     * The progress and pause notifications use this id. Failure and finish notifications use
     * NOTIFY_ID + 1, so they stay visible after stopForeground(true) removes this one.
     */
    private static final int NOTIFY_ID = 11;

    /**
     * Binding is refused; callers control the service only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there are no map parameters, so the service stops at once.
        if (intent == null) {
            stopSelf();
        } else {
            // A new start counts as not yet begun until startDownload passes its network check.
            mFirstStartExecuted = false;

            mNotifyBuilder = getDefaultNotification(intent.getStringExtra(KEY_MAP_NAME));

            mMapStyle = (MapStyle) intent.getParcelableExtra(KEY_MAP_STYLE);
            mStorage = (DatabaseContextWrapper.FileMode) intent.getSerializableExtra(KEY_MAP_FILE_MODE);
            mId = intent.getStringExtra(KEY_MAP_ID);
            // The minimum zoom defaults to 8, and -1 for the maximum means "take it from the raw
            // resource".
            mMinZoom = intent.getIntExtra(KEY_MAP_MIN_ZOOM, 8);
            mMaxZoom = intent.getIntExtra(KEY_MAP_MAX_ZOOM, -1);
            mRegion = intent.getParcelableExtra(KEY_MAP_REGION);

            // With no max-zoom extra, the value comes from R.raw.download_max_zoom. The next step
            // clamps it to the style's limit, so a request of 18 with a style maximum of 16
            // becomes 16.
            mMaxZoom = mMaxZoom != -1 ? mMaxZoom :
                    (int) Utils.getFloatFromResource(R.raw.download_max_zoom,getResources());

            if (mMaxZoom >= mMapStyle.getMaxZoom()) {
                mMaxZoom = (int) mMapStyle.getMaxZoom();
            }

            // The service goes into the foreground before any listener is registered, so later
            // progress updates modify this same notification.
            Notification notification = mNotifyBuilder.build();
            startForeground(NOTIFY_ID, notification);

            // These registrations are undone in onDestroy.
            OfflineMapDownloader.getOfflineMapDownloader(getApplicationContext()).addOfflineMapDownloaderListener(mMapDownloadListener);
            ConnectionManager.addObserver(mNetworkListener);

            // For external storage, the download is started only from onExternalAvailable;
            // internal storage starts right away.
            if (mStorage.equals(DatabaseContextWrapper.FileMode.EXTERNAL)) {
                ExternalStorageManager.get(this).registerCallback(mExternalStorageCallback);
            } else {
                startDownload();
            }
        }

        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        OfflineMapDownloader offlineMapDownloader = OfflineMapDownloader.getOfflineMapDownloader(getApplicationContext());

        // Any stop that did not pass through finishDownload counts as a cancel. The message set by
        // onExternalUnavailable is preferred over the generic canceled text.
        if (!mDownloadFinishedSuccessful) {
            String errorMessage = TextUtils.isEmpty(mCustomErrorMessage) ?
                    getString(R.string.mapDownload_notif_cont_canceled) :
                    mCustomErrorMessage;

            // If the download has begun, the downloader is cancelled with the message; otherwise
            // only a failure notification is shown.
            if (mFirstStartExecuted) {
                offlineMapDownloader.cancelImmediatelyWithError(errorMessage, getApplicationContext());
            } else {
                showFailureNotification(errorMessage, null);
            }
        }

        offlineMapDownloader.removeOfflineMapDownloaderListener(mMapDownloadListener);
        ConnectionManager.removeObserver(mNetworkListener);
        ExternalStorageManager.get(this).unregisterCallback(mExternalStorageCallback);

        super.onDestroy();
    }

    /**
     * Also reports true when the download never began, for example while waiting for Wi-Fi or for
     * external storage.
     */
    public static boolean isPaused(Context ctx) {
        return OfflineMapDownloader.getOfflineMapDownloader(ctx).getState().equals(OfflineMapDownloader.MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended) || !mFirstStartExecuted;
    }

    /**
     * True only when the downloader is running and this service has begun the download.
     */
    public static boolean isRunning(Context ctx){
        return OfflineMapDownloader.getOfflineMapDownloader(ctx).getState().equals(OfflineMapDownloader.MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateRunning) && mFirstStartExecuted;
    }

    /**
     * Runs on each connectivity change. The download proceeds when connected and not blocked by
     * the Wi-Fi-only setting, and is suspended otherwise; for example, a mobile connection with
     * Wi-Fi-only on leads to suspend.
     */
    private NetworkListener mNetworkListener = new NetworkListener() {
        @Override
        public void onConnectivityChanged(boolean isConnected, NetworkInfo info) {
            boolean mWifiRestriction = SettingsPublic.get(OfflineMapDownloaderService.this).isDownloadMapWifi() && info.getType() != ConnectivityManager.TYPE_WIFI;

            OfflineMapDownloader offlineMapDownloader = OfflineMapDownloader.getOfflineMapDownloader(OfflineMapDownloaderService.this);

            if (isConnected && !mWifiRestriction) {
                // A deferred download is started here; startDownload checks the network again
                // before beginning.
                if (!mFirstStartExecuted) {
                    startDownload();
                } else {
                    offlineMapDownloader.resume(getApplicationContext());
                }
            } else {
                offlineMapDownloader.suspend();
            }
        }
    };

    private ExternalStorageManager.ExternalCallback mExternalStorageCallback = new ExternalStorageManager.ExternalCallback() {
        @Override
        public void onExternalAvailable() {
            // The download is started only once, so later availability events after it has begun
            // do nothing.
            if (!mFirstStartExecuted) {
                startDownload();
            }
        }

        @Override
        public void onExternalUnavailable() {
            // onDestroy reads this message when it cancels the download or shows the failure.
            mCustomErrorMessage = getString(R.string.mapDownload_notif_cont_failure_ext_unavailable);
            mDownloadFinishedSuccessful = false;
            stopSelf();
        }
    };

    /**
     * Builds tile URLs from the current style, not from mapID; the coordinates are passed to
     * MapUtils in x, y, z order.
     */
    private OfflineMapURLGenerator.IOfflineMapURLGenerator mMapURLGenerator = new OfflineMapURLGenerator.IOfflineMapURLGenerator() {
        @Override
        public String getMapTileURL(Context context, String mapID, int z, int x, int y, MapboxConstants.RasterImageQuality res) {
            return MapUtils.getTileUrl(x, y, z, context, mMapStyle);
        }
    };

    /**
     * Turns downloader events into updates of mNotifyBuilder; the flag and the runnable below
     * limit how often progress is redrawn.
     */
    private OfflineMapDownloaderListener mMapDownloadListener = new OfflineMapDownloaderListener() {
        private boolean mUpdateProgress;
        private int maxCount;

        // The Handler is bound to the looper of the thread that creates the service, which is the
        // main thread for a started service.
        private Handler mHandler = new Handler();
        // Each run allows one redraw; progressUpdate then schedules the next one 2500 ms later.
        private Runnable mUpdateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                mUpdateProgress = true;
            }
        };

        @Override
        public void stateChanged(OfflineMapDownloader.MBXOfflineMapDownloaderState mbxOfflineMapDownloaderState) {
            // Only suspension changes the notification; all other states leave it as it is.
            if (mbxOfflineMapDownloaderState.equals(OfflineMapDownloader.MBXOfflineMapDownloaderState.MBXOfflineMapDownloaderStateSuspended)) {
                showPauseNotification(getString(R.string.mapDownload_dialog_pause_wifi_note), getString(R.string.mapDownload_dialog_pause_wifi));
            }
        }

        @Override
        public void initialCountOfFiles(Integer numOfFiles) {
            // The total is kept for percentages, and the first progress redraw is allowed 2500 ms
            // later.
            maxCount = numOfFiles;
            mNotifyBuilder.setProgress(maxCount, 0, false);
            mNotifyBuilder.setContentText(getString(R.string.mapDownload_notif_cont_count_percentage, "0"));
            mNotifyBuilder.setAutoCancel(false);
            mNotifyBuilder.setStyle(mTextStyle.bigText(getString(R.string.mapDownload_notif_cont_count_percentage, "0")));

            mHandler.postDelayed(mUpdateProgressRunnable, 2500);
        }

        @Override
        public void progressUpdate(Integer filesWritten, Integer filesExpected) {
            // Calls that arrive between ticks are dropped. For example, maxCount 400 with
            // filesWritten 100 gives (100 / 400.0) * 100 = 25 percent.
            if (mUpdateProgress) {
                mNotifyBuilder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
                mNotifyBuilder.setSmallIcon(R.drawable.ic_offline_map_not);
                mNotifyBuilder.setAutoCancel(false);
                mNotifyBuilder.setProgress(maxCount, filesWritten, false);
                mNotifyBuilder.setContentText(getString(R.string.mapDownload_notif_cont_count_percentage,
                        "" + (int) ((filesWritten / (double) maxCount) * 100)));
                mNotifyBuilder.setStyle(mTextStyle.bigText(getString(R.string.mapDownload_notif_cont_count_percentage,
                        "" + (int) ((filesWritten / (double) maxCount) * 100))));

                showCurNotification(true);
                mUpdateProgress = false;
                mHandler.postDelayed(mUpdateProgressRunnable, 2500);
            }
        }

        // These three errors change nothing here; only customError ends the service.
        @Override
        public void networkConnectivityError(Throwable throwable) {

        }

        @Override
        public void sqlLiteError(Throwable throwable) {

        }

        @Override
        public void httpStatusError(Throwable throwable) {

        }

        @Override
        public void customError(String s) {
            // Shows a failure, which also leaves the foreground and calls stopSelf.
            showFailureNotification(s, null);
        }

        @Override
        public void completionOfOfflineDatabaseMap(OfflineMapDatabase mapWithId) {

            // Each purchase item whose purchaseId occurs inside the completed map id is stamped
            // with today's date as dd.MM.yyyy. The list is saved back only when it is non-empty.
            ArrayList<PurchaseItem> purchaseItems = PurchaseInternalSettings.get(OfflineMapDownloaderService.this).getPurchaseItems();

            if (purchaseItems != null && purchaseItems.size() > 0) {
                for (PurchaseItem purchaseItem : purchaseItems) {
                    if (mapWithId.getMapID().contains(purchaseItem.purchaseId)) {
                        purchaseItem.mDownloadDate = Utils.formatDate("dd.MM.yyyy", new Date(System.currentTimeMillis()));
                    }
                }

                PurchaseInternalSettings.get(OfflineMapDownloaderService.this).setPurchaseItems(purchaseItems);
            }

            MapInternalSettings.get(OfflineMapDownloaderService.this).setClearCacheAfterDownloaded(true);
            finishDownload();
        }
    };

    /**
     * Builds the shared builder: the title has the map name in quotes when one is given, the
     * progress bar is indeterminate, and a tap opens the activity from MapDefaults. It also
     * assigns mTextStyle, which every later update reuses.
     */
    private NotificationCompat.Builder getDefaultNotification(final String mapName) {
        String title = getString(R.string.mapDownload_notif_cont_title) + (TextUtils.isEmpty(mapName) ? "" : " \"" + mapName + "\"");

        mTextStyle = new NotificationCompat.BigTextStyle();
        mTextStyle.setBigContentTitle(title);
        mTextStyle.bigText(getString(R.string.mapDownload_notif_cont_start));

        NotificationCompat.Builder builder;

        builder = new NotificationCompat.Builder(getApplicationContext());

        builder
                .setSmallIcon(R.drawable.ic_offline_map_not)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentTitle(title)
                .setContentText(getString(R.string.mapDownload_notif_cont_start))
                .setProgress(0, 0, true)
                .setStyle(mTextStyle);

        builder.setColor(ContextCompat.getColor(this, R.color.accent_primary));

        Intent intent = new Intent(getApplicationContext(), MapDefaults.getInstance(getApplicationContext()).getNotificationIntentForDownloadService());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_MAP_SERVICE, true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so later notifications
        // replace its extras.
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        return builder;
    }

    /**
     * true posts on NOTIFY_ID and replaces the foreground notification; false posts on NOTIFY_ID +
     * 1.
     */
    private void showCurNotification(boolean foreGround) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on each call; creating a channel that already has this id does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("map_download_v2",
                    getString(R.string.notification_channel_map_download), NotificationManager.IMPORTANCE_LOW);

            mNotificationManager.createNotificationChannel(notificationChannel);

            // mNotifyBuilder.setChannelId("map_download_v2"): not in support library 25.3.1
        }

        mNotificationManager.notify(foreGround ? NOTIFY_ID : NOTIFY_ID + 1, mNotifyBuilder.build());
    }

    /**
     * The visible text is customMessage or the generic failure text, while the intent extra
     * prefers the throwable's message when one is given.
     */
    private void showFailureNotification(String customMessage, Throwable throwable) {
        String failureString = TextUtils.isEmpty(customMessage) ? getString(R.string.mapDownload_notif_cont_failure) : customMessage;
        mNotifyBuilder.setContentText(failureString);

        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setProgress(0, 0, false);
        mNotifyBuilder.setStyle(mTextStyle.bigText(failureString));
        mNotifyBuilder.setSmallIcon(R.drawable.ic_offline_map_notify_info);

        Intent intent = new Intent(getApplicationContext(), MapDefaults.getInstance(this).getNotificationIntentForDownloadService());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_MAP_SERVICE, true);
        intent.putExtra(KEY_MAP_MESSAGE, throwable != null ? throwable.getMessage() : customMessage);
        intent.putExtra(KEY_MAP_ONLY_INFO, true);

        mNotifyBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // The failure is posted on the second id before stopForeground(true) removes the
        // foreground notification, so only the failure remains.
        showCurNotification(false);
        stopForeground(true);

        // This makes onDestroy treat the stop as unsuccessful.
        mDownloadFinishedSuccessful = false;

        stopSelf();
    }

    /**
     * The service stays in the foreground. The text replaces the progress notification, and
     * downPauseMessage goes to the activity as KEY_MAP_MESSAGE.
     */
    private void showPauseNotification(String contentMessage, String downPauseMessage) {
        mNotifyBuilder.setProgress(0, 0, false);
        mNotifyBuilder.setContentText(contentMessage);
        mNotifyBuilder.setAutoCancel(false);
        mNotifyBuilder.setStyle(mTextStyle.bigText(contentMessage));
        mNotifyBuilder.setSmallIcon(R.drawable.ic_offline_map_notify_info);

        Intent intent = new Intent(getApplicationContext(), MapDefaults.getInstance(getApplicationContext()).getNotificationIntentForDownloadService());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_MAP_SERVICE, true);
        intent.putExtra(KEY_MAP_MESSAGE, downPauseMessage);

        mNotifyBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        showCurNotification(true);
    }

    /**
     * Begins only when online and, with the Wi-Fi-only setting, on Wi-Fi; null network info counts
     * as restricted. The map id is mId, "_" and the lower-cased style key, so "alps" and "ABC"
     * give "alps_abc". Otherwise it shows a pause and waits for the network listener.
     */
    private void startDownload() {
        NetworkInfo networkInfo = ConnectionManager.getCurrentNetworkInfo(getApplicationContext());
        boolean restrictedNet = SettingsPublic.get(getApplicationContext()).isDownloadMapWifi() && (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI);

        if (Utils.isOnline(this) && !restrictedNet) {
            mFirstStartExecuted = true;
            OfflineMapDownloader.getOfflineMapDownloader(getApplicationContext()).beginDownloadingMapID(mId + "_" + mMapStyle.getEncodedKey().toLowerCase(), mRegion,
                    mMinZoom, mMaxZoom, false, false, mStorage.equals(DatabaseContextWrapper.FileMode.EXTERNAL),
                    MapboxConstants.RasterImageQuality.MBXRasterImageQualityFull, mMapURLGenerator, getApplicationContext());
        } else {
            mFirstStartExecuted = false;
            showPauseNotification(getString(R.string.mapDownload_dialog_pause_wifi_note), getString(R.string.mapDownload_dialog_pause_wifi));
        }
    }

    /**
     * The success notification, with sound, goes on NOTIFY_ID + 1 before the foreground one is
     * removed. The flag set before stopSelf keeps onDestroy from cancelling.
     */
    private void finishDownload() {
        mNotifyBuilder.setSmallIcon(R.drawable.ic_offline_map_not_finish);
        mNotifyBuilder.setContentText(getString(R.string.mapDownload_notif_cont_stop));
        mNotifyBuilder.setProgress(0, 0, false);
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mNotifyBuilder.setStyle(mTextStyle.bigText(getString(R.string.mapDownload_notif_cont_stop)));

        Intent intent = new Intent(getApplicationContext(), MapDefaults.getInstance(getApplicationContext()).getNotificationIntentForDownloadService());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_MAP_SERVICE, true);
        intent.putExtra(KEY_MAP_MESSAGE, getString(R.string.mapDownload_notif_cont_stop));
        intent.putExtra(KEY_MAP_ONLY_INFO, true);

        mNotifyBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        showCurNotification(false);
        stopForeground(true);

        Intent broadCastIntent = new Intent(ACTION_DOWNLOAD_FINISH);
        sendBroadcast(broadCastIntent);

        mDownloadFinishedSuccessful = true;

        stopSelf();
    }
}
