// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tabs that CommonTabLayout and
// SlidingTabLayout share. It shows a title per tab, marks the selected one with an indicator
// and reports taps; it scrolls when the tabs are wider than the screen.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

abstract class TabStrip extends HorizontalScrollView {
    static final int STYLE_BLOCK = 2;

    private final Row row;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected OnTabSelectListener listener;
    protected int current;
    private int indicatorStyle;
    private float indicatorHeight;
    private float indicatorCornerRadius;
    private float textSize;
    private int textBold;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        row = new Row(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        indicatorPaint.setColor(Color.parseColor("#FF6645"));
    }

    /** Builds one tab per title; equal widths when they fit. */
    protected void setTitles(List<String> titles) {
        row.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setSingleLine();
            tab.addView(title);
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setPadding(pad / 3, 0, pad / 3, 0);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.RED);
            bubble.setCornerRadius(100);
            msg.setBackground(bubble);
            msg.setVisibility(GONE);
            tab.addView(msg);
            tab.setOnClickListener(v -> onTabClick(position));
            row.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        current = Math.max(0, Math.min(current, titles.size() - 1));
        select(current);
    }

    /** A tap: the selected tab is reselected, another one selected. */
    protected void onTabClick(int position) {
        if (position == current) {
            if (listener != null) listener.onTabReselect(position);
        } else {
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        select(position);
    }

    /** Marks the tab at position as selected. */
    protected void select(int position) {
        current = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView title = title(i);
            boolean selected = i == position;
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The title colours are fixed here, while the library's tabs take settable selected
            // and unselected text colours.
            title.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            title.setTypeface(textBold == 2 || (textBold == 1 && selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = row.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        row.invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows a number in a bubble beside the tab's title. */
    public void showMsg(int position, int num) {
        TextView msg = msg(position);
        if (msg != null) {
            msg.setText(String.valueOf(num));
            msg.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TextView msg = msg(position);
        if (msg != null) msg.setVisibility(GONE);
    }

    /** 0 draws a line under the selected tab, 2 a block behind it. */
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        row.invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        row.invalidate();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
        row.invalidate();
    }

    /** In pixels. */
    public void setIndicatorHeight(float indicatorHeight) {
        // The value is kept as pixels in this stub, while the library converts the value it is
        // given from dp.
        this.indicatorHeight = indicatorHeight;
        row.invalidate();
    }

    /** In pixels. */
    public void setTextsize(float textSize) {
        // The value is kept as pixels in this stub, while the library converts the value it is
        // given from sp.
        this.textSize = textSize;
        select(current);
    }

    /** 0: no bold title, 1: the selected title bold, 2: every title bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        select(current);
    }

    private TextView title(int position) {
        return (TextView) ((LinearLayout) row.getChildAt(position)).getChildAt(0);
    }

    private TextView msg(int position) {
        View tab = row.getChildAt(position);
        return tab == null ? null : (TextView) ((LinearLayout) tab).getChildAt(1);
    }

    /** The tabs, with the indicator drawn under or behind the selected one. */
    private class Row extends LinearLayout {
        Row(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(current);
            if (tab != null) {
                // Any style other than 2 draws a line, so the library's triangle style, 1, is
                // drawn as a line in this stub.
                float height = indicatorStyle == STYLE_BLOCK ? Math.min(indicatorHeight, tab.getHeight()) : indicatorHeight;
                float top = indicatorStyle == STYLE_BLOCK ? (tab.getHeight() - height) / 2 : tab.getHeight() - height;
                canvas.drawRoundRect(new RectF(tab.getLeft(), top, tab.getRight(), top + height),
                        indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
            }
            super.onDraw(canvas);
        }
    }
}
