/*
 * Shows one promotion in detail. onCreate builds a form whose "val" field holds the JSON of the
 * session key and the promotion id from the launching intent, then posts it. networkSuccess fills
 * the title, date line and a goods list from the reply's "data" object. A failed request leaves
 * the screen with its layout text.
 */
package com.rs.dhb.sale.activity;

import android.os.Bundle;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;

/**
 * One promotion (DingHuo/salePromotionContent) for the extra "promotion_id": its name, dates,
 * status and the goods it covers with their promotion prices.
 */
public class SaleDetailActivity extends DHBActivity implements NetworkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_text);
        ((TextView) findViewById(R.id.list_title)).setText(getString(R.string.home_sale_detail_title));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        // getStringExtra returns null when the launching intent has no promotion id, and that null
        // goes into this map unchanged.
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put(C.PromotionId, getIntent().getStringExtra(C.PromotionId));
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.ActionSaleContent);
        params.put("val", JsonUtil.toJson(value));
        // This screen sends only this one request, so neither callback checks the request code it
        // gets back.
        HttpRequests.postForm(this, C.BaseUrl, 573, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        try {
            // A reply without a "data" object throws JSONException, caught below, so every view
            // keeps its layout text. optString yields "" for absent fields, so a missing type
            // shows as "[] name".
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            ((TextView) findViewById(R.id.detail_title)).setText("[" + data.optString("promotion_type_zh") + "] " + data.optString("promotion_name"));
            ((TextView) findViewById(R.id.detail_date)).setText(data.optString("begin_date") + " ~ " + data.optString("end_date")
                    + "  " + data.optString("promotion_status"));
            StringBuilder goods = new StringBuilder();
            JSONArray list = data.optJSONArray("goods_list");
            // The null test covers a reply with no goods_list, which leaves the content empty.
            // Each row becomes "name  ¥price" plus a newline, and trim() drops the last newline.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                goods.append(item.optString("goods_name")).append("  ¥").append(item.optString("promotion_price")).append('\n');
            }
            ((TextView) findViewById(R.id.detail_content)).setText(goods.toString().trim());
        } catch (JSONException e) {
            // If a later goods row fails to parse, the title and date set above stay shown, but
            // the goods text is not set.
            e.printStackTrace();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
