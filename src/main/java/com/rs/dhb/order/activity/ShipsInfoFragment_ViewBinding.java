/*
 * Binds six views of ShipsInfoFragment to its fields by id when constructed, and sets those fields
 * to null on unbind. findRequiredViewAsType throws when a view is missing or of another type, and
 * the quoted field text names the field in that error. unbind can run only once; a second call
 * throws.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rs.dhb.R;

/**
 * Binds the views of ShipsInfoFragment by id (written by hand, in the form ButterKnife generates).
 */
public class ShipsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ShipsInfoFragment target;

  @UiThread
  public ShipsInfoFragment_ViewBinding(ShipsInfoFragment target, View source) {
    this.target = target;

    target.shipsNameV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_info, "field 'shipsNameV'", TextView.class);
    target.shipsNoV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_num, "field 'shipsNoV'", TextView.class);
    target.shipsTimeV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_time, "field 'shipsTimeV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_status, "field 'statusV'", TextView.class);
    target.shipsLV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_lv, "field 'shipsLV'", ListView.class);
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.shipsinfo_no, "field 'noInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipsInfoFragment target = this.target;
    // Guards against a second unbind, since the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipsNameV = null;
    target.shipsNoV = null;
    target.shipsTimeV = null;
    target.statusV = null;
    target.shipsLV = null;
    target.noInfo = null;
  }
}
