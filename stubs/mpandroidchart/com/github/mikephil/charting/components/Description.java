/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {

    private String text = "";

    /** The text. */
    public void a(String text) {
        this.text = text == null ? "" : text;
    }

    /** Draws the text at the bottom right of the area. */
    public void render(Canvas canvas, RectF area) {
        if (!enabled || text.isEmpty()) {
            return;
        }
        Paint paint = textPaint();
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, area.right, area.bottom - paint.descent(), paint);
    }
}
