/*
 * Builds the page in code, then asks for the pay types; networkSuccess branches on the request
 * code. Pressing 确认支付 runs pay(). It hands quick payments to YjfActivity, fetches the balance
 * first for deposit (the dialog's confirm then calls postPayment), or posts the payment at once.
 * The checked position is read again when the payment is posted and when its reply arrives. So
 * payTypes and the selection must not change between pay() and the reply.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.pay.yjf.YjfActivity;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.view.BalancePayDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式选择：显示要付的订单号和金额，列出可用的支付方式（DingHuo/paytypeList），选一种后付款
 * （DingHuo/ordersPayment）。付款成功后发出 com.dhb.orders.pay 广播（pay_money、pay_method），
 * 以 RESULT_OK 返回。快捷支付（quick）交给 H5 快捷支付页 YjfActivity。账户充值（type "cz"，无订单号）
 * 输入金额，只能用快捷支付。
 * 余额支付先在 BalancePayDialog 里显示余额和金额，确认后付款；付款后显示服务器的答复。
 * Extras: from, type ("pay" or "cz"), orderNum (合并支付时为逗号分隔的订单号), price, 或刚提交的订单 payData, unPayOrderCount,
 * is_red, red_describle, orders_type, delivery_date.
 */
public class PayMethodChoiceActivity extends DHBActivity implements NetworkCallback {
    /**
     * Request codes that networkSuccess uses to tell the three replies apart.
     */
    private static final int PAY_TYPES = 587;
    private static final int PAY = 94;
    private static final int BALANCE = 95;
    /**
     * Pay types shown in typesV in the same order, so a checked list position indexes this list.
     */
    private final List<PayType> payTypes = new ArrayList<>();
    private ListView typesV;
    private String orderNum;
    private String price;
    private boolean topUp;
    private EditText amountV;
    private BalancePayDialog balanceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A just-submitted order in payData takes precedence over the orderNum and price extras.
        CartRerurnBackResult.ReturnData submitted = (CartRerurnBackResult.ReturnData) getIntent().getSerializableExtra("payData");
        orderNum = submitted != null ? submitted.getOrders_num() : getIntent().getStringExtra("orderNum");
        topUp = C.PAYTYPE_CZ.equals(getIntent().getStringExtra("type"));
        CharSequence amount = submitted != null ? submitted.getDiscount_total() : getIntent().getCharSequenceExtra("price");
        // With neither payData nor a price extra, the amount is "0".
        price = amount == null ? "0" : amount.toString();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView orderV = new TextView(this);
        String count = getIntent().getStringExtra("unPayOrderCount");
        // An unpaid count of "2" and order "A1" give "2", two spaces, the label, then "A1"; either
        // part is left out when it is missing.
        orderV.setText((count == null ? "" : count + "  ") + (orderNum == null ? "" : getString(R.string.pay_orders_label) + orderNum));
        root.addView(orderV);
        if (topUp) {
            amountV = new EditText(this);
            amountV.setHint("充值金额");
            amountV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            root.addView(amountV);
        } else {
            TextView priceV = new TextView(this);
            priceV.setTextSize(20);
            priceV.setText(getString(R.string.pay_amount_label) + "$ " + price);
            root.addView(priceV);
        }
        typesV = new ListView(this);
        typesV.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Height 0 with weight 1 lets the list fill the space left between the header and the pay
        // button.
        root.addView(typesV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button payB = new Button(this);
        payB.setText("确认支付");
        payB.setOnClickListener(v -> pay());
        root.addView(payB);
        setContentView(root);
        post(PAY_TYPES, C.ActionPTL, new HashMap<String, String>());
    }

    /**
     * Copies values so the caller's map is not changed, then adds skey. The map is sent as JSON in
     * the val parameter, together with the controller and action. The loading dialog shown here is
     * dismissed in both networkSuccess and networkFailure.
     */
    private void post(int requestCode, String action, Map<String, String> values) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>(values);
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postActivity(this, this, C.BaseUrl, requestCode, params);
    }

    private void pay() {
        int chosen = typesV.getCheckedItemPosition();
        // Nothing checked gives -1; the range check also covers an empty list.
        if (chosen < 0 || chosen >= payTypes.size()) {
            ToastUtil.show(this, "请选择支付方式");
            return;
        }
        if (topUp) {
            // For a top-up, the typed amount replaces price, so every branch below sends what the
            // user entered.
            price = amountV.getText().toString().trim();
            if (price.isEmpty()) {
                ToastUtil.show(this, "请输入充值金额");
                return;
            }
        }
        // A combined payment is recognised only by the from extra; it is passed on as combinePay
        // here or as is_combined T/F in postPayment.
        boolean combined = "OrderCombinePayActivity".equals(getIntent().getStringExtra("from"));
        if ("quick".equals(payTypes.get(chosen).type)) {
            Intent quick = new Intent(this, YjfActivity.class);
            quick.putExtra("ordersNum", orderNum);
            quick.putExtra("amount", price);
            quick.putExtra("combinePay", combined);
            AppGlobals.startActivityWithSlideIn(quick, this);
            // The page closes without setting a result, and the quick-pay page takes over.
            finish();
            return;
        }
        if ("deposit".equals(payTypes.get(chosen).type)) {
            // Deposit first fetches the account info; the reply opens the balance dialog instead
            // of paying.
            post(BALANCE, C.ActionMyInfo, new HashMap<String, String>());
            return;
        }
        postPayment();
    }

    private void postPayment() {
        Map<String, String> val = new HashMap<>();
        val.put("orders_num", orderNum);
        val.put("amount", price);
        val.put("pay_type", payTypes.get(typesV.getCheckedItemPosition()).type);
        val.put("is_combined", "OrderCombinePayActivity".equals(getIntent().getStringExtra("from")) ? "T" : "F");
        post(PAY, C.ActionODPMT, val);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        if (requestCode == PAY_TYPES) {
            PayTypeResult reply = JsonUtil.fromJson(result.toString(), PayTypeResult.class);
            payTypes.clear();
            if (reply != null && reply.data != null && reply.data.list != null) {
                for (PayType payType : reply.data.list) {
                    if (!topUp || "quick".equals(payType.type)) {  // only the quick-pay page tops up the account
                        payTypes.add(payType);
                    }
                }
            }
            List<String> names = new ArrayList<>();
            for (PayType payType : payTypes) {
                names.add(payType.name);
            }
            typesV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        } else if (requestCode == BALANCE) {
            Map<String, String> shown = new HashMap<>();
            // Gives the dialog data.balance from the reply and the amount to pay. Its confirm
            // listener ignores its arguments and posts the payment.
            shown.put(BalancePayDialog.KEY_BALANCE, String.valueOf(JsonUtil.getValue(result.toString(), "data", "balance")));
            shown.put(BalancePayDialog.KEY_CRT_PRICE, price);
            balanceDialog = new BalancePayDialog(this, R.style.Translucent_NoTitle, shown, (code, amount) -> postPayment());
            balanceDialog.show();
        } else if (requestCode == PAY) {
            // The dialog exists only after a balance payment; other pay types have none to close.
            if (balanceDialog != null) {
                balanceDialog.dismiss();
            }
            Intent paid = new Intent(C.ACTION_DHB_ORDERSPAY);
            paid.putExtra("pay_money", price);
            // Uses the name of the type still checked, so the broadcast names the method that was
            // paid with.
            paid.putExtra("pay_method", payTypes.get(typesV.getCheckedItemPosition()).name);
            sendBroadcast(paid);
            ToastUtil.show(this, String.valueOf(JsonUtil.getValue(result.toString(), "message")));
            // RESULT_OK is set whatever the reply's message says; the message is only shown as a
            // toast.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        // A failed request only closes the loading dialog, so the page stays open for another try.
        LoadingDialog.dismiss();
    }

    /** Reply of DingHuo/paytypeList. */
    static class PayTypeResult {
        PayTypeData data;
    }

    static class PayTypeData {
        List<PayType> list;
    }

    static class PayType {
        String type;
        String name;
    }
}
