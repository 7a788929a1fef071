/*
 * Shows a web view that loads the address passed in the launching intent's live_url extra, and
 * closes the screen on back.
 */
package com.rs.dhb.home.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.goods.view.X5WebView;

public class LiveActivity extends DHBActivity {

    @BindView(R.id.wb_live)
    X5WebView wbLive;

    /**
     * The layout is set before binding because bind looks up wb_live in the content view;
     * loadLiveUrl relies on wbLive already being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        loadLiveUrl();
    }

    private void loadLiveUrl() {
        ButterKnife.bind(this);
        AppGlobals.loadScreenSize(getWindowManager());

        wbLive.loadUrl(getIntent().getStringExtra("live_url"));
    }

    /**
     * Finishes directly instead of stepping back through the web view's page history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
