/*
 * Connects PointsActivity's annotated fields to the views in its layout: a constructor looks up
 * each field's view by id under a root view and assigns it, and unbind clears them again.
 * ButterKnife.bind(this) in PointsActivity.initViews creates it, using the window's decor view as
 * the root.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class PointsActivity_ViewBinding implements Unbinder {

    private PointsActivity target;

    @UiThread
    public PointsActivity_ViewBinding(PointsActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsActivity_ViewBinding(PointsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout and these fields must stay in step.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.payChoiseTitle = Utils.findRequiredViewAsType(source, R.id.pay_choise_title, "field 'payChoiseTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.payChoiseNav = Utils.findRequiredViewAsType(source, R.id.pay_choise_nav, "field 'payChoiseNav'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.rvPointsDate = Utils.findRequiredViewAsType(source, R.id.rv_points_date, "field 'rvPointsDate'", RecyclerView.class);
        target.rvPointsT = Utils.findRequiredViewAsType(source, R.id.rv_points_t, "field 'rvPointsT'", TextView.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", RelativeLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvContinuity = Utils.findRequiredViewAsType(source, R.id.tv_continuity, "field 'tvContinuity'", TextView.class);
        target.llPointsChange = Utils.findRequiredViewAsType(source, R.id.ll_points_change, "field 'llPointsChange'", LinearLayout.class);
        target.llPointsMission = Utils.findRequiredViewAsType(source, R.id.ll_points_mission, "field 'llPointsMission'", LinearLayout.class);
        target.ll_select_month = Utils.findRequiredViewAsType(source, R.id.ll_select_month, "field 'll_select_month'", LinearLayout.class);//选择月份view
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.rl_points_detail = Utils.findRequiredViewAsType(source, R.id.rl_points_detail, "field 'rl_points_detail'", RelativeLayout.class);//积分收支
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsActivity target = this.target;
        // unbind can run only once: target is cleared first, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the bindings are
        // released.
        target.ibBack = null;
        target.payChoiseTitle = null;
        target.tvMore = null;
        target.payChoiseNav = null;
        target.ivBg = null;
        target.rvPointsDate = null;
        target.rvPointsT = null;
        target.llSign = null;
        target.ivExpand = null;
        target.tvPoints = null;
        target.tvContinuity = null;
        target.llPointsChange = null;
        target.llPointsMission = null;
        target.ll_select_month = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_month = null;
        target.rl_points_detail = null;
    }
}
