/*
 * Assigns the goods fragment's single list from its inflated view and clears it on unbind.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of ReturnListFragment by id (written by hand, in the form ButterKnife generates).
 */
public class ReturnListFragment_ViewBinding implements Unbinder {
  private ReturnListFragment target;

  @UiThread
  public ReturnListFragment_ViewBinding(ReturnListFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_gds_list_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnListFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
