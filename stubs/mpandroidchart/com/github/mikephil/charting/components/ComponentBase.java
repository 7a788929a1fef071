/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.h.k;

/** What every part of a chart has: shown or not, and its text size, colour and typeface. */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.DKGRAY;
    protected Typeface typeface;

    /** Whether this part is shown. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /** Text size (dp). */
    public void l(float sizeDp) {
        this.textSize = sizeDp;
    }

    /** Text colour. */
    public void e(int color) {
        this.textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** A paint for this part's text. */
    protected Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(k.a(textSize));
        paint.setColor(textColor);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }
}
