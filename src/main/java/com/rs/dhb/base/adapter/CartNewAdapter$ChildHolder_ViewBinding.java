/*
 * Fills the view fields of a cart row holder, CartNewAdapter.ChildHolder, from the row's view tree
 * when constructed, and clears them in unbind. Make one binding per row view. After unbind the
 * holder's fields are null and this binding cannot be used again.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;

/**
 * Binds the views of CartNewAdapter.ChildHolder by id (written by hand, in the form ButterKnife generates).
 */
public class CartNewAdapter$ChildHolder_ViewBinding implements Unbinder {
  private CartNewAdapter.ChildHolder target;

  /**
   * Each lookup searches only source and its descendants.
   */
  @UiThread
  public CartNewAdapter$ChildHolder_ViewBinding(CartNewAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is missing under source or the view found is
    // not of the stated class; the quoted text names the field in that message.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    // delBtn is typed as a FrameLayout, so the delete control in the layout must be one or a
    // subclass of it.
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.containerInner = Utils.findRequiredViewAsType(source, R.id.container_inner, "field 'containerInner'", ViewGroup.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartNewAdapter.ChildHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twelve fields set in the constructor are all cleared here; a field added to one list
    // must also be added to the other.
    target.nameV = null;
    target.priceV = null;
    target.oldPriceV = null;
    target.unitV = null;
    target.orderUnitV = null;
    target.selBtn = null;
    target.delBtn = null;
    target.inputV = null;
    target.containerInner = null;
    target.tipsV = null;
    target.swplLayout = null;
    target.tvNote = null;
  }
}
