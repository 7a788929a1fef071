/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.animation.a_2;
import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.h.k;
import com.github.mikephil.charting.listener.c;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** A view that draws chart data, with a legend and a description. */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final a_2 animator = new a_2(this::postInvalidate);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected d[] highlights;
    protected c selectionListener;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        this.highlights = null;
        i();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description != null ? description : new Description();
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** The plain chart stops where the finger leaves it: there is no fling to slow down. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** The plain chart stops where the finger leaves it: there is no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(c listener) {
        this.selectionListener = listener;
    }

    /** Extra room (dp) around the chart. */
    public void c(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setExtraTopOffset(float dp) {
        extraTop = dp;
        invalidate();
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = dp;
        invalidate();
    }

    /** Grows the drawing along x over the duration. */
    public void a(int durationMillis, Easing.EasingOption easing) {
        animator.animateX(durationMillis, easing);
    }

    /** Grows the drawing along y over the duration. */
    public void b(int durationMillis, Easing.EasingOption easing) {
        animator.animateY(durationMillis, easing);
    }

    /** Grows the drawing along x and y over the durations. */
    public void a(int durationMillisX, int durationMillisY) {
        animator.animateX(durationMillisX, Easing.EasingOption.Linear);
        animator.animateY(durationMillisY, Easing.EasingOption.Linear);
    }

    /** Reads the data again and redraws. */
    public void i() {
        if (data != null) {
            data.b();
        }
        invalidate();
    }

    /** Highlights these values (none when null). */
    public void a(d[] highlights) {
        this.highlights = highlights;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setTextSize(k.a(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        float legendHeight = legend.reservedHeight(labels);
        RectF area = new RectF(getPaddingLeft() + k.a(extraLeft), getPaddingTop() + k.a(extraTop),
                getWidth() - getPaddingRight() - k.a(extraRight), getHeight() - getPaddingBottom() - k.a(extraBottom));
        RectF content = new RectF(area);
        if (legend.isTop()) {
            content.top += legendHeight;
        } else {
            content.bottom -= legendHeight;
        }
        viewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom);
        drawChart(canvas);
        legend.render(canvas, area, labels, colors, legendFormSize());
        description.render(canvas, area);
    }

    /** Draws the data within viewPortHandler's area. */
    protected abstract void drawChart(Canvas canvas);

    /** Fills the legend's labels and colours. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    /** Size (dp) of the legend's squares. */
    protected abstract float legendFormSize();
}
