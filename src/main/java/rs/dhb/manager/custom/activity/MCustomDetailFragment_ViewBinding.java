/*
 * ButterKnife.bind loads this class by the fragment's name plus _ViewBinding and calls its
 * (target, View) constructor with the fragment's root view. The constructor looks up fifty-three
 * views and writes each into a field of MCustomDetailFragment, so those fields must be non-private
 * and the layout must contain every id with a matching type. unbind() works only once: it drops
 * its fragment reference, then nulls all fifty-three fields, and after that the fragment must not
 * use them.
 */
package rs.dhb.manager.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds each field of MCustomDetailFragment to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MCustomDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as used up.
   */
  private MCustomDetailFragment target;

  @UiThread
  public MCustomDetailFragment_ViewBinding(MCustomDetailFragment target, View source) {
    this.target = target;
    // Every lookup throws, naming the field, when its id is missing from the layout or its view is
    // not of the requested type, so one renamed id stops the whole binding. saveBtn must be a
    // Button, while sendMsgBtn only needs to be a TextView.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.send_msg_btn, "field 'sendMsgBtn'", TextView.class);
    // Ids follow a type pattern: those ending in _e bind as EditText, those ending in _t as
    // TextView, and those ending in _layout as RelativeLayout, except custom_btn_layout, which is
    // a LinearLayout.
    target.accountStatusLayout = Utils.findRequiredViewAsType(source, R.id.account_status_layout, "field 'accountStatusLayout'", RelativeLayout.class);
    target.accountStatusV = Utils.findRequiredViewAsType(source, R.id.account_status_t, "field 'accountStatusV'", TextView.class);
    target.accountNameV = Utils.findRequiredViewAsType(source, R.id.account_name_e, "field 'accountNameV'", EditText.class);
    target.accountLoginV = Utils.findRequiredViewAsType(source, R.id.account_login_e, "field 'accountLoginV'", EditText.class);
    target.accountNumV = Utils.findRequiredViewAsType(source, R.id.account_num_e, "field 'accountNumV'", EditText.class);
    target.accountTypeV = Utils.findRequiredViewAsType(source, R.id.account_type_t, "field 'accountTypeV'", TextView.class);
    target.accountTypeLayout = Utils.findRequiredViewAsType(source, R.id.account_type_layout, "field 'accountTypeLayout'", RelativeLayout.class);
    target.accountAreaLayout = Utils.findRequiredViewAsType(source, R.id.account_area_layout, "field 'accountAreaLayout'", RelativeLayout.class);
    target.accountAreaV = Utils.findRequiredViewAsType(source, R.id.account_area_t, "field 'accountAreaV'", TextView.class);
    // Field and id names differ here: accountRemarkV reads account_mark_e, and accountPayV reads
    // account_pay_m_t.
    target.accountRemarkV = Utils.findRequiredViewAsType(source, R.id.account_mark_e, "field 'accountRemarkV'", EditText.class);
    target.accountPayV = Utils.findRequiredViewAsType(source, R.id.account_pay_m_t, "field 'accountPayV'", TextView.class);
    target.accountPayLayout = Utils.findRequiredViewAsType(source, R.id.account_pay_layout, "field 'accountPayLayout'", RelativeLayout.class);
    target.accountContactV = Utils.findRequiredViewAsType(source, R.id.account_contact_e, "field 'accountContactV'", EditText.class);
    target.accountPhoneV = Utils.findRequiredViewAsType(source, R.id.account_phone_e, "field 'accountPhoneV'", EditText.class);
    target.accountEmailV = Utils.findRequiredViewAsType(source, R.id.account_email_e, "field 'accountEmailV'", EditText.class);
    target.accountAddrLayout = Utils.findRequiredViewAsType(source, R.id.account_addr_layout, "field 'accountAddrLayout'", RelativeLayout.class);
    target.accountAddrV = Utils.findRequiredViewAsType(source, R.id.account_addr_t, "field 'accountAddrV'", TextView.class);
    target.accountDetailAddrV = Utils.findRequiredViewAsType(source, R.id.account_addr_detail_e, "field 'accountDetailAddrV'", EditText.class);
    target.accountywyLayout = Utils.findRequiredViewAsType(source, R.id.account_ywy_layout, "field 'accountywyLayout'", RelativeLayout.class);
    target.accountywyV = Utils.findRequiredViewAsType(source, R.id.account_ywy_t, "field 'accountywyV'", TextView.class);
    target.accountPwdLayout = Utils.findRequiredViewAsType(source, R.id.account_pwd_layout, "field 'accountPwdLayout'", RelativeLayout.class);
    // The password fields: pwdEditText comes from account_pwd_e, pwdTipsV from ic_tips and
    // resetPwdTextView from reset_pwd.
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.account_pwd_e, "field 'pwdEditText'", EditText.class);
    target.pwdTipsV = Utils.findRequiredViewAsType(source, R.id.ic_tips, "field 'pwdTipsV'", TextView.class);
    target.resetPwdTextView = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwdTextView'", TextView.class);
    // btnLayout comes from custom_btn_layout; stdOrderBtn and fdOrderBtn come from x_order_btn and
    // f_order_btn, and both are Buttons.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.custom_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.stdOrderBtn = Utils.findRequiredViewAsType(source, R.id.x_order_btn, "field 'stdOrderBtn'", Button.class);
    target.fdOrderBtn = Utils.findRequiredViewAsType(source, R.id.f_order_btn, "field 'fdOrderBtn'", Button.class);
    // bj1V takes account_bj with no digit; bj2V to bj13V and bj16V take account_bj with the same
    // number, and every one of them is a TextView.
    target.bj1V = Utils.findRequiredViewAsType(source, R.id.account_bj, "field 'bj1V'", TextView.class);
    target.bj2V = Utils.findRequiredViewAsType(source, R.id.account_bj2, "field 'bj2V'", TextView.class);
    target.bj3V = Utils.findRequiredViewAsType(source, R.id.account_bj3, "field 'bj3V'", TextView.class);
    target.bj4V = Utils.findRequiredViewAsType(source, R.id.account_bj4, "field 'bj4V'", TextView.class);
    target.bj5V = Utils.findRequiredViewAsType(source, R.id.account_bj5, "field 'bj5V'", TextView.class);
    target.bj6V = Utils.findRequiredViewAsType(source, R.id.account_bj6, "field 'bj6V'", TextView.class);
    target.bj7V = Utils.findRequiredViewAsType(source, R.id.account_bj7, "field 'bj7V'", TextView.class);
    target.bj8V = Utils.findRequiredViewAsType(source, R.id.account_bj8, "field 'bj8V'", TextView.class);
    target.bj9V = Utils.findRequiredViewAsType(source, R.id.account_bj9, "field 'bj9V'", TextView.class);
    target.bj10V = Utils.findRequiredViewAsType(source, R.id.account_bj10, "field 'bj10V'", TextView.class);
    target.bj11V = Utils.findRequiredViewAsType(source, R.id.account_bj11, "field 'bj11V'", TextView.class);
    target.bj12V = Utils.findRequiredViewAsType(source, R.id.account_bj12, "field 'bj12V'", TextView.class);
    target.bj13V = Utils.findRequiredViewAsType(source, R.id.account_bj13, "field 'bj13V'", TextView.class);
    target.bj16V = Utils.findRequiredViewAsType(source, R.id.account_bj16, "field 'bj16V'", TextView.class);
    // Each time field is bound next to a RelativeLayout: mOrderTimeE next to rlOrderTime, then
    // mAccountTimeE from account_time_e next to rlLoginTime from rl_login_time.
    target.mOrderTimeE = Utils.findRequiredViewAsType(source, R.id.order_time_e, "field 'mOrderTimeE'", EditText.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    target.mAccountTimeE = Utils.findRequiredViewAsType(source, R.id.account_time_e, "field 'mAccountTimeE'", EditText.class);
    target.rlLoginTime = Utils.findRequiredViewAsType(source, R.id.rl_login_time, "field 'rlLoginTime'", RelativeLayout.class);
    // remarkLine is typed as a TextView, so its view must be a TextView or a subclass.
    target.remarkLine = Utils.findRequiredViewAsType(source, R.id.remark_line, "field 'remarkLine'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", RelativeLayout.class);
    target.tv_ex_name = Utils.findRequiredViewAsType(source, R.id.tv_ex_name, "field 'tv_ex_name'", TextView.class);
    // rv_ex_image must be the support-library RecyclerView from android.support.v7.widget.
    target.rv_ex_image = Utils.findRequiredViewAsType(source, R.id.rv_ex_image, "field 'rv_ex_image'", RecyclerView.class);
    // inputLayout comes from add_extra_remark_l and, like ll_ec, is a LinearLayout.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.add_extra_remark_l, "field 'inputLayout'", LinearLayout.class);
    target.ll_ec = Utils.findRequiredViewAsType(source, R.id.ll_ec, "field 'll_ec'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomDetailFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no
    // references into the old view tree.
    target.saveBtn = null;
    target.sendMsgBtn = null;
    target.accountStatusLayout = null;
    target.accountStatusV = null;
    target.accountNameV = null;
    target.accountLoginV = null;
    target.accountNumV = null;
    target.accountTypeV = null;
    target.accountTypeLayout = null;
    target.accountAreaLayout = null;
    target.accountAreaV = null;
    target.accountRemarkV = null;
    target.accountPayV = null;
    target.accountPayLayout = null;
    target.accountContactV = null;
    target.accountPhoneV = null;
    target.accountEmailV = null;
    target.accountAddrLayout = null;
    target.accountAddrV = null;
    target.accountDetailAddrV = null;
    target.accountywyLayout = null;
    target.accountywyV = null;
    target.accountPwdLayout = null;
    target.pwdEditText = null;
    target.pwdTipsV = null;
    target.resetPwdTextView = null;
    target.btnLayout = null;
    target.stdOrderBtn = null;
    target.fdOrderBtn = null;
    target.bj1V = null;
    target.bj2V = null;
    target.bj3V = null;
    target.bj4V = null;
    target.bj5V = null;
    target.bj6V = null;
    target.bj7V = null;
    target.bj8V = null;
    target.bj9V = null;
    target.bj10V = null;
    target.bj11V = null;
    target.bj12V = null;
    target.bj13V = null;
    target.bj16V = null;
    target.mOrderTimeE = null;
    target.rlOrderTime = null;
    target.mAccountTimeE = null;
    target.rlLoginTime = null;
    target.remarkLine = null;
    target.remarkLayout = null;
    target.tv_ex_name = null;
    target.rv_ex_image = null;
    target.inputLayout = null;
    // ll_ec is bound last and cleared last; a field added to the constructor needs a matching line
    // here.
    target.ll_ec = null;
  }
}
