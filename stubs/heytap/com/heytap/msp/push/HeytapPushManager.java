/*
 * Stand-in for HeyTap (OPPO) push (com.heytap.msp.push). No HeyTap push service runs here: the
 * device reports no push support, register answers through its callback with an error and no
 * registration id, and pause/resume only keep the state asked for.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    /** Answered to register: no push service is available. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static Context context;
    private static boolean debug;
    private static boolean paused;

    public static void init(Context ctx, boolean isDebug) {
        context = ctx == null ? null : ctx.getApplicationContext();
        debug = isDebug;
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context ctx, String appKey, String appSecret, PushCallback callback) {
        if (callback != null) {
            callback.onRegister(ERROR_SERVICE_UNAVAILABLE, null);
        }
    }

    public static String getRegisterID() {
        return null;
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
