package de.selnora.android.et4.meta.client;

import android.content.Context;
import android.support.annotation.WorkerThread;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Worker runs getRequest, fromResponse and onException on a background thread; the listener's
 * start and finish callbacks run on the main thread around them.
 */
public interface IMetaQuery<T> {
    /**
     * Return the request builder for this request
     */
    @WorkerThread
    Request.Builder getRequest();

    /**
     * Turns the response into the result of this request
     * @throws Exception
     */
    @WorkerThread
    T fromResponse(Response response, Context ctx) throws Exception;

    /**
     * Called if an exception was thrown while executing the request.
     * The returned value is used as the result of this request.
     */
    T onException(Exception e);

    /**
     * Return the registered listener for this request.
     */
    IMetaQueryListener<T> getListener();

    /**
     * Id of this request, passed to the listener
     */
    int getRequestId();
}
