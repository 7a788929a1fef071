/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range, labels, grid lines and limit lines. */
public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected int gridColor = Color.LTGRAY;
    protected int axisLineColor = Color.GRAY;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected int labelCount = 6;
    protected boolean customMin;
    protected boolean customMax;
    protected float axisMin;
    protected float axisMax;
    protected IAxisValueFormatter valueFormatter;
    protected final List<LimitLine> limitLines = new ArrayList<>();
    private final DecimalFormat defaultFormat = new DecimalFormat("#,##0.##");

    /** Whether grid lines are drawn at the labels. */
    public void a(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /** Whether the axis line is drawn. */
    public void b(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    /** Whether the labels are drawn. */
    public void d(boolean enabled) {
        this.drawLabels = enabled;
    }

    /** Colour of the axis line. */
    public void b(int color) {
        this.axisLineColor = color;
    }

    /** Smallest step between two labels. */
    public void c(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /** Whether labels keep at least the granularity apart. */
    public void c(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** Number of value labels; they are always spread evenly, so force changes nothing. */
    public void a(int count, boolean force) {
        this.labelCount = Math.max(2, count);
    }

    /** Lowest value of the axis. */
    public void d(float min) {
        this.customMin = true;
        this.axisMin = min;
    }

    /** Highest value of the axis. */
    public void f(float max) {
        this.customMax = true;
        this.axisMax = max;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Adds a limit line. */
    public void a(LimitLine line) {
        limitLines.add(line);
    }

    /** The label of a value. */
    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : defaultFormat.format(value);
    }
}
