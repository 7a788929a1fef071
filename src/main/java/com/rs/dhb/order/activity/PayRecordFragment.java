/*
 * Shows the paid and unpaid totals of one order and a row per payment. newInstance keeps the
 * callback and a copy of the pay values in fields and in the arguments; when the system recreates
 * the fragment the fields are null, so onPageCreated takes the map from the arguments and the
 * activity as callback. It then posts ordersPaymentContent by order number; the reply is turned
 * into rows, and a tap hands that payment's payinfo_id to the callback with key 900.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;

import com.rs.dhb.base.callback.Callback2;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款记录：订单已付和未付的金额，以及每笔付款（DingHuo/ordersPaymentContent）。点一笔付款由宿主
 * 打开它的详情（回调键 900，带付款 id）。
 */
public class PayRecordFragment extends OrderSubListFragment {
    private Callback2 callback;
    private Map<String, String> payParams;
    /**
     * Kept in the same order as the shown rows, so onRowClick's position picks the tapped payment.
     */
    private List<Payment> payments = new ArrayList<>();

    /** payParams: the pay values of the order detail (orderNum, has_pay, need_pay, ...). */
    public static PayRecordFragment newInstance(Callback2 callback, Map<String, String> payParams) {
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.callback = callback;
        // Copies the map, so later changes by the caller do not reach this page.
        fragment.payParams = new HashMap<>(payParams);
        Bundle args = new Bundle();
        args.putSerializable("payParams", (HashMap<String, String>) fragment.payParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPageCreated() {
        // Null only after recreation, since newInstance sets it otherwise.
        if (payParams == null) {
            payParams = (Map<String, String>) getArguments().getSerializable("payParams");
            callback = (Callback2) getActivity();
        }
        titleV.setText("订单号：" + payParams.get("orderNum"));
        infoV.setText("已付款：" + text(payParams.get("has_pay")) + "    未付款：" + text(payParams.get("need_pay")));
        Map<String, String> val = new HashMap<>();
        val.put("orders_num", payParams.get("orderNum"));
        request(104, "ordersPaymentContent", val);
    }

    private static String text(String value) {
        // Shows a missing amount as "0".
        return value == null ? "0" : value;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        PaymentResult reply = JsonUtil.fromJson(result.toString(), PaymentResult.class);
        // A null reply, data or list gives an empty list, so showRows shows the empty text.
        payments = reply == null || reply.data == null || reply.data.list == null ? new ArrayList<Payment>() : reply.data.list;
        List<String[]> rows = new ArrayList<>();
        for (Payment payment : payments) {
            // Title joins type and amount with two spaces, e.g. "cash" and "100.00" give "cash
            // 100.00"; status and date fill the other two columns.
            rows.add(new String[]{payment.pay_type + "  " + payment.amount, payment.status, payment.create_date});
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        callback.onCallback(900, 0, payments.get(position).payinfo_id);
    }

    /** Reply of DingHuo/ordersPaymentContent. */
    static class PaymentResult {
        PaymentData data;
    }

    static class PaymentData {
        List<Payment> list;
    }

    static class Payment {
        String payinfo_id;
        String pay_type;
        String amount;
        String status;
        String create_date;
    }
}
