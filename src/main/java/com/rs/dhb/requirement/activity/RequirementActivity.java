/*
 * Shows a client's plan orders as a paged, pull-to-refresh list with three summary amounts, a bar
 * chart of amounts per production period and status tabs, and turns a chosen plan's lines into a
 * cart submission. Each request goes out through HttpRequests with a request code (4000 list, 4001
 * and 4004 details, 4005 report, 424 cart). networkSuccess parses each reply into a field and
 * sends the handler a message number, and the handler then updates views from that field. pageNum
 * and statusFilter drive the list request, and fromPlan and transformPlans, set by a detail
 * popup's callback, are read when the cart reply arrives. onCreate requests the report and builds
 * the tabs, while list requests are sent only from the refresh listener.
 */
package com.rs.dhb.requirement.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.requirement.model.AddCartBean;
import com.rs.dhb.requirement.model.FromPlanEvent;
import com.rs.dhb.requirement.model.NewPlanDetail;
import com.rs.dhb.requirement.model.PlanDetail;
import com.rs.dhb.requirement.model.PlanList;
import com.rs.dhb.requirement.model.ReportList;
import com.rs.dhb.requirement.model.TransformPlanBean;
import com.rs.dhb.requirement.view.BarChartManager;
import com.rs.dhb.requirement.view.NewPlanDetailPopup;
import com.rs.dhb.requirement.view.PlanDetailPopup;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import data.dhb.CartDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划订单
 */
public class RequirementActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rf_layout)
    TwinklingRefreshLayout rf_layout;
    @BindView(R.id.rv_require_list)
    RecyclerView rvRequireList;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.bar_chart)
    BarChart bar_chart;
    @BindView(R.id.tab_layout_goods)
    XTabLayout tab_layout_goods;
    @BindView(R.id.tv_get_goods)
    TextView tv_get_goods;
    @BindView(R.id.tv_deliver_order)
    TextView tv_deliver_order;
    @BindView(R.id.tv_add_plan)
    TextView tv_add_plan;

    /**
     * Rows gathered across pages: a page-1 reply replaces this list with a new one, and later
     * replies append to it. The adapter built in message 1 wraps this same list, so appended rows
     * appear after notifyDataSetChanged.
     */
    private List<PlanList.DataBean> planDataList;
    /**
     * The three summary amounts from the latest list reply, in the order F_HG_BYMB, F_HG_BYTH,
     * F_HG_LJZT. Message 1 reads them by index 0 to 2; it stays null until the first list reply.
     */
    private ArrayList<String> summaryValues;

    private int pageSize = 10;
    /**
     * Page the next list request asks for. Refresh resets it to 1, and every list reply advances
     * it, so it is 2 once the first page is shown and 3 after the second.
     */
    private int pageNum = 1;
    /**
     * Text of the selected tab, sent as Fstatus. "All orders" is sent as an empty string, and
     * before any tab is chosen the empty start value is sent as is.
     */
    private String statusFilter = "";
    /**
     * Parsed 4005 reply, read by message 4.
     */
    private ReportList reportList;
    private CacheManager cacheHelper;
    /**
     * Parsed 4004 reply, shown by message 3 in NewPlanDetailPopup.
     */
    private NewPlanDetail newPlanDetail;

    /**
     * Rows of the parsed 4001 reply, shown by message 2 in PlanDetailPopup.
     */
    private List<PlanDetail.DataBean> planDetailList;
    private CommonAdapter<PlanList.DataBean> planAdapter;
    /**
     * Latest list reply; its flag and F_HG_KHYE are read by the row binder and the detail popups.
     */
    private PlanList planList;
    /**
     * Passed to PlanDetailPopup; no code in this class assigns it, so it stays false.
     */
    private boolean editable = false;
    /**
     * Sent to CartActivity as "is_from_plan": true on the old-detail path, and the negation of
     * isAddPlan on the new-detail path.
     */
    private boolean fromPlan;
    /**
     * The popup's second callback argument. It is assigned right after submitCart is called and is
     * posted in a FromPlanEvent when the 424 reply succeeds.
     */
    private ArrayList<TransformPlanBean> transformPlans;
    private ZLoadingDialog loadingDialog;

    /**
     * Created as a field during construction, so it runs on the activity's thread; networkSuccess
     * sends it messages 1 to 4, each naming the reply that was just parsed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint({"", "DefaultLocale"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://计划列表
                    rf_layout.g();
                    rf_layout.h();

                    // Amounts above 10000 are shown through formatAmount in units of ten thousand,
                    // for example "25000" as "2.5".
                    if (!summaryValues.isEmpty()) {
                        //填充顶部的三项汇总金额
                        tv_gold.setText(formatAmount(summaryValues.get(0)));
                        tv_get_goods.setText(formatAmount(summaryValues.get(1)));
                        tv_deliver_order.setText(formatAmount(summaryValues.get(2)));
                    }

                    // A further page's plans were added to the list the adapter shows: the adapter
                    // is told so, and the list keeps its place.
                    if (planAdapter != null && pageNum > 2) {
                        planAdapter.notifyDataSetChanged();
                        break;
                    }
                    // A first-page reply builds a new adapter over planDataList. If that list is
                    // empty, the adapter becomes null, which clears the RecyclerView.
                    if (planDataList != null && planDataList.size() != 0) {
                        planAdapter = new CommonAdapter<PlanList.DataBean>(RequirementActivity.this, R.layout.plan_list_item, planDataList) {
                            @Override
                            protected void convert(ViewHolder holder, PlanList.DataBean item, int position) {
                                bindPlanItem(holder, item, position);
                            }

                            protected void bindPlanItem(ViewHolder holder, PlanList.DataBean bean, int position) {
                                holder.setText(R.id.plan_order_no, bean.getFbillno());//单号
                                holder.setText(R.id.order_time, bean.getF_HG_DATE());
                                holder.setText(R.id.order_count, "" + bean.getF_HG_TOTAL());
                                holder.setText(R.id.order_price, String.valueOf(bean.getF_HG_FAMOUT()));//金额
                                String status = bean.getF_HG_Status();
                                int statusIndex = -1;
                                switch (status.hashCode()) {
                                    case 24140015:
                                        if (status.equals("")) {
                                            statusIndex = 0;
                                        }
                                        break;
                                    case 25140088:
                                        if (status.equals("")) {
                                            statusIndex = 1;
                                        }
                                        break;
                                    case 23863670:
                                        if (status.equals("")) {
                                            statusIndex = 2;
                                        }
                                        break;
                                    case 23796812:
                                        if (status.equals("")) {
                                            statusIndex = 3;
                                        }
                                        break;
                                }
                                // statusIndex picks the label: 0 pending, 1 in production, 2 and 3
                                // completed; any other value sets no status text on the row.
                                switch (statusIndex) {
                                    case 0:
                                        holder.setText(R.id.order_status, "Pending order");//待生产状态
                                        break;
                                    case 2:
                                    case 3:
                                        holder.setText(R.id.order_status, "completed");//已完成状态
                                        break;
                                    case 1:
                                        holder.setText(R.id.order_status, "In production");//生产中状态
                                        break;
                                }
                                // The pay button's visibility follows the status. In the last
                                // branch it is shown only when the list reply's flag is "YES".
                                if (!bean.getF_HG_Status().equals("")
                                        && !bean.getF_HG_Status().equals("")) {
                                    holder.setVisible(R.id.order_pay, false);
                                } else if (bean.getF_HG_Status().equals("")) {
                                    holder.setText(R.id.order_pay, "Take again");
                                    holder.setVisible(R.id.order_pay, true);
                                } else {
                                    // planList holds the most recent page's reply, so that page's
                                    // flag applies to every row bound after it arrived.
                                    if (planList.getFlag().equals("YES")) {
                                        holder.setVisible(R.id.order_pay, true);
                                    } else {
                                        holder.setVisible(R.id.order_pay, false);
                                    }
                                }
                                // Both the row and its pay button go through the same lookup, so
                                // either tap opens the plan's detail.
                                holder.setOnClickListener(R.id.order_lv_layout, view -> {
                                    handleTrackClick(bean, view);
                                });
                                holder.setOnClickListener(R.id.order_pay, view -> {
                                    handlePayClick(bean, view);
                                });

                            }

                            // Plans marked "OLD" request the old detail (code 4001, message 2);
                            // any other value requests the new detail (code 4004, message 3).
                            private void handleTrackClick(PlanList.DataBean bean, View view) {
                                if (bean.getIsnew().equals("OLD")) {
                                    loadPlanDetail(bean.getFbillno());
                                } else {
                                    loadNewPlanDetail(bean.getFbillno());
                                }
                                loadingDialog.b();
                            }

                            private void handlePayClick(PlanList.DataBean bean, View view) {

                                if (bean.getIsnew().equals("OLD")) {
                                    loadPlanDetail(bean.getFbillno());
                                } else {
                                    loadNewPlanDetail(bean.getFbillno());
                                }
                                loadingDialog.b();
                            }
                        };
                    } else {
                        planAdapter = null;
                    }
                    rvRequireList.setAdapter(planAdapter);
                    break;
                // dismissLoading runs 3000 ms after the popup is shown, whether or not the popup
                // is still open.
                case 2://计划单明细
                    new Handler().postDelayed(() -> dismissLoading(), 3000);
                    new XPopup.Builder(RequirementActivity.this)
                            .f(false)
                            .asCustom(new PlanDetailPopup(RequirementActivity.this, editable, planDetailList, planList.getF_HG_KHYE(),
                                    (cartList, array) -> {
                                        loadCartItems(cartList, array);
                                    }))
                            .show();
                    break;

                case 3://新计划单明细
                    new Handler().postDelayed(() -> hideLoading(), 3000);
                    new XPopup.Builder(RequirementActivity.this)
                            .f(false)
                            .asCustom(new NewPlanDetailPopup(RequirementActivity.this, newPlanDetail, planList.getFlag(), planList.getF_HG_KHYE(), (cartList, array, isAddPlan) -> {
                                loadCartItemsWithFlag(cartList, array, isAddPlan);
                            }))
                            .show();
                    break;
                // Each report row gives an x-axis label F_HG_PL and a bar height parsed from getJe
                // as a float; a non-numeric value throws NumberFormatException here.
                case 4://按生产周期统计金额
                    if (!reportList.getData().isEmpty()) {
                        ArrayList<String> groupNames = new ArrayList<>();       //存放时间的数据集合
                        ArrayList<Float> goldCounts = new ArrayList<>();       //存放每个时间的金额集合
                        for (int i = 0; i < reportList.getData().size(); i++) {       //设置x轴的显示数据
                            groupNames.add(reportList.getData().get(i).getF_HG_PL());//生产时间填充到X轴  按生产周期统计的数据
                            goldCounts.add(Float.parseFloat(reportList.getData().get(i).getJe()));
                        }
                        BarChartManager barChartManager = new BarChartManager(bar_chart, reportList);
                        barChartManager.setBarChart(bar_chart, groupNames, goldCounts, "", 10f, Color.parseColor("#199FFF"));
                    }
                    break;
            }
        }

        private void dismissLoading() {
            loadingDialog.d();
        }

        // Appends every row of the locally stored cart for AppGlobals.accountId to the popup's
        // list, each with its number set to "0", then submits them all. Example: 2 plan lines and
        // 3 stored rows give 5 beans, the last 3 with number "0".
        private void loadCartItems(List cartList, ArrayList array) {
            fromPlan = true;
            List<AddCartBean> cartItemList = new ArrayList<>();
            List<Map<String, String>> trolleyList = CartDao.queryCartData(AppGlobals.accountId);
            if (trolleyList != null && !trolleyList.isEmpty()) {
                for (Map<String, String> cartRow : trolleyList) {
                    AddCartBean cartBean = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(cartRow), AddCartBean.class);
                    cartBean.setNumber("0");
                    cartList.add(cartBean);
                }
            }
            submitCart(cartList);
            //接收list
            transformPlans = array;
        }

        private void hideLoading() {
            loadingDialog.d();
        }

        // Same steps as loadCartItems, except that fromPlan is set to the opposite of isAddPlan.
        private void loadCartItemsWithFlag(List cartList, ArrayList array, boolean isAddPlan) {
            fromPlan = !isAddPlan;
            List<AddCartBean> cartItemList = new ArrayList<>();
            List<Map<String, String>> trolleyList = CartDao.queryCartData(AppGlobals.accountId);
            if (trolleyList != null && !trolleyList.isEmpty()) {
                for (Map<String, String> cartRow : trolleyList) {
                    AddCartBean cartBean = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(cartRow), AddCartBean.class);
                    cartBean.setNumber("0");
                    cartList.add(cartBean);
                }
            }
            submitCart(cartList);
            //接收list
            transformPlans = array;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        rf_layout.e();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, since binding looks the views up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        C.usePlanTestUrls(this);
        setContentView(R.layout.activity_requirement_list);
        EventBusHelper.register(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        cacheHelper = CacheManager.getInstance(this);
        tv_deliver_order = (TextView) findViewById(R.id.tv_deliver_order);
        initLoadingDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvRequireList.setLayoutManager(layoutManager);
        rvRequireList.setHasFixedSize(true);
        tv_add_plan.setOnClickListener(this::onAddPlanClicked);
        //进行一些初始化的事情
        rf_layout.setFloatRefresh(true);
        ProgressLayout headerView = new ProgressLayout(this);
        rf_layout.setHeaderView(headerView);
        // onRefresh resets pageNum to 1, so the reply replaces planDataList. onLoadMore keeps
        // pageNum, which the last reply already advanced, so it fetches the next page.
        rf_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                if (statusFilter.equals("All orders")) {
                    loadPlanList("");
                } else loadPlanList(statusFilter);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (statusFilter.equals("All orders")) {
                    loadPlanList("");
                } else loadPlanList(statusFilter);
            }
        });

        // The report request runs once here; refreshing the list does not repeat it.
        loadReport();
        initTabs();
    }

    private void onAddPlanClicked(View view) {
        Intent intent = new Intent(this, AddPlanOrderActivity.class);
        AppGlobals.startActivityWithSlideIn(intent, this);
    }

    private void initLoadingDialog() {
        // Built once and shared by row clicks, the detail popups' delayed callbacks and
        // networkFailure.
        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//颜色，大小等等
                .a(Color.parseColor("#199FFF"))
                .setHintText("Loading...")
                .setHintTextSize(16f)
                .b(-7829368)
                .setDurationTime(0.8)
                .c(Color.parseColor("#ffffff"));
    }

    /**
     * Adds four tabs, with the first added as selected, then attaches the listener that stores the
     * status filter and bolds the chosen tab.
     */
    private void initTabs() {
        //统计按钮.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("All orders");
        titles.add("Pending order");
        titles.add("In production");
        titles.add("Completed");

        boolean isFirst = true;
        for (String title : titles) {
            XTabLayout.Tab tab = tab_layout_goods.a().a(title);
            if (isFirst) {
                tab_layout_goods.a(tab, true);
                isFirst = false;
            } else {
                tab_layout_goods.a(tab);
            }
        }

        //设置tab上面未选中和选中时的字体颜色
        tab_layout_goods.b(getResources().getColor(R.color.new_black_text_color4), getResources().getColor(R.color.new_logo_text_color));
        //设置某个tab被选中时，相应tab上的文本加粗
        tab_layout_goods.a(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void a(XTabLayout.Tab tab) {
                TextView title;
                // statusFilter takes the string form of the selected tab's f() value, and the list
                // is requested again with it.
                XTabLayout.Tab tabAt = tab_layout_goods.a(tab.e());
                if (tabAt != null) {
                    assert tabAt.f() != null;
                    statusFilter = tabAt.f().toString();
                    tabAt.g();
                    rf_layout.e();//点击tab的时候 再请求一遍

                }
                LinearLayout tabLayout;
                // The strip's first child holds one view per tab, and child 1 of each tab view is
                // taken as its title TextView.
                tabLayout = (LinearLayout) tab_layout_goods.getChildAt(0);
                tabLayout = (LinearLayout) tabLayout.getChildAt(tab.e());
                title = (TextView) tabLayout.getChildAt(1);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            // b and c are empty, so a tab keeps its bold face after another tab is selected.
            @Override
            public void b(XTabLayout.Tab tab) {

            }

            @Override
            public void c(XTabLayout.Tab tab) {

            }
        });
        //设置初始化的tab选中状态
        LinearLayout tabLayout = (LinearLayout) tab_layout_goods.getChildAt(0);
        LinearLayout tabChildAt = (LinearLayout) tabLayout.getChildAt(tab_layout_goods.getSelectedTabPosition());
        TextView title = (TextView) tabChildAt.getChildAt(1);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Sends the stored orgcode and clientno; the reply comes back as code 4005 and is drawn by
     * message 4.
     */
    private void loadReport() {
        Map<String, String> params = new HashMap<>();
        params.put("FOrg", SpUtils.getString(this, "orgcode"));
        params.put("FNumber", SpUtils.getString(this, "clientno"));
        HttpRequests.postJsonMap(this, C.PlanOrderUrl + "report", 4005, params);
    }

    /**
     * Example: the second page under "Pending order" sends pageSize "10", pageNum "2" and Fstatus
     * "Pending order"; the reply comes back as code 4000.
     */
    private void loadPlanList(String fStatus) {
        LoadingDialog.show(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("FOrg", SpUtils.getString(this, "orgcode"));
        params.put("FNumber", SpUtils.getString(this, "clientno"));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("Fstatus", fStatus);
        HttpRequests.postJsonMap(this, C.PlanOrderUrl + "selectList", 4000, params);
        CommonUtil.logLong("看看列表请求", new Gson().toJson(params));
    }

    private void loadPlanDetail(String fBillNo) {
        Map<String, String> params = new HashMap<>();
        // 60 * 60 * 24 * 2 = 172800 seconds; the cached bill number is replaced by each detail
        // lookup.
        cacheHelper.put("Fbillno", fBillNo, 60 * 60 * 24 * 2);//该数据缓存两天有效期
        params.put("Fbillno", fBillNo);
        HttpRequests.postJsonMap(this, C.PlanOrderUrl + "selectOne", 4001, params);
    }

    //    计划新订单详情
    private void loadNewPlanDetail(String fBillNo) {
        Map<String, String> params = new HashMap<>();
        cacheHelper.put("Fbillno", fBillNo, 60 * 60 * 24 * 2);//该数据缓存两天有效期
        params.put("Fbillno", fBillNo);
        HttpRequests.postJsonMap(this, C.NewPlanOrderUrl + "selectOne", 4004, params);
    }

    /**
     * The cart list is serialized with Gson into "cart" beside skey, and that map goes into the
     * single "val" form field together with the controller and the "cartSubmit" action. The reply
     * comes back as code 424.
     */
    private void submitCart(List<AddCartBean> cartItems) {
        final String url = C.BaseUrl;
        final HashMap<String, String> tokenParams = new HashMap<>();

        tokenParams.put("skey", AppGlobals.skey);
        Log.e("看看加入购物车数据", new Gson().toJson(cartItems));
        tokenParams.put("cart", new Gson().toJson(cartItems));
        final HashMap<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerDH);
        params.put(C.Action, "cartSubmit");
        params.put("val", JsonUtil.toJson(tokenParams));      //将 Cart 和 Token 一起进行提交.
        HttpRequests.postForm(this, url, 424, params);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only the back button is bound, and it acts like the system back key.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("")
    @Override
    public void networkSuccess(int requestCode, Object result) {
        List<PlanDetail.DataBean> data_ll;
        // Each case parses the reply, stores it in a field and hands the view work to the handler
        // with a message number.
        switch (requestCode) {
            case 4000://计划列表
                // A page-1 reply starts a new list, so a refresh drops rows from earlier pages and
                // from the previous tab.
                if (pageNum == 1) {
                    planDataList = new ArrayList<>();
                }
                planList = JsonUtil.fromJson(result.toString(), PlanList.class);
                CommonUtil.logLong("看看计划列表", result.toString());
                summaryValues = new ArrayList<>();
                summaryValues.add(planList.getF_HG_BYMB());
                summaryValues.add(planList.getF_HG_BYTH());
                summaryValues.add(planList.getF_HG_LJZT());
                planDataList.addAll(planList.getData());

                // Advanced after every list reply, so the next onLoadMore asks for the following
                // page.
                pageNum++;
                handler.sendEmptyMessage(1);
                break;

            case 4001://计划单明细
                // A fresh list for each reply, so rows from a previously opened plan do not carry
                // over.
                planDetailList = new ArrayList<>();
                PlanDetail planDetail = JsonUtil.fromJson(result.toString(), PlanDetail.class);
                data_ll = planDetail.getData();
                planDetailList.addAll(data_ll);
                handler.sendEmptyMessage(2);
                break;

            case 4004://新计划单明细
                CommonUtil.logLong("", result.toString());
                newPlanDetail = JsonUtil.fromJson(result.toString(), NewPlanDetail.class);
                handler.sendEmptyMessage(3);
                break;

            case 4005://按生产周期统计金额
                CommonUtil.logLong("", result.toString());
                reportList = JsonUtil.fromJson(result.toString(), ReportList.class);
                handler.sendEmptyMessage(4);
                break;

            // The stored cart rows were part of the submitted list, so they are cleared for the
            // account. The FromPlanEvent is posted sticky before CartActivity starts with request
            // code 100.
            case 424:
                CommonUtil.logLong("提交购物车成功:", result.toString());
                CartDao.clearCart(AppGlobals.accountId);
                EventBusHelper.postSticky(new FromPlanEvent(transformPlans));
                Intent intent = new Intent(this, CartActivity.class);
                intent.putExtra("is_from_plan", fromPlan);
                AppGlobals.startActivityForResultWithSlide(intent, this, 100);
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // result is the failed Call or the parse error's message: logged as text, since Gson
        // cannot serialize a Call.
        CommonUtil.logLong("看看请求错误返回", String.valueOf(result));
        // The request layer closes its own loading dialog; the pull and the plan's loading dialog
        // are stopped here, on the main thread as the replies are.
        handler.post(() -> {
            rf_layout.g();
            rf_layout.h();
            loadingDialog.d();
        });
    }

    /**
     * Values above 10000 are divided by 10000, cut (not rounded) to two decimals, and trailing
     * zeros are dropped. "30000" gives "3.00" and then "3", "25000" gives "2.50" and then "2.5",
     * and "12345" gives "1.23". "10000" and smaller values come back unchanged, and non-numeric
     * text throws NumberFormatException.
     */
    private String formatAmount(String str) {
        if (Double.parseDouble(str) > 10000) {
            String s = new BigDecimal(Double.parseDouble(str) / 10000).setScale(2, RoundingMode.DOWN).toString();
            if (s.substring(s.length() - 2).equals("00")) {
                s = s.substring(0, s.length() - 3) + "";
                return s;
            } else if (s.substring(s.length() - 1).equals("0")) {
                s = s.substring(0, s.length() - 1) + "";
                return s;
            } else {
                return s + "";
            }
        }
        return str;
    }

    public static boolean isMatch(String str) {
        Pattern compile = Pattern.compile("");
        Matcher matcher = compile.matcher(str);
        return matcher.matches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanEvent(Object event) {
    }
}
