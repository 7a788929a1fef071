/*
 * Stand-in for JPush (cn.jpush.android), under the shrunk name its callers use
 * (cn.jpush.android.t.b_2): the plug-ins' log; hands on to cn.jpush.android.helper.Logger, one
 * level a method (c debug, d info, f verbose, g error, h warn, j alert).
 */
package cn.jpush.android.t;

import cn.jpush.android.helper.Logger;

public class b_2 {
    public static void c(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void f(String tag, String msg) {
        Logger.verbose(tag, msg);
    }

    public static void g(String tag, String msg) {
        Logger.error(tag, msg);
    }

    public static void h(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void j(String tag, String msg) {
        Logger.alert(tag, msg);
    }
}
