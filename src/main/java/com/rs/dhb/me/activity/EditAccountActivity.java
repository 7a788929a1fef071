/*
 * Builds a one-field form through MeForm, showing the current account name from
 * DhbApplication.config when that is loaded. submit checks the field is not blank, then posts the
 * name with the session skey (request code 531) under a loading dialog. networkSuccess stores the
 * new name in the config, broadcasts it and closes the screen; a failure leaves the screen open.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改账号: a new login account name, saved with DingHuo/saveMyAccount. On success the "me" page
 * hears of it through the "com.me.change.account" broadcast (the user account type) and the
 * screen closes.
 */
public class EditAccountActivity extends DHBActivity implements NetworkCallback {
    private EditText accountV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeForm form = new MeForm(this, R.string.me_edit_account);
        if (DhbApplication.config != null) {
            form.addText(getString(R.string.me_current_account, DhbApplication.config.getAccounts_name()));
        }
        accountV = form.addField(R.string.me_new_account_hint, null);
        form.submitButton().setOnClickListener(v -> submit());
    }

    private void submit() {
        // MeForm.text trims, so a name of only spaces counts as empty and nothing is sent.
        if (MeForm.text(accountV).isEmpty()) {
            ToastUtil.show(this, getString(R.string.dengluzhang_zdu));
            return;
        }
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put(C.AccountsName, MeForm.text(accountV));
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionSVINFO);
        params.put("val", JsonUtil.toJson(val));
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
        HttpRequests.postForm(this, C.BaseUrl, 531, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // The name is read from the field again when the reply arrives, so what gets stored and
        // broadcast is what the field holds at that moment.
        String account = MeForm.text(accountV);
        if (DhbApplication.config != null) {
            // Keeps the in-memory config in step, so later readers see the new name without a
            // reload.
            DhbApplication.config.setAccounts_name(account);
        }
        Intent changed = new Intent("com.me.change.account");
        changed.putExtra("account", account);
        // The type key marks the change as ACCOUNT_TYPE_USER for receivers that check it.
        changed.putExtra(MeFragment.CHANGE_ACCOUNT_TYPE_KEY, MeFragment.ACCOUNT_TYPE_USER);
        sendBroadcast(changed);
        ToastUtil.show(this, getString(R.string.xiugaichenggong_cgx));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
