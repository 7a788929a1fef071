/*
 * Shows three masked fields built by MeForm. submit checks them, then posts the old and new
 * passwords with the session skey (request code 530) under a loading dialog. A successful reply
 * shows a toast and closes; a failure leaves the form as it was.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.EditText;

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
 * 修改密码: the old password and the new one twice; DingHuo/modifyPasswordSave changes it, then the
 * screen closes.
 */
public class EditPasswordActivity extends DHBActivity implements NetworkCallback {
    private EditText oldPasswordV;
    private EditText newPasswordV;
    private EditText confirmPasswordV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeForm form = new MeForm(this, R.string.xiugaimima_kj0);
        oldPasswordV = form.addPasswordField(R.string.me_old_password);
        newPasswordV = form.addPasswordField(R.string.me_new_password);
        confirmPasswordV = form.addPasswordField(R.string.me_confirm_password);
        form.submitButton().setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPassword = MeForm.text(oldPasswordV);
        String newPassword = MeForm.text(newPasswordV);
        // Old and new must both be non-blank after trimming. The confirm field gets no emptiness
        // check here, because an empty confirm already fails the match below.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            ToastUtil.show(this, getString(R.string.me_fill_all));
            return;
        }
        // The compare happens after trimming, so "abc " and "abc" match and "abc" is sent; leading
        // and trailing spaces never reach the server.
        if (!newPassword.equals(MeForm.text(confirmPasswordV))) {
            ToastUtil.show(this, getString(R.string.me_password_mismatch));
            return;
        }
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put(C.OldPwd, oldPassword);
        val.put(C.NewPwd, newPassword);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionMDFPWDDH);
        params.put("val", JsonUtil.toJson(val));
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
        HttpRequests.postForm(this, C.BaseUrl, 530, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ToastUtil.show(this, getString(R.string.xiugaichenggong_cgx));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
