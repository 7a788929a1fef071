/*
 * Binds SearchResultActivity's view fields and releases them. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches a given root. Each field
 * is looked up by id and cast to its declared type. unbind nulls every field so the activity stops
 * holding its views; each binding can be unbound only once.
 */
package com.rs.dhb.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Fills the 24 bound views of SearchResultActivity. Every id is required, so a layout
 * missing one, or holding the wrong view type, fails while binding.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, where it is set to null to mark the binding as cleared.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searching the decor view covers the whole window, so the activity's content view must
    // already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // The quoted string names the target field in the error raised when the id is missing or its
    // view has another type. Field names are used as they stand, for example "mTotleGoods".
    target.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
    target.mTotText = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTotText'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.mBtnLayout2 = Utils.findRequiredViewAsType(source, R.id.btn_layout2, "field 'mBtnLayout2'", LinearLayout.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'mAddBtn'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mBtnLayout'", RelativeLayout.class);
    // The goods list is bound from the id gds_rv, and the refresh container from refreshLayout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mSearchGoodsSch = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'mSearchGoodsSch'", ClearEditText.class);
    target.mSearchGoodsRight = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mSearchGoodsRight'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mCountTips = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'mCountTips'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSearchGoodsNav = Utils.findRequiredViewAsType(source, R.id.search_goods_nav, "field 'mSearchGoodsNav'", RelativeLayout.class);
    // Field and id names differ here: filterV comes from goods_order_c, and comprhsvV from
    // comprhsv. Renaming either side means updating this line.
    target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", TextView.class);
    target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", TextView.class);
    // The two sort views come from sale_num and price_sort.
    target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", TextView.class);
    target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", TextView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.search_result_goods_hot_tv, "field 'hotTv'", TextView.class);
    // hotTv and hotFlowLayout come from the search_result_* ids and must be a TextView and a
    // TagFlowLayout.
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_result_flowlayout_hot, "field 'hotFlowLayout'", TagFlowLayout.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    // ll_shop_car is the last of the 24 bindings. unbind clears these same fields in the same
    // order.
    target.ll_shop_car = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'll_shop_car'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so this.target can be nulled first while the activity's fields are
    // still cleared through the copy.
    SearchResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind must
    // not use them.
    target.mTotleGoods = null;
    target.mTotText = null;
    target.priceV = null;
    target.mBtnLayout2 = null;
    target.mAddBtn = null;
    target.mAddLayout = null;
    target.mNoData = null;
    target.mBtnLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSearchGoodsSch = null;
    target.mSearchGoodsRight = null;
    target.mRootLayout = null;
    target.mCountTips = null;
    target.mIvBack = null;
    target.mSearchGoodsNav = null;
    target.filterV = null;
    target.comprhsvV = null;
    target.saleSortV = null;
    target.priceSortV = null;
    target.hotTv = null;
    target.hotFlowLayout = null;
    target.iconLayout = null;
    target.ll_shop_car = null;
  }
}
