/*
 * Builds its form in code, with no layout file: a title line with the client's name and mobile, a
 * masked password field and a save button. The button calls submit, which checks the field and
 * then posts the change to C.BaseUrl with this dialog as the network callback. On success,
 * networkSuccess confirms with a toast and closes the dialog. The three identity fields are fixed
 * at construction, while passwordV is set only in onCreate, so submit can run only after the
 * dialog has been shown.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The seller sets a new login password for a client (ClientManager/modifyPwd with client_id and
 * new_pwd); the dialog shows whose account it is.
 */
public class ResetPwdDialog extends Dialog implements NetworkCallback {
    private final String clientId;
    private final String clientName;
    private final String mobile;
    private EditText passwordV;

    public ResetPwdDialog(Context context, int themeResId, String clientId, String clientName, String mobile) {
        super(context, themeResId);
        this.clientId = clientId;
        this.clientName = clientName;
        this.mobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        root.setPadding(32, 32, 32, 32);
        TextView titleV = new TextView(getContext());
        titleV.setText(clientName + "  " + mobile);
        root.addView(titleV);
        passwordV = new EditText(getContext());
        passwordV.setHint(R.string.me_new_password);
        // The text variation masks the typed characters.
        passwordV.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordV);
        Button okBtn = new Button(getContext());
        okBtn.setText(R.string.me_save);
        okBtn.setOnClickListener(v -> submit());
        root.addView(okBtn);
        setContentView(root);
    }

    private void submit() {
        // The input is trimmed, so a password of only spaces counts as empty and no request is
        // sent.
        String password = passwordV.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtil.show(getContext(), getContext().getString(R.string.me_fill_all));
            return;
        }
        // The inner request values are the session key from AppGlobals, the client and the new
        // password. They travel as one JSON string under the "val" form field, next to the
        // controller and action entries that pick the server method.
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("client_id", clientId);
        val.put(C.NewPwd, password);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerCM);
        params.put(C.Action, C.ActionMDFPWD);
        params.put("val", JsonUtil.toJson(val));
        // Request code 1040 is handed back to the callbacks, but networkSuccess looks neither at
        // it nor at the result.
        HttpRequests.postFormWithCallback(getContext(), this, C.BaseUrl, 1040, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ToastUtil.show(getContext(), getContext().getString(R.string.xiugaichenggong_cgx));
        dismiss();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
