/*
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding and calls its
 * (target, View) constructor by reflection, so neither the name nor that signature can change. The
 * constructor looks up seven views in the row and assigns them straight into the holder's fields,
 * so those fields cannot be private.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.rs.dhb.view.MinusPlusEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds each field of MCartSubAdapter2.CartSubViewHolder to its view, written by hand in the form
 * ButterKnife 8.8.1 generates; unbind() clears them.
 */
public class MCartSubAdapter2$CartSubViewHolder_ViewBinding implements Unbinder {
  private MCartSubAdapter2.CartSubViewHolder target;

  @UiThread
  public MCartSubAdapter2$CartSubViewHolder_ViewBinding(MCartSubAdapter2.CartSubViewHolder target, View source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is absent or the view is of another type;
    // priceV must be an EditText and inputV a MinusPlusEditView.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.storeV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", EditText.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", MinusPlusEditView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartSubAdapter2.CartSubViewHolder target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameV = null;
    target.storeV = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.tipsV = null;
  }
}
