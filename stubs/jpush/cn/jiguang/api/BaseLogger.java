/*
 * Stand-in for JCore (cn.jiguang.api), which no registry here serves: the base of the JShare
 * loggers. Each level writes to android.util.Log under the logger's tag, the caller's tag leading
 * the message.
 */
package cn.jiguang.api;

import android.util.Log;

public abstract class BaseLogger {
    public abstract String getTag();

    /** Nothing is held open, so there is nothing to free. */
    public static void release() {
    }

    private String text(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    public void verbose(String tag, String message, Object... args) {
        Log.v(getTag(), text(tag, args == null || args.length == 0 ? message : String.format(message, args)));
    }

    public void verbose(String tag, String message, Throwable e) {
        Log.v(getTag(), text(tag, message), e);
    }

    public void debug(String tag, String message) {
        Log.d(getTag(), text(tag, message));
    }

    public void debug(String tag, String message, Throwable e) {
        Log.d(getTag(), text(tag, message), e);
    }

    public void info(String tag, String message) {
        Log.i(getTag(), text(tag, message));
    }

    public void info(String tag, String message, Throwable e) {
        Log.i(getTag(), text(tag, message), e);
    }

    public void error(String tag, String message) {
        Log.e(getTag(), text(tag, message));
    }

    public void error(String tag, String message, Throwable e) {
        Log.e(getTag(), text(tag, message), e);
    }

    public void warn(String tag, String message) {
        Log.w(getTag(), text(tag, message));
    }

    public void warn(String tag, String message, Throwable e) {
        Log.w(getTag(), text(tag, message), e);
    }

    public void fatal(String tag, String message) {
        Log.e(getTag(), text(tag, message));
    }

    public void fatal(String tag, String message, Throwable e) {
        Log.e(getTag(), text(tag, message), e);
    }

    public void notice(String tag, String message) {
        Log.i(getTag(), text(tag, message));
    }

    public void notice(String tag, String message, Throwable e) {
        Log.i(getTag(), text(tag, message), e);
    }

    public void trace(String tag, String message) {
        Log.v(getTag(), text(tag, message));
    }

    public void trace(String tag, String message, Throwable e) {
        Log.v(getTag(), text(tag, message), e);
    }

    public void alert(String tag, String message) {
        Log.w(getTag(), text(tag, message));
    }

    public void alert(String tag, String message, Throwable e) {
        Log.w(getTag(), text(tag, message), e);
    }

    public void critical(String tag, String message) {
        Log.e(getTag(), text(tag, message));
    }

    public void critical(String tag, String message, Throwable e) {
        Log.e(getTag(), text(tag, message), e);
    }
}
