/*
 * Connects HomeActivity to its layout. The constructor looks up twenty-five views by id, casts
 * each to its field's type and assigns it to the activity. unbind reverses this by nulling the
 * same fields and dropping the activity reference, and it may be called only once per instance.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzf.easyfloat.widget.activityfloat.FloatingView;
import com.rs.dhb.R;
import com.rs.dhb.home.view.CircularView;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.BadgeButton;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the bindings as cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The target is stored first so unbind can later clear the same activity's fields.
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or its view cannot be cast to the
    // requested type, and the message quotes the field name, such as nav_title.
    target.nav_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'nav_title'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mRlTitle'", RelativeLayout.class);
    // Custom view types such as BadgeButton here, and FloatingView, CircularView and ArcMenu
    // below, are cast directly, so the layout must declare those classes or subclasses for these
    // ids.
    target.nav_right = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'nav_right'", BadgeButton.class);
    target.ll_shop_car = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'll_shop_car'", LinearLayout.class);
    target.bar_goods = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'bar_goods'", TextView.class);
    target.bar_categry = Utils.findRequiredViewAsType(source, R.id.home_categry, "field 'bar_categry'", TextView.class);
    target.bar_order = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'bar_order'", TextView.class);
    target.bar_msg = Utils.findRequiredViewAsType(source, R.id.home_msg, "field 'bar_msg'", TextView.class);
    target.bar_me = Utils.findRequiredViewAsType(source, R.id.home_me, "field 'bar_me'", TextView.class);
    target.line_title = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'line_title'", TextView.class);
    target.msgNoteV = Utils.findRequiredViewAsType(source, R.id.home_msg_budget, "field 'msgNoteV'", ImageView.class);
    // Field names and ids differ in places, for example searchLayout is looked up by home_sch_sch
    // and scanbtn by scan.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.home_sch_sch, "field 'searchLayout'", RelativeLayout.class);
    target.scanbtn = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scanbtn'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.bt_customer_service = Utils.findRequiredViewAsType(source, R.id.bt_customer_service, "field 'bt_customer_service'", FloatingView.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.rl_service_content = Utils.findRequiredViewAsType(source, R.id.rl_service_content, "field 'rl_service_content'", RelativeLayout.class);
    target.iv_cv = Utils.findRequiredViewAsType(source, R.id.iv_cv, "field 'iv_cv'", CircularView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The arc menu view and its layer, layout, side, register and expand images are bound as
    // separate fields.
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
    target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
    target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
    target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
    target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
    target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since target is already null from the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity release its views, and the activity must not use these
    // fields after this.
    target.nav_title = null;
    target.mRlTitle = null;
    target.nav_right = null;
    target.ll_shop_car = null;
    target.bar_goods = null;
    target.bar_categry = null;
    target.bar_order = null;
    target.bar_msg = null;
    target.bar_me = null;
    target.line_title = null;
    target.msgNoteV = null;
    target.searchLayout = null;
    target.scanbtn = null;
    target.layout = null;
    target.bt_customer_service = null;
    target.rl_service = null;
    target.rl_service_content = null;
    target.iv_cv = null;
    target.tv_tip = null;
    target.mArcMenu = null;
    target.arcMenuLayer = null;
    target.arcMenuLayout = null;
    target.arcMenuSide = null;
    target.arcMenuRegister = null;
    target.arcExpandMenu = null;
  }
}
