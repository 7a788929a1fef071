/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.data.Entry;

/** Told when a tap selects a value or selects nothing (shrunk name). */
public interface c {

    /** Nothing is selected. */
    void a();

    /** The entry was selected. */
    void a(Entry e, d h);
}
