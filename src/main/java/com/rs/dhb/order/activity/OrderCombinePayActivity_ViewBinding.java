/*
 * Looks up the combined-payment screen's header, refresh layout, recycler list, selection views
 * and no-data layout by id and stores each in an OrderCombinePayActivity field; unbind nulls the
 * same fields. The one-argument constructor searches the activity window's decor view, so it has
 * to run after the activity has set its content view. Otherwise the first required lookup throws.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

/**
 * Binds the views of OrderCombinePayActivity by id (written by hand, in the form ButterKnife generates).
 */
public class OrderCombinePayActivity_ViewBinding implements Unbinder {
  private OrderCombinePayActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view as root, which holds the whole
   * window content including the layout set by setContentView.
   */
  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing id or a view of another class throws an
   * IllegalStateException naming the field. The layout therefore has to keep all ten views, even
   * those that are only hidden.
   */
  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'backBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_recycler, "field 'recyclerView'", RecyclerView.class);
    // The two LinearLayouts use ids order_combine_pay_ll1 and order_combine_pay_ll2; ll1 goes to
    // selectAllLayout and ll2 to toPayLayout.
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll1, "field 'selectAllLayout'", LinearLayout.class);
    target.toPayLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll2, "field 'toPayLayout'", LinearLayout.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_all, "field 'selectAll'", ImageButton.class);
    target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_num, "field 'selectNumTv'", TextView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_price, "field 'selectPriceTv'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCombinePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.selectAllLayout = null;
    target.toPayLayout = null;
    target.selectAll = null;
    target.selectNumTv = null;
    target.selectPriceTv = null;
    target.nodata = null;
  }
}
