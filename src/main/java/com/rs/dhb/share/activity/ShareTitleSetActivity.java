/*
 * Edits a share title. The field starts from the "title" extra, and save returns the trimmed text
 * under the same key with RESULT_OK, then closes. Leaving any other way sets no result, so the
 * caller gets RESULT_CANCELED.
 */
package com.rs.dhb.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * Editor of a goods' share title: opened with the current "title", it returns the new one under
 * "title".
 */
public class ShareTitleSetActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText titleV = new EditText(this);
        // With no "title" extra, this sets null and the field starts empty.
        titleV.setText(getIntent().getStringExtra("title"));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  Tea  " is returned as "Tea". A cleared field is
                // returned as an empty string rather than rejected.
                setResult(RESULT_OK, new Intent().putExtra("title", titleV.getText().toString().trim()));
                finish();
            }
        });
        root.addView(titleV);
        root.addView(save);
        setContentView(root);
    }
}
