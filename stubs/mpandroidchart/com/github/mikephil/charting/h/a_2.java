/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.h;

import android.graphics.Color;

/** Colour palettes for data sets (shrunk name). */
public final class a_2 {

    private a_2() {
    }

    /** Reds and oranges. */
    public static final int[] c = {
            Color.rgb(230, 57, 70), Color.rgb(244, 132, 95), Color.rgb(247, 178, 103),
            Color.rgb(200, 90, 84), Color.rgb(160, 50, 60)};
    /** Blues. */
    public static final int[] d = {
            Color.rgb(29, 53, 87), Color.rgb(69, 123, 157), Color.rgb(120, 170, 200),
            Color.rgb(40, 90, 140), Color.rgb(90, 140, 220)};
    /** Greens. */
    public static final int[] e = {
            Color.rgb(42, 157, 143), Color.rgb(96, 180, 100), Color.rgb(150, 200, 120),
            Color.rgb(30, 110, 80), Color.rgb(180, 210, 90)};
    /** Purples and greys. */
    public static final int[] f = {
            Color.rgb(120, 80, 160), Color.rgb(170, 120, 190), Color.rgb(110, 110, 120),
            Color.rgb(200, 160, 210), Color.rgb(150, 150, 160)};

    /** A mid blue. */
    public static int a() {
        return Color.rgb(33, 150, 243);
    }
}
