/*
 * Builds a three-view form in code: a name field, a decimal price field and a submit button. The
 * button posts the trimmed name and price. Any successful reply ends the screen with RESULT_OK and
 * "refresh"=true.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a goods from the seller home: its name and price go to GoodsManager/addGoods; on success
 * the screen closes with the "refresh" extra so the goods tab reloads.
 */
public class MAddGoodsActivity extends DHBActivity implements NetworkCallback {

    private EditText nameV;
    private EditText priceV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are created in code with no layout resource, stacked vertically in the order they
        // are added.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameV = new EditText(this);
        nameV.setHint(R.string.add_goods_name);
        priceV = new EditText(this);
        priceV.setHint(R.string.add_goods_price);
        // Restricts the keyboard to numbers with a decimal point. The value is still sent as text.
        priceV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button okV = new Button(this);
        okV.setText(R.string.xinzengshangpin_dxj);
        okV.setOnClickListener(v -> submit());
        root.addView(nameV);
        root.addView(priceV);
        root.addView(okV);
        setContentView(root);
    }

    private void submit() {
        // Everything the server reads is packed into one JSON object under the form key "val".
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppGlobals.skey);
        // Trimmed, but an empty name or price is still sent; no check happens on the client.
        valMap.put("goods_name", nameV.getText().toString().trim());
        valMap.put("whole_price", priceV.getText().toString().trim());
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.COntrollerGM);
        params.put(C.Action, "addGoods");
        params.put("val", JsonUtil.toJson(valMap));
        // Request code 3501 is returned in networkSuccess, but the result is handled the same way
        // whatever the code.
        HttpRequests.postForm(this, C.BaseUrl, 3501, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // The reply body is not read, so any success counts as added.
        setResult(RESULT_OK, new Intent().putExtra("refresh", true));
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }
}
