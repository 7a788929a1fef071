/*
 * Hosts MyInvoiceFragment in a titled page with a back button, choosing the invoice type from the
 * intent, or "A" when the extra is absent.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.me.fragment.MyInvoiceFragment;

/**
 * 我的发票: hosts the invoice list of the type the caller names (extra "invoice_type", "A" or "B").
 */
public class ClientMyInvoiceActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_fragment);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.my_invoice);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the fragment already added, so it is added
        // only on a fresh start; adding it again would stack a second list.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("invoice_type");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.me_fragment_container, MyInvoiceFragment.newInstance(type == null ? "A" : type))
                    .commit();
        }
    }
}
