/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.c;

/** A highlighted value (shrunk name): the index of the selected entry. */
public class d {

    private final float x;

    public d(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
