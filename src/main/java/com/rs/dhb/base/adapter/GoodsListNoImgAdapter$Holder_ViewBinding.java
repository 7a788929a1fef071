/*
 * Binds the view fields of a GoodsListNoImgAdapter.Holder to child views of a row, and later
 * clears them. The constructor looks up each id under source with Utils.findRequiredViewAsType,
 * which fails if a view is missing or has another type, and stores it in the matching holder
 * field. unbind sets every one of those fields back to null, so the holder stops referencing the
 * views. Each binding may be unbound once; a second call throws.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.InputView;

public class GoodsListNoImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private GoodsListNoImgAdapter.Holder target;

  @UiThread
  public GoodsListNoImgAdapter$Holder_ViewBinding(GoodsListNoImgAdapter.Holder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is not found under
    // source.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", TextView.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListNoImgAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees null and throws instead of
    // touching the holder again.
    this.target = null;

    target.titleV = null;
    target.cvsTextV = null;
    target.tipsV = null;
    target.stockV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.stopV = null;
    target.inputV = null;
    target.TvFullPromotion = null;
  }
}
