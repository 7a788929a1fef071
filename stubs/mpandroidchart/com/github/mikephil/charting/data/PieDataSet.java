/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.d.b.i;

import java.util.List;

/** Pie slices with a label, and where their values and labels go. */
public class PieDataSet extends DataSet<PieEntry> implements i {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = 12f;
    private float linePart1OffsetPercentage = 75f;
    private float linePart1Length = 0.3f;
    private float linePart2Length = 0.4f;
    private int valueLineColor = Color.BLACK;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap (dp) between slices. */
    public void a(float space) {
        this.sliceSpace = space;
    }

    /** How far (dp) a selected slice moves out. */
    public void f(float shift) {
        this.selectionShift = shift;
    }

    /** Where the lines to outside values start, in percent of the radius. */
    public void i(float percent) {
        this.linePart1OffsetPercentage = percent;
    }

    /** Length of the radial part of those lines, as a share of the radius. */
    public void j(float length) {
        this.linePart1Length = length;
    }

    /** Length of the horizontal part of those lines, as a share of the radius. */
    public void k(float length) {
        this.linePart2Length = length;
    }

    /** Colour of those lines. */
    public void a(int color) {
        this.valueLineColor = color;
    }

    /** Where the entry labels go. */
    public void a(ValuePosition position) {
        this.xValuePosition = position;
    }

    /** Where the values go. */
    public void b(ValuePosition position) {
        this.yValuePosition = position;
    }

    @Override
    public ValuePosition e() {
        return xValuePosition;
    }

    @Override
    public ValuePosition f() {
        return yValuePosition;
    }

    @Override
    public int g() {
        return valueLineColor;
    }

    @Override
    public float h() {
        return 1f;
    }

    @Override
    public float H() {
        return linePart2Length;
    }

    @Override
    public float j() {
        return linePart1Length;
    }

    @Override
    public float i() {
        return linePart1OffsetPercentage;
    }

    @Override
    public boolean I() {
        return false;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public float getSelectionShift() {
        return selectionShift;
    }
}
