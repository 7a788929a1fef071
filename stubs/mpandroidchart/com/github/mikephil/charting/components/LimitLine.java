/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A line across the chart at one value, with a label. */
public class LimitLine extends ComponentBase {

    final float limit;
    final String label;
    float lineWidth = 2f;
    int lineColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Line width (dp). */
    public void a(float width) {
        this.lineWidth = width;
    }

    /** Line colour. */
    public void a(int color) {
        this.lineColor = color;
    }
}
