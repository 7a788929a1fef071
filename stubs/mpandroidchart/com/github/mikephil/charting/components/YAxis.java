/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
 * what this app calls, drawn plainly with the framework. Shrunk names are kept where the app uses
 * only them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.h.k;

/** The value axis on the left or right of a bar chart. */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final boolean left;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceBottom = 10f;
    private final float spaceTop = 10f;

    public YAxis(boolean left) {
        this.left = left;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Room (percent of the range) left under the lowest value when the minimum is not set. */
    public void p(float percent) {
        this.spaceBottom = percent;
    }

    /** The axis range {min, max} for data between dataMin and dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float min = Math.min(0f, dataMin);
        float max = Math.max(0f, dataMax);
        float span = Math.max(max - min, 1f);
        if (!customMin) {
            min = min < 0f ? min - span * spaceBottom / 100f : min;
        }
        if (!customMax) {
            max = max + span * spaceTop / 100f;
        }
        if (customMin) {
            min = axisMin;
        }
        if (customMax) {
            max = axisMax;
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** Width the labels need beside the chart. */
    public float labelWidth(float min, float max) {
        if (!enabled || !drawLabels || position == YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        Paint paint = textPaint();
        float width = 0f;
        for (int n = 0; n < labelCount; n++) {
            width = Math.max(width, paint.measureText(label(min + (max - min) * n / (labelCount - 1))));
        }
        return width + k.a(6f);
    }

    /** Draws grid lines, labels, axis line and limit lines for the range min..max within the area. */
    public void render(Canvas canvas, RectF area, float min, float max) {
        if (!enabled) {
            return;
        }
        Paint text = textPaint();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStrokeWidth(k.a(0.75f));
        boolean outside = position == YAxisLabelPosition.OUTSIDE_CHART;
        text.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? area.left : area.right;
        float textX = left == outside ? x - k.a(3f) : x + k.a(3f);
        for (int n = 0; n < labelCount; n++) {
            float value = min + (max - min) * n / (labelCount - 1);
            float y = area.bottom - (value - min) / (max - min) * area.height();
            if (drawGridLines) {
                line.setColor(gridColor);
                canvas.drawLine(area.left, y, area.right, y, line);
            }
            if (drawLabels) {
                canvas.drawText(label(value), textX, y + text.getTextSize() / 3f, text);
            }
        }
        if (drawAxisLine) {
            line.setColor(axisLineColor);
            canvas.drawLine(x, area.top, x, area.bottom, line);
        }
        for (LimitLine limit : limitLines) {
            if (!limit.enabled || limit.limit < min || limit.limit > max) {
                continue;
            }
            float y = area.bottom - (limit.limit - min) / (max - min) * area.height();
            line.setColor(limit.lineColor);
            line.setStrokeWidth(k.a(limit.lineWidth));
            canvas.drawLine(area.left, y, area.right, y, line);
            if (limit.label != null) {
                Paint limitText = limit.textPaint();
                limitText.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limit.label, area.right - k.a(4f), y - k.a(4f), limitText);
            }
        }
    }
}
