/*
 * Binds LoginActivity's view fields in the ButterKnife style. A constructor looks up each view by
 * id in a source view and stores it in the matching target field, and unbind sets every one of
 * those fields back to null. The lookups are required ones: if an id is absent or the view has
 * another type, binding fails with an error naming the field.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.NiceSpinner.NiceSpinner;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is how a second unbind call is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through its decor view, so it must run after LoginActivity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The third argument is only the field description used in the failure message. The fourth
    // fixes the type the view must have.
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_shang, "field 'ivShang'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.ivDhb = Utils.findRequiredViewAsType(source, R.id.iv_dhb, "field 'ivDhb'", ImageView.class);
    target.ivAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
    target.ivPsdClear = Utils.findRequiredViewAsType(source, R.id.iv_psd_clear, "field 'ivPsdClear'", ImageView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", RelativeLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.tvEnvinorment = Utils.findRequiredViewAsType(source, R.id.tv_envinorment, "field 'tvEnvinorment'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.scContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scContainer'", ScrollView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.sp_currency = Utils.findRequiredViewAsType(source, R.id.sp_currency, "field 'sp_currency'", NiceSpinner.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. The fields are cleared so the activity keeps no
   * references to views once bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a later failure cannot leave
    // a binding that could be unbound again.
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.ivShang = null;
    target.btnLogin = null;
    target.ivDhb = null;
    target.ivAccountClear = null;
    target.ivPsdClear = null;
    target.tvExperience = null;
    target.tvForgetPassword = null;
    target.tvRegist = null;
    target.tv_agreement = null;
    target.layInfo = null;
    target.tipsV = null;
    target.tvEnvinorment = null;
    target.tvCompany = null;
    target.scContainer = null;
    target.llLogin = null;
    target.sp_currency = null;
    target.tv_area = null;
  }
}
