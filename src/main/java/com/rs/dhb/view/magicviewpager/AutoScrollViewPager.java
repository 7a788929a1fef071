/*
 * A main-thread Handler reposts one Runnable, which advances the page while running is set. start
 * and stop toggle running and the pending post, and a touch stops and restarts them through
 * dispatchTouchEvent. The constructor swaps ViewPager's private scroller by reflection for a
 * FactorScroller. Its auto flag is raised only around automatic moves, so only those moves are
 * stretched by the factor.
 */
package com.rs.dhb.view.magicviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Banner pager that moves to the next page every interval ms, wrapping from the last page to the
 * first. A touch pauses it; lifting the finger resumes it. The duration factor slows the page
 * animation of automatic moves.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * The main looper ties every page change to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean running;
    private boolean pausedByTouch;
    private FactorScroller scroller;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time, so a move already running when stopAutoScroll is called
            // does nothing.
            if (!running) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter or a single page, no move happens, but the runnable keeps reposting
            // itself.
            if (count > 1) {
                int item = getCurrentItem() + 1;
                // auto is raised only for this call, so that just the scroll started within
                // setCurrentItem is stretched. Swipes by hand keep normal timing.
                if (scroller != null) {
                    scroller.auto = true;
                }
                // Wraps around: with 5 pages and the current item 4, the next item 5 is not below
                // 5, so the pager goes to 0.
                setCurrentItem(item >= count ? 0 : item, true);
                if (scroller != null) {
                    scroller.auto = false;
                }
            }
            // Reposting after every run spaces the moves by interval ms, 1500 by default.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads ViewPager's private scroller and interpolator fields and installs a FactorScroller
        // with the same interpolator.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new FactorScroller(context, (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // If reflection fails, scroller stays null, and the factor and auto flag are then
            // ignored.
            scroller = null;
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Automatic page moves take this many times the normal animation time. */
    public void setAutoScrollDurationFactor(double factor) {
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    /** Starts moving on, the first move after delayTime ms. */
    public void startAutoScroll(int delayTime) {
        running = true;
        // Removing first keeps exactly one pending move, even when startAutoScroll is called
        // repeatedly.
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
    }

    public void startAutoScroll() {
        // The first move waits one full interval; a long interval is cut to int.
        startAutoScroll((int) interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a pager that is running is paused by touch. A stopped pager stays stopped after the
        // finger lifts.
        if (action == MotionEvent.ACTION_DOWN && running) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            // Restarting waits a full interval after the finger lifts.
            startAutoScroll((int) interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending move when the view leaves its window. running is not cleared, so a
        // later startAutoScroll posts again.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /**
     * Stretches scroll durations by factor while auto is set. For example, factor 3 turns 200 ms
     * into 600 ms.
     */
    private static class FactorScroller extends Scroller {
        double factor = 1;
        boolean auto;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, auto ? (int) (duration * factor) : duration);
        }
    }
}
