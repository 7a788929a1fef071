/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.h;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Measuring helpers (shrunk name). */
public final class k {

    private k() {
    }

    /** dp to pixels. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height in pixels of the text drawn with the paint. */
    public static int b(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
