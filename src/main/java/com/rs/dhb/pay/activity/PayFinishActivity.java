/*
 * Builds a result screen in code from the extras, with no layout file. It shows a heading, the
 * amount, the payment method, the order number for payments only, and a 完成 button that closes the
 * screen.
 */
package com.rs.dhb.pay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * 支付结果: whether the payment (type "pay") or top-up (type "cz") went through, with its amount,
 * method and order number. Extras: type, paymoney, method, orderNum, pay_status (boolean).
 */
public class PayFinishActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing pay_status counts as false, so the heading then reads 未完成.
        boolean paid = getIntent().getBooleanExtra("pay_status", false);
        boolean topUp = "cz".equals(getIntent().getStringExtra("type"));
        String orderNum = getIntent().getStringExtra("orderNum");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp of padding to pixels, for example 32 px at density 2.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView resultV = new TextView(this);
        resultV.setTextSize(20);
        resultV.setText((topUp ? "充值" : "支付") + (paid ? "成功" : "未完成"));
        root.addView(resultV);
        TextView amountV = new TextView(this);
        amountV.setText("金额：" + getIntent().getStringExtra("paymoney"));
        root.addView(amountV);
        TextView methodV = new TextView(this);
        // Only the method code quick is turned into 快捷支付; any other value is shown as sent,
        // including null.
        methodV.setText("支付方式：" + ("quick".equals(getIntent().getStringExtra("method")) ? "快捷支付" : getIntent().getStringExtra("method")));
        root.addView(methodV);
        // Top-ups have no order number, so that line is left out.
        if (!topUp) {
            TextView orderV = new TextView(this);
            orderV.setText("订单号：" + orderNum);
            root.addView(orderV);
        }
        Button doneB = new Button(this);
        doneB.setText("完成");
        doneB.setOnClickListener(v -> finish());
        root.addView(doneB);
        setContentView(root);
    }
}
