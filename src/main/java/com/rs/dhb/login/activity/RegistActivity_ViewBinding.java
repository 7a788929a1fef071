/*
 * Connects RegistActivity's view fields to the views in its layout and later releases them. The
 * one-argument constructor binds against the activity's decor view. Each field is looked up by id
 * and type, and a missing or wrongly typed view makes the lookup throw. unbind nulls the same nine
 * fields and may run only once.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the views of RegistActivity by id (written by hand, in the form ButterKnife generates).
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searching from the window's decor view reaches every view in the activity's content, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or the view has
    // another type.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtConfirmCode = Utils.findRequiredViewAsType(source, R.id.edt_confirm_code, "field 'edtConfirmCode'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtInvitationCode = Utils.findRequiredViewAsType(source, R.id.edt_invitation_code, "field 'edtInvitationCode'", EditText.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btnRegist'", Button.class);
    // Field and id names differ here: btnJSTest is the view with id btn_regist_js.
    target.btnJSTest = Utils.findRequiredViewAsType(source, R.id.btn_regist_js, "field 'btnJSTest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the activity; the activity must not use
    // them after unbind.
    target.ibtnBack = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtConfirmCode = null;
    target.btnSend = null;
    target.edtPassword = null;
    target.edtInvitationCode = null;
    target.btnRegist = null;
    target.btnJSTest = null;
  }
}
