/*
 * Wires the row views of a QuickBuyGoodsListAdapter.Holder to their layout ids, and later releases
 * them. The constructor looks up each required view in the inflated row and stores it in the
 * matching holder field. unbind nulls those same fields once. The holder reference is kept only so
 * that unbind can reach it, and a second unbind fails.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;

/**
 * Implements ButterKnife's Unbinder, so the binding made for a Holder can later be used to clear
 * that holder's view fields.
 */
public class QuickBuyGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  private QuickBuyGoodsListAdapter.Holder holder;

  @UiThread
  public QuickBuyGoodsListAdapter$Holder_ViewBinding(QuickBuyGoodsListAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    holder.mLlGroupHead = Utils.findRequiredViewAsType(source, R.id.ll_group_head, "field 'mLlGroupHead'", LinearLayout.class);
    holder.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    holder.imgV = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'imgV'", SimpleDraweeView.class);
    holder.titleV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleV'", TextView.class);
    holder.cvsTextV = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'cvsTextV'", TextView.class);
    holder.tipsV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsV'", TextView.class);
    holder.stockV = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockV'", TextView.class);
    holder.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'wholePriceBV'", TextView.class);
    holder.unitsV = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitsV'", TextView.class);
    holder.cartBtn = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'cartBtn'", TextView.class);
    holder.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    holder.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    holder.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    holder.sgInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'sgInfoLayout'", RelativeLayout.class);
    holder.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", TextView.class);
    holder.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    holder.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local and cleared before any view is nulled, which makes the
    // method one-shot. The null check turns a repeated call into an IllegalStateException instead
    // of a silent no-op.
    QuickBuyGoodsListAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping these references lets the row views be released separately from the holder object.
    holder.mTvGroupName = null;
    holder.mLlGroupHead = null;
    holder.mTvInfo = null;
    holder.imgV = null;
    holder.titleV = null;
    holder.cvsTextV = null;
    holder.tipsV = null;
    holder.stockV = null;
    holder.wholePriceBV = null;
    holder.unitsV = null;
    holder.cartBtn = null;
    holder.ll_msg = null;
    holder.stopV = null;
    holder.singleLayout = null;
    holder.sgInfoLayout = null;
    holder.unitsChangeBtn = null;
    holder.inputV = null;
    holder.TvFullPromotion = null;
  }
}
