/*
 * Resets a forgotten password in two server calls that share one phone field. The send button
 * posts the phone to the verification-code action, and the submit button posts phone, code and new
 * password to the reset action. Both go through request to the DingHuo controller with the company
 * id from C. networkSuccess uses the action id to show the matching toast and closes the screen
 * only after a reset.
 */
package com.rs.dhb.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgot password: sends a verification code to the login phone (DingHuo/verificationCode), then
 * sets the new password with that code (DingHuo/retrievePassword) and goes back to the login.
 */
public class FindPasswordActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    /**
     * Action ids handed back to networkSuccess; they decide whether a reply means the code was
     * sent or the password was changed.
     */
    private static final int ACTION_SEND_CODE = 510;
    private static final int ACTION_RESET = 511;

    private EditText edtPhone;
    private EditText edtCode;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_confirm_code);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_send:
                sendCode();
                break;
            case R.id.btn_submit:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private String phone() {
        // Removes spaces anywhere in the number, not only at the ends: "123 456 " becomes
        // "123456". The field is re-read on every call, so each request sends whatever it holds at
        // that moment.
        return edtPhone.getText().toString().replace(" ", "").trim();
    }

    private void sendCode() {
        // An empty phone stops here with a hint toast, and no request is sent.
        if (StringUtils.isEmptyString(phone())) {
            ToastUtil.show(this, getString(R.string.find_password_phone_hint));
            return;
        }
        Map<String, String> val = new HashMap<>();
        val.put(C.AccountsName, phone());
        val.put("action", C.ActionNS);
        val.put("company_id", C.getCurrentCompanyId());
        request(C.ActionVC, val, ACTION_SEND_CODE);
    }

    private void resetPassword() {
        String code = edtCode.getText().toString().trim();
        // The password is trimmed, so spaces typed at its ends are not part of the new password.
        String password = edtPassword.getText().toString().trim();
        // The hint shown is for the first empty field in the order phone, code, password. A filled
        // phone with an empty code shows the code hint even when the password is empty too.
        if (StringUtils.isEmptyString(phone()) || StringUtils.isEmptyString(code) || StringUtils.isEmptyString(password)) {
            ToastUtil.show(this, getString(StringUtils.isEmptyString(phone()) ? R.string.find_password_phone_hint
                    : StringUtils.isEmptyString(code) ? R.string.find_password_code_hint : R.string.find_password_new_hint));
            return;
        }
        Map<String, String> val = new HashMap<>();
        val.put(C.AccountsName, phone());
        val.put(C.verificationCode, code);
        val.put(C.AccountsPass, password);
        val.put("action", C.ActionNS);
        val.put("company_id", C.getCurrentCompanyId());
        request(C.ActionRP, val, ACTION_RESET);
    }

    private void request(String action, Map<String, String> val, int actionId) {
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(val));
        // val carries no skey field, unlike the other requests built from C's controller
        // constants.
        HttpRequests.postForm(this, C.BaseUrl, actionId, params);
    }

    @Override
    public void networkSuccess(int actionId, Object result) {
        if (actionId == ACTION_SEND_CODE) {
            // Success of the send step only confirms with a toast; the screen stays open so the
            // code can be entered.
            ToastUtil.show(this, getString(R.string.find_password_sent));
        } else if (actionId == ACTION_RESET) {
            ToastUtil.show(this, getString(R.string.find_password_done));
            // Closing after a successful reset returns to the previous screen.
            finish();
        }
    }

    @Override
    public void networkFailure(int actionId, Object error) {
    }
}
