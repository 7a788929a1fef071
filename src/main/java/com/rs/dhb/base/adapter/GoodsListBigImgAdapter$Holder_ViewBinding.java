/*
 * Binds the sixteen child views of a goods-list row to the fields of GoodsListBigImgAdapter.Holder
 * and later clears them again. The constructor finds each view by its resource id in the row view,
 * casts it to the field's type and stores it in the holder, keeping the holder in target. unbind
 * reverses this exactly once: it nulls target and every view field. A second call fails.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.view.TagTextView;

public class GoodsListBigImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings have already been
   * cleared.
   */
  private GoodsListBigImgAdapter.Holder target;

  @UiThread
  public GoodsListBigImgAdapter$Holder_ViewBinding(GoodsListBigImgAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the inflated layout must contain all sixteen ids with matching view
    // classes.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.good_video = Utils.findRequiredViewAsType(source, R.id.good_video, "field 'good_video'", JzvdStd.class);
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagV'", TagTextView.class);
    target.inCartV = Utils.findRequiredViewAsType(source, R.id.in_cart, "field 'inCartV'", TextView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", TextView.class);
    target.singleAddBtn = Utils.findRequiredViewAsType(source, R.id.add, "field 'singleAddBtn'", ImageButton.class);
    target.singleMinusBtn = Utils.findRequiredViewAsType(source, R.id.minus, "field 'singleMinusBtn'", ImageButton.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.noseal, "field 'stopV'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and then nulling the field means a repeated unbind reaches the null
    // check and throws, instead of clearing the holder twice.
    GoodsListBigImgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping the row's views reachable after
    // unbinding.
    target.imgV = null;
    target.good_video = null;
    target.tagV = null;
    target.inCartV = null;
    target.tvShopNum = null;
    target.titleV = null;
    target.wholePriceV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.singleAddBtn = null;
    target.singleMinusBtn = null;
    target.stopV = null;
    target.tv_notice = null;
    target.rootLayout = null;
  }
}
