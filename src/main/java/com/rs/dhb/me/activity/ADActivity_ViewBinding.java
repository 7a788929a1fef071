/*
 * Binds ADActivity's main layout, web view and loading overlay by id and type, and nulls them
 * again on unbind, which may run only once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * ButterKnife binder for ADActivity's 3 view fields.
 */
public class ADActivity_ViewBinding implements Unbinder {
	private ADActivity target;

	@UiThread
	public ADActivity_ViewBinding(ADActivity target) {
		// The decor view is the search root, so binding must come after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ADActivity_ViewBinding(ADActivity target, View source) {
		this.target = target;

		target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
		// The loading overlay is the view with id xiaodian_loading, which differs from its field
		// name.
		target.loadingBackground = Utils.findRequiredViewAsType(source, R.id.xiaodian_loading, "field 'loadingBackground'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ADActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields lets the views be collected with the activity; they must not be used
		// after unbind.
		target.ll_main = null;
		target.mWebView = null;
		target.loadingBackground = null;
	}
}
