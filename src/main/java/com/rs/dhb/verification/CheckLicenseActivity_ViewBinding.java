/*
 * Fills the activity's @BindView fields with views looked up by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout without
 * one of these ids fails at bind time instead of later. unbind nulls every field and may run only
 * once.
 */
package com.rs.dhb.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class CheckLicenseActivity_ViewBinding implements Unbinder {
	private CheckLicenseActivity target;

	@UiThread
	public CheckLicenseActivity_ViewBinding(CheckLicenseActivity target) {
		// The decor view covers the whole content set by setContentView, so every id in the layout
		// can be found from it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CheckLicenseActivity_ViewBinding(CheckLicenseActivity target, View source) {
		this.target = target;

		target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
		target.listSaleTitle = Utils.findRequiredViewAsType(source, R.id.list_sale_title, "field 'listSaleTitle'", TextView.class);
		target.dtlMsgNav = Utils.findRequiredViewAsType(source, R.id.dtl_msg_nav, "field 'dtlMsgNav'", RelativeLayout.class);
		target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
		target.tvCompanyTex = Utils.findRequiredViewAsType(source, R.id.tv_company_tex, "field 'tvCompanyTex'", TextView.class);
		target.tvHold = Utils.findRequiredViewAsType(source, R.id.tv_hold, "field 'tvHold'", TextView.class);
		target.ivBusinessF = Utils.findRequiredViewAsType(source, R.id.iv_business_f, "field 'ivBusinessF'", ImageView.class);
		target.ivUpF = Utils.findRequiredViewAsType(source, R.id.iv_up_f, "field 'ivUpF'", ImageView.class);
		target.rlBusinessF = Utils.findRequiredViewAsType(source, R.id.rl_business_f, "field 'rlBusinessF'", RelativeLayout.class);
		target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		target.tv_catch = Utils.findRequiredViewAsType(source, R.id.tv_catch, "field 'tv_catch'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CheckLicenseActivity target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The binding's own reference is cleared first, so later calls are seen as repeated
		// unbinds.
		this.target = null;

		target.ibBack = null;
		target.listSaleTitle = null;
		target.dtlMsgNav = null;
		target.tvCompanyName = null;
		target.tvCompanyTex = null;
		target.tvHold = null;
		target.ivBusinessF = null;
		target.ivUpF = null;
		target.rlBusinessF = null;
		target.tvSubmit = null;
		target.tv_catch = null;
	}
}
