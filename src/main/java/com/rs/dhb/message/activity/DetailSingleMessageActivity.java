/*
 * Fetches one notice by id and fills the title, date and content views from the reply. onCreate
 * sends the request at once, passing the "detailItem" extra as the notice id. The "type" and
 * "from" extras are not read here.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One notice (DingHuo/msgAfficheContent). Extras: "detailItem" is the notice id, "type" the
 * message type ("custom" for the supplier's notices), "from" says who opened it (e.g. "push").
 */
public class DetailSingleMessageActivity extends DHBActivity implements NetworkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page title set next is fixed text, whatever type the caller passed.
        setContentView(R.layout.activity_home_text);
        ((TextView) findViewById(R.id.list_title)).setText(getString(R.string.gonggao_xyg));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        // The id goes into the JSON val under the C.AfficheNoticeId key, next to the skey.
        value.put(C.AfficheNoticeId, getIntent().getStringExtra("detailItem"));
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.ActionMAC);
        params.put("val", JsonUtil.toJson(value));
        HttpRequests.postForm(this, C.BaseUrl, 778, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        try {
            // If the reply has no data object, the JSONException is printed and the views keep
            // their layout text; fields missing inside data show as empty strings.
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            ((TextView) findViewById(R.id.detail_title)).setText(data.optString("title"));
            ((TextView) findViewById(R.id.detail_date)).setText(data.optString("create_date"));
            ((TextView) findViewById(R.id.detail_content)).setText(data.optString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the page as laid out, with no message to the user.
     */
    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
