/*
 * Shows the supplier's bank accounts for a transfer and lets the client report it. onPageCreated
 * fills the title, the info line and the button from the arguments set by newInstance, then starts
 * the account request. networkSuccess tells the two replies apart by request code. The account
 * reply becomes label and value rows. The submit reply shows a toast, notifies the callback and
 * pops the fragment. The order number and amount are kept only in the arguments, so the fragment
 * must be created through newInstance.
 */
package com.rs.dhb.pay.activity;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.config.C;
import com.rs.dhb.order.activity.OrderSubListFragment;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转账支付: the supplier's bank account (DingHuo/offlineList) for an offline transfer of the amount
 * due; "我已转账" reports the transfer (DingHuo/offlineSubmit), which the supplier still has to
 * confirm, and goes back.
 */
public class OfflinePayFragment extends OrderSubListFragment {
    private static final int ACCOUNTS = 1203;
    private static final int SUBMIT = 1204;
    /**
     * Optional listener told about a reported transfer; if it is null, the submit still closes the
     * page.
     */
    private Callback2 callback;

    public static OfflinePayFragment newInstance(String shouldPay, String ordersNum) {
        Bundle args = new Bundle();
        args.putString("shouldPay", shouldPay);
        args.putString("ordersNum", ordersNum);
        OfflinePayFragment fragment = new OfflinePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    protected void onPageCreated() {
        titleV.setText("应付金额：" + getArguments().getString("shouldPay"));
        infoV.setText(getArguments().getString("ordersNum"));
        button.setText("我已转账");
        button.setOnClickListener(v -> {
            Map<String, String> val = new HashMap<>();
            val.put("orders_num", getArguments().getString("ordersNum"));
            val.put("amount", getArguments().getString("shouldPay"));
            // Sends the same amount string that the title shows, exactly as it was passed to
            // newInstance, without parsing it.
            request(SUBMIT, C.ActionOFSMT, val);
        });
        request(ACCOUNTS, C.ActionOFL, new HashMap<String, String>());
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        if (requestCode == SUBMIT) {
            ToastUtil.showToast(getContext(), "已提交，等待商家确认");
            if (callback != null) {
                // Passes the submit code, 0 and the order number, so the caller can tell which
                // order was reported.
                callback.onCallback(SUBMIT, 0, getArguments().getString("ordersNum"));
            }
            getFragmentManager().popBackStack();
            return;
        }
        Reply reply = JsonUtil.fromJson(result.toString(), Reply.class);
        List<String[]> rows = new ArrayList<>();
        if (reply != null && reply.data != null && reply.data.offlineList != null) {
            for (Account account : reply.data.offlineList) {
                // Each account adds three rows whose third cell is null, so two accounts give six
                // rows.
                rows.add(new String[]{"户名", account.account_name, null});
                rows.add(new String[]{"账号", account.account_number, null});
                rows.add(new String[]{"开户行", account.bank_name, null});
            }
        }
        // When the reply lists no account, the 我已转账 button is hidden, so a transfer cannot be
        // reported with no account shown.
        button.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        showRows(rows);
    }

    static class Reply {
        Data data;
    }

    static class Data {
        List<Account> offlineList;
    }

    static class Account {
        String account_name;
        String account_number;
        String bank_name;
    }
}
