/*
 * Builds a vertical layout in code with a decimal number field above a save button, and on save
 * returns the trimmed text to the caller as the "price" extra with RESULT_OK, then closes; text
 * that StringUtils.isNumeric rejects only shows a toast and keeps the screen open.
 */
package com.rs.dhb.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;

/**
 * Editor of the price a goods ("goodsId") is shared with: returns it under "price".
 */
public class GoodsShareActivity extends DHBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText priceV = new EditText(this);
        // The decimal flag allows a decimal point, and the signed flag is not set, so the keyboard
        // offers no minus sign.
        priceV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceV.setHint("分享价格");
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means surrounding spaces neither fail the check nor reach the
                // caller.
                String price = priceV.getText().toString().trim();
                if (!StringUtils.isNumeric(price)) {
                    ToastUtil.showToast(GoodsShareActivity.this, "请输入价格");
                    // No result is set here, so if the user then backs out the caller sees the
                    // default RESULT_CANCELED.
                    return;
                }
                // The price goes back as the text typed, not as a parsed number.
                setResult(RESULT_OK, new Intent().putExtra("price", price));
                finish();
            }
        });
        root.addView(priceV);
        root.addView(save);
        setContentView(root);
    }
}
