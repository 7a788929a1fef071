/*
 * Loads the customer-service contacts once on open (request code 302) and shows them in a
 * RecyclerView. networkSuccess rebuilds the shared contacts list the adapter displays: first a
 * header row made from the data title, then the contacts. The empty view shows when no rows came
 * back or the request failed.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ContactProviderAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.ServiceListModel;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The supplier's customer-service contacts (DingHuo/customServiceList) under its name; tapping a
 * phone number dials it.
 */
public class ContactProviderActivity extends DHBActivity implements NetworkCallback {
    /**
     * Backs the adapter. Once data arrives, index 0 is the title header, so adapter positions
     * count it.
     */
    private final List<ServiceListModel.ServiceContacts.Contact> contacts = new ArrayList<>();
    private ContactProviderAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.list_title)).setText(getString(R.string.home_contact_title));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.list_empty);
        RecyclerView list = findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactProviderAdapter(contacts);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ServiceListModel.ServiceContacts.Contact contact = contacts.get(position);
            // A row dials only when the tap is on its phone view and its service type is "电话";
            // other types and other child views do nothing.
            if (view.getId() == R.id.tv_phone && "电话".equals(contact.getService_type())) {
                ToastUtil.callPhone(this, contact.getService_number());
            }
        });
        list.setAdapter(adapter);
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.ActionCSL);
        params.put("val", JsonUtil.toJson(value));
        HttpRequests.postForm(this, C.BaseUrl, 302, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ServiceListModel model = JsonUtil.fromJson(result.toString(), ServiceListModel.class);
        contacts.clear();
        // If the model, its data or its list is null, contacts stays cleared and the empty view
        // shows. The header is added only with a list, so two contacts give three rows.
        if (model != null && model.getData() != null && model.getData().getList() != null) {
            contacts.add(new ServiceListModel.ServiceContacts.Contact(model.getData().getTitle()));
            contacts.addAll(model.getData().getList());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // The list keeps whatever it already had; only the empty view is made visible.
        emptyView.setVisibility(View.VISIBLE);
    }
}
