/*
 * Presenter for the points ledger. requestIncomeAndExpense posts a request tied to the given
 * fragment. The reply arrives in parseData, which parses it into IncomeAndExpenseBean and passes
 * it to the view held in mActivity. A failure arrives in onFailed, which passes the raw error on.
 */
package com.rs.dhb.integral.presenter;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseNetworkPresenter;
import com.rs.dhb.integral.contract.IntegralContract;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pages of the buyer's points ledger (IntegralManager/getClientIntegralRecordList)
 * and hands them to the IntegralView.
 */
public class IntegralModel extends BaseNetworkPresenter<IntegralContract.IntegralView> {
    /**
     * Request code for ledger pages. It differs from IntegralRecordModel's 8102, so the two
     * requests can be told apart.
     */
    private static final int INCOME_AND_EXPENSE = 8101;

    public IntegralModel(IntegralContract.IntegralView view) {
        this.mActivity = view;
    }

    public void requestIncomeAndExpense(Fragment fragment, String page) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        val.put("client_id", AppGlobals.clientId);
        val.put("page", page);
        // Each page holds up to 20 rows, and page is the page number as text, such as "1". The
        // whole val map travels as one JSON string under "val", next to the controller and action
        // keys.
        val.put("step", "20");
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerINM);
        params.put(C.Action, C.ActionGetIntegralList);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, this, C.BaseUrl, INCOME_AND_EXPENSE, params);
    }

    @Override
    public void parseData(int requestCode, Object result) {
        // requestCode is not checked, so every success of this presenter is handled as a ledger
        // page.
        mActivity.onIncomeLoaded(JsonUtil.fromJson(result.toString(), IncomeAndExpenseBean.class));
    }

    @Override
    public void onFailed(int requestCode, Object error) {
        mActivity.onFailure(requestCode, error);
    }
}
