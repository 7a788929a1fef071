/*
 * Draws a span's text on a rounded rectangle in backgroundColor, with the text in textColor at the
 * paint's own size. getSize and draw use the same width, the text width plus 16dip, which leaves
 * 8dip on each side of the text.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.rs.dhb.R;
import com.rs.dhb.utils.CommonUtil;

public class RoundedTagSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;

    public RoundedTagSpan(int backGround, int textColor) {
        this.backgroundColor = backGround;
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // The box spans from 3dip below the line top to 1dip above its bottom; at 1dip = 1px, 40px
        // of text at x 0 gives a box of 0..56 and text from 8 to 48.
        RectF rect = new RectF(x, top + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_3_dip), (int) paint.measureText(text, start, end) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip) + x, bottom - CommonUtil.getDimenPixelSizeById(R.dimen.dimen_1_dip));
        canvas.drawRoundRect(rect, CommonUtil.getDimenPixelSizeById(R.dimen.dimen_4_dip), CommonUtil.getDimenPixelSizeById(R.dimen.dimen_4_dip), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip), y, paint);
        // Color is the only paint change, so restoring it leaves the caller's paint as it was.
        paint.setColor(color);
    }
}
