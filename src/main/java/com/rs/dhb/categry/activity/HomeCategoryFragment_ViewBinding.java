/*
 * Connects the eleven view fields of HomeCategoryFragment to the views in its inflated layout and
 * releases them again. Each lookup throws if the id is missing or, for typed fields, if the view
 * cannot be cast.
 */
package com.rs.dhb.categry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  private HomeCategoryFragment target;

  @UiThread
  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    this.target = target;

    target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", AutoScrollViewPager.class);
    target.indicator_banner = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'indicator_banner'", MagicIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // topView is declared as a plain View, so the untyped lookup is enough and no cast check is
    // needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // vw_bar is also a plain View, so it uses the same untyped lookup.
    target.vw_bar = Utils.findRequiredView(source, R.id.vw_bar, "field 'vw_bar'");
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // unbind may run only once. A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even an unbind that fails partway still counts
    // as done.
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree.
    target.vp_banner = null;
    target.indicator_banner = null;
    target.tabLayout = null;
    target.vpFragment = null;
    target.topView = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.vw_bar = null;
    target.fl_content = null;
    target.iv_search = null;
    target.rl_search = null;
  }
}
