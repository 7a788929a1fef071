/*
 * Looks up every view CartActivity needs in a view tree and stores each one in the matching field
 * of the activity; unbind later sets those fields back to null. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view.
 * Each lookup uses Utils.findRequiredViewAsType, which fails if the id is missing or the view has
 * another class, and the quoted field name identifies the field in that error. unbind works once;
 * a second call throws.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;

/**
 * Binds the views of CartActivity by id (written by hand, in the form ButterKnife generates).
 */
public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The decor view holds the whole window, so ids from the layout given to setContentView are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when R.id.shoppingcar_back is
    // absent or is not an ImageButton.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.shoppingcar_back, "field 'backBtn'", ImageButton.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editBtn'", TextView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.sc_layout, "field 'collectBtn'", LinearLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.shoppingcar_title, "field 'titleV'", TextView.class);
    // The layout must declare a TwinklingRefreshLayout at this id, or the type check fails when
    // the activity starts.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDataLayout'", LinearLayout.class);
    target.selectInfoV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectInfoV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.priceInfoLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceInfoLayout'", RelativeLayout.class);
    // Field name and id differ here (submitBtn is R.id.addBtn), so renaming one side does not
    // rename the other; both this line and the layout must change together.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'submitBtn'", Button.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectBtn'", ImageButton.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'submitLayout'", LinearLayout.class);
    target.shBtn = Utils.findRequiredViewAsType(source, R.id.show_hint, "field 'shBtn'", TextView.class);
    target.choiseBtn = Utils.findRequiredViewAsType(source, R.id.btn_choise, "field 'choiseBtn'", TextView.class);
    target.crtTitleLayout = Utils.findRequiredViewAsType(source, R.id.crt_title_layout, "field 'crtTitleLayout'", LinearLayout.class);
    target.crtTitleSelectLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'crtTitleSelectLayout'", RelativeLayout.class);
    target.titleSelectBtn = Utils.findRequiredViewAsType(source, R.id.g_select, "field 'titleSelectBtn'", ImageButton.class);
    target.titleNameV = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'titleNameV'", TextView.class);
    target.titlePriceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'titlePriceInfoV'", TextView.class);
    target.toListBtn = Utils.findRequiredViewAsType(source, R.id.list_button, "field 'toListBtn'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.submitLL = Utils.findRequiredViewAsType(source, R.id.cart_submit_ll, "field 'submitLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the views can still be
    // cleared through it below.
    CartActivity target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the activity no longer holds the view tree after unbinding.
    target.backBtn = null;
    target.editBtn = null;
    target.collectBtn = null;
    target.titleV = null;
    target.refreshLayout = null;
    target.listView = null;
    target.noDataLayout = null;
    target.selectInfoV = null;
    target.priceV = null;
    target.priceInfoLayout = null;
    target.submitBtn = null;
    target.selectBtn = null;
    target.submitLayout = null;
    target.shBtn = null;
    target.choiseBtn = null;
    target.crtTitleLayout = null;
    target.crtTitleSelectLayout = null;
    target.titleSelectBtn = null;
    target.titleNameV = null;
    target.titlePriceInfoV = null;
    target.toListBtn = null;
    target.rlRoot = null;
    target.submitLL = null;
  }
}
