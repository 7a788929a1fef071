/*
 * Links four TextView fields of BalancePayDialog to views found by id and releases them again.
 * Construction looks up each id under a root view and assigns it to the dialog's field. unbind
 * nulls those fields, so the dialog no longer holds the views.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the annotated fields of BalancePayDialog to the views of its layout and clears them on unbind.
 */
public class BalancePayDialog_ViewBinding implements Unbinder {

    private BalancePayDialog target;

    @UiThread
    public BalancePayDialog_ViewBinding(BalancePayDialog target) {
        // Uses the window's decor view as the root for the lookups, so the dialog must already
        // have its window and content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalancePayDialog_ViewBinding(BalancePayDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView. The quoted text
        // names the field in that error.
        target.closeV = Utils.findRequiredViewAsType(source, R.id.balance_pay_cleran_bg, "field 'closeV'", TextView.class);
        target.shouldV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_rcv_time, "field 'shouldV'", TextView.class);
        target.balanceV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_tax, "field 'balanceV'", TextView.class);
        target.payOkBtnV = Utils.findRequiredViewAsType(source, R.id.balance_pay_ok, "field 'payOkBtnV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalancePayDialog target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeV = null;
        target.shouldV = null;
        target.balanceV = null;
        target.payOkBtnV = null;
    }
}
