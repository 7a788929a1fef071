// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): its size helper (the
// library's shrunk name, as the callers write it).
package com.lcodecore.tkrefreshlayout.b;

import android.content.Context;

public class a_2 {
    /** dp to pixels, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
