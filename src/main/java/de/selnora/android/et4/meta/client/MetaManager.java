/*
 * Runs queued meta queries one at a time through one shared instance. The list's head is the
 * request that is running. Queuing into an empty list starts a background worker for that head.
 * Each worker's finish callback removes its request and starts the next head, so the chain
 * continues until the list is empty. A separate synchronous path runs a single query on the
 * caller's thread, outside the queue.
 */
package de.selnora.android.et4.meta.client;

import android.content.Context;
import android.support.annotation.WorkerThread;

import de.selnora.android.App;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MetaManager implements Worker.WorkerListener {
    private List<IMetaQuery<?>> mRequests = new ArrayList<>();

    private static MetaManager mManager;

    public static MetaManager get() {
        if (mManager == null) {
            mManager = new MetaManager();
        }
        return mManager;
    }

    /**
     * An empty list is the only sign that no worker is running, so a request added behind others
     * waits until onWorkerFinish reaches it.
     */
    public void queue(IMetaQuery<?> request, Context ctx) {
        boolean idle = mRequests.isEmpty();
        mRequests.add(request);
        if (idle) {
            new Worker<>(mRequests.get(0), this).execute(ctx);
        }
    }

    public void queue(List<IMetaQuery<?>> request, Context ctx) {
        boolean idle = mRequests.isEmpty();
        mRequests.addAll(request);
        // The second check keeps an empty list from starting a worker for a head that does not
        // exist.
        if (idle && !mRequests.isEmpty()) {
            new Worker<>(mRequests.get(0), this).execute(ctx);
        }
    }

    /**
     * Execute the request synchronously and get the result
     * Callbacks will not be called here
     * @param request
     * @param ctx
     * @param <T>
     * @return
     */
    @WorkerThread
    public <T> T execute(IMetaQuery<T> request, Context ctx) {
       // With no worker listener the queue is left untouched. Because onPreExecute and
       // onPostExecute are not run, the query's own listener is never called.
       return new Worker<>(request, null).executeRequest(ctx);
    }

    @Override
    public void onWorkerFinish(IMetaQuery<?> request, Context ctx) {
        mRequests.remove(request);
        Utils.printDebugMessage(getClass().getSimpleName(), "onWorkerFinish - requests left: " + mRequests.size());
        if (mRequests.size() != 0) {
            // A null context from the listener does not stop the chain; the application instance
            // runs the remaining requests instead.
            if (ctx == null) {
                Utils.printDebugMessage(getClass().getSimpleName(), "onWorkerFinish - no context from the listener, the app's context executes the requests left");
                ctx = App.getInstance();
            }
            new Worker<>(mRequests.get(0), this).execute(ctx);
        }
    }
}
