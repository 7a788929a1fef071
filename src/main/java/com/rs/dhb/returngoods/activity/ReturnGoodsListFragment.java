/*
 * Shows the user's return orders as a paged, pull-to-refresh list and lets the user cancel one.
 * onCreateView resets the paging state and asks for page 1 (code 412). networkSuccess works out
 * the page count and hands each page to bindReturnItems, which appends it, then wires scrolling to
 * the last item to fetch the next page and pull-to-refresh to start again from page 1. Item
 * actions from the adapter either go to the host activity through Callback2 or open a reason
 * dialog whose answer sends a cancel request (code 575); when that succeeds, markReturnCancelled
 * updates the pending item. A broadcast receiver, registered while the view exists, changes an
 * item's status when an intent carrying its id arrives.
 */
package com.rs.dhb.returngoods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturenListAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.returngoods.model.ReturnListResult;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsListFragment extends DHBFragment implements AdapterView.OnItemClickListener, NetworkCallback {

    private static final String PAGE_NAME = "ReturnGoodsListFragment";
    @BindView(R.id.return_gds_item)
    PullToRefreshListView pullLV;
    @BindView(R.id.return_gds_load_f)
    LinearLayout failLoadLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    View rootView;
    /**
     * The adapter is built on this same list object, so addAll and clear here change what the list
     * shows once notifyDataSetChanged runs.
     */
    private List<ReturnListResult.ReturnListItem> returnItems = new ArrayList<>();
    private ReturenListAdapter adapter;
    /**
     * Tracks whether the no-more-data footer is attached, so it is added at most once and
     * footerView can be removed later.
     */
    private boolean footerShown = false;
    private Callback2 callback;
    /**
     * Request code sent to the host activity when an item is opened (adapter request code 0).
     */
    public static final int ITEM_ACTION_CODE = 100;
    /**
     * Id of the return being cancelled. It is set when the cancel dialog opens, then read by
     * dialogCallback and by markReturnCancelled(null) after the server confirms.
     */
    private String pendingReturnId;
    View footerView;
    /**
     * pageSize is sent as "step". currentPage 0 means no page has been asked for yet, and
     * pageCount stays 0 until the first list response.
     */
    private int pageSize = 10;
    private int currentPage;
    private int pageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_returngoods_list, container, false);
        ButterKnife.bind(this, rootView);
        // The host activity must implement Callback2 or this cast throws ClassCastException.
        callback = (Callback2) getActivity();
        initListeners();
        // Fields outlive onDestroyView, so a recreated view must drop the old adapter, items and
        // footer. Otherwise the new ListView would get stale rows and a footer reference that
        // belongs to the old view.
        adapter = null;
        returnItems.clear();
        currentPage = 0;
        footerShown = false;
        footerView = null;
        // With currentPage at 0, this request fetches page 1.
        requestReturnList();
        return rootView;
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
        com.orhanobut.logger.d.c(PAGE_NAME, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in initListeners, so the receiver stays registered from
        // view creation until the view is destroyed.
        getContext().unregisterReceiver(statusReceiver);
    }

    private void initListeners() {
        pullLV.setOnItemClickListener(this);
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("dhb.submit.method");
        // Registered on every view creation, so it must stay matched by the unregister in
        // onDestroyView.
        getContext().registerReceiver(statusReceiver, statusFilter);
    }

    private ResultCallback dialogCallback = new ResultCallback() {
        @Override
        public void callBack(int requstCode, Object result) {
            String cause = result.toString();
            // Code 0 is the code passed to ConfirmDialog2 in adapterListener, and result carries
            // the reason the user typed.
            if (requstCode == 0) {
                if (pendingReturnId != null && result != null) {
                    requestCancelReturn(pendingReturnId, cause);
                }
            }
        }
    };

    private AdapterViewListener adapterListener = new AdapterViewListener() {
        @Override
        public void adapterViewClicked(int requestCode, View view, Object result) {
            if (result != null) {
                // Code 0 forwards the item to the activity as ITEM_ACTION_CODE, 1 starts the
                // cancel flow, and 2 forwards it as 601. Other codes and null results are ignored.
                if (requestCode == 0) {
                    callback.onCallback(ITEM_ACTION_CODE, 0, result);
                } else if (requestCode == 1) {
                    pendingReturnId = result.toString();
                    new com.rs.dhb.view.ConfirmDialog2(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaotuihuo_rmm), "若取消退货，请填写原因！", dialogCallback, 0).show();
                } else if (requestCode == 2) {
                    callback.onCallback(601, 1, result);
                }
            }
        }

        @Override
        public void valueChange(int tag, Object value) {

        }
    };

    /**
     * The server reads the action from "c" and "a" and the JSON-encoded arguments from "val". Code
     * 575 routes the reply to networkSuccess, which marks pendingReturnId as cancelled.
     */
    private void requestCancelReturn(String idStr, String cause) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String urlString = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("returns_id", idStr);
        params.put("remark", cause);
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "cancelReturns");
        requestParam.put("val", JsonUtil.toJson(params));
        HttpRequests.postFragmentCallback(this, urlString, 575, requestParam);
    }

    /**
     * Worked example with pageCount 3: currentPage goes 0→1, 1→2 and 2→3. At 3 the footer is added
     * once and no request is made. While pageCount is still 0, currentPage is left as is and the
     * same page is requested again.
     */
    private void requestReturnList() {
        if (currentPage == 0) {
            currentPage = 1;
        } else {
            if (pageCount != 0) {
                if (currentPage < pageCount) {
                    currentPage++;
                } else {
                    // Last page reached: show the "no more data" footer once
                    if (!footerShown) {
                        footerShown = true;
                        ToastUtil.show(getContext(), "没有更多数据了");
                        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
                        pullLV.getRefreshableView().addFooterView(footerView);
                    }
                    return;
                }
            }
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String urlString = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("page", currentPage + "");
        params.put("step", pageSize + "");
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "returnsList");
        requestParam.put("val", JsonUtil.toJson(params));
        // Code 412 routes the reply to the paging branch of networkSuccess and networkFailure.
        HttpRequests.postFragmentCallback(this, urlString, 412, requestParam);
    }

    /**
     * Pages are appended to returnItems, never replaced, and only refresh or a new view clears them. A null or
     * empty page hides the list and shows the empty-state text.
     */
    private void bindReturnItems(List<ReturnListResult.ReturnListItem> items) {
        if (items == null || items.size() == 0) {
            pullLV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText("您还没有退货单");
        } else {
            failLoadLayout.setVisibility(View.GONE);
            pullLV.setVisibility(View.VISIBLE);
        }
        // A null page adds nothing, but the adapter and listeners below are still set up so
        // refresh keeps working.
        if (items != null) {
            returnItems.addAll(items);
        }
        if (adapter == null) {
            adapter = new ReturenListAdapter(returnItems, getContext(), adapterListener);
            pullLV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Both listeners are set again on every bind, each replacing the previous one.
        pullLV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestReturnList();
            }
        });

        pullLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);

                // Clearing the shared list and resetting currentPage to 0 makes the next request
                // fetch page 1. The clear shows at once through the adapter.
                if (returnItems != null) {
                    returnItems.clear();
                    currentPage = 0;
                    adapter.notifyDataSetChanged();
                }

                requestReturnList();

                // The refresh indicator is closed after 500 ms, whether or not the list request
                // has answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullLV.onRefreshComplete();
                    }
                }, 500);
            }
        });
        // Example: pageCount 1, or page 3 of 3, attaches the footer. Page 1 of 3, for instance
        // after a refresh, removes any footer left from an earlier last page. A total of 0 gives
        // pageCount 0 with currentPage 1, so the else branch runs.
        if (pageCount == 1 || currentPage == pageCount) {
            if (!footerShown) {
                footerShown = true;
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
                pullLV.getRefreshableView().addFooterView(footerView);
            }
        } else {
            if (footerView != null) {
                pullLV.getRefreshableView().removeFooterView(footerView);
                footerShown = false;
                footerView = null;
            }
        }
    }

    /**
     * A null id falls back to pendingReturnId, which is how the 575 reply uses it. Only the first
     * item with a matching id changes, and an empty id matches nothing. The adapter must already
     * exist.
     */
    public void markReturnCancelled(String cancelId) {
        if (cancelId == null) {
            cancelId = pendingReturnId;
        }
        for (ReturnListResult.ReturnListItem returnItem : returnItems) {
            if (!StringUtils.isEmptyString(cancelId)) {
                if (returnItem.getReturns_id().equals(cancelId)) {
                    returnItem.setStatus(getString(R.string.yiquxiao_gqz));
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is registered in initListeners.
            if (intent.getAction().equals("dhb.submit.method")) {
                String returnId = intent.getStringExtra("return_id");
                if (returnItems != null && returnItems.size() > 0 && returnId != null) {
                    if (adapter != null) {
                        for (ReturnListResult.ReturnListItem item : returnItems) {
                            if (item.getReturns_id().equals(returnId)) {
                                // Only the first item with the broadcast id changes. Nothing
                                // happens before the first page has built the adapter.
                                item.setStatus(getString(R.string.daishouhuo_mjk));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void networkSuccess(int httpCode, Object result) {
        switch (httpCode) {
            case 412:
                ReturnListResult list = JsonUtil.fromJson(result.toString(), ReturnListResult.class);
                // A non-numeric count makes parseInt throw NumberFormatException.
                int count = Integer.parseInt(list.getData().getCount());
                // Number of pages, rounded up
                pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
                bindReturnItems(list.getData().getList());
                break;
            case 575:
                // Null makes markReturnCancelled use pendingReturnId.
                markReturnCancelled(null);
                break;
        }
    }

    @Override
    public void networkFailure(int httpCode, Object result) {
        if (httpCode == 412) {
            // Undoes the page increment so the next scroll asks for the same page again. Example:
            // page 2 fails, currentPage goes back to 1, and the next request is page 2 again.
            if (currentPage > 0) {
                currentPage--;
            }
            // Already loaded rows stay visible. The failure text appears only when nothing has
            // been shown.
            if (returnItems.isEmpty()) {
                pullLV.setVisibility(View.GONE);
                failLoadLayout.setVisibility(View.VISIBLE);
                failureTipsV.setText("加载失败");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches only show a toast; item actions go through adapterListener instead.
        if (view.getId() == R.id.rt_ls_lv_pay) {
            ToastUtil.show(getContext(), "btn");
        } else {
            ToastUtil.show(getContext(), "view");
        }
    }
}
