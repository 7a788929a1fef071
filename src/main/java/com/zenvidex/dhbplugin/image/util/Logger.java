package com.zenvidex.dhbplugin.image.util;

import android.util.Log;

/**
 * Writes a debug line to the system log under the tag "dhbplugin".
 */
public class Logger {

    public static void log(String message) {
        Log.d("dhbplugin", message);
    }
}
