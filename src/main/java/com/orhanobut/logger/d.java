package com.orhanobut.logger;

/**
 * The app's debug switch and log calls. {@link #a} is off in a release start; while it is on, the
 * calls hand the message (formatted with its arguments, as {@link Logger} does) to the served
 * logger: a as debug, b as error, c as info.
 */
public final class d {
    /** Debug flag: enables logging and the stored test server settings. */
    public static boolean a = false;

    private d() {
    }

    /** The debug flag as a call (C.getDeviceType reports "PDA" while it is on). */
    public static boolean a() {
        return a;
    }

    public static void a(String message, Object... args) {
        if (a) Logger.d(message, args);
    }

    public static void b(String message, Object... args) {
        if (a) Logger.e(message, args);
    }

    public static void c(String message, Object... args) {
        if (a) Logger.i(message, args);
    }
}
