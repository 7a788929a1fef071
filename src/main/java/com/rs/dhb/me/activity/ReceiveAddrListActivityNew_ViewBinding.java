/*
 * Looks up the address list page's views by id from a root view, writes them into the activity's
 * fields, and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * so the activity's layout must be set first. Unbind clears target before the fields, so a second
 * call throws rather than acting twice.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * ButterKnife binder for ReceiveAddrListActivityNew's 5 view fields.
 */
public class ReceiveAddrListActivityNew_ViewBinding implements Unbinder {
	private ReceiveAddrListActivityNew target;

	@UiThread
	public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing from source or the view is not of the given
		// class. A layout that drops one of these ids therefore fails here, at bind time.
		target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
		target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
		target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
		target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReceiveAddrListActivityNew target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ibtnBack = null;
		target.lv = null;
		target.btnAdd = null;
		target.llEmpty = null;
		target.tvDelete = null;
	}
}
