/*
 * Connects a MeFragment's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each id in the source view, casts it to the field's widget type and
 * stores it on the fragment. unbind sets every one of those fields back to null and drops the
 * fragment. The source view must contain all of the listed ids. unbind works once per
 * construction, and a second call throws.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * The held fragment is the only state here, and a null target marks a binding that has already
 * been cleared.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so the null check in unbind can tell
   * a repeated call.
   */
  private MeFragment target;

  /**
   * Each lookup is required: when an id is missing from source, or its view is not the requested
   * class, the lookup fails with an error that names the field from the quoted string. So a layout
   * change that drops or retypes one of these views shows up here, not later as a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mTvDiscountsCount = Utils.findRequiredViewAsType(source, R.id.tv_discounts_count, "field 'mTvDiscountsCount'", TextView.class);
    // The view found under ll_me_discounts is cast to LinearLayout, so the fragment's field and
    // the layout element must both stay compatible with that class.
    target.mRlMeDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_me_discounts, "field 'mRlMeDiscounts'", LinearLayout.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.returnGoodsBtn = Utils.findRequiredViewAsType(source, R.id.me_return_goods_list_btn, "field 'returnGoodsBtn'", Button.class);
    // Found under me_info_layout and cast to TextView, so that layout element must be a TextView
    // or subclass, whatever its id suggests.
    target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meLayout'", TextView.class);
    target.mePayLayout = Utils.findRequiredViewAsType(source, R.id.me_pay, "field 'mePayLayout'", RelativeLayout.class);
    target.mePayLine = Utils.findRequiredViewAsType(source, R.id.me_pay_line, "field 'mePayLine'", TextView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.me_about_layout, "field 'aboutLayout'", RelativeLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.me_help_layout, "field 'helpLayout'", RelativeLayout.class);
    target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.me_fadeback_layout, "field 'fadebackLayout'", RelativeLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_account_btn, "field 'checkBtn'", Button.class);
    target.meContactProvider = Utils.findRequiredViewAsType(source, R.id.me_contact_provider, "field 'meContactProvider'", RelativeLayout.class);
    target.accountMoneyLayout = Utils.findRequiredViewAsType(source, R.id.me_ready_money, "field 'accountMoneyLayout'", LinearLayout.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.me_ready_money_tv, "field 'blanceV'", TextView.class);
    target.IntegralLayout = Utils.findRequiredViewAsType(source, R.id.me_integral_mall, "field 'IntegralLayout'", LinearLayout.class);
    target.IntegralTv = Utils.findRequiredViewAsType(source, R.id.me_integral_mall_tv, "field 'IntegralTv'", TextView.class);
    target.quickV = Utils.findRequiredViewAsType(source, R.id.me_quik_fct, "field 'quickV'", TextView.class);
    target.userAccountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'userAccountV'", TextView.class);
    target.tvRedPackCount = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_count, "field 'tvRedPackCount'", TextView.class);
    target.redPackRecord = Utils.findRequiredViewAsType(source, R.id.me_red_pack_record, "field 'redPackRecord'", LinearLayout.class);
    target.rvIcons = Utils.findRequiredViewAsType(source, R.id.rv_icons, "field 'rvIcons'", RecyclerView.class);
    target.changeRole = Utils.findRequiredViewAsType(source, R.id.me_switch, "field 'changeRole'", TextView.class);
    target.dhbSupport = Utils.findRequiredViewAsType(source, R.id.me_dhb_support, "field 'dhbSupport'", TextView.class);
    target.me_attestation = Utils.findRequiredViewAsType(source, R.id.me_attestation, "field 'me_attestation'", TextView.class);
    target.me_authentication = Utils.findRequiredViewAsType(source, R.id.me_authentication, "field 'me_authentication'", RelativeLayout.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tvBusinessAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_business_authentication, "field 'tvBusinessAuthentication'", TextView.class);
    target.meBusinessAuthentication = Utils.findRequiredViewAsType(source, R.id.me_business_authentication, "field 'meBusinessAuthentication'", RelativeLayout.class);
  }

  /**
   * Copies target into a local and clears the field before touching the views, so any later call
   * sees null and throws instead of running again on a released fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding these views once its layout is
    // discarded; the list matches the constructor one for one, so a field added there must be
    // cleared here too.
    target.mTvDiscountsCount = null;
    target.mRlMeDiscounts = null;
    target.mIvShop = null;
    target.returnGoodsBtn = null;
    target.meLayout = null;
    target.mePayLayout = null;
    target.mePayLine = null;
    target.aboutLayout = null;
    target.helpLayout = null;
    target.fadebackLayout = null;
    target.checkBtn = null;
    target.meContactProvider = null;
    target.accountMoneyLayout = null;
    target.blanceV = null;
    target.IntegralLayout = null;
    target.IntegralTv = null;
    target.quickV = null;
    target.userAccountV = null;
    target.tvRedPackCount = null;
    target.redPackRecord = null;
    target.rvIcons = null;
    target.changeRole = null;
    target.dhbSupport = null;
    target.me_attestation = null;
    target.me_authentication = null;
    target.tv_authentication = null;
    target.tvBusinessAuthentication = null;
    target.meBusinessAuthentication = null;
  }
}
