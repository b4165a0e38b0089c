package de.selnora.android.offlinemaps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import java.util.ArrayList;

/**
 * Should inform every caller about the current state of external storage, and
 * register for any changes in storage situations. All Callbacks can register
 * here.
 * 
 */
public class ExternalStorageManager extends BroadcastReceiver {
    
    // singleton instance
    private static ExternalStorageManager mManager;
    
    /**
     * Application context, register for external storage events.
     */
    private Context                       mCtx;
    
    /**
     * Flag indicating that external storage is available at the moment.
     */
    private boolean                       mExternalStorageAvailable = false;
    
    /**
     * Flag indicating that external storage is writable at the moment.
     */
    private boolean                       mExternalStorageWriteable = false;
    
    /**
     * List hodling all callbacks to inform them about changes.
     */
    private ArrayList<ExternalCallback>   mCallbacks;
    
    /**
     * Count of callbacks, important for handling receiver.
     */
    private int                           mCallbacksCount;
    
    /**
     * Constructs a new ExternalStorageManager
     * 
     * @param ctx
     *            application context.
     */
    public ExternalStorageManager(Context ctx) {
        mCtx = ctx;
        mCallbacks = new ArrayList<ExternalStorageManager.ExternalCallback>();
    }
    
    /**
     * Gets the ExternalStorageManager instance. Always use Application Context
     * here to ensure that this stays running.
     * 
     * @param ctx
     *            application context
     * @return a callback manager.
     */
    public static ExternalStorageManager get(Context ctx) {
        // Lazy singleton without synchronization. The first caller's context is kept and later ctx
        // arguments are ignored.
        if (mManager == null) {
            mManager = new ExternalStorageManager(ctx);
        }
        return mManager;
    }
    
    /**
     * Callback for the {@link BroadcastReceiver}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read fresh on every broadcast rather than taken from the intent action.
        updateExternalStorageState();
        notifyCallbacks(mExternalStorageAvailable, mExternalStorageWriteable);
    }
    
    /**
     * Sets the {@link #mExternalStorageAvailable} and
     * {@link #mExternalStorageWriteable} flags regarding to the current state of
     * external storage.
     */
    private void updateExternalStorageState() {
        String state = Environment.getExternalStorageState();
        
        // Mounted means available and writable. Read-only means available only. Any other state
        // means neither.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageWriteable = true;
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageWriteable = false;
            mExternalStorageAvailable = false;
        }
    }
    
    /**
     * Registers a {@link BroadcastReceiver} for external storage events.
     */
    private void startWatchingExternalStorage() {
        IntentFilter filter = new IntentFilter();
        
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file URI. Without a data scheme the filter would not match
        // them.
        filter.addDataScheme("file");
        
        mCtx.registerReceiver(this, filter);
        
        // Refreshes the flags right away so they are current before the first broadcast arrives.
        updateExternalStorageState();
    }
    
    /**
     * Unregisters a {@link BroadcastReceiver} for external storage events.
     */
    private void stopWatchingExternalStorage() {
        // unregisterReceiver throws if the receiver is not registered. This is reached only when
        // the count drops from 1 to 0, after a matching register.
        mCtx.unregisterReceiver(this);
    }
    
    /**
     * Notifies all hooked callbacks whether external storage is writable.
     * 
     * @param available
     *            whether external storage is available
     * @param writable
     *            whether external storage is writable
     */
    private void notifyCallbacks(boolean available, boolean writable) {
        if (mCallbacks.size() == 0) {
            return;
        }
        
        // Only writability is reported. A read-only mount reaches callbacks as unavailable.
        if (writable) {
            for (ExternalCallback ec : mCallbacks) {
                ec.onExternalAvailable();
            }
        } else {
            for (ExternalCallback ec : mCallbacks) {
                ec.onExternalUnavailable();
            }
        }
    }
    
    /**
     * Callback-Implementation
     * 
     */
    public interface ExternalCallback {
        
        /**
         * Will be called if external storage has been registered as available.
         */
        public void onExternalAvailable();
        
        /**
         * Will be called if external storage has been ejected/unmounted.
         */
        public void onExternalUnavailable();
    }
    
    /**
     * Registers a new callback for receiving notifications.
     * 
     * @param cb
     *            the callback interface
     */
    public void registerCallback(ExternalCallback cb) {
        // Duplicates are neither added nor counted. The receiver is registered only when the count
        // goes from 0 to 1.
        if (!mCallbacks.contains(cb)) {
            mCallbacks.add(cb);
            if (mCallbacksCount == 0) {
                startWatchingExternalStorage();
            }
            mCallbacksCount++;
        }
        
        // The caller always gets the current state at once, even when the callback was already
        // registered.
        updateExternalStorageState();
        if (mExternalStorageWriteable) {
            cb.onExternalAvailable();
        } else {
            cb.onExternalUnavailable();
        }
    }
    
    /**
     * Unregisters a priorly hooked callback.
     * 
     * @param cb
     *            the callback interface
     */
    public void unregisterCallback(ExternalCallback cb) {
        // Unknown callbacks are ignored. mCallbacksCount stays equal to the list size, and the
        // receiver stops when it reaches 0.
        if (mCallbacks.contains(cb)) {
            mCallbacks.remove(cb);
            mCallbacksCount--;
            
            if (mCallbacksCount == 0) {
                stopWatchingExternalStorage();
            }
        }
    }
}
