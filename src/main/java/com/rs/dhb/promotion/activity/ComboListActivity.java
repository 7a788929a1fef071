/*
 * Loads the home page's middle block and shows only its package list. onCreate sets up the list
 * and its adapter over the combos list, then posts the request. networkSuccess refills that list
 * and refreshes the adapter; a failure only shows the empty view.
 */
package com.rs.dhb.promotion.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.HomeComboAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All combo packages (the home page's "all" link): the package list of DingHuo/getIndexPageMiddle;
 * a tap opens the package.
 */
public class ComboListActivity extends DHBActivity implements NetworkCallback {
    /**
     * Owned here and handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private final List<HomeMidBean.PromotionBean.ComboListBean> combos = new ArrayList<>();
    private HomeComboAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.list_title)).setText(getString(R.string.home_combo_list_title));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.list_empty);
        RecyclerView list = findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeComboAdapter(R.layout.item_combo_layout, combos);
        list.setAdapter(adapter);
        // Only the skey goes into the JSON val parameter.
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getIndexPageMiddle");
        params.put("val", JsonUtil.toJson(value));
        // 2020 is passed as the request code; networkSuccess does not check it.
        HttpRequests.postForm(this, C.BaseUrl, 2020, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        HomeMidBean bean = JsonUtil.fromJson(result.toString(), HomeMidBean.class);
        // Cleared first, so a repeated reply replaces the list rather than adding to it.
        combos.clear();
        if (bean != null && bean.getData() != null) {
            combos.addAll(bean.getData().getPromotion_package_list());
        }
        adapter.notifyDataSetChanged();
        // The empty view shows when the reply has no packages or could not be read.
        emptyView.setVisibility(combos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // A failed request shows the empty view and leaves any packages already shown in place.
        emptyView.setVisibility(View.VISIBLE);
    }
}
