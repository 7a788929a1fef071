/*
 * Connects the seven view fields of BrandListActivity to the views in its layout and releases them
 * again. Each lookup fails if the id is missing or the view has the wrong type.
 */
package com.rs.dhb.categry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.R;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs. BrandListActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast. The quoted
    // field name appears in that error message.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.listSaleTitle = Utils.findRequiredViewAsType(source, R.id.list_sale_title, "field 'listSaleTitle'", TextView.class);
    target.dtlMsgNav = Utils.findRequiredViewAsType(source, R.id.dtl_msg_nav, "field 'dtlMsgNav'", RelativeLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", AutoScrollViewPager.class);
    target.miBanner = Utils.findRequiredViewAsType(source, R.id.mi_banner, "field 'miBanner'", MagicIndicator.class);
    target.rfLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'rfLayout'", TwinklingRefreshLayout.class);
    target.rv_brand_list = Utils.findRequiredViewAsType(source, R.id.rv_brand_list, "field 'rv_brand_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    // unbind may run only once. A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds references to its views after
    // unbinding.
    target.ibBack = null;
    target.listSaleTitle = null;
    target.dtlMsgNav = null;
    target.vpBanner = null;
    target.miBanner = null;
    target.rfLayout = null;
    target.rv_brand_list = null;
  }
}
