/*
 * Ties QuickBuyFragment's view fields to its inflated layout. The constructor looks up each id in
 * source and stores the result on the target; ButterKnife's required lookups throw when a view is
 * missing or of the wrong type. unbind nulls the same fields and can run only once.
 */
package com.rs.dhb.quickbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

public class QuickBuyFragment_ViewBinding implements Unbinder {
  private QuickBuyFragment target;

  @UiThread
  public QuickBuyFragment_ViewBinding(QuickBuyFragment target, View source) {
    this.target = target;

    target.mTlRefresh = Utils.findRequiredViewAsType(source, R.id.tl_refresh, "field 'mTlRefresh'", TwinklingRefreshLayout.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    // The view with id iv_no_data is cast to TextView to match the field's type.
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", TextView.class);
    // The transparent overlay is kept as a plain View, so no type check applies.
    target.mTransView = Utils.findRequiredView(source, R.id.trans_view, "field 'mTransView'");
    target.mIvBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // again.
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the fragment lives on.
    target.mTlRefresh = null;
    target.mRvGoodsList = null;
    target.mIvNoData = null;
    target.mTransView = null;
    target.mIvBackTop = null;
  }
}
