/*
 * Binds the views of a RequirementActivity layout to the activity's fields and routes back-button
 * clicks to its onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each id under the given root and
 * throws if a required view is missing or has the wrong type. The binding keeps the target and the
 * back-button view so unbind can null the fields and detach the listener. unbind works once; a
 * second call throws.
 */
package com.rs.dhb.requirement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

public class RequirementActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings were already released.
     */
    private RequirementActivity target;

    /**
     * Kept so unbind can remove the listener from the same view that received it.
     */
    private View ibBackView;

    @UiThread
    public RequirementActivity_ViewBinding(RequirementActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole window; the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequirementActivity_ViewBinding(final RequirementActivity target, View source) {
        this.target = target;

        target.rf_layout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'rf_layout'", TwinklingRefreshLayout.class);
        View view;
        // Looked up once, then cast for the ibBack field and given the click listener, because one
        // view serves both.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackView = view;
        // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvRequireList = Utils.findRequiredViewAsType(source, R.id.rv_require_list, "field 'rvRequireList'", RecyclerView.class);
        target.tv_add_plan = Utils.findRequiredViewAsType(source, R.id.tv_add_plan, "field 'tv_add_plan'", TextView.class);
        target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
        target.tv_get_goods = Utils.findRequiredViewAsType(source, R.id.tv_get_goods, "field 'tv_get_goods'", TextView.class);
        target.tv_deliver_order = Utils.findRequiredViewAsType(source, R.id.tv_deliver_order, "field 'tv_deliver_order'", TextView.class);
        target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
        target.tab_layout_goods = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods, "field 'tab_layout_goods'", XTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequirementActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind fail fast
        // instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rf_layout = null;
        target.ibBack = null;
        target.rvRequireList = null;
        target.tv_add_plan = null;
        target.tv_gold = null;
        target.tv_get_goods = null;
        target.tv_deliver_order = null;
        target.bar_chart = null;
        target.tab_layout_goods = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
