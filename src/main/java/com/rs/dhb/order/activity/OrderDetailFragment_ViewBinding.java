/*
 * Connects the order detail page's views to OrderDetailFragment fields: order number, times and
 * status, receiver contact and address, the price breakdown and payment state, invoice, attachment
 * and shipment rows, and the action buttons. The constructor looks each view up by id under the
 * fragment's inflated root and stores it, and unbind nulls every one of those fields again. Every
 * lookup is required, so the layout must contain all these ids with matching view classes,
 * whichever rows a given order shows.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of OrderDetailFragment by id (written by hand, in the form ButterKnife generates).
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its being null is what makes a second unbind
   * throw.
   */
  private OrderDetailFragment target;

  /**
   * Takes the fragment's root view rather than a window, so it can only run once the fragment's
   * layout is inflated. Lookups happen top to bottom, and the first missing id or wrong view class
   * throws an IllegalStateException naming that field. When that happens, fields above it stay set
   * and no binding object is returned, so unbind can never be called for it.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Value texts use ids ending in 2 (od_time2, od_number2, pay_status2, od_status2, has_pay2,
    // need_pay2), while has_pay1 and need_pay1 are bound further down to the separate hasPayTitle
    // and needPayTitle fields.
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_time2, "field 'orderCreateTime'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.order_detail_od_g_count, "field 'goodsCount'", TextView.class);
    target.getGoodsTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time, "field 'getGoodsTime'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_name, "field 'contactName'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_phone, "field 'contactPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.order_detail_gds_rcv_addr, "field 'address'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_detail_od_number2, "field 'orderNum'", TextView.class);
    // Each price text has a matching layout id bound further down: coupon_price to couponLayout,
    // sale_price to saleLayout, tax_price to taxPriceLayout, sd_price to shipsPriceLayout and
    // special_price to specialPriceLayout.
    target.couponV = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price, "field 'couponV'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.order_detail_remark, "field 'remark'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_gd_price, "field 'goodsPrice'", TextView.class);
    target.specialPriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price, "field 'specialPriceV'", TextView.class);
    target.sendPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price, "field 'sendPrice'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status2, "field 'payStatus'", TextView.class);
    target.hasPay = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay2, "field 'hasPay'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay2, "field 'needPay'", TextView.class);
    // teJia uses id order_detail_od_sp, a different view from specialPriceV at
    // order_detail_special_price, so setting one leaves the other unchanged.
    target.teJia = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sp, "field 'teJia'", TextView.class);
    target.sendMethod = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_method, "field 'sendMethod'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_od_price, "field 'orderPrice'", TextView.class);
    target.invoiceV = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice, "field 'invoiceV'", TextView.class);
    target.extraFileV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra, "field 'extraFileV'", TextView.class);
    // remark_no is bound to order_detail_od_get_remark, while remark uses order_detail_remark; the
    // field names don't follow the ids, so check the id when editing either.
    target.remark_no = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_remark, "field 'remark_no'", TextView.class);
    // recvOKBtn, backGoods, letMsgV, cancleOrder, payBtn and, further down, order_detail_evaluate
    // are all typed as Button. A layout that swaps one of them for an ImageButton, which is not a
    // Button subclass, fails the typed lookup.
    target.recvOKBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'recvOKBtn'", Button.class);
    // order_detail_back is also the id of OrderDetailActivity's ImageButton; this lookup searches
    // only the fragment root, where that view must be a Button.
    target.backGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backGoods'", Button.class);
    target.letMsgV = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'letMsgV'", Button.class);
    target.cancleOrder = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'cancleOrder'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_btn, "field 'payBtn'", Button.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price_layout, "field 'couponLayout'", RelativeLayout.class);
    target.recvView = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_add_l, "field 'recvView'", RelativeLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status2, "field 'orderStatus'", TextView.class);
    target.salePriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price, "field 'salePriceV'", TextView.class);
    target.payRcdLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_rcd_layout, "field 'payRcdLayout'", RelativeLayout.class);
    target.hasPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1, "field 'hasPayTitle'", TextView.class);
    target.needPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay1, "field 'needPayTitle'", TextView.class);
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1_layout, "field 'payInfoLayout'", RelativeLayout.class);
    target.taxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price, "field 'taxPrice'", TextView.class);
    // wholeLayout has to be a ScrollView or a subclass of it, not a view placed inside one,
    // because the lookup casts to ScrollView.
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_whole_v_layout, "field 'wholeLayout'", ScrollView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price_layout, "field 'saleLayout'", RelativeLayout.class);
    target.taxPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price_layout, "field 'taxPriceLayout'", RelativeLayout.class);
    target.shipsPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price_layout, "field 'shipsPriceLayout'", RelativeLayout.class);
    target.specialPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price_layout, "field 'specialPriceLayout'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.ooGdsLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_gds_l, "field 'ooGdsLayout'", RelativeLayout.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
    target.invoiceAW = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_aw, "field 'invoiceAW'", ImageView.class);
    // oiRecordAwV is looked up by order_detail_sd_aw, whereas invoiceAW and extraFileAwV use
    // order_detail_invoice_aw and order_detail_extra_aw.
    target.oiRecordAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_aw, "field 'oiRecordAwV'", ImageView.class);
    target.outStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_outstore_layout, "field 'outStoreLayout'", LinearLayout.class);
    target.openSendV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_record, "field 'openSendV'", TextView.class);
    target.extraFileAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_aw, "field 'extraFileAwV'", ImageView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_layout, "field 'extraLayout'", LinearLayout.class);
    target.getGoodsTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_timeimg_layout, "field 'getGoodsTimeLayout'", LinearLayout.class);
    target.order_detail_evaluate = Utils.findRequiredViewAsType(source, R.id.order_detail_evaluate, "field 'order_detail_evaluate'", Button.class);
    // bt_customer_service is typed as FloatingActionButton from the design support library, so
    // that library must stay a dependency for this class to compile and load.
    target.bt_customer_service = Utils.findRequiredViewAsType(source, R.id.bt_customer_service, "field 'bt_customer_service'", FloatingActionButton.class);
    // orderRemarkLine is typed as TextView, so the view at order_remark_line must be a TextView or
    // a subclass of it.
    target.orderRemarkLine = Utils.findRequiredViewAsType(source, R.id.order_remark_line, "field 'orderRemarkLine'", TextView.class);
  }

  /**
   * Reads and clears target before touching the fields, so calling unbind twice throws
   * IllegalStateException instead of running again. It then nulls the same fields the constructor
   * set, in the same order, dropping the fragment's references to the old views; a field added to
   * the constructor needs a matching line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCreateTime = null;
    target.goodsCount = null;
    target.getGoodsTime = null;
    target.contactName = null;
    target.contactPhone = null;
    target.address = null;
    target.orderNum = null;
    target.couponV = null;
    target.remark = null;
    target.goodsPrice = null;
    target.specialPriceV = null;
    target.sendPrice = null;
    target.payStatus = null;
    target.hasPay = null;
    target.needPay = null;
    target.teJia = null;
    target.sendMethod = null;
    target.orderPrice = null;
    target.invoiceV = null;
    target.extraFileV = null;
    target.remark_no = null;
    target.recvOKBtn = null;
    target.backGoods = null;
    target.letMsgV = null;
    target.cancleOrder = null;
    target.payBtn = null;
    target.couponLayout = null;
    target.recvView = null;
    target.orderStatus = null;
    target.salePriceV = null;
    target.payRcdLayout = null;
    target.hasPayTitle = null;
    target.needPayTitle = null;
    target.payInfoLayout = null;
    target.taxPrice = null;
    target.wholeLayout = null;
    target.saleLayout = null;
    target.taxPriceLayout = null;
    target.shipsPriceLayout = null;
    target.specialPriceLayout = null;
    target.statusLayout = null;
    target.ooGdsLayout = null;
    target.invoiceLayout = null;
    target.operateLayout = null;
    target.invoiceAW = null;
    target.oiRecordAwV = null;
    target.outStoreLayout = null;
    target.openSendV = null;
    target.extraFileAwV = null;
    target.extraLayout = null;
    target.getGoodsTimeLayout = null;
    target.order_detail_evaluate = null;
    target.bt_customer_service = null;
    target.orderRemarkLine = null;
  }
}
