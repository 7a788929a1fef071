/*
 * Shows the account balance and rebate amount and turns its buttons into navigation requests. The
 * host registers a Callback2 through setCallback, and each button sends it one of the public type
 * codes. The transfer button instead starts RebateTransferActivity for a result. The amount from
 * newInstance shows at once. Then each onResume, and each transfer result with RESULT_OK, reloads
 * account info from the server, and networkSuccess fills in the balance and, when present, reveals
 * the rebate section.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 资金账户页
 */
public class MoneyAccountFragment extends DHBFragment implements NetworkCallback {

    private static final String TAG = "MoneyAccountFragment";

    @BindView(R.id.yck_btn)
    TextView getOutDetailLayout;
    @BindView(R.id.f_m_account_jl_l)
    RelativeLayout getRecordListLayout;
    @BindView(R.id.btn_chongzhi)
    TextView rechargeBtn;
    @BindView(R.id.yck_money_text)
    TextView mckMoneyCountV;
    @BindView(R.id.fl_money_text)
    TextView flMoneyCountV;
    @BindView(R.id.fl_btn)
    TextView mFlDetailStoreBtn;
    @BindView(R.id.btn_trans)
    TextView mTransFlBtn;
    @BindView(R.id.fld_layout)
    RelativeLayout mFldLayout;
    @BindView(R.id.fl_layout)
    RelativeLayout mFlLayout;
    @BindView(R.id.line1)
    TextView mLine1;

    /**
     * Null until setCallback is called; while null, every button click is ignored.
     */
    private Callback2 callback;
    /**
     * Amount taken from the arguments, shown only until the server reply overwrites it.
     */
    private String accountMoney;

    // 转账请求码，亦用于收支明细
    public static final int REQUEST_TRANSFER = 100;
    // 充值
    public static final int TYPE_RECHARGE = 200;
    // 支付记录列表
    public static final int TYPE_PAYMENT_LIST = 300;
    // 返利明细
    public static final int TYPE_REBATE_LIST = 400;
    // 返利单
    public static final int TYPE_REBATE_RECORD = 500;

    /**
     * Stores money under "accountMoney" in the arguments, where onCreateView reads it; a null or
     * empty value leaves the balance view as the layout defines it.
     */
    public static MoneyAccountFragment newInstance(String money) {
        MoneyAccountFragment fragment = new MoneyAccountFragment();
        Bundle args = new Bundle(1);
        args.putString("accountMoney", money);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 更新余额
        if (requestCode == REQUEST_TRANSFER && resultCode == Activity.RESULT_OK) {
            loadAccountInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_money_account, null);
        ButterKnife.bind(this, view);

        // Needs the arguments set by newInstance; a fragment built another way has none, and
        // getString is then called on null.
        accountMoney = getArguments().getString("accountMoney");
        showAccountMoney();

        // Each view gets its own listener instance, but all of them dispatch on the clicked view's
        // id.
        getOutDetailLayout.setOnClickListener(new ButtonClickListener());
        getRecordListLayout.setOnClickListener(new ButtonClickListener());
        rechargeBtn.setOnClickListener(new ButtonClickListener());
        mFlDetailStoreBtn.setOnClickListener(new ButtonClickListener());
        mFldLayout.setOnClickListener(new ButtonClickListener());
        mTransFlBtn.setOnClickListener(new ButtonClickListener());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoneyAccountFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoneyAccountFragment");
        // Reloading on each resume refreshes the amounts after returning from pages such as
        // recharge.
        loadAccountInfo();
    }

    /**
     * 点击监听
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This return also comes before the transfer case, so with no callback set the
            // transfer button does nothing either.
            if (callback == null) return;
            switch (v.getId()) {
                case R.id.yck_btn:
                    callback.onCallback(REQUEST_TRANSFER, 0, null);
                    break;
                case R.id.f_m_account_jl_l:
                    callback.onCallback(TYPE_PAYMENT_LIST, 0, null);
                    break;
                case R.id.btn_chongzhi:
                    callback.onCallback(TYPE_RECHARGE, 0, null);
                    break;
                case R.id.fl_btn:
                    callback.onCallback(TYPE_REBATE_LIST, 0, null);
                    break;
                case R.id.fld_layout:
                    callback.onCallback(TYPE_REBATE_RECORD, 0, null);
                    break;
                case R.id.btn_trans:
                    Intent toTransfer = new Intent(getActivity(), RebateTransferActivity.class);
                    // Passes whatever the rebate text shows now, which is the layout's own text
                    // until a reply with a rebate amount arrives.
                    toTransfer.putExtra("rebate", flMoneyCountV.getText().toString());
                    AppGlobals.startFragmentActivityForResult(toTransfer, MoneyAccountFragment.this, REQUEST_TRANSFER);
                    break;
                default:
                    break;
            }
        }
    }

    private void showAccountMoney() {
        // An empty or missing amount leaves the view untouched instead of clearing it.
        if (!StringUtils.isEmptyString(accountMoney)) {
            mckMoneyCountV.setText(accountMoney);
        }
    }

    private void loadAccountInfo() {
        // Posts c=DingHuo, a=myInfo and val as JSON holding the session skey; request code 901 is
        // sent but networkSuccess does not check it.
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "myInfo");
        params.put("val", JsonUtil.toJson(val));
        // 请求用户信息
        HttpRequests.postFragmentCallback(this, url, 901, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // A reply that does not parse leaves everything as it was; a parsed reply without a data
        // object would fail on getData.
        MyInfoResult info = JsonUtil.fromJson(data.toString(), MyInfoResult.class);
        if (info != null) {

            mckMoneyCountV.setText(info.getData().getBalance());

            // The rebate rows, divider and transfer button are only ever made visible here, when
            // rebate_amount is non-empty. Nothing hides them again, so once shown they stay for
            // this view.
            if (!StringUtils.isEmptyString(info.getData().getRebate_amount())) {
                mLine1.setVisibility(View.VISIBLE);
                mFlLayout.setVisibility(View.VISIBLE);
                mTransFlBtn.setVisibility(View.VISIBLE);
                mFldLayout.setVisibility(View.VISIBLE);
                flMoneyCountV.setText(info.getData().getRebate_amount());
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }
}
