/*
 * Shows a paged, sortable and filterable goods list with a live cart summary, using
 * GoodsListPresenter for requests and for cart storage. Intent extras and the screening dialog
 * feed filterParams, and loadGoods copies it back into the query fields before each request.
 * showGoods appends each page to goodsList and either builds or updates one of three adapters.
 * Cart changes arrive as a broadcast, as EventBus events and as row actions, and all of them end
 * in refreshCartTotals, which updates rows, the badge and a total computed in an AsyncTask.
 * cartItems is the shared local cart map that the presenter reads, merges into and saves.
 */
package com.rs.dhb.goods.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListNoImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.presenter.GoodsListPresenter;
import com.rs.dhb.goods.view.GoodsListView;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.ExposureTracker;
import com.rs.dhb.view.ScreeningDialog;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.ui.ViewUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements GoodsListView, so the presenter reports back through showGoods, showOptions,
 * showScreening, showLoading and hideLoading, and every one of those touches views.
 */
public class GoodsListActivity extends DHBActivity implements GoodsListView{
    public static final String TAG = "GoodsListActivity";
    public static final int CART_REQUEST_CODE = 0x6A;
    public static final int SEARCH_REQUEST_CODE = 0x6C;

    @BindView(R.id.goodslist_back)ImageButton backV;
    @BindView(R.id.search)ImageButton searchV;
    @BindView(R.id.show_type) ImageButton showTypeV;    //切换显示类型
    @BindView(R.id.title) TextView titleV;     //标题
    @BindView(R.id.comprhsv)TextView comprhsvV;            //排序：综合
    @BindView(R.id.price)TextView priceV;               //总价
    @BindView(R.id.price_sort)TextView priceSortV;      //排序：价格
    @BindView(R.id.sale_num)TextView saleSortV;         //排序：销量
    @BindView(R.id.totle_goods) TextView totleV;        //总商品
    @BindView(R.id.content)TextView searchContentV;     //搜索内容
    @BindView(R.id.gds_rv)RecyclerView goodsRV;         //商品
    @BindView(R.id.no_data)ImageView noResultV;         //无商品图标
    @BindView(R.id.root) RelativeLayout rootLayout;     //根布局
    @BindView(R.id.goods_order_c)TextView filterV;      //筛选
    @BindView(R.id.number)TextView cartCountV;             //购物车数量
    @BindView(R.id.add_layout)RelativeLayout cartbtnLayout;
    @BindView(R.id.icon_layout)LinearLayout iconLayout;
    @BindView(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.cl_icon) ImageView clearnBtn;
    @BindView(R.id.search_layout) RelativeLayout searchLayout;

    //列表数据
    private List<GoodsItem> goodsList;                  //原始数据
    //价格区间
    private String minPrice = null;
    /**
     * loadGoods rebuilds minPrice and maxPrice from the "price1" and "price2" filter entries on
     * every call, so setting these fields by hand has no effect while filterParams is non-null.
     */
    private String maxPrice = null;
    private String searchKeyword = null;                   //搜索关键字
    private String tagId = null;                        //标签id
    private String collaboratorId = null;                        //协作商id
    private String goodsCode = null;                    //商品型号
    /**
     * Created lazily by putFilterParam, and null means no filter at all. The screening dialog
     * result replaces it wholesale, and a search or a clear sets it back to null. A "0000" in its
     * brand or collaborator_id entry is treated as no selection by loadGoods and updateFilterIcon.
     */
    private Map<String,String> filterParams;
    private GoodsListPresenter goodsPresenter;

    private String brandId = null;                      //品牌id
    /**
     * Sent to the server unchanged. Each value is a field name and a direction joined by a comma,
     * taken from one of the four sort strings below.
     */
    private String sortOrder = null;                    //排序方式（指定规则+asc或desc）
    private String categoryId = null;                   //产品类别
    private String   topicId = null;                   //专题id
    /**
     * When non-null the screen runs in full-gift mode. The totals line shows the gift hint, cart
     * broadcasts mark the list for a reload on resume, and page one parses the gift rules.
     */
    private String fullGiftId;
    private boolean typeFlag = false;
    private String defaultSort = "order_num,desc";              //综合排序
    private String saleSort = "sale_num,desc";                  //销量
    private String priceDescSort = "whole_price,desc";          //价格降序排列
    private String priceAscSort = "whole_price,asc";            //价格升序排列
    /**
     * loadGoods increments it before each request, and showGoods then overwrites it with the page
     * number the server reports. Resetting it to 0 and calling loadGoods therefore asks for page
     * 1, which makes showGoods rebuild the adapter.
     */
    private int pageNo = 0;                             //当前页码
    private int pageSize = 30;                            //每页多少条

    /**
     * loadGoods returns early while this is true. It is cleared again only at the end of showGoods
     * or by loadGoods' own last-page check.
     */
    private boolean isLoading = false;              //是否正在加载
    /**
     * Set when the server's is_end value is "T". Once it is true and rows exist, loadGoods sends
     * nothing more until the list is cleared; a reset clears the list but not this flag.
     */
    private boolean isEnd = false;                  //是否到最后一页

    /**
     * Window position of iconLayout, captured after each page is shown and used as the target of
     * the add-to-cart animation.
     */
    private int[] iconLocation = new int[2];            //图标位置


    @BindView(R.id.sort_layout)LinearLayout sortLayout;
    /**
     * The chosen value is saved under "showType" and read back by showGoods on every page.
     */
    private int viewType = 0;                              //0 小图，1 无图，2 大图
    /**
     * Its runtime class decides which update call refreshGoodsItem and updateGoodsFromCart use,
     * and which footer setters registerLayoutListener applies.
     */
    private RecyclerView.Adapter goodsAdapter;             //当前列表适配器
    @BindView(R.id.tot_text)TextView mTottext;

    /**
     * Row actions set this before a cart change, so refreshCartTotals redraws only that row. The
     * cart broadcast clears it so that a full-list pass runs.
     */
    private String selectedGoodsId;                     //当前商品ID

    private IMIconController imIconController;
    /**
     * Copied from the row that opened the spec dialog and handed to the dialog by showOptions.
     */
    private String doubleSellFlag;
    /**
     * Holds cart_total minus full_gift_total from page one of a full-gift list and is subtracted
     * from every total shown. It stays 0 outside that mode.
     */
    private double giftDiscount = 0;
    @BindView(R.id.iv_price_sort) ImageView ivPriceSort;
    @BindView(R.id.ll_shop_car) LinearLayout ll_shop_car;
    @BindView(R.id.trans_view) View transV;
    public Badge cartBadge;

    //现有购物车数据
    private Map<String ,SimpleCartItem> cartItems = new HashMap<>();                 //所有商品项
    //套装总计
    private Map<String,Double> packageTotals = new HashMap<>();
    /**
     * Order matters here. Views are bound before initViews uses them. initViews sets the default
     * sort that the first request sends. The presenter is created after initViews and before
     * loadGoods, which calls it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goodslist);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        imIconController = new IMIconController(this);
        // Receives cart list broadcasts from other screens. The receiver is removed again in
        // onDestroy.
        BroadcastHelper.register(this,"com.cart.numList",cartReceiver);

        EventBusHelper.register(this);
        goodsList = new ArrayList<>();
        //获取页面参数
        Intent intent = getIntent();
        searchKeyword = intent.getStringExtra("search");
        fullGiftId = getIntent().getStringExtra("full_gift_id");
        tagId = intent.getStringExtra("tag_id");
        collaboratorId = intent.getStringExtra("collaborator_id");
        // Tag, collaborator, brand and topic go into filterParams, so loadGoods reads them back on
        // every page and showScreening hands them to the dialog. Code, category and type stay only
        // in their fields.
        putFilterParam("id", tagId);
        putFilterParam("collaborator_id", collaboratorId);
        goodsCode = intent.getStringExtra("code");
        categoryId = intent.getStringExtra("category_id");
        typeFlag = intent.getBooleanExtra("type",false);
        brandId  = intent.getStringExtra("brand");
        topicId  = intent.getStringExtra("topic_id");
        putFilterParam("brand",brandId);
        putFilterParam("topic_id",topicId);
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmptyString(title)) {
            titleV.setText(title);
        } else {
            titleV.setText(getString(R.string.quanbushangpin_s02));
        }
        initViews();
        goodsPresenter = new GoodsListPresenter(this);
        loadGoods(true);
    }

    /**
     * 把需要的参数加入filterParams
     */
    private void putFilterParam(String key, String value) {
        // Null values are skipped, so a missing extra adds no key. If every value is null,
        // filterParams stays null, and updateFilterIcon reads that as no filter.
        if (value != null) {
            if (filterParams == null)
                filterParams = new HashMap<>();
            filterParams.put(key, value);
        }
    }


    //GridItemDecoration
    private GridItemDecoration decoration;

    /**
     * 初始化控件
     */
    private void initViews() {
        // The badge is attached to the cart icon container and updated by showCartBadge.
        cartBadge = new QBadgeView(this).bindTarget(ll_shop_car);
        decoration = new GridItemDecoration();
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        //设置回调监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh clears the rows and the page counter, so the next request is
                // page 1 and showGoods rebuilds the adapter instead of appending.
                pageNo = 0;
                goodsList.clear();
                loadGoods(true);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // isEnd is read right after the call, before any response for it arrives. When the
                // last page was already shown, loadGoods returns without a request and the two
                // calls below run instead.
                loadGoods(true);
                if(isEnd){
                    refreshLayout.h();
                    refreshLayout.g();
                }
            }
        });

        //显示IM图标
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                cartbtnLayout.getLocationOnScreen(location);

                if (CommonUtil.isImOpen()) {
                    imIconController.showIcon(rootLayout, location[0] + cartbtnLayout.getWidth() - (int)(imIconController.iconSize*1.25), location[1] - (int)(imIconController.iconSize*1.5));
                }
            }
        });

        //子View滚动监听事件
        goodsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state shows the position tip; every state cancels the pending fade
                // first.
                showPageIndicator(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tip hides at once on any scroll, and showPageIndicator shows it again when
                // scrolling stops.
                countTipsV.setVisibility(View.GONE);
                checkLoadMore(dy);
            }
        });


        // One listener instance handles every toolbar and sort tap by switching on the view id.
        ToolbarClickListener listener = new ToolbarClickListener();
        backV.setOnClickListener(listener);
        showTypeV.setOnClickListener(listener);
        searchV.setOnClickListener(listener);
        filterV.setOnClickListener(listener);
        priceSortV.setOnClickListener(listener);
        saleSortV.setOnClickListener(listener);
        comprhsvV.setOnClickListener(listener);
        cartbtnLayout.setOnClickListener(listener);
        clearnBtn.setOnClickListener(listener);
        searchLayout.setOnClickListener(listener);

        //默认排序为综合 初始化样式
        setSortStyle(comprhsvV,true);
        sortOrder = defaultSort;

        //商品mode不为空 显示mode结果
        if (null != goodsCode) {
            titleV.setVisibility(View.GONE);
            searchV.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchContentV.setText(goodsCode);
        }

        // Colours the filter label at once when the intent extras already set a filter.
        updateFilterIcon();
    }

    /**
     * 加载产品列表
     */
    private void loadGoods(boolean reset) {
        // Returns without a request while one is in flight, or when the last page was shown and
        // rows exist. isLoading is set before the end check and cleared inside it. Otherwise it
        // stays set until showGoods finishes.
        if(isLoading){
            return;
        }
        isLoading = true;
        if(isEnd&&goodsList.size() != 0){
            isLoading = false;
            return;
        }
        // The local cart is read from the database only while the map is empty, so rows from later
        // pages take their quantities from the same map that the cart events update.
        if (cartItems == null || cartItems.size() == 0)
            cartItems = goodsPresenter.getDBCart();
        transV.setVisibility(View.VISIBLE);
        // Example: after a reset, 0 becomes 1. After the server reported page 2, the next request
        // asks for page 3.
        pageNo++;
        // Filter entries override the fields. A "0000" brand or collaborator_id clears that field,
        // and a missing key sets the field to null because get returns null.
        if (filterParams != null) {
            minPrice = filterParams.get("price1");
            maxPrice = filterParams.get("price2");
            tagId = filterParams.get("id");
            topicId = filterParams.get("topic_id");
            if ("0000".equals(filterParams.get("collaborator_id"))) {
                collaboratorId = null;
            } else {
                collaboratorId = filterParams.get("collaborator_id");
            }
            if("0000".equals(filterParams.get("brand"))){
                brandId = null;
            }else{
                brandId = filterParams.get("brand");
            }
        }
        goodsPresenter.loadData(reset,this,searchKeyword,goodsCode,sortOrder, tagId, minPrice, maxPrice, brandId,
                collaboratorId,categoryId,typeFlag,pageNo,pageSize,topicId,fullGiftId);
    }

    /**
     * Any message fades the position tip from opaque to transparent over 200 ms. Only message 0 is
     * sent, 2000 ms after the tip appears, and showPageIndicator removes pending ones before
     * queuing a new one.
     */
    @SuppressLint("HandlerLeak")
    private Handler tipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countTipsV.clearAnimation();
            countTipsV.startAnimation(ViewUtil.createAlphaAnimation(1f, 0f, 200, 0));
        }
    };
    @BindView(R.id.count_tips)TextView countTipsV;
    /**
     *所在页的商品总数
     */
    private void showPageIndicator(int newState) {
        // Builds the "current/total" tip from the last visible position. Example: with 30 rows and
        // position 9 last visible, curr becomes 10 and the tip reads 10/30. When the last visible
        // position equals the row count, as with a footer after 30 rows, curr stays 30 and the tip
        // reads 30/30. With any other layout manager curr stays -1 and the tip reads 0/30.
        int count = goodsList.size();
        // Cancels an older fade-out so it cannot hide the tip shown below.
        tipsHandler.removeMessages(0);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            int curr = -1;
            RecyclerView.LayoutManager manager = goodsRV.getLayoutManager();
            if (manager instanceof DHBGridLayoutManager) {
                DHBGridLayoutManager gridManager = (DHBGridLayoutManager) manager;
                curr = gridManager.findLastVisibleItemPosition();

                //检查视频是否可播放
                ExposureTracker.checkVideoPlay(
                        goodsRV,
                        R.id.good_video,
                        gridManager.findFirstVisibleItemPosition(),
                        gridManager.findLastVisibleItemPosition()
                );

            } else if (manager instanceof DHBLinearLayoutManager) {
                DHBLinearLayoutManager linearManager = (DHBLinearLayoutManager) manager;
                curr = linearManager.findLastVisibleItemPosition();

                //检查视频是否可播放
                ExposureTracker.checkVideoPlay(
                        goodsRV,
                        R.id.good_video,
                        linearManager.findFirstVisibleItemPosition(),
                        linearManager.findLastVisibleItemPosition()
                );

            }
            curr = (curr != count ? curr + 1 : curr);

            StringBuilder tipMsg = new StringBuilder();
            tipMsg.append(curr).append("/").append(count);
            countTipsV.setText(tipMsg);
            countTipsV.clearAnimation();
            countTipsV.setVisibility(View.VISIBLE);
            countTipsV.startAnimation(ViewUtil.createAlphaAnimation(0, 1, 500, 0));
            // The fade-out is queued 2000 ms after the 500 ms fade-in starts.
            tipsHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }
    /**
     * 检查是否加载更多数据item
     */
    private void checkLoadMore(int dy) {
        // Fetches the next page based on scroll position, not on reaching the end. With pageSize
        // 30 the check fires when the last visible index is 15, 45, 75 and so on. Index 0 returns
        // early, and -1 gives -16, which never matches. Repeated triggers at the same index are
        // dropped by loadGoods while a request runs or after the last page.
        int lastVisibleItem = -1;
        //获取到最后一条可见的列表内容的下标
        RecyclerView.LayoutManager manager = goodsRV.getLayoutManager();
        if (manager instanceof DHBGridLayoutManager) {
            DHBGridLayoutManager gridManager = (DHBGridLayoutManager) manager;
            lastVisibleItem = gridManager.findLastVisibleItemPosition();

            // Exposure is tracked only when the list moved vertically. Calls with dy 0, which
            // RecyclerView makes after a layout change, are skipped.
            if (dy != 0) {
                ExposureTracker.track(
                        gridManager.findFirstVisibleItemPosition(),
                        gridManager.findLastVisibleItemPosition(),
                        0.2f
                );
            }

        } else if (manager instanceof DHBLinearLayoutManager) {
            DHBLinearLayoutManager linearManager = (DHBLinearLayoutManager) manager;
            lastVisibleItem = linearManager.findLastVisibleItemPosition();

            if (dy != 0) {
                ExposureTracker.track(
                        linearManager.findFirstVisibleItemPosition(),
                        linearManager.findLastVisibleItemPosition(),
                        0.2f
                );
            }

        }

        if (lastVisibleItem == 0) {
            return;
        }
        //减去15后能被每页数量整除，就加载下一页
        if ((lastVisibleItem-15)%pageSize == 0) {
            loadGoods(false);
        }

    }

    /**
     * 加载过滤图标
     */
    private void updateFilterIcon() {
        // The && chain binds tighter than the leading ||. The label shows grey when filterParams
        // is null, or when the price bounds, tag and topic are all empty, brand is empty or
        // "0000", and collaborator is empty or "0000". Any other set value turns the label and
        // icon orange.
        if (filterParams == null ||
                (StringUtils.isEmptyString(filterParams.get("price1"))
                        && StringUtils.isEmptyString(filterParams.get("price2"))
                        && StringUtils.isEmptyString(filterParams.get("id"))
                        && StringUtils.isEmptyString(filterParams.get("topic_id"))
                        && (StringUtils.isEmptyString(filterParams.get("brand")) || "0000".equals(filterParams.get("brand")))) &&
                (filterParams == null || StringUtils.isEmptyString(filterParams.get("collaborator_id")) || "0000".equals(filterParams.get("collaborator_id")))) {
            filterV.setTextColor(Color.parseColor("#222222"));
            Drawable icon = getResources().getDrawable(R.drawable.filter);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // from its minimum size first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, icon, null);
        } else {
            filterV.setTextColor(Color.parseColor("#ff6645"));
            Drawable icon = getResources().getDrawable(R.drawable.filter_orange);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, icon, null);
        }
    }
    @Override
    protected void onDestroy() {
        BroadcastHelper.unregister(this,cartReceiver);
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsListActivity");
        MobclickAgent.onResume(this);

        //满赠列表在购物车变化后重新加载列表
        if (fullGiftId != null && cartChanged == true) {
            cartChanged = false;
            pageNo = 0;
            goodsList.clear();
            loadGoods(true);
        }
    }

    private boolean cartChanged = false;
    /**
     * Reads the cart item list carried in the "data" extra. selectedGoodsId is cleared first, so
     * refreshCartTotals walks every row instead of one.
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("com.cart.numList")) {
                    if (fullGiftId != null) {
                        cartChanged = true;
                    }
                    selectedGoodsId = null;
                    List<Map<String, String>> list = (List<Map<String, String>>) intent.getSerializableExtra("data");
                    refreshCartTotals(list);
                }
            }
        }
    };

    /**
     * Every EventIMData is merged into cartItems here by the presenter. Posts made on the main
     * thread with ThreadMode.MAIN are delivered before post returns, so callers such as
     * refreshCartTotals see the merged map right after posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartDataEvent(EventIMData eventIMData) {
        goodsPresenter.add2IMData(cartItems, eventIMData.getEventMaps(),
                eventIMData.getTypeFrom(), eventIMData.getTypeControl());
    }
    /**
     * Posted when a row opens the details screen, so the stored cart matches cartItems before that
     * screen starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbDataEvent(EventDBData eventDBData) {
        goodsPresenter.save2DB(cartItems);
    }
    /**
     * EventInfo is the signal to recount from the local cart. showGoods, handleFullGiftRules and
     * the spec dialog result post it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartInfoEvent(EventInfo info) {
        refreshCartTotals(null);
    }
    /**
     * 刷新购物车数量及总计
     */
    private void refreshCartTotals(final List<Map<String, String>> list) {
        // With a broadcast list, count is the number of entries and the list is posted as IM data
        // to merge into cartItems. With null, count and the priced item list come from cartItems
        // through the presenter; an exception there leaves count 0 and the list possibly partial.
        // In full-gift mode a broadcast list stops after the merge, and the onResume reload
        // redraws the rows and totals.
        int count = 0;
        final List<Map<String, String>> cloudCartList = new ArrayList<>();
        if (list != null) {
            count = list.size();
            cloudCartList.addAll(list);
            EventIMData eventIMData = new EventIMData(cloudCartList);
            eventIMData.setTypeControl(2);
            eventIMData.setTypeFrom(1);
            eventIMData.setGoodsId(null);
            EventBusHelper.post(eventIMData);

            /*满赠状态下，不刷新列表缓存的购物车*/
            if(fullGiftId != null) {
                return;
            }
        } else {
            try {
                count = goodsPresenter.getIMOptionsCount(cartItems);
                List<Map<String, String>> info = goodsPresenter.getAllItemsWithPrice(cartItems);
                cloudCartList.addAll(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //检查是否单个商品更新
        if (selectedGoodsId != null) {

            // A selected goods id redraws just that row. Without one, only a broadcast list
            // updates every row, and a null list updates only the badge and totals.
            int index = (int) findGoodsIndex(selectedGoodsId)[0];
            if (index != -1) {
                refreshGoodsItem(index);
            }
        } else if (list != null) {

            updateGoodsFromCart(list);
        }
        //设置角标
        showCartBadge(AppGlobals.packageNum + count);

        // The badge adds AppGlobals.packageNum to count. The money and item totals are then
        // computed off the main thread.
        loadTotalsAsync(cloudCartList, count);
    }

    /**
     * 设置角标
     */
    private void showCartBadge(int count) {
        cartBadge.setBadgeGravity(Gravity.TOP|Gravity.END);
        cartBadge.setBadgeTextSize(12,true);
        cartBadge.setBadgeBackgroundColor(Color.parseColor("#FF0000"));
        cartBadge.setBadgeNumber(count);
    }

    /**
     * 查找商品在列表中的位置
     */
    private Object[] findGoodsIndex(String id) {
        // Scans the whole list without breaking, so with duplicate ids the last match wins. It
        // returns {-1, null} when nothing matches, and callers unbox slot 0 as an int.
        int specIndex = -1;
        GoodsItem item = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem goodsItem = goodsList.get(i);
            if (goodsItem.getGoods_id().equals(id)) {
                specIndex = i;
                item = goodsItem;
            }
        }
        return new Object[]{specIndex, item};
    }

    /**
     * 刷新商品项
     */
    private void refreshGoodsItem(int position) {
        // Sums the cart quantities of every price entry of the goods at position, skipping counts
        // rejected by the numeric checks. Example: counts "2" and "3.5" give 5.5, stored on the
        // item as "5.5". Single-spec goods keep the units of the last counted entry. Multi-spec
        // goods, where multi_id is not "0", pass null units.
        List<SimpleCartItem> items = goodsPresenter.getOneGoods(goodsList.get(position).getGoods_id(), cartItems);

        String units = null;
        double totalCount = 0;
        boolean isMulti = !"0".equals(goodsList.get(position).getMulti_id());
        for (SimpleCartItem item : items) {
            String count = goodsPresenter.getOneGoodsCount(item.getPriceId(), cartItems);
            //过滤非数字
            if (!StringUtils.isNumeric(count) || StringUtils.containsChinese(count)) {
                continue;
            }

            totalCount += Double.parseDouble(count);
            units = item.getUnits();
        }
        // 单级规格，刷新item的units
        if (!isMulti) {
            goodsList.get(position).setUnits(units);
        } else {
            units = null;
        }
        goodsList.get(position).setNumber(String.valueOf(totalCount));
        //刷新item
        RecyclerView.ViewHolder holder = goodsRV.findViewHolderForLayoutPosition(position);
        // findViewHolderForLayoutPosition gives null for rows that are not laid out, so off-screen
        // rows only get the stored number and units.
        if (holder != null) {
            // Big-image rows only update a badge number, while the other two adapters get the
            // quantity, the units and the multi-spec flag. Any adapter that is neither big nor
            // small image is cast to the no-image one.
            if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                ((GoodsListBigImgAdapter) goodsAdapter).updateCartBadge((GoodsListBigImgAdapter.Holder) holder,String.valueOf(totalCount));
            } else {
                if (goodsAdapter instanceof GoodsListSmImgAdapter){
                    ((GoodsListSmImgAdapter)goodsAdapter).updateNumberView(isMulti,true,(GoodsListSmImgAdapter.Holder) holder,position,null,totalCount,units);
                }else{
                    ((GoodsListNoImgAdapter)goodsAdapter).updateNumberView(isMulti,true,(GoodsListNoImgAdapter.Holder) holder,position,null,totalCount,units);
                }
            }
        }
    }

    /**
     * 按购物车数据刷新列表
     */
    private void updateGoodsFromCart(List<Map<String, String>> list) {
        // Rebuilds every row's quantity from the broadcast list by matching goods_id. Entries with
        // a non-numeric number add nothing but still set units. Goods with no entry end with "0.0"
        // and null units. Example: two entries for one goods with numbers 1 and 4 give "5.0". The
        // cost is rows times entries.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem item = goodsList.get(i);
            // 是否多级规格
            boolean isMulti = !"0".equals(goodsList.get(i).getMulti_id());

            double totalCount = 0;
            String units = null;
            for (Map<String, String> map : list) {

                if (map.get("goods_id").equals(item.getGoods_id())) {
                    if (StringUtils.isNumeric(map.get("number"))) {
                        totalCount += Double.valueOf(map.get("number"));
                    }
                    units = map.get("units");
                }
            }
            // 单级规格，刷新item的units
            if (!isMulti) {
                item.setUnits(units);
            } else {
                units = null;
            }
            item.setNumber(String.valueOf(totalCount));

            RecyclerView.ViewHolder holder = goodsRV.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                    ((GoodsListBigImgAdapter) goodsAdapter).updateCartBadge((GoodsListBigImgAdapter.Holder) holder,String.valueOf(totalCount));
                } else {
                    if (goodsAdapter instanceof GoodsListSmImgAdapter) {
                        ((GoodsListSmImgAdapter) goodsAdapter).updateNumberView(isMulti, true,(GoodsListSmImgAdapter.Holder) holder, i, null,totalCount,units);
                    } else {
                        ((GoodsListNoImgAdapter) goodsAdapter).updateNumberView(isMulti, true,(GoodsListNoImgAdapter.Holder) holder, i,null,totalCount,units);
                    }
                }
            }
        }
    }


    /**
     * 计算总计
     */
    private void loadTotalsAsync(List list, final int count) {
        // Works on a copy of cartItems made on the main thread, so calcTotals reads a fixed
        // snapshot while the live map keeps changing. The result map holds "price" as a Double and
        // "number" as an Integer, and onPostExecute unboxes them.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                Map result = calcTotals((List<Map<String, String>>) objects[0], (Map<String, SimpleCartItem>) objects[1]);

                return result;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(Object totals) {
                super.onPostExecute(totals);
                Map total = (Map) totals;

                //加载套装统计
                if(packageTotals.size() == 0 || packageTotals.get("package_amount") == null || packageTotals.get("package_number") == null || packageTotals.get("package_kind") == null){
                    // Package totals are computed here on the main thread only when the cache is
                    // missing a key. onPause empties the cache, so the totals are recomputed the
                    // next time they are shown.
                    loadPackageTotals();
                }
                // Example: 3 cart lines and 1 package kind give 4 kinds. 10 cart units plus 2
                // package units give 12, shown as "12of4" followed by the goods-kind string.
                int kindCount = count + packageTotals.get("package_kind").intValue();
                int number = (Integer)total.get("number") + packageTotals.get("package_number").intValue();
                double price = (Double)total.get("price") + packageTotals.get("package_amount");
                // Outside full-gift mode the count line is shown. In full-gift mode the same label
                // shows the gift hint, computed from the discounted price.
                if (fullGiftId == null) {
                    //购物款数
                    totleV.setText(number + "of"
                            + kindCount
                            + getString(R.string.zhongshangpin_sx3));
                } else {
                    updateGiftHint(price - giftDiscount);
                }
                // The price label always shows the total minus giftDiscount, which is 0 unless
                // full-gift rules were loaded.
                priceV.setText(TextUtils.concat("$", CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPrice(price - giftDiscount),R.dimen.dimen_22_dip)));
                priceV.getPaint().setFakeBoldText(true);
            }
        }.execute(list, new HashMap<>(cartItems));
    }

    //计算套装总计
    private void loadPackageTotals() {
        // Sums over the account's saved packages. Units are acount times the package number, kinds
        // add up directly, and the amount is the package number times the package price. Example:
        // 2 packages of 3 items at 10 give number 6 and amount 20. The results are stored as
        // doubles and cast back to int where they are shown as counts.
        double kind = 0;
        double number = 0;
        double amount = 0;
        for (PackageItem packageItem : CartDao.getPackageItems(
                AppGlobals.accountId)) {
            number += packageItem.getAcount() * packageItem.getNumber();
            kind += packageItem.getKind();
            amount += packageItem.getNumber() * packageItem.getPackagePrice();
        }
        packageTotals.put("package_kind", kind);
        packageTotals.put("package_number", number);
        packageTotals.put("package_amount", amount);
    }

    /**
     * 计算购物车
     */
    private Map calcTotals(List<Map<String, String>> list, Map<String, SimpleCartItem> items) {
        // count sums the local quantity of each line's price_id, and the compound += on an int
        // truncates after each addition: 1.5 then 1.5 gives 1, then 2. subtotal uses the line's
        // own number, units, conversion and stage prices through calcPrice. A line whose strings
        // fail to parse is logged and left out.
        double subtotal = 0;
        int count = 0;

        for (Map<String, String> map1 : list) {
            String units = map1.get("units");
            String cloudStr = map1.get("number");
            String priceId = map1.get("price_id");
            String localStr = goodsPresenter.getOneGoodsCount(priceId,items);

            String wProStr = map1.get("offer_whole_price");
            String wPriceStr = map1.get("whole_price");
            String conStr = map1.get("conversion_number");
            String priStr = map1.get("stage_price");

            if (StringUtils.isNumeric(localStr)) {
                count += Double.valueOf(localStr);
            }

            try {
                double[] result = calcPrice(wProStr, wPriceStr, units, cloudStr, conStr,
                        (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(priStr));

                subtotal += result[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Map result = new HashMap();
        result.put("price", subtotal);
        result.put("number", count);
        return result;
    }

    /**
     * 赠品提示
     */
    private void updateGiftHint(double price) {
        // Compares price with the rules in list order. If the last rule's buy amount is reached,
        // its present amount is shown as met. Otherwise the first rule whose buy amount is above
        // price gives the shortfall. Example: rules 100→10 and 200→30 with price 150 show 50 short
        // for 30 back. With no rules the label is left unchanged.
        if (fullGiftRules == null || fullGiftRules.isEmpty()) {
            return;
        }
        GoodsResult.GoodsResult2.FullGiftRule fullGiftRule = fullGiftRules.get(fullGiftRules.size() - 1);
        if (fullGiftRule.getBuy_money() <= price) {
            totleV.setText(getString(R.string.manzutiao_gvf) + CommonUtil.formatPrice(fullGiftRule.getPresent_money()));
        } else {
            for (GoodsResult.GoodsResult2.FullGiftRule rule : fullGiftRules) {
                if (rule.getBuy_money() > price) {

                    totleV.setText(getString(R.string.huancha_kw7) + CommonUtil.formatPrice(rule.getBuy_money() - price) + getString(R.string.lifan_wv0) + CommonUtil.formatPrice(rule.getPresent_money()));
                    break;
                }
            }
        }
    }

    /**
     * 计算单价及小计
     */
    private double[] calcPrice(String offerWholePrice, String wholePrice, String units, String numberStr, String conStr, List<NOptionsResult.NumberPrice> priceList) {
        // Returns {unit price, subtotal}. A null or empty number counts as 0.
        double price2;
        double number;
        if (numberStr != null && !"".equals(numberStr))
            number = Double.valueOf(numberStr);
        else
            number = 0;

        double coe = 1;

        // For "container_units" the number is multiplied by a numeric conversion factor first.
        // Example: 2 containers of 12 give 24 before pricing.
        if (!StringUtils.isEmptyString(units)//箱单位时按换算数折算数量
                && units.equals("container_units")) {
            if (StringUtils.isNumeric(conStr)) {
                try {
                    coe = Double.valueOf(conStr);

                } catch (Exception e) {
                    coe = 1;
                    e.printStackTrace();
                }
            }
        }
        if (coe != 1) {
            number *= coe;
        }
        // Without stage prices, a numeric offer price and a non-zero conversion split the quantity
        // into full conversion groups at the offer price and leftovers at the whole price.
        // Example: number 26, conversion 12, offer 50 and whole 5 give 2×50 + 2×5 = 110, returned
        // as {5, 110}. Without an offer price the subtotal is 5×26.
        if (priceList == null || priceList.size() == 0) {

            price2 = Double.valueOf(wholePrice);
            if (StringUtils.isNumeric(offerWholePrice) && StringUtils.isNumeric(conStr) && Double.valueOf(conStr) != 0)
                price2 = (int) (number / Double.valueOf(conStr)) * Double.valueOf(offerWholePrice) +
                        ((number % Double.valueOf(conStr)) * Double.valueOf(wholePrice));
            else
                price2 *= number;
            return new double[]{Double.valueOf(wholePrice), price2};
        } else {
            // With stage prices, the first tier whose start-to-end range, or open range when end
            // is empty, holds the number sets the unit price; no match keeps the whole price.
            // Example: tiers 1–10 at 5 and 11 and up at 4 with number 15 give {4, 60}.
            price2 = Double.valueOf(wholePrice);
            for (int i = 0; i < priceList.size(); i++) {
                NOptionsResult.NumberPrice np = priceList.get(i);
                double start = Double.valueOf(np.getStart());
                if (!StringUtils.isEmptyString(np.getEnd())) {
                    double end = Double.valueOf(np.getEnd());
                    if (number >= start && number <= end) {
                        price2 = Double.valueOf(np.getPrice());
                        break;
                    }
                } else {
                    if (number >= start) {
                        price2 = Double.valueOf(np.getPrice());
                        break;
                    }
                }
            }
            return new double[]{price2, price2 * number};
        }
    }

    /**
     * 活动返回操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result replaces the keyword and clears the price, brand, tag, code, category
        // and type filters, then reloads with the comprehensive sort.
        if ( SEARCH_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            searchKeyword = data.getStringExtra("search");
            titleV.setVisibility(View.GONE);
            searchV.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchContentV.setText(searchKeyword);
            // 重置筛选条件
            minPrice = null;
            maxPrice = null;
            brandId = null;
            tagId = null;
            goodsCode = null;
            categoryId = null;
            filterParams = null;
            typeFlag = false;
            //更新过滤按钮
            updateFilterIcon();
            // 刷新列表
            sortGoods(R.id.comprhsv);
        } else if (100 == requestCode && resultCode == RESULT_OK) {
            // Request code 100 is used when the cart or details screen is opened, and on return
            // the counts and totals are recomputed from the local cart.
            refreshCartTotals(null);
        }
    }

    /**
     * 排序动作，及其样式
     */
    private void sortGoods(int viewId) {
        // Clears rows and the page counter, resets all three tab styles, then highlights the
        // chosen tab and sets sortOrder before loading page 1.
        pageNo = 0;
        goodsList.clear();
        setSortStyle(saleSortV,false);
        setSortStyle(comprhsvV,false);
        setSortStyle(priceSortV,false);
        Drawable icon = getResources().getDrawable(R.drawable.filter_price_default);
        switch (viewId){
            case R.id.comprhsv:
                setSortStyle(comprhsvV,true);
                sortOrder = defaultSort;
                ivPriceSort.setImageResource(R.drawable.ic_screen_n);
                break;
            // The price tab toggles through its view tag: no tag gives descending, descending
            // gives ascending, and ascending gives descending again.
            case R.id.price_sort:
                setSortStyle(priceSortV,true);
                //设置样式
                if (priceSortV.getTag() == null) {
                    priceSortV.setTag(priceDescSort);
                    ivPriceSort.setImageResource(R.drawable.ic_screen_down);
                } else if(priceSortV.getTag().toString().equals(priceDescSort)){
                    priceSortV.setTag(priceAscSort);
                    ivPriceSort.setImageResource(R.drawable.ic_screen_up);
                } else {
                    priceSortV.setTag(priceDescSort);
                    ivPriceSort.setImageResource(R.drawable.ic_screen_down);
                }
                sortOrder = priceSortV.getTag().toString();
                break;
            case R.id.sale_num:
                setSortStyle(saleSortV,true);
                sortOrder = saleSort;
                ivPriceSort.setImageResource(R.drawable.ic_screen_n);
                break;
        }
        loadGoods(true);
    }

    /**
     * 返回时提交购物车
     */
    @Override
    public void onBackPressed() {
        // Back is routed through the cart submit instead of calling the superclass.
        exitWithCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsListActivity");
        MobclickAgent.onPause(this);
        // Emptying the package cache makes loadTotalsAsync reload package totals after the user
        // returns, since another screen may have changed them.
        packageTotals.clear();
    }
    /**
     * Unselected tabs lose their bold text and underline drawable; selected tabs get both.
     */
    private void setSortStyle(TextView textView,boolean isSelect){
        if(!isSelect){
            textView.setTextColor(Color.parseColor("#666666"));
            textView.getPaint().setFakeBoldText(false);
            textView.setCompoundDrawables(null,null,null,null);
        }else{
            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setFakeBoldText(true);
            CommonUtil.setDrawableAt(this,textView,R.drawable.category_current_bg,1);
        }
    }
    private void exitWithCart() {
        // Hands the presenter the cart items it reports as not yet submitted.
        goodsPresenter.submit2Cart(this, goodsPresenter.getAllItemsNoSubmit(cartItems));
    }

    @Override
    public void showLoading() {
        refreshLayout.h();
        refreshLayout.g();
        transV.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        goodsPresenter.save2DBAndSetSelected(cartItems);
        finish();
    }

    private class ToolbarClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.goodslist_back:
                    exitWithCart();
                    break;
                case R.id.show_type:
                    // Switching needs at least one row, because the first child view gives the
                    // position to restore after the adapter swap.
                    if (goodsList == null || goodsList.size() == 0) {
                        return;
                    }
                    int screenPosition = 0;
                    View v0 = goodsRV.getLayoutManager().getChildAt(0);
                    screenPosition = goodsRV.getLayoutManager().getPosition(v0);
                    goodsRV.removeItemDecoration(decoration);
                    // Cycles small image (0) → no image (1, linear without decoration) → big image
                    // (2, two-column grid with decoration) → small image (0, linear with
                    // decoration). The decoration is removed first so it is never added twice.
                    if (viewType == 0) {
                        viewType = 1;
                        goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                        goodsAdapter = new GoodsListNoImgAdapter(goodsList);
                        ((GoodsListNoImgAdapter) goodsAdapter).setFooterEnabled(isEnd);
                        ((GoodsListNoImgAdapter) goodsAdapter).setShowFooter(false);
                        ((GoodsListNoImgAdapter) goodsAdapter).setActionListener(bigImgListener);
                        ((GoodsListNoImgAdapter) goodsAdapter).setOnBackTopListener(smImgListener);
                    } else if(viewType == 1){
                        goodsRV.addItemDecoration(decoration);
                        viewType = 2;
                        goodsRV.setLayoutManager(new DHBGridLayoutManager(GoodsListActivity.this, 2));
                        goodsAdapter = new GoodsListBigImgAdapter(GoodsListActivity.this, goodsList);
                        ((GoodsListBigImgAdapter) goodsAdapter).setFooterEnabled(isEnd);
                        ((GoodsListBigImgAdapter) goodsAdapter).setShowFooter(false);
                        ((GoodsListBigImgAdapter) goodsAdapter).setActionListener(bigImgListener);
                        ((GoodsListBigImgAdapter) goodsAdapter).setBackTopListener(smImgListener);
                    } else if(viewType == 2){
                        goodsRV.addItemDecoration(decoration);
                        viewType = 0;
                        goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                        goodsAdapter = new GoodsListSmImgAdapter(goodsList);
                        ((GoodsListSmImgAdapter) goodsAdapter).setShowFooter(isEnd);
                        ((GoodsListSmImgAdapter) goodsAdapter).setFooterVisible(false);
                        ((GoodsListSmImgAdapter) goodsAdapter).setItemActionListener(bigImgListener);
                        ((GoodsListSmImgAdapter) goodsAdapter).setOnBackTopListener(smImgListener);
                    }
                    updateShowTypeIcon();
                    goodsRV.setAdapter(goodsAdapter);
                    // The full-width footer span only matters once the last page has been reached.
                    if (isEnd) {
                        applySpanSizeLookup();
                    }
                    // After the new adapter lays out, the footer is re-evaluated.
                    registerLayoutListener();
                    goodsRV.getLayoutManager().scrollToPosition(screenPosition);

                    //适应滚动视频释放
                    releaseVideoOnDetach();

                    // Saved so showGoods builds the same layout on later loads and future visits.
                    SpUtils.putInt(getApplicationContext(), "showType", viewType);
                    break;
                case R.id.add_layout:
                    // Stores cartItems before the cart screen opens, so the stored cart matches
                    // the one in memory. The result comes back as request code 100 in
                    // onActivityResult.
                    goodsPresenter.save2DB(cartItems);
                    Intent cart = new Intent(GoodsListActivity.this, CartActivity.class);
                    AppGlobals.startActivityForResultWithSlide(cart,GoodsListActivity.this,100);
                    if (CommonUtil.isSpecialCompany(GoodsListActivity.this)) {
                        finish();
                    }
                    break;
                case R.id.search:
                    goodsPresenter.save2DB(cartItems);
                    Intent intent1 = new Intent(GoodsListActivity.this,SearchActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.search_layout:
                    Intent intent2 = new Intent(GoodsListActivity.this,SearchActivity.class                    );
                    startActivity(intent2);
                    break;
                case R.id.goods_order_c:
                    // The presenter loads the filter options and then calls showScreening with
                    // them.
                    goodsPresenter.loadScreeningData(GoodsListActivity.this,searchKeyword,collaboratorId);
                    break;
                case R.id.comprhsv:
                case R.id.sale_num:
                case R.id.price_sort:
                    // A tap while the list is still moving only stops the scroll, so the user must
                    // tap again to sort.
                    if (goodsRV.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        ViewUtil.stopScroll(goodsRV);
                        return;
                    }
                    sortGoods(v.getId());
                    break;
                case R.id.cl_icon:
                    // Restores the title bar, drops the keyword, code and most filter fields, and
                    // reloads with the comprehensive sort.
                    titleV.setVisibility(View.VISIBLE);
                    searchV.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);

                    //清除过滤
                    minPrice = null;
                    maxPrice = null;
                    brandId = null;
                    tagId = null;
                    goodsCode = null;
                    searchKeyword = null;
                    filterParams = null;
                    typeFlag = false;
                    titleV.setText(getString(R.string.quanbushangpin_s02));
                    updateFilterIcon();
                    //重新加载数据
                    sortGoods(R.id.comprhsv);

                    break;
            }
        }
    }

    /**
     * Before showing the spec dialog, copies the local cart quantity and units onto each option by
     * price_id, so the dialog starts from what is already in the cart. The dialog's result comes
     * back through dialogCallback.
     */
    @Override
    public void showOptions(NOptionsResult.NOptionsData nOptionsData) {
        //过滤获取购物车数据
        for (String key : nOptionsData.getSecond_option().keySet()) {
            //获取每项
            List<NOptionsResult.NOptions> items = (List<NOptionsResult.NOptions>) (List) nOptionsData.getSecond_option().get(key);
            for (NOptionsResult.NOptions item : items) {
                String priceId = item.getPrice_id();
                SimpleCartItem sci = goodsPresenter.getOneGoodsSingle(priceId, cartItems);
                if (sci != null) {
                    item.setCar_num(sci.getNumber());
                    item.setUnits(sci.getUnits());
                }
            }
        }
        SpecificateDialogFragment goodsSpecificationDialog = SpecificateDialogFragment.newInstance(nOptionsData, dialogCallback, this, R.style.Dialog_Fullscreen, true,doubleSellFlag);
        goodsSpecificationDialog.show(getSupportFragmentManager(), "");
    }
    /**
     * Filled from page one in full-gift mode and walked by updateGiftHint.
     */
    private List<GoodsResult.GoodsResult2.FullGiftRule> fullGiftRules;

    /**回到顶部*/
    private GoodsListSmImgAdapter.BackTopListener smImgListener = new GoodsListSmImgAdapter.BackTopListener() {
        // Shared by all three adapters to scroll the list back to position 0.
        @Override
        public void onBackTop() {
            goodsRV.smoothScrollToPosition(0);
        }
    };
    /**商品动作点击事件*/
    private GoodsListBigImgAdapter.ItemActionListener bigImgListener = new GoodsListBigImgAdapter.ItemActionListener() {
        // Shared by all three adapters, with position indexing goodsList. Each case records the
        // row's goods id in selectedGoodsId first, so the refreshCartTotals call that follows
        // redraws only that row.
        @Override
        public void onItemAction(int type, int position, Object result,View view) {
            switch (type) {
                case 100:   //打开规格选择框
                    //保存选中商品
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    doubleSellFlag = goodsList.get(position).getIs_double_sell();
                    goodsPresenter.loadMultOptions(GoodsListActivity.this, result.toString());
                    break;
                case 200:   // 更改单个规格表项的购物车数量
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    // The adapter's keys priceId, goodsId and optionsId are renamed to the
                    // snake_case keys the cart maps use; the other keys keep their names.
                    Map<String, String> cvsNumber = (Map<String, String>) result;

                    Log.e("onBack", "cvsNumber.priceId--->" + cvsNumber.get("priceId")+", "+cvsNumber.get("cvsNumber"));

                    List<Map<String, String>> tempList = new ArrayList<>();
                    Map<String, String> cartTemp = new HashMap();
                    cartTemp.put("price_id", cvsNumber.get("priceId"));
                    cartTemp.put("goods_id", cvsNumber.get("goodsId"));
                    cartTemp.put("number", cvsNumber.get("number"));
                    cartTemp.put("units", cvsNumber.get("units"));
                    cartTemp.put("options_id", cvsNumber.get("optionsId"));
                    cartTemp.put("offer_whole_price", cvsNumber.get("offer_whole_price"));
                    cartTemp.put("price", cvsNumber.get("price"));
                    cartTemp.put("cvsNumber", cvsNumber.get("cvsNumber"));
                    cartTemp.put("hasStgPrice", cvsNumber.get("hasStgPrice"));
                    cartTemp.put("stgPrice", cvsNumber.get("stgPrice"));

                    tempList.add(cartTemp);

                    EventIMData eventIMData = new EventIMData(tempList);
                    // Big-image changes are posted with control 1 and the other layouts with 2,
                    // and the presenter merges the list into cartItems on delivery.
                    if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                        eventIMData.setTypeControl(1);
                    } else {

                        eventIMData.setTypeControl(2);
                    }
                    eventIMData.setGoodsId(cvsNumber.get("goodsId"));
                    eventIMData.setTypeFrom(2);
                    EventBusHelper.post(eventIMData);

                    if (selectedGoodsId == null) {
                        return;
                    }
                    //商品已加入的数量
                    String inventoryStr = goodsList.get(position).getNumber();
                    // The row's stored number still holds the old total here, because rows are
                    // only refreshed below. Example: stored 2 and new 3 plays the animation, while
                    // a new 2 or 1 only updates the counts.
                    double inventory = 0;
                    if (StringUtils.isNumeric(inventoryStr)) {
                        inventory = Double.valueOf(inventoryStr);
                    }
                    String countStr = cartTemp.get("number");
                    double count = 0;
                    if (StringUtils.isNumeric(countStr)) {
                        count = Double.valueOf(countStr);
                    }
                    //数量未增加时不播放加购动画
                    if (inventory >= count) {
                        int countTotal = goodsPresenter.getIMOptionsCount(cartItems);
                        if (DhbApplication.config != null) {
                            DhbApplication.config.setCart_count(String.valueOf(countTotal));
                        }
                        refreshCartTotals(null);
                        return;
                    }

                    // When the animation ends, the global cart count and the totals are updated
                    // from the merged cartItems.
                    CartDao.playAddCartAnimation(iconLocation, view, iconLayout,rootLayout, getApplicationContext(), new CartDao.AnimationEndListener() {
                        @Override
                        public void finish() {
                            int count = goodsPresenter.getIMOptionsCount(cartItems);
                            if (DhbApplication.config != null) {
                                DhbApplication.config.setCart_count(String.valueOf(count));
                            }
                            refreshCartTotals(null);
                        }
                    });
                    break;
                case 300:   //跳转商详
                    // This event saves the cart to the database on the main thread before the
                    // details page opens.
                    EventBusHelper.post(new EventDBData(null));
                    //保存选中商品
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    GoodsItem goodsItem = goodsList.get(position);
                    Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);

                    intent.putExtra("full_gift_id",fullGiftId);
                    if(result instanceof String){
                        intent.putExtra("name", (String) result);
                    }

                    // When the tapped view is an image, its drawing-cache bitmap is kept in
                    // AppGlobals.splashBitmap.
                    if (view instanceof ImageView) {
                        ImageView img = (ImageView) view;
                        img.setDrawingCacheEnabled(true);
                        AppGlobals.splashBitmap = img.getDrawingCache();
                    }
                    intent.putExtra("goodsItemId", goodsItem.getGoods_id());
                    intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                    // Request code 100 makes onActivityResult recompute totals on return.
                    AppGlobals.startActivityForResultWithSlide(intent, GoodsListActivity.this, 100);

                    break;
                case 400:
                    //保存选中商品
                    selectedGoodsId = goodsList.get(position).getGoods_id();

                    Map<String, String> cvsNumbertemp = (Map<String, String>) result;

                    List<Map<String, String>> tempList1 = new ArrayList<>();
                    Map<String, String> cartTemp1 = new HashMap();
                    cartTemp1.put("price_id", cvsNumbertemp.get("priceId"));
                    cartTemp1.put("goods_id", cvsNumbertemp.get("goodsId"));
                    cartTemp1.put("number", cvsNumbertemp.get("number"));
                    cartTemp1.put("units", cvsNumbertemp.get("units"));
                    cartTemp1.put("options_id", cvsNumbertemp.get("optionsId"));
                    cartTemp1.put("offer_whole_price", cvsNumbertemp.get("offer_whole_price"));
                    cartTemp1.put("price", cvsNumbertemp.get("price"));
                    cartTemp1.put("cvsNumber", cvsNumbertemp.get("cvsNumber"));
                    cartTemp1.put("hasStgPrice", cvsNumbertemp.get("hasStgPrice"));
                    cartTemp1.put("stgPrice", cvsNumbertemp.get("stgPrice"));

                    tempList1.add(cartTemp1);

                    EventIMData eventIMData0 = new EventIMData(tempList1);
                    // Posted with control 3 and no animation; the counts and totals are refreshed
                    // right after.
                    eventIMData0.setTypeControl(3);
                    eventIMData0.setTypeFrom(2);
                    eventIMData0.setGoodsId(cvsNumbertemp.get("goodsId"));
                    EventBusHelper.post(eventIMData0);

                    if (selectedGoodsId == null) {
                        return;
                    }

                    int countTotal = goodsPresenter.getIMOptionsCount(cartItems);
                    if (DhbApplication.config != null) {
                        DhbApplication.config.setCart_count(String.valueOf(countTotal));
                    }
                    refreshCartTotals(null);
                    break;
            }
        }
    };

    @Override
    public void showGoods(GoodsResult.GoodsResult2 data) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.g();
        }
        if (CollectionUtil.isEmpty(data.getList()) && goodsList.size() <= 0) { //没有商品的情况
            goodsRV.setAdapter(null);
            noResultV.setVisibility(View.VISIBLE);
        } else {                    // 有商品的情况
            noResultV.setVisibility(View.GONE);
            //如果是通过条形码搜索的单个商品，将直接打开商详页面
            if (!StringUtils.isEmptyString(goodsCode)
                    && data.getList() != null && data.getList().size() == 1) {
                // A code search that returns exactly one item opens its details screen and closes
                // this one.
                GoodsItem goodsItem = data.getList().get(0);
                Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goodsItem.getGoods_id());
                intent.putExtra("full_gift_id", fullGiftId);
                intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                AppGlobals.startActivityWithSlideIn(intent, GoodsListActivity.this);

                //查询商品结果，并且通过条形码，搜索单个，进入商品详情页面，则关闭当前页面
                if (!StringUtils.isEmptyString(goodsCode)) {
                    finish();
                }
            }
            //获取显示方式
            viewType = SpUtils.getInt(getApplicationContext()
                    , "showType");

            // Only the exact value "T" marks the last page; any other value, including null, keeps
            // loading enabled.
            isEnd = "T".equals(data.getIs_end()); //是否最后一页

            // The server's page number, not the local counter, decides below whether the adapter
            // is rebuilt.
            pageNo = NumberFormatUtil.parseNumber(data.getCpage()).intValue();


            int oldSize = goodsList.size();
            // The presenter fills cart quantities into the new items before they join the list, so
            // rows are correct on first bind.
            goodsList.addAll(goodsPresenter.updateGoodsNumber(data.getList(), cartItems));
            //第一次加载，更改视图，其他情况更新视图
            if (pageNo == 1) {
                // Page 1 may follow an earlier list with a decoration already attached.
                goodsRV.removeItemDecoration(decoration);   //防止多次添加
                // 0 代表小图
                if(viewType == 0){
                    goodsRV.addItemDecoration(decoration);
                    goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                    goodsAdapter = new GoodsListSmImgAdapter(goodsList);
                    ((GoodsListSmImgAdapter) goodsAdapter).setShowFooter(isEnd);
                    ((GoodsListSmImgAdapter) goodsAdapter).setItemActionListener(bigImgListener);
                    ((GoodsListSmImgAdapter) goodsAdapter).setOnBackTopListener(smImgListener);
                } else if (viewType == 1){ // 1 代表无图
                    goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                    goodsAdapter = new GoodsListNoImgAdapter(goodsList);
                    ((GoodsListNoImgAdapter) goodsAdapter).setFooterEnabled(isEnd);
                    ((GoodsListNoImgAdapter) goodsAdapter).setActionListener(bigImgListener);
                    ((GoodsListNoImgAdapter) goodsAdapter).setOnBackTopListener(smImgListener);
                } else if (viewType == 2 ){  // 2 代表大图
                    goodsRV.addItemDecoration(decoration);
                    goodsRV.setLayoutManager(new DHBGridLayoutManager(GoodsListActivity.this, 2));


                    goodsAdapter = new GoodsListBigImgAdapter(GoodsListActivity.this, goodsList);
                    ((GoodsListBigImgAdapter)goodsAdapter).setFooterEnabled(isEnd);
                    ((GoodsListBigImgAdapter)goodsAdapter).setActionListener(bigImgListener);
                    ((GoodsListBigImgAdapter)goodsAdapter).setBackTopListener(smImgListener);
                }
 
                //加载图标
                updateShowTypeIcon();

                goodsRV.setAdapter(goodsAdapter);

                //适应滚动视频释放
                releaseVideoOnDetach();
            } else {
                if(viewType == 0){
                    ((GoodsListSmImgAdapter) goodsAdapter).setShowFooter(isEnd);
                }else if(viewType == 1){
                    ((GoodsListNoImgAdapter) goodsAdapter).setFooterEnabled(isEnd);
                }else if(viewType == 2){
                    ((GoodsListBigImgAdapter) goodsAdapter).setFooterEnabled(isEnd);
                }
                // The inserted count comes from getItemCount, so it includes any footer row the
                // adapter counts. Example: 30 old rows and 30 new ones with no footer insert 30
                // items at position 30.
                goodsAdapter.notifyItemRangeInserted(oldSize, goodsAdapter.getItemCount() - oldSize);
            }

            //到底时底部提示占满一行
            if (isEnd) {
                // In the grid layout the end footer takes the whole row.
                applySpanSizeLookup();
            }

            registerLayoutListener();
        }

        // On page 1 of a full-gift list, handleFullGiftRules posts EventInfo itself when rules
        // exist. Every other case posts it here to recount the totals.
        if (pageNo == 1 && fullGiftId != null) {
            handleFullGiftRules(data);
        } else {
            EventBusHelper.post(new EventInfo(null));
        }
        transV.setVisibility(View.GONE);
        // Captured after the rows are laid out, for the add-to-cart animation.
        iconLayout.getLocationInWindow(iconLocation);
        isLoading = false;
    }

    private RecyclerView.OnChildAttachStateChangeListener videoDetachListener;

    private void releaseVideoOnDetach() {
        // Keeps a single detach listener on the list, since this runs each time an adapter is set.
        // The previous listener is removed before the new one is added.
        if (videoDetachListener != null) {
            goodsRV.removeOnChildAttachStateChangeListener(videoDetachListener);
        }
        videoDetachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.findViewById(R.id.good_video) != null) {
                    Jzvd jzvd = (Jzvd) view.findViewById(R.id.good_video);
                    // Releases all videos when a row that scrolled out holds the video currently
                    // playing and that player's screen value is not 1.
                    if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        };
        goodsRV.addOnChildAttachStateChangeListener(videoDetachListener);

    }

    /*设置显示类型图标*/
    private void updateShowTypeIcon() {
        // Any unknown view type falls back to the small-image icon.
        int resId;
        switch (viewType) {
            case 0:
                resId = R.drawable.topbar_img_list_black;
                break;
            case 1:
                resId = R.drawable.topbar_list_black;
                break;
            case 2:
                resId = R.drawable.topbar_img_black;
                break;
            default:
                resId = R.drawable.topbar_img_list_black;
                break;
        }
        showTypeV.setImageResource(resId);
    }

    /*大图模式下底部提示占满整行*/
    private void applySpanSizeLookup() {
        // Only the grid adapter needs this. The footer position takes every span (2 in this grid)
        // and every other position takes one.
        if (goodsAdapter instanceof GoodsListBigImgAdapter) {
            ((DHBGridLayoutManager) goodsRV.getLayoutManager())
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return ((GoodsListBigImgAdapter)goodsAdapter).isFooterPosition(position) ?
                                    ((DHBGridLayoutManager)goodsRV.getLayoutManager()).getSpanCount() : 1;
                        }
                    });
        }
    }

    /*注册监听动作*/
    private void registerLayoutListener() {
        //当界面加载事件结束,回调这个接口
        goodsRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A one-shot check that removes itself after its first callback; each
            // registerLayoutListener call adds a new one.
            @Override
            public void onGlobalLayout() {
                if(goodsAdapter == null){
                    goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    return;
                }
                //第一个可见的item的位置
                int firstVisibleItemPosition = 0;
                RecyclerView.LayoutManager manager = goodsRV.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                    firstVisibleItemPosition = gridManager.findFirstVisibleItemPosition();
                } else if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                }
                //列表超出一屏且已到最后一页时显示底部提示
                if (firstVisibleItemPosition != 0 && isEnd) {
                    // A first visible position past 0 means the list is longer than one screen.
                    // Together with the last page loaded, the footer is turned on, load-more is
                    // disabled and a footer insert is announced at goodsList.size(). Otherwise the
                    // footer stays off.
                    if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                        ((GoodsListBigImgAdapter) goodsAdapter).setShowFooter(true);
                    }
                    if (goodsAdapter instanceof GoodsListNoImgAdapter) {
                        ((GoodsListNoImgAdapter) goodsAdapter).setShowFooter(true);
                    }
                    if (goodsAdapter instanceof GoodsListSmImgAdapter) {
                        ((GoodsListSmImgAdapter) goodsAdapter).setFooterVisible(true);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    goodsAdapter.notifyItemInserted(goodsList.size());
                } else {
                    if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                        ((GoodsListBigImgAdapter) goodsAdapter).setShowFooter(false);
                    }
                    if (goodsAdapter instanceof GoodsListNoImgAdapter) {
                        ((GoodsListNoImgAdapter) goodsAdapter).setShowFooter(false);
                    }
                    if (goodsAdapter instanceof GoodsListSmImgAdapter) {
                        ((GoodsListSmImgAdapter) goodsAdapter).setFooterVisible(false);
                    }
                }
                goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /*处理赠品相关*/
    private void handleFullGiftRules(GoodsResult.GoodsResult2 data) {
        // With rules, the title shows the first rule's buy and present amounts, the search button
        // hides, and the fonts shrink. Without rules, the default title, search button and font
        // sizes come back.
        fullGiftRules = data.getFull_gift_rule();
        if (fullGiftRules != null && fullGiftRules.size() > 0) {
            titleV.setText(getString(R.string.yixiashang_b4d) + CommonUtil.formatPrice(fullGiftRules.get(0).getBuy_money())
                    +   getString(R.string.fan_r0j) + CommonUtil.formatPrice(fullGiftRules.get(0).getPresent_money()));

            titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtil.getDimenPixelSizeById(R.dimen.dimen_29_dip));
            totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtil.getDimenPixelSizeById(R.dimen.dimen_20_dip));
            searchV.setVisibility(View.GONE);
            // Example: cart_total 300 and full_gift_total 260 give a giftDiscount of 40, taken off
            // every total shown.
            giftDiscount = NumberFormatUtil.parseNumber(data.getCart_total())
                    - NumberFormatUtil.parseNumber(data.getFull_gift_total());
            mTottext.setText(getString(R.string.xiaoji_qsp));
            EventBusHelper.post(new EventInfo(null));
        } else {
            //设置标题
            titleV.setText(getString(R.string.quanbushangpin_s02));
            titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtil.getDimenPixelSizeById(R.dimen.dimen_33_dip));
            totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtil.getDimenPixelSizeById(R.dimen.dimen_24_dip));
            searchV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives both the screening dialog result (300) and the spec dialog result (9999).
     */
    private ResultCallback dialogCallback = new ResultCallback(){

        @Override
        public void callBack(int type, Object result) {

            switch (type) {
                case 300: {

                    // The dialog's map replaces all filters. Clearing rows and the page counter
                    // makes loadGoods fetch page 1 with the new values.
                    filterParams = (Map<String, String>) result;
                    // 更新筛选图标
                    updateFilterIcon();
                    //数据重新加载
                    pageNo = 0;
                    goodsList.clear();

                    // The title shows the chosen collaborator's name unless it is empty or equals
                    // the "all" string.
                    if (!StringUtils.isEmptyString(filterParams.get("collaborator_name"))
                            && !getString(R.string.quanbu_jps).equals(filterParams.get("collaborator_name"))) { // 如果是协作商名称，要改标题
                        titleV.setText(filterParams.get("collaborator_name"));
                    } else {
                        titleV.setText(getString(R.string.quanbushangpin_s02));
                    }
                    loadGoods(true);
                } break;

                case 9999: //IM


                    // The spec dialog's lines are merged into cartItems, tagged with the first
                    // line's goods id, and EventInfo then recounts the totals.
                    List<Map<String, String>> goodsDetailMap = (List<Map<String, String>>) result;

                    EventIMData eventIMData = new EventIMData(goodsDetailMap);
                    eventIMData.setTypeControl(2);
                    eventIMData.setTypeFrom(2);
                    if (goodsDetailMap != null && !goodsDetailMap.isEmpty()) {
                        eventIMData.setGoodsId(goodsDetailMap.get(0).get("goods_id"));
                    }
                    EventBusHelper.post(eventIMData);
                    EventBusHelper.post(new EventInfo(null));
                    break;
            }
        }
    };

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData data) {
        // The current filterParams are passed in, and the dialog reports its result through
        // dialogCallback case 300.
        ScreeningDialog screenDialog = new ScreeningDialog(this, R.style.Translucent_NoTitle, data, filterParams, dialogCallback);
        screenDialog.setAnimationStyle(R.style.dialog_anim);
        screenDialog.show();
    }
}
