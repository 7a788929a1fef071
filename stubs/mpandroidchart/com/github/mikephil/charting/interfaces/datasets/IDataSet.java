/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/** What a chart reads from a data set. */
public interface IDataSet<T extends Entry> {

    /** Whether the values are drawn. */
    boolean A();

    /** The formatter of the drawn values. */
    IValueFormatter r();

    /** Number of entries. */
    int K();

    /** The entry at the index. */
    T m(int index);

    /** Colour of the value text of the entry at the index. */
    int i(int index);

    /** Size (dp) of the value text. */
    void b(float sizeDp);

    String getLabel();

    /** Colour of the entry at the index (the colours repeat). */
    int getColor(int index);

    float getValueTextSize();

    /** Size (dp) of this set's square in the legend. */
    float getFormSize();

    Typeface getValueTypeface();

    void setValueFormatter(IValueFormatter formatter);

    void setValueTextColor(int color);

    void setValueTypeface(Typeface typeface);
}
