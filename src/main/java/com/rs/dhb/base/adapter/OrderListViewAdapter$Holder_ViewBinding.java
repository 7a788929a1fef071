/*
 * Assigns the eight view fields of OrderListViewAdapter.Holder from a row view by id and clears
 * them again on unbind. Every lookup is required and typed, so a missing id or a wrong view class
 * fails construction, and the error names the field. unbind works once and throws on a second
 * call.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of OrderListViewAdapter.Holder by id (written by hand, in the form ButterKnife generates).
 */
public class OrderListViewAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used as the marker that the binding is cleared.
   */
  private OrderListViewAdapter.Holder target;

  @UiThread
  public OrderListViewAdapter$Holder_ViewBinding(OrderListViewAdapter.Holder target, View source) {
    this.target = target;

    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.tagImgV = Utils.findRequiredViewAsType(source, R.id.order_lv_tag, "field 'tagImgV'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_lv_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    // order_lv_pay must be a Button, the only Button among these views.
    target.pay = Utils.findRequiredViewAsType(source, R.id.order_lv_pay, "field 'pay'", Button.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.order_lv_red_pack, "field 'redPack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewAdapter.Holder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Clearing the fields lets the holder stop keeping the row's views.
    target.orderNumV = null;
    target.tagImgV = null;
    target.status = null;
    target.price = null;
    target.count = null;
    target.time = null;
    target.pay = null;
    target.redPack = null;
  }
}
