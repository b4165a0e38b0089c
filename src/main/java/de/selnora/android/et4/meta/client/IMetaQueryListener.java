package de.selnora.android.et4.meta.client;

import android.content.Context;

/**
 * Callback for meta request
 */
public interface IMetaQueryListener<T> {
    /**
     * Called when the request has finished, with its result and the exception if one was thrown.
     * The method can return a Context object, which will be used to execute other requests.
     * If it returns null, the remaining requests stay queued and are not executed now.
     * @param result
     */
    Context onMetaRequestFinish(T result, int requestId, Exception ex);

    /**
     * Called before the request is executed
     * @param requestId
     */
    void onMetaRequestStart(int requestId);
}
