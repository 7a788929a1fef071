/*
 * Fills ConfirmOrderActivity's view fields by looking each id up in a view tree: header, address,
 * delivery, invoice, promotion, tax, discount and freight rows, the goods thumbnail strip, the
 * totals, the bank transfer details and the submit button. The one-argument constructor searches
 * the window's decor view, so the activity must have set its content view first. Every lookup is
 * required and typed, so a layout that lacks any one of these ids, or declares it with another
 * class, fails at binding time. unbind sets all the fields back to null and may be called only
 * once.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

/**
 * Binds the views of ConfirmOrderActivity by id (written by hand, in the form ButterKnife generates).
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the decor view so that any id inflated by setContentView is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The quoted text in each lookup only names the field in the error thrown when the view is
    // missing or of the wrong class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    // This and the following rows up to tv_bank_address_detail are plain TextViews for company and
    // bank transfer details; each needs its own id in the layout.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    // The field carries a tv_ prefix but its id does not (R.id.beneficiary_account_number), so
    // search by the id, not by the field name.
    target.tv_beneficiary_account_number = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_number, "field 'tv_beneficiary_account_number'", TextView.class);
    target.tv_beneficiary_address = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_address, "field 'tv_beneficiary_address'", TextView.class);
    target.tv_beneficiary_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_address_detail, "field 'tv_beneficiary_address_detail'", TextView.class);
    target.tv_bank_routing_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_routing_num, "field 'tv_bank_routing_num'", TextView.class);
    target.tv_swift_code = Utils.findRequiredViewAsType(source, R.id.tv_swift_code, "field 'tv_swift_code'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_address = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tv_bank_address'", TextView.class);
    target.tv_bank_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_bank_address_detail, "field 'tv_bank_address_detail'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Despite the rv prefix, this is looked up as a RelativeLayout at R.id.order_list, so the
    // layout must declare that class there.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rvOrderList'", RelativeLayout.class);
    // subMitBtn is R.id.addBtn, the same id name the cart layouts use for their submit button;
    // lookups stay within this source tree.
    target.subMitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'subMitBtn'", Button.class);
    target.wholePrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'wholePrice'", TextView.class);
    target.sdMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'sdMethod'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'timeV'", TextView.class);
    // totalCount is the TextView at R.id.tv_list_number, where field name and id share no words.
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.tv_list_number, "field 'totalCount'", TextView.class);
    // imgContainer is the LinearLayout that holds the goods thumbnails.
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.order_addr, "field 'addr'", RelativeLayout.class);
    // choisePerson is a TextView at R.id.addod_rcv_add, inside the address row bound just above.
    target.choisePerson = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'choisePerson'", TextView.class);
    // The field is spelled dipatch and its id is order_dispatch, so searches by either spelling
    // find only one of them.
    target.dipatch = Utils.findRequiredViewAsType(source, R.id.order_dispatch, "field 'dipatch'", RelativeLayout.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'delivery'", RelativeLayout.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.order_invoice, "field 'invoice'", RelativeLayout.class);
    // realPrice reads from R.id.addod_all_price_price, while wholePrice above uses
    // order_total_price; these are two separate views.
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'realPrice'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'personPhone'", TextView.class);
    target.personAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'personAddr'", TextView.class);
    target.orderRromotionTip = Utils.findRequiredViewAsType(source, R.id.order_promotion_tip, "field 'orderRromotionTip'", TextView.class);
    // billType is the TextView at R.id.addod_gds_tax, and shows invoice type, not a tax amount
    // row.
    target.billType = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'billType'", TextView.class);
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    target.rlTaxes = Utils.findRequiredViewAsType(source, R.id.rl_taxes, "field 'rlTaxes'", RelativeLayout.class);
    // The divider lines for promotion, taxes and freight are bound as TextViews, so the layout
    // must use TextView (or a subclass) for them.
    target.linePromotion = Utils.findRequiredViewAsType(source, R.id.line_promotion, "field 'linePromotion'", TextView.class);
    target.lineTaxes = Utils.findRequiredViewAsType(source, R.id.line_taxes, "field 'lineTaxes'", TextView.class);
    target.tv_page_total = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'tv_page_total'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.order_promotion, "field 'tvPromotion'", TextView.class);
    target.orderTaxes = Utils.findRequiredViewAsType(source, R.id.order_taxes, "field 'orderTaxes'", TextView.class);
    // extraInfo must be the plugin's ClearEditText; a plain EditText at this id fails the type
    // check.
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", ClearEditText.class);
    target.rlDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    // The freight row is bound as four views: the row, its divider, the amount and a tip text.
    target.mRlFreight = Utils.findRequiredViewAsType(source, R.id.rl_freight, "field 'mRlFreight'", RelativeLayout.class);
    target.lineFreight = Utils.findRequiredViewAsType(source, R.id.line_freight, "field 'lineFreight'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvFreightTip = Utils.findRequiredViewAsType(source, R.id.tv_freight_tip, "field 'mTvFreightTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    ConfirmOrderActivity target = this.target;
    // A second call throws instead of returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views.
    target.ibBack = null;
    target.rl_submit = null;
    target.tv_company_name = null;
    target.tv_beneficiary_account_number = null;
    target.tv_beneficiary_address = null;
    target.tv_beneficiary_address_detail = null;
    target.tv_bank_routing_num = null;
    target.tv_swift_code = null;
    target.tv_bank_name = null;
    target.tv_bank_address = null;
    target.tv_bank_address_detail = null;
    target.tvTitle = null;
    target.rvOrderList = null;
    target.subMitBtn = null;
    target.wholePrice = null;
    target.sdMethod = null;
    target.timeV = null;
    target.totalCount = null;
    target.imgContainer = null;
    target.llList = null;
    target.addr = null;
    target.choisePerson = null;
    target.dipatch = null;
    target.delivery = null;
    target.invoice = null;
    target.realPrice = null;
    target.personName = null;
    target.personPhone = null;
    target.personAddr = null;
    target.orderRromotionTip = null;
    target.billType = null;
    target.llShowMore = null;
    target.rlPromotion = null;
    target.rlTaxes = null;
    target.linePromotion = null;
    target.lineTaxes = null;
    target.tv_page_total = null;
    target.tvPromotion = null;
    target.orderTaxes = null;
    target.extraInfo = null;
    target.rlDiscounts = null;
    target.tvDiscounts = null;
    target.mRlFreight = null;
    target.lineFreight = null;
    target.mTvFreight = null;
    target.mTvFreightTip = null;
  }
}
