/*
 * Assigns the list fragment's pull-to-refresh list, load-failure layout and failure tip text from
 * its inflated view, and clears them again on unbind.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;

/**
 * Binds the views of ReturnGoodsListFragment by id (written by hand, in the form ButterKnife generates).
 */
public class ReturnGoodsListFragment_ViewBinding implements Unbinder {
  private ReturnGoodsListFragment target;

  @UiThread
  public ReturnGoodsListFragment_ViewBinding(ReturnGoodsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or its view has another
    // type, so the layout must hold all three ids.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_gds_item, "field 'pullLV'", PullToRefreshListView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.return_gds_load_f, "field 'failLoadLayout'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.failLoadLayout = null;
    target.failureTipsV = null;
  }
}
