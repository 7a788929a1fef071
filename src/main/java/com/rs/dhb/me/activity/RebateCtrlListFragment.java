/*
 * Lists the operation log of one rebate grant. On page creation, the rebate id from the arguments
 * is sent with request code 1202. Each returned log entry becomes a row of operation, amount and
 * time. A missing reply, data or list gives an empty row list, which is still passed to showRows.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;

import com.rs.dhb.order.activity.OrderSubListFragment;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 操作日志: what was done with one rebate grant and when (DingHuo/rebateCtrlList).
 */
public class RebateCtrlListFragment extends OrderSubListFragment {

    /**
     * Use this factory. onPageCreated reads the id from the arguments, and getArguments is null
     * for a fragment created without them.
     */
    public static RebateCtrlListFragment newInstance(String rebateId) {
        Bundle args = new Bundle();
        args.putString("rebateId", rebateId);
        RebateCtrlListFragment fragment = new RebateCtrlListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        Map<String, String> val = new HashMap<>();
        val.put("rebate_id", getArguments().getString("rebateId"));
        request(1202, "rebateCtrlList", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        Reply reply = JsonUtil.fromJson(result.toString(), Reply.class);
        List<String[]> rows = new ArrayList<>();
        if (reply != null && reply.data != null && reply.data.list != null) {
            for (Log log : reply.data.list) {
                rows.add(new String[]{log.operation, log.amount, log.create_date});
            }
        }
        showRows(rows);
    }

    static class Reply {
        Data data;
    }

    static class Data {
        List<Log> list;
    }

    static class Log {
        String operation;
        String amount;
        String create_date;
    }
}
