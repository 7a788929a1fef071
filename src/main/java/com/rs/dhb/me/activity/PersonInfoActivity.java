/*
 * Shows the client's name and four editable contact fields. The values are loaded from the server
 * on create and posted back when the user submits. send builds both requests and adds the field
 * values only for SAVE. networkSuccess tells the two replies apart by request code: it fills the
 * form for LOAD, and toasts and closes for SAVE. KEYS fixes the order of the request keys, the
 * response keys and the fields array, so all three stay aligned by index.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: the client's name and its contact, phone, email and address from DingHuo/myAccount;
 * the contact details are saved with DingHuo/myAccountSubmit.
 */
public class PersonInfoActivity extends DHBActivity implements NetworkCallback {
    private static final int LOAD = 532;
    private static final int SAVE = 533;
    /**
     * The same keys are written in the saved JSON and read from the loaded data object. Index i of
     * KEYS, hints and fields always refers to the same contact field.
     */
    private static final String[] KEYS = {"contact", "phone", "email", "address"};
    private TextView clientNameV;
    private final EditText[] fields = new EditText[KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeForm form = new MeForm(this, R.string.me_person_info);
        clientNameV = form.addText(getString(R.string.me_client_name));
        int[] hints = {R.string.me_contact, R.string.me_phone, R.string.me_email, R.string.me_address};
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = form.addField(hints[i], null);
        }
        form.submitButton().setOnClickListener(v -> send(C.ActionMAS, SAVE));
        // The load goes out as soon as the form exists, and the reply sets every field's text, so
        // anything typed before then is replaced.
        send(C.ActionMAT, LOAD);
    }

    private void send(String action, int requestCode) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // Only a save carries the field values; a load sends just skey.
        if (requestCode == SAVE) {
            for (int i = 0; i < KEYS.length; i++) {
                val.put(KEYS[i], MeForm.text(fields[i]));
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, action);
        // All request values travel as one JSON string under the "val" parameter.
        params.put("val", JsonUtil.toJson(val));
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        HttpRequests.postForm(this, C.BaseUrl, requestCode, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == SAVE) {
            ToastUtil.show(this, getString(R.string.xiugaichenggong_cgx));
            finish();
            return;
        }
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            // optString yields an empty string for a missing key, so absent fields show blank.
            // Only unparsable text or a missing or non-object "data" reaches the catch.
            clientNameV.setText(getString(R.string.me_client_name) + "：" + data.optString("client_name"));
            for (int i = 0; i < KEYS.length; i++) {
                fields[i].setText(data.optString(KEYS[i]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.shujuhuo_k4l));
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // A failed load closes the page, since there are no values to edit. A failed save leaves
        // the page open with the user's input intact.
        if (requestCode == LOAD) {
            finish();
        }
    }
}
