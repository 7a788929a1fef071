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

/** The position axis under (or over) a bar chart. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Angle (degrees) the labels are turned by. */
    public void m(float angle) {
        this.labelRotationAngle = angle;
    }

    public boolean isBottom() {
        return position == XAxisPosition.BOTTOM;
    }

    /** The positions that get a label: each given one that is at least the granularity past the last. */
    public float[] labelPositions(float[] positions) {
        float[] kept = new float[positions.length];
        int count = 0;
        for (float x : positions) {
            if (count == 0 || !granularityEnabled || x - kept[count - 1] >= granularity) {
                kept[count++] = x;
            }
        }
        return java.util.Arrays.copyOf(kept, count);
    }

    /** Height the labels need; they are the labels of the given positions. */
    public float labelHeight(float[] positions) {
        if (!enabled || !drawLabels) {
            return 0f;
        }
        Paint paint = textPaint();
        double radians = Math.toRadians(labelRotationAngle);
        float height = paint.getTextSize();
        for (float x : positions) {
            float width = paint.measureText(label(x));
            height = (float) Math.max(height, Math.abs(width * Math.sin(radians)) + paint.getTextSize() * Math.abs(Math.cos(radians)));
        }
        return height + k.a(4f);
    }

    /** Draws the labels of the positions at the given pixels, grid lines and the axis line. */
    public void render(Canvas canvas, RectF area, float[] positions, float[] pixels) {
        if (!enabled) {
            return;
        }
        Paint text = textPaint();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStrokeWidth(k.a(0.75f));
        float axisY = isBottom() ? area.bottom : area.top;
        for (int n = 0; n < positions.length; n++) {
            float px = pixels[n];
            if (px < area.left - 1 || px > area.right + 1) {
                continue;
            }
            if (drawGridLines) {
                line.setColor(gridColor);
                canvas.drawLine(px, area.top, px, area.bottom, line);
            }
            if (drawLabels) {
                String label = label(positions[n]);
                float y = isBottom() ? axisY + k.a(3f) + text.getTextSize() : axisY - k.a(3f);
                canvas.save();
                canvas.rotate(labelRotationAngle, px, y - text.getTextSize() / 2f);
                text.setTextAlign(labelRotationAngle == 0f ? Paint.Align.CENTER
                        : (labelRotationAngle < 0f == isBottom() ? Paint.Align.RIGHT : Paint.Align.LEFT));
                canvas.drawText(label, px, y, text);
                canvas.restore();
            }
        }
        if (drawAxisLine) {
            line.setColor(axisLineColor);
            canvas.drawLine(area.left, axisY, area.right, axisY, line);
        }
    }
}
