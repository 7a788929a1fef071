/*
 * Replaces a run of text with a badge: a rounded rectangle filled with backgroundColor with the
 * text drawn in textColor. getSize reserves the text width plus 60 pixels, while draw paints a box
 * 40 pixels wider than the text and starts the text 20 pixels inside it. The shared Paint's colour
 * is saved and put back so later text drawn with it is unaffected.
 */
package rs.dhb.manager.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedLabelSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
 
    public RoundedLabelSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
 
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start
            , int end, Paint.FontMetricsInt fontMetricsInt) {
        int size = (int) paint.measureText(charSequence, start, end);
        // The 60 covers 20 pixels of padding on each side inside the badge plus a 20-pixel gap
        // after it. Text 100 pixels wide takes a 160-pixel slot with a 140-pixel badge.
        return size + 60;
    }
 
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start
            , int end, float left, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor(); // 保存paint的颜色，用于最后重置
        // 设置圆角矩形的颜色
        paint.setColor(backgroundColor);
        // 创建一个RectF对象，表示圆角矩形的左、上、右、下坐标
        RectF rectf = new RectF(left, top+1, ((int)(paint.measureText(charSequence, 
                start, end))+40+left), bottom-1);
        float radius = 15;
        // 绘制圆角矩形的背景
        canvas.drawRoundRect(rectf,radius,radius,paint);
        paint.setColor(textColor);
        // 绘制圆角矩形的文本
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The text's visual centre, y + (ascent + descent) / 2, is moved onto the centre of the
        // line box, (top + bottom) / 2. With y 50, ascent −30, descent 10, top 10 and bottom 60
        // the centres are 40 and 35, so the baseline becomes 45. Integer division truncates both
        // halves.
        int baseLine = y - ((y + fontMetrics.descent + y + fontMetrics.ascent) / 2 -(bottom + top) / 2);
        canvas.drawText(charSequence, start, end, 20+left, baseLine, paint);
        paint.setColor(color); // 重置paint的颜色
    }
}
