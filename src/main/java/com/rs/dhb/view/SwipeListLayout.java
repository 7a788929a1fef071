/*
 * Treats the last child as the sliding top layer and child 0 as the area under it.
 * onInterceptTouchEvent takes over a horizontal drag once it passes a tenth of the width.
 * onTouchEvent then settles the top child open or closed when the finger lifts. With fewer than
 * two children, or with swiping off, the default FrameLayout touch handling applies.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that can be swiped left to uncover what lies under its top child (the delete area), and
 * swiped right to close again. setScroll(false) turns swiping off and closes the row.
 */
public class SwipeListLayout extends FrameLayout {
    private boolean canScroll = true;
    private float downX;

    public SwipeListLayout(Context context) {
        super(context);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll && getChildCount() > 0) {
            // The translation is reset at once, with no animation.
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is recorded here because, once a gesture is intercepted,
            // onTouchEvent gets only the later events, not ACTION_DOWN.
            downX = ev.getX();
        }
        // With a width of 1000 px, a drag must pass 100 px before the row takes over the gesture.
        return canScroll && getChildCount() > 1 && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        View top = getChildAt(getChildCount() - 1);
        View under = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Returning true for every event keeps the rest of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftward finish opens the row, however short, and shifts the top child left
                // by the under child's width.
                boolean open = ev.getX() < downX;
                top.setTranslationX(open ? -under.getWidth() : 0);
                return true;
            default:
                return true;
        }
    }
}
