/*
 * Builds its layout in code: two edit fields and a share button. A tap sends the goods id with the
 * fields' current text through GoodsDetailModel, with this activity as the callback.
 * networkSuccess maps the reply's data fields to ShareDialog's keys and shows the dialog. A failed
 * request does nothing, so the button can simply be tapped again.
 */
package com.rs.dhb.share.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.share.view.ShareDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a goods ("goodsId") from a spec dialog: shows its share title and price ("values":
 * is_diy, share_title, price; both can be changed when is_diy is "T"), then loads the share
 * content with them and opens the share panel.
 */
public class ShareGoodsActivity extends DHBActivity implements NetworkCallback {
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getIntent().getStringExtra("goodsId");
        @SuppressWarnings("unchecked")
        Map<String, String> values = (Map<String, String>) getIntent().getSerializableExtra("values");
        // Only the exact string "T" enables editing. Otherwise both fields are disabled, but their
        // text is still sent.
        boolean editable = "T".equals(values.get("is_diy"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText titleV = new EditText(this);
        titleV.setText(values.get("share_title"));
        titleV.setEnabled(editable);
        final EditText priceV = new EditText(this);
        priceV.setText(values.get("price"));
        priceV.setEnabled(editable);
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time, so edits count, and each tap builds a new
                // GoodsDetailModel and sends a new request.
                new GoodsDetailModel().loadShareData(ShareGoodsActivity.this, goodsId,
                        titleV.getText().toString(), priceV.getText().toString(), ShareGoodsActivity.this);
            }
        });
        root.addView(titleV);
        root.addView(priceV);
        root.addView(share);
        setContentView(root);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a missing value into the text "null". For example, a reply without
        // data.title gives the share title "null".
        params.put("share_title", String.valueOf(JsonUtil.getValue(result.toString(), "data", "title")));
        params.put("share_content", String.valueOf(JsonUtil.getValue(result.toString(), "data", "subtitle")));
        params.put("share_url", String.valueOf(JsonUtil.getValue(result.toString(), "data", "share_link")));
        params.put("share_img", String.valueOf(JsonUtil.getValue(result.toString(), "data", "picture")));
        // Keys are renamed for the dialog: title becomes share_title, subtitle becomes
        // share_content, share_link becomes share_url, and picture becomes share_img.
        ShareDialog shareDialog = new ShareDialog(this, R.style.Translucent_NoTitle, this, params);
        shareDialog.setAnimation(R.anim.dialog_out);
        shareDialog.show();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
    }
}
