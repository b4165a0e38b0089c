/*
 * Serialises a meta request once, at construction, into a JSON string of the form
 * {"experience":...,"parameters":[...]}, which MetaQuery appends as its request parameter.
 */
package de.selnora.android.et4.meta.client;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaRequest {
    private String mJSONRequest;

    public MetaRequest(Builder builder) {
        JSONObject josn = new JSONObject();
        JSONArray jsonParams = new JSONArray();

        try {
            josn.put("experience", builder.experience);
            
            // Each parameter's JSON string is parsed back into an object, so the array holds
            // nested objects rather than quoted strings.
            for (MetaRequestParam parameter : builder.parameters) {
                jsonParams.put(new JSONObject(parameter.getJSONParams()));
            }
            
            josn.put("parameters", jsonParams);
        } catch (Exception ex) {
            Utils.printDebugMessage(getClass().getSimpleName(), "Error", ex);
        }

        mJSONRequest = josn.toString();
    }

    String getJSONRequest() {
        return mJSONRequest;
    }


    /**
     * Simple builder pattern for MetaRequest class
     */
    public static class Builder {
        String experience;

        List<MetaRequestParam> parameters;

        /**
         * The experience defaults to the app's resource string and can be replaced with
         * setExperience.
         */
        public Builder(Context ctx) {
            experience = ctx.getString(R.string.experience);
            parameters = new ArrayList<>();
        }

        public Builder setExperience(String exp) {
            this.experience = exp;
            return this;
        }

        public Builder addParameter(MetaRequestParam param) {
            parameters.add(param);
            return this;
        }

        public MetaRequest build() {
            return new MetaRequest(this);
        }
    }
}
