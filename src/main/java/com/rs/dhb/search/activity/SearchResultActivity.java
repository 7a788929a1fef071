/*
 * Shows paged goods search results for a keyword or barcode, lets the user sort, filter and change
 * cart quantities from the rows, and keeps the cart badge and the total count and price line
 * current. requestSearch builds the query from the sort and filter state and passes it to the
 * injected presenter; onSearchResult appends each page to goodsList and creates or notifies the
 * adapter. Row and dialog cart changes are posted as EventIMData, which onIMDataEvent applies to
 * the in-memory cartItems map, and refreshCart then syncs row counts, the badge and the totals.
 * The cart map is saved through the presenter on pause and before a detail page opens; leaving
 * goes through presenter.navigate with the cart as JSON, and onPendingAction acts on the choice
 * stored in pendingAction.
 */
package com.rs.dhb.search.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.SearchResultAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.goods.activity.SpecificateDialogFragment;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.view.SearchView;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.rs.dhb.view.ScreeningDialog;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.ui.ViewUtil;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the adapter's row listener and as the presenter's SearchView; the static instance
 * field gives other code a handle on the live page between onCreate and onDestroy.
 */
public class SearchResultActivity extends BasePresenterActivity implements View.OnClickListener, SearchResultAdapter.OnGoodsActionListener, SearchView {
    public static final String TAG = "SearchResultActivity";
    /**
     * Result code set in onPendingAction when the search box is tapped on a page not opened from
     * home or a scan, carrying the code and search extras.
     */
    public static final int RESULT_CODE_SEARCH = 2;
    /**
     * Values of action compared in onGoodsAction, one branch per value.
     */
    public static final int ACTION_OPEN_SPEC = 100;
    public static final int ACTION_ADD_CART = 200;
    public static final int ACTION_OPEN_DETAIL = 300;
    public static final int ACTION_REMOVE_CART = 400;
    /**
     * Request code checked in onActivityResult; only a RESULT_OK reply with this code starts a
     * barcode search.
     */
    public static final int REQUEST_SCAN = 201;
    public static SearchResultActivity instance = null;
    @Inject
    public SearchPresenter presenter;
    /**
     * Cart rows from the cart extra. When non-empty the page runs in cart mode: onCreate skips the
     * first sort, pull-to-refresh re-saves the cart JSON instead of searching, and load-more does
     * nothing.
     */
    private List<Map<String, String>> cartList;
    /**
     * Last filter map (keys id, price1, price2, topic_id, collaborator_id, brand); null means no
     * filter. buildFilterParams and updateFilterStyle both read it.
     */
    private Map<String, String> filterParams;
    private boolean isScan;
    /**
     * Barcode used by the search when searchKeyword is null; it comes from the intent, the first
     * cart row's goods_num or a scan result.
     */
    private String code;
    private String searchKeyword;
    /**
     * isHome and isScan decide in onPendingAction between reopening SearchActivity and returning a
     * result to the caller.
     */
    private boolean isHome;

    @BindView(R.id.totle_goods)
    TextView mTotleGoods;
    @BindView(R.id.tot_text)
    TextView mTotText;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.btn_layout2)
    LinearLayout mBtnLayout2;
    @BindView(R.id.addBtn)
    TextView mAddBtn;
    @BindView(R.id.add_layout)
    RelativeLayout mAddLayout;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.btn_layout)
    RelativeLayout mBtnLayout;
    @BindView(R.id.gds_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.search_goods_sch)
    ClearEditText mSearchGoodsSch;
    @BindView(R.id.search_goods_right)
    ImageView mSearchGoodsRight;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.count_tips)
    TextView mCountTips;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_goods_nav)
    RelativeLayout mSearchGoodsNav;
    // 筛选
    @BindView(R.id.goods_order_c)
    TextView filterV;
    @BindView(R.id.comprhsv)
    TextView comprhsvV;
    @BindView(R.id.sale_num)
    TextView saleSortV;
    @BindView(R.id.price_sort)
    TextView priceSortV;
    @BindView(R.id.search_result_goods_hot_tv)
    TextView hotTv;
    @BindView(R.id.search_result_flowlayout_hot)
    TagFlowLayout hotFlowLayout;
    @BindView(R.id.icon_layout)
    LinearLayout iconLayout;
    @BindView(R.id.ll_shop_car)
    LinearLayout ll_shop_car;
    /**
     * Created on the first non-empty result and set back to null in onActivityResult, so the next
     * result builds a new adapter and layout manager.
     */
    private SearchResultAdapter adapter;
    private TagAdapter<String> hotTagAdapter;
    /**
     * A value of 1 makes requestSearch clear goodsList; onSearchResult overwrites it with the
     * server's cpage.
     */
    private int page = 1;
    /**
     * Flag of the row whose options were last requested; handed to the specification dialog in
     * showSpecification.
     */
    private String selectedDoubleSell;
    /**
     * Rows the adapter shows, main results followed by any relation rows, page after page.
     */
    private List<GoodsItem> goodsList = new ArrayList<>();
    /**
     * Set from is_end equal to "T"; while set, requestSearch drops every page above 1.
     */
    private boolean isEnd = false;
    /**
     * Set in requestSearch and cleared in onSearchResult or onSearchFailed, so a second request
     * made before either runs is dropped.
     */
    private boolean isLoading = false;
    /**
     * Window position of the cart icon layout, the target of the add-to-cart animation; read after
     * the first layout and again on each search result.
     */
    private int[] iconLocation = new int[2];
    /**
     * Stays null until a sort is chosen; buildFilterParams then sends SORT_DEFAULT.
     */
    private String sortOrder = null; // 排序
    private final String SORT_DEFAULT = "order_num,desc"; // 默认排序
    private final String SORT_SALE = "sale_num,desc"; // 销量
    private final String SORT_PRICE_DESC = "whole_price,desc"; // 价格降序
    private final String SORT_PRICE_ASC = "whole_price,asc"; // 价格升序
    /**
     * Turned on once a page returns more than one item; nothing here turns it off again.
     */
    private boolean showCountTips;
    /**
     * Read only in onPendingAction; nothing in this class changes it.
     */
    private boolean shouldSetResult = true;
    private IMIconController imIconController;
    /**
     * Last one-based position shown in the count tip, kept between scroll stops.
     */
    private int lastVisiblePosition = -1;

    /**
     * In-memory cart loaded by the presenter in onCreate and written back by presenter.saveCart;
     * every cart lookup and update here goes through presenter helpers on this map.
     */
    private Map<String, SimpleCartItem> cartItems = new HashMap<>();
    private QBadgeView qBadgeView;
    /**
     * Any message fades the count tip out over 200 ms; updateCountTips posts message 0 two seconds
     * after showing the tip and removes pending ones on each scroll state change.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCountTips.clearAnimation();
            mCountTips.startAnimation(ViewUtil.createAlphaAnimation(1f, 0f, 200, 0));
        }
    };
    /**
     * Goods id of the row last acted on. When set, refreshCart resyncs only that row from
     * cartItems; when null it resyncs every row from the list it was given. The cart broadcast
     * clears it.
     */
    private String selectedGoodsId;
    /**
     * Shared by the filter dialog and the specification dialog, both of which receive this
     * callback; the code picks the branch and other codes are ignored.
     */
    private ResultCallback actionCallback = new ResultCallback() {
        @Override
        public void callBack(int code, Object object) {
            switch (code) {
                case 300:
                    // A new filter map restarts from page 1 with an emptied list;
                    // updateFilterStyle recolors the filter tab before the request goes out.
                    filterParams = (Map<String, String>) object;
                    updateFilterStyle();
                    page = 1;
                    goodsList.clear();
                    requestSearch(page, true);
                    break;
                case 9999:
                    // The rows are posted as an add (type control 2, from 2) so onIMDataEvent
                    // applies them to cartItems; the goods id comes from the first row only, and
                    // the EventInfo that follows runs refreshCart through onCartInfoEvent.
                    List<Map<String, String>> eventMaps = (List<Map<String, String>>) object;
                    EventIMData eventIMData = new EventIMData(eventMaps);
                    eventIMData.setTypeControl(2);
                    eventIMData.setTypeFrom(2);
                    if (eventMaps != null && !eventMaps.isEmpty()) {
                        eventIMData.setGoodsId(eventMaps.get(0).get("goods_id"));
                    }
                    EventBusHelper.post(eventIMData);
                    EventBusHelper.post(new EventInfo(null));// 更新购物车数量
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Registered for the com.cart.numList action in onCreate and unregistered in onDestroy; the
     * data extra is a serializable list of cart row maps.
     */
    private BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.cart.numList")) {
                selectedGoodsId = null; // 重置选择状态
                List<Map<String, String>> eventMaps = (List<Map<String, String>>) intent.getSerializableExtra("data");
                // With a list and selectedGoodsId now null, refreshCart counts the list, reposts
                // it and syncs every visible row's quantity from it.
                refreshCart(eventMaps);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        // Views are bound before bindListeners uses them, and cartItems is loaded before any
        // search, since onSearchResult merges cart numbers from it.
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_search_result);
        // A static reference set on every create. It is cleared in onDestroy.
        instance = this;

        imIconController = new IMIconController(this);

        ButterKnife.bind(this);

        bindListeners();

        // Both registrations are undone in onDestroy, so cart broadcasts and bus events reach this
        // page for its whole life.
        BroadcastHelper.register(this, "com.cart.numList", cartReceiver);
        EventBusHelper.register(this);

        // 获取传来的参数
        isHome = getIntent().getBooleanExtra("isHome", false);
        code = getIntent().getStringExtra("code");
        searchKeyword = getIntent().getStringExtra("search");
        cartList = (List<Map<String, String>>) getIntent().getSerializableExtra("cart");
        isScan = getIntent().getBooleanExtra("isScan", false);

        // 取出购物车数据，保存到内存
        cartItems = presenter.loadCartItems();

        // With a cart list, the barcode becomes the first row's goods_num and the list is saved as
        // JSON under its goods id, with no search started here. Without one, sortBy highlights the
        // default tab and starts the first search.
        if (!CollectionUtil.isEmpty(cartList)) {
            code = cartList.get(0).get("goods_num");
            presenter.saveCartJson(cartList.get(0).get("goods_id"), new Gson().toJson(cartList));
        } else {
            // 默认排序
            sortBy(comprhsvV.getId());
        }

        // 设置搜索词
        mSearchGoodsSch.setText(searchKeyword);
        // 没有搜索词时，把条形码填入编辑框
        if (code != null && searchKeyword == null) {
            mSearchGoodsSch.setText(code);
        }
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        // Saves the in-memory cart with a loading dialog around the call; clearing packageTotals
        // afterwards makes the next totals update reload package data.
        LoadingDialog.show(this, "");
        presenter.saveCart(cartItems);
        LoadingDialog.dismiss();
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        packageTotals.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dropping the adapter and the keyword happens for every result, even a cancelled one; the
        // next onSearchResult then builds a fresh adapter.
        adapter = null;
        searchKeyword = null;

        if (resultCode == RESULT_OK && REQUEST_SCAN == requestCode) {
            String result = data.getExtras().getBundle("ewm").getString("erweima");
            // The code is the text after the first ":" (for "a:b:c" this is "b"); without a colon
            // it is the text from index 7 on, or the whole text when shorter than 7. The
            // searchKeyword stays null, so the search goes by code.
            code = result.contains(":") ? result.split(":")[1] : result.length() < 7 ? result : result.substring(7, result.length());
            mSearchGoodsSch.setText(code);
            searchKeyword = null;
            requestSearch(1, true);
        }
    }

    /**
     * Wires click, refresh, scroll and clear listeners once in onCreate, plus a one-shot layout
     * listener that places the IM icon and records the cart icon position.
     */
    private void bindListeners() {
        // 编辑框可点击
        mSearchGoodsSch.setOnClickListener(this);
        // 设置分隔线
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#cccccc"))
                .size(R.dimen.dimen_0_5_dip)
                .build();
        // Adds a 0.5 dip grey divider between rows.
        mRecyclerView.addItemDecoration(itemDecoration);
        mAddLayout.setOnClickListener(this);
        mSearchGoodsRight.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        filterV.setOnClickListener(this);
        priceSortV.setOnClickListener(this);
        saleSortV.setOnClickListener(this);
        comprhsvV.setOnClickListener(this);
        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        hotFlowLayout.setMaxLine(3);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // In cart mode pull-to-refresh only re-saves the cart JSON; otherwise it reloads
                // page 1.
                if (!CollectionUtil.isEmpty(cartList)) {
                    presenter.saveCartJson(cartList.get(0).get("goods_id"), new Gson().toJson(cartList));
                } else {
                    page = 1;
                    requestSearch(page, true);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more is off in cart mode. Once isEnd is set, requestSearch returns at once
                // for pages above 1 and the h and g calls on the refresh layout run right away
                // instead of waiting for a result.
                if (!CollectionUtil.isEmpty(cartList)) return;
                page++;
                requestSearch(page, true);
                if (isEnd) {
                    mRefreshLayout.h();
                    mRefreshLayout.g();
                }
            }
        });
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the positions are read once, after the first
                // layout pass.
                mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                iconLayout.getLocationInWindow(iconLocation);
                int[] location = new int[2];
                mBtnLayout2.getLocationOnScreen(location);
                if (CommonUtil.isImOpen()) {
                    // Places the IM icon over the right end of the bottom button bar: with
                    // iconSize 40, bar left 600, width 200 and top 1800, the icon goes to x 750
                    // and y 1740.
                    imIconController.showIcon(mRootLayout, (location[0] + mBtnLayout2.getWidth() - (int) (imIconController.iconSize * 1.25)), location[1] - (int) (imIconController.iconSize * 1.5));
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shows the position tip when scrolling stops; onScrolled hides it during movement
                // and checks whether to preload the next page.
                updateCountTips(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mCountTips.setVisibility(View.GONE);
                loadMoreIfNeeded();
            }
        });
        mSearchGoodsSch.setOnClearClickListener(new ClearEditText.OnClearClickListener() {
            @Override
            public void onClearClick() {
                // 如果是扫码进来,清除按钮作用是跳转到搜索页
                if (isScan) {
                    Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Only the two DHB layout managers are read; with any other the position stays -1 and (-1 -
     * 15) % 30 is -16, so nothing loads. Position 15 gives 0 and loads, 16 gives 1 and does not.
     * This path passes isSearchCode false, unlike the refresh, sort, filter and scan paths.
     */
    private void loadMoreIfNeeded() {
        // 最后可见位置为15, 45, 75...时预加载下一页
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int lastVisiblePosition = -1;
        if (layoutManager instanceof DHBGridLayoutManager) {
            lastVisiblePosition = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof DHBLinearLayoutManager) {
            lastVisiblePosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (lastVisiblePosition != 0 && (lastVisiblePosition - 15) % 30 == 0) {
            // 请求下一页数据
            page++;
            requestSearch(page, false);
        }
    }

    /**
     * Shows a last-visible/total tip when scrolling stops and hides it while the list moves; each
     * state change first cancels a pending fade.
     */
    private void updateCountTips(int newState) {
        int size = goodsList.size();
        handler.removeMessages(0);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof DHBGridLayoutManager) {
                lastVisiblePosition = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof DHBLinearLayoutManager) {
                lastVisiblePosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Turns the zero-based index into a one-based count unless it already equals the list
            // size: with 20 rows and last index 9 the tip reads 10/20.
            if (lastVisiblePosition != size) {
                lastVisiblePosition += 1;
            }
            mCountTips.setText(lastVisiblePosition + "/" + size);
            mCountTips.clearAnimation();
            if (showCountTips) {
                mCountTips.setVisibility(View.VISIBLE);
                mCountTips.startAnimation(ViewUtil.createAlphaAnimation(0f, 1f, 500, 0));
                // The tip fades in over 500 ms and the delayed message fades it out two seconds
                // later.
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            mCountTips.setVisibility(View.GONE);
        }
    }

    /**
     * 请求搜索
     *
     * @param page 页码
     */
    private void requestSearch(int page, boolean isSearchCode) {
        // Only one request runs at a time; isLoading is set before the end check so two calls in a
        // row cannot both pass.
        if (isLoading) return;
        isLoading = true;
        // Past the last page only page 1 may go out, so a refresh or new sort still works after
        // isEnd is set; isLoading is reset here because no result will come to clear it.
        if (isEnd && page != 1) {
            isLoading = false;
            return;
        }
        if (page == 1) goodsList.clear();
        // searchKeyword and code both travel with the request; onSearchResult or onSearchFailed is
        // where the outcome is handled.
        presenter.search(isSearchCode, searchKeyword, code, page, buildFilterParams());
    }

    // 筛选
    private Map<String, String> buildFilterParams() {
        Map<String, String> params = new HashMap<>();
        // 排序字段
        params.put("sort", sortOrder == null ? SORT_DEFAULT : sortOrder);
        if (filterParams != null) {
            if (!StringUtils.isNull(filterParams.get("id")))
                params.put("goods_type", filterParams.get("id"));
            if (!StringUtils.isNull(filterParams.get("price1")))
                params.put("min_price", filterParams.get("price1"));
            if (!StringUtils.isNull(filterParams.get("price2")))
                params.put("max_price", filterParams.get("price2"));
            if (!StringUtils.isNull(filterParams.get("topic_id")))
                params.put("topic_id", filterParams.get("topic_id"));
            // A "0000" collaborator_id or brand is left out just like an empty one;
            // updateFilterStyle treats it the same way.
            if (!StringUtils.isNull(filterParams.get("collaborator_id")) && !"0000".equals(filterParams.get("collaborator_id")))
                params.put("collaborator_id", filterParams.get("collaborator_id"));
            if (!StringUtils.isNull(filterParams.get("brand")) && !"0000".equals(filterParams.get("brand")))
                params.put("brand_id", filterParams.get("brand"));
        }
        return params;
    }

    @Override
    public void onSearchResult(int actionType, Object result) {
        // Clears the loading flag first so a later request is accepted whatever this result holds.
        isLoading = false;
        iconLayout.getLocationInWindow(iconLocation);
        mRefreshLayout.h();
        mRefreshLayout.g();
        mRefreshLayout.setEnableLoadmore(true);
        SearchResultModel.searchResult data = (SearchResultModel.searchResult) result;
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // The page counter follows the server's cpage, so the page checks below and in
            // requestSearch use the server's number.
            page = NumberFormatUtil.parseInteger(data.getCpage());
            // Start of this page's rows, used for the range notice when a later page is appended.
            int insertStart = goodsList.size();
            goodsList.addAll(presenter.attachCartNumbers(data.getList(), cartItems));
            if (data.getList().size() > 1) {
                showCountTips = true;
            }
            // The adapter shows relation rows only when the main list has exactly one item.
            boolean showRelation = data.getList().size() == 1;
            isEnd = "T".equals(data.getIs_end());
            // Relation rows follow the main rows in the same list, so goodsList positions cover
            // both.
            goodsList.addAll(presenter.attachCartNumbers(data.getRelation_list(), cartItems));
            if (adapter == null) {
                adapter = new SearchResultAdapter(goodsList, showRelation);
                adapter.setFooterEnabled(isEnd);
                adapter.setGoodsListener(this);
                adapter.setBackTopListener(new SearchResultAdapter.OnBackTopListener() {
                    @Override
                    public void onBackTop() {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                });
                // A fresh vertical DHB linear layout manager is set with each new adapter.
                mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
                // Runs once after the first layout: with the list top at 200 px, a measured height
                // of 1500 px and the 150 dip dimension at 300 px, 2000 exceeds a 1920 px screen
                // and back-to-top is shown; a list that fits turns load-more off.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] mRecyclerViewLocation = new int[2];
                        mRecyclerView.getLocationInWindow(mRecyclerViewLocation);
                        // 列表底部超出屏幕时显示回到顶部,否则关闭加载更多
                        if (adapter != null) {
                            if (mRecyclerViewLocation[1] + mRecyclerView.getMeasuredHeight() + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_150_dip) > AppGlobals.screenHeight) {
                                // 开启回到顶部UI显示
                                adapter.setBackTopEnabled(true);
                            } else {
                                adapter.setBackTopEnabled(false);
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            } else {
                adapter.setShowRelation(showRelation);
                // A new page 1 on an existing adapter redraws everything and repeats the overflow
                // check. Later pages signal the range inserted after the previous items.
                if (page == 1) {
                    adapter.setFooterEnabled(isEnd);
                    adapter.notifyDataSetChanged();

                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int[] mRecyclerViewLocation = new int[2];
                            mRecyclerView.getLocationInWindow(mRecyclerViewLocation);
                            if (adapter != null) {
                                if ((mRecyclerViewLocation[1] + mRecyclerView.getMeasuredHeight() + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_150_dip)) > AppGlobals.screenHeight) {
                                    // 开启回到顶部UI显示
                                    adapter.setBackTopEnabled(true);
                                    // On this page-1 path, enabling back-to-top is followed by an
                                    // insert notice at goodsList.size(), one past the last goods
                                    // row.
                                    adapter.notifyItemInserted(goodsList.size());
                                } else {
                                    mRefreshLayout.setEnableLoadmore(false);
                                }
                            }
                            mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                } else {
                    adapter.setFooterEnabled(isEnd);
                    // With 30 rows before this page and 30 new ones, the notice covers positions
                    // 30 to 59.
                    adapter.notifyItemRangeInserted(insertStart, goodsList.size() - insertStart);
                }
            }
            // A first page always starts at the top, also when the adapter was reused.
            if (page == 1) mRecyclerView.scrollToPosition(0);
            mNoData.setVisibility(View.GONE); // 隐藏无数据提示
            mRecyclerView.setVisibility(View.VISIBLE);

        } else {
            // An empty page above 1 changes nothing on screen; only an empty first page swaps the
            // list for the no-data view and the response's hot search tags.
            if (page == 1) {
                mRecyclerView.setVisibility(View.INVISIBLE);
                mNoData.setVisibility(View.VISIBLE);
                setHotSearchTags(data != null ? data.getHot_search() : null);
            }
        }
        // 刷新购物车数量
        refreshCart(null);
        LoadingDialog.dismiss();
    }

    @Override
    public void onSearchFailed(int code, Object object) {
        // goodsList and the adapter stay as they were; only the loading flag and the refresh
        // layout calls are handled.
        isLoading = false;
        mRefreshLayout.h();
        mRefreshLayout.g();
    }

    @Override
    public void showSpecification(NOptionsResult.NOptionsData nOptionsData) {
        // Copies the cart number and units from cartItems onto each option by price id, so the
        // dialog opens with existing quantities; options not in the cart keep the values they came
        // with.
        for (String key : nOptionsData.getSecond_option().keySet()) {
            for (NOptionsResult.NOptions optionsItem : nOptionsData.getSecond_option().get(key)) {
                // 更新已经选中的状态
                String priceId = optionsItem.getPrice_id();
                SimpleCartItem item = presenter.getCartItem(priceId, cartItems);
                if (item != null) {
                    optionsItem.setCar_num(item.getNumber());
                    optionsItem.setUnits(item.getUnits());
                }
            }
        }

        SpecificateDialogFragment
                .newInstance(nOptionsData, actionCallback, this, R.style.Dialog_Fullscreen, true, selectedDoubleSell)
                .show(getSupportFragmentManager(), "");


    }

    @Override
    public void onGoodsAction(int action, int position, Object attachObject, View fromImageView) {
        // The spec branch stores the row's goods id and double-sell flag before asking the
        // presenter for options, since showSpecification reads the flag.
        if (action == ACTION_OPEN_SPEC) {
            selectedGoodsId = goodsList.get(position).getGoods_id();
            selectedDoubleSell = goodsList.get(position).getIs_double_sell();
            presenter.loadOptions(this, attachObject.toString());
        } else if (action == ACTION_ADD_CART) {
            selectedGoodsId = goodsList.get(position).getGoods_id();

            // Reshapes the row's attachment into the cart row format used on the bus, renaming
            // priceId, goodsId and optionsId to underscore keys; type control 2 and from 2 let
            // onIMDataEvent apply it to cartItems.
            Map<String, String> attachMap = (Map<String, String>) attachObject;
            List<Map<String, String>> eventMaps = new ArrayList<>();
            Map<String, String> goodsMap = new HashMap<>();
            goodsMap.put("price_id", attachMap.get("priceId"));
            goodsMap.put("offer_whole_price", attachMap.get("offer_whole_price"));
            goodsMap.put("goods_id", attachMap.get("goodsId"));
            goodsMap.put("number", attachMap.get("number"));
            goodsMap.put("units", attachMap.get("units"));
            goodsMap.put("options_id", attachMap.get("optionsId"));
            goodsMap.put("price", attachMap.get("price"));
            goodsMap.put("cvsNumber", attachMap.get("cvsNumber"));
            goodsMap.put("hasStgPrice", attachMap.get("hasStgPrice"));
            goodsMap.put("stgPrice", attachMap.get("stgPrice"));
            eventMaps.add(goodsMap);

            EventIMData eventIMData = new EventIMData(eventMaps);
            eventIMData.setTypeControl(2);
            eventIMData.setGoodsId(attachMap.get("goodsId"));
            eventIMData.setTypeFrom(2);
            EventBusHelper.post(eventIMData);
            if (selectedGoodsId == null) return;

            // 商品当前的数量
            String number = goodsList.get(position).getNumber();
            double shouldNumber = 0.0;
            if (StringUtils.isNumeric(number)) {
                shouldNumber = Double.valueOf(number);
            }
            // 本次提交的数量
            String buyNumberString = goodsMap.get("number");
            double buyNumber = 0;
            if (StringUtils.isNumeric(buyNumberString)) {
                buyNumber = Double.valueOf(buyNumberString);
            }
            if (shouldNumber >= buyNumber) {
                // The count is stored in DhbApplication.config when present, and the EventInfo
                // brings refreshCart through onCartInfoEvent.
                int num = presenter.countCartItems(cartItems);
                if (DhbApplication.config != null) {
                    DhbApplication.config.setCart_count(String.valueOf(num));
                }
                EventBusHelper.post(new EventInfo(null));
                return;
            }

            // 数量增加时播放加入购物车动画
            CartDao.playAddCartAnimation(iconLocation, fromImageView, iconLayout, mRootLayout, getApplicationContext(), new CartDao.AnimationEndListener() {
                @Override
                public void finish() {
                    int num = presenter.countCartItems(cartItems);
                    if (DhbApplication.config != null) {
                        DhbApplication.config.setCart_count(String.valueOf(num));
                    }
                    EventBusHelper.post(new EventInfo(null));
                }
            });
        } else if (action == ACTION_REMOVE_CART) {
            selectedGoodsId = goodsList.get(position).getGoods_id();
            // Same row format as the add branch, posted with type control 3; the count update and
            // EventInfo follow at once, with no animation.
            Map<String, String> attachMap = (Map<String, String>) attachObject;

            List<Map<String, String>> eventMaps = new ArrayList<>();
            Map<String, String> goodsMap = new HashMap<>();
            goodsMap.put("price_id", attachMap.get("priceId"));
            goodsMap.put("goods_id", attachMap.get("goodsId"));
            goodsMap.put("number", attachMap.get("number"));
            goodsMap.put("units", attachMap.get("units"));
            goodsMap.put("options_id", attachMap.get("optionsId"));
            goodsMap.put("price", attachMap.get("price"));
            goodsMap.put("cvsNumber", attachMap.get("cvsNumber"));
            goodsMap.put("hasStgPrice", attachMap.get("hasStgPrice"));
            goodsMap.put("offer_whole_price", attachMap.get("offer_whole_price"));
            goodsMap.put("stgPrice", attachMap.get("stgPrice"));
            eventMaps.add(goodsMap);

            EventIMData eventIMData = new EventIMData(eventMaps);
            eventIMData.setTypeControl(3);
            eventIMData.setTypeFrom(2);
            eventIMData.setGoodsId(attachMap.get("goodsId"));
            EventBusHelper.post(eventIMData);
            if (selectedGoodsId == null) return;
            int num = presenter.countCartItems(cartItems);
            if (DhbApplication.config != null) {
                DhbApplication.config.setCart_count(String.valueOf(num));
            }
            EventBusHelper.post(new EventInfo(null));
        } else if (action == ACTION_OPEN_DETAIL) {
            // Handled in onDBDataEvent on the main thread, which saves the in-memory cart
            // before the detail page opens.
            EventBusHelper.post(new EventDBData(null));
            selectedGoodsId = goodsList.get(position).getGoods_id();
            GoodsItem goodsItem = goodsList.get(position);
            Intent intent = new Intent(this, NewGoodsDetailActivity.class);

            if (attachObject instanceof String) {
                intent.putExtra("name", (String) attachObject);
            }
            // When the tapped view is an ImageView, its drawing cache bitmap is placed in
            // AppGlobals.splashBitmap before the detail page starts.
            if (fromImageView instanceof ImageView) {
                ImageView imageViewFrom = (ImageView) fromImageView;
                imageViewFrom.setDrawingCacheEnabled(true);
                AppGlobals.splashBitmap = imageViewFrom.getDrawingCache();
            }
            intent.putExtra("goodsItemId", goodsItem.getGoods_id());
            intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
            startActivity(intent);
        }
    }

    // 保存包装箱需要用到的数据
    private Map<String, Double> packageTotals = new HashMap<>();

    /**
     * calcCartTotals runs in an AsyncTask's background thread and reads cartItems there; the text
     * update runs on the main thread in onPostExecute. amount is the row count from refreshCart
     * and goes into the kind figure.
     */
    private void updatePackageTotals(final List<Map<String, String>> items, final int amount) {
        // 使用异步任务统计购物车价格
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return loadTotals(params);
            }

            @Override
            protected void onPostExecute(Object o) {
                showTotals((Map) o);
            }

            protected Map loadTotals(Object[] params) {
                List<Map<String, String>> items = (List<Map<String, String>>) params[0];
                return calcCartTotals(items);
            }

            protected void showTotals(Map totals) {
                super.onPostExecute(totals);
                // Package data is reloaded when any of the three keys is missing, which holds on
                // the first update after onPause cleared the map.
                if (packageTotals.size() == 0
                        || packageTotals.get("package_amount") == null
                        || packageTotals.get("package_number") == null
                        || packageTotals.get("package_kind") == null
                        ) {

                    loadPackageInfo();// 包装箱数据缺失时重新读取
                }
                // Example: goods count 5 and package_number 2 give 7; amount 3 and package_kind 1
                // give 4; price 120.0 plus package_amount 20.0 gives 140.0 for formatPrice. The
                // label reads 7of4 followed by the string resource.
                int kind = amount + packageTotals.get("package_kind").intValue();
                int number = (Integer) totals.get("number") + packageTotals.get("package_number").intValue();// 商品+包装箱包含数量
                double price = (Double) totals.get("price") + packageTotals.get("package_amount");
                mTotleGoods.setText(number + "of" + kind + AppGlobals.appContext.getString(R.string.zhongshangpin_sx3));
                priceV.setText(CommonUtil.formatPrice(price));
            }
        }.execute(items);
    }

    /**
     * Runs on the main thread from showTotals. Example: one package with acount 6, number 2, kind
     * 3 and package price 10 stores package_number 12, package_kind 3 and package_amount 20.
     */
    private void loadPackageInfo() {
        double amount = 0;
        double number = 0;
        double kind = 0;
        // 读取包装箱信息
        List<PackageItem> packageItems = CartDao.getPackageItems(AppGlobals.accountId);

        for (PackageItem packageItem : packageItems) {
            number += packageItem.getAcount() * packageItem.getNumber();// 算商品种类和数量
            kind += packageItem.getKind();
            amount += packageItem.getNumber() * packageItem.getPackagePrice();// 算包装箱价格总数
        }

        packageTotals.put("package_kind", kind);
        packageTotals.put("package_number", number);
        packageTotals.put("package_amount", amount);
    }

    /**
     * Returns a raw map with price (Double) and number (Integer), the types showTotals casts to.
     */
    private Map calcCartTotals(List<Map<String, String>> items) {
        // 计算购物车总价和数量
        double total = 0;
        int allNumber = 0;
        for (Map<String, String> cartItem : items) {
            String units = cartItem.get("units");
            String number = cartItem.get("number");
            String price_id = cartItem.get("price_id");
            // 取出购物车存的数量
            String cartNumberString = presenter.getCartNumber(price_id, cartItems);

            String offerWholePrice = cartItem.get("offer_whole_price");
            String wholePrice = cartItem.get("whole_price");
            String conversionNumber = cartItem.get("conversion_number");
            String hasStgPrice = cartItem.get("stage_price");
            List<NOptionsResult.NumberPrice> serializableNumberPrices = null;
            // allNumber is an int, so each compound add truncates: counts 1.5 and 1.5 give
            // (int)1.5 = 1, then (int)2.5 = 2.
            if (StringUtils.isNumeric(cartNumberString))
                allNumber += Double.valueOf(cartNumberString);
            try {
                // The stage_price string is read as a serialized ladder list; an IOException
                // leaves it null, and the item is priced without a ladder.
                serializableNumberPrices = (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(hasStgPrice);// 反序列化阶梯价格
            } catch (IOException e) {
                e.printStackTrace();
            }
            d.c("cvsNumber2.priceId2--->", price_id + ", " + conversionNumber);
            // Only the line total at index 1 is summed; the count above comes from cartItems,
            // while the price uses the row's own number field.
            double[] currentItemPrices = calcItemPrice(offerWholePrice, wholePrice, units, number, conversionNumber, serializableNumberPrices);
            total += currentItemPrices[1];
        }
        Map result = new HashMap();
        result.put("price", total);
        result.put("number", allNumber);
        return result;
    }

    /**
     * Recomputes the badge and totals from either a given list of cart rows or, when null, from
     * cartItems, and syncs row quantities along the way.
     */
    private void refreshCart(final List<Map<String, String>> imDataList) {
        int amount = 0;
        List<Map<String, String>> temp = new ArrayList<>();
        if (imDataList != null) {
            amount = imDataList.size();
            temp.addAll(imDataList);
            // 通知其他页面购物车变化
            EventIMData eventIMData = new EventIMData(temp);
            eventIMData.setTypeControl(2);
            eventIMData.setGoodsId(null);
            eventIMData.setTypeFrom(1);
            EventBusHelper.post(eventIMData);
        } else {
            // Presenter errors are printed and ignored, leaving amount and temp as far as they
            // got.
            try {
                amount = presenter.countCartItems(cartItems);
                temp.addAll(presenter.getCartItemList(cartItems));
            } catch (Exception pe) {
                pe.printStackTrace();
            }
        }
        // 更新列表中商品的购物车数量
        if (selectedGoodsId != null) {
            Object[] objects = findGoodsIndex(selectedGoodsId);
            int index = (Integer) objects[0];
            if (index != -1) {
                syncGoodsCount(index);
            }
        } else {
            if (imDataList != null) {
                syncGoodsCounts(imDataList);
            }
        }
        // 更新购物车的数量气泡
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(this);
            qBadgeView.bindTarget(ll_shop_car).setBadgeGravity(Gravity.TOP | Gravity.END);
        }
        // Package count is added to the row count: packageNum 2 and 3 cart rows show a badge of 5.
        int importAmount = AppGlobals.packageNum + amount;
        qBadgeView.setBadgeNumber(importAmount);
        // 更新总数量,价格
        updatePackageTotals(temp, amount);
    }

    /**
     * Scans the whole list without stopping, so the last matching row wins; no match gives
     * position -1 and a null item. Callers read only the position.
     */
    private Object[] findGoodsIndex(String goodsId) {
        GoodsItem data = null;
        int position = -1;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem item = goodsList.get(i);
            if (item.getGoods_id().equals(goodsId)) {
                data = item;
                position = i;
            }
        }
        return new Object[]{position, data};
    }

    /**
     * Sums number over every map whose goods_id matches the row. Example: two maps for one goods
     * with numbers "2" and "3" set the row's number to "5.0"; units come from the last match.
     */
    private void syncGoodsCounts(List<Map<String, String>> imDataList) {
        // 根据购物车数据更新列表中每个商品的数量,不调整数据库
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem data = goodsList.get(i);

            // A multi_id of "0" marks a row whose cart units are shown; any other value passes
            // null units to the adapter.
            boolean shouldHideUnits = !"0".equals(goodsList.get(i).getMulti_id());
            double allNumber = 0;
            String cartUnits = null;
            // 循环查找当前商品的所有购物车规格
            for (Map<String, String> map : imDataList) {
                if (map.get("goods_id").equals(data.getGoods_id())) {
                    if (StringUtils.isNumeric(map.get("number"))) {
                        allNumber += Double.valueOf(map.get("number"));
                    }
                    cartUnits = map.get("units");
                }
            }

            // 单规格 显示购物车的单位
            if (!shouldHideUnits) {
                data.setUnits(cartUnits);
            } else {
                cartUnits = null;
            }
            data.setNumber(String.valueOf(allNumber));
            // Only rows with a laid-out holder are redrawn here; other rows keep just the updated
            // GoodsItem fields.
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                adapter.updateCartNumber(shouldHideUnits, true, (SearchResultAdapter.Holder) holder, i, null, allNumber, cartUnits);
            }
        }
    }

    private void syncGoodsCount(int index) {
        // Same summing as syncGoodsCounts but read from cartItems for one row; units end up as
        // those of the last spec counted.
        List<SimpleCartItem> specItems = presenter.getCartItemsOf(goodsList.get(index).getGoods_id(), cartItems);
        boolean shouldHideUnits = !"0".equals(goodsList.get(index).getMulti_id());
        String units = null;
        double number = 0;
        for (SimpleCartItem specItem : specItems) {
            String cartNumberString = presenter.getCartNumber(specItem.getPriceId(), cartItems);
            if (StringUtils.isNumeric(cartNumberString) && !StringUtils.containsChinese(cartNumberString)) { // 包含中文不进行统计
                number += Double.valueOf(cartNumberString);
                units = specItem.getUnits();
            }
        }
        if (!shouldHideUnits) {
            goodsList.get(index).setUnits(units);
        } else {
            units = null;
        }
        goodsList.get(index).setNumber(String.valueOf(number));
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(index);
        if (holder != null) {
            try {
                adapter.updateCartNumber(shouldHideUnits, true, (SearchResultAdapter.Holder) holder, index, null, number, units);
            } catch (NullPointerException npe) {
                // 忽略更新失败
            }
        }
    }

    /**
     * Returns the unit price and the line total. wholePrice must parse as a number, since it is
     * converted before any check.
     */
    private double[] calcItemPrice(String offerWholePrice, String wholePrice, String units, String number, String conversionNumber, List<NOptionsResult.NumberPrice> numberPrices) {
        double price = Double.valueOf(wholePrice);
        double totalNumber = 0;
        if (number != null && !"".equals(number))
            totalNumber = Double.valueOf(number);

        // 按箱单位时换算数量
        double unitNumber = 1d;
        // In container units the quantity is multiplied by the conversion number: 2 containers of
        // 10 become 20.
        if (!StringUtils.isEmptyString(units) && units.equals("container_units")) {
            // 获得商品规格的换算数量
            if (StringUtils.isNumeric(conversionNumber) && !StringUtils.containsChinese(conversionNumber)) {
                try {
                    unitNumber = Double.valueOf(conversionNumber);
                } catch (Exception pe) {
                    pe.printStackTrace();
                }
            }
        }
        if (unitNumber != 1) {
            totalNumber *= unitNumber;
        }
        // 阶梯价格存在,取阶梯价格
        if (numberPrices != null && numberPrices.size() != 0) {
            try {
                for (int i = 0; i < numberPrices.size(); i++) {
                    NOptionsResult.NumberPrice numberPrice = numberPrices.get(i);
                    double start = Double.valueOf(numberPrice.getStart());
                    if (StringUtils.isEmptyString(numberPrice.getEnd())) {
                        if (totalNumber >= start) {
                            price = Double.valueOf(numberPrice.getPrice());
                            break;
                        }
                    } else {
                        double end = Double.valueOf(numberPrice.getEnd());
                        if (totalNumber >= start && totalNumber <= end) {
                            price = Double.valueOf(numberPrice.getPrice());
                            break;
                        }
                    }
                }
            } catch (java.lang.ClassCastException cce) {
                cce.printStackTrace();
            }
            return new double[]{price, price * totalNumber};
        } else {
            // Without a ladder, full groups of conversionNumber take the offer price and the rest
            // the whole price: whole 5, offer 45, conversion 10 and 23 units give 2 × 45 + 3 × 5 =
            // 105.
            double originPrice = Double.valueOf(wholePrice);
            double currentTotal = originPrice * totalNumber;
            if (StringUtils.isNumeric(offerWholePrice) && StringUtils.isNumeric(conversionNumber)) {
                if (Double.valueOf(conversionNumber) != 0) { //防止转化率为0
                    double offerPrice = Double.valueOf(offerWholePrice);
                    int offerNumber = (int) (totalNumber / Double.valueOf(conversionNumber));
                    double currentNumber = totalNumber % Double.valueOf(conversionNumber);
                    currentTotal = offerNumber * offerPrice + currentNumber * originPrice;
                }
            }

            return new double[]{originPrice, currentTotal};
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMDataEvent(EventIMData eventIMData) {
        presenter.applyIMData(cartItems, eventIMData.getEventMaps(), eventIMData.getTypeFrom(), eventIMData.getTypeControl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDBDataEvent(EventDBData eventDBData) {
        presenter.saveCart(cartItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartInfoEvent(EventInfo eventInfo) {
        refreshCart(null);
    }

    @Override
    public void onPendingAction() {
        presenter.syncCart(cartItems);
        if (pendingAction == 0) {
            finish();
        }
        // The 0 check above runs before this branch resets the field, so a scan request opens
        // ScanActivity and keeps this page open.
        if (pendingAction == 1) {
            startActivity(new Intent(this, ScanActivity.class));
            pendingAction = 0;
        }
        if (pendingAction == 2) {
            // A home or scan entry reopens SearchActivity with the code; otherwise the caller gets
            // RESULT_CODE_SEARCH with the code and keyword.
            if (isHome || isScan) {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            } else {
                if (shouldSetResult) {
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    intent.putExtra("search", searchKeyword);
                    setResult(RESULT_CODE_SEARCH, intent);
                }
            }

            pendingAction = 0;
            finish();
        }
    }

    /**
     * An adapter is built even for a null list but attached only when the list has entries;
     * tapping a tag searches its text from page 1 with default sort and no filter.
     */
    public void setHotSearchTags(List<String> datas) {
        hotTagAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView btn = (TextView) LayoutInflater.from(SearchResultActivity.this.getApplicationContext()).inflate(R.layout.item_content_layout, null);
                btn.setText(s);
                return btn;
            }
        };
        if (datas != null && datas.size() != 0) {
            hotFlowLayout.setVisibility(View.VISIBLE);
            hotTv.setVisibility(View.VISIBLE);
            hotFlowLayout.setAdapter(hotTagAdapter);
            hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    searchKeyword = ((TextView) view).getText().toString();
                    // 设置搜索框,恢复成默认排序字段
                    mSearchGoodsSch.setText(searchKeyword);
                    // 没有搜索词时，把条形码填入编辑框
                    if (code != null && searchKeyword == null) {
                        mSearchGoodsSch.setText(code);
                    }
                    resetSortAndFilter();
                    page = 1;
                    requestSearch(page, true);
                    return true;
                }
            });
        } else {
            hotFlowLayout.setVisibility(View.GONE);
            hotTv.setVisibility(View.GONE);
        }
    }

    // 重置排序及已有筛选条件
    private void resetSortAndFilter() {
        if (filterParams != null) {
            filterParams = null;
            updateFilterStyle();
        }
        // All three sort labels return to the neutral color, so unlike sortBy no tab is
        // highlighted; clearing the price tag makes the next price tap sort descending.
        sortOrder = SORT_DEFAULT;
        saleSortV.setTextColor(Color.parseColor("#222222"));
        priceSortV.setTextColor(Color.parseColor("#222222"));
        comprhsvV.setTextColor(Color.parseColor("#222222"));
        Drawable drawable = getResources().getDrawable(R.drawable.filter_price_default);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceSortV.setCompoundDrawables(null, null, drawable, null);
        priceSortV.setTag(null);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Hands the cart as JSON to presenter.navigate; the back button, back press and both header
     * taps leave through here.
     */
    private void finishWithResult() {
        presenter.navigate(this, presenter.getCartJson(cartItems));
    }

    /**
     * Choice read in onPendingAction: 0 finishes, 1 opens the scanner, 2 goes back to the search
     * page.
     */
    private int pendingAction = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.comprhsv:
            case R.id.sale_num:
            case R.id.price_sort:
                // 正在滚动时先停止滚动
                if (!(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                    ViewUtil.stopScroll(mRecyclerView);
                } else {
                    sortBy(v.getId());
                }
                break;
            case R.id.goods_order_c:
                presenter.openFilter(this, searchKeyword,"");
                break;
            case R.id.add_layout:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.search_goods_right:
                pendingAction = 1;
                finishWithResult();
                break;
            case R.id.search_goods_sch:
                pendingAction = 2;
                finishWithResult();
                break;
        }
    }

    /**
     * 排序根据点击的view id排序
     *
     * @param viewId
     */
    private void sortBy(int viewId) {
        page = 1;
        goodsList.clear(); // 清空之前排序数据
        saleSortV.setTextColor(Color.parseColor("#222222"));
        priceSortV.setTextColor(Color.parseColor("#222222"));
        comprhsvV.setTextColor(Color.parseColor("#222222"));
        Drawable drawable = getResources().getDrawable(R.drawable.filter_price_default);
        switch (viewId) {
            case R.id.comprhsv:// 综合
                comprhsvV.setTextColor(Color.parseColor("#ff6645"));
                sortOrder = SORT_DEFAULT;
                drawable = getResources().getDrawable(R.drawable.filter_price_default);
                break;
            case R.id.sale_num:
                saleSortV.setTextColor(Color.parseColor("#ff6645"));
                sortOrder = SORT_SALE;
                drawable = getResources().getDrawable(R.drawable.filter_price_default);
                break;
            case R.id.price_sort:
                priceSortV.setTextColor(Color.parseColor("#ff6645"));
                // Price toggles through its tag: no tag or ascending gives descending, descending
                // gives ascending, so taps alternate down, up, down.
                if (priceSortV.getTag() == null) {
                    priceSortV.setTag(SORT_PRICE_DESC);
                    drawable = getResources().getDrawable(R.drawable.filter_price_down);
                } else {
                    if (priceSortV.getTag().toString().equals(SORT_PRICE_DESC)) {
                        priceSortV.setTag(SORT_PRICE_ASC);
                        drawable = getResources().getDrawable(R.drawable.filter_price_up);
                    } else {
                        priceSortV.setTag(SORT_PRICE_DESC);
                        drawable = getResources().getDrawable(R.drawable.filter_price_down);
                    }
                }
                sortOrder = priceSortV.getTag().toString();
                break;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceSortV.setCompoundDrawables(null, null, drawable, null);

        requestSearch(page, true);
    }

    @Override
    public void showScreeningDialog(ScreeningItemResult.ScreeningData screeningData) {
        ScreeningDialog dialog = new ScreeningDialog(this, R.style.Translucent_NoTitle, screeningData, filterParams, actionCallback);
        dialog.setAnimationStyle(R.style.dialog_anim);
        dialog.show();
    }

    /**
     * Orange when any of price1, price2, id or topic_id is non-empty, or brand or collaborator_id
     * holds a value other than "0000"; otherwise grey with the plain icon. Example: {brand:
     * "0000", price1: "10"} is orange because of price1.
     */
    private void updateFilterStyle() {
        if (filterParams == null || (
                StringUtils.isEmptyString(filterParams.get("price1")) &&
                        StringUtils.isEmptyString(filterParams.get("price2")) &&
                        StringUtils.isEmptyString(filterParams.get("id")) &&
                        StringUtils.isEmptyString(filterParams.get("topic_id")) &&
                        (StringUtils.isEmptyString(filterParams.get("brand")) || "0000".equals(filterParams.get("brand"))))
                && (filterParams == null || (StringUtils.isEmptyString(filterParams.get("collaborator_id")) || "0000".equals(filterParams.get("collaborator_id"))))) {
            filterV.setTextColor(Color.parseColor("#222222"));
            Drawable drawable = getResources().getDrawable(R.drawable.filter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, drawable, null);
        } else {
            filterV.setTextColor(Color.parseColor("#ff6645"));
            Drawable drawable = getResources().getDrawable(R.drawable.filter_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, drawable, null);
        }
    }
    @Override
    protected void onDestroy() {
        BroadcastHelper.unregister(this, cartReceiver);
        // Cleared only when it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (instance == this) instance = null;
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
