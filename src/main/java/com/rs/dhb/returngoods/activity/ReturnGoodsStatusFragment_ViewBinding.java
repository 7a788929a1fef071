/*
 * Assigns the status fragment's status text, time text and step list from its inflated view, and
 * clears them on unbind.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of ReturnGoodsStatusFragment by id (written by hand, in the form ButterKnife generates).
 */
public class ReturnGoodsStatusFragment_ViewBinding implements Unbinder {
  private ReturnGoodsStatusFragment target;

  @UiThread
  public ReturnGoodsStatusFragment_ViewBinding(ReturnGoodsStatusFragment target, View source) {
    this.target = target;

    target.numV = Utils.findRequiredViewAsType(source, R.id.rt_st_status, "field 'numV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_st_time, "field 'timeV'", TextView.class);
    // Here pullLV is a plain ListView, unlike the list fragment's pull-to-refresh view.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_st_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsStatusFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numV = null;
    target.timeV = null;
    target.pullLV = null;
  }
}
