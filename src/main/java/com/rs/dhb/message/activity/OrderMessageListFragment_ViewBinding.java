/*
 * Finds the two views of an OrderMessageListFragment in a given root, stores them in its fields,
 * and nulls them in unbind. There is no one-argument constructor, so the caller must pass the
 * fragment's inflated view as the root.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;

/**
 * Binds the views of OrderMessageListFragment by id (written by hand, in the form ButterKnife generates).
 */
public class OrderMessageListFragment_ViewBinding implements Unbinder {
  private OrderMessageListFragment target;

  @UiThread
  public OrderMessageListFragment_ViewBinding(OrderMessageListFragment target, View source) {
    this.target = target;

    // Fails at once if the id is missing from source or the view is not a PullToRefreshListView.
    target.listV = Utils.findRequiredViewAsType(source, R.id.od_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.msgHit = Utils.findRequiredViewAsType(source, R.id.od_msg_list_no, "field 'msgHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageListFragment target = this.target;
    // A second unbind throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.msgHit = null;
  }
}
