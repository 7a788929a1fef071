/*
 * Sizes and draws a tag as a rounded box. getSize and draw both take the width from boxWidth, so
 * layout and painting agree on which characters widen the box. draw places the box from the line's
 * top, or from heightRes when that is set, centers the text vertically inside it, and insets the
 * text 8dip. Colors and heightRes can change between draws.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.text.style.ReplacementSpan;

import com.rs.dhb.R;
import com.rs.dhb.utils.CommonUtil;

/**
 * Draws the box FilledTagSpan draws, but white with a 2dip outline in backgroundColor, and takes
 * that box's width.
 */
public class OutlinedTagSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    /**
     * 0 means unset; any positive resource id makes the box that resource's height tall.
     */
    @DimenRes
    private int heightRes = 0;

    public OutlinedTagSpan(int backGround, int textColor) {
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
        // The box's width as draw makes it, with the text at 21dip.
        Paint sized = new Paint(paint);
        // Only the text size is set on this copy; draw also sets the default typeface before it
        // measures.
        sized.setTextSize(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_21_dip));
        return boxWidth(sized, text, start, end);
    }

    /**
     * The box's width: the text measured with the paint, plus 16dip. When the span ends at the end
     * of the text, only the span is measured. Otherwise one character past end is included: for
     * "ABC", span 0..2 measures "ABC".
     */
    private static int boxWidth(Paint paint, CharSequence text, int start, int end) {
        return (int) paint.measureText(text, start, Math.min(end + 1, text.length())) + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_16_dip);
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
        // The first line (top 0) gets an 8dip inset and later lines get 6dip; the bottom then
        // drops 10dip or 8dip from the line height, so top 0 and bottom 60 give a box of 8..58 at
        // 1dip = 1px.
        if (top == 0) {
            round = top + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip);
        } else {
            round = top + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip);
        }

        float rectEnd = boxWidth(paint, text, start, end) + x;

        int rectTop = round;
        int rectBottom = 0;
        if (heightRes > 0) {
            rectBottom = round + CommonUtil.getDimenPixelSizeById(heightRes);
        } else {
            rectBottom = round + bottom - top - (top == 0 ? CommonUtil.getDimenPixelSizeById(R.dimen.dimen_10_dip) : CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip));
        }

        RectF rect = new RectF(x, rectTop, rectEnd, rectBottom);
        // Centers the font's top-to-bottom extent on the box: a center of 33 with font top -20 and
        // bottom 5 gives 33 + 10 - 2.5, truncated to 40.
        int baseLine = (int) (rect.centerY() - upStartValue / 2.0F - bottomEndValue / 2.0F);
        // The white fill uses whatever style the paint arrived with, before the style switches to
        // STROKE for the outline.
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip),CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip), paint);

        paint.setColor(this.backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke straddles the edge of the same rounded rectangle, so half of its 2dip width
        // lies outside the fill.
        paint.setStrokeWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_2_dip));
        canvas.drawRoundRect(rect, CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip),CommonUtil.getDimenPixelSizeById(R.dimen.dimen_6_dip), paint);

        paint.setColor(this.textColor);
        // Style is restored before the text so the text draws in the caller's style; color is
        // restored after.
        paint.setStyle(oldStyle);
        canvas.drawText(text, start, end, x + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_8_dip), baseLine, paint);
        paint.setColor(color);
    }
}
