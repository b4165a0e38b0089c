/*
 * Bridges a WebView page and the app: JavaScript calls named actions, Java runs the matching
 * method and answers with a script. getJavascriptActions builds a javascript: URL that defines
 * ecMap.AppAction, which passes the action name and JSON-encoded arguments to
 * ecMapAndroid.AppAction. It also defines one ecMap stub per @JsMethod method and finally calls
 * OnEcApiLoad. AppAction finds the method by reflection, fills its arguments from the JSON by
 * @JsParam names and wraps the return value in an EcMapJavascriptResult, whose toString text the
 * page evaluates.
 */
package de.selnora.android.service;

import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Build;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.ResultActivity;
import de.selnora.android.activity.RoutingActivity;
import de.selnora.android.activity.fragment.callbacks.WebCallback;
import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderParams;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.params.LoadAllEventsInDateRangeParams;
import de.selnora.android.service.params.LoadAllInDateRangeParams;
import de.selnora.android.service.params.LoadAllParams;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.Utils;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EcWebJavaScriptInterface {
    /**
     * Receives the intents the actions want started; only ShowMapPin checks it for null, so the
     * other intent-starting actions need it set.
     */
    private WebCallback mCallback;
    private Context mContext;

    public static EcWebJavaScriptInterface newInstance(Context ctx, WebCallback call){
        if (Build.VERSION.SDK_INT >= 17)
            return new EcWebJavaScriptInterfaceNewerAPI(ctx, call);
        else
            return new EcWebJavaScriptInterface(ctx, call);
    }

    public EcWebJavaScriptInterface(Context ctx, WebCallback call) {
        mContext = ctx;
        mCallback = call;
    }

    public String getJavascriptActions() {
        StringBuilder sbJavascript = new StringBuilder("javascript:");
        // The JS wrapper evaluates the returned text, which defines r. On r.Successful it calls
        // callback with r.Data, or with no argument when Data is absent; otherwise it calls
        // errorCallback with r.Data. A falsy reply calls neither.
        sbJavascript.append("ecMap.AppAction=function(action,parameters,callback,errorCallback){var x=ecMapAndroid.AppAction(action,JSON.stringify(parameters));if(x){eval(String(x));if(r && r.Successful && callback){if(r.Data){callback(r.Data)}else{callback()}}else if(r && errorCallback){errorCallback(r.Data)}}};");
        // getMethods returns the runtime class's public methods, inherited ones included, in no
        // fixed order; stub order does not matter because each stub is a separate assignment.
        for (Method method : this.getClass().getMethods()) {
            if (method.getAnnotation(JsMethod.class) != null) {
                Annotation[][] parameterAnnotations = method
                        .getParameterAnnotations();
                Class<?>[] parameterTypes = method.getParameterTypes();
                ArrayList<String> parameterNames = new ArrayList<String>();

                // Names are collected in declaration order; a parameter without @JsParam adds no
                // name, so the stub then takes fewer arguments than the Java method.
                for (int i = 0; i < parameterTypes.length; i++) {
                    for (Annotation paramAnnotation : parameterAnnotations[i]) {
                        if (paramAnnotation instanceof JsParam) {
                            parameterNames.add(((JsParam) paramAnnotation)
                                    .name());
                        }
                    }
                }
                // For LoadAllInDateRange this emits
                // ecMap.LoadAllInDateRange=function(from,until,flags,callback,errorCallback){ecMap.AppAction('LoadAllInDateRange',{from:from,until:until,flags:flags},callback,errorCallback)};
                if (parameterNames.size() > 0) {

                    ArrayList<String> parameterNamesWithCallbacks = new ArrayList<String>(
                            parameterNames);
                    parameterNamesWithCallbacks.add("callback");
                    parameterNamesWithCallbacks.add("errorCallback");

                    sbJavascript.append("ecMap.");
                    sbJavascript.append(method.getName());
                    sbJavascript.append("=function(");
                    sbJavascript.append(Utils.join(
                            parameterNamesWithCallbacks, ","));
                    sbJavascript.append("){ecMap.AppAction('");
                    sbJavascript.append(method.getName());
                    sbJavascript.append("',{");

                    // Rewrites each name into a name:name object-literal entry. The copy for the
                    // function signature was taken before this loop, so the signature keeps the
                    // bare names.
                    for (int i = 0; i < parameterNames.size(); i++) {
                        String parameter = parameterNames.get(i);
                        parameter = parameter + ":" + parameter;
                        parameterNames.set(i, parameter);
                    }
                    sbJavascript.append(Utils.join(parameterNames, ","));
                    sbJavascript.append("},callback,errorCallback)};");
                } else {

                    // Methods without @JsParam, such as ShowMapPin, get a stub that takes only the
                    // two callbacks and sends an empty object.
                    sbJavascript.append("ecMap.");
                    sbJavascript.append(method.getName());
                    sbJavascript.append("=function(callback,errorCallback)");
                    sbJavascript.append(" {ecMap.AppAction('");
                    sbJavascript.append(method.getName());
                    sbJavascript.append("',{");
                    sbJavascript.append("},callback,errorCallback)};");
                }
            }
        }

        // Runs last, so the page's OnEcApiLoad hook sees every stub already defined; the page must
        // define that function.
        sbJavascript.append("OnEcApiLoad();");
        return sbJavascript.toString();
    }

    /**
     * Receives the action name and the JSON.stringify output from the JS wrapper. parameters must
     * be JSON object text; otherwise the JSONException lands in the outer catch.
     */
    public EcMapJavascriptResult AppAction(String action, String parameters) {
        try {
            JSONObject jsArguments = new JSONObject(parameters);
            Method[] methods = this.getClass().getMethods();
            for (Method method : methods) {
                // The first public method with this name and @JsMethod wins; overloads are not
                // told apart by their parameters.
                if (method.getName().equals(action)
                        && method.getAnnotation(JsMethod.class) != null) {
                    Annotation[][] parameterAnnotations = method
                            .getParameterAnnotations();
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Object[] invokeParameters = new Object[parameterTypes.length];

                    for (int i = 0; i < parameterTypes.length; i++) {

                        for (Annotation paramAnnotation : parameterAnnotations[i]) {
                            if (paramAnnotation instanceof JsParam) {
                                String name = ((JsParam) paramAnnotation)
                                        .name();
                                try {
                                    Object value = jsArguments.get(name);

                                    // Boolean and Integer parameters accept strings: "true"
                                    // becomes Boolean.TRUE and "12" becomes 12, while a
                                    // non-numeric string throws NumberFormatException into the
                                    // outer catch. JSON null gives null. Any other value must
                                    // already have the declared type: if the cast fails, the raw
                                    // value is passed on, invoke rejects it, and the call ends in
                                    // the outer catch.
                                    if (parameterTypes[i] == Boolean.class
                                            && value instanceof String) {
                                        invokeParameters[i] = Boolean
                                                .parseBoolean((String) value);
                                    } else if (parameterTypes[i] == Integer.class
                                            && value instanceof String) {
                                        invokeParameters[i] = Integer
                                                .parseInt((String) value);
                                    } else if (jsArguments.isNull(name)) {
                                        invokeParameters[i] = null;
                                    } else {
                                        try {
                                            invokeParameters[i] = parameterTypes[i]
                                                    .cast(value);
                                        } catch (Exception e) {
                                            invokeParameters[i] = value;
                                        }
                                    }

                                } catch (JSONException e) {
                                    invokeParameters[i] = parameterTypes[i]
                                            .newInstance();
                                }
                            }
                        }
                    }

                    // Void actions return null, which gives a reply without Data. An exception
                    // thrown by the action arrives wrapped in InvocationTargetException;
                    // EcException searches the cause chain, so an EcException thrown inside keeps
                    // its message.
                    Object data = method.invoke(this, invokeParameters);
                    return new EcMapJavascriptResult(data);
                }
            }
        } catch (Exception e) {
            // Each failure is both shown as a toast and sent back to the page's errorCallback,
            // with the message as Data.
            Utils.makeToastFromEcEx(mContext, new EcException(e)).show();
            return new EcMapJavascriptError(new EcException(e).getMessage());
        }
        // Reached when no @JsMethod has this name.
        return new EcMapJavascriptError(
                String.format("Javascript-Action (%s) nicht gefunden!", action));
    }

    /**
     * Inner class, so each instance is tied to the enclosing bridge object; its toString is the
     * reply that the JS wrapper evaluates.
     */
    public class EcMapJavascriptResult {
        private boolean successful;
        private Object data = null;

        public EcMapJavascriptResult(Object data, boolean successful) {
            super();
            this.successful = successful;
            this.data = data;
        }

        public EcMapJavascriptResult(Object data) {
            this(data, true);
        }

        public EcMapJavascriptResult(boolean successful) {
            this(null, successful);
        }

        public boolean isSuccessful() {
            return successful;
        }

        public void setSuccessful(boolean successful) {
            this.successful = successful;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        /**
         * Produces text such as var r={"Successful":false,"Data":"message"}. org.json drops a key
         * put with null, so a void action yields var r={"Successful":true} and the JS callback
         * runs without an argument.
         */
        @Override
        public String toString() {
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("Successful", successful);
                jsObject.put("Data", data);
            } catch (JSONException e) {
            }
            return "var r=" + jsObject.toString();
        }
    }

    /**
     * Carries the error text as Data with Successful false, which routes the reply to the page's
     * errorCallback.
     */
    public class EcMapJavascriptError extends EcMapJavascriptResult {

        public EcMapJavascriptError(String errorMessage) {
            super(errorMessage, false);
        }
    }

    /**
     * Starts the web service load for the given range with a null listener; the reply to the page
     * carries no data.
     */
    @EcWebJavaScriptInterface.JsMethod
    public void LoadAllEventsInDateRange(
            @EcWebJavaScriptInterface.JsParam(name = "from") String from, @EcWebJavaScriptInterface.JsParam(name = "until") String until)
            throws Exception {

        WebServiceExecutor<String> service = new WebServiceExecutor<String>(new LoadAllEventsInDateRangeParams(from, until), null, mContext);
        service.executeTask();
    }

    @EcWebJavaScriptInterface.JsMethod
    public void LoadAllInDateRange(
            @EcWebJavaScriptInterface.JsParam(name = "from") String from, @EcWebJavaScriptInterface.JsParam(name = "until") String until,
            @EcWebJavaScriptInterface.JsParam(name = "flags") String flags) throws Exception {

        WebServiceExecutor<String> service = new WebServiceExecutor<String>(new LoadAllInDateRangeParams(from, until, flags), null, mContext);
        service.executeTask();
    }

    /**
     * Builds a waypoint from the coordinates and starts a geocoder task with it. It then calls
     * addCurLocationAtFirst before adding the point to the shared route, and finally hands the
     * RoutingActivity intent to the callback. Both coordinates must be sent, because a missing
     * Double cannot be default-constructed and the action fails.
     */
    @EcWebJavaScriptInterface.JsMethod
    public void ShowRouteWithDestination(
            @EcWebJavaScriptInterface.JsParam(name = "latitude") Double latitude, @EcWebJavaScriptInterface.JsParam(name = "longitude") Double longitude) {

        WayPoint point = new WayPoint(latitude, longitude, "",
                mContext.getResources().getString(R.string.point_from_map),
                false, (int) Math.random());
        GeoCoderLocator geocoder = new GeoCoderLocator(mContext);
        geocoder.executeTask(new GeoCoderParams(latitude, longitude, point));

        // set current location as starting point
        RoutingRoute.get(mContext).addCurLocationAtFirst(true, mContext);

        RoutingRoute.get(mContext).addWayPoints(new WayPoint[]{point});
        Intent intent = new Intent(mContext, RoutingActivity.class);
        intent.putExtra("ShowRouteWithDestination", point);
        mCallback.shouldStartIntent(intent, "ShowRouteWithDestination");
    }

    @EcWebJavaScriptInterface.JsMethod
    public void LaunchWithFilterAndForcePins(
            @EcWebJavaScriptInterface.JsParam(name = "filter") String filter,
            @EcWebJavaScriptInterface.JsParam(name = "pinType") Integer pinType,
            @EcWebJavaScriptInterface.JsParam(name = "resetFeeds") Boolean resetFeeds,
            @EcWebJavaScriptInterface.JsParam(name = "title") String title,
            @EcWebJavaScriptInterface.JsParam(name = "sort") String sort,
            @EcWebJavaScriptInterface.JsParam(name = "message") String message) {

        // resetFeeds is unboxed here, so a JSON null makes the action fail. When it is true, a
        // full reload with no listener starts before the intent is prepared.
        if (resetFeeds) {
            WebServiceExecutor<String> service = new WebServiceExecutor<String>(new LoadAllParams(), null, mContext);
            service.executeTask();
        }

        Intent intent = new Intent(mContext, ResultActivity.class);
        intent.putExtra("result_page_message_nothing", message);
        intent.putExtra("result_page_title", title);
        intent.putExtra("categoryFilter", filter);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Clears the search text, then rebuilds the filter from the categories mapped from pinType
        // and applies it, all before the intent is handed on.
        FilterInternalSettings.get(mContext).setSearch("");

        FilterManager manager = FilterManager.get();

        Set<MainCategories> categories = FilterManager.getCategorys(pinType);

        manager.addFilter("", categories, QueryType.DEFAULT);
        manager.setFilter(mContext);

        mCallback.shouldStartIntent(intent, "LaunchWithFilterAndForcePins");
    }

    @EcWebJavaScriptInterface.JsMethod
    public void ShowMapPin() {
        Intent intent = new Intent().setClass(mContext,
                MapActivity.class);
        // pass some data to next activity
        intent.putExtra("from details", true);
        // REORDER_TO_FRONT brings an existing MapActivity forward instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // start next activity
        if (mCallback != null) {
            mCallback.shouldStartIntent(intent, "ShowMapPin");
        }
    }

    /**
     * Runtime retention is required because both reflective loops read this mark with
     * getAnnotation; without it, no method would be exposed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public static @interface JsMethod {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public static @interface JsParam {
        /**
         * Serves both as the JSON key that AppAction reads and as the JS parameter name in the
         * generated stub, so it must be a valid JavaScript identifier.
         */
        String name();
    }

}
