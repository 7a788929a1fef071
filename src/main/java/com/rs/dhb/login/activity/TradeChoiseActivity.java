/*
 * Gets a trial session without an account and opens the matching home screen. Each button calls
 * requestTrialSkey with its side, which records the side in type and posts the device id to the
 * Manager controller's getTiyanSkey action. networkSuccess reads data.skey from the reply, stores
 * it under that side's preference key, and starts the buyer or seller home with it.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.DeviceUtil;
import com.zenvidex.dhbplugin.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Trial without an account (the login's trial link): the buyer or the seller side is chosen, a
 * trial session key is asked for (Manager/getTiyanSkey) and that side's home opens with it.
 */
public class TradeChoiseActivity extends DHBActivity implements NetworkCallback {
    private static final int ACTION_TRIAL = 560;
    /**
     * Remembers the side of the latest request, so networkSuccess can pick the home screen. A
     * second tap before the reply overwrites it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_choise);
        findViewById(R.id.btn_buyer).setOnClickListener(v -> requestTrialSkey("agency"));
        findViewById(R.id.btn_seller).setOnClickListener(v -> requestTrialSkey("manager"));
    }

    private void requestTrialSkey(String type) {
        this.type = type;
        Map<String, String> val = new HashMap<>();
        val.put("type", type);
        val.put("action", C.ActionNS);
        val.put("device_only", DeviceUtil.getDeviceId(this));
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerM);
        params.put(C.Action, "getTiyanSkey");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postForm(this, C.BaseUrl, ACTION_TRIAL, params);
    }

    @Override
    public void networkSuccess(int actionId, Object result) {
        String skey = JsonUtil.getValue(result.toString(), "data", "skey").toString();
        AppGlobals.skey = skey;
        Intent intent;
        // Only "manager" opens the seller home and stores the key as p_mskey. Any other value,
        // including "agency", opens the buyer home and stores p_skey.
        if ("manager".equals(type)) {
            SpUtils.putString(getApplicationContext(), "p_mskey", skey);
            intent = new Intent(this, MHomeActivity.class);
        } else {
            SpUtils.putString(getApplicationContext(), "p_skey", skey);
            intent = new Intent(this, NewHomeActivity.class);
        }
        // The key also travels in the intent as f_m_skey, besides the global and stored copies.
        intent.putExtra("f_m_skey", skey);
        AppGlobals.startActivityWithSlideIn(intent, this);
        finish();
    }

    @Override
    public void networkFailure(int actionId, Object error) {
    }
}
