package com.rs.dhb.redpack;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The red pack of a paid order in the order list: a tap asks the server for it (DingHuo/afterPayRed
 * with the order number, request code 414). The home screen that holds the list shows the result
 * and sends the red pack broadcast that reloads the orders.
 */
public class RedPackClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String ordersNum;
    private final ImageView redPackView;

    public RedPackClickListener(Activity activity, String ordersNum, ImageView redPackView) {
        this.activity = activity;
        this.ordersNum = ordersNum;
        this.redPackView = redPackView;
    }

    @Override
    public void onClick(View v) {
        redPackView.setEnabled(false);
        LoadingDialog.show(activity, activity.getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("orders_num", ordersNum);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionCIR);
        params.put("val", JsonUtil.toJson(val));
        if (activity instanceof NetworkCallback) {
            HttpRequests.postActivity(activity, (NetworkCallback) activity, C.BaseUrl, 414, params);
        } else {
            HttpRequests.postForm(activity, C.BaseUrl, 414, params);
        }
    }
}
