/*
 * Shows one order's status steps through the inherited OrderSubListFragment helpers. onPageCreated
 * puts the order number and time from the arguments into the header and sends request 501 for the
 * order id. networkSuccess then turns each returned step into a row of name and date.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;

import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单状态：订单号、下单时间和订单各步骤（DingHuo/ordersStatus），未到达的步骤没有时间。
 */
public class OrderStatusFragment extends OrderSubListFragment {
    private Map<String, String> order;

    /** params: orderid, orderNum and ordertime of the order. */
    public static OrderStatusFragment newInstance(Map<String, String> params) {
        Bundle args = new Bundle();
        // Copied into a HashMap so the Bundle gets a Serializable map, whatever Map type was
        // passed.
        args.putSerializable("order", new HashMap<>(params));
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        order = (Map<String, String>) getArguments().getSerializable("order");
        // A missing orderNum key shows as "null" after the prefix.
        titleV.setText("订单号：" + order.get("orderNum"));
        infoV.setText(order.get("ordertime"));
        Map<String, String> val = new HashMap<>();
        val.put("orders_id", order.get("orderid"));
        request(501, "ordersStatus", val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        StatusResult status = JsonUtil.fromJson(result.toString(), StatusResult.class);
        List<String[]> rows = new ArrayList<>();
        if (status != null && status.data != null && status.data.status_list != null) {
            for (StatusStep step : status.data.status_list) {
                // Each step becomes name, a null middle slot and date, in the order the reply
                // lists them.
                rows.add(new String[]{step.status_name, null, step.create_date});
            }
        }
        showRows(rows);
    }

    /** Reply of DingHuo/ordersStatus. */
    static class StatusResult {
        StatusData data;
    }

    static class StatusData {
        List<StatusStep> status_list;
    }

    static class StatusStep {
        String status_name;
        String create_date;
    }
}
