/*
 * Stand-in for JPush (cn.jpush.android), under the shrunk name its callers use
 * (cn.jpush.android.api.h): the base of a push channel adapter (such as the FCM one) that the
 * JPush core loads, with the channel's helpers: a(String), the settings digest (as
 * ThirdPushManager.digest), and a(Context, String, Bundle), which hands a channel event to the
 * JPush core. No JPush core runs here, so an event is only logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.helper.Logger;

public abstract class h {
    /** init */
    public abstract void a(Context context);

    /** token */
    public abstract String b(Context context);

    public abstract boolean b();

    /** is supported */
    public abstract boolean c(Context context);

    /** platform type */
    public abstract byte d(Context context);

    /** register */
    public abstract void e(Context context);

    /** platform name */
    public abstract String a();

    /** push status */
    public abstract void a(Context context, int status);

    /** app key name */
    public abstract String h(Context context);

    /** app id name */
    public abstract String i(Context context);

    /** whether the stored registration id is stale */
    public abstract boolean j(Context context);

    public static String a(String text) {
        return ThirdPushManager.digest(text);
    }

    public static void a(Context context, String action, Bundle bundle) {
        Logger.debug("JPushChannel", "no JPush core to take " + action + ": " + bundle);
    }
}
