/*
 * Drives a manager home screen that shows order statistics and several rankings as a line chart,
 * pie chart and lists, chosen from a row of horizontally scrolling tabs. Each tab's view id is one
 * of the type constants, so a single click listener can switch on it. A tab click clears every
 * cached result, marks the tab and clicks the day button. The period handler then loads summary
 * types (100 to 400) through requestOrderData and ranking types (500 and above) through
 * requestRankData. Each request is posted with a numeric action code, and networkSuccess routes
 * the reply by that code and by the current selectedType. The screen also fetches app version info
 * once and offers an update dialog when the server reports a different version.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.PieChartConfigurator;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.zenvidex.dhbplugin.utils.DensityUtil;
import dhb.chart.view.LineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MClientRankAdapter;
import rs.dhb.manager.adapter.MHomeRankingAdapter;
import rs.dhb.manager.custom.model.MCustomScreenningResult;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.home.model.ItemData;
import rs.dhb.manager.home.model.OrderCountResult;
import rs.dhb.manager.home.model.OrderCountResult2;
import rs.dhb.manager.home.model.RankResult;
import rs.dhb.manager.home.model.RankResult2;
import rs.dhb.manager.home.model.SaleGoodsRank;
import rs.dhb.manager.home.model.VisitRank;
import rs.dhb.manager.view.AddMenuPopup;
import rs.dhb.manager.view.AreaFilterDialog;

/**
 * 首页
 */
public class MHomeFragment extends DHBFragment implements NetworkCallback {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private static final String TAG = "MHomeFragment";
    //顶部控件
    @BindView(R.id.scrv)
    NestedScrollView scrollView;
    /**
     * Scroll container for the tab row; scrollTabsToSelected moves it so that a tab far to the
     * right comes into view.
     */
    @BindView(R.id.scrollv)
    HorizontalScrollView addScrollV;
    @BindView(R.id.addv)
    ImageView addBtn;
    /**
     * Holds one TextView per tab, added by addTabs; the loops in selectTabByName, onTypeSelected
     * and the filter callback all walk its children in order.
     */
    @BindView(R.id.scroll_addv)
    LinearLayout scrollLayout;
    /**
     * Request code used when starting the category picker for the goods ranking.
     */
    private static final int REQUEST_CATEGORY = 107;
    /**
     * Ranking type ids start at 500. onPeriodSelected treats any selectedType above
     * ORDERS_COUNT_TYPE (400) as a ranking and loads it through requestRankData.
     */
    private static final int CLIENT_RANKING_TYPE = 500;
    private static final int GOODS_RANKING_TYPE = 600;
    private static final int AREA_RANKING_TYPE = 700;
    private static final int STAFF_RANKING_TYPE = 800;
    private static final int CUSTOMER_SERVICE_RANKING_TYPE = 900;
    private static final int GOODS_DELIVERY_DELAY_TYPE = 1000;
    private static final int GOODS_CLIENT_SALE_TYPE = 1100;
    private static final int UNUSED_TYPE = 1200;
    private static final int STAFF_VISIT_RANKING_TYPE = 1300;
    private static final int GOODS_XIANHUO_RANKING_TYPE = 1400;

    //日月年控件
    @BindView(R.id.day_btn)
    Button dayBtn;
    @BindView(R.id.month_btn)
    Button monthBtn;
    @BindView(R.id.year_btn)
    Button yearBtn;

    //图表
    @BindView(R.id.chartLayout)
    RelativeLayout mChartLayout;


    //列表
    @BindView(R.id.list_bar_layout)
    LinearLayout listBarLayout;
    @BindView(R.id.pm_list)
    RealHeightListView listView;
    @BindView(R.id.ll_list_head)
    LinearLayout ll_list_head;
    @BindView(R.id.pm_customer_list)
    RecyclerView pm_customer_list;


    //图表
    @BindView(R.id.check_layout)
    RelativeLayout dateCheckLayout;
    @BindView(R.id.chart_sc_layout)
    HorizontalScrollView chartLayout;

    //图表颜色提示
    @BindView(R.id.color_tips_layout)
    LinearLayout tipsLayout;
    @BindView(R.id.coclor1)
    TextView color1V;
    @BindView(R.id.tips1)
    TextView tips1V;
    @BindView(R.id.coclor2)
    TextView color2V;
    @BindView(R.id.tips2)
    TextView tips2V;

    //排名
    @BindView(R.id.rank_bar_layout)
    RelativeLayout rankBarLayout;
    @BindView(R.id.rank_num)
    TextView rankNumV;
    @BindView(R.id.rank_money)
    TextView rankValueV;
    @BindView(R.id.rank_value)
    TextView rankChangeV;
    @BindView(R.id.categoryBtn)
    TextView categoryBtn;

    //颜色配置
    private String[] legendNames = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };
    /**
     * Colour for the first chart series, read by position in step with legendNames when
     * fillChartPoints builds its colour map.
     */
    private int[] lineColors1 = {
            Color.parseColor("#2ecc71"),
            Color.parseColor("#2ecc71"),
            Color.WHITE,
            Color.parseColor("#2ecc71"),
            Color.parseColor("#2ecc71"),
            Color.parseColor("#2ecc71"),
            Color.parseColor("#2ecc71"),
            Color.parseColor("#2ecc71"),
    };
    /**
     * Colour for the second chart series, used by fillChartPoints only when a second non-null
     * series exists.
     */
    private int[] lineColors2 = {
            Color.parseColor("#f1c40f"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#f1c40f"),
    };
    /**
     * Maps a position in allTitles to its type id for the add menu. For example, index 4 gives
     * CLIENT_RANKING_TYPE, whose title is allTitles[4]. The order must stay in step with the first
     * twelve entries of allTitles.
     */
    private int[] rankIds = {ORDERS_AMOUNT_TYPE, CLIENT_STATISTICS_TYPE, AMOUNT_STATISTICS_TYPE, ORDERS_COUNT_TYPE,
            CLIENT_RANKING_TYPE, GOODS_RANKING_TYPE, AREA_RANKING_TYPE, STAFF_RANKING_TYPE, CUSTOMER_SERVICE_RANKING_TYPE,
            GOODS_DELIVERY_DELAY_TYPE, GOODS_CLIENT_SALE_TYPE, GOODS_XIANHUO_RANKING_TYPE};
    /**
     * The four summary tab titles, built in onCreateView because getString needs the fragment to
     * be attached.
     */
    private String[] summaryTitles;
    /**
     * Titles offered by the add menu, indexed the same way as rankIds. The filter callback also
     * matches tab text against these strings to find the tab to click.
     */
    private String[] allTitles;
    @BindView(R.id.rank_ex_month)
    TextView rank_ex_month;
    @BindView(R.id.rank_n_month)
    TextView rank_n_month;
    /**
     * Type id to the action name sent to the server, filled in initView; both requestOrderData and
     * requestRankData look up their action here.
     */
    private Map<Integer, String> typeNames = new HashMap<>();
    /**
     * Period values sent as "type" in order requests. Index 0, 1 and 2 match the day, month and
     * year buttons, and every period comparison in this class goes through these entries.
     */
    private String[] periodKeys = new String[]{"day", "month", "year"};
    /**
     * Current period, set by onPeriodSelected before any request is made. drawLineChart and
     * showListHeader read it, so it is non-null by the time a chart is drawn.
     */
    private String periodKey;
    public static final int ORDERS_AMOUNT_TYPE = 100;
    public static final int CLIENT_STATISTICS_TYPE = 200;
    public static final int AMOUNT_STATISTICS_TYPE = 300;
    public static final int ORDERS_COUNT_TYPE = 400;
    /**
     * Type id of the highlighted tab; networkSuccess uses it to decide how to parse each reply.
     */
    private int selectedType;
    private String unit;
    /**
     * Per-period caches for the single-series summary types. They are cleared on every tab click,
     * so they only ever hold data for the current type.
     */
    private OrderCountResult.OrderCountData dayOrderData;
    private OrderCountResult.OrderCountData monthOrderData;
    private OrderCountResult.OrderCountData yearOrderData;
    /**
     * Per-period caches for the two-series summary types, whose show picture holds two point lists
     * at index 0 and 1.
     */
    private OrderCountResult2.OrderCountData2 dayOrderData2;
    private OrderCountResult2.OrderCountData2 monthOrderData2;
    private OrderCountResult2.OrderCountData2 yearOrderData2;
    /**
     * Ranking reply for the line-chart ranking types. A 1017 reply later replaces its picture, and
     * row taps read its rows.
     */
    private RankResult.RankData rankData;
    private SaleGoodsRank.DataBean saleGoodsRankData;
    private VisitRank visitRankData;
    private MClientRankAdapter rankAdapter;
    private LineView lineView;
    private AreaFilterDialog filterPopup;
    /**
     * Value id from the area filter or category choice, reused when the period changes and cleared
     * on every tab click.
     */
    private String selectedValueId;
    /**
     * Area filter options from the 1005 reply; once set, the category button opens the popup
     * without a new request.
     */
    private MCustomScreenningResult.MScreenningData screeningData;
    private AboutDHBResult.AboutDHBData aboutData;
    private UpdateDialog updateDialog;
    /**
     * Position of the selected tab in the tab row, computed by selectTabByName and turned into a
     * scroll offset by scrollTabsToSelected.
     */
    private int scrollIndex = 0;
    /**
     * Default download address, replaced by the package URL from the version reply when an update
     * is offered.
     */
    private String apkUrl = "https://downloads.example/app/release.apk";
    @BindView(R.id.delayed_pie_chart)
    PieChart delayed_pie_chart;


    /**
     * Plain factory with no arguments; all state is built when the view is created.
     */
    public static MHomeFragment newInstance() {
        return new MHomeFragment();
    }

    /**
     * Inflates the layout, binds the views and builds the title arrays before initView. addTabs
     * needs summaryTitles, so the arrays must exist first. Clicking the first tab then runs the
     * normal click path, which selects the first summary type with the day period and makes the
     * first request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_home, null);
        ButterKnife.bind(this, view);
        summaryTitles = new String[]{getString(R.string.dingdanjine_c1j), getString(R.string.kehutongji_fcn), getString(R.string.zijintongji_blf), getString(R.string.dingdanshu_aq4)};
        allTitles = new String[]{
                getString(R.string.dingdanjine_c1j),
                getString(R.string.kehutongji_fcn),
                getString(R.string.zijintongji_blf),
                getString(R.string.dingdanshu_aq4),
                getString(R.string.kehupaiming_e7h),
                getString(R.string.shangpinpaiming_uhs),
                getString(R.string.diqupaiming_sny),
                getString(R.string.yewuyuan_qhe),
                getString(R.string.kefu_qhe),
                getString(R.string.delayed_qhe),
                getString(R.string.goods_sale_qhe),
                getString(R.string.xianhuolu_qhe),
                "",
                "",
                "",};
        // Must run before the first tab is clicked, since the tabs are only created inside
        // initView.
        initView();
        ((TextView) scrollLayout.getChildAt(0)).performClick();

        return view;
    }

    /**
     * Starts the version check, fills the type-to-action map and creates the four summary tabs. It
     * also wires the period, add and category buttons and gives the ranking list an empty view.
     */
    private void initView() {
        requestAboutDHB();

        // These action names are sent as the server action and must match what the server expects
        // for each type.
        typeNames.put(ORDERS_AMOUNT_TYPE, "ordersAmount");
        typeNames.put(CLIENT_STATISTICS_TYPE, "clientStatistics");
        typeNames.put(AMOUNT_STATISTICS_TYPE, "amountStatistics");
        typeNames.put(ORDERS_COUNT_TYPE, "ordersCount");
        typeNames.put(CLIENT_RANKING_TYPE, "clientRanking");
        typeNames.put(STAFF_RANKING_TYPE, "staffRanking");
        typeNames.put(AREA_RANKING_TYPE, "areaRanking");
        typeNames.put(GOODS_RANKING_TYPE, "goodsRanking");
        typeNames.put(CUSTOMER_SERVICE_RANKING_TYPE, "customerServiceRanking");
        typeNames.put(GOODS_DELIVERY_DELAY_TYPE, "goodsDeliveryDelayRanking");
        typeNames.put(GOODS_CLIENT_SALE_TYPE, "goodsClientSaleRanking");
        typeNames.put(STAFF_VISIT_RANKING_TYPE, "staffVisitRanking");
        typeNames.put(GOODS_XIANHUO_RANKING_TYPE, "goodsXianhuoRanking");

        addTabs(new int[]{ORDERS_AMOUNT_TYPE, CLIENT_STATISTICS_TYPE, AMOUNT_STATISTICS_TYPE, ORDERS_COUNT_TYPE},
                summaryTitles);

        // Each button gets its own listener instance, but every one of them dispatches on the view
        // id in the same way.
        dayBtn.setOnClickListener(new ButtonClickListener());
        monthBtn.setOnClickListener(new ButtonClickListener());
        yearBtn.setOnClickListener(new ButtonClickListener());
        addBtn.setOnClickListener(new ButtonClickListener());
        categoryBtn.setOnClickListener(new ButtonClickListener());

        // The empty view is added to the list's parent so that ListView can switch between it and
        // the list; it starts hidden.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            onRankItemClick(adapterView, view, position, l);
        });

    }

    /**
     * Decides which data set a tapped row belongs to by checking which of three fields is set. A
     * tab click clears all three, so only the current type's field can be non-null. For the
     * delivery-delay type none of them is set, so a tap does nothing.
     */
    private void onRankItemClick(AdapterView adapterView, View view, int position, long l) {
        // Line-chart rankings mark the tapped row and ask for that item's own chart, keyed by its
        // value id and self flag.
        if (rankData != null && rankData.getShowData() != null) {
            RankResult.RankInfo rankInfo = rankData.getShowData().get(position);
            showRankInfo(rankInfo);

            // Picks the picture action that matches the ranking type; the reply comes back as
            // action 1017.
            String method = null;
            switch (selectedType) {
                case CLIENT_RANKING_TYPE:
                    method = C.ActionClientRP;
                    break;
                case GOODS_RANKING_TYPE:
                    method = C.ActionGoodsRP;
                    break;
                case AREA_RANKING_TYPE:
                    method = C.ActionAreaRP;
                    break;
                case STAFF_RANKING_TYPE:
                    method = C.ActionStaffRP;
                    break;
                case CUSTOMER_SERVICE_RANKING_TYPE:
                    method = C.ActionServiceRP;
                    break;
                case GOODS_DELIVERY_DELAY_TYPE:
                    method = "";
                    break;
                case GOODS_CLIENT_SALE_TYPE:
                    method = C.ActionGoodsClientSaleRankingPic;
                    break;
                case GOODS_XIANHUO_RANKING_TYPE:
                    method = "";
                    break;
            }
            requestRankPicture(method, rankInfo.getValue_id(), rankInfo.getSelf());
        } else if (saleGoodsRankData != null) {
            // Goods client sale rows are keyed by their category id.
            SaleGoodsRank.DataBean.ListBean bean = saleGoodsRankData.getList().get(position);
            requestRankPicture("goodsClientSaleRankingPic", bean.getCategory_id(), "");
        } else if (visitRankData != null) {
            // Staff visit rows are keyed by staff name, which requestRankPicture sends as
            // "staff_name".
            VisitRank.DataBean.ShowDataBean bean = visitRankData.getData().getShowData().get(position);
            requestRankPicture("staffVisitRankingPic", bean.getStaff_name(), "");
        }
    }

    /**
     * Fills the rank bar with the row's rank, amount and change, and picks an up, down or neutral
     * arrow from the change text. It then marks only the row with the same rank number as shown
     * and refreshes the list. A null row clears the bar and removes the arrow.
     */
    private void showRankInfo(RankResult.RankInfo rankInfo) {
        if (rankInfo == null) {
            rankNumV.setText("");
            rankValueV.setText("");
            rankChangeV.setText("");
            rankChangeV.setCompoundDrawables(null, null, null, null);
            return;
        }
        rankNumV.setText(rankInfo.getRank_num());
        rankValueV.setText(rankInfo.getAmount());
        Drawable img;
        // The arrow depends on whether the change text contains the "up" or "down" resource
        // string; any other text gets the neutral icon.
        if (rankInfo.getChange().contains(getString(R.string.shangsheng_k0e))) {
            img = getResources().getDrawable(R.drawable.up);
        } else if (rankInfo.getChange().contains(getString(R.string.xiajiang_wfa))) {
            img = getResources().getDrawable(R.drawable.down);
        } else {
            img = getResources().getDrawable(R.drawable.gg);
        }
        // 这一步必须要做,否则不会显示.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        rankChangeV.setCompoundDrawablePadding(15);
        rankChangeV.setCompoundDrawables(img, null, null, null);
        // Drops the first two characters of the change text, so the text must be at least two
        // characters long.
        rankChangeV.setText(rankInfo.getChange().substring(2));
        // Rows are matched by rank number rather than by object, so every row sharing that number
        // is marked.
        if (rankData != null && rankAdapter != null) {
            for (RankResult.RankInfo info : rankData.getShowData()) {
                if (info.getRank_num().equals(rankInfo.getRank_num())) {
                    info.setShow(true);
                } else {
                    info.setShow(false);
                }
            }
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the summary chart for a period from cache, or requests it from the server. For each
     * period the single-series cache is tried first, then the two-series cache, and an empty point
     * list counts as a miss. For example, after month data has loaded for the current type,
     * tapping Month again draws it straight away with no request.
     */
    private void requestOrderData(String periodKey, String typeKey) {
        List<OrderCountResult.OrderCountPoint> pointsList = null;
        List<OrderCountResult.OrderCountPoint> pointsList2 = null;
        List<OrderCountResult.OrderCountInfo> showDataList;

        if (periodKey.equals(periodKeys[0])) {
            if (dayOrderData != null && dayOrderData.getShowPicture().size() > 0) {
                pointsList = dayOrderData.getShowPicture();
                showDataList = dayOrderData.getShowData();
                unit = dayOrderData.getUnit();
            } else if (dayOrderData2 != null && dayOrderData2.getShowPicture() != null && dayOrderData2.getShowPicture().get(0) != null && dayOrderData2.getShowPicture().get(0).size() > 0) {
                pointsList = dayOrderData2.getShowPicture().get(0);
                pointsList2 = dayOrderData2.getShowPicture().get(1);
                showDataList = dayOrderData2.getShowData();
                unit = dayOrderData2.getUnit();
            } else {
                showDataList = null;
            }
        } else if (periodKey.equals(periodKeys[1])) {
            if (monthOrderData != null && monthOrderData.getShowPicture().size() > 0) {
                pointsList = monthOrderData.getShowPicture();
                showDataList = monthOrderData.getShowData();
                unit = monthOrderData.getUnit();
            } else if (monthOrderData2 != null && monthOrderData2.getShowPicture() != null && monthOrderData2.getShowPicture().get(0) != null && monthOrderData2.getShowPicture().get(0).size() > 0) {
                pointsList = monthOrderData2.getShowPicture().get(0);
                pointsList2 = monthOrderData2.getShowPicture().get(1);
                showDataList = monthOrderData2.getShowData();
                unit = monthOrderData2.getUnit();
            } else {
                showDataList = null;
            }
        } else {
            if (yearOrderData != null && yearOrderData.getShowPicture().size() > 0) {
                pointsList = yearOrderData.getShowPicture();
                showDataList = yearOrderData.getShowData();
                unit = yearOrderData.getUnit();
            } else if (yearOrderData2 != null && yearOrderData2.getShowPicture() != null && yearOrderData2.getShowPicture().get(0) != null && yearOrderData2.getShowPicture().get(0).size() > 0) {
                pointsList = yearOrderData2.getShowPicture().get(0);
                pointsList2 = yearOrderData2.getShowPicture().get(1);
                showDataList = yearOrderData2.getShowData();
                unit = yearOrderData2.getUnit();
            } else {
                showDataList = null;
            }
        }
        // Both lists are null only when neither cache has points for this period, so the network
        // is used only on a miss.
        if (pointsList == null && pointsList2 == null) {
            // The request envelope names the controller and action, and carries the parameters as
            // one JSON string under "val". The reply arrives in networkSuccess as action 1015.
            LoadingDialog.show(this.getActivity(), "");
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppGlobals.skey);
            params.put("type", periodKey);
            Map<String, String> p = new HashMap<>();
            p.put(C.Controller, "HomeManager");
            p.put(C.Action, typeKey);
            p.put("val", JsonUtil.serializeToString(params));
            HttpRequests.postFragmentCallback(this, url, 1015, p);
        } else {
            // A cache hit draws right away and also restores the header and the list rows.
            showChartData(pointsList, pointsList2, showDataList);
        }
    }

    /**
     * Sends the device type and current version tag; the reply is handled as action 608 and passed
     * to setAboutData.
     */
    private void requestAboutDHB() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        params.put("device_type", C.getDeviceType());
        params.put("current_version", AppGlobals.getAppVersionTag());
        Map<String, String> p = new HashMap<>();
        p.put(C.Controller, "DingHuo");
        p.put(C.Action, "aboutDHB");
        p.put("val", JsonUtil.serializeToString(params));
        HttpRequests.postFragment(this, this, url, 608, p);
    }

    /**
     * Loads a ranking for the current type. value_id is sent only when non-empty, so a null or
     * empty id asks for the unfiltered ranking. The reply arrives as action 1016.
     */
    private void requestRankData(String action, String valueId) {
        CommonUtil.logLong("", action);
        LoadingDialog.show(this.getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        if (!StringUtils.isEmptyString(valueId)) {
            params.put("value_id", valueId);
        }
        Map<String, String> p = new HashMap<>();
        p.put(C.Controller, "HomeManager");
        p.put(C.Action, action);
        p.put("val", JsonUtil.serializeToString(params));
        HttpRequests.postFragmentCallback(this, url, 1016, p);
    }

    /**
     * Requests the chart for one ranking item and sends the reply as action 1017. The staff visit
     * action sends the key as "staff_name" and every other action sends it as "value_id". "self"
     * is added only when non-empty.
     */
    private void requestRankPicture(String action, String valueId, String self) {
        LoadingDialog.show(this.getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        if (action.equals("staffVisitRankingPic")) {
            params.put("staff_name", valueId);
        } else {
            params.put("value_id", valueId);
        }
        if (!StringUtils.isEmptyString(self)) {
            params.put("self", self);
        }
        Map<String, String> p = new HashMap<>();
        p.put(C.Controller, "HomeManager");
        p.put(C.Action, action);
        p.put("val", JsonUtil.serializeToString(params));
        HttpRequests.postFragmentCallback(this, url, 1017, p);
    }

    /**
     * Fetches the area filter options; the 1005 reply stores them and opens the filter popup.
     */
    private void requestAreaRanking() {
        LoadingDialog.show(this.getActivity(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);

        Map<String, String> p = new HashMap<>();
        p.put(C.Controller, "HomeManager");
        p.put(C.Action, "areaRankingSel");
        p.put("val", JsonUtil.serializeToString(params));
        HttpRequests.postFragmentCallback(this, url, 1005, p);
    }

    /**
     * Finds the tab with this title and adds it when absent, leaving scrollIndex at its position.
     * When no tab matches, scrollIndex ends equal to the child count, which is exactly the index
     * the appended tab gets. For example, with the four summary tabs a new ranking tab lands at
     * index 4, and since 4 is above 3 the row scrolls.
     */
    private void selectTabByName(int id, String name) {
        scrollIndex = 0;
        boolean hasSelected = false;
        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
            TextView tabV = (TextView) scrollLayout.getChildAt(i);
            if (tabV.getText().equals(name)) {
                hasSelected = true;
                break;
            } else {
                scrollIndex++;
            }
        }
        if (!hasSelected) {
            CommonUtil.logLong("", id + "/" + name);
            addTabs(new int[]{id}, new String[]{name});
        }
        // Only tabs past the fourth are scrolled to. The short delay lets the layout settle before
        // the scroll position is applied.
        if (scrollIndex > 3) {//滚动的位置
            new Handler().postDelayed(() -> scrollTabsToSelected(), 100);
        }
    }

    /**
     * Scroll offset is the tab index times a fixed dimension; for example, index 5 scrolls to five
     * times dimen_160_dip. Tabs wrap their text, so this is an approximate position.
     */
    private void scrollTabsToSelected() {
        int x = (int) (scrollIndex * getResources().getDimension(R.dimen.dimen_160_dip));
        addScrollV.scrollTo(x, 0);
    }

    /**
     * Expects the category name at index 0 and its id at index 1. A null array, an empty array or
     * a null first entry shows the "all" label and reloads the ranking without a value id.
     */
    public void onCategorySelected(String category[]) {
        if (category == null || category.length == 0 || category[0] == null) {
            String selectCategoryName = getString(R.string.quanbu_jps);
            String selectCategoryId = null;
            setCategoryText(selectCategoryName);
            requestRankData(typeNames.get(selectedType), selectCategoryId);
        } else {
            String selectCategoryName = category[0];
            String selectCategoryId = category[1];

            setCategoryText(selectCategoryName);
            requestRankData(typeNames.get(selectedType), selectCategoryId);
        }
    }

    private void setCategoryText(String text) {
        categoryBtn.setText(text);
    }

    /**
     * Appends one tab per title. ids is read in step with tabs, so it must be at least as long.
     * Each tab's view id is set to its type id so that the click listener can switch on it.
     */
    private void addTabs(int[] ids, String... tabs) {
        int i = 0;
        for (String name : tabs) {
            TextView tabV = new TextView(getActivity());
            tabV.setText(name);
            tabV.setTextColor(Color.WHITE);
            tabV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_29_dip));
            tabV.setGravity(Gravity.CENTER_VERTICAL);
            // Using the type constant as the view id is what lets ButtonClickListener and
            // onTypeSelected recognise the tab.
            tabV.setId(ids[i++]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.setMargins(DensityUtil.dp2px(getContext(), 20f), 0, 0, 0);
            tabV.setLayoutParams(params);
            tabV.setOnClickListener(new ButtonClickListener());

            scrollLayout.addView(tabV);
        }
    }


    /**
     * Switches to the full statistics layout, draws up to two series and rebuilds the header and
     * the per-period rows.
     */
    private void showChartData(List<OrderCountResult.OrderCountPoint> pointList, List<OrderCountResult.OrderCountPoint> pointList2, List<OrderCountResult.OrderCountInfo> dataList) {
        setChartMode(true);
        drawLineChart(pointList, pointList2);
        showListHeader(dataList);
    }

    /**
     * Switches to the ranking layout, draws one series, fills the list and selects the first row.
     * Callers pass null rather than an empty list, which clears the chart, the list and the rank
     * bar together.
     */
    private void showRankData(List<OrderCountResult.OrderCountPoint> pointList, List<RankResult.RankInfo> dataList) {
        setChartMode(false);
        drawLineChart(pointList, null);
        showRankList(dataList);
        showRankInfo(dataList != null ? dataList.get(0) : null);
    }

    /**
     * Sets the layout for either the statistics view (isAll) or the ranking view. Both modes hide
     * the pie chart and show the line chart area. The statistics view uses a 530 dip chart with
     * period buttons and a list header. The ranking view uses a 390 dip chart with the rank bar.
     */
    private void setChartMode(boolean isAll) {
        // Only the staff and customer service rankings show the extra label pair; every other type
        // hides it.
        switch (selectedType) {
            default:
                rank_ex_month.setVisibility(View.GONE);
                rank_n_month.setVisibility(View.GONE);
                break;
            case STAFF_RANKING_TYPE:
                rank_ex_month.setVisibility(View.VISIBLE);
                rank_n_month.setVisibility(View.VISIBLE);
                rank_ex_month.setText("Sum of last month");
                rank_n_month.setText("Sum of this month");
                break;
            case CUSTOMER_SERVICE_RANKING_TYPE:
                rank_ex_month.setVisibility(View.VISIBLE);
                rank_n_month.setVisibility(View.VISIBLE);
                rank_ex_month.setText("有效客户下单数");
                rank_n_month.setText("");
                break;
        }
        delayed_pie_chart.setVisibility(View.GONE);
        chartLayout.setVisibility(View.VISIBLE);
        if (isAll) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dimen_530_dip);
            mChartLayout.setLayoutParams(params);

            dateCheckLayout.setVisibility(View.VISIBLE);
            listBarLayout.setVisibility(View.VISIBLE);
            rankBarLayout.setVisibility(View.GONE);
            categoryBtn.setVisibility(View.GONE);
            // Only the two-series types get the colour legend, and its colours match lineColors1
            // and lineColors2.
            if (selectedType == AMOUNT_STATISTICS_TYPE || selectedType == CLIENT_STATISTICS_TYPE) {
                color1V.setBackgroundColor(Color.parseColor("#2ecc71"));
                tips1V.setTextColor(Color.parseColor("#2ecc71"));
                color2V.setBackgroundColor(Color.parseColor("#f1c40f"));
                tips2V.setTextColor(Color.parseColor("#f1c40f"));
                tips1V.setText(getString(selectedType == CLIENT_STATISTICS_TYPE ? R.string.xiadankehu_qa4 : R.string.yiqueren_nqz));
                tips2V.setText(getString(selectedType == CLIENT_STATISTICS_TYPE ? R.string.weixiadan_p02 : R.string.daiqueren_xsf));
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mChartLayout.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.dimen_390_dip);
            mChartLayout.setLayoutParams(params);

            dateCheckLayout.setVisibility(View.GONE);
            listBarLayout.setVisibility(View.GONE);
            rankBarLayout.setVisibility(View.VISIBLE);
            // The category button is shown only for the area and goods rankings, the two types
            // that ButtonClickListener can filter.
            if (selectedType == AREA_RANKING_TYPE || selectedType == GOODS_RANKING_TYPE) {
                categoryBtn.setVisibility(View.VISIBLE);
            } else {
                categoryBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the line chart from scratch for each call: it removes the old LineView and adds a
     * new one. A null first list only hides the current chart. x labels come from the first
     * series, and the second series may be null.
     */
    private void drawLineChart(List<OrderCountResult.OrderCountPoint> pointList, List<OrderCountResult.OrderCountPoint> pointList2) {
        if (pointList == null) {
            if (lineView != null) {
                lineView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        final ArrayList<String> xValues = new ArrayList<String>();
        for (OrderCountResult.OrderCountPoint point : pointList) {
            xValues.add(point.getX());
        }
        if (lineView != null) {
            chartLayout.removeView(lineView);
        }
        // The year period passes screenWidth/6 and other periods pass screenWidth/8; for example,
        // a 1080 px screen gives 180 or 135.
        if ((periodKey.equals(periodKeys[2]))) {
            lineView = new LineView(getActivity(), AppGlobals.screenWidth / 6);
        } else {
            lineView = new LineView(getActivity(), AppGlobals.screenWidth / 8);
        }
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//为它设定位置
        lineView.setLayoutParams(params);//为它设定位置
        lineView.setBottomTextList(xValues);
        lineView.setDrawDotLine(true);//是否显示虚线
        lineView.setShowPopup(3);
        // The list always has two slots, even when the second series is null; fillChartPoints
        // skips null slots.
        List<List<OrderCountResult.OrderCountPoint>> pointLists = new ArrayList<>();
        pointLists.add(pointList);
        pointLists.add(pointList2);
        fillChartPoints(pointLists, "", lineView);
        // Runs while the new view is not laid out yet; the delayed scroll inside picks up the
        // final width.
        scrollChartToEnd(lineView.getWidth());
        chartLayout.addView(lineView);
    }

    /**
     * Replaces the adapter for the line-chart rankings; a null list becomes an empty one so stale
     * rows disappear. The type code passed is 1 for area, 2 for goods, 3 for customer service and
     * 0 for the rest.
     */
    private void showRankList(List<RankResult.RankInfo> showData) {
        if (showData == null) {
            showData = new ArrayList<>();
        }
        int type = 0;
        if (selectedType == AREA_RANKING_TYPE) {
            type = 1;
        } else if (selectedType == GOODS_RANKING_TYPE) {
            type = 2;
        } else if (selectedType == CUSTOMER_SERVICE_RANKING_TYPE) {
            type = 3;
        }
        rankAdapter = new MClientRankAdapter(getActivity(), showData, type);
        listView.setAdapter(rankAdapter);
    }

    /**
     * Adapter for delivery-delay rows; null becomes an empty list.
     */
    private void showRankList2(List<RankResult2.DataBean.ShowDataBean> showData) {
        if (showData == null) {
            showData = new ArrayList<>();
        }
        rankAdapter = new MClientRankAdapter(getActivity(), showData);
        listView.setAdapter(rankAdapter);
    }

    /**
     * Adapter for goods client sale rows, chosen by the boolean overload; null becomes an empty
     * list.
     */
    private void showSaleRankList(List<SaleGoodsRank.DataBean.ListBean> showData) {
        if (showData == null) {
            showData = new ArrayList<>();
        }
        rankAdapter = new MClientRankAdapter(getActivity(), showData, true);
        listView.setAdapter(rankAdapter);
    }

    /**
     * Adapter for staff visit rows, chosen by the four-argument overload; null becomes an empty
     * list.
     */
    private void showVisitRankList(List<VisitRank.DataBean.ShowDataBean> showData) {
        if (showData == null) {
            showData = new ArrayList<>();
        }
        rankAdapter = new MClientRankAdapter(getActivity(), showData, 5, true);
        listView.setAdapter(rankAdapter);
    }

    /**
     * Creates the area popup once and reuses it, so the options and selected id it received at
     * creation stay in use. It is anchored to the host activity's bar, which requires the host to
     * be MHomeActivity.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new AreaFilterDialog(getActivity(), screeningData, selectedValueId, filterCallback, 1);
        }
        filterPopup.showAt(((MHomeActivity) getActivity()).mBarLayout);
    }

    /**
     * Shared by the add menu and the area popup, which use different action ids. Action 0 carries
     * an allTitles index. Action 1 carries a string array with the filter name at index 1 and the
     * value id at index 3.
     */
    private ResultCallback filterCallback = new ResultCallback() {
        @Override
        public void callBack(int actionId, Object o) {
            switch (actionId) {
                case 0://tab chosen from the add menu
                    // Indexes below 4 are the summary tabs, which always exist, so only ranking
                    // entries go through selectTabByName to make sure a tab exists.
                    int id = Integer.parseInt(String.valueOf(o));
                    CommonUtil.logLong("", id + "/" + allTitles[id]);
                    if (id >= 4) {
                        selectTabByName(rankIds[id], allTitles[id]);
                    }
                    // Tabs are matched by visible text, so two tabs with the same title would
                    // resolve to the first one.
                    for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                        TextView tabV = (TextView) scrollLayout.getChildAt(i);
                        if (tabV.getText().equals(allTitles[id])) {
                            //click
                            tabV.performClick();
                            break;
                        }
                    }
                    break;
                case 1://filter area
                    // Keeps the chosen area id so that a later period change reloads with the same
                    // filter.
                    String[] strs = (String[]) o;
                    selectedValueId = strs[3];
                    setCategoryText(strs[1]);
                    requestRankData(typeNames.get(selectedType), selectedValueId);
                    break;
            }
        }
    };

    /**
     * Hiding this fragment finishes the activity stored in AppGlobals.currentActivity, if there is
     * one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (AppGlobals.currentActivity != null) {
                AppGlobals.currentActivity.finish();
            }
        }
    }

    /**
     * Routes every click on this screen by view id. Type tabs reset all cached data and selection
     * and then switch type. The period buttons reload, the add button opens the tab menu, and the
     * category button opens a filter.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case ORDERS_AMOUNT_TYPE:
                case CLIENT_STATISTICS_TYPE:
                case AMOUNT_STATISTICS_TYPE:
                case ORDERS_COUNT_TYPE:
                case CLIENT_RANKING_TYPE:
                case GOODS_RANKING_TYPE:
                case AREA_RANKING_TYPE:
                case STAFF_RANKING_TYPE:
                case CUSTOMER_SERVICE_RANKING_TYPE:
                case GOODS_DELIVERY_DELAY_TYPE:
                case GOODS_CLIENT_SALE_TYPE:
                case UNUSED_TYPE:
                case STAFF_VISIT_RANKING_TYPE:
                case GOODS_XIANHUO_RANKING_TYPE:
                    // Clearing every cache here ensures that no data from the previous type is
                    // shown or reused under the new one.
                    dayOrderData = null;
                    monthOrderData = null;
                    yearOrderData = null;
                    dayOrderData2 = null;
                    monthOrderData2 = null;
                    yearOrderData2 = null;
                    rankData = null;
                    saleGoodsRankData = null;
                    visitRankData = null;
                    selectedValueId = null;
                    onTypeSelected(view.getId());
                    // Every type switch goes back to the day period, and that click is what
                    // triggers the first load for the new type.
                    dayBtn.performClick();
                    break;
                case R.id.day_btn:
                case R.id.month_btn:
                case R.id.year_btn:
                    onPeriodSelected(view.getId());
                    break;
                case R.id.addv:
                    // The add menu reports the chosen entry back through filterCallback as action
                    // 0.
                    new AddMenuPopup(getActivity(), filterCallback).showAt(((MHomeActivity) getActivity()).mBarLayout);
                    break;
                case R.id.categoryBtn:
                    // For the area ranking, the first tap fetches the options and their reply
                    // opens the popup; later taps open it at once.
                    if (selectedType == AREA_RANKING_TYPE) {
                        if (screeningData != null) {
                            showFilterPopup();
                        } else {
                            requestAreaRanking();
                        }
                    } else if (selectedType == GOODS_RANKING_TYPE) {
                        // Goods ranking categories come from a separate screen started for a
                        // result under REQUEST_CATEGORY.
                        Intent intent1 = new Intent(getActivity(), MCategoryActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppGlobals.startFragmentActivityForResult(intent1, MHomeFragment.this, REQUEST_CATEGORY);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // state is not saved
    }

    /**
     * Rebuilds the list header for summary types and for the three pie-chart rankings, then shows
     * the rows when given. Each caller arrives with a type that has a case below, so there are at
     * least three titles for get(2).
     */
    private void showListHeader(List<OrderCountResult.OrderCountInfo> dataList) {
        listBarLayout.removeAllViews();
        ArrayList<String> headerTitle = new ArrayList<>();
        switch (selectedType) {
            case ORDERS_AMOUNT_TYPE://订单金额
                headerTitle.clear();
                headerTitle.add(getString(R.string.riqi_kg3));
                headerTitle.add(getString(R.string.dingdanjine_c1j));
                headerTitle.add(getString(R.string.yushangri_vmv));
                break;
            case CLIENT_STATISTICS_TYPE://客户统计
                headerTitle.clear();
                headerTitle.add(getString(R.string.riqi_kg3));
                headerTitle.add(getString(R.string.xiadankehu_qa4));
                headerTitle.add(getString(R.string.weixiadan_p02));
                break;
            case AMOUNT_STATISTICS_TYPE://资金统计
                headerTitle.clear();
                headerTitle.add(getString(R.string.riqi_kg3));
                headerTitle.add(getString(R.string.yiqueren_nqz));
                headerTitle.add(getString(R.string.daiqueren_xsf));
                break;
            case ORDERS_COUNT_TYPE://订单数量
                headerTitle.clear();
                headerTitle.add(getString(R.string.riqi_kg3));
                headerTitle.add(getString(R.string.dingdanshu_aq4));
                headerTitle.add(getString(R.string.yushangri_vmv));
                break;
            case GOODS_DELIVERY_DELAY_TYPE://商品发货延迟排行
                headerTitle.clear();
                headerTitle.add("Goods Name");
                headerTitle.add("Commodity");
                headerTitle.add("");
                break;
            case GOODS_CLIENT_SALE_TYPE:
                headerTitle.clear();
                headerTitle.add("");
                headerTitle.add("");
                headerTitle.add("");
                break;
            case STAFF_VISIT_RANKING_TYPE:
                headerTitle.clear();
                headerTitle.add("");
                headerTitle.add("");
                headerTitle.add("");
                headerTitle.add("");
                break;
            case GOODS_XIANHUO_RANKING_TYPE:
                headerTitle.clear();
                headerTitle.add("");
                headerTitle.add("");
                headerTitle.add("");
                break;
        }
        // Picks the word for the current period, falling back to the year word for any value other
        // than day or month.
        String period = "";
        if (periodKey.equals(periodKeys[0])) {
            period = getString(R.string.ri_vue);
        } else if (periodKey.equals(periodKeys[1])) {
            period = getString(R.string.yue_rha);
        } else {
            period = getString(R.string.nian_lwa);
        }
        // Where the third title contains the day word, that word is swapped for the current
        // period's word. For example, under Month it shows the month word.
        if (headerTitle.get(2).contains(getString(R.string.ri_vue))) {
            headerTitle.set(2, headerTitle.get(2).replace(getString(R.string.ri_vue), period));
        }

        addBarTitles(headerTitle);
        // Pie-chart rankings pass null here because they have already set their own adapter.
        if (dataList != null) {
            showHomeRankingList(dataList);
        }
    }

    /**
     * A new adapter per call, keyed by selectedType, replaces any ranking adapter on the same
     * list.
     */
    private void showHomeRankingList(List<OrderCountResult.OrderCountInfo> dataList) {
        MHomeRankingAdapter adapter = new MHomeRankingAdapter(dataList, selectedType);
        listView.setAdapter(adapter);
    }

    /**
     * After 100 ms, scrolls the chart to its right end so the most recent points show; the delay
     * gives the new chart time to be laid out.
     */
    private void scrollChartToEnd(int width) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                chartLayout.fullScroll(ScrollView.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * Turns point lists into the parallel series values, label texts and colour maps that
     * LineView.setData takes. Null series are skipped and fromId counts only the series kept, so
     * the first kept series is green and the second yellow. drawLineChart always passes a non-null
     * first list, so chartData.get(0) exists.
     */
    private void fillChartPoints(List<List<OrderCountResult.OrderCountPoint>> pointList, String type, LineView lineView) {
        ArrayList<ArrayList<Integer>> chartData = new ArrayList<>();
        ArrayList<ArrayList<String>> fmtTexts = new ArrayList<>();
        ArrayList<Map<String, Integer>> colors = new ArrayList<>();
        int fromId = 0;
        for (List<OrderCountResult.OrderCountPoint> list : pointList) {
            // A missing second series leaves one series and one colour map, which gives a
            // single-line chart.
            if (list == null) {
                continue;
            }
            ArrayList<Integer> dataSeries = new ArrayList<Integer>();
            ArrayList<String> fmtSeries = new ArrayList<String>();
            Map<String, Integer> colorSeries = new HashMap<String, Integer>();
            if (fromId == 0) {
                for (int i = 0; i < legendNames.length; i++) {
                    colorSeries.put(legendNames[i], lineColors1[i]);
                }
            } else if (fromId == 1) {
                for (int i = 0; i < legendNames.length; i++) {
                    colorSeries.put(legendNames[i], lineColors2[i]);
                }
            }
            colors.add(colorSeries);

            for (OrderCountResult.OrderCountPoint point : list) {
                // y is parsed as a float and truncated for plotting; for example, "12.7" plots at
                // 12. A non-numeric y makes Float.valueOf throw.
                Float fValue = Float.valueOf(point.getY());
                dataSeries.add(fValue.intValue());
                String fValueStr = "";
                // Labels are formatted to 2 places for amount-like types. Order counts, client
                // statistics and any other type keep the raw y string, so "12" shows as "12".
                if (selectedType == ORDERS_AMOUNT_TYPE || selectedType == AMOUNT_STATISTICS_TYPE || selectedType == CLIENT_RANKING_TYPE || selectedType == GOODS_RANKING_TYPE || selectedType == AREA_RANKING_TYPE || selectedType == STAFF_RANKING_TYPE || selectedType == CUSTOMER_SERVICE_RANKING_TYPE || selectedType == GOODS_DELIVERY_DELAY_TYPE || selectedType == GOODS_CLIENT_SALE_TYPE || selectedType == STAFF_VISIT_RANKING_TYPE || selectedType == GOODS_XIANHUO_RANKING_TYPE) {
                    fValueStr += StringUtils.formatNumber(point.getY(), 2);
                } else {
                    fValueStr = point.getY();
                }
                fmtSeries.add(fValueStr);
            }
            chartData.add(dataSeries);
            fmtTexts.add(fmtSeries);
            fromId++;
        }
        // An empty first series hides the chart instead of drawing axes with no points.
        if (chartData.get(0).size() == 0 && fmtTexts.get(0).size() == 0) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            lineView.setData(chartData, fmtTexts, colors);
        }
    }

    /**
     * Marks exactly one period button, stores the period, and then reloads either the ranking or
     * the summary for it. Any id other than day or month counts as year.
     */
    private void onPeriodSelected(int id) {
        dayBtn.setSelected(false);
        monthBtn.setSelected(false);
        yearBtn.setSelected(false);

        if (id == dayBtn.getId()) {
            dayBtn.setSelected(true);
            periodKey = periodKeys[0];
        } else if (id == monthBtn.getId()) {
            monthBtn.setSelected(true);
            periodKey = periodKeys[1];
        } else {
            yearBtn.setSelected(true);
            periodKey = periodKeys[2];
        }

        // Ranking types load through requestRankData with the kept value id, so an active area or
        // category filter survives a period change.
        if (selectedType > ORDERS_COUNT_TYPE) {
            requestRankData(typeNames.get(selectedType), selectedValueId);
        } else {
            requestOrderData(periodKey, typeNames.get(selectedType));
        }
    }

    /**
     * Stores the type and highlights its tab in blue bold, while every other tab turns grey and
     * regular.
     */
    private void onTypeSelected(int id) {
        selectedType = id;
        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
            TextView button = (TextView) scrollLayout.getChildAt(i);
            if (button.getId() == id) {
                button.setTextColor(Color.parseColor("#33bbff"));
                button.getPaint().setFakeBoldText(true);
            } else {
                button.setTextColor(Color.parseColor("#666666"));
                button.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Adds one header cell per title with equal widths: width 0 with weight 1, one params object
     * shared by all cells. The first column aligns left and the rest align right.
     */
    private void addBarTitles(ArrayList<String> yAxisValues) {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < yAxisValues.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText(yAxisValues.get(i));
            tv.setTextSize(16);
            tv.setTextColor(getResources().getColor(R.color.text_black));
            if (i == 0) {
                tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else {
                tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            llp.weight = 1;
            tv.setLayoutParams(llp);
            listBarLayout.addView(tv);
        }
    }

    /**
     * Parses each reply by its action code. 1015 carries order statistics, 1016 a ranking list,
     * 1017 the chart for one item, 1005 the area options and 608 the version info. Parsing within
     * 1015, 1016 and 1017 also depends on selectedType when the reply arrives.
     */
    @Override
    public void networkSuccess(int action, Object o) {
        switch (action) {
            case 1015: // order statistics
                // Order-amount and order-count replies hold one series. Amount and client
                // statistics replies hold two series in their show picture.
                switch (selectedType) {
                    case ORDERS_AMOUNT_TYPE:
                    case ORDERS_COUNT_TYPE:
                        OrderCountResult result = JsonUtil.fromJson(o.toString(), OrderCountResult.class);
                        if (result != null && result.getData() != null) {
                            // The reply is cached under the period that is current when it
                            // arrives, so requestOrderData can reuse it later.
                            if (periodKey.equals(periodKeys[0])) {
                                dayOrderData = result.getData();
                            } else if (periodKey.equals(periodKeys[1])) {
                                monthOrderData = result.getData();
                            } else {
                                yearOrderData = result.getData();
                            }
                            unit = result.getData().getUnit();
                            showChartData(result.getData().getShowPicture(), null, result.getData().getShowData());
                        }
                        break;
                    case AMOUNT_STATISTICS_TYPE:
                    case CLIENT_STATISTICS_TYPE:
                        OrderCountResult2 result2 = JsonUtil.fromJson(o.toString(), OrderCountResult2.class);
                        if (result2 != null && result2.getData() != null) {
                            if (periodKey.equals(periodKeys[0])) {
                                dayOrderData2 = result2.getData();
                            } else if (periodKey.equals(periodKeys[1])) {
                                monthOrderData2 = result2.getData();
                            } else {
                                yearOrderData2 = result2.getData();
                            }
                            unit = result2.getData().getUnit();
                            // Index 0 becomes the green series and index 1 the yellow one,
                            // matching the legend in setChartMode.
                            showChartData(result2.getData().getShowPicture().get(0), result2.getData().getShowPicture().get(1), result2.getData().getShowData());
                        }
                        break;
                    default:
                        CommonUtil.logLong("看看现货率排行", o.toString());
                        break;

                }
                break;
            case 1016: // ranking data
                CommonUtil.logLong("看看地区排行", o.toString());
                switch (selectedType) {
                    // Delivery delay uses a pie chart plus a list instead of the line chart. An
                    // empty show-data list resets the layout and clears chart, list and rank bar
                    // through showRankData.
                    case GOODS_DELIVERY_DELAY_TYPE:
                        chartLayout.setVisibility(View.GONE);
                        dateCheckLayout.setVisibility(View.GONE);
                        delayed_pie_chart.setVisibility(View.VISIBLE);
                        rankBarLayout.setVisibility(View.GONE);
                        listBarLayout.setVisibility(View.VISIBLE);
                        RankResult2 rankResult2 = JsonUtil.fromJson(o.toString(), RankResult2.class);
                        if (rankResult2 != null && rankResult2.getData() != null) {
                            if (rankResult2.getData().getShowData() == null || rankResult2.getData().getShowData().size() == 0) {
                                showRankData(null, null);
                                return;
                            }
                            new PieChartConfigurator(getActivity(), delayed_pie_chart, rankResult2.getData().getShowPicture());
                            showRankList2(rankResult2.getData().getShowData());
                            // Null header data means only the titles are rebuilt; the adapter set
                            // just before stays in place.
                            showListHeader(null);
                        }
                        break;
                    case GOODS_CLIENT_SALE_TYPE:
                        chartLayout.setVisibility(View.GONE);
                        dateCheckLayout.setVisibility(View.GONE);
                        delayed_pie_chart.setVisibility(View.VISIBLE);
                        rankBarLayout.setVisibility(View.GONE);
                        listBarLayout.setVisibility(View.VISIBLE);
                        // The parsed data is stored even when its list is empty, so later row taps
                        // go through the sale branch of onRankItemClick.
                        SaleGoodsRank saleGoodsRank = JsonUtil.fromJson(o.toString(), SaleGoodsRank.class);
                        saleGoodsRankData = saleGoodsRank.getData();
                        if (saleGoodsRank.getData() != null) {
                            if (saleGoodsRank.getData().getList() == null || saleGoodsRank.getData().getList().size() == 0) {
                                showRankData(null, null);
                                return;
                            }
                            new PieChartConfigurator(getActivity(), delayed_pie_chart, saleGoodsRank.getData().getList(), true);
                            showSaleRankList(saleGoodsRank.getData().getList());
                            showListHeader(null);
                        }
                        break;
                    case STAFF_VISIT_RANKING_TYPE:
                        chartLayout.setVisibility(View.GONE);
                        dateCheckLayout.setVisibility(View.GONE);
                        delayed_pie_chart.setVisibility(View.VISIBLE);
                        rankBarLayout.setVisibility(View.GONE);
                        listBarLayout.setVisibility(View.VISIBLE);
                        // Stored whole so that row taps can find each staff name by position.
                        visitRankData = JsonUtil.fromJson(o.toString(), VisitRank.class);
                        if (visitRankData != null && visitRankData.getData() != null) {
                            if (visitRankData.getData().getShowData() == null || visitRankData.getData().getShowData().size() == 0) {
                                showRankData(null, null);
                                return;
                            }
                            showVisitRankList(visitRankData.getData().getShowData());
                            showListHeader(null);
                            // The first staff member's chart is loaded straight away; the 1017
                            // reply draws it.
                            requestRankPicture("staffVisitRankingPic", visitRankData.getData().getShowData().get(0).getStaff_name(), "");
                        }
                        break;
                    // Covers the line-chart rankings, which show the chart, the period buttons and
                    // the rank bar, and hide the pie chart.
                    default:
                        chartLayout.setVisibility(View.VISIBLE);
                        dateCheckLayout.setVisibility(View.VISIBLE);
                        delayed_pie_chart.setVisibility(View.GONE);
                        rankBarLayout.setVisibility(View.VISIBLE);
                        RankResult rankResult = JsonUtil.fromJson(o.toString(), RankResult.class);
                        if (rankResult != null && rankResult.getData() != null) {
                            if (rankResult.getData().getShowData() == null || rankResult.getData().getShowData().size() == 0) {
                                showRankData(null, null);
                                return;
                            }
                            // The first row is marked before it is stored, so it shows as selected
                            // before any tap.
                            rankResult.getData().getShowData().get(0).setShow(true);
                            rankData = rankResult.getData();
                            unit = rankResult.getData().getUnit();
                            showRankData(rankResult.getData().getShowPicture(), rankResult.getData().getShowData());
                            //客户数据
                            if (rankResult.getData().getShowClientData() == null || rankResult.getData().getShowClientData().size() == 0) {
                                // The client list is shown only when the reply has client rows.
                                pm_customer_list.setVisibility(View.GONE);
                            } else {
                                pm_customer_list.setVisibility(View.VISIBLE);
                                pm_customer_list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
                                pm_customer_list.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
                                // Each client row shows the name, the amount after "$" and the
                                // order count after "*".
                                CommonAdapter adapter = new CommonAdapter<RankResult.ShowClientData>(getActivity(), R.layout.item_area_client_rank, rankResult.getData().getShowClientData()) {

                                    @Override
                                    protected void convert(ViewHolder holder, RankResult.ShowClientData item, int position) {
                                        convertClient(holder, item, position);
                                    }

                                    protected void convertClient(ViewHolder holder, RankResult.ShowClientData item, int position) {
                                        holder.setText(R.id.tv_name, item.getClient_name());
                                        holder.setText(R.id.tv_value, "$" + item.getAmount());
                                        holder.setText(R.id.tv_orders_num, "*" + item.getNums());
                                    }
                                };
                                pm_customer_list.setAdapter(adapter);
                                // With nested scrolling off, the list scrolls together with the
                                // outer NestedScrollView.
                                pm_customer_list.setNestedScrollingEnabled(false);
                            }
                        }
                        break;
                }
                break;
            case 1017: // ranking chart of one item
                // The three pie-chart rankings receive item charts in a separate model, which is
                // converted point by point into the shared point type.
                switch (selectedType) {
                    case GOODS_DELIVERY_DELAY_TYPE:
                    case GOODS_CLIENT_SALE_TYPE:
                    case STAFF_VISIT_RANKING_TYPE:
                        ItemData itemData = JsonUtil.fromJson(o.toString(), ItemData.class);
                        if (itemData != null && itemData.getData() != null) {
                            List<OrderCountResult.OrderCountPoint> list = new ArrayList<>();
                            for (ItemData.DataBean.ShowPictureBean showPictureBean : itemData.getData().getShowPicture()) {
                                OrderCountResult.OrderCountPoint point = CommonUtil.convertModel(showPictureBean, OrderCountResult.OrderCountPoint.class);
                                list.add(point);
                            }
                            unit = itemData.getData().getUnit();
                            drawLineChart(list, null);
                            // Switching to the full layout here brings back the line chart area;
                            // the period buttons are hidden again on the next line because item
                            // charts have no period.
                            setChartMode(true);
                            dateCheckLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        // Other rankings keep the new picture on rankData and redraw from it, so
                        // the chart stays tied to the stored ranking.
                        RankResult result1 = JsonUtil.fromJson(o.toString(), RankResult.class);
                        if (result1 != null && result1.getData() != null) {
                            rankData.setShowPicture(result1.getData().getShowPicture());
                            unit = result1.getData().getUnit();
                            drawLineChart(rankData.getShowPicture(), null);
                        }
                        break;
                }
                break;
            case 1005: // area filter options
                MCustomScreenningResult screenningResult = JsonUtil.fromJson(o.toString(), MCustomScreenningResult.class);
                if (screenningResult != null && screenningResult.getData() != null) {
                    screeningData = screenningResult.getData();
                    // Options are stored first so that showFilterPopup passes them to a popup
                    // created the first time.
                    showFilterPopup();
                }
                break;
            case 608: // version info
                // The version data goes through setAboutData, which runs the update check.
                AboutDHBResult aboutDHBResult = JsonUtil.fromJson(o.toString(), AboutDHBResult.class);
                setAboutData(aboutDHBResult.getData());
                break;
        }
    }

    /**
     * Failures are not handled here, so nothing on screen changes when a request fails.
     */
    @Override
    public void networkFailure(int action, Object o) {

    }

    /**
     * Stores the version data and runs the update check straight away.
     */
    public void setAboutData(AboutDHBResult.AboutDHBData aboutData) {
        this.aboutData = aboutData;
        checkAppUpdate();
    }

    /**
     * Returns early without data or when detached. Otherwise it compares the server's new version
     * with the version saved under "newversion", falling back to the installed version tag when
     * none is saved. An update is offered only when the server version is non-empty and differs.
     */
    private void checkAppUpdate() {
        if (aboutData == null || getContext() == null) {
            return;
        }
        String version = SpUtils.getString(getContext(), "newversion");
        if (StringUtils.isEmptyString(version)) {
            version = AppGlobals.getAppVersionTag();
        }
        if (!StringUtils.isEmptyString(aboutData.getNew_version()) && !version.equals(aboutData.getNew_version())) {
            showUpdateDialog();
            // The URL is set after the dialog opens; it is read only when the dialog's callback
            // starts the download, which happens later.
            apkUrl = aboutData.getPackage_url();
        }
    }

    /**
     * Passes version, size, update content and the force flag to the dialog. A new dialog is
     * created only when none is showing and the flag d.a is false.
     */
    private void showUpdateDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("version", aboutData.getNew_version());
        map.put("size", aboutData.getPackage_size());
        map.put("content", aboutData.getUpdate_content());
        map.put("force", aboutData.getIs_force_update());
        if ((updateDialog == null || !updateDialog.isShowing()) && !d.a) {
            updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, downloadCallback, map);
            updateDialog.setAnimationStyle(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }

    /**
     * Any action from the update dialog starts a download of the current apkUrl.
     */
    private ResultCallback downloadCallback = new ResultCallback() {
        @Override
        public void callBack(int actionId, Object o) {
            DHBDownloadDialog dialog = new DHBDownloadDialog(getActivity(), apkUrl, R.style.Translucent_NoTitle);
            dialog.show();
        }
    };

    /**
     * Ends the analytics page record started in onResume, using TAG as the page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Starts the analytics page record that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Returning from the install permission request opens the downloaded package file at the
     * download dialog's path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // open the downloaded package again
        if (requestCode == DHBDownloadDialog.REQUEST_INSTALL_PERMISSION) {
            FileHelper.openFile(DHBDownloadDialog.DOWNLOAD_DIR + DHBDownloadDialog.APK_NAME, getActivity());
        }
    }


}
