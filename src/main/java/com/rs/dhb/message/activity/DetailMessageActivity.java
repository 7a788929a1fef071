/*
 * Lists the supplier's notices and opens one on tap. onCreate sets up the title, the back button
 * and an adapter over the notices list, then posts one request. networkSuccess refills that list
 * from data.list and toggles the empty view. The message type from the "a" extra is kept in a
 * field and passed on to the detail page with the tapped notice's id.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The supplier's notices (DingHuo/msgAfficheList). Extras: "title" for the page title and "a" for
 * the message type handed on to the detail page. A tap opens DetailSingleMessageActivity.
 */
public class DetailMessageActivity extends DHBActivity implements NetworkCallback {
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged.
     */
    private final List<JSONObject> notices = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private TextView emptyView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        // Read once here; it is null if the caller gave no "a" extra, and it is passed on as is.
        type = getIntent().getStringExtra("a");
        ((TextView) findViewById(R.id.list_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.list_empty);
        RecyclerView list = findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The built-in two-line row shows the title above the creation date.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, notices) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("title"))
                        .setText(android.R.id.text2, item.optString("create_date"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailSingleMessageActivity.class);
            // optString gives an empty string when a row lacks affiche_notice_id, so the detail
            // page then asks for an empty id.
            intent.putExtra("detailItem", notices.get(position).optString("affiche_notice_id"));
            intent.putExtra("type", type);
            AppGlobals.startActivityWithSlideIn(intent, this);
        });
        list.setAdapter(adapter);
        loadNotices();
    }

    private void loadNotices() {
        Map<String, String> value = new HashMap<>();
        // The session key travels inside the JSON val.
        value.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.ActionMAL);
        params.put("val", JsonUtil.toJson(value));
        // 779 is the request code; this screen sends only one request, so the callbacks do not
        // check it.
        HttpRequests.postForm(this, C.BaseUrl, 779, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // The list is cleared before parsing, so rows parsed before a failing one are kept and the
        // rest are dropped. For example, a list of three whose third element is not an object
        // leaves two rows; a reply with no data.list leaves none, and the empty view shows.
        notices.clear();
        try {
            JSONArray rows = new JSONObject(result.toString()).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < rows.length(); i++) {
                notices.add(rows.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // On failure the old rows stay in the list, yet the empty view is made visible as well.
        emptyView.setVisibility(View.VISIBLE);
    }
}
