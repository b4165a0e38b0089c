/*
 * Describes one meta-server query and turns it into an OkHttp request. The builder collects the
 * base URL, action, parameters, handler, listener and id, plus either a JSON meta request or a
 * protocol buffers message. build checks these values, and the constructor fixes the final URL
 * once. With a protobuf message the query is a POST of that message to the base URL plus action.
 * Without one it is a GET whose query string carries the parameters and the optional JSON request.
 * Parsing and error results are delegated to the handler, which Worker reaches through
 * fromResponse and onException.
 */
package de.selnora.android.et4.meta.client;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;
import android.util.Log;

import de.selnora.android.util.Utils;

import eContent.Maps.Generated.MetaRequest.MetaRequestOuterClass;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MetaQuery<T> implements IMetaQuery<T>{
    /**
     * The url
     */
    private String mServiceUrl;

    /**
     * Callback
     */
    private IMetaQueryListener<T> mListener;

    /**
     * For callback
     */
    private int mRequestId;

    /**
     * Handles request results to be passed to onMetaRequestFinish
     */
    private IMetaQueryHandler<T> mHandler;

    /**
     * Protocol buffers request message instance
     */
    private MetaRequestOuterClass.MetaRequest mProtoRequest;

    private MetaQuery(Builder<T> builder) {
        mListener = builder.listener;
        mRequestId = builder.requestId;
        mHandler = builder.handler;
        mProtoRequest = builder.protoRequest;

        // The base URL and action are joined exactly as they are, so any separator must already be
        // part of one of them; the default action gives base + "rest.ashx/search/".
        StringBuilder serviceUrl = new StringBuilder(builder.serviceUrl)
                .append(builder.action) ;

        // A query string is built only for GET queries; a protobuf query sends its data in the
        // body and keeps the bare URL.
        if (mProtoRequest == null) {
            serviceUrl.append("?");
            // Pairs are joined with & in HashMap iteration order, which is not fixed:
            // {experience=e, template=t} gives ?experience=e&template=t or
            // ?template=t&experience=e.
            Iterator<String> it = builder.params.keySet().iterator();
            String key;

            while (it.hasNext()) {
                key = it.next();
                serviceUrl.append(key).append("=").append(builder.params.get(key));
                if (it.hasNext()) {
                    serviceUrl.append("&");
                }
            }

            // The JSON string is appended as it is; only values added under key q are encoded, and
            // that happens in addParam.
            if (builder.metaRequest != null) {
                serviceUrl.append("&request=").append(builder.metaRequest.getJSONRequest());
            }
        }

        mServiceUrl = serviceUrl.toString();
    }

    /**
     * Return the request builder
     * @return
     */
    @Override
    public Request.Builder getRequest() {
        Utils.printDebugMessage(getClass().getSimpleName(), "Execute query: " + mServiceUrl);

        Request.Builder builder;
        // The protobuf case is a POST whose content type and accept headers match its body;
        // otherwise Request.Builder's default GET is used.
        if (mProtoRequest != null) {
            Utils.printDebugMessage(getClass().getSimpleName(), "Proto request: " + mProtoRequest.toString());
            builder = new Request.Builder()
              .url(mServiceUrl)
              .addHeader("Content-Type", "application/x-protobuf")
              .addHeader("Accept", "application/x-protobuf")
              .post(RequestBody.create(MediaType.parse("application/x-protobuf"), mProtoRequest.toByteArray()));
            
        } else {
            builder = new Request.Builder().url(mServiceUrl);
        }

        return builder;
    }

    /**
     * Calls the registered handler
     * @param response
     * @return
     * @throws Exception
     */
    @Override
    public T fromResponse(Response response, Context ctx) throws Exception {
        // mHandler cannot be null here, because the constructor is private and build refuses to
        // create a query without a handler.
        return mHandler.handleResponse(response, ctx);
    }

    @Override
    public T onException(Exception e) {
        return mHandler.handleException(e);
    }

    @Override
    public IMetaQueryListener<T> getListener() {
        return mListener;
    }

    @Override
    public int getRequestId() {
        return mRequestId;
    }

    public static class Builder<T> {
        /**
         * The base url
         */
        String serviceUrl;

        /**
         * The action appended to the base url
         */
        String action;

        /**
         * Parameters
         */
        HashMap<String,String> params;

        /**
         * The callback
         */
        IMetaQueryListener<T> listener;

        /**
         * Handles responses and exceptions
         */
        IMetaQueryHandler<T> handler;

        /**
         * Optional id for dispatching callbacks
         */
        int requestId;

        /**
         * This will be added as "request" parameter
         */
        MetaRequest metaRequest;

        /**
         * Protocol buffers message
         */
        MetaRequestOuterClass.MetaRequest protoRequest;

        public Builder(Context ctx) {
            serviceUrl = ctx.getString(R.string.service_url_meta);
            action = "rest.ashx/search/";
            params = new HashMap<>();
        }

        /**
         * this(ctx) first reads the defaults from resources, and then every field is overwritten
         * from source. Only the parameter map is copied, so adding parameters to the copy leaves
         * the source alone. The listener, handler and both request objects are shared between the
         * two builders.
         */
        public Builder(Builder<T> source, Context ctx) {
            this(ctx);

            this.params = new HashMap<>(source.params);
            this.listener = source.listener;
            this.handler = source.handler;
            this.requestId = source.requestId;
            this.serviceUrl = source.serviceUrl;
            this.action = source.action;
            this.metaRequest = source.metaRequest;
            this.protoRequest = source.protoRequest;
        }

        public Builder<T> setId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder<T> setListener(IMetaQueryListener<T> callback) {
            this.listener = callback;
            return this;
        }

        /**
         * Casts this same builder to the handler's result type rather than creating a new one, so
         * the handler chosen here fixes the type of the built query.
         */
        @SuppressWarnings("unchecked")
        public <H> Builder<H> setHandler(IMetaQueryHandler<H> cb) {
            this.handler = (IMetaQueryHandler<T>) (IMetaQueryHandler<?>) cb;
            return (Builder<H>) (Builder<?>) this;
        }

        public Builder<T> setServiceUrl(String url) {
            this.serviceUrl = url;
            return this;
        }

        public Builder<T> setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * Only the value for key q is URL-encoded as UTF-8, so "a b" becomes "a+b"; other keys and
         * values go into the URL exactly as given. If encoding fails, the raw value is kept.
         * Adding a key again replaces its earlier value.
         */
        public Builder<T> addParam(String key, String value) {
            // URL-Encode query strings!
            if (key.equals("q")) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                catch (Exception e) {
                    Utils.printDebugMessage("MetaQuery.Builder", "Error addParam", e);
                }
            }

            this.params.put(key, value);
            return this;
        }

        public Builder<T> setMetaRequest(MetaRequest req) {
            this.metaRequest = req;
            return this;
        }

        public Builder<T> setProtoRequest(MetaRequestOuterClass.MetaRequest req) {
            this.protoRequest = req;
            return this;
        }

        public MetaRequestOuterClass.MetaRequest getProtoRequest() {
            return this.protoRequest;
        }

        public String getValue(String key) {
            return params.get(key);
        }

        /**
         * A missing URL or handler throws, but missing GET parameters are only logged and the
         * query is still built. Protobuf queries skip the parameter checks entirely.
         */
        public MetaQuery<T> build() {
            if (TextUtils.isEmpty(serviceUrl)) {
                throw new IllegalStateException("No service url was specified!");
            }

            if (handler == null) {
                throw new IllegalStateException("No handler was specified!");
            } 

            if (protoRequest == null) {
                if (params.size() == 0) {
                    // These parameters are necessary for querying the MetaServer

                    Log.e("MetaQuery", "No parameters were specified!");
                }

                if (!params.containsKey("experience")) {
                    Log.e("MetaQuery", "No experience were specified!");
                }

                if (!params.containsKey("template")) {
                    Log.e("MetaQuery", "No template were specified!");
                }
            }

            return new MetaQuery<T>(this);
        }
    }
}
