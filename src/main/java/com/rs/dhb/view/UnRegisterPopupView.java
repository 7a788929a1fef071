/*
 * Builds a confirm card in code with cancel and confirm buttons. Confirm shows a loading dialog
 * and posts the request with this view as the network callback. On success, networkSuccess closes
 * the popup, clears the stored user data, shows a toast and starts LoginActivity as a fresh task.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号: asks to confirm, then unregisters the buyer's account (DingHuo/unRegister). Once the
 * server has done it, the local session is cleared and the app returns to login.
 */
public class UnRegisterPopupView extends CenterPopupView implements NetworkCallback {
    /**
     * This is the action name sent to the server.
     */
    public static final String ACTION_UNREGISTER = "unRegister";

    public UnRegisterPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        Context context = getContext();
        // A 16 dp padding converted to pixels, for example 48 px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.me_unregister);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        root.addView(title);
        TextView message = new TextView(context);
        message.setText(R.string.me_unregister_message);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.quxiao_yiv);
        cancel.setOnClickListener(v -> dismiss());
        // Zero width with weight 1 for both buttons splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText(R.string.queding_mqj);
        confirm.setOnClickListener(v -> unregister());
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private void unregister() {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, ACTION_UNREGISTER);
        params.put("val", JsonUtil.toJson(val));
        // The loading dialog is shown before the request is posted.
        LoadingDialog.show(getContext(), getContext().getString(R.string.tijiaozhong_u7e));
        // Request code 535 comes back to the callbacks, but networkSuccess does not check it.
        HttpRequests.postFormWithCallback(getContext(), this, C.BaseUrl, 535, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // The context is read after dismissing, and every later step uses it.
        dismiss();
        Context context = getContext();
        CommonUtil.clearUserCache(context, true);
        ToastUtil.show(context, context.getString(R.string.me_unregister_done));
        Intent login = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so Back cannot
        // return to screens of the unregistered account.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);
        // When the popup sits in an Activity, that Activity is also finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
