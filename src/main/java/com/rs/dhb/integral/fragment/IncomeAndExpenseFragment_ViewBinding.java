/*
 * Wires four views of IncomeAndExpenseFragment's layout into its fields when built with the
 * fragment and its root view, and sets them back to null in unbind. The fields are assigned
 * directly, so the fragment must not declare them private.
 */
package com.rs.dhb.integral.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

/**
 * Binds the annotated fields of IncomeAndExpenseFragment to the views of its layout and clears them on unbind.
 */
public class IncomeAndExpenseFragment_ViewBinding implements Unbinder {

    private IncomeAndExpenseFragment target;

    @UiThread
    public IncomeAndExpenseFragment_ViewBinding(IncomeAndExpenseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view is of another type. The layout must therefore hold all four ids with these types.
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_rev, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeAndExpenseFragment target = this.target;
        // unbind works once; because target is cleared first, a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
        target.noDataTv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
