/*
 * Shows the user's red-pack record history in a list. onCreate wires up the two header buttons and
 * posts the getRedList request with code 521. A successful reply replaces records and calls
 * refreshView. A failure also calls refreshView, which builds or refreshes the adapter and shows
 * the no-data panel whenever the list is null or empty. The right header button only shows a
 * toast.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.RedPackListAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RedPackRecordResult2;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金券历史记录
 */

public class RedPackRecordActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;
    @BindView(R.id.red_pack_right)
    TextView pageRightButton;
    @BindView(R.id.red_pack_lv)
    ListView lv;
    @BindView(R.id.red_pack_no_data)
    LinearLayout noData;
    @BindView(R.id.red_pack_page_title)
    TextView pageTitle;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    /**
     * Stays null until the first successful reply; refreshView treats null the same as empty.
     */
    private List<RedPackRecordResult2.RedPackRecordItem> records;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_record);
        ButterKnife.bind(this);
        initListeners();
        loadRedPackRecords();

    }

    private void initListeners() {
        pageBack.setOnClickListener(this);
        pageRightButton.setOnClickListener(this);
    }

    private void loadRedPackRecords() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getRedList");
        params.put("val", JsonUtil.toJson(val));
        // Request code 521 is the only code networkSuccess handles.
        HttpRequests.postForm(this, url, 521, params);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // records is left untouched on failure, so before any success it is still null and
        // refreshView shows the no-data panel.
        refreshView();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 521:
                RedPackRecordResult2 redPackRecordResult = JsonUtil.fromJson(result.toString(), RedPackRecordResult2.class);
                // Later replies clear and refill the existing list instance that the adapter
                // holds. The first reply adopts the parsed list directly.
                if (this.records != null) {
                    this.records.clear();
                    this.records.addAll(redPackRecordResult.getData());
                } else {
                    this.records = redPackRecordResult.getData();
                }
                refreshView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.red_pack_page_back:
                finish();
                break;
            // 选择状态的按钮
            case R.id.red_pack_right:
                // The filter button does nothing beyond showing a message.
                ToastUtil.show(this, getString(R.string.shaixuan_y5v));
                break;
            default:
                break;
        }
    }

    private void refreshView() {
        if (this.adapter == null) {
            // The adapter is built once, with whatever records holds at that moment. Later calls
            // only notify it.
            adapter = new RedPackListAdapter(getApplicationContext(), this.records);
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A null or empty list hides the ListView, shows the no-data panel and sets its tip text.
        if (this.records == null || this.records.size() == 0) {
            lv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.wuxiangguan_vrk));
        } else {
            lv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }
}
