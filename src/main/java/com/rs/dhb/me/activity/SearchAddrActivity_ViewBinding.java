/*
 * Looks up five views of a SearchAddrActivity by id, stores them in the activity's fields, and
 * clears those fields again in unbind. The one-argument constructor searches the activity's whole
 * window, so the content view must already be set. Each lookup fails at once if the id is absent
 * or the view has another type. unbind may be called once only.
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
import com.zenvidex.dhbplugin.view.ClearEditText;

/**
 * ButterKnife binder for SearchAddrActivity's 5 view fields.
 */
public class SearchAddrActivity_ViewBinding implements Unbinder {
	private SearchAddrActivity target;

	@UiThread
	public SearchAddrActivity_ViewBinding(SearchAddrActivity target) {
		// The decor view makes the whole window the search root, so this constructor must run
		// after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchAddrActivity_ViewBinding(SearchAddrActivity target, View source) {
		this.target = target;

		target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
		target.edtKeyWord = Utils.findRequiredViewAsType(source, R.id.edt_keyWord, "field 'edtKeyWord'", ClearEditText.class);
		target.tvBack = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'tvBack'", TextView.class);
		target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchAddrActivity target = this.target;
		// A second unbind finds target already null and throws, so callers must unbind exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ibtnBack = null;
		target.lv = null;
		target.edtKeyWord = null;
		target.tvBack = null;
		target.llNoResult = null;
	}
}
