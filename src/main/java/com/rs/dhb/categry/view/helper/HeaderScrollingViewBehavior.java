package com.rs.dhb.categry.view.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the behaviours that lay a view out under a header (the banner): the child is measured
 * to fill the rest of the parent and placed at the header's bottom, moved up by the overlap the
 * subclass reports.
 */
public abstract class HeaderScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header this child is laid out under, among its dependencies, or null. */
    protected abstract View findBannerView(List<View> dependencies);

    /** How far the child overlaps the header's bottom. */
    protected int getOverlapOffset(View dependency) {
        return 0;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        if (child.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
            return false;
        }
        View header = findBannerView(parent.getDependencies(child));
        if (header == null) {
            return false;
        }
        int available = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (available == 0) {
            available = parent.getHeight();
        }
        int height = available - header.getMeasuredHeight() + getOverlapOffset(header);
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY), heightUsed);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = findBannerView(parent.getDependencies(child));
        if (header == null) {
            parent.onLayoutChild(child, layoutDirection);
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        Rect out = new Rect(parent.getPaddingLeft() + lp.leftMargin,
                header.getBottom() + lp.topMargin - getOverlapOffset(header),
                parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, 0);
        out.bottom = out.top + child.getMeasuredHeight();
        child.layout(out.left, out.top, out.right, out.bottom);
    }
}
