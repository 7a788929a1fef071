package com.rs.dhb.me.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 返利明细: the rebates granted ("1") and used ("2") (DingHuo/rebateList). A row opens its detail
 * (callback 40 with rebateId, type and rebateMoney).
 */
public class RebateListFragment extends MoneyListFragment {

    public static RebateListFragment newInstance() {
        return new RebateListFragment();
    }

    @Override
    protected String action() {
        return "rebateList";
    }

    @Override
    protected String[] filterNames() {
        return new String[]{"全部", "获得", "使用"};
    }

    @Override
    protected void onEntryClick(Entry entry) {
        callback.onCallback(40, 0, rebate(entry));
    }

    static Map<String, String> rebate(Entry entry) {
        Map<String, String> rebate = new HashMap<>();
        rebate.put("rebateId", entry.id);
        rebate.put("type", entry.type);
        rebate.put("rebateMoney", entry.amount);
        return rebate;
    }
}
