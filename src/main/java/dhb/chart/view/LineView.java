/*
 * Places each series as a polyline over evenly spaced slots, one slot per bottom label, and scales
 * every value against the largest value in any series. The measured width depends on
 * setBottomTextList, so that setter requests a layout, while setData only redraws. onDraw reads
 * the two flags, but setting them does not redraw the view, so set them before setData or call
 * invalidate afterwards.
 */
package dhb.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * A line chart for the seller dashboard: one line per data series over the bottom labels, each
 * label a fixed width apart (so the chart grows wider than the screen and scrolls). Dots mark the
 * points; the formatted values show above them. Dotted vertical guides are drawn when asked.
 */
public class LineView extends View {

    /** showPopup mode: the values of every point are shown. */
    public static final int SHOW_POPUPS_ALL = 1;
    /** showPopup mode: only the values of the last point are shown. */
    public static final int SHOW_POPUPS_LAST = 2;

    private final int itemWidth;
    private ArrayList<String> bottomTexts = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> data = new ArrayList<>();
    private ArrayList<ArrayList<String>> texts = new ArrayList<>();
    private ArrayList<Map<String, Integer>> colors = new ArrayList<>();
    private boolean drawDotLine;
    /**
     * 0 shows no values; any value other than 0 and SHOW_POPUPS_ALL, e.g. 3, behaves like
     * SHOW_POPUPS_LAST.
     */
    private int showPopup;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context, int itemWidth) {
        super(context);
        // Clamped, so a width of 0 or less still gives 1px slots.
        this.itemWidth = Math.max(1, itemWidth);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        guidePaint.setColor(Color.parseColor("#dddddd"));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    public void setBottomTextList(ArrayList<String> bottomTexts) {
        this.bottomTexts = bottomTexts == null ? new ArrayList<>() : bottomTexts;
        requestLayout();
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
    }

    public void setShowPopup(int showPopup) {
        this.showPopup = showPopup;
    }

    /** data and texts hold one list per series; colors one map per series, whose first colour draws it. */
    public void setData(ArrayList<ArrayList<Integer>> data, ArrayList<ArrayList<String>> texts, ArrayList<Map<String, Integer>> colors) {
        // Kept by reference, not copied, so later edits to these lists show on the next draw.
        this.data = data;
        this.texts = texts;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One slot per label plus a spare slot: itemWidth 100 and 7 labels give 800px. Under an
        // unspecified spec, as in a horizontal scroller, that width is kept.
        int width = Math.max(getSuggestedMinimumWidth(), itemWidth * (bottomTexts.size() + 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float x(int i) {
        // Centre of slot i: with itemWidth 100, slots 0, 1 and 2 sit at 50, 150 and 250.
        return itemWidth * (i + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = textPaint.getTextSize();
        // Two text heights are kept free above for the values and below for the labels; with 22px
        // text on a 400px view, points fall between 44 and 356.
        float top = textHeight * 2;
        float bottom = getHeight() - textHeight * 2;
        for (int i = 0; i < bottomTexts.size(); i++) {
            if (drawDotLine) {
                canvas.drawLine(x(i), top, x(i), bottom, guidePaint);
            }
            canvas.drawText(bottomTexts.get(i), x(i), getHeight() - textHeight / 2, textPaint);
        }
        // Starting at 1 keeps the division below defined when every value is 0 or there is no
        // data; an all-zero series then lies on the bottom line.
        int max = 1;
        for (ArrayList<Integer> series : data) {
            for (Integer v : series) {
                max = Math.max(max, v);
            }
        }
        for (int s = 0; s < data.size(); s++) {
            ArrayList<Integer> series = data.get(s);
            int color = Color.parseColor("#33bbff");
            if (s < colors.size() && colors.get(s) != null && !colors.get(s).isEmpty()) {
                // Only the first value from the map's iterator is used, so with several entries
                // the map's iteration order picks the colour.
                color = colors.get(s).values().iterator().next();
            }
            linePaint.setColor(color);
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.size(); i++) {
                // Point i of every series uses slot i, so a series longer than the label list runs
                // past the labels.
                float px = x(i);
                // Linear scale: with top 44, bottom 356 and max 50, a value of 25 lands at 356 -
                // 312 × 25 / 50 = 200.
                float py = bottom - (bottom - top) * series.get(i) / max;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, px, py, linePaint);
                }
                canvas.drawCircle(px, py, linePaint.getStrokeWidth() * 1.5f, linePaint);
                boolean showValue = showPopup == SHOW_POPUPS_ALL || (showPopup != 0 && i == series.size() - 1);
                // texts may be shorter than data; a point with no text gets no label.
                if (showValue && s < texts.size() && i < texts.get(s).size()) {
                    canvas.drawText(texts.get(s).get(i), px, py - textHeight / 2, textPaint);
                }
                lastX = px;
                lastY = py;
            }
        }
    }
}
