package de.selnora.android.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Build;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.selnora.android.init.InitializerManager;
import de.selnora.android.service.params.IMapServiceParams;
import de.selnora.android.service.store.PersistentCookieStore;
import de.selnora.android.util.Utils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * A task to execute the web service task
 *
 * @param <T> return type
 */
public class WebServiceExecutor<T> extends AsyncTask<Long, Void, T> {

    /**
     * Used both as the operation element's xmlns and as the SOAPAction prefix.
     */
    private final static String SERVICENAMESPACE = "http://tempuri.org/";
    /**
     * Static so every instance shares one cookie store (PersistentCookieStore, accept all) and one
     * client for tag-based cancellation.
     */
    private static OkHttpClient mOkHttpClient;
    private Throwable mThrowable;
    private IMapServiceParams<T> mParams;
    private IWebServiceListener mListener;
    private Context mContext;


    /**
     * Standard constructor
     *
     * @param par parameters to send to web service, not null
     * @param l   listener to respond to the async task
     * @param ctx context, can be null
     */
    public WebServiceExecutor(IMapServiceParams par, IWebServiceListener l, Context ctx) {
        mParams = par;
        mListener = l;
        mContext = ctx;
    }

    /**
     * cancel(tag) stops every call on the shared client tagged with this command, not only this
     * task's. cancel(true) then interrupts the task thread.
     */
    public void abort() {
        if(mParams!=null&&mOkHttpClient!=null)
            mOkHttpClient.cancel(mParams.getCommand());
        if (!isCancelled())
            cancel(true);
        Utils.printDebugMessage(getClass().getSimpleName(), "abort, " + mParams.getCommand().getCmd());
    }

    /**
     * Executes the task, choses the correct method for API level
     */
    @SuppressLint("NewApi")
    public void executeTask(Long... params) {
        if (Build.VERSION.SDK_INT > 10)
            executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        else
            execute(params);
    }

    /**
     * Preview, to signal to the listener that the request has started
     */
    @Override
    protected void onPreExecute() {
        if (mListener != null)
            mListener.onWebServiceStart(mParams.getCommand());
    }

    /**
     * This functions takes place in the background.
     * Does the request and passes the XML to the IMapServiceParams interface
     *
     * @param params optional arguments for this task to wait a certain amount of milliseconds
     * @return the response, interpreted using the passed object
     */
    @Override
    protected T doInBackground(Long... params) {
        return getResponseFromRemoteWebservice(params);
    }

    /**
     * Fired after the async task is complete
     * Passes the objects to the listeners that loaded the data
     *
     * @param result the Object as specified by the generic type
     */
    @Override
    public void onPostExecute(T result) {
        // The throwable is from the last failure in this task, or null on success.
        if (mListener != null)
            mListener.onWebServiceFinished(result, mParams.getCommand(), mThrowable);
    }

    /**
     * Does the fetching of data and return the result object.
     * Not an asynchronous task, so have to call this on a Async background task
     * Can simply use
     * <pre>
     *     WebServiceExecutor<String> request = new WebServiceExecutor<String>(new GetTourStringParams(tourId), null, context);
     *     String str = request.getResponseFromRemoteWebservice();
     * </pre>
     *
     * @param params optional arguments for this task to wait a certain amount of milliseconds
     * @return the response, interpreted using the passed object
     */
    public T getResponseFromRemoteWebservice(Long... params) {
        // Only the first value is used, as a delay in milliseconds before the request; any others
        // are ignored.
        if (params != null && params.length >= 1)
            try {
                Thread.sleep(params[0].longValue());
            } catch (InterruptedException e1) {
                // An interrupted delay, for example from abort(), is only logged, and the request
                // still goes ahead.
                e1.printStackTrace();
            }
        T result;
        // Without a context no request is made, and onException receives a null context.
        if (mContext == null) {
            Utils.printDebugMessage(getClass().getSimpleName(), "Error for " + mParams.getCommand().getCmd() + " Context must not be empty!");
            mThrowable = new Throwable("Context must not be empty");
            result = mParams.onException(mThrowable, mContext);

        } else {
            Utils.printDebugMessage(getClass().getSimpleName(), "doInBackground, " + mParams.getCommand().getCmd());
            Utils.printDebugMessage(getClass().getSimpleName(), "doInBackground, params " + mParams.getParams(mContext).toString());
            // The first request made with a context creates the shared client, and its cookie
            // store keeps that context.
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient();
                mOkHttpClient.setCookieHandler(new CookieManager(new PersistentCookieStore(mContext), CookiePolicy.ACCEPT_ALL));
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.tag(mParams.getCommand());
            // These three commands are plain GETs to the "url" parameter, with no body and no
            // SOAP.
            boolean doNormalGetRequest = mParams.getCommand() == ServiceCommand.GETRESPONSEASJSON || mParams.getCommand() == ServiceCommand.LIVETRACKINGGETPOSITION || mParams.getCommand() == ServiceCommand.LIVETRACKINGGETTRACK;
            if (!doNormalGetRequest) {
                boolean livetrackingRequest = mParams.getCommand() == ServiceCommand.LIVETRACKINGSTART || mParams.getCommand() == ServiceCommand.LIVETRACKINGSTOP;
                if (livetrackingRequest) {
                    Map<String, String> pars = mParams.getParams(mContext);
                    // "url" is taken out so it is not sent as a form field. Every remaining entry
                    // becomes a text/plain part.
                    String url = pars.remove("url");
                    MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
                    for (String key : pars.keySet()) {
                        builder.addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                                RequestBody.create(MediaType.parse("text/plain"), pars.get(key)));
                    }
                    requestBuilder.url(url);
                    requestBuilder.post(builder.build());


                } else {
                    // All other commands POST a SOAP envelope to the mobile service URL.
                    String message = makeSoapMessageBody(mParams.getParams(mContext), mParams.getCommand().getCmd());
                    RequestBody body = RequestBody.create(MediaType.parse("text/xml"), message);
                    requestBuilder.url(mContext.getString(R.string.service_url_mobile));
                    requestBuilder.addHeader("SOAPAction", SERVICENAMESPACE + mParams.getCommand().getCmd());
                    requestBuilder.post(body);
                }
            } else {
                requestBuilder.url(mParams.getParams(mContext).get("url"));
                Utils.printDebugMessage(getClass().getSimpleName(), "doInBackground, url " + mParams.getParams(mContext).get("url"));
            }
            try {
                Response resp = mOkHttpClient.newCall(requestBuilder.build()).execute();
                // IOUtils.toString without a charset decodes with the platform default.
                String strResp = IOUtils.toString(resp.body().byteStream());
                Utils.printDebugMessage(getClass().getSimpleName(), "doInBackground, resp " + strResp);
                // Only the body is checked for a SOAP fault; the HTTP status is never checked
                // here.
                if (EcServiceRequestError.isSoapError(strResp)) {
                    EcServiceRequestError error = new EcServiceRequestError(strResp, "");
                    // A session timeout re-initializes the app session, but this request is not
                    // repeated and still fails.
                    if (error.errorType() == EcRequestErrorType.EcRequestErrorTypeSessionTimeout)
                        InitializerManager.getInstance().initialize(mContext);
                    mThrowable = error;
                    result = mParams.onException(error, mContext);
                } else {
                    result = mParams.handleResponse(strResp, mContext);
                }

            } catch (Exception e) {
                // Any exception, including one from handleResponse, goes to onException and is
                // kept for the listener.
                Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
                mThrowable = e;
                result = mParams.onException(e, mContext);
            }
        }
        return result;
    }

    /**
     * Makes a Soap body for the request.
     */
    private String makeSoapMessageBody(Map<String, String> params, String command) {
        // Only values are XML-escaped; the command and keys are inserted as element names
        // unchanged. For example, {id: "a<b"} yields <id>a&lt;b</id>. Elements follow the map's
        // iteration order.
        StringBuilder soapBody = new StringBuilder();
        soapBody.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        soapBody.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        soapBody.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
        soapBody.append("<soap:Body>");
        soapBody.append(String.format("<%s xmlns=\"%s\">", command, SERVICENAMESPACE));

        if (params != null) {
            for (String key : params.keySet()) {
                soapBody.append(String.format("<%s>%s</%s>", key, StringEscapeUtils.escapeXml10(params.get(key)), key));
            }
        }

        soapBody.append(String.format("</%s>", command));
        soapBody.append("</soap:Body>");
        soapBody.append("</soap:Envelope>");

        return soapBody.toString();

    }

}
