/*
 * Stand-in for JPush (cn.jpush.android): the log the push tasks write to; it hands on to
 * cn.jpush.android.helper.Logger.
 */
package cn.jpush.android.log;

public class Logger {
    public static void i(String tag, String msg) {
        cn.jpush.android.helper.Logger.info(tag, msg);
    }
}
