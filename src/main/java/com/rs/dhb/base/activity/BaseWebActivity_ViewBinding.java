/*
 * Connects BaseWebActivity's header title view and back button to the activity, and undoes that in
 * unbind.
 */
package com.rs.dhb.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the header title of BaseWebActivity and its back button's click, written by hand in the
 * form ButterKnife 8.8.1 generates; unbind() clears them.
 */
public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;
  private View view2131;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Without an explicit root, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;
    // Throws if the layout lacks header_title or if that view is not a TextView.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view2131 = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on back reaches
    // onClick once.
    view2131.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    // The listener holds the activity, so it is removed before the view reference is dropped.
    view2131.setOnClickListener(null);
    view2131 = null;
  }
}
