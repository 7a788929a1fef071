package com.rs.dhb.me.activity;

import com.rs.dhb.config.C;

/**
 * 支付记录: the buyer's payments of orders (DingHuo/myFinancePayinfo), confirmed ("1") or waiting
 * for confirmation ("2"). A row opens its detail (callback 9 with its id).
 */
public class PaymentListFragment extends MoneyListFragment {

    @Override
    protected String action() {
        return C.ActionMyFinancePayinfo;
    }

    @Override
    protected String[] filterNames() {
        return new String[]{"全部", "已确认", "待确认"};
    }

    @Override
    protected void onEntryClick(Entry entry) {
        callback.onCallback(9, 0, entry.id);
    }
}
