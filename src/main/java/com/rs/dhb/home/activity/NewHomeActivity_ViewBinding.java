/*
 * Fills NewHomeActivity's view fields from its layout and nulls them again on unbind. Either
 * constructor looks up each id under the search root, checks it against the field's declared class
 * and stores it. There are no click listeners, so unbinding only clears fields. Construction must
 * follow setContentView, and unbind() works once.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;

public class NewHomeActivity_ViewBinding implements Unbinder {
  private NewHomeActivity target;

  /**
   * Convenience form for activities: the decor view covers the whole window, including the content
   * view and the drawer at dr_home, so every id below can be found anywhere in it.
   */
  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException with the quoted field description if the id is absent
   * or its view is of another class. For example, replacing the SlidingTabLayout at st_home with a
   * different tab widget fails here rather than at first use.
   */
  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
    this.target = target;

    target.stHome = Utils.findRequiredViewAsType(source, R.id.st_home, "field 'stHome'", SlidingTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.rlForwarder = Utils.findRequiredViewAsType(source, R.id.rl_forwarder, "field 'rlForwarder'", RelativeLayout.class);
    target.rlWishlist = Utils.findRequiredViewAsType(source, R.id.rl_wishlist, "field 'rlWishlist'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    target.rlUs = Utils.findRequiredViewAsType(source, R.id.rl_us, "field 'rlUs'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.flMe = Utils.findRequiredViewAsType(source, R.id.fl_me, "field 'flMe'", FrameLayout.class);
    // drHome is a DrawerLayout, but fields such as flMe and rl_draw_content are found by id in the
    // same tree, independently of it, not through it.
    target.drHome = Utils.findRequiredViewAsType(source, R.id.dr_home, "field 'drHome'", DrawerLayout.class);
    target.rl_draw_content = Utils.findRequiredViewAsType(source, R.id.rl_draw_content, "field 'rl_draw_content'", RelativeLayout.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
  }

  /**
   * Nulls target first, so a repeated call throws, then clears every field the constructor set;
   * the activity's fields are null afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stHome = null;
    target.vpMain = null;
    target.rlMain = null;
    target.flMain = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvAccountNum = null;
    target.tvEdit = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvBalance = null;
    target.rlBalance = null;
    target.rlForwarder = null;
    target.rlWishlist = null;
    target.tvMsg = null;
    target.rlMsg = null;
    target.rlHelp = null;
    target.rlUs = null;
    target.tvLogout = null;
    target.flMe = null;
    target.drHome = null;
    target.rl_draw_content = null;
    target.iv_me = null;
  }
}
