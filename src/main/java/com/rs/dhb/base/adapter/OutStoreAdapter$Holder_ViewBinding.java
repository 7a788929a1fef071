/*
 * Fills the view fields of OutStoreAdapter.Holder from a row view and clears them again. The
 * constructor is reached through ButterKnife.bind in the Holder constructor; it finds each view by
 * its id in the source view and casts it to the field's type. unbind nulls every field the
 * constructor set and drops the target, so it may run only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class OutStoreAdapter$Holder_ViewBinding implements Unbinder {
  private OutStoreAdapter.Holder target;

  @UiThread
  public OutStoreAdapter$Holder_ViewBinding(OutStoreAdapter.Holder target, View source) {
    // Holder is built from rows inflated from out_store_lv_layout, so each id below must exist in
    // that layout.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or has a different
    // type; the quoted field name is used only in that error message.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.out_st_num, "field 'titleV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.out_st_num_status, "field 'statusV'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.out_st_record_layout, "field 'infoLayout'", LinearLayout.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.out_st_record_price, "field 'countV'", TextView.class);
    target.outTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_st_time, "field 'outTimeV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_sd_time, "field 'sendTimeV'", TextView.class);
    target.shipsV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_name, "field 'shipsV'", TextView.class);
    target.shipsNumV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_num, "field 'shipsNumV'", TextView.class);
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_wl, "field 'shipsBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_ok, "field 'okBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.out_st_btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.out_st_sd_layout2, "field 'layout2'", LinearLayout.class);
    target.clickedLayout = Utils.findRequiredViewAsType(source, R.id.out_st_num_layout, "field 'clickedLayout'", RelativeLayout.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", RelativeLayout.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.out_st_num_aw, "field 'arrowV'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.shop_name2, "field 'name2'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.out_st_record_goods_num, "field 'shopNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStoreAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so one binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the Holder no longer refers to the row's views after unbinding.
    target.titleV = null;
    target.statusV = null;
    target.infoLayout = null;
    target.countV = null;
    target.outTimeV = null;
    target.sendTimeV = null;
    target.shipsV = null;
    target.shipsNumV = null;
    target.shipsBtn = null;
    target.okBtn = null;
    target.btnLayout = null;
    target.layout2 = null;
    target.clickedLayout = null;
    target.layLine = null;
    target.arrowV = null;
    target.name1 = null;
    target.name2 = null;
    target.shopNum = null;
  }
}
