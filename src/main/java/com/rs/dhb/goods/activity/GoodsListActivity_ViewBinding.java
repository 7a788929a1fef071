/*
 * Connects GoodsListActivity's view fields to views of its layout by id, then lets them go again.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root and assigns the fields one after another in a fixed order. unbind nulls
 * the same fields and may run once: the target reference is cleared first, and a second call finds
 * it null and throws.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

/**
 * Fills the 26 bound views of GoodsListActivity. Every id is required, so a layout
 * missing one, or holding the wrong view type, fails while binding.
 */
public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled by unbind, which uses null to tell
   * that the bindings are already cleared.
   */
  private GoodsListActivity target;

  /**
   * Searches the whole window's decor view, so the layout must already be set on the activity;
   * before that the first lookup, backV, finds nothing and throws.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the field's type; a missing id or
   * another view class throws IllegalStateException naming the field, and fields assigned before
   * it stay set. Fields are written directly, so they must stay non-private in the activity.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    target.backV = Utils.findRequiredViewAsType(source, R.id.goodslist_back, "field 'backV'", ImageButton.class);
    target.searchV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchV'", ImageButton.class);
    target.showTypeV = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'showTypeV'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", TextView.class);
    target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", TextView.class);
    target.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'searchContentV'", TextView.class);
    target.goodsRV = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'goodsRV'", RecyclerView.class);
    target.noResultV = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noResultV'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", RelativeLayout.class);
    target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", TextView.class);
    target.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
    target.cartbtnLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'cartbtnLayout'", RelativeLayout.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.cl_icon, "field 'clearnBtn'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.mTottext = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTottext'", TextView.class);
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    target.ll_shop_car = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'll_shop_car'", LinearLayout.class);
    // transV is looked up without a cast, so any View type with this id is accepted.
    target.transV = Utils.findRequiredView(source, R.id.trans_view, "field 'transV'");
    target.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
  }

  /**
   * Runs at most once per binding; the null target check below makes a repeated call throw instead
   * of silently passing.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity and a repeated unbind
    // hits the check above.
    this.target = null;

    // Drops each reference the constructor set so the activity stops holding its views; a field
    // added to the constructor needs a matching line here.
    target.backV = null;
    target.searchV = null;
    target.showTypeV = null;
    target.titleV = null;
    target.comprhsvV = null;
    target.priceV = null;
    target.priceSortV = null;
    target.saleSortV = null;
    target.totleV = null;
    target.searchContentV = null;
    target.goodsRV = null;
    target.noResultV = null;
    target.rootLayout = null;
    target.filterV = null;
    target.cartCountV = null;
    target.cartbtnLayout = null;
    target.iconLayout = null;
    target.refreshLayout = null;
    target.clearnBtn = null;
    target.searchLayout = null;
    target.sortLayout = null;
    target.mTottext = null;
    target.ivPriceSort = null;
    target.ll_shop_car = null;
    target.transV = null;
    target.countTipsV = null;
  }
}
