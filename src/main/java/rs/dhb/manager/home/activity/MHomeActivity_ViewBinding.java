/*
 * Fills seventeen view fields of MHomeActivity from its layout, each looked up by id and checked
 * against the class named here. findRequiredViewAsType throws when an id is missing or its view
 * has another class, so a layout change must keep every id and class used below. No listeners are
 * attached, so unbind() only nulls fields and throws if it is called a second time.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.ArcMenu;

/**
 * Binds each field of MHomeActivity to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind(); null marks the bindings as cleared.
   */
  private MHomeActivity target;

  @UiThread
  public MHomeActivity_ViewBinding(MHomeActivity target) {
    // Takes the decor view as the root, so this must run after setContentView or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MHomeActivity_ViewBinding(final MHomeActivity target, View source) {
    this.target = target;
    // The quoted text names the field in the exception message thrown when the id is absent from
    // source.
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_home, "field 'homeBtn'", TextView.class);
    target.customBtn = Utils.findRequiredViewAsType(source, R.id.home_custom, "field 'customBtn'", TextView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'orderBtn'", TextView.class);
    target.goodsBtn = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'goodsBtn'", TextView.class);
    target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.home_right1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
    // home_right3 is bound as an ImageView, while home_right1 and home_right2 are TextViews; the
    // layout must keep these classes or the type check throws.
    target.mGoodsControlBtn = Utils.findRequiredViewAsType(source, R.id.home_right3, "field 'mGoodsControlBtn'", ImageView.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mBarLayout'", RelativeLayout.class);
    target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
    target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
    target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
    // arc_menu_layout and arc_menu_layer are two separate FrameLayouts; swapping their ids in the
    // layout would silently swap the fields.
    target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
    target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
    target.homeAdd = Utils.findRequiredViewAsType(source, R.id.home_add, "field 'homeAdd'", ImageView.class);
    target.ivSync = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() stops at the check instead of nulling the fields
    // again.
    this.target = null;

    // After this the activity must not read any of these fields, since each one is now null.
    target.homeTitle = null;
    target.homeBtn = null;
    target.customBtn = null;
    target.orderBtn = null;
    target.goodsBtn = null;
    target.mArcMenu = null;
    target.btn1 = null;
    target.btn2 = null;
    target.mGoodsControlBtn = null;
    target.mBarLayout = null;
    target.arcMenuSide = null;
    target.arcMenuRegister = null;
    target.arcExpandMenu = null;
    target.arcMenuLayout = null;
    target.arcMenuLayer = null;
    target.homeAdd = null;
    target.ivSync = null;
  }
}
