/*
 * Stand-in for JPush (cn.jpush.android), under the shrunk name its callers use
 * (cn.jpush.android.t.a_2): the app's JPush settings; hands on to
 * cn.jpush.android.helper.JPushConfig.
 */
package cn.jpush.android.t;

import android.content.Context;

import cn.jpush.android.helper.JPushConfig;

public class a_2 {
    /** The JPush app key. */
    public static String c(Context context) {
        return JPushConfig.getAppKey(context);
    }

    /** The seed. */
    public static String a() {
        return JPushConfig.getSeed();
    }

    /** The salt. */
    public static String b() {
        return JPushConfig.getSalt();
    }
}
