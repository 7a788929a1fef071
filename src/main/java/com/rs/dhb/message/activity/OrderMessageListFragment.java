/*
 * Shows the user's order messages as a paged list, ten per request, with pull-to-refresh and
 * loading more when the last row comes into view. loadPage advances the page counter and posts
 * request 701. networkSuccess parses the reply and passes it to showOrders, which appends rows to
 * the shared orders list and either creates the adapter or notifies it. networkFailure rolls the
 * counter back, so the next load asks for the same page again. Tapping a row opens the order
 * detail screen or the return-goods screen, depending on the message's content type.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderMessageAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageOrderResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单消息列表页面
 */
public class OrderMessageListFragment extends DHBFragment implements NetworkCallback {
    private static final String PAGE_NAME = "OrderMessageListFragment";
    View rootView;
    @BindView(R.id.od_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.od_msg_list_no)
    TextView msgHit;
    /**
     * Sent as the "step" value, so each request asks the server for at most ten rows.
     */
    private final String pageStep = "10";
    /**
     * Holds the number of the last page requested. loadPage pre-increments it, so from 0 the first
     * request asks for page 1, and a failed request decrements it back.
     */
    private int page = 0;
    /**
     * The first non-empty reply's list is adopted as is and later pages are appended to it. The
     * adapter is built on this same list object, so clearing or extending it and then notifying
     * the adapter updates the rows.
     */
    private List<MessageOrderResult.MessageOrders> orders;
    private OrderMessageAdapter adapter;

    public OrderMessageListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order_msg_list, null);
        ButterKnife.bind(this, rootView);
        initListeners();
        // The listeners are already installed, so this first request's result is shown in a list
        // that can page and refresh.
        loadPage();
        return rootView;
    }

    private void showOrders(MessageOrderResult.MessageOrderData d) {
        //无数据，或者加载最后一页数据的时候，给出提示
        if (d.getMsgOrders() == null || d.getMsgOrders().size() == 0) {
            if (adapter == null) {
                listV.setVisibility(View.GONE);
                msgHit.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(getContext(), getString(R.string.meiyougeng_xxg));
            }
            return;
        }

        // orders is null only until the first non-empty reply. A refresh clears the list but keeps
        // the object, so the adapter's reference stays valid.
        if (orders == null) {
            orders =  d.getMsgOrders();
        } else {
            orders.addAll(d.getMsgOrders());
        }

        if (adapter == null) {
            // The adapter gets the same list reference as orders, which is what lets row positions
            // index orders directly in the click handler.
            adapter = new OrderMessageAdapter(getContext().getApplicationContext(), orders);
            adapter.setAdapterViewListener(adapterListener);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListeners() {
        // Each time the last row becomes visible, one more page is requested.
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadPage();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 0 makes loadPage request page 1. The list is cleared in place so
                // the adapter's rows empty before the fresh data is appended.
                page = 0;
                if (orders != null) {
                    orders.clear();
                }
                loadPage();

                // The refresh indicator is closed after a fixed 500 ms, whether or not the reply
                // has arrived.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });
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

    private void loadPage() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);

        val.put("step", pageStep);
        // Pre-increment: with page at 2, the field becomes 3 and "3" is sent.
        val.put("page", String.valueOf(++page));

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "msgOrdersList");
        // skey, step and page travel as one JSON string in the "val" form field, next to the "c"
        // and "a" fields.
        params.put("val", JsonUtil.toJson(val));
        // Code 701 is the value networkSuccess and networkFailure filter on.
        HttpRequests.postFragmentCallback(this, url, 701, params);
    }

    private AdapterViewListener adapterListener = new AdapterViewListener() {
        @Override
        public void valueChange(int position, Object val) {

        }

        @Override
        public void adapterViewClicked(int position, View convertView, Object val) {
            // position indexes orders directly, which holds because the adapter shows this same
            // list.
            MessageOrderResult.MessageOrders order = orders.get(position);
            Intent intent;
            // Only the exact type "order" opens order detail. Any other value, including null,
            // opens the return-goods screen. Both pass the content id under "orderid".
            if ("order".equals(order.getContent_type())) {
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderid", order.getContent_id());
            } else {
                intent = new Intent(getActivity(), ReturnGoodsActivity.class);
                intent.putExtra("orderid", order.getContent_id());
            }
            AppGlobals.startActivityWithSlideIn(intent, getActivity());
        }
    };

    @Override
    public void networkSuccess(int requestCode, Object data) {
        if (requestCode == 701) {
            MessageOrderResult result = JsonUtil.fromJson(data.toString(), MessageOrderResult.class);
            showOrders(result.getData());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
        if (requestCode == 701) {
            // Undoes the pre-increment from loadPage, so the next scroll or refresh asks for the
            // same page again.
            page--;
        }
    }
}
