/*
 * Binds SettingActivity's five view fields to their views. The constructors look up each required
 * view by id under a root view and assign it to the matching field, and unbind sets every field
 * back to null. The one-argument constructor uses the window's decor view as the root.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class SettingActivity_ViewBinding implements Unbinder {
	private SettingActivity target;

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
		// the error message names the field.
		target.backBtn = Utils.findRequiredViewAsType(source, R.id.setting_info_back, "field 'backBtn'", ImageButton.class);
		target.editPassword = Utils.findRequiredViewAsType(source, R.id.setting_edit_password, "field 'editPassword'", RelativeLayout.class);
		target.editAccount = Utils.findRequiredViewAsType(source, R.id.setting_edit_account, "field 'editAccount'", RelativeLayout.class);
		target.personInfo = Utils.findRequiredViewAsType(source, R.id.setting_person_info, "field 'personInfo'", RelativeLayout.class);
		target.setting_unregister = Utils.findRequiredViewAsType(source, R.id.setting_unregister, "field 'setting_unregister'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingActivity target = this.target;
		// The first unbind nulls target, so a second call throws IllegalStateException instead of
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backBtn = null;
		target.editPassword = null;
		target.editAccount = null;
		target.personInfo = null;
		target.setting_unregister = null;
	}
}
