/*
 * Connects the view fields of a NewAdd2SPCAdapter.Holder to the child views of one inflated list
 * row, and releases them again. The constructor resolves every field by resource id inside the
 * given source view and assigns it directly on the holder. unbind nulls the same fields and drops
 * the reference to the holder. Each instance can be unbound once, because the second call finds
 * the stored holder already cleared and throws.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.NewMinusPlusEditView;

public class NewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private NewAdd2SPCAdapter.Holder target;

  @UiThread
  public NewAdd2SPCAdapter$Holder_ViewBinding(NewAdd2SPCAdapter.Holder target, View source) {
    this.target = target;

    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.storeNumV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeNumV'", TextView.class);
    // The m_, m1_, m2_ and m3_ ids form the tiered price block: one container plus, per tier, a
    // row layout and its threshold, price, unit and old-price views.
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stageLayout1 = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
    target.stage1V = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1V'", TextView.class);
    target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    target.stage1UnitsV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
    target.stage1OldPriceV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
    target.stageLayout2 = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
    target.stage2V = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2V'", TextView.class);
    target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    target.stage2UnitsV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
    target.stage2OldPriceV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
    target.stageLayout3 = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
    target.stage3V = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3V'", TextView.class);
    target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    target.stage3UnitsV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
    target.stage3OldPriceV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
    // The s_price_layout, priceV, unitV and oldPrice ids form the single-price block used when a
    // row has no tiers.
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", NewMinusPlusEditView.class);
    target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAdd2SPCAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the check above.
    this.target = null;

    // Nulling each field lets the row's views be released while the holder object itself may still
    // be referenced.
    target.tagV = null;
    target.optionsNameV = null;
    target.tipsV = null;
    target.storeNumV = null;
    target.stagePriceLayout = null;
    target.stageLayout1 = null;
    target.stage1V = null;
    target.stage1PriceV = null;
    target.stage1UnitsV = null;
    target.stage1OldPriceV = null;
    target.stageLayout2 = null;
    target.stage2V = null;
    target.stage2PriceV = null;
    target.stage2UnitsV = null;
    target.stage2OldPriceV = null;
    target.stageLayout3 = null;
    target.stage3V = null;
    target.stage3PriceV = null;
    target.stage3UnitsV = null;
    target.stage3OldPriceV = null;
    target.priceLayout = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.noGoodsV = null;
    target.inputLayout = null;
    target.TvFullPromotion = null;
  }
}
