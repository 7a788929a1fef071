/*
 * Connects the return-goods fragment's view fields to its inflated layout. The constructor runs
 * when ButterKnife.bind is called on the fragment; it finds each of the seven views by id and
 * assigns it, and unbind clears them again. Every lookup is required, so a layout lacking an id,
 * or holding a view of another type, fails when binding instead of later.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class ReturnGoodsFragment_ViewBinding implements Unbinder {
  private ReturnGoodsFragment target;
  
  @UiThread public ReturnGoodsFragment_ViewBinding(ReturnGoodsFragment target, View source) {
    this.target = target;
    
    // The string names the field in the exception raised when the view is missing or has the wrong
    // type.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'okBtn'", Button.class);
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_goods_item, "field 'pullLV'", ListView.class);
    target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'goodsCountV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.return_goods_no_data, "field 'noData'", TextView.class);
    target.returnGoodsBar = Utils.findRequiredViewAsType(source, R.id.return_goods_bar, "field 'returnGoodsBar'", RelativeLayout.class);
    target.bt_after_sale = Utils.findRequiredViewAsType(source, R.id.bt_after_sale, "field 'bt_after_sale'", Button.class);
  }
  
  @Override @CallSuper public void unbind() {
    ReturnGoodsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.okBtn = null;
    target.pullLV = null;
    target.goodsCountV = null;
    target.priceV = null;
    target.noData = null;
    target.returnGoodsBar = null;
    target.bt_after_sale = null;
  }
}
