/*
 * Sets and clears the view fields of BrandActivity. The constructor looks up seven views by id and
 * assigns them, and unbind sets them all back to null and drops its reference to the activity.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has the wrong type, with a
    // message naming the field; rv_brand_category is looked up as an ImageView.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.ivBrandTop = Utils.findRequiredViewAsType(source, R.id.iv_brand_top, "field 'ivBrandTop'", ImageView.class);
    target.ivItemBrand = Utils.findRequiredViewAsType(source, R.id.iv_item_brand, "field 'ivItemBrand'", ImageView.class);
    target.rvBrandCategory = Utils.findRequiredViewAsType(source, R.id.rv_brand_category, "field 'rvBrandCategory'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_category_price, "field 'tvCategoryPrice'", TextView.class);
    target.rvBrandGoodList = Utils.findRequiredViewAsType(source, R.id.rv_brand_good_list, "field 'rvBrandGoodList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.ivBrandTop = null;
    target.ivItemBrand = null;
    target.rvBrandCategory = null;
    target.tvCategoryName = null;
    target.tvCategoryPrice = null;
    target.rvBrandGoodList = null;
  }
}
