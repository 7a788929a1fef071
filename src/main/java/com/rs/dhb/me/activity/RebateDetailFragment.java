/*
 * Shows one rebate entry. The amount passed in the arguments goes into the title right away. The
 * entry fetched by rebate id then fills the info line and four label-value rows. newInstance and
 * the subclass both build their arguments with the static helper, so every creator stores the same
 * three keys. The callback field is protected so subclasses can raise events through it.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.activity.OrderSubListFragment;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利详情: one rebate entry (DingHuo/rebateContent): what it was for, its amount, balance left
 * and time.
 */
public class RebateDetailFragment extends OrderSubListFragment {
    protected Callback2 callback;

    public static RebateDetailFragment newInstance(String rebateId, String type, String rebateMoney) {
        RebateDetailFragment fragment = new RebateDetailFragment();
        fragment.setArguments(arguments(rebateId, type, rebateMoney));
        return fragment;
    }

    /**
     * Package-visible so RebateRecordDetailFragment can build its arguments with the same keys
     * that onPageCreated reads.
     */
    static Bundle arguments(String rebateId, String type, String rebateMoney) {
        Bundle args = new Bundle();
        args.putString("rebateId", rebateId);
        args.putString("type", type);
        args.putString("rebateMoney", rebateMoney);
        return args;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    protected void onPageCreated() {
        // The title shows the amount carried over from the list row before the detail request
        // answers.
        titleV.setText(getArguments().getString("rebateMoney"));
        Map<String, String> val = new HashMap<>();
        val.put("rebate_id", getArguments().getString("rebateId"));
        request(1201, "rebateContent", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        Reply reply = JsonUtil.fromJson(result.toString(), Reply.class);
        List<String[]> rows = new ArrayList<>();
        if (reply != null && reply.data != null) {
            infoV.setText(reply.data.title);
            // The third cell of each row is null because these rows are label-value pairs with no
            // time column. A missing reply or data shows no rows and leaves infoV unchanged.
            rows.add(new String[]{"金额", reply.data.amount, null});
            rows.add(new String[]{"剩余", reply.data.surplus, null});
            rows.add(new String[]{"时间", reply.data.create_date, null});
            rows.add(new String[]{"备注", reply.data.remark, null});
        }
        showRows(rows);
    }

    static class Reply {
        Rebate data;
    }

    static class Rebate {
        String title;
        String amount;
        String surplus;
        String create_date;
        String remark;
    }
}
