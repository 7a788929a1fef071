/*
 * Fills thirteen view fields of MHomeSubFragment, twelve TextViews and a pull-to-refresh scroll
 * view, from the view passed in as source. Unlike the activity bindings there is no constructor
 * that falls back to a decor view, so the caller must pass the fragment's inflated root. unbind()
 * nulls every field and throws on a second call.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.dhb.R;

/**
 * Binds each field of MHomeSubFragment to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MHomeSubFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private MHomeSubFragment target;

  @UiThread
  public MHomeSubFragment_ViewBinding(final MHomeSubFragment target, View source) {
    this.target = target;
    // The quoted field name appears in the exception thrown when zr_xsyj_tv is missing from
    // source.
    target.zr_xsTitleV = Utils.findRequiredViewAsType(source, R.id.zr_xsyj_tv, "field 'zr_xsTitleV'", TextView.class);
    target.zr_xsMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_yj_money_tv, "field 'zr_xsMoneyV'", TextView.class);
    target.zr_hkTitleV = Utils.findRequiredViewAsType(source, R.id.zr_hkyj_tv, "field 'zr_hkTitleV'", TextView.class);
    target.zr_hkMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_hk_money_tv, "field 'zr_hkMoneyV'", TextView.class);
    target.zr_yjTitleV = Utils.findRequiredViewAsType(source, R.id.zr_yj_tv, "field 'zr_yjTitleV'", TextView.class);
    target.yjTitleV = Utils.findRequiredViewAsType(source, R.id.yj_tv, "field 'yjTitleV'", TextView.class);
    target.xsTitleV = Utils.findRequiredViewAsType(source, R.id.xsyj_tv, "field 'xsTitleV'", TextView.class);
    target.hkTitleV = Utils.findRequiredViewAsType(source, R.id.hkyj_tv, "field 'hkTitleV'", TextView.class);
    // Field names and ids do not pair by prefix: xsMoneyV reads yj_money_tv and zr_xsMoneyV reads
    // zr_yj_money_tv. When editing the layout, go by the id, not the field name.
    target.xsMoneyV = Utils.findRequiredViewAsType(source, R.id.yj_money_tv, "field 'xsMoneyV'", TextView.class);
    // xsValueV and hkValueV read tbss_tv and tbjd_tv, ids unrelated to their field names.
    target.xsValueV = Utils.findRequiredViewAsType(source, R.id.tbss_tv, "field 'xsValueV'", TextView.class);
    target.hkValueV = Utils.findRequiredViewAsType(source, R.id.tbjd_tv, "field 'hkValueV'", TextView.class);
    target.hkMoneyV = Utils.findRequiredViewAsType(source, R.id.hk_money_tv, "field 'hkMoneyV'", TextView.class);
    // The layout's scrollv must be a PullToRefreshScrollView or a subclass, or the type check
    // throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'scrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call stops at the check above.
    this.target = null;

    target.zr_xsTitleV = null;
    target.zr_xsMoneyV = null;
    target.zr_hkTitleV = null;
    target.zr_hkMoneyV = null;
    target.zr_yjTitleV = null;
    target.yjTitleV = null;
    target.xsTitleV = null;
    target.hkTitleV = null;
    target.xsMoneyV = null;
    target.xsValueV = null;
    target.hkValueV = null;
    target.hkMoneyV = null;
    target.scrollView = null;
  }
}
