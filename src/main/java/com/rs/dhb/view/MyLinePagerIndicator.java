/*
 * Draws bar indicators for a MagicIndicator navigator. The navigator hands over each title's
 * bounds through onPositionDataProvide and the current index through onPageSelected; each call
 * stores its value and requests a redraw. onDraw then paints one bar per title along this view's
 * bottom edge. Colours, inset, height and radius come from the setters and take effect at the next
 * draw.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner indicator: a rounded bar under every title, the selected one in the select colour and
 * the others in the unselected colour, each inset by the x offset at both ends.
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    /**
     * Starts empty so onDraw paints nothing before the navigator reports positions.
     */
    private List<Rect> positions = new ArrayList<>();
    private int selected;
    private float xOffset;
    private float lineHeight;
    private float roundRadius;
    private int selectColor;
    private int unSelectColor;

    public MyLinePagerIndicator(Context context) {
        super(context);
        // Default bar height is 3dp in pixels, e.g. 6 px at density 2.0; setLineHeight replaces
        // it.
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        this.positions = positions;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < positions.size(); i++) {
            Rect title = positions.get(i);
            // A title no wider than both insets together, e.g. 20 px wide with xOffset 10, would
            // give a bar of zero or negative width, so it gets no bar.
            if (title.width() <= 2 * xOffset) {
                continue;
            }
            paint.setColor(i == selected ? selectColor : unSelectColor);
            // The bar spans the title's left and right edges minus xOffset on each side, and the
            // bottom lineHeight pixels of this view whatever the title's vertical position.
            bar.set(title.left + xOffset, getHeight() - lineHeight, title.right - xOffset, getHeight());
            canvas.drawRoundRect(bar, roundRadius, roundRadius, paint);
        }
    }
}
