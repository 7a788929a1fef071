/*
 * Shows the progress of one return order. newInstance packs a String array of status, time and
 * return id into the arguments, and onCreate unpacks it. onCreateView then requests the status
 * flow with code 501. networkSuccess passes the parsed data to showStatus, which fills the two
 * header texts and lists the flow steps with the current step marked.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnsStatusAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.returngoods.model.RetuensStatusResult;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsStatusFragment extends DHBFragment implements NetworkCallback {

    private static final String PAGE_NAME = "ReturnGoodsStatusFragment";

    @BindView(R.id.rt_st_status)
    TextView numV;
    @BindView(R.id.rt_st_time)
    TextView timeV;
    @BindView(R.id.rt_st_lv)
    ListView pullLV;
    private String status;
    private String time;
    private String returnId;
    private String[] infos;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The array needs at least three entries or indexing throws. Without arguments,
            // returnId stays null and is still sent in requestStatus.
            infos = (String[]) bundle.getSerializable("infos");
            status = infos[0];
            time = infos[1];
            returnId = infos[2];
        }
    }

    public static ReturnGoodsStatusFragment newInstance(String[] infos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("infos", infos);
        ReturnGoodsStatusFragment fragment = new ReturnGoodsStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root layout's layout_ attributes from the XML are not applied.
        rootView = inflater.inflate(R.layout.fgm_return_status, null);
        ButterKnife.bind(this, rootView);
        requestStatus();
        return rootView;
    }

    private void requestStatus() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String urlString = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("returns_id", returnId);
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "returnsStatus");
        requestParam.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, urlString, 501, requestParam);
    }

    private void showStatus(RetuensStatusResult.RetuensStatusData data) {
        numV.setText(status);
        timeV.setText(time);
        List<RetuensStatusResult.RetuensStatusFlow> returns_flow = data.getReturns_flow();
        // The response list is reversed in place. Example: steps A, B, C with dates only on A and
        // B become C, B, A. C has no date, so B is the first dated step and gets marked as doing.
        Collections.reverse(returns_flow);
        // Mark the latest step that has a date as the current one
        for (RetuensStatusResult.RetuensStatusFlow flow : returns_flow) {
            if (!StringUtils.isEmptyString(flow.getCreate_date())) {
                flow.setDoing(true);
                break;
            }
        }
        // A new adapter is built for each response and replaces any earlier one.
        pullLV.setAdapter(new ReturnsStatusAdapter(getContext(), returns_flow));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void networkSuccess(int httpCode, Object result) {
        // Other codes are ignored. On a failure HttpRequests has already closed the loading dialog
        // shown in requestStatus and told the user.
        if (httpCode == 501) {
            RetuensStatusResult statusResult = JsonUtil.fromJson(result.toString(), RetuensStatusResult.class);
            showStatus(statusResult.getData());
        }
    }

    @Override
    public void networkFailure(int httpCode, Object result) {

    }
}
