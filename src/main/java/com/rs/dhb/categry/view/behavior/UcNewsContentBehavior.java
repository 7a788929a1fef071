/*
 * Moves a content view in step with the banner view (id vp_banner) in a CoordinatorLayout.
 * Whenever the banner's vertical translation changes, the content is translated the opposite way,
 * scaled from the pager offset dimension to the part of the banner not covered by the title and
 * tabs. It also intercepts mostly horizontal drags while the content is untranslated. Header
 * dimensions are read from the application's resources on each call.
 */
package com.rs.dhb.categry.view.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.view.helper.HeaderScrollingViewBehavior;

import java.util.List;

public class UcNewsContentBehavior extends HeaderScrollingViewBehavior {
    private static final String TAG = "UcNewsContentBehavior";

    public UcNewsContentBehavior() {
        super();
    }

    public UcNewsContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Touch-down coordinates, kept from the DOWN call for later MOVE calls of the same gesture; a
     * MOVE seen before any DOWN measures from (0, 0).
     */
    private float downX;
    private float downY;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isBannerView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateContentOffset(parent, child, dependency);
        return false;
    }

    private void updateContentOffset(CoordinatorLayout parent, View child, View dependency) {

        float translationY = dependency.getTranslationY();
        int offset = getPagerOffset();
        // Example: pager offset 200, banner translation 100 and overlap 300 give a content
        // translation of -150; the int cast drops any fraction.
        child.setTranslationY((int) (-translationY / (offset * 1f) * getOverlapOffset(dependency)));

    }

    /**
     * 横向滑动且内容未偏移时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getX();
            float moveY = ev.getY();
            // Ratio of horizontal to vertical travel: 30 px across and 10 px down gives 3, which
            // is intercepted. With no vertical travel the float division gives infinity if there
            // was horizontal travel, or NaN if neither moved, and NaN fails the test.
            float horizontalRatio = Math.abs(moveX - downX) / Math.abs(moveY - downY);

            if (horizontalRatio > 1f && child.getTranslationY() == 0f) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    protected View findBannerView(List<View> dependencies) {
        // Returns the first dependency carrying the banner id, or null when none does.
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);
            if (isBannerView(view)) {
                return view;
            }
        }
        return null;
    }

    @Override
    protected int getOverlapOffset(View dependency) {
        if (isBannerView(dependency)) {
            // Banner height minus title and tabs height, floored at 0: a 500 px banner under 150
            // px of headers gives 350.
            return Math.max(0, (dependency.getMeasuredHeight() - getTotalHeaderHeight()));
        }
        return super.getOverlapOffset(dependency);
    }

    private int getPagerOffset() {
        return DhbApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.uc_news_header_pager_offset);
    }

    private int getTotalHeaderHeight() {
        Resources resources = DhbApplication.getInstance().getResources();
        return (resources.getDimensionPixelOffset(R.dimen.uc_news_tabs_height) + resources.getDimensionPixelOffset(R.dimen.uc_news_header_title_height));
    }

    private boolean isBannerView(View dependency) {
        return dependency != null && dependency.getId() == R.id.vp_banner;
    }
}
