/*
 * Binds an `AddPlanOrderActivity`'s layout views to its fields and sends six views' clicks to its
 * `onViewClicked` method, using Butter Knife helpers. The constructor looks up each view by id in
 * a source view and assigns it to the activity. For clickable views it also keeps its own
 * reference and attaches a debouncing listener. `unbind` reverses this: it nulls the activity
 * fields, then detaches and drops each stored listener view.
 */
package com.rs.dhb.requirement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.BadgeButton;

public class AddPlanOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, so a null value here means the bindings are already cleared.
     */
    private AddPlanOrderActivity target;

    /**
     * Kept only so `unbind` can remove the click listeners. For `ib_back` and `add_layout`, the
     * activity has no field, so these are the only references held.
     */
    private View viewScan;
    private View viewHomeSchSch;
    private View viewLlShopCar;
    private View viewTvCommitPlan;
    private View viewIbBack;
    private View viewAddLayout;

    @UiThread
    public AddPlanOrderActivity_ViewBinding(AddPlanOrderActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. This works only after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPlanOrderActivity_ViewBinding(final AddPlanOrderActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws `IllegalStateException` if the id is absent or the view
        // is not the given class. The quoted text names the field in that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
        viewScan = view;
        // `DebouncingOnClickListener` ignores a click that arrives before the previous one has
        // finished being handled, which stops quick double taps from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same `onViewClicked`, so that method must tell the
                // views apart by the clicked view, for example its id.
                target.onViewClicked(clicked);
            }
        });
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        target.homeSchSchHint = Utils.findRequiredViewAsType(source, R.id.home_sch_sch_hint, "field 'homeSchSchHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_sch_sch, "field 'homeSchSch' and method 'onViewClicked'");
        target.homeSchSch = Utils.castView(view, R.id.home_sch_sch, "field 'homeSchSch'", RelativeLayout.class);
        viewHomeSchSch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.homeRight = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'homeRight'", BadgeButton.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_car, "field 'llShopCar' and method 'onViewClicked'");
        target.llShopCar = Utils.castView(view, R.id.ll_shop_car, "field 'llShopCar'", LinearLayout.class);
        viewLlShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
        target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", TextView.class);
        target.homeNav = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'homeNav'", RelativeLayout.class);
        target.TVprice = Utils.findRequiredViewAsType(source, R.id.price, "field 'TVprice'", TextView.class);
        target.Totlegoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'Totlegoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit_plan, "field 'tv_commit_plan' and method 'onViewClicked'");
        target.tv_commit_plan = Utils.castView(view, R.id.tv_commit_plan, "field 'tv_commit_plan'", TextView.class);
        viewTvCommitPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back button is bound only for clicks; no activity field receives it. The error
        // message therefore mentions just the method.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_layout, "method 'onViewClicked'");
        viewAddLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPlanOrderActivity target = this.target;
        // A second `unbind` call fails here instead of dereferencing the view fields already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are reset, so the binding stops holding the
        // activity even if a later step throws.
        this.target = null;

        target.layout = null;
        target.scan = null;
        target.homeTitle = null;
        target.homeSchSchHint = null;
        target.homeSchSch = null;
        target.homeRight = null;
        target.llShopCar = null;
        target.ll_car = null;
        target.lineTitle = null;
        target.homeNav = null;
        target.TVprice = null;
        target.Totlegoods = null;
        target.tv_commit_plan = null;

        // Removing the listeners matters because each anonymous listener captures the activity.
        // Without this, the views would keep the activity reachable after unbinding.
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewHomeSchSch.setOnClickListener(null);
        viewHomeSchSch = null;
        viewLlShopCar.setOnClickListener(null);
        viewLlShopCar = null;
        viewTvCommitPlan.setOnClickListener(null);
        viewTvCommitPlan = null;
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewAddLayout.setOnClickListener(null);
        viewAddLayout = null;
    }
}
