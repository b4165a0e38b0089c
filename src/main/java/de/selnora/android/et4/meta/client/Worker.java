/*
 * Runs one meta query as an Android AsyncTask. The listener's start callback runs on the main
 * thread, the HTTP call and response parsing run in the background, and the finish callback and
 * the manager's hand-off run back on the main thread. executeRequest is also called directly for
 * synchronous use. The exception caught in the background is kept in a field so that onPostExecute
 * can pass it to the listener.
 */
package de.selnora.android.et4.meta.client;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.WorkerThread;

import de.selnora.android.App;
import de.selnora.android.util.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * This class does the background work.
 */
class Worker<T> extends AsyncTask<Context, Void, T> {
  private IMetaQuery<T> mRequest;
  private WorkerListener mCb;

  /**
   * Written on the background thread and read in onPostExecute; it stays null when the request
   * succeeds.
   */
  private Exception mTempException;

  Worker(IMetaQuery<T> request, WorkerListener listener) {
    this.mRequest = request;
    this.mCb = listener;
  }

  /*
   Utility classes
   */

  interface WorkerListener {
    void onWorkerFinish(IMetaQuery<?> request, Context ctx);
  }

  /*
   AsyncTask
   */

  @Override
  public void onPreExecute() {
    Utils.printDebugMessage(getClass().getSimpleName(), "onPreExecute - " + mRequest.getRequestId());
    if (mRequest.getListener() != null) {
      mRequest.getListener().onMetaRequestStart(mRequest.getRequestId());
    }
  }

  @Override
  protected T doInBackground(Context... args) {
    return executeRequest(args[0]);
  }

  @Override
  public void onPostExecute(T result) {
    Utils.printDebugMessage(getClass().getSimpleName(), "onPostExecute - " + mRequest.getRequestId());
    Context ctx = null;
    if (mRequest.getListener() != null) {
      // The context the listener returns is passed to the manager, which uses it to run the next
      // queued request.
      ctx = mRequest.getListener().onMetaRequestFinish(result, mRequest.getRequestId(), mTempException);
    }
    if (mCb != null) {
      mCb.onWorkerFinish(mRequest, ctx);
    }

    // Cleared after the callbacks so the field does not keep an exception from this run.
    mTempException = null;
  }

  /*
   Helper methods
   */

  @WorkerThread
  T executeRequest(Context ctx) {
    T result = null;

    OkHttpClient client = App.getInstance().getHttpClient();

    try {
      long timeStart = System.currentTimeMillis();
      Response resp = client.newCall(mRequest.getRequest().build()).execute();
      Utils.printDebugMessage(getClass().getSimpleName(), "request url - " + resp.request().url().toString());
      Utils.printDebugMessage(getClass().getSimpleName(), "request response time - " + String.valueOf(System.currentTimeMillis() - timeStart));

      timeStart = System.currentTimeMillis();
      result = mRequest.fromResponse(resp, ctx);
      Utils.printDebugMessage(getClass().getSimpleName(), "request parse time - " + String.valueOf(System.currentTimeMillis() - timeStart));
    } catch (Exception e) {
      Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
      mTempException = e;
      result = mRequest.onException(e);
    }

    return result;
  }
}
