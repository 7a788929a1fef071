/*
 * Wires CheckIdCardActivity's annotated view fields to the views with the matching ids and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root. Each lookup casts the view to the field's type. The
 * string passed with it names the field in the error Butter Knife raises when the view is missing
 * or has another type. After unbind, target is null, so a second unbind fails.
 */
package com.rs.dhb.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class CheckIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; its null value marks that the bindings have been cleared.
   */
  private CheckIdCardActivity target;

  @UiThread
  public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIdCardActivity_ViewBinding(CheckIdCardActivity target, View source) {
    this.target = target;

    // Each required lookup throws at once if the layout lacks the id, rather than leaving the
    // field null.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.listSaleTitle = Utils.findRequiredViewAsType(source, R.id.list_sale_title, "field 'listSaleTitle'", TextView.class);
    target.dtlMsgNav = Utils.findRequiredViewAsType(source, R.id.dtl_msg_nav, "field 'dtlMsgNav'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rl_id_b = Utils.findRequiredViewAsType(source, R.id.rl_id_b, "field 'rl_id_b'", RelativeLayout.class);
    target.rl_id_f = Utils.findRequiredViewAsType(source, R.id.rl_id_f, "field 'rl_id_f'", RelativeLayout.class);
    target.iv_id_f = Utils.findRequiredViewAsType(source, R.id.iv_id_f, "field 'iv_id_f'", ImageView.class);
    target.iv_id_b = Utils.findRequiredViewAsType(source, R.id.iv_id_b, "field 'iv_id_b'", ImageView.class);
    target.iv_up_f = Utils.findRequiredViewAsType(source, R.id.iv_up_f, "field 'iv_up_f'", ImageView.class);
    target.iv_up_b = Utils.findRequiredViewAsType(source, R.id.iv_up_b, "field 'iv_up_b'", ImageView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIdCardActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbinding.
    target.ibBack = null;
    target.listSaleTitle = null;
    target.dtlMsgNav = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.tvSubmit = null;
    target.rl_id_b = null;
    target.rl_id_f = null;
    target.iv_id_f = null;
    target.iv_id_b = null;
    target.iv_up_f = null;
    target.iv_up_b = null;
    target.tv_relation = null;
  }
}
