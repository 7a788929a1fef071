/*
 * Lets a buyer pick the supplier company to act under and switches the session to it. onCreate
 * resolves the session key, then either chooses a pushed company straight away or requests the
 * company list. Both calls go through request, which adds the key and posts to the DingHuo
 * controller. networkSuccess tells the replies apart by action id: the list reply fills the
 * parallel id and name lists behind the ListView, and openHome saves the choice reply's new key
 * and company id before the home screen opens.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.NewHomeActivity;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CacheManager;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplier choice for a buyer account that orders from several suppliers (login with is_more
 * "T", the home title, a push of another supplier, or the seller's swap to buying): lists the
 * suppliers (DingHuo/getAllCompanyInfo); the one picked (or the "company_id" of a push) is chosen
 * with DingHuo/chooseCompany, whose session key is stored before the buyer home opens.
 */
public class ChoiseProviderActivity extends DHBActivity implements NetworkCallback {
    /**
     * Action ids passed to postForm and handed back to networkSuccess, where they separate the
     * company-list reply from the choose reply.
     */
    private static final int ACTION_COMPANIES = 520;
    private static final int ACTION_CHOOSE = 521;

    /**
     * Kept parallel to companyNames: index i of both lists is the same company, which is how a
     * tapped row position maps back to its id.
     */
    private final List<String> companyIds = new ArrayList<>();
    private final List<String> companyNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String skey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_provider);
        findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_provider);
        // The adapter displays companyNames itself, so changing that list and calling
        // notifyDataSetChanged refreshes the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, companyNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(companyIds.get(position)));

        // Key source order is the intent's f_m_skey, then the global key, then the stored p_skey.
        // An empty or missing extra falls through to the later sources.
        skey = getIntent().getStringExtra("f_m_skey");
        if (StringUtils.isEmptyString(skey)) {
            skey = AppGlobals.skey != null ? AppGlobals.skey : SpUtils.getString(getApplicationContext(), "p_skey");
        }
        String pushedCompany = getIntent().getStringExtra("company_id");
        // Only a push that names a company skips the list; a push without company_id still shows
        // it.
        if ("push".equals(getIntent().getStringExtra("from")) && !StringUtils.isEmptyString(pushedCompany)) {
            choose(pushedCompany);
        } else {
            request(C.ActionACIF, new HashMap<>(), ACTION_COMPANIES);
        }
    }

    private void choose(String companyId) {
        Map<String, String> val = new HashMap<>();
        val.put("company_id", companyId);
        request(C.ActionCSCPY, val, ACTION_CHOOSE);
    }

    private void request(String action, Map<String, String> val, int actionId) {
        // Every request carries the current key inside val, so neither choose nor the list call
        // adds it.
        val.put("skey", skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, action);
        // The body fields are serialised into one JSON string under val, next to the controller
        // and action parameters.
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postForm(this, C.BaseUrl, actionId, params);
    }

    @Override
    public void networkSuccess(int actionId, Object result) {
        try {
            JSONObject reply = new JSONObject(result.toString());
            if (actionId == ACTION_COMPANIES) {
                JSONArray companies = reply.getJSONArray("data");
                // Both lists are cleared before refilling, so a repeated list reply replaces the
                // rows instead of appending duplicates.
                companyIds.clear();
                companyNames.clear();
                for (int i = 0; i < companies.length(); i++) {
                    JSONObject company = companies.getJSONObject(i);
                    companyIds.add(company.getString("company_id"));
                    companyNames.add(company.getString("company_name"));
                }
                adapter.notifyDataSetChanged();
            } else if (actionId == ACTION_CHOOSE) {
                JSONObject data = reply.getJSONObject("data");
                // The company id stored is the one in the reply, not the one that was sent.
                openHome(data.getString("skey"), data.getString("company_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, getString(R.string.jiazaishi_mo3));
        }
    }

    private void openHome(String companySkey, String companyId) {
        // The new key replaces p_skey in preferences, in CacheManager and in AppGlobals, so later
        // requests from the home screen carry the chosen company's session.
        SpUtils.putString(getApplicationContext(), "p_skey", companySkey);
        CacheManager.getInstance(this).put("p_skey", companySkey, 172800);
        SpUtils.putString(getApplicationContext(), "companyid", companyId);
        AppGlobals.skey = companySkey;
        Intent intent = new Intent(this, NewHomeActivity.class);
        // CLEAR_TOP with NEW_TASK drops activities above an existing home instance; together with
        // finish(), going back does not return to this picker.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.startActivityWithSlideIn(intent, this);
        finish();
    }

    @Override
    public void networkFailure(int actionId, Object error) {
    }
}
