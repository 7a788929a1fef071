/*
 * Stores the order list page's search text, filter text, pull-to-refresh list, search hint,
 * load-failure tip and two layouts from the fragment's root into OrderFragment fields, and nulls
 * them on unbind. All seven lookups are required, so the layout must keep every id with a matching
 * class.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;

/**
 * Binds the views of OrderFragment by id (written by hand, in the form ButterKnife generates).
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.order_sch_content, "field 'searchContentV'", TextView.class);
    target.filterTV = Utils.findRequiredViewAsType(source, R.id.order_filter, "field 'filterTV'", TextView.class);
    // order_listV must be the PullToRefreshListView itself; a plain ListView at order_list fails
    // the typed lookup.
    target.order_listV = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_listV'", PullToRefreshListView.class);
    // searchHitV is looked up by goodslist_sch_hint, outside the order_ prefix of most ids here;
    // renaming it in the layout breaks this binding.
    target.searchHitV = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHitV'", TextView.class);
    target.failureTips = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTips'", TextView.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.order_list_load_f, "field 'failureLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.order_sch, "field 'searchLayout'", RelativeLayout.class);
  }

  /**
   * Clears target first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentV = null;
    target.filterTV = null;
    target.order_listV = null;
    target.searchHitV = null;
    target.failureTips = null;
    target.failureLayout = null;
    target.searchLayout = null;
  }
}
