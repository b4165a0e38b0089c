package de.selnora.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import de.selnora.android.SharedSettings;

/**
 * Maps objects to JSON and back.
 * <p>
 * The objects are mapped by their FIELDS as they are named (the settings keep their m-prefixed fields, the service
 * replies fill fields named like their keys, e.g. PinData.HashLink, Item.media_objects). Getters and setters are not
 * used, unless annotated; unknown keys are skipped.
 */
public class JacksonJsonParser {

    private static final String TAG = "JacksonJsonParser";

    private static ObjectMapper mMapper;

    private static synchronized ObjectMapper getMapper() {
        if (mMapper == null) {
            ObjectMapper mapper = new ObjectMapper();
            mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            mapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.ANY);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
            mMapper = mapper;
        }
        return mMapper;
    }

    /**
     * @return the JSON of the object, null if it cannot be written
     */
    public static String serialize(Object object) {
        try {
            return getMapper().writeValueAsString(object);
        } catch (Exception e) {
            Utils.printDebugMessage(TAG, "serialize failed for " + (object != null ? object.getClass().getName() : "null"), e);
            return null;
        }
    }

    /**
     * @return the object read from the JSON, null if the JSON is empty or cannot be read
     */
    public static <T> T deserialize(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getMapper().readValue(json, type);
        } catch (Exception e) {
            Utils.printDebugMessage(TAG, "deserialize failed for " + type.getName(), e);
            return null;
        }
    }

    /**
     * @return the object read from the JSON, null if the JSON is empty or cannot be read
     */
    public static <T> T deserialize(String json, TypeReference<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getMapper().readValue(json, type);
        } catch (Exception e) {
            Utils.printDebugMessage(TAG, "deserialize failed for " + type.getType(), e);
            return null;
        }
    }

    /**
     * Reads an object from the JSON stored in the shared settings; falls back to the setting's default when the
     * stored JSON cannot be read.
     */
    public static <T> T fromSettings(Class<T> type, SharedSettings.ISharedSetting<String> setting, Context ctx) {
        String json = SharedSettings.getInstance(ctx).getValue(setting.getSettingKey(), ctx);
        T result = deserialize(json, type);
        if (result == null) {
            result = deserialize(setting.getDefault(ctx), type);
        }
        return result;
    }

    /**
     * Stores the object as JSON in the shared settings.
     */
    public static void toSettings(Object object, SharedSettings.ISharedSetting<String> setting, Context ctx) {
        String json = serialize(object);
        if (json != null) {
            SharedSettings.getInstance(ctx).setValue(setting.getSettingKey(), json, ctx);
        }
    }
}
