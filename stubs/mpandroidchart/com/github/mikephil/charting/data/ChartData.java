/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart, with their value range. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> dataSets;
    private float yMin;
    private float yMax;
    private float xMin;
    private float xMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        b();
    }

    /** Number of data sets. */
    public int d() {
        return dataSets.size();
    }

    /** The data set at the index. */
    public T a(int index) {
        return dataSets.get(index);
    }

    /** All data sets. */
    public List<T> i() {
        return dataSets;
    }

    /** Reads the value range again after the entries changed. */
    public void b() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int n = 0; n < set.K(); n++) {
                Entry e = set.m(n);
                yMin = Math.min(yMin, e.c());
                yMax = Math.max(yMax, e.c());
                xMin = Math.min(xMin, e.a());
                xMax = Math.max(xMax, e.a());
            }
        }
        if (yMin > yMax) {
            yMin = yMax = xMin = xMax = 0f;
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** Size (dp) of the value text of every data set. */
    public void b(float sizeDp) {
        for (T set : dataSets) {
            set.b(sizeDp);
        }
    }

    /** Colour of the value text of every data set. */
    public void c(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /** Typeface of the value text of every data set. */
    public void a(Typeface typeface) {
        for (T set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.K();
        }
        return count;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }
}
