/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.g;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.animation.a_2;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.b.i;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.p;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.h.g;
import com.github.mikephil.charting.h.k;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a pie chart's values and entry labels (shrunk name), inside the slices or outside them at
 * the end of a two-part line, as each data set says. The slices themselves are drawn by PieChart.
 */
public class m {

    /** The chart. */
    protected PieChart a;
    /** The animator (its phases). */
    protected a_2 g_3;
    /** Paint of the lines to outside values. */
    protected Paint d;
    /** Paint of the entry labels. */
    protected Paint k_3;
    protected Paint valuePaint;
    protected ViewPortHandler viewPortHandler;

    public m(PieChart chart, a_2 animator, ViewPortHandler viewPortHandler) {
        this.a = chart;
        this.g_3 = animator;
        this.viewPortHandler = viewPortHandler;
        d = new Paint(Paint.ANTI_ALIAS_FLAG);
        d.setStyle(Paint.Style.STROKE);
        k_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Entry labels start dark grey at 11 dp in this stub, whereas MPAndroidChart's pie
        // renderer starts them white at 13 dp.
        k_3.setColor(Color.DKGRAY);
        k_3.setTextSize(k.a(11f));
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Draws the values and entry labels. */
    public void b(Canvas c) {
        g center = a.getCenterCircleBox();
        float radius = a.getRadius();
        float rotationAngle = a.getRotationAngle();
        float[] drawAngles = a.getDrawAngles();
        float[] absoluteAngles = a.getAbsoluteAngles();
        float phaseY = g_3.a();
        float inner = a.d() ? radius * a.getHoleRadius() / 100f : 0f;
        float labelRadius = a.d() ? (radius + inner) / 2f : radius * 0.65f;
        p data = a.getData();
        float total = data.p();
        boolean drawLabels = a.f();
        float lineHeight = k_3.getTextSize() * 1.2f;
        int j = 0;
        for (i set : data.i()) {
            boolean drawValues = set.A();
            if (!drawValues && !drawLabels) {
                j += set.K();
                continue;
            }
            b(set);
            IValueFormatter formatter = set.r();
            boolean labelOutside = set.e() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean valueOutside = set.f() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            for (int n = 0; n < set.K() && j < drawAngles.length; n++, j++) {
                PieEntry entry = set.m(n);
                float start = j == 0 ? 0f : absoluteAngles[j - 1];
                double angle = Math.toRadians(rotationAngle + (start + drawAngles[j] / 2f) * phaseY);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                float value = a.h() && total != 0f ? entry.c() / total * 100f : entry.c();
                String label = drawLabels ? entry.b() : null;
                if ((drawValues && valueOutside) || (label != null && labelOutside)) {
                    float startRadius = inner + (radius - inner) * set.i() / 100f;
                    float bendRadius = radius * (1f + set.j());
                    float x1 = center.a + startRadius * cos;
                    float y1 = center.b + startRadius * sin;
                    float x2 = center.a + bendRadius * cos;
                    float y2 = center.b + bendRadius * sin;
                    boolean right = cos >= 0;
                    float x3 = x2 + (right ? 1 : -1) * radius * set.H();
                    d.setColor(set.g());
                    // With this stub's PieDataSet, h() is a fixed 1f, so the lines are always 1 dp
                    // wide, whereas MPAndroidChart lets a data set set its value line width.
                    d.setStrokeWidth(k.a(set.h()));
                    c.drawLine(x1, y1, x2, y2, d);
                    c.drawLine(x2, y2, x3, y2, d);
                    float textX = x3 + (right ? 1 : -1) * k.a(3f);
                    Paint.Align align = right ? Paint.Align.LEFT : Paint.Align.RIGHT;
                    valuePaint.setTextAlign(align);
                    k_3.setTextAlign(align);
                    if (drawValues && valueOutside) {
                        a(c, formatter, value, entry, 0, textX, y2, set.i(n));
                    }
                    if (label != null && labelOutside) {
                        a(c, label, textX, y2 + lineHeight);
                    }
                }
                if ((drawValues && !valueOutside) || (label != null && !labelOutside)) {
                    float x = center.a + labelRadius * cos;
                    float y = center.b + labelRadius * sin;
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    k_3.setTextAlign(Paint.Align.CENTER);
                    if (drawValues && !valueOutside) {
                        a(c, formatter, value, entry, 0, x, y, set.i(n));
                    }
                    if (label != null && !labelOutside) {
                        a(c, label, x, y + lineHeight);
                    }
                }
            }
        }
        // The point class here keeps nothing when a point is given back, unlike MPAndroidChart,
        // which returns the centre point to its object pool for reuse.
        g.b(center);
    }

    /** Sets the value paint's size and typeface from the data set. */
    protected void b(IDataSet<?> set) {
        valuePaint.setTextSize(k.a(set.getValueTextSize()));
        Typeface typeface = set.getValueTypeface();
        valuePaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
    }

    /** Gap (pixels) between the slices of the data set. */
    protected float a(i set) {
        return k.a(set.getSliceSpace());
    }

    /** Draws one value. */
    public void a(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex,
                  float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler), x, y, valuePaint);
    }

    /** Draws one entry label. */
    protected void a(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, k_3);
    }
}
