package com.rs.dhb.integral.contract;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;

/**
 * The points ledger screens and what IntegralModel reports to them.
 */
public interface IntegralContract {

    interface IntegralView extends BaseView {
        void onSuccess(int requestCode, Object result);

        void onFailure(int requestCode, Object result);

        /** One page of the points ledger, or null when the reply could not be read. */
        void onIncomeLoaded(IncomeAndExpenseBean bean);
    }
}
