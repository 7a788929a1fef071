/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.b.i;

import java.util.Collections;

/** The data of a pie chart (shrunk name): one data set of slices. */
public class p extends ChartData<i> {

    public p(i dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** Number of slices. */
    public int n() {
        return getEntryCount();
    }

    /** Sum of all slice values. */
    public float p() {
        float sum = 0f;
        for (i set : i()) {
            for (int n = 0; n < set.K(); n++) {
                sum += set.m(n).c();
            }
        }
        return sum;
    }
}
