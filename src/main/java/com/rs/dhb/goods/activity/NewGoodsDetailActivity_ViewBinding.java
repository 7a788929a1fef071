/*
 * Looks up views in a goods detail screen's layout by resource id and stores them in fields of the
 * activity, wires one debounced click handler, and later clears all of it. A binder is built once
 * the activity's layout is in place: the constructor fills every field in a fixed order and fails
 * at the first id it cannot resolve. unbind is the only other entry point; it nulls the same
 * fields and detaches the click listener, and it may run only once per binder. The activity and
 * the binder share state only through the activity's fields and the saved back-button view.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.RecyclerScrollView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the activity whose fields it fills, plus the one view that carries a listener, so that
 * unbind can undo exactly what the constructor set up.
 */
public class NewGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses its null value to detect a repeated
   * call.
   */
  private NewGoodsDetailActivity target;

  /**
   * Saved separately because unbind must remove the click listener from this view, and by then the
   * activity's own mIbBack field has been set to null.
   */
  private View ibBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public NewGoodsDetailActivity_ViewBinding(NewGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills fields strictly in source order, so if one id is missing, the fields after it stay unset
   * and the binder is never returned.
   */
  @UiThread
  public NewGoodsDetailActivity_ViewBinding(final NewGoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch variable, used only for the back button, which needs both a field assignment and a
    // listener.
    View view;
    // In Butter Knife, findRequiredViewAsType throws IllegalStateException if the id is absent
    // under source or the view is not of the given class; the quoted description only feeds that
    // error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'backBtn'", RelativeLayout.class);
    target.goodsPictrue = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'goodsPictrue'", RollPagerView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsNameV'", TextView.class);
    target.goodsNumberV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'goodsNumberV'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.gds_goods_type, "field 'goodsType'", TextView.class);
    target.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    target.setsPriceV = Utils.findRequiredViewAsType(source, R.id.gds_sets_price, "field 'setsPriceV'", TextView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.min_num, "field 'orderNumV'", TextView.class);
    target.conversionNumV = Utils.findRequiredViewAsType(source, R.id.cvt, "field 'conversionNumV'", TextView.class);
    target.unitChangeBtn = Utils.findRequiredViewAsType(source, R.id.change_unit, "field 'unitChangeBtn'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.singlePriceLayout = Utils.findRequiredViewAsType(source, R.id.single_price_layout, "field 'singlePriceLayout'", LinearLayout.class);
    target.sgOldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'sgOldPriceV'", TextView.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'wholePriceV'", TextView.class);
    // The stage price area is bound as one container plus three parallel groups (1, 2, 3), each
    // with its own layout, count, price, unit and old-price views; a layout change to one group
    // has to be mirrored in its ids here.
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stage1PriceLayout = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stage1PriceLayout'", LinearLayout.class);
    target.stage1NumV = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1NumV'", TextView.class);
    target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    target.stage1UnitV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitV'", TextView.class);
    target.stage1OldV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldV'", TextView.class);
    target.stage2PriceLayout = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stage2PriceLayout'", LinearLayout.class);
    target.stage2NumV = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2NumV'", TextView.class);
    target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    target.stage2UnitV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitV'", TextView.class);
    target.stage2OldV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldV'", TextView.class);
    target.stage3PriceLayout = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stage3PriceLayout'", LinearLayout.class);
    target.stage3NumV = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3NumV'", TextView.class);
    target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    target.stage3UnitV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitV'", TextView.class);
    target.stage3OldV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'stockV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    // The view at this id must be the app's own InputView (or a subclass); a plain widget there
    // makes the cast check fail at bind time.
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    target.multiLayout = Utils.findRequiredViewAsType(source, R.id.multi_opts_layout, "field 'multiLayout'", RelativeLayout.class);
    target.multiPriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price2, "field 'multiPriceV'", TextView.class);
    target.choiseNumV = Utils.findRequiredViewAsType(source, R.id.choise_num, "field 'choiseNumV'", TextView.class);
    target.opsNumV = Utils.findRequiredViewAsType(source, R.id.opts_num, "field 'opsNumV'", TextView.class);
    target.cartBtn1 = Utils.findRequiredViewAsType(source, R.id.selecte_btn, "field 'cartBtn1'", Button.class);
    // Both list fields take the plugin's RealHeightListView type, so the layout must declare that
    // class at these ids, not a stock ListView.
    target.promotionLV = Utils.findRequiredViewAsType(source, R.id.prom_list, "field 'promotionLV'", RealHeightListView.class);
    target.extraLV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_extra_lv, "field 'extraLV'", RealHeightListView.class);
    target.lysLayout = Utils.findRequiredViewAsType(source, R.id.lys_layout, "field 'lysLayout'", RelativeLayout.class);
    target.lysNameV = Utils.findRequiredViewAsType(source, R.id.lys_name, "field 'lysNameV'", TextView.class);
    // The field type is the WebView from com.tencent.smtt.sdk, not android.webkit, so the layout
    // element at this id must be that class for the cast to pass.
    target.contentV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_content_wv, "field 'contentV'", WebView.class);
    target.rltV = Utils.findRequiredViewAsType(source, R.id.text_rl, "field 'rltV'", TextView.class);
    target.rltvGoodsRV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_rl_lv, "field 'rltvGoodsRV'", RecyclerView.class);
    target.back2UpBtn = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'back2UpBtn'", ImageView.class);
    target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love, "field 'loveBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareBtn'", TextView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatBtn'", TextView.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.btn_l2, "field 'shareLayout'", RelativeLayout.class);
    target.jp2cartBtn = Utils.findRequiredViewAsType(source, R.id.cart, "field 'jp2cartBtn'", RelativeLayout.class);
    target.cartBtn2 = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'cartBtn2'", TextView.class);
    target.cartNumV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartNumV'", TextView.class);
    target.rl_shop_car = Utils.findRequiredViewAsType(source, R.id.rl_shop_car, "field 'rl_shop_car'", RelativeLayout.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    // Lookup and cast are split here so the untyped view can also receive a listener; the
    // description names both the field and the handler, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // Keeps the same instance that gets the listener below, so unbind detaches the listener from
    // that exact view.
    ibBackView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // rapid double tap reaches the handler once. It captures the constructor's final target
    // parameter rather than this.target, so it keeps working regardless of this binder's field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, so the activity is not told which view was clicked; only
        // this one view is wired to it.
        target.onViewClicked();
      }
    });
    target.TvFullPromotion1 = Utils.findRequiredViewAsType(source, R.id.full_promotion1, "field 'TvFullPromotion1'", TextView.class);
    target.TvFullPromotion2 = Utils.findRequiredViewAsType(source, R.id.full_promotion2, "field 'TvFullPromotion2'", TextView.class);
    target.mCxLvLayoutImg = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_img, "field 'mCxLvLayoutImg'", TextView.class);
    target.mCxLvLayoutTv = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_tv, "field 'mCxLvLayoutTv'", TextView.class);
    target.mCxLvLayoutL = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_l, "field 'mCxLvLayoutL'", RelativeLayout.class);
    target.mTcPromotionLayout = Utils.findRequiredViewAsType(source, R.id.tc_promotion, "field 'mTcPromotionLayout'", LinearLayout.class);
    target.mTcTitleLayout = Utils.findRequiredViewAsType(source, R.id.tc_sub_layout, "field 'mTcTitleLayout'", RelativeLayout.class);
    target.mTcMoneyV = Utils.findRequiredViewAsType(source, R.id.tc_money_tv, "field 'mTcMoneyV'", TextView.class);
    target.mTcCountV = Utils.findRequiredViewAsType(source, R.id.tc_count_tv, "field 'mTcCountV'", TextView.class);
    // Despite its name, this field is bound as a LinearLayout, not a scrolling view; the cast
    // checks against LinearLayout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tc_sv, "field 'mScrollView'", LinearLayout.class);
    target.bt_customer_service = Utils.findRequiredViewAsType(source, R.id.bt_customer_service, "field 'bt_customer_service'", FloatingActionButton.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.btn_l3 = Utils.findRequiredViewAsType(source, R.id.btn_l3, "field 'btn_l3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsDetailActivity target = this.target;
    // A second call on the same binder fails here, before any field is touched, so fields the
    // activity may have reassigned after the first unbind are left alone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that this binder no longer references the activity, even
    // if a later step throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so views left behind
    // are not kept reachable through the activity.
    target.backBtn = null;
    target.goodsPictrue = null;
    target.goodsNameV = null;
    target.goodsNumberV = null;
    target.goodsType = null;
    target.markPriceV = null;
    target.setsPriceV = null;
    target.orderNumV = null;
    target.conversionNumV = null;
    target.unitChangeBtn = null;
    target.singleLayout = null;
    target.singlePriceLayout = null;
    target.sgOldPriceV = null;
    target.wholePriceV = null;
    target.stagePriceLayout = null;
    target.stage1PriceLayout = null;
    target.stage1NumV = null;
    target.stage1PriceV = null;
    target.stage1UnitV = null;
    target.stage1OldV = null;
    target.stage2PriceLayout = null;
    target.stage2NumV = null;
    target.stage2PriceV = null;
    target.stage2UnitV = null;
    target.stage2OldV = null;
    target.stage3PriceLayout = null;
    target.stage3NumV = null;
    target.stage3PriceV = null;
    target.stage3UnitV = null;
    target.stage3OldV = null;
    target.stockV = null;
    target.tipsV = null;
    target.inputV = null;
    target.multiLayout = null;
    target.multiPriceV = null;
    target.choiseNumV = null;
    target.opsNumV = null;
    target.cartBtn1 = null;
    target.promotionLV = null;
    target.extraLV = null;
    target.lysLayout = null;
    target.lysNameV = null;
    target.contentV = null;
    target.rltV = null;
    target.rltvGoodsRV = null;
    target.back2UpBtn = null;
    target.loveBtn = null;
    target.shareBtn = null;
    target.chatBtn = null;
    target.rl_service = null;
    target.shareLayout = null;
    target.jp2cartBtn = null;
    target.cartBtn2 = null;
    target.cartNumV = null;
    target.rl_shop_car = null;
    target.rl_all = null;
    target.scrollView = null;
    // Only the field is cleared here; the view's listener, which still holds the activity, is
    // removed separately below.
    target.mIbBack = null;
    target.TvFullPromotion1 = null;
    target.TvFullPromotion2 = null;
    target.mCxLvLayoutImg = null;
    target.mCxLvLayoutTv = null;
    target.mCxLvLayoutL = null;
    target.mTcPromotionLayout = null;
    target.mTcTitleLayout = null;
    target.mTcMoneyV = null;
    target.mTcCountV = null;
    target.mScrollView = null;
    target.bt_customer_service = null;
    target.tv_address = null;
    target.tv_delivery_date = null;
    target.ll_address = null;
    target.btn_l3 = null;

    // The anonymous listener captured the activity, so removing it breaks the path from the
    // back-button view to the activity; clearing ibBackView then releases the view from this
    // binder as well.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
