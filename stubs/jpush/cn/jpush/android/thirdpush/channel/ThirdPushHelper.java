/*
 * Stand-in for JPush (cn.jpush.android): the helper behind the template third-party channel
 * (ThirdPushAdapter). No third-party push service runs here: the channel is not supported, has no
 * token and never registers; it keeps the context and push status it is given.
 */
package cn.jpush.android.thirdpush.channel;

import android.content.Context;

public class ThirdPushHelper {
    public static final String PLATFORM_NAME = "thirdpush";
    private static Context context;
    private static int pushStatus;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String getToken(Context ctx) {
        return null;
    }

    public static boolean isSupported(Context ctx) {
        return false;
    }

    /** 0: no vendor platform. */
    public static byte getPlatformType(Context ctx) {
        return 0;
    }

    public static void register(Context ctx) {
        init(ctx);
    }

    public static String getAppId(Context ctx) {
        return null;
    }

    public static String getAppKey(Context ctx) {
        return null;
    }

    public static boolean isRegistered(Context ctx) {
        return false;
    }

    public static void setPushStatus(Context ctx, int status) {
        pushStatus = status;
    }
}
