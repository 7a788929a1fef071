/*
 * Draws a span's text at 21dip in textColor on a filled rectangle in backgroundColor, inset 8dip
 * from the box's left edge. getSize reports the width that draw fills, so both must measure the
 * same characters at the same text size and typeface. Box height comes from heightRes when it is
 * set, otherwise from the line's own height; the next draw uses any color or height set by the
 * setters.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.text.style.ReplacementSpan;

import com.rs.dhb.R;
import com.rs.dhb.utils.CommonUtil;

public class FilledTagSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    /**
     * 0 means unset; draw then sizes the box from the line's top and bottom.
     */
    @DimenRes
    private int heightRes = 0;

    public FilledTagSpan(int backGround, int textColor) {
        this.backgroundColor = backGround;
        this.textColor = textColor;
    }

    public void setHeightRes(@DimenRes int res) {
        this.heightRes = res;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The box's width as draw makes it: the text at the 21dip size and default typeface, with
        // one character past end when there is one, plus 16dip.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_21_dip));
        measurePaint.setTypeface(Typeface.DEFAULT);
        return (int) measurePaint.measureText(text, start, Math.min(end + 1, text.length())) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setTextSize(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_21_dip));
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float upStartValue = fontMetrics.top;
        float bottomEndValue = fontMetrics.bottom;
        int round = 0;
        // A line starting at 0 gets an 8dip inset and later lines get 6dip; at 1dip = 1px, top 0
        // gives a box top of 8, and top 60 gives 66.
        if (top == 0) {
            round = top + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip);
        } else {
            round = top + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip);
        }

        float rectEnd = 0f;
        // Uses the same range as getSize: the character past end is measured when it exists and
        // widens the box, but only start..end is drawn.
        if (text.length() < end + 1) {
            rectEnd = (int) paint.measureText(text, start, end) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip) + x;
        } else {
            rectEnd = (int) paint.measureText(text, start, end + 1) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip) + x;
        }

        int rectTop = round;
        int rectBottom = 0;
        if (heightRes > 0) {
            rectBottom = round + CommonUtil.getDimenPixelSizeById(heightRes);
        } else {
            // Line height less 10dip on the first line, or less 8dip after it: top 0 and bottom 60
            // give a box of 8..58; top 60 and bottom 120 give 66..118.
            rectBottom = round + bottom - top - (top == 0 ? CommonUtil.getDimenPixelSizeById(R.dimen.dimen_10_dip) : CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip));
        }

        RectF rect = new RectF(x, rectTop, rectEnd, rectBottom);
        // Centers the font's extent on the box, since font top is negative and bottom is positive:
        // center 33 with top -20 and bottom 5 gives 33 + 10 - 2.5, truncated to 40.
        int baseLine = (int) (rect.centerY() - upStartValue / 2.0F - bottomEndValue / 2.0F);
        paint.setColor(this.backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_2_dip));
        canvas.drawRect(rect, paint);
        paint.setColor(this.textColor);
        // Style is put back before the text is drawn and color after it; the text size and
        // typeface set above stay on the paint.
        paint.setStyle(oldStyle);
        canvas.drawText(text, start, end, x + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip), baseLine, paint);
        paint.setColor(color);
    }
}
