package com.rs.dhb.me.activity;

/**
 * 返利单: the rebate grants (DingHuo/rebateRecordList), still open ("1") or used up ("2"). A row
 * opens its detail (callback 48 with rebateId, type and rebateMoney).
 */
public class RebateRecordListFragment extends MoneyListFragment {

    public static RebateRecordListFragment newInstance() {
        return new RebateRecordListFragment();
    }

    @Override
    protected String action() {
        return "rebateRecordList";
    }

    @Override
    protected String[] filterNames() {
        return new String[]{"全部", "未用完", "已用完"};
    }

    @Override
    protected void onEntryClick(Entry entry) {
        callback.onCallback(48, 0, RebateListFragment.rebate(entry));
    }
}
