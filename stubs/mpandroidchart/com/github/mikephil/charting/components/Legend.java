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

import java.util.List;

/** The list of labels with their colours. */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE,
        SQUARE
    }

    public enum LegendVerticalAlignment {
        TOP,
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT,
        RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL,
        VERTICAL
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    /** Whether the legend is drawn over the chart instead of beside it. */
    public void a(boolean inside) {
        this.drawInside = inside;
    }

    /** Height the legend takes from the chart (none when drawn inside or upright). */
    public float reservedHeight(List<String> labels) {
        if (!enabled || drawInside || orientation == LegendOrientation.VERTICAL || labels.isEmpty()) {
            return 0f;
        }
        return k.a(textSize) * 1.6f;
    }

    public boolean isTop() {
        return verticalAlignment == LegendVerticalAlignment.TOP;
    }

    /** Draws the labels, each after a square of its colour unless the form is NONE. */
    public void render(Canvas canvas, RectF area, List<String> labels, List<Integer> colors, float formSizeDp) {
        if (!enabled || labels.isEmpty()) {
            return;
        }
        Paint text = textPaint();
        Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
        float formSize = form == LegendForm.NONE ? 0f : k.a(formSizeDp);
        float gap = k.a(6f);
        float rowHeight = text.getTextSize() * 1.4f;
        boolean right = horizontalAlignment == LegendHorizontalAlignment.RIGHT;
        float x = right ? area.right : area.left;
        float y = isTop() ? area.top + rowHeight : area.bottom - rowHeight * 0.4f;
        if (orientation == LegendOrientation.VERTICAL && !isTop()) {
            y -= rowHeight * (labels.size() - 1);
        }
        for (int n = 0; n < labels.size(); n++) {
            String label = labels.get(n) == null ? "" : labels.get(n);
            float width = (formSize > 0 ? formSize + gap / 2 : 0) + text.measureText(label);
            float start = right ? x - width : x;
            if (formSize > 0) {
                shape.setColor(colors.get(n));
                canvas.drawRect(start, y - formSize, start + formSize, y, shape);
                start += formSize + gap / 2;
            }
            canvas.drawText(label, start, y, text);
            if (orientation == LegendOrientation.VERTICAL) {
                y += rowHeight;
            } else {
                x = right ? x - width - gap : x + width + gap;
            }
        }
    }
}
