/*
 * Shows a MeForm with one multi-line field. submit posts the trimmed text with the session skey
 * (request code 534) under a loading dialog. A successful reply shows a toast and closes the
 * screen; a failure keeps the text in the field.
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
 * 意见反馈: a text sent to the supplier with DingHuo/feedBack; the screen closes once it is sent.
 */
public class FeedbackAddActivity extends DHBActivity implements NetworkCallback {
    private EditText contentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeForm form = new MeForm(this, R.string.yijianfankui_hvd);
        contentV = form.addField(R.string.me_feedback_hint, null);
        // Five lines minimum make the field open as a text box rather than a single line.
        contentV.setMinLines(5);
        form.submitButton().setText(R.string.me_submit);
        form.submitButton().setOnClickListener(v -> submit());
    }

    private void submit() {
        // A blank or all-space text is refused, and the hint text itself is shown as the reason.
        if (MeForm.text(contentV).isEmpty()) {
            ToastUtil.show(this, getString(R.string.me_feedback_hint));
            return;
        }
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("content", MeForm.text(contentV));
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionFeedBack);
        params.put("val", JsonUtil.toJson(val));
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
        HttpRequests.postForm(this, C.BaseUrl, 534, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ToastUtil.show(this, getString(R.string.tijiaochenggong_csk));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
