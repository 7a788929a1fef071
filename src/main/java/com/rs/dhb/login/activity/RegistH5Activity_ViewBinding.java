/*
 * Binds RegistH5Activity's single WebView field from its layout by id and clears it again on
 * unbind.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the views of RegistH5Activity by id (written by hand, in the form ButterKnife generates).
 */
public class RegistH5Activity_ViewBinding implements Unbinder {
  private RegistH5Activity target;

  @UiThread
  public RegistH5Activity_ViewBinding(RegistH5Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistH5Activity_ViewBinding(RegistH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.regist_h5_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistH5Activity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
