/*
 * Fetches the tour string for the id in a PathInformation and reports a copy of it that carries
 * that string, or reports that the tour does not exist. The sync method does this blocking on the
 * calling thread. The AsyncTask path instead starts a separate WebServiceExecutor, whose
 * completion comes back through onWebServiceFinished.
 */
package de.selnora.android.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import de.selnora.android.listener.ResponseTourStringListener;
import de.selnora.android.map.path.PathInformation;
import de.selnora.android.service.params.GetTourStringParams;

public class TourLoader extends AsyncTask<PathInformation, Void, Void> implements IWebServiceListener {

    private PathInformation mPathInfo;
    private ResponseTourStringListener mListener;
    private Context mContext;

    public TourLoader(ResponseTourStringListener listener, Context ctx) {
        mListener = listener;
        mContext = ctx;
    }

    /**
     * Runs the network call directly on the calling thread, so it must not be called on the main
     * thread; a null response is reported as a missing tour.
     */
    public void sync(PathInformation i) {
        mPathInfo = i;
        String resp = new WebServiceExecutor<String>(new GetTourStringParams(mPathInfo.id), this, mContext).getResponseFromRemoteWebservice();
        if (resp != null && mListener != null)
            mListener.onDownloadComplete(new PathInformation(mPathInfo.data, mPathInfo.id, resp, mPathInfo.type, mPathInfo.zoomToSpan), mContext);
        else if (mListener != null)
            mListener.onTourNotExist();
    }

    @SuppressLint("NewApi")
    public void executeTask(PathInformation... params) {
        if (Build.VERSION.SDK_INT > 10)
            executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        else
            execute(params);
    }

    @Override
    protected Void doInBackground(PathInformation... params) {
        mPathInfo = params[0];
        // Stores mPathInfo before starting the nested task because onWebServiceFinished reads it;
        // this background step ends at once, while the fetch runs on its own task.
        new WebServiceExecutor<String>(new GetTourStringParams(mPathInfo.id), this, mContext).executeTask();
        return null;
    }

    @Override
    public void onWebServiceStart(ServiceCommand command) {

    }

    @Override
    public <T> void onWebServiceFinished(T mOwner, ServiceCommand cmd, Throwable t) {
        // Only tour-string results are handled; finish callbacks for any other command are
        // ignored.
        if (cmd == ServiceCommand.GETTOURSTR) {
            if (mOwner != null && mListener != null)
                mListener.onDownloadComplete(new PathInformation(mPathInfo.data, mPathInfo.id, (String)mOwner, mPathInfo.type, mPathInfo.zoomToSpan), mContext);
            else if (mListener != null)
                mListener.onTourNotExist();
        }
    }
}
