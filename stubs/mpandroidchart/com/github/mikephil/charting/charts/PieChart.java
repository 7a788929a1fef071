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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.d.b.i;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.p;
import com.github.mikephil.charting.g.m;
import com.github.mikephil.charting.h.g;
import com.github.mikephil.charting.h.k;

import java.util.List;

/**
 * Slices of a circle, one per entry, with an optional hole and centre text. A drag turns the pie
 * (when rotation is on) and a tap selects a slice, which moves out and is reported.
 */
public class PieChart extends Chart<p> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private final boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private final m renderer;
    private float touchStartAngle;
    private float touchStartRotation;
    private float downX;
    private float downY;
    private boolean moved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new m(this, animator, viewPortHandler);
    }

    /** Whether values are shown as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /**
     * This returns the angle as it was set or dragged, which can lie outside 0..360. The library's
     * getRotationAngle returns it normalised to 0..360.
     */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** Each slice's angle. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** Each slice's end angle, from the first slice's start. */
    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    /** Whether the hole is drawn. */
    public boolean d() {
        return drawHole;
    }

    /** Whether the entry labels are drawn. */
    public boolean f() {
        return drawEntryLabels;
    }

    /** Whether values are shown as percent of the total. */
    public boolean h() {
        return usePercentValues;
    }

    /** The pie's centre, in pixels. */
    public g getCenterCircleBox() {
        RectF content = viewPortHandler.getContentRect();
        return new g(content.centerX(), content.centerY());
    }

    /** The pie's radius, in pixels: it leaves room for a selected slice and for outside values. */
    public float getRadius() {
        RectF content = viewPortHandler.getContentRect();
        float halfWidth = content.width() / 2f;
        float halfHeight = content.height() / 2f;
        float shift = 0f;
        if (data != null) {
            for (i set : data.i()) {
                shift = Math.max(shift, k.a(set.getSelectionShift()));
                if (set.e() == PieDataSet.ValuePosition.OUTSIDE_SLICE || set.f() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    halfWidth = halfWidth / (1f + set.j() + set.H()) * 0.85f;
                    halfHeight = halfHeight / (1f + set.j());
                }
            }
        }
        return Math.max(0f, Math.min(halfWidth, halfHeight) - shift);
    }

    private void calcAngles() {
        int count = data.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        float total = data.p();
        int j = 0;
        for (i set : data.i()) {
            for (int n = 0; n < set.K(); n++, j++) {
                drawAngles[j] = total == 0f ? 0f : Math.abs(set.m(n).c()) / total * 360f;
                absoluteAngles[j] = (j == 0 ? 0f : absoluteAngles[j - 1]) + drawAngles[j];
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcAngles();
        g center = getCenterCircleBox();
        float radius = getRadius();
        float phaseY = animator.a();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF oval = new RectF();
        int j = 0;
        for (i set : data.i()) {
            float gap = radius > 0 ? (float) Math.toDegrees(k.a(set.getSliceSpace()) / radius) : 0f;
            for (int n = 0; n < set.K(); n++, j++) {
                float start = rotationAngle + (j == 0 ? 0f : absoluteAngles[j - 1]) * phaseY;
                float sweep = drawAngles[j] * phaseY;
                float cx = center.a;
                float cy = center.b;
                if (isHighlighted(j)) {
                    double mid = Math.toRadians(start + sweep / 2f);
                    cx += (float) Math.cos(mid) * k.a(set.getSelectionShift());
                    cy += (float) Math.sin(mid) * k.a(set.getSelectionShift());
                }
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                paint.setColor(set.getColor(n));
                float drawn = sweep - (drawAngles.length > 1 ? gap : 0f);
                if (drawn > 0f) {
                    canvas.drawArc(oval, start + gap / 2f, drawn, true, paint);
                }
            }
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(center.a, center.b, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(center.a, center.b, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(k.a(12f));
            textPaint.setColor(Color.BLACK);
            if (centerTextTypeface != null) {
                textPaint.setTypeface(centerTextTypeface);
            }
            int width = (int) Math.max(1f, (drawHole ? radius * holeRadius / 100f : radius) * 1.6f);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(center.a - width / 2f, center.b - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        renderer.b(canvas);
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) {
            return false;
        }
        for (d highlight : highlights) {
            if (highlight != null && (int) highlight.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        if (data == null) {
            return;
        }
        for (i set : data.i()) {
            for (int n = 0; n < set.K(); n++) {
                labels.add(set.m(n).b());
                colors.add(set.getColor(n));
            }
        }
    }

    @Override
    protected float legendFormSize() {
        return data != null && data.d() > 0 ? data.a(0).getFormSize() : 8f;
    }

    /** Angle (degrees, 0..360, clockwise from 3 o'clock) of the point around the centre. */
    private float angleAt(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        float angle = (float) Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
        return (angle + 360f) % 360f;
    }

    /** Index of the slice under the point, or -1. */
    private int sliceAt(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        float distance = (float) Math.hypot(x - content.centerX(), y - content.centerY());
        float radius = getRadius();
        if (distance > radius || (drawHole && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        float angle = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        for (int j = 0; j < absoluteAngles.length; j++) {
            if (absoluteAngles[j] > angle) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchStartAngle = angleAt(downX, downY);
                touchStartRotation = rotationAngle;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved && rotationEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    rotationAngle = touchStartRotation + angleAt(event.getX(), event.getY()) - touchStartAngle;
                    invalidate();
                }
                return true;
            // The pie stops turning when the finger lifts here. By default the library's pie keeps
            // spinning after a fling and slows down.
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    if (highlightPerTap) {
                        select(sliceAt(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A tap on the slice that is already selected keeps it selected here. In the library, a second
     * tap on the highlighted slice clears the highlight and reports that nothing is selected.
     */
    private void select(int index) {
        if (index < 0) {
            highlights = null;
            if (selectionListener != null) {
                selectionListener.a();
            }
        } else {
            d highlight = new d(index);
            highlights = new d[]{highlight};
            if (selectionListener != null) {
                int j = 0;
                for (i set : data.i()) {
                    if (index < j + set.K()) {
                        selectionListener.a(set.m(index - j), highlight);
                        break;
                    }
                    j += set.K();
                }
            }
        }
        invalidate();
    }
}
