/*
 * Extends the design library's scrolling-view behavior for a view placed below an AppBarLayout.
 * Dependency tracking and repositioning are left to the superclass; the class adds a height
 * derived from screen width and logging when a child asks for a rectangle to be brought on screen.
 */
package com.rs.dhb.categry.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.rs.dhb.utils.CommonUtil;

public class NewScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Only assigned by the XML-inflation constructor; after the no-argument constructor it stays
     * null, and getTargetHeight passes it straight to CommonUtil.
     */
    private Context context;


    public NewScrollingViewBehavior() {
        super();
    }

    public NewScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }
    /**
     * Sixty percent of the screen width, truncated toward zero: a 1080-pixel-wide screen gives
     * 648.
     */
    public int getTargetHeight() {
        return (int) (CommonUtil.getScreenWidth(context)*0.60);
    }

    @Override
    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child,
                                                   Rect rectangle, boolean immediate) {
        // Logs the superclass result as text under a fixed tag; the value returned below comes
        // from a separate superclass call on the same arguments.
        CommonUtil.logLong("看看变化",super.onRequestChildRectangleOnScreen(coordinatorLayout, child, rectangle, immediate)+"");

        return super.onRequestChildRectangleOnScreen(coordinatorLayout, child, rectangle, immediate);
    }

}
