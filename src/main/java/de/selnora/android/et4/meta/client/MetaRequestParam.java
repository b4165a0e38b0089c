/*
 * Collects string key-value pairs and, at build time, serialises them into a flat JSON object
 * string that becomes one entry of a meta request's parameters array.
 */
package de.selnora.android.et4.meta.client;

import de.selnora.android.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class MetaRequestParam {
    private String mJSONParams;

    private MetaRequestParam(Builder builder) {
        JSONObject josn = new JSONObject();
        try {
            for (String key : builder.params.keySet()) {
                josn.put(key, builder.params.get(key));
            }
        } catch (Exception ex) {
            // Only a logged error results here; the keys put before the failure are still
            // serialised.
            Utils.printDebugMessage(getClass().getSimpleName(), "Error", ex);
        }

        mJSONParams = josn.toString();
    }

    String getJSONParams() {
        return mJSONParams;
    }

    /**
     * Simple builder pattern for MetaRequestParam class
     */
    public static class Builder {
        /**
         * Because this is a HashMap, adding a key again replaces its value, and the order of keys
         * in the JSON is not fixed.
         */
        private HashMap<String,String> params;

        public Builder() {
            params = new HashMap<>();
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public MetaRequestParam build() {
            return new MetaRequestParam(this);
        }
    }
}
