/*
 * Sends the invoice requests for a view and routes the replies back to it. Each public call builds
 * its own val map. send adds the session key, wraps the map as JSON under "val" next to the
 * controller and action, and posts it with a request code. parseData uses that code: a list reply
 * is parsed and shown, and any other success tells the view the list changed.
 */
package com.rs.dhb.me.presenter;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BaseNetworkPresenter;
import com.rs.dhb.me.view.InvoiceView;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's invoice titles on the server (controller FinanceInfo): the list of one invoice
 * type, the default one and deletion. Replies go to the InvoiceView.
 */
public class InvoiceModel extends BaseNetworkPresenter<InvoiceView> {
    /**
     * Request codes tell replies apart in parseData and onFailed, so the three must stay distinct.
     */
    private static final int LIST = 1101;
    private static final int DEFAULT = 1102;
    private static final int DELETE = 1103;

    /**
     * mActivity holds the InvoiceView passed in here, and every callback goes to it.
     */
    public InvoiceModel(InvoiceView view) {
        this.mActivity = view;
    }

    public void loadInvoices(Fragment fragment, String invoiceType) {
        Map<String, String> val = new HashMap<>();
        val.put("invoice_type", invoiceType);
        send(fragment, C.ActionGFLIST, val, LIST);
    }

    public void setDefault(Fragment fragment, String invoiceId) {
        Map<String, String> val = new HashMap<>();
        val.put("invoice_id", invoiceId);
        send(fragment, C.ActionUPDATEDEFAULT, val, DEFAULT);
    }

    public void delete(Fragment fragment, String invoiceId) {
        Map<String, String> val = new HashMap<>();
        val.put("invoice_id", invoiceId);
        send(fragment, C.ActionDELETEONE, val, DELETE);
    }

    private void send(Fragment fragment, String action, Map<String, String> val, int requestCode) {
        // The skey travels inside the JSON val, not as its own form field.
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerINVOICE);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragment(fragment, this, C.BaseUrl, requestCode, params);
    }

    @Override
    public void parseData(int requestCode, Object result) {
        // Both DEFAULT and DELETE land here, so the view reloads instead of parsing either reply.
        if (requestCode != LIST) {
            mActivity.onInvoiceChanged();
            return;
        }
        try {
            // The list is read from data.list; if either key is missing, the JSONException is
            // printed and the view is not updated.
            mActivity.showInvoices(new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int requestCode, Object error) {
        mActivity.onNetworkFailure(requestCode, error);
    }
}
