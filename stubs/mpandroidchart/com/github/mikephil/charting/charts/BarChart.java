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
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.h.k;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bars against a value axis on the left (and right) and a position axis. When there are more
 * positions than the visible range, a horizontal drag moves through them. The plain chart has no
 * zoom, so the scale, pinch and double-tap settings change nothing.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(true);
    private final YAxis axisRight = new YAxis(false);
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean dragEnabled = true;
    private boolean fitBars;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scrollOffset;
    private float lastTouchX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Whether the range ends at the outer edges of the first and last bars. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    /** At most this many x units are shown at once; drag to see the rest. */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Lowest and highest x of the whole range. */
    private float[] xRange() {
        float half = fitBars ? data.getBarWidth() / 2f : 0.5f;
        float min = data.getXMin() - half;
        float max = data.getXMax() + half;
        return new float[]{min, Math.max(max, min + 1f)};
    }

    private float visibleRange(float[] range) {
        return Math.min(range[1] - range[0], visibleXRangeMaximum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = new RectF(viewPortHandler.getContentRect());
        float[] yLeft = axisLeft.range(data.getYMin(), data.getYMax());
        float[] yRight = axisRight.range(data.getYMin(), data.getYMax());
        content.left += axisLeft.labelWidth(yLeft[0], yLeft[1]);
        content.right -= axisRight.labelWidth(yRight[0], yRight[1]);

        float[] range = xRange();
        float visible = visibleRange(range);
        scrollOffset = Math.max(0f, Math.min(scrollOffset, range[1] - range[0] - visible));
        float start = range[0] + scrollOffset;
        float[] positions = xAxis.labelPositions(positions());
        float labelHeight = xAxis.labelHeight(positions);
        if (xAxis.isBottom()) {
            content.bottom -= labelHeight;
        } else {
            content.top += labelHeight;
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float[] pixels = new float[positions.length];
        for (int n = 0; n < positions.length; n++) {
            pixels[n] = content.left + (positions[n] - start) / visible * content.width();
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        axisLeft.render(canvas, content, yLeft[0], yLeft[1]);
        axisRight.render(canvas, content, yRight[0], yRight[1]);
        xAxis.render(canvas, content, positions, pixels);

        canvas.save();
        canvas.clipRect(content.left, viewPortHandler.getContentRect().top, content.right, content.bottom);
        // Every bar is scaled against the left axis here. The library places each data set against
        // the axis it depends on, so a set tied to the right axis would be drawn differently
        // there.
        float min = yLeft[0];
        float max = yLeft[1];
        float base = Math.max(min, Math.min(0f, max));
        // Only phase y is read, so animateX leaves the bars unchanged here. The library uses phase
        // x to reveal the bars along x.
        float phase = animator.a();
        float barWidth = data.getBarWidth() / visible * content.width();
        for (IBarDataSet set : data.i()) {
            Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setTextSize(k.a(set.getValueTextSize()));
            valuePaint.setTextAlign(Paint.Align.CENTER);
            Typeface typeface = set.getValueTypeface();
            if (typeface != null) {
                valuePaint.setTypeface(typeface);
            }
            for (int n = 0; n < set.K(); n++) {
                BarEntry entry = set.m(n);
                float center = content.left + (entry.a() - start) / visible * content.width();
                float value = base + (entry.c() - base) * phase;
                float top = toPixel(Math.max(value, base), min, max, content);
                float bottom = toPixel(Math.min(value, base), min, max, content);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(center - barWidth / 2f, content.top, center + barWidth / 2f, content.bottom, paint);
                }
                paint.setColor(set.getColor(n));
                canvas.drawRect(center - barWidth / 2f, top, center + barWidth / 2f, bottom, paint);
                if (set.A()) {
                    valuePaint.setColor(set.i(n));
                    // The formatter always gets data set index 0 here. The library passes each
                    // set's own index.
                    String text = set.r().getFormattedValue(entry.c(), entry, 0, viewPortHandler);
                    float y = entry.c() >= base ? top - k.a(3f) : bottom + valuePaint.getTextSize();
                    canvas.drawText(text, center, y, valuePaint);
                }
            }
        }
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
    }

    private static float toPixel(float value, float min, float max, RectF content) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    /** The x positions that get a label: those of the first data set's bars. */
    private float[] positions() {
        if (data.d() == 0) {
            return new float[0];
        }
        IBarDataSet set = data.a(0);
        float[] positions = new float[set.K()];
        for (int n = 0; n < positions.length; n++) {
            positions[n] = set.m(n).a();
        }
        return positions;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.i()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
            }
        }
    }

    @Override
    protected float legendFormSize() {
        return data != null && data.d() > 0 ? data.a(0).getFormSize() : 8f;
    }

    /**
     * Only dragging is handled here, so a tap neither highlights a bar nor reaches the selection
     * listener. By default the library highlights the tapped bar and reports it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !dragEnabled || data == null) {
            return false;
        }
        float[] range = xRange();
        float visible = visibleRange(range);
        if (visible >= range[1] - range[0]) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = Math.max(1f, viewPortHandler.getContentRect().width());
                scrollOffset -= (event.getX() - lastTouchX) / width * visible;
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }
}
