/*
 * Binds NewHomeFragment's refresh layout, recycler view and search bar from the fragment's
 * inflated root, and clears them on unbind.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's root view; a
   * missing or mistyped id throws IllegalStateException.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.srMain = Utils.findRequiredViewAsType(source, R.id.sr_main, "field 'srMain'", SmartRefreshLayout.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  /**
   * Usable once: afterwards target is null and another call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srMain = null;
    target.rvHome = null;
    target.rl_search = null;
  }
}
