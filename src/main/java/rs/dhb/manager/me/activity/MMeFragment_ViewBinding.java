/*
 * Finds the fragment's twelve rows, labels and buttons by id in the given view and stores them in
 * the fragment's fields. unbind() drops every one of those references, so the fragment no longer
 * holds its views after teardown; a second call throws.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds each field of MMeFragment to its view, written by hand in the form ButterKnife 8.8.1
 * generates; unbind() clears them.
 */
public class MMeFragment_ViewBinding implements Unbinder {
  private MMeFragment target;

  /**
   * There is only this two-argument constructor, so the caller must pass the fragment's inflated
   * view as source.
   */
  @UiThread
  public MMeFragment_ViewBinding(MMeFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type; the quoted field name goes into that error message. Field names don't match the ids
    // (accountLayout sits on lay_show_official, fadebackLayout on lay_share), so go by the id when
    // changing the layout.
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'accountLayout'", RelativeLayout.class);
    target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'fadebackLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.lay_about, "field 'aboutLayout'", RelativeLayout.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.lay_check, "field 'codeLayout'", RelativeLayout.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'accountV'", TextView.class);
    target.yqmV = Utils.findRequiredViewAsType(source, R.id.yqm_tv, "field 'yqmV'", TextView.class);
    target.printLayout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'printLayout'", RelativeLayout.class);
    target.mCheckoutBtn = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'mCheckoutBtn'", TextView.class);
    target.unionLayout = Utils.findRequiredViewAsType(source, R.id.lay_union, "field 'unionLayout'", RelativeLayout.class);
    target.salesManLayout = Utils.findRequiredViewAsType(source, R.id.sales_man_layout, "field 'salesManLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at once instead of nulling the fields
    // again.
    this.target = null;

    target.accountLayout = null;
    target.fadebackLayout = null;
    target.aboutLayout = null;
    target.logoutBtn = null;
    target.pwdLayout = null;
    target.codeLayout = null;
    target.accountV = null;
    target.yqmV = null;
    target.printLayout = null;
    target.mCheckoutBtn = null;
    target.unionLayout = null;
    target.salesManLayout = null;
  }
}
