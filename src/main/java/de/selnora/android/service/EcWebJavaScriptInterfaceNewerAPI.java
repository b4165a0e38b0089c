/*
 * Variant of the JavaScript bridge for API 17 and later, where a WebView exposes only methods
 * marked @JavascriptInterface. It repeats AppAction's reflective dispatch with that mark and
 * returns result subclasses whose toString is also marked, so the page's String(x) call can read
 * the reply. The @JsMethod actions and getJavascriptActions come unchanged from the base class,
 * and getMethods on this runtime class still finds them.
 */
package de.selnora.android.service;

import android.content.Context;
import android.webkit.JavascriptInterface;

import de.selnora.android.activity.fragment.callbacks.WebCallback;
import de.selnora.android.util.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class EcWebJavaScriptInterfaceNewerAPI extends EcWebJavaScriptInterface {

    public EcWebJavaScriptInterfaceNewerAPI(Context ctx, WebCallback call) {
        super(ctx, call);
        mContext = ctx;
    }

    /**
     * This class's own context reference, set in the constructor and used for the error toast; the
     * base class keeps its context in a private field that this class cannot read.
     */
    private Context mContext;

    @JavascriptInterface
    public EcWebJavaScriptInterface.EcMapJavascriptResult AppAction(String action, String parameters) {
        try {
            JSONObject jsArguments = new JSONObject(parameters);
            Method[] methods = this.getClass().getMethods();
            for (Method method : methods) {
                if (method.getName().equals(action) && method.getAnnotation(JsMethod.class) != null) {
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Object[] invokeParameters = new Object[parameterTypes.length];

                    for (int i = 0; i < parameterTypes.length; i++) {

                        for (Annotation paramAnnotation : parameterAnnotations[i]) {
                            if (paramAnnotation instanceof JsParam) {
                                String name = ((JsParam) paramAnnotation) .name();
                                try {
                                    Object value = jsArguments.get(name);

                                    if (parameterTypes[i] == Boolean.class && value instanceof String) {
                                        invokeParameters[i] = Boolean.parseBoolean((String) value);
                                    } else if (parameterTypes[i] == Integer.class && value instanceof String) {
                                        invokeParameters[i] = Integer.parseInt((String) value);
                                    } else if (jsArguments.isNull(name)) {
                                        invokeParameters[i] = null;
                                    } else {
                                        try {
                                            invokeParameters[i] = parameterTypes[i] .cast(value);
                                        } catch (Exception e) {
                                            invokeParameters[i] = value;
                                        }
                                    }
                                } catch (JSONException e) {
                                    invokeParameters[i] = parameterTypes[i].newInstance();
                                }
                            }
                        }
                    }
                    Object data = method.invoke(this, invokeParameters);
                    // Returned as the marked subclass so that the JS side can call its toString.
                    return new EcMapJavascriptResultNewerAPI(data);
                }
            }
        } catch (Exception e) {
            Utils.makeToastFromEcEx(mContext, new EcException(e)).show();
            return new EcMapJavascriptErrorNewerAPI(new EcException(e).getMessage());
        }

        return new EcMapJavascriptErrorNewerAPI(String.format("Javascript-Action (%s) nicht gefunden!", action));
    }

    public class EcMapJavascriptResultNewerAPI extends EcMapJavascriptResult {

        public EcMapJavascriptResultNewerAPI(Object data) {
           super(data);
        }

        public EcMapJavascriptResultNewerAPI(boolean successful) {
            super(successful);
        }

        public EcMapJavascriptResultNewerAPI(Object data, boolean successful) {
           super(data, successful);
        }

        /**
         * Reads the fields through getters because they are private to the base class; the text
         * has the same var r={...} form as the base toString.
         */
        @JavascriptInterface
        public String toString() {
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("Successful", isSuccessful());
                jsObject.put("Data", getData());
            } catch (JSONException e) {
            }
            return "var r=" + jsObject.toString();
        }
    }

    /**
     * Error reply with the message as Data and Successful false, keeping the marked toString.
     */
    public class EcMapJavascriptErrorNewerAPI extends EcMapJavascriptResultNewerAPI {

        public EcMapJavascriptErrorNewerAPI(String errorMessage) {
            super(errorMessage, false);
        }
    }

}
