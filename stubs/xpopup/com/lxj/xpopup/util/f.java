// Stand-in for XPopup (com.lxj.xpopup): its screen helper (the library's shrunk name, as the
// callers write it).
package com.lxj.xpopup.util;

import android.content.Context;

public class f {
    /** Height of the app's window in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
