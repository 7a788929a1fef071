/*
 * Binds the ListView with id operate_log_lv under the given root to the OperateLogFragment's
 * pullLV field and clears that field on unbind. The root must already hold that list, or the
 * lookup throws an IllegalStateException.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of OperateLogFragment by id (written by hand, in the form ButterKnife generates).
 */
public class OperateLogFragment_ViewBinding implements Unbinder {
  private OperateLogFragment target;

  @UiThread
  public OperateLogFragment_ViewBinding(OperateLogFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
  }

  /**
   * Clearing target first means a second unbind throws instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    OperateLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
