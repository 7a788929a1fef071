/*
 * Forwards each scroll position change to whichever of two independent listeners is set, and
 * reports touch scrolling as a flag to the ScrollListener only. Both listeners can be set at once,
 * and each setter replaces only its own field.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling. A ScrollViewListener hears each position change; a
 * ScrollListener also hears when a touch scroll starts (true) and ends (false).
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        /** The scrolling turned down (true) or up (false); heard where the view reports it. */
        default void onScrollDirectionChanged(boolean isScrollDown) {
        }
    }

    public interface ScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, int newX, int oldX, int newY, int oldY);

        void onScrollingChanged(boolean scrolling);
    }

    private ScrollViewListener scrollViewListener;
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    /**
     * Has the same name as the setter above, and the argument's type picks the overload, so a bare
     * null argument does not compile.
     */
    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base handling runs first; then the ScrollViewListener gets (x, y, oldx, oldy) and
        // the ScrollListener gets the same values in its own order (x, oldx, y, oldy).
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, oldx, y, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Sent on every down and move event, not once per gesture. After a lift, a fling
                // can still move the view and call onScrollChanged while the last flag sent is
                // false.
                scrollListener.onScrollingChanged(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollListener.onScrollingChanged(false);
            }
        }
        // The base handler still does the scrolling; the listener only observes.
        return super.onTouchEvent(ev);
    }
}
