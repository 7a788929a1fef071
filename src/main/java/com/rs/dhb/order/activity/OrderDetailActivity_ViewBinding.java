/*
 * Binds the order detail screen's title text, back button, right-hand text and the FrameLayout
 * im_container to OrderDetailActivity fields, and nulls them on unbind.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of OrderDetailActivity by id (written by hand, in the form ButterKnife generates).
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as root, so it must be called after setContentView; before that,
   * the first required lookup throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.navTitleV = Utils.findRequiredViewAsType(source, R.id.order_detail_sch, "field 'navTitleV'", TextView.class);
    // The id order_detail_back is also bound as a Button in OrderDetailFragment's binding. Each
    // lookup searches only the root it is given, where the view here must be an ImageButton.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backBtn'", ImageButton.class);
    target.likeV = Utils.findRequiredViewAsType(source, R.id.order_detail_right, "field 'likeV'", TextView.class);
    target.imContainer = Utils.findRequiredViewAsType(source, R.id.im_container, "field 'imContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleV = null;
    target.backBtn = null;
    target.likeV = null;
    target.imContainer = null;
  }
}
