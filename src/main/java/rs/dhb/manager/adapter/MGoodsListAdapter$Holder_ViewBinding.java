/*
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding and calls its
 * (target, View) constructor, which fills twelve holder fields from one goods row. unbind() clears
 * the same twelve fields after dropping its own reference. The fields are assigned directly, so
 * they must stay non-private in MGoodsListAdapter.Holder.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;

/**
 * Binds each field of MGoodsListAdapter.Holder to its view, written by hand in the form
 * ButterKnife 8.8.1 generates; unbind() clears them.
 */
public class MGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  private MGoodsListAdapter.Holder target;

  @UiThread
  public MGoodsListAdapter$Holder_ViewBinding(MGoodsListAdapter.Holder target, View source) {
    this.target = target;
    // photo must be a Fresco SimpleDraweeView; each lookup throws, naming the field, on a missing
    // id or a different view type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.goods_l_img, "field 'photo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.goods_l_name, "field 'title'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.goods_l_unit1, "field 'unit'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.m_goods_tags_tv, "field 'tags'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    // These are two separate views: shopping_car is bound as an ImageButton from goods_l_car, and
    // shopping_car_no as a Button from goods_l_car_no, so the layout needs both.
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.goods_l_car, "field 'shopping_car'", ImageButton.class);
    target.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.goods_l_car_no, "field 'shopping_car_no'", Button.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.goods_l_price, "field 'price'", TextView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_l_bh, "field 'goodsNumV'", TextView.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.goods_l_dgg, "field 'priceCount'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    // The field name does not follow the id: noClickLayout comes from goods_info_layout_layout,
    // just as goodsNumV and priceCount above come from goods_l_bh and goods_l_dgg.
    target.noClickLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_layout, "field 'noClickLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsListAdapter.Holder target = this.target;
    // Throws if unbind has already run, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.title = null;
    target.unit = null;
    target.tags = null;
    target.priceLayout = null;
    target.shopping_car = null;
    target.shopping_car_no = null;
    target.price = null;
    target.goodsNumV = null;
    target.priceCount = null;
    target.imgLayout = null;
    target.noClickLayout = null;
  }
}
