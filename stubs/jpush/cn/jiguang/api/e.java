/*
 * Stand-in for JCore (cn.jiguang.api), which no registry here serves, under the shrunk name its
 * callers use (cn.jiguang.api.e). No JCore service runs here, so the app is never registered with
 * it and reports stay in the callers' local cache.
 */
package cn.jiguang.api;

import android.content.Context;

import org.json.JSONArray;

public class e {
    /** Whether the app is registered with the JCore service: never, here. */
    public static boolean c() {
        return false;
    }

    /** Hands reports to the JCore service; with none here, nothing is sent. */
    public static void a(Context context, JSONArray reports, String type) {
    }
}
