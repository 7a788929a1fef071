package com.rs.dhb.me.activity;

import com.rs.dhb.config.C;

/**
 * 收支明细: what came into and went out of the balance (DingHuo/myFinance). A payment opens its
 * detail (callback 8 with its id).
 */
public class BudgetListFragment extends MoneyListFragment {

    @Override
    protected String action() {
        return C.ActionMF;
    }

    @Override
    protected String[] filterNames() {
        return new String[]{"全部", "收入", "支出"};
    }

    @Override
    protected void onEntryClick(Entry entry) {
        if (entry.id != null && !entry.id.isEmpty()) {
            callback.onCallback(8, 0, entry.id);
        }
    }
}
