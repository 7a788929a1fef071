/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.h;

/** A point (shrunk name): a is x, b is y, in pixels. */
public class g {

    public float a;
    public float b;

    public g(float a, float b) {
        this.a = a;
        this.b = b;
    }

    /** Gives a point back when done with it; points are not pooled here, so nothing is kept. */
    public static void b(g point) {
    }
}
