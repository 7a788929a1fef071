package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.utils.SpUtils;

/**
 * One feedback (message board) thread, opened from its push. While it is shown the push
 * receivers hand new replies of this thread to it (broadcast "fadeback.detail.activity") instead
 * of posting a notification: it marks itself as chatting ("isChatNow") on the thread "chatID".
 */
public class FadebackDetailActivity extends DHBActivity {
    public static final String ACTION_NEW_CONTENT = "fadeback.detail.activity";

    private String postTitleId;
    private LinearLayout contentList;

    private final BroadcastReceiver contentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            addContent(intent.getStringExtra("content"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_detail);
        postTitleId = getIntent().getStringExtra(C.PostTitleId);
        ((TextView) findViewById(R.id.fadeback_title)).setText(getIntent().getStringExtra("title"));
        contentList = (LinearLayout) findViewById(R.id.fadeback_list);
        registerReceiver(contentReceiver, new IntentFilter(ACTION_NEW_CONTENT));
    }

    private void addContent(String content) {
        TextView item = new TextView(this);
        item.setText(content);
        contentList.addView(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SpUtils.putString(this, "chatID", postTitleId);
        SpUtils.putBoolean(this, "isChatNow", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SpUtils.putBoolean(this, "isChatNow", false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(contentReceiver);
        super.onDestroy();
    }
}
