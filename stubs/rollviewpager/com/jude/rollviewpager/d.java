/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), which no registry here serves.
 */
package com.jude.rollviewpager;

import android.content.Context;

/** Size helpers. */
public class d {

    /** Converts dp to whole pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
