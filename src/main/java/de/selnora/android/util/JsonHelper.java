/*
 * Wraps one JSONObject, which setJSONObject can swap, and answers lookups with defaults instead of
 * exceptions, also when no object is set.
 */
package de.selnora.android.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values from a {@link JSONObject} without throwing: a missing key gives null (objects, strings) or 0 (numbers).
 */
public class JsonHelper {

    private JSONObject mJsonObject;

    public JsonHelper(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public void setJSONObject(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public String getString(String key) {
        // Checking isNull first keeps a JSON null from coming back as the text "null"; any other
        // value, such as the number 5, comes back as the text "5".
        if (mJsonObject == null || !mJsonObject.has(key) || mJsonObject.isNull(key)) {
            return null;
        }
        return mJsonObject.optString(key, null);
    }

    public double getDouble(String key) {
        if (mJsonObject == null) {
            return 0;
        }
        // A value that cannot be read as a number also gives 0, so 0 cannot tell a missing key
        // from a stored zero.
        return mJsonObject.optDouble(key, 0);
    }

    public int getInt(String key) {
        if (mJsonObject == null) {
            return 0;
        }
        return mJsonObject.optInt(key, 0);
    }

    public JSONObject getJSONObject(String key) {
        if (mJsonObject == null) {
            return null;
        }
        return mJsonObject.optJSONObject(key);
    }

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        return array.optJSONObject(index);
    }
}
