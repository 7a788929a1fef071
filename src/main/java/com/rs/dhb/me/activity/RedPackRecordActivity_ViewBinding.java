/*
 * Finds the red-pack record page's views by id under a root view and assigns them to the
 * activity's fields; unbind sets them back to null. With one argument, the root is the window's
 * decor view, so the content must already be set. Unbind marks the binder spent by clearing target
 * first, so it cannot run twice.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * ButterKnife binder for RedPackRecordActivity's 6 view fields.
 */
public class RedPackRecordActivity_ViewBinding implements Unbinder {
	private RedPackRecordActivity target;

	@UiThread
	public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target, View source) {
		this.target = target;

		// Each id is resolved on its own. If one is missing, binding stops at that line with the
		// fields above it already set.
		target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
		target.pageRightButton = Utils.findRequiredViewAsType(source, R.id.red_pack_right, "field 'pageRightButton'", TextView.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.red_pack_lv, "field 'lv'", ListView.class);
		target.noData = Utils.findRequiredViewAsType(source, R.id.red_pack_no_data, "field 'noData'", LinearLayout.class);
		target.pageTitle = Utils.findRequiredViewAsType(source, R.id.red_pack_page_title, "field 'pageTitle'", TextView.class);
		target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RedPackRecordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pageBack = null;
		target.pageRightButton = null;
		target.lv = null;
		target.noData = null;
		target.pageTitle = null;
		target.failureTipsV = null;
	}
}
