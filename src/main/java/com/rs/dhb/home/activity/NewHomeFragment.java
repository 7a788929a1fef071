/*
 * Drives the home screen: a two-column goods grid with a header of banners, shortcut tiles and a
 * paged category strip, fed by a HomePresenter through the HomeView callbacks. A pull-to-refresh
 * first sends any cart rows still stored locally through presenter.submit; otherwise it resets
 * pageIndex and topicId and calls loadSystemSet and loadInfo. showAppConfig then stores a copy of
 * the configuration globally and, when client_view_goods is "T", requests the top data, discounts
 * and categories. Pages of goods arrive in showBottomData, which clears the list on page 0, adds
 * the quantities already in the local cart to each item and pads the list to an even length.
 * onCreateView must run before any callback, because it creates goodsList and binds the views they
 * touch.
 */
package com.rs.dhb.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.CartCountObserver;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.home.adapter.CategoryListAdapter;
import com.rs.dhb.home.adapter.HomeGoodsAdapter;
import com.rs.dhb.home.adapter.MultiAdapter;
import com.rs.dhb.home.model.BrandData;
import com.rs.dhb.home.model.CategoryEvent;
import com.rs.dhb.home.model.CheckMenuShow;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.MyInfoEvent;
import com.rs.dhb.home.model.NotEvaluateBean;
import com.rs.dhb.home.model.SystemConfigEvent;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.home.view.horizontalpage.HorizontalPageLayoutManager;
import com.rs.dhb.home.view.horizontalpage.PagingScrollHelper;
import com.rs.dhb.login.model.CurrencyEvent;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.requirement.activity.AddPlanOrderActivity;
import com.rs.dhb.requirement.activity.RequirementActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.ExposureTracker;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.SquareLayout;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.textview.mSimplePagerTitleView;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import data.dhb.CartDao;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paging state, the goods list behind the grid and the header views; the HomePresenter
 * created in loadData or refreshFromCache calls back into the HomeView methods below.
 */
public class NewHomeFragment extends DHBFragment implements HomeView {

    /**
     * Zero means the next bottom page replaces the list. onLoadMore pre-increments it before
     * requesting, showBottomData then overwrites it with the server's getCpage, and resetAndLoad
     * and hideLoading set it back to 0.
     */
    private int pageIndex = 0;
    private HomePresenter presenter;
    /**
     * Topic id returned with each bottom page and passed back with the next load-more request;
     * null after a reset.
     */
    private String topicId;
    private MultiAdapter multiAdapter;
    /**
     * Backing list handed to HomeGoodsAdapter, which reads it directly, so it is mutated in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<GoodsItem> goodsList;
    /**
     * The blank item appended when the list length is odd. appendGoods removes it before adding a
     * new page, so the filler only ever sits at the end.
     */
    private GoodsItem paddingItem;
    private HomeGoodsAdapter goodsAdapter;
    private GridLayoutManager gridLayoutManager;
    private CacheManager sizeHelper;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.sr_main)
    SmartRefreshLayout srMain;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;

    /**
     * Header inflated in initRecycler; it is not attached to the screen until createGoodsAdapter
     * adds it as the adapter header.
     */
    private View headView;
    /**
     * Cleared by onHiddenChanged when the fragment is hidden; nothing in this class sets it back
     * to true.
     */
    private boolean visible = true;
    /**
     * Stored by loadCachedData; when the local cart is empty it is called with (0, 0, null)
     * straight away.
     */
    private Callback2 callback;
    /**
     * Filled by the sticky CurrencyEvent; while it is empty, showAppConfig does not call
     * postCurrency.
     */
    private String currencyCode = "";
    /**
     * Taken from the latest configuration in showAppConfig and sent along in MyInfoEvent. If info
     * arrives before any configuration, the event carries "".
     */
    private String accountsName = "";
    /**
     * Host set by the cast in onAttach; several click handlers use it as the intent context.
     */
    private NewHomeActivity activity;
    /**
     * Set by showCategories; setupCategoryPager does nothing while it is null or has no
     * first_category entries.
     */
    private CategoryResult.CategoryData categoryData;

    //banner
    AutoScrollViewPager bannerPager;
    MagicIndicator bannerIndicator;
    //reorderPlan
    SimpleDraweeView repeatOrderIcon;
    TextView repeatOrderText;
    LinearLayout repeatOrderLayout;

    //coupon
    SimpleDraweeView couponIcon;
    TextView couponText;
    LinearLayout couponLayout;

    //promotion
    SimpleDraweeView promotionIcon;
    TextView promotionText;
    LinearLayout promotionLayout;

    //forecast
    SimpleDraweeView forecastIcon;
    TextView forecastText;
    LinearLayout forecastLayout;

    //category
    RecyclerView shopCategoryList;
    SeekBar indicatorSeekBar;

    //extcontent
    LinearLayout extContentLayout;
    SquareLayout repeatOrderSquare;
    SquareLayout forecastSquare;

    LinearLayout hotSaleLayout;
    LinearLayout factoryDirectLayout;
    LinearLayout newProductLayout;
    LinearLayout fastShoppingLayout;

    /**
     * Creates the presenter lazily, because refreshFromCache may already have created one, and
     * then asks for the system settings and account info.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }

        presenter.loadSystemSet();
        presenter.loadInfo();
    }

    /**
     * Does not create the presenter, so loadData or refreshFromCache must have run first or the
     * non-empty branch fails on a null presenter.
     */
    public void loadCachedData(Callback2 callback2) {
        callback = callback2;
        List<Map<String, String>> goods_data = CartDao.queryCartData(AppGlobals.accountId);
        if (goods_data == null || goods_data.size() == 0) {
            //判断是否有缓存数据，没有的话不用同步了
            callback.onCallback(0, 0, null);

        } else {
            presenter.submitCart(goods_data);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // NewHomeActivity.
        this.activity = (NewHomeActivity) activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the hidden case is handled; showing the fragment again leaves visible unchanged.
        super.onHiddenChanged(hidden);
        if (hidden) {
            visible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind rl_search, srMain and rvHome here before initRecycler, which uses
        // all three, and goodsList must exist before any showBottomData call reads it.
        View view = inflater.inflate(R.layout.fgm_home_new, null);
        ButterKnife.bind(this, view);
        sizeHelper = CacheManager.getInstance(getActivity());
        goodsList = new ArrayList<>();
        initRecycler();
        return view;
    }

    /**
     * The isRegistered guard keeps a recreated view from registering the same subscriber twice.
     * The grid gets two spans and no adapter; createGoodsAdapter sets the adapter when the first
     * bottom page arrives.
     */
    private void initRecycler() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rvHome.setLayoutManager(gridLayoutManager);

        // Inflated without a parent; bindHeaderViews must run before anything reads the header
        // fields.
        headView = getLayoutInflater().inflate(R.layout.layout_home_head, null);
        bindHeaderViews(headView);
        initRefresh();
    }

    /**
     * Looks up every header child by id and wires the tile clicks. rl_search lives in the fragment
     * layout rather than the header, so it relies on ButterKnife.bind having run in onCreateView.
     */
    private void bindHeaderViews(View headView) {
        bannerPager = headView.findViewById(R.id.fgm_goods_act);
        bannerIndicator = headView.findViewById(R.id.indicator_banner);
        repeatOrderIcon = headView.findViewById(R.id.iv_repeat_order);
        repeatOrderText = headView.findViewById(R.id.tv_repeat_order);
        repeatOrderLayout = headView.findViewById(R.id.ll_repeat_order);
        couponIcon = headView.findViewById(R.id.iv_coupon);
        couponText = headView.findViewById(R.id.tv_coupon);
        couponLayout = headView.findViewById(R.id.ll_coupon);
        promotionIcon = headView.findViewById(R.id.iv_promotion);
        promotionLayout = headView.findViewById(R.id.ll_promotion);
        forecastIcon = headView.findViewById(R.id.iv_forecast_list);
        forecastLayout = headView.findViewById(R.id.ll_forecast_list);
        shopCategoryList = headView.findViewById(R.id.rv_shop_category);
        forecastText = headView.findViewById(R.id.tv_forecast_list);
        indicatorSeekBar = headView.findViewById(R.id.sb_indicator);
        extContentLayout = headView.findViewById(R.id.ll_ext_content);
        repeatOrderSquare = headView.findViewById(R.id.sl_repeat_order);
        forecastSquare = headView.findViewById(R.id.sl_forecast_list);
        hotSaleLayout = headView.findViewById(R.id.ll_hot_sale);
        factoryDirectLayout = headView.findViewById(R.id.ll_factory_direct);
        newProductLayout = headView.findViewById(R.id.ll_new_product);
        fastShoppingLayout = headView.findViewById(R.id.ll_fast_shopping);
        repeatOrderLayout.setOnClickListener(this::onAddPlanClick);
        couponLayout.setOnClickListener(this::onDiscountClick);
        promotionLayout.setOnClickListener(this::onSaleListClick);
        forecastLayout.setOnClickListener(this::onRequirementClick);
        fastShoppingLayout.setOnClickListener(this::onFastShoppingClick);
        newProductLayout.setOnClickListener(this::onNewProductClick);
        factoryDirectLayout.setOnClickListener(this::onFactoryDirectClick);
        hotSaleLayout.setOnClickListener(this::onHotSaleClick);
        rl_search.setOnClickListener(this::onSearchClick);

    }

    private void onAddPlanClick(View view) {
        Intent intent = new Intent(getActivity(), AddPlanOrderActivity.class);
        AppGlobals.startActivityWithSlideIn(intent, getActivity());
    }

    /**
     * Opens DiscountActivity with DISCOUNT_ACTION 2 and DISCOUNT_HIDE_RIGHT false, started
     * directly rather than through the slide-in helper.
     */
    private void onDiscountClick(View view) {
        Intent intent = new Intent(getActivity(), DiscountActivity.class);
        intent.putExtra("DISCOUNT_ACTION", 2);
        intent.putExtra("DISCOUNT_HIDE_RIGHT", false);
        startActivity(intent);
    }

    private void onSaleListClick(View view) {
        startActivity(new Intent(activity, SaleListActivity.class));
    }

    private void onRequirementClick(View view) {
        Intent intent = new Intent(getActivity(), RequirementActivity.class);
        startActivity(intent);
    }

    /**
     * The four goods-list shortcuts differ only in the title and tag_id extras handed to
     * GoodsListActivity; each tag_id is passed as a string.
     */
    private void onFastShoppingClick(View view) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("title", "Quick Ship");
        intent.putExtra("tag_id", "5");
        startActivity(intent);
    }

    private void onNewProductClick(View view) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("title", "New Product");
        intent.putExtra("tag_id", "1");
        startActivity(intent);
    }

    private void onFactoryDirectClick(View view) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("title", "Factory Direct");
        intent.putExtra("tag_id", "6");
        startActivity(intent);
    }

    private void onHotSaleClick(View view) {

        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("title", "Hot Sale");
        intent.putExtra("tag_id", "3");
        startActivity(intent);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * The two lambdas route the layout's refresh callback to onRefresh and its load-more callback
     * to onLoadMore. srMain.b is later passed false or true by showBottomData according to
     * getIs_end.
     */
    private void initRefresh() {
        srMain.b(true);
        srMain.a((com.scwang.smartrefresh.layout.c.d) refreshLayout -> NewHomeFragment.this.onRefresh(refreshLayout));
        srMain.a((com.scwang.smartrefresh.layout.c.b_2) refreshLayout -> NewHomeFragment.this.onLoadMore(refreshLayout));
        srMain.h();
    }

    /**
     * Ignores the layout argument; every refresh goes through refreshFromCache so pending local
     * cart rows are submitted before reloading.
     */
    private void onRefresh(j refreshLayout) {
        refreshFromCache();
    }

    /**
     * Pre-increments the page: after the first page returns cpage 1, this requests page 2 with the
     * topicId that page returned.
     */
    private void onLoadMore(j refreshLayout) {
        presenter.loadHomeBottomData(topicId, ++pageIndex);
    }

    /**
     * A refresh can fire before loadData has run, so the presenter is created here if needed
     * before submitting the cart rows.
     */
    private void refreshFromCache() {
        //直接刷新，判断是否有缓存数据，有的话先提交数据，再刷新；没有的话直接刷新
        List<Map<String, String>> goods_data = CartDao.queryCartData(AppGlobals.accountId);
        if (goods_data == null || goods_data.size() == 0) {
            resetAndLoad();
        } else {
            if (presenter == null) {
                presenter = new HomePresenter(this);
            }
            presenter.submit(goods_data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Zeroing pageIndex makes the next showBottomData clear the grid, and a null topicId starts
     * the topic sequence over.
     */
    private void resetAndLoad() {
        pageIndex = 0;
        topicId = null;
        loadData();
    }

    /**
     * Performs the same reset and reload as resetAndLoad, so a presenter call to it restarts
     * loading from the first page.
     */
    @Override
    public void hideLoading() {
        pageIndex = 0;
        topicId = null;
        loadData();
    }


    @Override
    public void showBottomData(HomeBottomBean.HomeBottomData bottomData) {
        // Taken before any clear.
        int goodsSize = goodsList.size();
        // Only a first-page result clears the list; later pages are appended to what is already
        // shown.
        if (pageIndex == 0) {
            goodsList.clear();
        }
        // setupCategoryPager skips its work until showCategories has set categoryData.
        setupCategoryPager();
        showCartGoods(bottomData.getCart());
        showCartPackages(bottomData.getCart_package());
        // Kept for the next onLoadMore request.
        topicId = bottomData.getTopic_id();
        appendGoods(bottomData.getList());

        if (null != goodsList) {
            // The first result creates the adapter and attaches the header; later results, first
            // page or not, trigger a full notifyDataSetChanged.
            if (goodsAdapter == null) {
                createGoodsAdapter();
            } else {
                if (pageIndex == 0) {
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
        // The server's page number replaces the local counter, so the next onLoadMore asks for
        // getCpage plus one.
        pageIndex = bottomData.getCpage();
        // getIs_end decides the flag passed to srMain.b: false once the last page has arrived,
        // true otherwise.
        if (bottomData.getIs_end()) {
            srMain.b(false);
        } else {
            srMain.b(true);
        }
    }

    /**
     * Runs only while goodsAdapter is null, so the listeners added in applySpanSizeLookup are
     * added once per adapter creation. The header is added before the adapter is set on rvHome.
     */
    private void createGoodsAdapter() {
        goodsAdapter = new HomeGoodsAdapter(getContext(), goodsList, this);

        goodsAdapter.addHeaderView(headView);
        rvHome.setAdapter(goodsAdapter);
        applySpanSizeLookup(gridLayoutManager);

    }


    /**
     * Adds a child-detach listener and a scroll listener to rvHome and does not change the layout
     * manager's spans.
     */
    private void applySpanSizeLookup(final GridLayoutManager layoutManager) {


        //根据滑动绘制埋点相关
        rvHome.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Cells without a good_video view have no player and are ignored.
                if (view.findViewById(R.id.good_video) == null) {
                    return;
                }
                Jzvd jzvd = view.findViewById(R.id.good_video);
                // Only a cell whose player matches Jzvd.CURRENT_JZVD triggers a release, so other video cells
                // scrolling off leave playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    //如果释放了正在播放的视频区域, 清空jzvd
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag is logged, with the first and last visible positions.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CommonUtil.logLong("Jordan", "输出当前可视化Item位置：" + layoutManager.findFirstVisibleItemPosition() + "\t" + layoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CommonUtil.logLong("滑动结束", dx + "/" + dy);
                // Exposure is reported only for vertical movement, passing the visible position
                // range and 0.2f to ExposureTracker.track.
                if (dy != 0) {
                    ExposureTracker.track(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
    }

    /**
     * For each incoming item, sums the quantities of every cart row stored for that goods id and
     * writes the sum as a double string. For example, rows holding "2" and "1.5" give "3.5", and
     * no rows give "0.0"; non-numeric counts are skipped. Units default to "base_units" when the
     * item has none and are overwritten by the last cart row's units.
     */
    private void appendGoods(List<GoodsItem> goods) {
        double partNums;
        String currentUnits;
        if (goods != null) {
            // The old filler is removed before appending. For example, 5 items plus a pad make 6;
            // a next page of 4 removes the pad (5), appends (9) and pads again (10). A null page
            // leaves the list and its pad untouched.
            if (paddingItem != null) {
                goodsList.remove(paddingItem);
                paddingItem = null;
            }
            for (int i = 0; i < goods.size(); i++) {
                GoodsItem item = goods.get(i);
                List<SimpleCartItem> goodsItems = CartDao
                        .getCartItems(item.getGoods_id(), AppGlobals.accountId);
                partNums = 0D;
                if (StringUtils.isEmptyString(item.getUnits())) {
                    currentUnits = "base_units";
                } else {
                    currentUnits = item.getUnits();
                }

                if (goodsItems != null && goodsItems.size() != 0) {

                    for (SimpleCartItem goodsItem : goodsItems) {
                        String goodsNums = CartDao.getNumberByPriceId(goodsItem.getPriceId(), AppGlobals.accountId);
                        if (StringUtils.isNumeric(goodsNums)) {
                            partNums += Double.parseDouble(goodsNums);
                        }
                        currentUnits = goodsItem.getUnits();
                    }
                }
                item.setNumber(String.valueOf(partNums));
                item.setUnits(currentUnits);
                goodsList.add(item);
            }
            // pad with an empty item so the two-column grid stays even
            if (goodsList.size() % 2 != 0) {
                paddingItem = new GoodsItem();
                goodsList.add(paddingItem);
            }

        }
        String goodsNum = String.valueOf((int) CartDao.getCartCount(AppGlobals.accountId));

    }

    /**
     * Remembered so that each rebuild can remove the previous listener before adding a new one,
     * instead of stacking listeners across page loads.
     */
    private RecyclerView.OnScrollListener categoryScrollListener;
    /**
     * A single helper reused by every rebuild; setupCategoryPager attaches it to shopCategoryList
     * again each time.
     */
    private final PagingScrollHelper scrollHelper = new PagingScrollHelper();

    /**
     * Rebuilds the horizontally paged category grid and its SeekBar indicator from categoryData;
     * returns early while there are no first-level categories.
     */
    private void setupCategoryPager() {
        if (categoryData == null || categoryData.first_category == null || categoryData.first_category.size() == 0) {
            return;
        }
        HorizontalPageLayoutManager indexLayoutManager = new HorizontalPageLayoutManager(2, 3);
        CategoryListAdapter categoryAdapter = new CategoryListAdapter(getActivity(), categoryData.first_category);
        shopCategoryList.setAdapter(categoryAdapter);
        // The helper is attached before the new layout manager is set and updated after it, and
        // scrollToPosition(0) resets the strip on each rebuild.
        scrollHelper.attachRecyclerView(shopCategoryList);
        shopCategoryList.setLayoutManager(indexLayoutManager);
        scrollHelper.updateLayoutManager();
        scrollHelper.scrollToPosition(0);

        shopCategoryList.setHorizontalScrollBarEnabled(true);
        shopCategoryList.setPadding(0, 0, 0, 0);
        indicatorSeekBar.setThumbOffset(0);
        if (categoryScrollListener != null) {
            shopCategoryList.removeOnScrollListener(categoryScrollListener);
        }
        shopCategoryList.addOnScrollListener(categoryScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The thumb width is the visible extent divided by the category count, the SeekBar
                // max is range minus extent, and progress is the offset. For example, extent 1000,
                // 12 categories and range 3000 give an 83 px thumb and a max of 2000; an offset of
                // 1000 puts it halfway. A zero dx resets progress to 0.
                int scrollExtent = shopCategoryList.computeHorizontalScrollExtent();
                int scrollRange = shopCategoryList.computeHorizontalScrollRange();
                int scrollOffset = shopCategoryList.computeHorizontalScrollOffset();
                // The layout must give the SeekBar a GradientDrawable thumb, or this cast throws
                // ClassCastException.
                GradientDrawable indicatorThumbDrawable = ((GradientDrawable) indicatorSeekBar.getThumb());
                indicatorThumbDrawable.setSize(scrollExtent / categoryData.first_category.size(), 5);
                indicatorSeekBar.setThumb(indicatorThumbDrawable);
                indicatorSeekBar.setMax(scrollRange - scrollExtent);
                if (dx == 0) {
                    indicatorSeekBar.setProgress(0);
                } else if (dx > 0) {
                    indicatorSeekBar.setProgress(scrollOffset);
                } else {
                    indicatorSeekBar.setProgress(scrollOffset);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    /**
     * Keeps only banners with an image, holding shownBanners and bannerPhotos in step. With more
     * than one banner, the last image is prepended and the first appended, so A, B, C becomes
     * pages C, A, B, C, A. A null list leaves the pager as it was.
     */
    @Override
    public void showBanners(List<HomeTopBean.HomeTopData.BannerBean> banners) {
        List<String> bannerPhotos = new ArrayList<>();
        List<HomeTopBean.HomeTopData.BannerBean> shownBanners = new ArrayList<>();
        if (banners != null) {
            for (HomeTopBean.HomeTopData.BannerBean banner : banners) {
                if (!StringUtils.isEmptyString(banner.getImg())) {
                    bannerPhotos.add(banner.getImg());
                    shownBanners.add(banner);
                }
            }
            // extra copies of the last and first image for circular scrolling
            if (shownBanners.size() > 1) {
                bannerPhotos.add(0, shownBanners.get(shownBanners.size() - 1).getImg());
                bannerPhotos.add(shownBanners.get(0).getImg());

            }
            bannerPager.setOffscreenPageLimit(3);
            // The click callback receives the pager position; onBannerClick subtracts one to map
            // it back onto shownBanners.
            bannerPager.setAdapter(new HomeBannerAdapter(activity, (position -> onBannerClick(shownBanners, position)), bannerPhotos.toArray(new String[0])));
            bannerPager.setInterval(5000);
            bannerPager.setAutoScrollDurationFactor(3);

            CommonNavigator commonNavigator = new CommonNavigator(activity);
            commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One title per page minus one: three banners give five pages and four titles,
                    // and index 0 is drawn with zero width and marked as the first position.
                    return bannerPhotos.size() - 1;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                    mSimplePagerTitleView simplePagerTitleView = new mSimplePagerTitleView(context);
                    if (bannerPhotos.size() > 0)
                        if (index == 0) {
                            simplePagerTitleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_0_dip));
                            simplePagerTitleView.setFirstPosition(true);
                        } else {
                            simplePagerTitleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_35_dip));
                        }
                    return simplePagerTitleView;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                    MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                    indicator.setXOffset(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_5_dip));
                    indicator.setLineHeight(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_5_dip));
                    indicator.setSelectColor(Color.parseColor("#f5f5f5"));
                    indicator.setRoundRadius(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_2_dip));
                    indicator.setUnSelectColor(Color.parseColor("#77A0A0A0"));
                    return indicator;
                }
            });
            bannerIndicator.setNavigator(commonNavigator);
            // Clearing first keeps repeated showBanners calls from stacking page listeners before
            // the indicator is bound again.
            bannerPager.clearOnPageChangeListeners();
            ViewPagerHelper.bind(bannerIndicator, bannerPager);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (bannerPager.getAdapter().getCount() <= 1) {
                        return;
                    }

                    // Settling on the last page, a copy of the first banner, jumps without
                    // animation to page 1; settling on page 0, a copy of the last, jumps to count
                    // minus 2. With five pages, 4 goes to 1 and 0 goes to 3. The jump is posted 20
                    // ms later instead of being made inside the scroll callback.
                    if (positionOffset == 0f && position == bannerPager.getAdapter().getCount() - 1) {
                        bannerPager.postDelayed(() -> jumpToFirstPage(), 20);
                    } else if (positionOffset == 0f && position == 0) {
                        bannerPager.postDelayed(() -> jumpToLastPage(), 20);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                private void jumpToFirstPage() {
                    bannerPager.setCurrentItem(1, false);
                }

                private void jumpToLastPage() {
                    bannerPager.setCurrentItem(bannerPager.getAdapter().getCount() - 2, false);
                }
            });
            // Page 1 is the first real banner once copies are present; a single banner stays on
            // page 0.
            if (bannerPager.getAdapter().getCount() > 1) {
                bannerPager.setCurrentItem(1);
            }
            bannerPager.startAutoScroll(3500);
        }
    }

    /**
     * Ignores the tap when CommonUtil.rejectIfInvalidCustomer says so, or when the banner's link or item is
     * empty.
     */
    private void onBannerClick(List banners, int position1) {
        // Shifts past the leading copy. Out-of-range results fall back to banner 0: page 0 gives
        // -1 and the trailing copy gives banners.size(), so both open the first banner, and a lone
        // banner at page 0 also maps to 0.
        int position = position1 - 1;
        if (banners.size() > 0) {
            if (CommonUtil.rejectIfInvalidCustomer(getActivity(), true)) {
                return;
            }
            HomeTopBean.HomeTopData.BannerBean model = ((HomeTopBean.HomeTopData.BannerBean) banners.get((position >= banners.size() || position < 0) ? 0 : position));
            if (StringUtils.isEmptyString(model.getLink()) || StringUtils.isEmptyString(model.getItem())) {
                return;
            }
            int type = -1;

            // The link string is first mapped to a type number and then dispatched; an unknown
            // link leaves type at -1 and the default branch returns without navigating.
            switch (model.getLink()) {
                case "notice": //消息
                    type = 0;
                    break;
                case "goods"://单品
                    type = 1;
                    break;
                case "promotion"://促销
                    type = 2;
                    break;
                case "package"://优惠券
                    type = 3;
                    break;
                case "category"://品类
                    type = 4;
                    break;
                case "fullgift"://赠品
                    type = 5;
                    break;
                case "chain"://直播
                    type = 6;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    Intent messageIntent = new Intent(getActivity(), DetailSingleMessageActivity.class);
                    messageIntent.putExtra("detailItem", model.getItem());
                    messageIntent.putExtra("type", "custom");
                    AppGlobals.startActivityWithSlideIn(messageIntent, getActivity());
                    break;
                case 1://单品
                    Intent goodsIntent = new Intent(getActivity(), NewGoodsDetailActivity.class);
                    goodsIntent.putExtra("goodsItemId", model.getItem());
                    AppGlobals.startActivityWithSlideIn(goodsIntent, getActivity());

                    break;
                // The "category" and "fullgift" links both open the goods list, passing the item
                // as category_id or full_gift_id.
                case 4:
                case 5:
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra(type == 4 ? "category_id" : "full_gift_id", model.getItem());
                    AppGlobals.startActivityWithSlideIn(intent, getActivity());
                    break;
                case 2://促销
                    Intent saleIntent = new Intent(getActivity(), SaleDetailActivity.class);
                    saleIntent.putExtra("promotion_id", model.getItem());
                    AppGlobals.startActivityWithSlideIn(saleIntent, getActivity());
                    break;
                case 3://优惠券
                    // For a package link, the item is handed to this class's loadCoupons.
                    this.loadCoupons(model.getItem());
                    break;
                case 6://直播
                    // 开启Activity直播
                    Intent livePlayerIntent = new Intent(getActivity(), LiveActivity.class);
                    livePlayerIntent.putExtra("live_url", model.getItem());
                    AppGlobals.startActivityWithSlideIn(livePlayerIntent, getActivity());
                    break;
                default:
                    return;
            }
        }
    }


    @Override
    public void showAppConfig(APPConfigResult.APPConfigData config) {
        // srMain.c() is called only when ButterKnife has bound the views.
        if (rvHome != null) {
            srMain.c();
        }
        accountsName = config.getAccounts_name();
        // The global configuration is a field-by-field copy rather than the presenter's object.
        DhbApplication.config = copyConfig(config);

        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null) {
            // Each call adds a new CartCountObserver, tied to the host's msgBadge, to the freshly
            // copied global config.
            NewHomeActivity wMainActivity = (NewHomeActivity) fragmentActivity;
            q.rorbin.badgeview.Badge msgCountView = wMainActivity.msgBadge;
            CartCountObserver cartCountObserver = new CartCountObserver(getActivity(), msgCountView);
            DhbApplication.config.addObserver(cartCountObserver);

        }

        // applyShowFlag calls equals on config.getShow(), so show must not be null here.
        applyConfig(config);
        applyShowFlag(config.getShow());

        // Posted only after a CurrencyEvent has set a non-empty code; the menu check and push
        // opening always follow.
        if (!currencyCode.equals("")) {
            presenter.postCurrency(config.getCompany_id(), config.getClient_id(), currencyCode);
        }
        presenter.checkMenuShow(config.getCompany_id());

        presenter.openPush();
    }


    /**
     * Copies the listed fields one by one. show and any other field not listed keeps the new
     * object's default, so DhbApplication.config does not carry it.
     */
    private APPConfigResult.APPConfigData copyConfig(APPConfigResult.APPConfigData config) {
        APPConfigResult.APPConfigData copied = new APPConfigResult.APPConfigData();
        copied.setAccounts_id(config.getAccounts_id());
        copied.setAccounts_name(config.getAccounts_name());
        copied.setCart_count(config.getCart_count());
        copied.setClearing_form(config.getClearing_form());
        copied.setClient_id(config.getClient_id());
        copied.setCompany_id(config.getCompany_id());
        copied.setCompany_name(config.getCompany_name());
        copied.setGoods_set(config.getGoods_set());
        copied.setInventory_set(config.getInventory_set());
        copied.setIs_more(config.getIs_more());
        copied.setOpen_set(config.getOpen_set());
        copied.setOrder_set(config.getOrder_set());
        copied.setIm_set(config.getIm_set());
        copied.setApp_set(config.getApp_set());
        copied.setOrg_code(config.getOrg_code());
        copied.setClient_no(config.getClient_no());
        copied.setClient_name(config.getClient_name());
        copied.setCompany_direct(config.getCompany_direct());
        copied.setCompany_direct_new(config.getCompany_direct_new());
        copied.setIs_audit(config.getIs_audit());
        copied.setAccount_audit_content(config.getAccount_audit_content());
        copied.setIs_company_audit(config.getIs_company_audit());
        copied.setApp_warning_content(config.getApp_warning_content());
        return copied;
    }


    /**
     * Writes account identifiers to preferences, checks that the four required setting groups
     * exist, requests home data, records the title-image flag, sizes the banner and broadcasts the
     * configuration.
     */
    private void applyConfig(APPConfigResult.APPConfigData config) {
        Context mContext = getContext();
        // When the fragment is detached getContext is null, and the application instance stands in
        // for preferences and the toast.
        if (mContext == null) {
            mContext = DhbApplication.getInstance();
        }

        if (DhbApplication.config != null) {
            SpUtils.putString(mContext, "companyid", DhbApplication.config.getCompany_id());
            SpUtils.putString(mContext, "orgcode", DhbApplication.config.getOrg_code());
            SpUtils.putString(mContext, "clientno", DhbApplication.config.getClient_no());
            SpUtils.putString(mContext, "clientname", DhbApplication.config.getClient_name());
            SpUtils.putString(mContext, "companytype", DhbApplication.config.getCompany_direct()); //是否是直供模式
        }


        // After logout and the toast, execution continues; the later blocks still check for null
        // before using the settings.
        if (DhbApplication.config == null || DhbApplication.config.getGoods_set() == null || DhbApplication.config.getInventory_set() == null || DhbApplication.config.getOpen_set() == null || DhbApplication.config.getOrder_set() == null) {
            presenter.logout();
            ToastUtil.showToast(mContext.getApplicationContext(), mContext.getString(R.string.xitongpei_fp3));
        }


        // Home data is only requested when client_view_goods is "T". The account and client ids
        // are set first because the cart queries in this class read AppGlobals.accountId.
        if (DhbApplication.config != null && DhbApplication.config.getOpen_set() != null && !StringUtils.isEmptyString(DhbApplication.config.getOpen_set().getClient_view_goods()) && "T".equals(DhbApplication.config.getOpen_set().getClient_view_goods())) {
            AppGlobals.accountId = DhbApplication.config.getAccounts_id();
            AppGlobals.clientId = DhbApplication.config.getClient_id();
            presenter.loadHomeTopData();
            presenter.loadDiscounts();
            presenter.loadCategory();
        }

        // hometitleimg is stored false only when is_more is "T"; a null or other value stores
        // true.
        if (DhbApplication.config != null && DhbApplication.config.getIs_more() != null && "T".equals(DhbApplication.config.getIs_more())) {//首页标题是否是图片的判断

            SpUtils.putBoolean(mContext, "hometitleimg", false);
        } else {
            SpUtils.putBoolean(mContext, "hometitleimg", true);
        }

        bannerPager.setLayoutParams(CommonUtil.createRelativeLayoutParams(getActivity(), 1, 1.0, 0));
        // The event wraps the argument passed in, not the copy stored in DhbApplication.config.
        SystemConfigEvent systemConfigEvent = new SystemConfigEvent(config);
        EventBusHelper.post(systemConfigEvent);
    }


    @Override
    public void showBrand(BrandData brandData) {

    }

    @Override
    public void showBrandList(List<HomeTopBean.HomeTopData.BrandListBean> brandList) {
    }

    @Override
    public void showNewBrandList(List<HomeTopBean.HomeTopData.NewBrandListBean> newBrandList) {
    }


    @Override
    public void showCategoryList(List<HomeTopBean.HomeTopData.CategoryListBean> categoryList) {

    }

    @Override
    public void showMessageList(List<HomeTopBean.HomeTopData.MsgListBean> msgList) {

    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData nOptionsData) {

    }


    @Override
    public void showCategories(CategoryResult.CategoryData categoryData) {
        // Posted sticky so subscribers that register later still receive it. The stored data is
        // drawn only when the next showBottomData calls setupCategoryPager.
        EventBusHelper.postSticky(new CategoryEvent(categoryData));
        this.categoryData = categoryData;
    }

    @Override
    public void showDiscounts(DiscountsModel.DataBean discounts) {

    }

    @Override
    public void showMyInfo(MyInfoResult info) {
        CommonUtil.logLong("看看加载", new com.google.gson.Gson().toJson(info));
        // Sticky post carrying the accountsName captured from the most recent showAppConfig.
        EventBusHelper.postSticky(new MyInfoEvent(info, accountsName));
    }

    @Override
    public void showPromotionLists(List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotionLists) {

    }

    @Override
    public void showAdvertImage(HomeMultiResult.HomeMultiData.Advert advert, Bitmap bm) {

    }

    @Override
    public void showNotEvaluate(NotEvaluateBean notEvaluate) {

    }

    @Override
    public void showComboList(List<HomeMidBean.PromotionBean.ComboListBean> comboListBeanList, AdapterViewListener listener) {

    }

    @Override
    public void setLoadingState(boolean isLoading) {


    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void loadCoupons(String item) {
    }

    @Override
    public void showMessage(String msgJson) {
        // Expects a body like {"data":{"title":"a,b"}}, whose comma-separated titles go to
        // PushManager.handleTitles. A missing data or title key throws JSONException, which is
        // caught and printed, and an empty title is skipped.
        try {
            JSONObject data_obj = new JSONObject(msgJson).getJSONObject("data");
            String msgTypes = data_obj.get("title").toString();
            if (!StringUtils.isEmptyString(msgTypes)) {
                PushManager.handleTitles(msgTypes.split(","));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCartGoods(List<HomeBottomBean.HomeBottomData.CartGoods> cartGoods) {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> cartPackages) {


    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void resetScroll() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onNetworkRetry() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void showTags(List<HomeTopBean.HomeTopData.TagsBean> tags) {

    }

    private void applyShowFlag(String show) {
        CommonUtil.logLong("看看show", show);
        // "T" shows the extra content row and gives the two squares top-corner backgrounds; any
        // other value hides the row and uses the plain corner backgrounds.
        if ((show.equals("T"))) {
            extContentLayout.setVisibility(View.VISIBLE);
            repeatOrderSquare.setBackground(getResources().getDrawable(R.drawable.home_left_top_conner));
            forecastSquare.setBackground(getResources().getDrawable(R.drawable.home_m_top_conner));
        } else {
            extContentLayout.setVisibility(View.GONE);
            repeatOrderSquare.setBackground(getResources().getDrawable(R.drawable.home_left_conner));
            forecastSquare.setBackground(getResources().getDrawable(R.drawable.home_m_conner));
        }
    }


    /**
     * Sticky, so a currency posted before initRecycler registered this fragment is still
     * delivered. It only takes effect if it arrives before showAppConfig runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCurrencyEvent(CurrencyEvent event) {
        currencyCode = event.getCurrencyCode();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMEvent(EventIMData data) {

    }

    @Override
    public void showAboutData(AboutDHBResult.AboutDHBData aboutData) {
    }

    @Override
    public void showCheckMenu(CheckMenuShow checkMenuShow) {

    }
}
