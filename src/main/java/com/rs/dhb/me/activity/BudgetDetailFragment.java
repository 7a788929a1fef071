/*
 * Shows one payment record as a title, a subtitle and four rows. onPageCreated sends the id and
 * type from the arguments to myPayinfoContent. networkSuccess parses the reply, sets the title to
 * pay type and amount and the subtitle to the order number, and builds rows for status, time,
 * remark and picture count. onRowClick hands the picture list to the host callback.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.order.activity.OrderSubListFragment;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收支/付款详情：一笔付款的金额、方式、状态、时间、备注和凭证图片（DingHuo/myPayinfoContent）。
 * 点凭证图片一行由宿主打开图片列表（回调键 111，带图片地址）。
 */
public class BudgetDetailFragment extends OrderSubListFragment {
    private Callback2 callback;
    /**
     * Replaced on each reply. It starts empty, so a tap before any reply does nothing.
     */
    private List<String> pictures = new ArrayList<>();

    /** type: 0 a payment of an order, 1 a budget record, 2 a payment record; sent with the id. */
    public static BudgetDetailFragment newInstance(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        BudgetDetailFragment fragment = new BudgetDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    protected void onPageCreated() {
        Map<String, String> val = new HashMap<>();
        val.put("payinfo_id", getArguments().getString("id"));
        // The type is sent as a string, so 2 becomes "2".
        val.put("type", String.valueOf(getArguments().getInt("type")));
        // networkSuccess parses every reply as PayInfoResult without checking the code 900 given
        // here.
        request(900, "myPayinfoContent", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        PayInfoResult reply = JsonUtil.fromJson(result.toString(), PayInfoResult.class);
        // Each row is {label, value, null}. A reply that cannot be parsed, or one without data,
        // shows no rows.
        List<String[]> rows = new ArrayList<>();
        if (reply != null && reply.data != null) {
            PayInfo info = reply.data;
            // Two spaces separate pay type and amount, giving a title such as "Card  100.00".
            titleV.setText(info.pay_type + "  " + info.amount);
            infoV.setText(info.orders_num);
            rows.add(new String[]{"状态", info.status, null});
            rows.add(new String[]{"时间", info.create_date, null});
            rows.add(new String[]{"备注", info.remark, null});
            // A null list becomes empty, so the count row shows 0 and taps on it are ignored.
            pictures = info.pictures == null ? new ArrayList<String>() : info.pictures;
            rows.add(new String[]{"凭证图片", String.valueOf(pictures.size()), null});
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        // Position 3 is the fourth row added above, the picture count. A tap there needs at least
        // one picture and a callback that has been set.
        if (position == 3 && !pictures.isEmpty() && callback != null) {
            callback.onCallback(111, 0, pictures);
        }
    }

    /** Reply of DingHuo/myPayinfoContent. */
    static class PayInfoResult {
        PayInfo data;
    }

    static class PayInfo {
        String orders_num;
        String pay_type;
        String amount;
        String status;
        String create_date;
        String remark;
        List<String> pictures;
    }
}
