/*
 * Fills the view fields of GoodsListSmImgAdapter.Holder from an inflated row and clears them
 * again. ButterKnife.bind, called in the Holder constructor, creates one of these with the holder
 * and its item view. The constructor resolves each field by resource id, and unbind later drops
 * the same fields. The constructor must run before the adapter touches any field, and unbind may
 * run only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.TagTextView;

/**
 * Implements Unbinder so the caller can release every view reference this binding set.
 */
public class GoodsListSmImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null on unbind, which marks this binding as spent.
   */
  private GoodsListSmImgAdapter.Holder target;

  @UiThread
  public GoodsListSmImgAdapter$Holder_ViewBinding(GoodsListSmImgAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it. A missing or wrongly typed view
    // raises an exception whose message names the field through the quoted description, so a
    // layout without one of these ids fails as soon as the holder is created.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.good_video = Utils.findRequiredViewAsType(source, R.id.good_video, "field 'good_video'", JzvdStd.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.ll_ex_date = Utils.findRequiredViewAsType(source, R.id.ll_ex_date, "field 'll_ex_date'", LinearLayout.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagV'", TagTextView.class);
    target.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.rl_add_content = Utils.findRequiredViewAsType(source, R.id.rl_add_content, "field 'rl_add_content'", RelativeLayout.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", TextView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListSmImgAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the spent state is recorded while the holder's fields are being
    // released.
    this.target = null;

    // Nulling each field lets the row's views be collected while the holder object itself lives
    // on.
    target.imgV = null;
    target.good_video = null;
    target.titleV = null;
    target.ll_ex_date = null;
    target.tv_order_date = null;
    target.tv_delivery_date = null;
    target.tagV = null;
    target.cvsTextV = null;
    target.tipsV = null;
    target.stockV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.rl_add_content = null;
    target.cartBtn = null;
    target.ll_msg = null;
    target.stopV = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.TvFullPromotion = null;
    target.inputV = null;
  }
}
