/*
 * Shows the user's saved receiving addresses from the server, and lets the user either pick one to
 * hand back to the caller or open it for editing. onCreate binds the views, creates the empty list
 * and posts the address-list request with code 507. It also reads the mode extra and registers a
 * receiver so that any "addressAddrList" broadcast re-runs that same request. networkSuccess
 * parses the reply into addressList, moves default entries to the front, toggles the empty view
 * and creates or refreshes the adapter. The adapter reports row taps back through itemListener.
 * The receiver registered in onCreate is removed in onDestroy, so the two calls must stay paired.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ReceiveAddrListAdapterNew;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddrListActivityNew extends DHBActivity implements View.OnClickListener, NetworkCallback {
    /**
     * Has a single constant, Choose. When the launching intent carries it under "type", row taps
     * return the address to the caller instead of opening the editor.
     */
    public enum AddrListMode {
        Choose}
    // 从哪个页面进入收货地址
    private AddrListMode mode;

    // 获取收货地址列表返回的数据
    private List<AddressModel> addressList;
    private ReceiveAddrListAdapterNew addressAdapter;
    // 广播接收者,ListView重新获取数据
    private BroadcastReceiver addressReceiver;

    /**
     * Index of the row last opened for editing, or 0 after the add button is tapped. After a
     * reload the list scrolls smoothly to this position, so the user lands near the entry just
     * edited or at the top after adding.
     */
    private int clickedPosition;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_add)
    Button btnAdd;


    // 页面名称(用于友盟统计)
    private static final String PAGE_NAME = "ReceiveAddrListActivityNew";

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Callback the adapter uses for row events. valueChange is left empty, so only
     * adapterViewClicked has any effect.
     */
    private AdapterViewListener itemListener = new AdapterViewListener() {
        @Override
        public void valueChange(int position, Object value) {
        }

        @Override
        public void adapterViewClicked(int position, View view, Object extra) {

            // 改变默认地址的状态
            if (extra instanceof Integer && ((Integer) extra) == 0) {
                // 更新 UI 及数据
                view.setSelected(view.isSelected());
                // Leaves exactly one entry marked "T", the tapped one, and every other entry
                // marked "F". For example, tapping position 2 of four rows gives F, F, T, F. Only
                // local state changes here; nothing is sent to the server.
                for (int i = 0; i < addressList.size(); i++) {
                    if (i != position) {
                        addressList.get(i).setIs_default("F");
                    } else {
                        addressList.get(i).setIs_default("T");
                    }
                }
                addressAdapter.notifyDataSetChanged();
                // Returning here keeps a default toggle from also falling through to the choose or
                // edit branch below.
                return;
            }

            // 选择地址，返回一个Result
            if (mode != null && mode.equals(AddrListMode.Choose)) {
                Intent intent = new Intent();
                AddressModel addressModel = (AddressModel) extra;
                intent.putExtra("addressmodel", addressModel);
                // The caller receives result code 4 with the chosen address stored under the key
                // "addressmodel".
                setResult(4, intent);
                finish();
            }
            // 编辑收货地址
            else {
                // Remembered so that the reload triggered by the refresh broadcast can scroll back
                // to this row.
                clickedPosition = position;
                Intent intent = new Intent(ReceiveAddrListActivityNew.this, ReceiveAddrAddActivityNew.class);
                intent.putExtra("addressmodel", (AddressModel) extra);
                // Edit mode makes the add screen load the passed address for changes instead of
                // starting a new one.
                intent.putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
                AppGlobals.startActivityWithSlideIn(intent, ReceiveAddrListActivityNew.this);
            }
        }
    };
    /**
     * Static flag read by the 508 response branch, which uses it to pick between the deletion and
     * modification toasts and then resets it.
     */
    public static boolean deleteSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr);
        // Must run after setContentView and before initViews, because initViews uses the bound
        // fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // initViews has to run first, because networkSuccess adds the parsed entries into the list
        // created there.
        initViews();
        loadAddressList();
        readMode();
        registerRefreshReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计APP时长
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计APP时长
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in registerRefreshReceiver, which onCreate always
        // runs.
        unregisterReceiver(addressReceiver);
    }

    private void initViews() {
        ibtnBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        addressList = new ArrayList<AddressModel>();
    }

    // 加载请求
    private void loadAddressList() {
        // 加载动画
        LoadingDialog.show(ReceiveAddrListActivityNew.this, getString(R.string.jiazaizhong_kh6));
        // The form fields c and a name the server endpoint, and val carries the session skey
        // serialized as JSON.
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "addressList");
        params.put("val", JsonUtil.toJson(val));
        // Request code 507 routes the reply to the matching case in networkSuccess.
        HttpRequests.postForm(this, url, 507, params);
    }

    private void readMode() {
        // getSerializableExtra returns null when "type" is absent, which leaves the screen in edit
        // behaviour.
        this.mode = (AddrListMode) getIntent().getSerializableExtra("type");
    }

    private void registerRefreshReceiver() {
        addressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast with this action reloads the whole list, replacing its current
                // contents.
                loadAddressList();
            }
        };
        registerReceiver(addressReceiver, new IntentFilter("addressAddrList"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add:
                // Reset to 0 so that the reload after adding scrolls to the top.
                clickedPosition = 0;
                AppGlobals.startActivityWithSlideIn(new Intent(this, ReceiveAddrAddActivityNew.class), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            // 加载收货地址列表的返回
            case 507:
                CommonUtil.logLong("看看地址列表", result.toString());
                try {
                    // The reply is expected to hold data.address as an array. Each element is
                    // converted into an AddressModel by JsonUtil.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("address");
                    List<AddressModel> list = new ArrayList<AddressModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(JsonUtil.fromJson(jsonArray.optString(i), AddressModel.class));
                    }
                    // Clearing and refilling keeps the same list instance that the adapter was
                    // built with. If a JSONException occurs, the previous contents stay in place.
                    if (this.addressList != null && this.addressList.size() > 0) {
                        this.addressList.clear();
                    }
                    this.addressList.addAll(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Moves each entry whose is_default is "T" to index 0. For example, [A, B(T), C]
                // becomes [B, A, C].
                for (int i = 0; i < addressList.size(); i++) {
                    AddressModel addressModel = addressList.get(i);
                    if (addressModel.getIs_default().equals("T")) {
                        addressList.remove(i);
                        addressList.add(0, addressModel);
                    }
                }
                if (addressList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);

                }
                // The adapter is created once with the list reference. Later replies only notify
                // it and scroll to clickedPosition.
                if (this.addressAdapter == null) {
                    addressAdapter = new ReceiveAddrListAdapterNew(this, addressList, itemListener);
                    lv.setAdapter(addressAdapter);
                } else {
                    addressAdapter.notifyDataSetChanged();
                    lv.smoothScrollToPosition(clickedPosition);
                }
                break;
            // 删除地址的返回
            case 508:
                CommonUtil.logLong("看看删除地址", result.toString());
                // When the flag is set, shows the deletion toast and clears the flag. Otherwise it
                // shows the modification toast.
                if (deleteSucceeded) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.shanchushou_nfy));
                    deleteSucceeded = false;
                } else {
                    ToastUtil.show(getApplicationContext(), getString(R.string.xiugaishou_cst));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

}
