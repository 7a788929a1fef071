/*
 * Builds its form in code: a line showing the transferable rebate, a decimal amount input and a
 * button. The button runs transfer, which stops an empty amount and otherwise posts skey and
 * amount as JSON under the rebateTransfer action. Any successful reply dismisses the dialog, shows
 * a toast, sets RESULT_OK and closes the page. A failure only dismisses the dialog and keeps the
 * page open for another try.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 返利转入余额: moves an amount of the rebate (extra "rebate", as shown) into the balance
 * (DingHuo/rebateTransfer) and returns RESULT_OK, so the funds account reloads.
 */
public class RebateTransferActivity extends DHBActivity implements NetworkCallback {
    private static final int TRANSFER = 1205;
    private EditText amountV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At a density of 2.0, that is 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView rebateV = new TextView(this);
        rebateV.setText("可转返利：" + getIntent().getStringExtra("rebate"));
        root.addView(rebateV);
        amountV = new EditText(this);
        amountV.setHint("转入金额");
        // A number field with the decimal flag, so a value such as 12.50 can be typed; the signed
        // flag is not set, so a minus sign cannot.
        amountV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(amountV);
        Button transferB = new Button(this);
        transferB.setText("转入余额");
        transferB.setOnClickListener(v -> transfer());
        root.addView(transferB);
        setContentView(root);
    }

    private void transfer() {
        String amount = amountV.getText().toString().trim();
        // After trimming, only an empty amount is stopped here; any other text is sent as typed.
        if (amount.isEmpty()) {
            ToastUtil.showToast(this, "请输入转入金额");
            return;
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("amount", amount);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "rebateTransfer");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postActivity(this, this, C.BaseUrl, TRANSFER, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // The reply body is not read; reaching this callback counts as a completed transfer.
        LoadingDialog.dismiss();
        ToastUtil.showToast(this, "已转入余额");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        LoadingDialog.dismiss();
    }
}
