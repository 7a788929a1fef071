package com.zenvidex.dhbplugin.util;

import android.util.Base64;

import com.zenvidex.dhbplugin.json.JsonUtil;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Request helpers of the points screens.
 */
public class PluginUtils {

    public static <T> T parseJson(String json, Class<T> type) {
        return JsonUtil.fromJson(json, type);
    }

    /**
     * The request's val as sent: Base64 (no line breaks) of the map's JSON. It is a transport
     * encoding, not a secret; the server decodes it the same way.
     */
    public static String encrypt(Map<String, String> map) {
        byte[] json = JsonUtil.toJson(map).getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(json, Base64.NO_WRAP);
    }
}
