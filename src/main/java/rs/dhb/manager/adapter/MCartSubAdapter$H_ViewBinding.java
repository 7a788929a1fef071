/*
 * Connects each view field of a cart option row holder to its view in an inflated row layout, and
 * later releases those references. The constructor looks up every field by resource id and assigns
 * it. unbind() clears the same fields and can run only once per binding.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.InputView;

public class MCartSubAdapter$H_ViewBinding implements Unbinder {
  private MCartSubAdapter.H target;

  @UiThread
  public MCartSubAdapter$H_ViewBinding(MCartSubAdapter.H target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from the layout or the view
    // is not of the requested type, so the layout and the holder fields must change together.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsLayout'", LinearLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock_v, "field 'stockV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind() finds null and throws instead of repeating the work.
    MCartSubAdapter.H target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLayout = null;
    target.tipsV = null;
    target.rootLayout = null;
    target.layout2 = null;
    target.nameV = null;
    target.ivDelete = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.stockV = null;
  }
}
