/*
 * Shows the app's label and current version at once, then asks the server for the newest version.
 * onCreate fills the static text and posts the session key, device type and current version.
 * networkSuccess parses the reply into AboutDHBResult and writes the new version and its notes
 * into the content text.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * About: the app's name and version, and the newest version with its notes (DingHuo/aboutDHB).
 */
public class AboutDhbActivity extends DHBActivity implements NetworkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_text);
        ((TextView) findViewById(R.id.list_title)).setText(getString(R.string.guanyu_g5y));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.detail_title)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.detail_date)).setText(getString(R.string.home_version, AppGlobals.getAppVersionTag()));
        Map<String, String> value = new HashMap<>();
        value.put("skey", AppGlobals.skey);
        value.put("device_type", C.getDeviceType());
        // The same version tag appears in the header and in the request.
        value.put("current_version", AppGlobals.getAppVersionTag());
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.ActionDHB);
        params.put("val", JsonUtil.toJson(value));
        // 608 is this screen's request code; networkSuccess does not check it.
        HttpRequests.postForm(this, C.BaseUrl, 608, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        AboutDHBResult about = JsonUtil.fromJson(result.toString(), AboutDHBResult.class);
        // A reply that cannot be parsed, or one without data, leaves the content text as laid out.
        if (about != null && about.getData() != null) {
            // Without notes only the version line shows. With notes such as "Faster search", they
            // follow on a new line under the formatted version line.
            String notes = about.getData().getUpdate_content();
            ((TextView) findViewById(R.id.detail_content)).setText(getString(R.string.home_new_version, about.getData().getNew_version())
                    + (notes == null ? "" : "\n" + notes));
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
