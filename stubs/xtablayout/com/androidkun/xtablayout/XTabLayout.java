/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry here serves: a scrolling
 * row of text tabs built with the framework. Its first child is the tab strip (a LinearLayout)
 * and each tab view is a LinearLayout holding an icon (child 0) and the title TextView (child 1).
 * The selected tab takes the selected text colour and a line under it, and the listener is told.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        /** The tab became selected. */
        void a(Tab tab);

        /** The tab stopped being selected. */
        void b(Tab tab);

        /** The selected tab was selected again. */
        void c(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout parent;
        private final LinearLayout view;
        private final TextView textView;
        private CharSequence text;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setVisibility(View.GONE);
            view.addView(icon);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            view.addView(textView);
            view.setOnClickListener(v -> g());
        }

        /** Sets the title. */
        public Tab a(CharSequence text) {
            this.text = text;
            textView.setText(text);
            return this;
        }

        /** The tab's index in its layout, or -1 when it is not added. */
        public int e() {
            return position;
        }

        /** The title. */
        public CharSequence f() {
            return text;
        }

        /** Selects this tab. */
        public void g() {
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private final Paint indicatorPaint = new Paint();
    private Tab selectedTab;
    private ColorStateList textColors = ColorStateList.valueOf(Color.DKGRAY);

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorPaint.setColor(Color.DKGRAY);
        final float lineHeight = 2 * context.getResources().getDisplayMetrics().density;
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selectedTab != null) {
                    View tabView = selectedTab.view;
                    canvas.drawRect(tabView.getLeft(), getHeight() - lineHeight, tabView.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new tab, not yet added. */
    public Tab a() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void a(Tab tab) {
        a(tab, tabs.isEmpty());
    }

    /** Adds the tab at the end, selected or not. */
    public void a(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.textView.setTextColor(textColors);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    /** The tab at the index, or null. */
    public Tab a(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** The listener told of selections; it replaces the one set before. */
    public void a(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Removes every tab. */
    public void b() {
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
    }

    /** Text colours of the tabs: not selected, selected (also the line under the selected tab). */
    public void b(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        indicatorPaint.setColor(selectedColor);
        for (Tab tab : tabs) {
            tab.textView.setTextColor(textColors);
        }
        strip.invalidate();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    void selectTab(Tab tab) {
        if (tab.position < 0) {
            return;
        }
        if (tab == selectedTab) {
            if (listener != null) {
                listener.c(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
        }
        strip.invalidate();
        smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0);
        if (listener != null && old != null) {
            listener.b(old);
        }
        if (listener != null) {
            listener.a(tab);
        }
    }
}
