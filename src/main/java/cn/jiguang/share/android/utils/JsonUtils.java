/*
 * Converts between org.json trees and plain Java collections and renders them as indented text.
 * Parsing goes from fromJsonString to toMap and toList, which recursively turn each JSONObject
 * into a HashMap and each JSONArray into an ArrayList. Serializing goes from toJsonString to
 * toJsonObject and toJsonArray the other way, first turning primitive and String arrays into
 * lists. formatJson chains parsing with formatMap and formatList, which print with one tab per
 * level; the public methods swallow every Throwable and return an empty map or string.
 */
package cn.jiguang.share.android.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Renders a list as a bracketed block: each element sits on its own line one tab deeper than
     * blankStr, nested maps and lists recurse, strings are quoted with JSON escaping and other
     * values print through toString.
     */
    private String formatList(String blankStr, ArrayList<Object> list) {
        StringBuffer sb = new StringBuffer();
        sb.append("[\n");
        String newBlank = blankStr + "\t";
        Iterator<Object> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object value = it.next();
            // A comma goes before every element except the first, so there is no trailing comma.
            if (index++ > 0) {
                sb.append(",\n");
            }
            sb.append(newBlank);
            if (value instanceof HashMap) {
                sb.append(formatMap(newBlank, (HashMap<String, Object>) value));
            } else if (value instanceof ArrayList) {
                sb.append(formatList(newBlank, (ArrayList<Object>) value));
            } else if (value instanceof String) {
                sb.append(JSONObject.quote((String) value));
            } else {
                sb.append(value);
            }
        }
        // The closing bracket sits at the caller's indent; an empty list still prints two
        // newlines, e.g. "[\n\n]" at the top level.
        sb.append('\n').append(blankStr).append(']');
        return sb.toString();
    }

    /**
     * Same layout as formatList for maps: {"a":[1]} at blankStr "" becomes
     * "{\n\t\"a\":[\n\t\t1\n\t]\n}". Entry order follows HashMap iteration, not the source text.
     */
    private String formatMap(String blankStr, HashMap<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        sb.append("{\n");
        String newBlank = blankStr + "\t";
        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        int index = 0;
        for (Map.Entry<String, Object> entry : entrySet) {
            if (index++ > 0) {
                sb.append(",\n");
            }
            sb.append(newBlank);
            // No space follows the colon; keys are quoted and escaped like string values.
            sb.append(JSONObject.quote(entry.getKey())).append(':');
            Object value = entry.getValue();
            if (value instanceof HashMap) {
                sb.append(formatMap(newBlank, (HashMap<String, Object>) value));
            } else if (value instanceof ArrayList) {
                sb.append(formatList(newBlank, (ArrayList<Object>) value));
            } else if (value instanceof String) {
                sb.append(JSONObject.quote((String) value));
            } else {
                sb.append(value);
            }
        }
        sb.append('\n').append(blankStr).append('}');
        return sb.toString();
    }

    /**
     * Unlike toMap, JSONObject.NULL elements are kept as they are, so list positions stay aligned
     * with the array.
     */
    private ArrayList<Object> toList(JSONArray json) {
        ArrayList<Object> _list = new ArrayList<Object>();
        int len = json.length();
        for (int i = 0; i < len; i++) {
            Object value = json.opt(i);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            _list.add(value);
        }
        return _list;
    }

    /**
     * Keys whose value is null or JSONObject.NULL are left out, so {"a":null} becomes an empty
     * map. The cast to T is unchecked: callers get whatever types org.json produced, with nested
     * objects as HashMap and arrays as ArrayList.
     */
    private <T> HashMap<String, T> toMap(JSONObject json) {
        HashMap<String, T> _map = new HashMap<String, T>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (JSONObject.NULL.equals(value)) {
                value = null;
            }
            if (value != null) {
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                _map.put(key, (T) value);
            }
        }
        return _map;
    }

    /**
     * Only HashMap and ArrayList elements are converted; any other value, primitive arrays
     * included, goes to JSONArray.put unchanged.
     */
    private JSONArray toJsonArray(ArrayList<Object> list) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator<Object> it = list.iterator();
        while (it.hasNext()) {
            Object value = it.next();
            if (value instanceof HashMap) {
                value = toJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList<Object>) value);
            }
            array.put(value);
        }

        return array;
    }

    /**
     * String[] counts here too, so string arrays get the same list conversion as primitive arrays.
     */
    private boolean isPrimitiveArray(Object primitiveArray) {
        return primitiveArray instanceof byte[] ||
                primitiveArray instanceof short[] ||
                primitiveArray instanceof int[] ||
                primitiveArray instanceof long[] ||
                primitiveArray instanceof float[] ||
                primitiveArray instanceof double[] ||
                primitiveArray instanceof char[] ||
                primitiveArray instanceof boolean[] ||
                primitiveArray instanceof String[];
    }

    /**
     * Boxes each element into a typed ArrayList, e.g. int[]{1,2} becomes a list of Integer 1 and
     * 2; returns null only for types isPrimitiveArray rejects, which toJsonObject never passes.
     */
    private ArrayList<?> primitiveArrayToList(Object primitiveArray) {
        if (primitiveArray instanceof byte[]) {
            ArrayList<Byte> result = new ArrayList<Byte>();
            for (byte n : (byte[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof short[]) {
            ArrayList<Short> result = new ArrayList<Short>();
            for (short n : (short[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof int[]) {
            ArrayList<Integer> result = new ArrayList<Integer>();
            for (int n : (int[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof long[]) {
            ArrayList<Long> result = new ArrayList<Long>();
            for (long n : (long[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof float[]) {
            ArrayList<Float> result = new ArrayList<Float>();
            for (float n : (float[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof double[]) {
            ArrayList<Double> result = new ArrayList<Double>();
            for (double n : (double[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof char[]) {
            ArrayList<Character> result = new ArrayList<Character>();
            for (char n : (char[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof boolean[]) {
            ArrayList<Boolean> result = new ArrayList<Boolean>();
            for (boolean n : (boolean[]) primitiveArray) {
                result.add(n);
            }
            return result;
        } else if (primitiveArray instanceof String[]) {
            ArrayList<String> result = new ArrayList<String>();
            for (String n : (String[]) primitiveArray) {
                result.add(n);
            }
            return result;
        }
        return null;
    }

    /**
     * Any Map is accepted at the top, but nested values are recognized only as HashMap or
     * ArrayList; other Map or List types reach JSONObject.put unchanged.
     */
    private <T> JSONObject toJsonObject(Map<String, T> map) throws JSONException {
        JSONObject object = new JSONObject();
        Set<Map.Entry<String, T>> entrySet = map.entrySet();
        for (Map.Entry<String, T> entry : entrySet) {
            Object value = entry.getValue();
            if (value instanceof HashMap) {
                value = toJsonObject((HashMap<String, Object>) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList<Object>) value);
            } else if (isPrimitiveArray(value)) {
                // The array is first boxed into a list, then converted like any other list.
                value = primitiveArrayToList(value);
                value = toJsonArray((ArrayList<Object>) value);
            }
            object.put(entry.getKey(), value);
        }
        return object;
    }

    /**
     * Any failure, such as a non-finite number rejected by JSONObject.put, yields an empty string
     * instead of an exception.
     */
    public <T> String toJsonString(Map<String, T> map) {
        try {
            JSONObject object = toJsonObject(map);
            if (object != null) {
                return object.toString();
            }
        } catch (Throwable th) {
        }

        return "";
    }

    /**
     * Null or empty input and any parse error give a new empty map rather than null.
     */
    public <T> HashMap<String, T> fromJsonString(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new HashMap<String, T>();
        }
        try {
            // A top-level array is wrapped so JSONObject can parse it: "[1,2]" becomes
            // {"fakelist":[1,2]}, and the result map holds the list under the key "fakelist".
            if (jsonStr.startsWith("[") && jsonStr.endsWith("]")) {
                jsonStr = "{\"fakelist\":" + jsonStr + "}";
            }
            JSONObject object = new JSONObject(jsonStr);

            return toMap(object);
        } catch (Throwable th) {
        }
        return new HashMap<String, T>();
    }

    /**
     * The output reflects the parsed map, not the input text: null-valued keys are dropped, an
     * array input shows its "fakelist" wrapper, and unparseable text prints as "{\n\n}".
     */
    public String formatJson(String jsonStr) {
        try {
            HashMap<String, Object> map = fromJsonString(jsonStr);
            return formatMap("", map);
        } catch (Throwable th) {
        }
        return "";
    }
}
