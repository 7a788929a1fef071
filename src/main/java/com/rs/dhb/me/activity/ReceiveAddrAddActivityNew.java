/*
 * Builds an address form in code and, in edit mode, fills it from the AddressModel passed in. Save
 * posts every field under C.ActionAS, adding the address and city ids when editing. The delete
 * button, shown only for an existing address, posts addressDelete after the confirm dialog. Both
 * requests return to networkSuccess. It picks the toast by request code, 510 versus 509, then
 * broadcasts, sets RESULT_OK and finishes the same way for both.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.util.DialogManager;
import rs.dhb.manager.view.DHBDialog;

/**
 * 新增/编辑收货地址: adds a receiving address, or edits the one passed as "addressmodel" when
 * "type" is Edit, which can also delete it (DingHuo addressDelete, after a confirm). Once saved or
 * deleted it broadcasts "addressAddrList" so the address lists reload.
 */
public class ReceiveAddrAddActivityNew extends DHBActivity implements NetworkCallback {

    public enum AddrAddMode {
        Add, Edit
    }

    private AddressModel address;
    private EditText consigneeV;
    private EditText phoneV;
    private EditText areaV;
    private EditText detailV;
    private CheckBox defaultV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enum extra comes back as the same constant after serialization, so == works. Any
        // other "type", or none at all, leaves address null and the page in add mode.
        if (getIntent().getSerializableExtra("type") == AddrAddMode.Edit) {
            address = (AddressModel) getIntent().getSerializableExtra("addressmodel");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton back = new ImageButton(this);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setBackground(null);
        back.setContentDescription(getString(R.string.money_back));
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        // A null address is what marks add mode throughout. It decides the title here, the initial
        // field values, whether the delete button exists and whether ids are sent on save.
        title.setText(address == null ? R.string.me_addr_add : R.string.shouhuodizhi_nmg);
        title.setTextSize(17);
        bar.addView(title);
        root.addView(bar);
        consigneeV = addField(root, "收货人", address == null ? null : address.getConsignee());
        phoneV = addField(root, "联系电话", address == null ? null : address.getPhone());
        phoneV.setInputType(InputType.TYPE_CLASS_PHONE);
        areaV = addField(root, "所在地区", address == null ? null : address.getAddress());
        detailV = addField(root, "详细地址", address == null ? null : address.getAddress_detail());
        defaultV = new CheckBox(this);
        defaultV.setText("设为默认地址");
        // The box is ticked only for an edited address whose is_default is exactly "T". That is
        // the same value submit writes back, as "T" or "F".
        defaultV.setChecked(address != null && "T".equals(address.getIs_default()));
        root.addView(defaultV);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(save);
        if (address != null) {
            Button delete = new Button(this);
            delete.setText(R.string.shanchu_dkc);
            // The click only opens the confirm dialog. delete runs from onConfirm after the dialog
            // is dismissed; cancel just closes the dialog.
            delete.setOnClickListener(v -> DialogManager.createConfirmDialog(this, new DHBDialog.OnButtonClickListener() {
                @Override
                public void onConfirm(DHBDialog dialog, View view, Object obj) {
                    dialog.dismiss();
                    delete();
                }

                @Override
                public void onCancel(DHBDialog dialog, View view, Object obj) {
                    dialog.dismiss();
                }
            }, getString(R.string.yaoshanchu_eab)).show());
            root.addView(delete);
        }
        setContentView(root);
    }

    /** A row: the field's label, then its input. */
    private EditText addField(LinearLayout root, String hint, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(this);
        label.setText(hint);
        // Sizes scale with density. At 3.0, the label gets 36 px of left padding and a 276 px
        // minimum width, so short labels still push their inputs to a common start.
        float dp = getResources().getDisplayMetrics().density;
        label.setPadding((int) (12 * dp), 0, 0, 0);
        label.setMinWidth((int) (92 * dp));
        row.addView(label);
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setText(value);
        // A width of 0 with weight 1 lets the input take whatever width the label leaves in the
        // row.
        row.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(row);
        return editText;
    }

    private void submit() {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // Only an edited address sends its ids. city_id comes from the loaded model, not from the
        // edited area text.
        if (address != null) {
            val.put("address_id", address.getAddress_id());
            val.put("city_id", address.getCity_id());
        }
        val.put("consignee", consigneeV.getText().toString().trim());
        val.put("phone", phoneV.getText().toString().trim());
        val.put("address", areaV.getText().toString().trim());
        val.put("address_detail", detailV.getText().toString().trim());
        val.put("is_default", defaultV.isChecked() ? "T" : "F");
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, C.ActionAS);
        params.put("val", JsonUtil.toJson(val));
        LoadingDialog.show(this, "");
        HttpRequests.postActivity(this, this, C.BaseUrl, 509, params);
    }

    private void delete() {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        // Reached only from the delete button, which is created only when address is set, so
        // address is non-null here.
        val.put("address_id", address.getAddress_id());
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "addressDelete");
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postActivity(this, this, C.BaseUrl, 510, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Request code 510 is the delete; any other success, here 509, is treated as a save.
        ToastUtil.showToast(this, requestCode == 510 ? getString(R.string.shanchushou_nfy) : "保存成功");
        // Sent after either request, so screens listening for this action can reload their address
        // list.
        sendBroadcast(new Intent(C.ActionAddrList));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
    }
}
