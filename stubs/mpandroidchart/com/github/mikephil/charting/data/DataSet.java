/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Entries with a label and the way they are drawn. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private static final IValueFormatter DEFAULT_FORMATTER = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("#,##0.##");

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return format.format(value);
        }
    };

    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;
    private float formSize = 8f;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(33, 150, 243));
    }

    /** One colour for every entry. */
    public void g(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** Colours for the entries, repeated when there are more entries. */
    public void a(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    /** Whether the values are drawn. */
    public void b(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public void b(float sizeDp) {
        this.valueTextSize = sizeDp;
    }

    /** Replaces the entries. */
    public void c(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
    }

    /** Line width (dp) of this set's legend shape; the plain legend draws filled squares, so it changes nothing. */
    public void d(float width) {
    }

    /** Size (dp) of this set's legend shape. */
    public void c(float size) {
        this.formSize = size;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }

    @Override
    public boolean A() {
        return drawValues;
    }

    @Override
    public IValueFormatter r() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    @Override
    public int K() {
        return values.size();
    }

    @Override
    public T m(int index) {
        return values.get(index);
    }

    @Override
    public int i(int index) {
        return valueTextColor;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }
}
