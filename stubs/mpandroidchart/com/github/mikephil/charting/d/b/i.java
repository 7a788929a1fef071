/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.d.b;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A data set of pie slices (shrunk name). */
public interface i extends IDataSet<PieEntry> {

    /** Where the entry labels go. */
    PieDataSet.ValuePosition e();

    /** Where the values go. */
    PieDataSet.ValuePosition f();

    /** Colour of the lines to values drawn outside. */
    int g();

    /** Width (dp) of those lines. */
    float h();

    /** Length of their outer (horizontal) part, as a share of the radius. */
    float H();

    /** Length of their inner (radial) part, as a share of the radius. */
    float j();

    /** Where their inner part starts, in percent of the radius. */
    float i();

    /** Whether the outer part gets shorter near the top and bottom. */
    boolean I();

    /** Gap (dp) between slices. */
    float getSliceSpace();

    /** How far (dp) a selected slice moves out. */
    float getSelectionShift();
}
