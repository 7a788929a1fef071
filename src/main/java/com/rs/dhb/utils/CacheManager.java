package com.rs.dhb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据缓存：字符串按键保存，可带有效期（秒），过期后读出为 null。
 */
public class CacheManager {
    private static final String FILE_NAME = "dhb_cache";
    private static final String EXPIRY_SUFFIX = ".expiry";
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The preferences file is shared, so every instance sees the same entries. */
    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /** Keeps the value until it is removed. */
    public void put(String key, String value) {
        prefs.edit().putString(key, value).remove(key + EXPIRY_SUFFIX).apply();
    }

    /** Keeps the value for saveSeconds seconds. */
    public void put(String key, String value, int saveSeconds) {
        prefs.edit().putString(key, value)
                .putLong(key + EXPIRY_SUFFIX, System.currentTimeMillis() + saveSeconds * 1000L).apply();
    }

    /** The stored value, or null when there is none or it has expired (it is then removed). */
    public String getString(String key) {
        long expiry = prefs.getLong(key + EXPIRY_SUFFIX, 0);
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            remove(key);
            return null;
        }
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).remove(key + EXPIRY_SUFFIX).apply();
    }
}
