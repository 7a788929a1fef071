/*
 * Looks up CartFragment's views by id in a given view and stores each one in the fragment's field;
 * unbind clears them again. Unlike the activity binding, there is no constructor that finds a
 * window, so the caller must pass the fragment's inflated root as source. It binds the same fields
 * with the same ids as CartActivity_ViewBinding, plus shoppingcar_nav, so one layout can serve
 * both as long as every id is present. Each lookup fails if its id is missing or has another
 * class; unbind may run only once.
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
 * Binds the views of CartFragment by id (written by hand, in the form ButterKnife generates).
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterwards, which is how a second unbind
   * is detected.
   */
  private CartFragment target;

  /**
   * source is the root to search; ids outside it are not found, even if they exist elsewhere in
   * the activity.
   */
  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error thrown when refreshLayout's id is absent or
    // not a TwinklingRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.choiseBtn = Utils.findRequiredViewAsType(source, R.id.btn_choise, "field 'choiseBtn'", TextView.class);
    // This is the one field CartFragment has beyond the activity binding: the top navigation bar,
    // a RelativeLayout at R.id.shoppingcar_nav.
    target.shoppingcar_nav = Utils.findRequiredViewAsType(source, R.id.shoppingcar_nav, "field 'shoppingcar_nav'", RelativeLayout.class);
    target.shBtn = Utils.findRequiredViewAsType(source, R.id.show_hint, "field 'shBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.shoppingcar_back, "field 'backBtn'", ImageButton.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editBtn'", TextView.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'submitLayout'", LinearLayout.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.sc_layout, "field 'collectBtn'", LinearLayout.class);
    // submitBtn is bound to R.id.addBtn, so a rename must touch both the id and this line.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'submitBtn'", Button.class);
    target.submitLL = Utils.findRequiredViewAsType(source, R.id.cart_submit_ll, "field 'submitLL'", LinearLayout.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectBtn'", ImageButton.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    // selectInfoV is found at R.id.totle_goods; the layout id must be spelled exactly that way.
    target.selectInfoV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectInfoV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.shoppingcar_title, "field 'titleV'", TextView.class);
    target.crtTitleLayout = Utils.findRequiredViewAsType(source, R.id.crt_title_layout, "field 'crtTitleLayout'", LinearLayout.class);
    target.crtTitleSelectLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'crtTitleSelectLayout'", RelativeLayout.class);
    target.titleSelectBtn = Utils.findRequiredViewAsType(source, R.id.g_select, "field 'titleSelectBtn'", ImageButton.class);
    target.titleNameV = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'titleNameV'", TextView.class);
    target.titlePriceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'titlePriceInfoV'", TextView.class);
    target.toListBtn = Utils.findRequiredViewAsType(source, R.id.list_button, "field 'toListBtn'", TextView.class);
    target.priceInfoLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceInfoLayout'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDataLayout'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the loop of assignments
    // below still reaches the fragment.
    CartFragment target = this.target;
    // A second unbind throws rather than quietly returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the fragment's references to the old view tree.
    target.refreshLayout = null;
    target.choiseBtn = null;
    target.shoppingcar_nav = null;
    target.shBtn = null;
    target.backBtn = null;
    target.editBtn = null;
    target.submitLayout = null;
    target.collectBtn = null;
    target.submitBtn = null;
    target.submitLL = null;
    target.selectBtn = null;
    target.priceV = null;
    target.selectInfoV = null;
    target.titleV = null;
    target.crtTitleLayout = null;
    target.crtTitleSelectLayout = null;
    target.titleSelectBtn = null;
    target.titleNameV = null;
    target.titlePriceInfoV = null;
    target.toListBtn = null;
    target.priceInfoLayout = null;
    target.noDataLayout = null;
    target.rlRoot = null;
    target.listView = null;
  }
}
