package com.rs.dhb.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.zenvidex.dhbplugin.strings.StringUtils;

/**
 * Barcode entry. This build carries no barcode decoder, so the code is typed into the field
 * (a stand-in for the camera scanner). A caller that asked for a result gets it as the "ewm"
 * bundle with "erweima" = "barcode:&lt;code&gt;", the form its callers split at the colon;
 * otherwise the search results open for the code (extras code, isScan).
 */
public class ScanActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        final EditText codeV = findViewById(R.id.scan_code);
        findViewById(R.id.scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeRead(codeV.getText().toString().trim());
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Hands a read code on: back to the caller, or to the search results. */
    void onCodeRead(String code) {
        if (StringUtils.isEmptyString(code)) {
            return;
        }
        if (getCallingActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("erweima", "barcode:" + code);
            Intent data = new Intent();
            data.putExtra("ewm", bundle);
            setResult(RESULT_OK, data);
        } else {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("isScan", true);
            startActivity(intent);
        }
        finish();
    }
}
