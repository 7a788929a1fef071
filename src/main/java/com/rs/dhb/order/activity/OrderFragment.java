/*
 * Shows the user's orders as a paged, pull-to-refresh list, with search, a filter dialog and, when
 * orderTag is empty, a combined-payment header above the list. loadOrders keeps the paging state
 * in pageIndex and pageCount and posts requests tagged 412 (order page), 427 (combined statistics)
 * and 502 (filter options). networkSuccess sends each reply by its tag: order pages go to
 * showOrderItems, which appends rows, computes the page count and manages the end-of-list footer.
 * Search, filter, pull-to-refresh and broadcasts about payment, receipt and new orders each clear
 * the list, reset paging to zero and call loadOrders again, so that page 1 and the statistics are
 * fetched anew.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderListViewAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.OrderScreeningItem;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.OrderFilterDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends DHBFragment implements NetworkCallback {

    public static final String TAG = "OrderFragment";
    /**
     * Combined-payment header views, set only by initViews when orderTag is empty; networkSuccess
     * case 427 writes the count, the price and the button state into them.
     */
    TextView combinePayNumLabel;
    TextView combinePayNumView;
    TextView combinePayPriceView;
    View combinePayView;
    Button combinePayButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any adapter kept from an earlier view of this fragment is reattached to the new list
        // below, after paging has been reset and the old rows cleared.
        rootView = inflater.inflate(R.layout.fgm_order, null);
        if (DhbApplication.config != null && DhbApplication.config.getOrder_set()!=null) {
            DhbApplication.config.getOrder_set().getIs_combined_payment();
        }
        ButterKnife.bind(this, rootView);
        initViews();
        // The same receiver is registered for four actions; onDestroyView unregisters it, so each
        // creation of the view is paired with one unregistration.
        getActivity().registerReceiver(payReceiver, new IntentFilter("com.dhb.orders.pay"));
        getActivity().registerReceiver(payReceiver, new IntentFilter("com.order.confirm.receive.good"));
        getActivity().registerReceiver(payReceiver, new IntentFilter("shoppingcar.to.oderok"));
        getActivity().registerReceiver(payReceiver, new IntentFilter("red_pack_local_broad_cast"));
        pageIndex = 0;
        pageCount = 0;
        if (orderList != null && orderList.size() > 0) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            order_listV.setAdapter(adapter);
        }
        // Loads here only if the fragment is already visible; otherwise setUserVisibleHint starts
        // the first load once the user sees it.
        if (getUserVisibleHint()) {
            loadOrders();
        }
        return rootView;
    }

    private void loadScreening() {
        LoadingDialog.showDialog(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "ordersScreening");
        p.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragmentCallback(this, url, 502, p);
    }

    /**
     * Appends one server page to orderList and derives the page count from the total. It then
     * decides whether the end-of-list footer, which has a back-to-top link, should be shown.
     */
    private void showOrderItems(SimpleOrderItem.OrderItem item) {
        orderItem = item;
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        orderList.addAll(item.getList());
        if (adapter == null) {
            adapter = new OrderListViewAdapter(getActivity(), orderList, orderItemClickListener);
            order_listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.indexOrders();
        }
        // The kept OrderItem holds the whole accumulated list, not only the page that just
        // arrived.
        orderItem.setList(orderList);
        // Ceiling division of the total by pageSize: a count of "23" gives 23 % 10 = 3, so 23 / 10
        // + 1 = 3 pages, and a count of "20" gives exactly 2; parseInt throws on a non-numeric
        // count.
        pageCount = Integer.parseInt(item.getCount()) % pageSize == 0 ? Integer.parseInt(item.getCount()) / pageSize : Integer.parseInt(item.getCount()) / pageSize + 1;

        if (orderList.size() == 0) {//初始数据为空
            // footerAdded acts as a once-only flag, so repeated empty replies add neither a second
            // footer nor a second toast.
            if (footerAdded == 0) {
                footerAdded++;
                ToastUtil.showToast(getContext(), "没有更多数据了");
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                bindBackTop(footerView);
                // The footer is added only after layout, and only if fewer rows are on screen than
                // items in the list, which means the list scrolls. The listener removes itself
                // after its first call.
                order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (order_listV.getChildCount() < orderList.size()) {
                            ((ListView) order_listV.getRefreshableView()).addFooterView(footerView);
                        }
                        order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                LoadingDialog.dismissDialog();
            }
        } else {
            // The last page has been reached, either because there is only one page or because
            // pageIndex has caught up with pageCount.
            if (pageCount == 1 || pageIndex == pageCount) {
                if(footerAdded == 0) {//加载完了所有页
                    footerAdded++;
                    footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                    bindBackTop(footerView);
                    order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (order_listV.getChildCount() < orderList.size()) {
                            ((ListView) order_listV.getRefreshableView()).addFooterView(footerView);
                        }
                        order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                }
            }else {
                // More pages remain, so any footer from an earlier, shorter result is removed and
                // the flag is reset so that the footer can be added again later.
                if (footerView != null) {
                    ((ListView) order_listV.getRefreshableView()).removeFooterView(footerView);
                    footerAdded = 0;
                    footerView = null;
                }
            }
        }
        LoadingDialog.dismissDialog();
        Logger.i("listView is show now? ", order_listV.isShown() + "");
    }

    /**
     * Wires the footer's back_top view to scroll the inner ListView smoothly to its first row.
     */
    private void bindBackTop(View footerView) {
        if (footerView != null) {
           View backTop = footerView.findViewById(R.id.back_top);
            backTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = order_listV.getRefreshableView();
                    if (listView != null) {
                        listView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * Returning pageIndex to 0 makes the next loadOrders start again at page 1 and, when orderTag
     * is empty, refetch the combined statistics.
     */
    private void clearOrders() {
        if (orderList != null && orderList.size() > 0) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        pageCount = 0;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        searchLayout.setOnClickListener(new ButtonClickListener());
        filterTV.setOnClickListener(new ButtonClickListener());
        searchContentV.setOnClickListener(new ButtonClickListener());
        // Reaching the last visible row asks for the next page; loadOrders itself stops at the
        // last page.
        order_listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadOrders();
            }
        });
        order_listV.setOnRefreshListener(base -> onPullRefresh(base));
        // The combined-payment header is added only when orderTag is empty, and it is added as a
        // list header, so it scrolls with the orders.
        if ("".equals(orderTag)) {
            combinePayView = getActivity().getLayoutInflater().inflate(R.layout.combined_pay, order_listV.getRefreshableView(), false);
            combinePayView.setVisibility(View.VISIBLE);
            combinePayButton = combinePayView.findViewById(R.id.order_combine_pay_btn);
            combinePayPriceView = combinePayView.findViewById(R.id.order_combine_pay_price);
            combinePayNumView = combinePayView.findViewById(R.id.order_combine_pay_num);
            combinePayNumLabel = combinePayView.findViewById(R.id.order_combine_pay_num_label);
            combinePayButton.setOnClickListener(new ButtonClickListener());
            ((ListView) order_listV.getRefreshableView()).addHeaderView(combinePayView);
        }
    }

    /**
     * The timestamp shown by the pull-to-refresh header records when this refresh started.
     */
    private void onPullRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        clearOrders();
        loadOrders();
        // The refresh spinner is closed after a fixed 500 ms, whether or not the order request has
        // answered; the loading dialog covers the wait for the network.
        new Handler().postDelayed(() -> onRefreshComplete(), 500L);
    }

    private void onRefreshComplete() {
        order_listV.onRefreshComplete();
    }

    @Override//对用户可见时调用
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null when the hint arrives before onCreateView, which then loads by itself.
        // Without this check, order_listV would not be bound yet.
        if (getUserVisibleHint() && getView() != null) {
            order_listV.setRefreshing();
            onPullRefresh(order_listV);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations made in onCreateView.
        getActivity().unregisterReceiver(payReceiver);
    }

    @BindView(R.id.order_sch_content)
    TextView searchContentV;
    @BindView(R.id.order_filter)
    TextView filterTV;
    @BindView(R.id.order_list)
    PullToRefreshListView order_listV;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHitV;
    @BindView(R.id.load_f_tips)
    TextView failureTips;
    @BindView(R.id.order_list_load_f)
    LinearLayout failureLayout;
    @BindView(R.id.order_sch)
    RelativeLayout searchLayout;
    // private
    private int pageIndex;// 当前页面序列
    /**
     * Stays 0 until the first page reply has been parsed, so loadOrders cannot yet tell where the
     * last page is.
     */
    private int pageCount;// 总页数
    private int pageSize = 10;//单页面数据容量
    /**
     * Sent as the "content" value of the list and statistics requests; set from the search
     * screen's result and set to null when the search is cleared.
     */
    private String searchContent = "";
    /**
     * Only the empty value enables the combined-payment header and the statistics request.
     */
    private String orderTag = "";

    // adapters
    private OrderListViewAdapter adapter;
    private List<SimpleOrderItem.OrderData> orderList;
    private SimpleOrderItem.OrderItem orderItem;//订单列表

    /**
     * Filter values chosen in OrderFilterDialog; when non-empty they replace the default one-year
     * date range in getDateParams.
     */
    private Map<String, String> filterParams;
    /**
     * Index in orderList of the order last opened or paid; the pay and receive-goods broadcasts
     * update the row at this index.
     */
    private int clickedPosition;
    /**
     * Set by the 427 reply; the combined-pay button does nothing until it is set.
     */
    private CombinePayStaticsResult.DataBean.PaymentBean paymentBean;//合并支付统计结果
    View rootView;

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_combine_pay_btn://合并支付
                    // The bean also supplies the order count and unpaid total passed to the
                    // combined-pay screen, together with the current search text and date or
                    // filter parameters.
                    if (paymentBean == null) return;
                    Intent intent = new Intent(getActivity(), OrderCombinePayActivity.class);
                    OrderFilterBean b = new OrderFilterBean();
                    b.setScContent(searchContent);
                    b.setOrderNum(paymentBean.getOblig_count());
                    b.setOrderPrice(paymentBean.getAccount_notpaid());
                    b.setP_map(getDateParams());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orders_filter", b);
                    intent.putExtras(bundle);
                    AppGlobals.startActivityWithSlideIn(intent, getActivity());
                    break;
                case R.id.order_filter:
                    // Filter options are cached in SpUtils under "order_screening". If the cache
                    // is empty, they are fetched (tag 502), and the reply both fills the cache and
                    // opens the dialog.
                    if (StringUtils.isEmptyString(SpUtils.getString(getContext(), "order_screening"))) {
                        loadScreening();
                    } else {
                        OrderScreeningItem item = JsonUtil.fromJson(SpUtils.getString(getContext(), "order_screening"), OrderScreeningItem.class);
                        OrderFilterDialog filterDialog = new OrderFilterDialog(item.getData(), filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
                        filterDialog.setAnimStyle(R.style.dialog_anim);
                         filterDialog.show();
                    }
                    break;
                case R.id.order_sch:
                    // The search screen's result comes back in onActivityResult under request code
                    // 100.
                    AppGlobals.startFragmentActivityForResult(new Intent(getActivity(), OrderSearchActivity.class), OrderFragment.this, 100);
                    break;
                case R.id.order_sch_content:// 点击差号
                    // Clearing the search also empties filterParams in place, so getDateParams
                    // falls back to the default date range.
                    searchContent = null;
                    searchContentV.setVisibility(View.GONE);
                    searchHitV.setVisibility(View.VISIBLE);
                    if (orderList != null && orderList.size() > 0) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    //取消搜索时清除过滤条件
                    if (filterParams != null) {
                        filterParams.clear();
                    }
                    pageIndex = 0;
                    pageCount = 0;
                    loadOrders();
                    break;

            }
        }
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the result of a payment: payments made with the method named by
            // xianxiazhifu_djb are ignored. Otherwise the row's pay flag is cleared only if the
            // amount paid equals that order's unpaid amount.
            if (intent.getAction().equals("com.dhb.orders.pay")) {
                if (orderList != null && orderList.size() > 0) {
                    float actPrice = 0f;
                    String price = intent.getStringExtra("pay_money");
                    String payStatus = intent.getStringExtra("pay_method");
                    if (getString(R.string.xianxiazhifu_djb).equals(payStatus)) {
                        return;
                    }

                    if (price != null) {
                        actPrice = Float.valueOf(price);
                    }
                    SimpleOrderItem.OrderData data = orderList.get(clickedPosition);
                    // Exact float comparison: an unpaid "120.50" with a pay_money of "120.50"
                    // clears is_pay, while a part payment of "50" leaves the row unchanged.
                    if (data.getAccount_notpaid() != null && Float.valueOf(data.getAccount_notpaid()) == actPrice) {//已经全款支付;如果支付的是部分该按钮不改变
                        data.setIs_pay("false");
                        adapter.notifyDataSetChanged();
                    }
                }

            } else if (intent.getAction().equals("com.order.confirm.receive.good")) {
                // Copies the new status sent with the receive-goods broadcast onto the order at
                // clickedPosition.
                if (orderList != null && orderList.size() > 0) {
                    String status = intent.getStringExtra("status");
                    SimpleOrderItem.OrderData data = orderList.get(clickedPosition);
                    data.setStatus(status);
                    adapter.notifyDataSetChanged();
                }

            } else if (intent.getAction().equals("shoppingcar.to.oderok")) {//下单成功后刷新
                // A new order or a red-packet event makes the list start again from page 1.
                pageIndex = 0;
                pageCount = 0;
                if (orderList != null && orderList.size() > 0) {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
                loadOrders();

            } else if (intent.getAction().equals("red_pack_local_broad_cast")) {//红包
                pageIndex = 0;
                pageCount = 0;
                if (orderList != null && orderList.size() > 0) {
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
                loadOrders();
            }
        }
    };

    /**
     * 点击订单项-支付回调
     */
    private AdapterViewListener orderItemClickListener = new AdapterViewListener() {
        @Override
        public void valueChange(int position, Object value) {

        }

        @Override
        public void adapterViewClicked(int position, View view, Object obj) {
            // The adapter passes a String (the order id) when the order body is tapped, and the
            // OrderData itself when the pay control is tapped.
            if (obj instanceof String) {//点击订单内容,进入订单详情界面
                clickedPosition = position;
                Intent orderDetails = new Intent(getContext(),OrderDetailActivity.class);
                orderDetails.putExtra("orderid", obj.toString());//订单ID
                AppGlobals.startActivityWithSlideIn(orderDetails, getActivity());
            } else {//支付回调
                SimpleOrderItem.OrderData data = (SimpleOrderItem.OrderData) obj;
                clickedPosition = position;
                Intent pay = new Intent(getActivity(), PayMethodChoiceActivity.class);// 支付方式选择导航
                pay.putExtra("from", "OrderFragment");
                pay.putExtra("type", "pay");
                // The payment chooser gets the order's number, its delivery date, its unpaid
                // amount as the price, its red-packet fields and its order type.
                pay.putExtra("orderNum", data.getOrders_num());
                pay.putExtra("delivery_date", data.getDelivery_date());
                pay.putExtra("price", data.getAccount_notpaid());//支付金额
                pay.putExtra("is_red", data.isRed());
                pay.putExtra("red_describle", data.getRedDescrible());
                pay.putExtra("orders_type", data.getOrders_type());
                AppGlobals.startFragmentActivityForResult(pay, OrderFragment.this, 110);
            }

        }
    };

    private ResultCallback filterCallback = new ResultCallback() {
        @Override
        public void callBack(int index, Object value) {
            // The dialog hands back its chosen values as a Map<String, String>; they replace any
            // earlier filter and the list restarts at page 1.
            filterParams = (Map<String, String>) value;
            //清除过滤条件之前的内容
            if (orderList != null && orderList.size() > 0) {
                orderList.clear();
                adapter.notifyDataSetChanged();
            }
            pageIndex = 0;
            pageCount = 0;
            loadOrders();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search (request 100) is handled; the search text is shown in the bar
        // in place of the hint.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            searchContent = data.getStringExtra("search");
            searchContentV.setVisibility(View.VISIBLE);
            searchContentV.setText(searchContent);
            searchHitV.setVisibility(View.GONE);

            if (orderList != null && orderList.size() > 0) {
                orderList.clear();
                adapter.notifyDataSetChanged();
            }
            //搜索时清除过滤条件
            filterParams = null;
            pageIndex = 0;
            pageCount = 0;
            loadOrders();
        }
    }

    /**
     * Requests the next page. From a reset, it requests page 1 and, when orderTag is empty, the
     * combined statistics as well. At or past the last known page, it shows the end footer once
     * and sends nothing. With pageIndex set but pageCount still 0, it asks for the same page
     * again.
     */
    private void loadOrders() {
        LoadingDialog.showDialog(getContext(), "");
        if (pageIndex == 0) {
            pageIndex = 1;
            if ("".equals(orderTag)) {
                loadCombinedStatistics();
            }
        } else if (pageCount != 0) {
            // For example, with pageCount 3 and pageIndex 3, scrolling to the end only shows the
            // footer; with pageIndex 2, it moves to 3 and sends the request.
            if (pageIndex >= pageCount) {
                /**
                 * 底部已有过加载页显示过则不再重复添加显示
                 */
                if (footerAdded == 0) {
                    footerAdded++;
                    ToastUtil.showToast(getContext(), "没有更多数据了");
                    footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                    bindBackTop(footerView);
                    // The footer is added straight away here rather than after layout, because the
                    // user has already scrolled to the end.
                    order_listV.getRefreshableView().addFooterView(footerView);
                }
                LoadingDialog.dismissDialog();
                return;
            } else {
                pageIndex++;
            }
        }

        // 与服务器交互map
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        // page is 1-based and step is the page size, so page 2 asks for orders 11 to 20.
        val.put("page", pageIndex + "");
        val.put("step", pageSize + "");
        val.put("content", searchContent);
        val.put("version", "7.0");
        // Adds either the filter values or the default begin and end dates, so the list, the
        // statistics and combined pay all use the same range.
        val.putAll(getDateParams());

        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "ordersList");
        p.put("val", JsonUtil.toJson(val));
        // 日志中不输出会话密钥
        Map<String, String> logVal = new HashMap<String, String>(val);
        logVal.remove("skey");
        Log.e("看看订单请求", new Gson().toJson(logVal));
        HttpRequests.postFragmentCallback(this, url, 412, p);
    }

    /**
     * Asks for the number and total of unpaid orders that match the current search and range; the
     * reply (tag 427) fills the combined-pay header.
     */
    private void loadCombinedStatistics() {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppGlobals.skey);
        val.put("content", searchContent);
        val.putAll(getDateParams());
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "getCombinedStatistics");
        p.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragmentCallback(this, url, 427, p);
    }

    /**
     * Returns the live filterParams map when it has entries. Otherwise it builds a range from the
     * same day one year ago to today.
     */
    private Map<String, String> getDateParams() {
        if (filterParams != null && filterParams.size() > 0) {
            return filterParams;
        }
        Map<String, String> d = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1. Parts are not zero-padded, so the format is
        // year-month-day, with single-digit months and days written as one digit.
        String beginDate = calendar.get(Calendar.YEAR) - 1 + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        String endDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        d.put("begin_date", beginDate);
        d.put("end_date", endDate);
        return d;
    }

    @Override
    public void networkSuccess(int type, Object s) {

        SimpleOrderItem items = null;
        switch (type) {
            case 412:
                items = JsonUtil.fromJson(s.toString(), SimpleOrderItem.class);
                if (items != null) {
                    // An empty page hides the list and shows the failure layout, whose text
                    // depends on whether a filter or search is in effect.
                    if (items.getData().getList().size() == 0) {

                        failureLayout.setVisibility(View.VISIBLE);
                        order_listV.setVisibility(View.GONE);
                        if (filterParams != null && filterParams.size() > 0 || searchContent != null) {
                            failureTips.setText("no order");
                        } else {
                            failureTips.setText("您还没有订单");
                        }
                    } else {
                        order_listV.setVisibility(View.VISIBLE);
                        failureLayout.setVisibility(View.GONE);
                        // Only a non-empty page reaches showOrderItems, which also closes the
                        // loading dialog.
                        showOrderItems(items.getData());
                    }
                } else {
                    LoadingDialog.dismissDialog();
                }
                break;
            case 502:
                // The raw reply is cached before the dialog opens, so later taps on the filter
                // skip the request.
                SpUtils.putString(getContext(), "order_screening", s.toString());
                OrderScreeningItem item = JsonUtil.fromJson(s.toString(), OrderScreeningItem.class);
                OrderFilterDialog filterDialog = new OrderFilterDialog(item.getData(), filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
                filterDialog.setAnimStyle(R.style.dialog_anim);
                filterDialog.show();
                break;
            case 427:
                CombinePayStaticsResult result = JsonUtil.fromJson(s.toString(), CombinePayStaticsResult.class);
                paymentBean = result.getData().getPayment();
                // When is_clicked is true, the header shows the unpaid count and total and enables
                // an orange button. Otherwise it shows 0 and "$ 0.00", and the button is disabled
                // and grey.
                if (paymentBean.isIs_clicked()) {
                    combinePayNumView.setText(paymentBean.getOblig_count());
                    combinePayPriceView.setText(CommonUtil.makeDecimalSizeSpan("$ " + paymentBean.getAccount_notpaid(), R.dimen.dimen_18_dip));
                    combinePayButton.setEnabled(true);
                    combinePayButton.setBackgroundResource(R.drawable.button_gradient_round_bg_orange);
                } else {
                    combinePayNumView.setText("0");
                    combinePayPriceView.setText(CommonUtil.makeDecimalSizeSpan("$ 0.00", R.dimen.dimen_18_dip));
                    combinePayButton.setEnabled(false);
                    combinePayButton.setBackgroundColor(getResources().getColor(R.color.gray1));
                }
                break;
            default:

                break;
        }

    }

    @Override
    public void networkFailure(int type, Object s) {
        // the request layer has closed the dialog; the next scroll asks again for the page that failed
        if (type == 412 && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume started under TAG, so each start is paired
        // with an end.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }

    /**
     * 0 while no end-of-list footer is attached, and 1 once one has been added; it is reset to 0
     * when the footer is removed.
     */
    private int footerAdded = 0;
    View footerView;

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the shared RedPackManager instance when the fragment leaves its activity.
        com.rs.dhb.redpack.RedPackManager.getInstance().release();
    }
}
