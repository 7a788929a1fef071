/*
 * Fills ten view fields of a MoneyAccountFragment from a root view the caller supplies, and nulls
 * them again on unbind. There is only the two-argument constructor, so the caller must pass the
 * fragment's inflated view as source. Unbind clears the stored target before touching the fields,
 * so a second unbind throws instead of running twice.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the annotated fields of MoneyAccountFragment to the views of its layout and clears them on unbind.
 */
public class MoneyAccountFragment_ViewBinding implements Unbinder {

    private MoneyAccountFragment target;

    @UiThread
    public MoneyAccountFragment_ViewBinding(MoneyAccountFragment target, View source) {
        // The target is kept only so that unbind can reach the same fragment. Whether it is null
        // is what tells unbind the bindings are still live.
        this.target = target;

        // The class argument sets each field's type, whatever its name: getOutDetailLayout gets a
        // TextView and getRecordListLayout a RelativeLayout. Each lookup fails if its id is
        // missing from source or the view is not of that class.
        target.getOutDetailLayout = Utils.findRequiredViewAsType(source, R.id.yck_btn, "field 'getOutDetailLayout'", TextView.class);
        target.getRecordListLayout = Utils.findRequiredViewAsType(source, R.id.f_m_account_jl_l, "field 'getRecordListLayout'", RelativeLayout.class);
        target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'rechargeBtn'", TextView.class);
        target.mckMoneyCountV = Utils.findRequiredViewAsType(source, R.id.yck_money_text, "field 'mckMoneyCountV'", TextView.class);
        target.flMoneyCountV = Utils.findRequiredViewAsType(source, R.id.fl_money_text, "field 'flMoneyCountV'", TextView.class);
        target.mFlDetailStoreBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'mFlDetailStoreBtn'", TextView.class);
        target.mTransFlBtn = Utils.findRequiredViewAsType(source, R.id.btn_trans, "field 'mTransFlBtn'", TextView.class);
        target.mFldLayout = Utils.findRequiredViewAsType(source, R.id.fld_layout, "field 'mFldLayout'", RelativeLayout.class);
        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", RelativeLayout.class);
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first means a repeated call stops at the null check above rather
        // than clearing the fields again.
        this.target = null;

        target.getOutDetailLayout = null;
        target.getRecordListLayout = null;
        target.rechargeBtn = null;
        target.mckMoneyCountV = null;
        target.flMoneyCountV = null;
        target.mFlDetailStoreBtn = null;
        target.mTransFlBtn = null;
        target.mFldLayout = null;
        target.mFlLayout = null;
        target.mLine1 = null;
    }
}
