/*
 * Keeps a title view hidden above the top of its CoordinatorLayout and slides it down as the
 * banner view (id vp_banner) translates. The layout pass shifts it up by the title height. Each
 * banner change moves it back down by a share of that height equal to the banner's translation
 * over the pager offset dimension.
 */
package com.rs.dhb.categry.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;

public class UcNewsTitleBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "UcNewsTitleBehavior";
    public UcNewsTitleBehavior() {
        super();
    }


    public UcNewsTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // A negative top margin equal to the title height places the title just above the parent's
        // top edge; it is reapplied on every layout pass.
        layoutParams.topMargin = -getTitleHeight();

        // Lays the child out with the changed margin; returning true stops CoordinatorLayout from
        // applying its default layout on top of it.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isBannerView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateTitlePosition(parent, child, dependency);
        return false;
    }

    private void updateTitlePosition(CoordinatorLayout parent, View child, View dependency) {
        int offset = getPagerOffset();
        int titleHeight = getTitleHeight();
        // At a banner translation equal to the offset, the title moves down its full height,
        // cancelling the negative margin; at 0 it stays hidden. Between them, a title of 48, an
        // offset of 200 and a banner translation of 100 give 24.
        if (dependency.getTranslationY() == offset) {
            child.setTranslationY(titleHeight);
        } else if (dependency.getTranslationY() == 0) {
            child.setTranslationY(0);
        } else {
            //比率, 最高为1
            child.setTranslationY((int) (dependency.getTranslationY() / (offset * 1f) * titleHeight));
        }
    }

    private int getPagerOffset() {
        return DhbApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.uc_news_header_pager_offset);
    }

    private int getTitleHeight() {
        return DhbApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.uc_news_header_title_height);
    }

    private boolean isBannerView(View dependency) {
        return dependency != null && dependency.getId() == R.id.vp_banner;
    }
}
