/*
 * Builds a one-row search bar in code and, on the keyboard action or the button, returns the
 * trimmed text to the caller and closes.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * 订单搜索：输入订单号或商品名，搜索时以 RESULT_OK 返回，extra "search" 为输入的文字。
 */
public class OrderSearchActivity extends DHBActivity {
    private EditText inputV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        // Converts 12dp to pixels; at density 2.0, the padding is 24px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        inputV = new EditText(this);
        inputV.setHint("订单号/商品名称");
        inputV.setSingleLine();
        inputV.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputV.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        // Width 0 with weight 1 lets the input take the row's remaining width beside the button.
        root.addView(inputV, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button searchB = new Button(this);
        searchB.setText("搜索");
        searchB.setOnClickListener(v -> search());
        root.addView(searchB);
        setContentView(root);
    }

    /**
     * Empty input is still returned with RESULT_OK as an empty string; leaving by back keeps the
     * default RESULT_CANCELED.
     */
    private void search() {
        Intent result = new Intent();
        result.putExtra("search", inputV.getText().toString().trim());
        setResult(RESULT_OK, result);
        finish();
    }
}
