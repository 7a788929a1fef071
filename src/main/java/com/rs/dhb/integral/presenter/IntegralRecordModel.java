/*
 * Does the same job as IntegralModel for any BaseView. requestExchangeRecords posts the same
 * ledger action with type "2" added. The reply goes unparsed to onNetworkSuccess, and an error to
 * onNetworkFailure, so parsing is left to the view, as ExchangeRecordFragment does.
 */
package com.rs.dhb.integral.presenter;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseNetworkPresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pages of the points the buyer has spent (the exchange records: ledger rows of
 * type "2") and hands the raw reply to the view.
 */
public class IntegralRecordModel extends BaseNetworkPresenter<BaseView> {
    /**
     * Public so a view can match the requestCode it receives in its callbacks.
     */
    public static final int EXCHANGE_RECORDS = 8102;

    public IntegralRecordModel(BaseView view) {
        this.mActivity = view;
    }

    public void requestExchangeRecords(Fragment fragment, String page) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("client_id", AppGlobals.clientId);
        // type is the only field that differs from IntegralModel's request; it selects the spent
        // rows of the ledger.
        val.put("type", "2");
        val.put("page", page);
        val.put("step", "20");
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerINM);
        params.put(C.Action, C.ActionGetIntegralList);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, this, C.BaseUrl, EXCHANGE_RECORDS, params);
    }

    @Override
    public void parseData(int requestCode, Object result) {
        // The result is passed on as it came; ExchangeRecordFragment reads it through toString
        // before parsing.
        mActivity.onNetworkSuccess(requestCode, result);
    }

    @Override
    public void onFailed(int requestCode, Object error) {
        mActivity.onNetworkFailure(requestCode, error);
    }
}
