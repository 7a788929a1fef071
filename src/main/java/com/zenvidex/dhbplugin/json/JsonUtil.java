package com.zenvidex.dhbplugin.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON 工具: models are read and written with Gson (JSON keys equal the field names); single
 * values are read from a reply with org.json. The extra names are the same operations under the
 * names the callers use.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The model read from the JSON text, or null when the text is empty or not valid JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The value found by following the keys through nested objects, such as ("data", "skey"):
     * a String, Integer, Long, Double, Boolean, JSONObject or JSONArray as org.json reads it, or
     * null when a key is missing, the value is JSON null, or the text is not a JSON object.
     */
    public static Object getValue(String json, String... keys) {
        try {
            Object current = new JSONObject(json);
            for (String key : keys) {
                if (!(current instanceof JSONObject)) {
                    return null;
                }
                current = ((JSONObject) current).opt(key);
            }
            return current == JSONObject.NULL ? null : current;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** True when the reply's code is "100", the server's success code. */
    public static boolean isSuccess(String json) {
        Object code = getValue(json, "code");
        return code != null && "100".equals(code.toString());
    }

    /** True when the text is a JSON object or array. */
    public static boolean isValidJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The JSON array in the text, or null when the text is empty or not an array. */
    public static JsonArray fromJsonArray(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonArray() ? element.getAsJsonArray() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> type) { return fromJson(json, type); }
    public static <T> T parseObject(String json, Class<T> type) { return fromJson(json, type); }
    public static <T> T decode(String json, Class<T> type) { return fromJson(json, type); }

    public static String serializeToString(Object object) { return toJson(object); }
    public static String encode(Object object) { return toJson(object); }
    public static String mapToJson(Object object) { return toJson(object); }
    public static String encodeMap(Object object) { return toJson(object); }
    public static String toJsonString(Object object) { return toJson(object); }

    public static Object getJsonValue(String json, String... keys) { return getValue(json, keys); }
    public static Object getNestedValue(String json, String... keys) { return getValue(json, keys); }
}
