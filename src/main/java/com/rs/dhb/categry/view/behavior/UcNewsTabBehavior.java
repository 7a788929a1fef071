/*
 * Slides a tab strip between its laid-out place and a spot just under the title, following the
 * banner view (id vp_banner). Each banner change recomputes the tab's translation from the
 * banner's translation relative to the pager offset dimension. Both ends of that range are set
 * exactly, and positions between them are interpolated linearly.
 */
package com.rs.dhb.categry.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.view.helper.HeaderScrollingViewBehavior;

import java.util.List;

public class UcNewsTabBehavior extends HeaderScrollingViewBehavior {

    private static final String TAG = "UcNewsTabBehavior";
    public UcNewsTabBehavior() {
        super();
    }


    public UcNewsTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isBannerView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateTabPosition(parent, child, dependency);
        return false;
    }

    private void updateTabPosition(CoordinatorLayout parent, View child, View dependency) {
        // The translation that would put the tab's top one title height below the banner's top,
        // measured from the tab's current layout top.
        float offsetY = dependency.getTop() + getTitleHeight() - child.getTop();

        int childTop = getPagerOffset();

        // Exact float comparisons: only a banner translation equal to the pixel offset takes the
        // full target, and only exactly 0 resets. Between them, for example, offset 200, banner
        // translation 50 and a target of -300 give -75.
        if (dependency.getTranslationY() == childTop) {
            child.setTranslationY(offsetY);
        } else if (dependency.getTranslationY() == 0) {
            child.setTranslationY(0);
        } else {
            //比率, 最高为1
            child.setTranslationY((int) (dependency.getTranslationY() / (getPagerOffset() * 1f) * offsetY));
        }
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
