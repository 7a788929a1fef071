/*
 * Lists the goods in one return order. newInstance stores the id under "returnID", and onCreate
 * reads it back. onCreateView then requests the goods with code 511. networkSuccess parses the
 * reply, runs handleData on its data, and passes the goods list to showGoods.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnsGoodsAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnListFragment extends DHBFragment implements NetworkCallback {

    private static final String PAGE_NAME = "ReturnListFragment";
    View rootView;
    @BindView(R.id.rt_gds_list_lv)
    ListView pullLV;
    private String returnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, returnId stays null. The request in requestGoodsList is still
            // sent, and showGoods then shows the no-data toast instead of a list.
            returnId = bundle.getString("returnID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_return_gds_list, null);
        ButterKnife.bind(this, rootView);
        requestGoodsList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    private void showGoods(List<ReturnsListResult.RetuenList> list) {
        if (returnId != null) {
            // The adapter receives this fragment along with the goods list.
            ReturnsGoodsAdapter adapter = new ReturnsGoodsAdapter(list, this);
            pullLV.setAdapter(adapter);
        } else {
            ToastUtil.show(getContext(), getString(R.string.zanwushuju_prb));
        }
    }

    public static ReturnListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("returnID", id);
        ReturnListFragment fragment = new ReturnListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestGoodsList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String urlString = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("returns_id", returnId);
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "returnsGoodsList");
        requestParam.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, urlString, 511, requestParam);
    }

    @Override
    public void networkSuccess(int httpCode, Object result) {
        if (httpCode == 511) {
            ReturnsListResult listResult = JsonUtil.fromJson(result.toString(), ReturnsListResult.class);
            // A reply that parses to null shows nothing and leaves the list empty.
            if (listResult != null) {
                listResult.handleData(listResult.getData());
                showGoods(listResult.getData().getReturnslist());
            }
        }
    }

    @Override
    public void networkFailure(int httpCode, Object result) {
        if (httpCode == 511) {
            // Only a failure for this fragment's own request code closes the loading dialog opened
            // in requestGoodsList.
            LoadingDialog.dismiss();
        }
    }
}
