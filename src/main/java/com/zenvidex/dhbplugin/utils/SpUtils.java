/*
 * Each call looks up the default SharedPreferences again and writes with apply. apply updates the
 * in-memory values at once, so a get right after a put sees the new value, and saves to disk in
 * the background. Getters return a fixed default for an unset key rather than one the caller
 * passes.
 */
package com.zenvidex.dhbplugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地配置存取: every value lives in the application's default SharedPreferences. A null string
 * removes its key. The other method names are the same three operations under the names the
 * callers use.
 */
public class SpUtils {

    /**
     * Because of the application context, any context passed in, activity or service, reaches the
     * same default preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the value reaches disk and reports no failure to the caller.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored string, or null when the key is unset. */
    public static String getString(Context context, String key) {
        // If the same key was written by putBoolean or putInt, SharedPreferences throws
        // ClassCastException here, so keep one type per key.
        return prefs(context).getString(key, null);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** False when the key is unset. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** 0 when the key is unset. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * All eight names below store a string through putString, with its null-removes-the-key rule.
     */
    public static void put(Context context, String key, String value) { putString(context, key, value); }
    public static void putData(Context context, String key, String value) { putString(context, key, value); }
    public static void putValue(Context context, String key, String value) { putString(context, key, value); }
    public static void putSpString(Context context, String key, String value) { putString(context, key, value); }
    public static void saveString(Context context, String key, String value) { putString(context, key, value); }
    public static void saveSpString(Context context, String key, String value) { putString(context, key, value); }
    public static void saveValue(Context context, String key, String value) { putString(context, key, value); }
    public static void setString(Context context, String key, String value) { putString(context, key, value); }

    /**
     * All six names below read through getString and give null for an unset key.
     */
    public static String get(Context context, String key) { return getString(context, key); }
    public static String getData(Context context, String key) { return getString(context, key); }
    public static String getValue(Context context, String key) { return getString(context, key); }
    public static String getSpString(Context context, String key) { return getString(context, key); }
    public static String getSpStringFromPrefs(Context context, String key) { return getString(context, key); }
    public static String readString(Context context, String key) { return getString(context, key); }

    /**
     * Both remove the key through remove, as putString with null does.
     */
    public static void removeData(Context context, String key) { remove(context, key); }
    public static void removeSpKey(Context context, String key) { remove(context, key); }

    /**
     * putValue is overloaded: a boolean argument picks this version and stores a boolean, a String
     * picks the string one. readValue reads the boolean back, while getValue reads a string.
     */
    public static void putValue(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static void setBoolean(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static boolean readValue(Context context, String key) { return getBoolean(context, key); }

    /**
     * saveInt stores an int; getInt reads it back and gives 0 when the key is unset.
     */
    public static void saveInt(Context context, String key, int value) { putInt(context, key, value); }
}
