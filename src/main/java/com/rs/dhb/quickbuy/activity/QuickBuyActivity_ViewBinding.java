/*
 * Binds each @BindView field of QuickBuyActivity to its view under a root view, and clears them
 * again. The constructor looks up each id and writes the result straight into the activity's
 * fields, which works because they are not private and share this package. unbind nulls every
 * field and may run only once per binding object.
 */
package com.rs.dhb.quickbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuickBuyActivity_ViewBinding implements Unbinder {
  private QuickBuyActivity target;

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity target, View source) {
    // Storing the target first lets unbind later tell whether it has already run.
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing under source
    // or the view is not of the given class; fields after the failing one are left unset.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CommonTabLayout.class);
    target.tab_layout_little = Utils.findRequiredViewAsType(source, R.id.tab_layout_little, "field 'tab_layout_little'", SlidingTabLayout.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearch'", ImageButton.class);
    target.mIvBottomLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'mIvBottomLine1'", ImageView.class);
    target.mRlTag1 = Utils.findRequiredViewAsType(source, R.id.rl_tag1, "field 'mRlTag1'", RelativeLayout.class);
    target.mIvLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line3, "field 'mIvLine3'", ImageView.class);
    target.mRlTag2 = Utils.findRequiredViewAsType(source, R.id.rl_tag2, "field 'mRlTag2'", RelativeLayout.class);
    target.mIvLine5 = Utils.findRequiredViewAsType(source, R.id.iv_line5, "field 'mIvLine5'", ImageView.class);
    target.mRlTag3 = Utils.findRequiredViewAsType(source, R.id.rl_tag3, "field 'mRlTag3'", RelativeLayout.class);
    target.mMiCategory = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'mMiCategory'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
    target.ll_shop_car = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'll_shop_car'", LinearLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    // The public fields iconLayout and mFlRoot are bound the same way as the package-access ones.
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.BottomLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'BottomLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException; the target is moved into a local and the field
    // cleared before any view is nulled.
    QuickBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to these views, and any use of them gives a
    // NullPointerException.
    target.mIbBack = null;
    target.mTvTitle = null;
    target.tab_layout = null;
    target.tab_layout_little = null;
    target.mIbSearch = null;
    target.mIvBottomLine1 = null;
    target.mRlTag1 = null;
    target.mIvLine3 = null;
    target.mRlTag2 = null;
    target.mIvLine5 = null;
    target.mRlTag3 = null;
    target.mMiCategory = null;
    target.mVpContent = null;
    target.mPrice = null;
    target.mTotleGoods = null;
    target.ll_shop_car = null;
    target.mNumber = null;
    target.mAddLayout = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.iconLayout = null;
    target.mFlRoot = null;
    target.BottomLayout = null;
  }
}
