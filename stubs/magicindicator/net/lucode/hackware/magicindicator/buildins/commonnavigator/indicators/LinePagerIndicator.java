// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected
// page's title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line as wide as its title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line exactly setLineWidth wide, centred under its title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> positions = new ArrayList<>();
    private int selected;
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#FF6645"));
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        this.positions = positions;
        invalidate();
    }

    /**
     * The line jumps straight to the selected title here. The library's line slides between titles
     * as the pager scrolls.
     */
    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected < 0 || selected >= positions.size()) {
            return;
        }
        Rect title = positions.get(selected);
        float width = mode == MODE_EXACTLY ? lineWidth : title.width();
        float left = title.exactCenterX() - width / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + width, getHeight(), paint);
    }
}
