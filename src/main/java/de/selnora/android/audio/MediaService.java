/*
 * Plays a Detail's audio guide with a MediaPlayer inside a service and keeps the service in the
 * foreground with a notification while audio plays. A client binds, gets the instance through
 * MediaServiceBinder, and calls preparePlaying with a Detail and a callback. Playback starts by
 * itself once asynchronous preparation finishes, and the callback hears about preparation start,
 * preparation finish and completion. The bind count decides whether the notification offers a
 * close action, and unbinding while nothing plays stops the service.
 */
package de.selnora.android.audio;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.caching.CachingUtils;
import de.selnora.android.util.Utils;

import java.io.File;
import java.io.FileInputStream;

/**
 * Service to play Audioguide in Background
 */
public class MediaService extends Service {

    /**
     * KEY_MEDIA_STOP is read in onStartCommand. The other two keys are extras on the
     * notification's intent to MapActivity.
     */
    public static final String KEY_MEDIA_STOP = "key_media_stop";
    public static final String KEY_MEDIA_DETAIL = "key_media_detail";
    public static final String KEY_MEDIA_SERVICE = "key_media_service";

    /**
     * The same id is used for every startForeground call, so the notification is replaced rather
     * than duplicated.
     */
    private static final int NOTIFY_ID = 12;
    private MediaPlayer mMediaPlayer = null;
    private MediaServiceBinder mBinder = null;
    private WifiManager.WifiLock mWifiLock = null;
    private NotificationCompat.Builder mNotifyBuilder = null;
    private Detail mDetail = null;
    private IMediaService mServiceCallback = null;
    /**
     * Set to true only in onPrepared and reset to false in preparePlaying; isDetailPrepared
     * depends on it.
     */
    private boolean mIsPrepared = false;
    /**
     * Incremented in onBind and onRebind and decremented in onUnbind. A value of 0 makes the
     * notification include the close action.
     */
    private int mBoundCount = 0;

    /**
     * Prepare Listener to start player
     */
    private MediaPlayer.OnPreparedListener mPrepareListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            Utils.printDebugMessage("MediaService", "OnPrepared");
            mIsPrepared = true;
            mp.start();
            startForeground(NOTIFY_ID, mNotifyBuilder.build());
            if (mServiceCallback != null)
                mServiceCallback.onPrepareFinish(mp);
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Utils.printDebugMessage("MediaService", "OnComplete");
            if (mServiceCallback != null)
                mServiceCallback.onComplete();
            stopForeground(true);
        }
    };

    /**
     * Returning false means, under MediaPlayer's contract, that the completion listener runs after
     * an error, so the client gets onComplete.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };


    @Override
    public void onCreate() {
        Utils.printDebugMessage(getClass().getSimpleName(), "onCreate");
        mBinder = new MediaServiceBinder();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The count is incremented before the notification is built, so a newly bound client sees
        // no close action. For example, the count goes from 0 to 1 and the action is omitted.
        Utils.printDebugMessage(getClass().getSimpleName(), "onBind");
        mBoundCount++;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            startForeground(NOTIFY_ID, getDefNotification().build());
        return mBinder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // If audio is still playing, the notification is rebuilt; when the count has dropped to 0
        // it now carries the close action. Otherwise the service stops itself. Returning true
        // makes later binds arrive through onRebind.
        Utils.printDebugMessage(getClass().getSimpleName(), "onUnbind");
        mBoundCount--;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            startForeground(NOTIFY_ID, getDefNotification().build());
        else
            stopSelf();
        return true;
    }


    @Override
    public void onRebind(Intent intent) {
        Utils.printDebugMessage(getClass().getSimpleName(), "onRebind");
        // Mirrors onBind, since onBind is not called again after onUnbind returned true.
        mBoundCount++;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            startForeground(NOTIFY_ID, getDefNotification().build());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.printDebugMessage(getClass().getSimpleName(), "onStartCommand");
        // The stop extra comes from the notification's close action. START_NOT_STICKY keeps the
        // system from recreating the service after it is killed.
        if (intent.getBooleanExtra(KEY_MEDIA_STOP, false)) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        Utils.printDebugMessage(getClass().getSimpleName(), "onDestroy");

        if (mWifiLock != null && mWifiLock.isHeld())
            mWifiLock.release();

        if (mMediaPlayer != null)
            mMediaPlayer.release();

        mWifiLock = null;
        mMediaPlayer = null;
    }

    /**
     * Prepare audio player with the given detail
     */
    public void preparePlaying(Detail detail, IMediaService cb) {
        if (mMediaPlayer == null) {
            Utils.printDebugMessage(this.getClass().getSimpleName(), "preparePlaying - Media Player wasn't initialized");
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setOnPreparedListener(mPrepareListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);

            mMediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        } else {
            mMediaPlayer.reset();
        }
        mDetail = detail;
        mIsPrepared = false;
        mNotifyBuilder = getDefNotification();

        mServiceCallback = cb;
        mServiceCallback.onPrepareStart();

        String detailAudio = detail.getLinks().get("audioguide");
        Utils.printDebugMessage(this.getClass().getSimpleName(), "preparePlaying - " + detailAudio);

        if (!TextUtils.isEmpty(detailAudio) && mMediaPlayer != null) {

            //add wifi lock; need to release in onDestroy
            if (mWifiLock != null)
                mWifiLock.acquire();

            try {
                // The cache key is the hash of the audio URL, and the background download stores
                // under the same hash, so a later call plays from the file. Closing the stream
                // right after setDataSource follows MediaPlayer's rule that the descriptor may be
                // closed once the call returns.
                File temp = CachingManager.getFileFromCache(CachingUtils.generateHash(detailAudio), CachingTypes.Audio, getApplicationContext());
                if (temp != null && temp.exists()) {
                    FileInputStream fis = new FileInputStream(temp);
                    mMediaPlayer.setDataSource(fis.getFD());
                    fis.close();
                } else {
                    new AudioDownloader(getApplicationContext()).executeTask(detailAudio, CachingUtils.generateHash(detailAudio));
                    mMediaPlayer.setDataSource(detailAudio);
                }
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Failures are only logged; the callback has already received onPrepareStart at
                // this point.
                Utils.printDebugMessage(this.getClass().getSimpleName(), "preparePlaying", e);
            }
        }
    }

    public MediaPlayer getPlayer() {
        return mMediaPlayer;
    }

    /**
     * Requires a player created by preparePlaying. Going foreground before start keeps the service
     * alive while audio plays.
     */
    public void play() {
        startForeground(NOTIFY_ID, getDefNotification().build());
        mMediaPlayer.start();
    }

    public void pause() {
        // Leaving the foreground removes the notification while playback is paused.
        stopForeground(true);
        mMediaPlayer.pause();
    }

    public void setServiceCallback(IMediaService cb) {
        mServiceCallback = cb;
    }

    /**
     * Two details match when their getHashLink values are equal, and the result is true only after
     * onPrepared has run for that detail.
     */
    public boolean isDetailPrepared(Detail detail) {
        return (this.mDetail != null && detail != null && this.mDetail.getHashLink().equals(detail.getHashLink()) && this.mIsPrepared);
    }

    /**
     * Create default Notification to show while
     * player is playing
     */
    private NotificationCompat.Builder getDefNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        Intent intentMediaStop = new Intent(this.getApplicationContext(), MediaService.class);
        intentMediaStop.putExtra(KEY_MEDIA_STOP, true);

        mBuilder
                .setSmallIcon(R.drawable.ic_play_arrow_not)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setContentText(mDetail.getTitle())
                .setContentTitle(this.getResources().getString(R.string.audio_guide_notification))
                .setTicker(this.getResources().getString(R.string.audio_guide_notification_ticker, mDetail.getTitle()));

        if (mBoundCount == 0){
            mBuilder.addAction(R.drawable.ic_clear_black_24dp,
                    getString(R.string.audio_guide_notification_close),
                    PendingIntent.getService(getApplicationContext(), 0, intentMediaStop, PendingIntent.FLAG_CANCEL_CURRENT));
        }

        Intent notificationIntent = new Intent(this.getApplicationContext(), MapActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra(KEY_MEDIA_SERVICE, true);
        notificationIntent.putExtra(KEY_MEDIA_DETAIL, this.mDetail);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        return mBuilder;
    }

    /**
     * Interface to receive callbacks
     */
    public interface IMediaService {
        public void onPrepareStart();

        public void onPrepareFinish(MediaPlayer player);

        public void onComplete();
    }

    /**
     * Lets clients in the same process reach the service instance directly.
     */
    public class MediaServiceBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }
}
