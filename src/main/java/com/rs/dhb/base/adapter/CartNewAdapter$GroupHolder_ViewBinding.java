/*
 * Looks up every view field of CartNewAdapter.GroupHolder in a row view by id and assigns it, then
 * clears those fields again on unbind. The constructor must get the inflated row as source. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws at once when the id is absent or
 * the view has another class, and the error names the field. unbind works only once: it drops the
 * holder reference first and then nulls the same fields, so a second call throws instead of
 * quietly doing nothing.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.view.RealHeightListView;

/**
 * Binds the views of CartNewAdapter.GroupHolder by id (written by hand, in the form ButterKnife generates).
 */
public class CartNewAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is non-null from construction until unbind, which uses
   * null as the marker that the binding is already cleared.
   */
  private CartNewAdapter.GroupHolder target;

  /**
   * Runs on the UI thread, as annotated, because it walks the view tree of source, the row's root
   * view that must contain every id below.
   */
  @UiThread
  public CartNewAdapter$GroupHolder_ViewBinding(CartNewAdapter.GroupHolder target, View source) {
    // Kept so that unbind can later clear this same holder.
    this.target = target;

    // The quoted string only names the field in the error raised when a lookup fails; it has no
    // effect on a successful bind.
    target.hNumV = Utils.findRequiredViewAsType(source, R.id.h_num, "field 'hNumV'", TextView.class);
    target.hPriceV = Utils.findRequiredViewAsType(source, R.id.h_price, "field 'hPriceV'", TextView.class);
    target.hidLayout = Utils.findRequiredViewAsType(source, R.id.h_layout, "field 'hidLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    // sll_main must be a SwipeListLayout and content a LinearLayout; if the layout declared either
    // id with another view class, the lookup would throw rather than assign.
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'nameV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.cvsInfoV = Utils.findRequiredViewAsType(source, R.id.sub_info, "field 'cvsInfoV'", TextView.class);
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    // iv_delete is bound as a FrameLayout, not a button, so the layout and the type of delBtn must
    // change together or binding fails.
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.mPackageLayout = Utils.findRequiredViewAsType(source, R.id.package_layout, "field 'mPackageLayout'", RelativeLayout.class);
    target.mGoodsNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mGoodsNameLayout'", RelativeLayout.class);
    // The package views, from package_layout down to package_price_layout, are all required, so
    // every row layout must contain them even when the row shows no package.
    target.mPackageGoodsLV = Utils.findRequiredViewAsType(source, R.id.package_goods, "field 'mPackageGoodsLV'", RealHeightListView.class);
    target.mPckageNameV = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mPckageNameV'", TextView.class);
    target.packageBtn = Utils.findRequiredViewAsType(source, R.id.package_aw, "field 'packageBtn'", TextView.class);
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.package_priceV, "field 'mPackagePrice'", TextView.class);
    target.mPackageSalePrice = Utils.findRequiredViewAsType(source, R.id.package_sale, "field 'mPackageSalePrice'", TextView.class);
    target.mGoodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'mGoodsPriceLayout'", LinearLayout.class);
    target.mPckagePriceLayout = Utils.findRequiredViewAsType(source, R.id.package_price_layout, "field 'mPckagePriceLayout'", ConstraintLayout.class);
    // These four views use ids spelled expand_layout and expland_*, which do not match the field
    // names, so match by id when editing the layout.
    target.notExpandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'notExpandLayout'", ConstraintLayout.class);
    target.notExpandTips = Utils.findRequiredViewAsType(source, R.id.expland_tips, "field 'notExpandTips'", TextView.class);
    target.notExpandInfo = Utils.findRequiredViewAsType(source, R.id.expland_info, "field 'notExpandInfo'", TextView.class);
    target.notExpandNum = Utils.findRequiredViewAsType(source, R.id.expland_num, "field 'notExpandNum'", TextView.class);
  }

  /**
   * CallSuper: a subclass that overrides unbind must call this one, or the holder's fields stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartNewAdapter.GroupHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling each view field lets the holder outlive the row without keeping its views.
    target.hNumV = null;
    target.hPriceV = null;
    target.hidLayout = null;
    target.contentLayout = null;
    target.swplLayout = null;
    target.imgV = null;
    target.ivNote = null;
    target.nameV = null;
    target.priceV = null;
    target.oldPriceV = null;
    target.unitV = null;
    target.orderUnitV = null;
    target.tipsV = null;
    target.cvsInfoV = null;
    target.selBtn = null;
    target.delBtn = null;
    target.inputLayout = null;
    target.inputV = null;
    target.groupLayout = null;
    target.promotionLayout = null;
    target.tvNote = null;
    target.mPackageLayout = null;
    target.mGoodsNameLayout = null;
    target.mPackageGoodsLV = null;
    target.mPckageNameV = null;
    target.packageBtn = null;
    target.mPackagePrice = null;
    target.mPackageSalePrice = null;
    target.mGoodsPriceLayout = null;
    target.mPckagePriceLayout = null;
    target.notExpandLayout = null;
    target.notExpandTips = null;
    target.notExpandInfo = null;
    target.notExpandNum = null;
  }
}
