package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

/**
 * 快捷支付: tells whether quick pay is open for the account (extra "isopenquickpay", from the
 * "me" page's myInfo is_quick). Quick pay itself is opened on the pay page.
 */
public class NotifyQuikPayActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_text);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.me_quick_pay);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        boolean open = getIntent().getBooleanExtra("isopenquickpay", false);
        ((TextView) findViewById(R.id.detail_title)).setText(open ? R.string.me_quick_pay_open : R.string.me_quick_pay_closed);
    }
}
