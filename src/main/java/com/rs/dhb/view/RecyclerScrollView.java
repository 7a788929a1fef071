/*
 * Keeps its own reference to the listener it hands to the superclass and remembers the last
 * reported direction, calling onScrollDirectionChanged only when the direction flips.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

/**
 * The goods detail's scroll view: an ObservableScrollView that also tells its listener each time
 * the scrolling turns down or up.
 */
public class RecyclerScrollView extends ObservableScrollView {
    private ScrollViewListener listener;
    /**
     * Null until the first vertical move, so the first scroll in either direction is always
     * reported.
     */
    private Boolean scrollingDown;

    public RecyclerScrollView(Context context) {
        super(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollViewListener(ScrollViewListener listener) {
        super.setScrollViewListener(listener);
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        boolean down = y > oldy;
        // Unchanged y is ignored; e.g. y going 0, 10, 30 reports down once, then 30 to 20 reports
        // up.
        if (y != oldy && listener != null && (scrollingDown == null || scrollingDown != down)) {
            scrollingDown = down;
            listener.onScrollDirectionChanged(down);
        }
    }
}
