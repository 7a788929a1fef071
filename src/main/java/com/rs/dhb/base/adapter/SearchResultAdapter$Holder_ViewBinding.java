/*
 * Connects a SearchResultAdapter.Holder to the views inside one inflated goods row. The
 * constructor looks up each view by resource id and stores it in the matching holder field; unbind
 * later drops those references. ButterKnife.bind in the holder's constructor reaches this class,
 * so it runs once per non-footer holder, and unbind may succeed only once per instance.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.view.InputView;

public class SearchResultAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private SearchResultAdapter.Holder target;

    @UiThread
    public SearchResultAdapter$Holder_ViewBinding(SearchResultAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view there has another type, so
        // the layout and these fields must change together. The quoted string only names the field
        // in that error message.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
        target.ll_ex_date = Utils.findRequiredViewAsType(source, R.id.ll_ex_date, "field 'll_ex_date'", LinearLayout.class);
        target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
        target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
        target.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
        target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
        target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
        target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
        target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
        target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.lineRelation = Utils.findRequiredViewAsType(source, R.id.line_relative_rv, "field 'lineRelation'", TextView.class);
        target.lineRelation1 = Utils.findRequiredViewAsType(source, R.id.line_relative_rv1, "field 'lineRelation1'", TextView.class);
        target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", TextView.class);
        target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
        target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the views are nulled. A
        // second call therefore finds null and throws instead of clearing twice.
        SearchResultAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row's views be collected while the holder object itself may
        // still be referenced. The holder must not be used for views after this.
        target.imgV = null;
        target.titleV = null;
        target.ll_ex_date = null;
        target.tv_order_date = null;
        target.tv_delivery_date = null;
        target.cvsTextV = null;
        target.tipsV = null;
        target.stockV = null;
        target.wholePriceBV = null;
        target.unitsV = null;
        target.cartBtn = null;
        target.ll_msg = null;
        target.stopV = null;
        target.singleLayout = null;
        target.tvRelation = null;
        target.lineRelation = null;
        target.lineRelation1 = null;
        target.unitsChangeBtn = null;
        target.inputV = null;
        target.TvFullPromotion = null;
    }
}
