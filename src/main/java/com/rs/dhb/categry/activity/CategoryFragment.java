/*
 * Runs a catalogue screen that can take one of three layouts, each inflated into the root frame
 * when the presenter calls back through the CategoryView methods: a grouped category list with a
 * paged goods list (showCategoryData), a two-column category browser (removeCategory), or a flat
 * category list (updateCategory). Goods are fetched in pages of pageSize through loadGoods. The
 * loading flag guards loadGoods and is cleared again by removeGoods, hideLoading or refresh. The
 * string-keyed cart map cartItems is shared with the presenter and changed by EventBus events, a
 * local broadcast and dialog callbacks. refreshCartSummary then recomputes the totals on a
 * background task and posts them as a CalculateEvent.
 */
package com.rs.dhb.categry.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.BaseLevelAdapter;
import com.rs.dhb.base.adapter.Category3Level1Adapter;
import com.rs.dhb.base.adapter.Category3Level2Adapter;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.adapter.GroupListAdapter;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.categry.presenter.CategoryPresenter;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.view.CategoryView;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.activity.SpecificateDialogFragment;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.requirement.activity.AddPlanOrderActivity;
import com.rs.dhb.requirement.model.AddPlanEvent;
import com.rs.dhb.requirement.model.BackCartEvent;
import com.rs.dhb.requirement.model.BackSaveEvent;
import com.rs.dhb.requirement.model.CalculateEvent;
import com.rs.dhb.requirement.model.ClearCarDataEvent;
import com.rs.dhb.requirement.model.ComeToCarEvent;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.GroupListView;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.rs.dhb.view.ScreeningDialog;
import com.rs.dhb.view.other.FullyLinearLayoutManager;
import com.zenvidex.dhbplugin.ui.ViewUtil;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment side of the category screen: it implements CategoryView so the presenter can push data
 * back into it, and it handles level clicks from the two-column browser adapters through
 * onCategoryItemClick.
 */
public class CategoryFragment extends DHBFragment implements BaseLevelAdapter.OnLevelItemClickListener, CategoryView {
    @BindView(R.id.root)
    FrameLayout rootLayout;
    private ScrollView goodsScrollView;//商品滚动视图
    private RecyclerView goodsRv, level3LeftRv, level3RightRv, category5Rv;//商品列表
    private TwinklingRefreshLayout refreshLayout;//下拉刷新
    private RelativeLayout buyGiftLayout;//赠品layout
    private TextView buyGiftName, buyGiftTip;//赠品layout
    private TextView goodsOrderView, priceSortView, saleNumView, comprehensiveView;//排序
    private ImageView priceSortIcon, noDataImage;
    /**
     * Sort keys sent to the presenter as sortOrder; the price tab alternates between the two
     * whole_price keys, and the default tab uses order_num.
     */
    private String orderNumSort = "order_num,desc", saleNumSort = "sale_num,desc", wholePriceDescSort = "whole_price,desc", wholePriceAscSort = "whole_price,asc";
    private List<GoodsItem> goodsList;
    private GoodsListSmImgAdapter goodsAdapter;//商品列表适配器
    private Category3Level1Adapter level1Adapter;
    private Category3Level2Adapter level2Adapter;
    private List<CategoryResult.CategoryItem> firstCategories, secondCategories;
    private CategoryResult.CategoryData categoryData;
    private View transView, level3View;
    /**
     * Query values that loadGoods fills from filterData before each fetch; selectedGoodsId names
     * the goods row that showTip, showFilters and bindView act on.
     */
    private String collaboratorId = null, filterId = null, minPrice = null, maxPrice = null,
            brandId = null, sortOrder = null, selectedCategoryId = null, selectedGoodsId;
    /**
     * is_double_sell value of the last row whose spec button was tapped, handed to the spec dialog
     * in showOptions.
     */
    private String selectedDoubleSell;
    /**
     * pageIndex is raised before each fetch, so after clearData sets it to 0 the first request
     * asks for page 1; pageSize also drives the load-more trigger in checkLoadMore.
     */
    private int pageIndex = 0, pageSize = 30;
    /**
     * loading blocks overlapping fetches until a presenter callback clears it; isEnd comes from
     * the server's is_end flag; firstLoad makes removeCategory preselect the first level-one
     * category only on its first call.
     */
    private boolean loading = false, isEnd = false, firstLoad = true;
    /**
     * Static, so the value is shared by every instance; the goods list scroll listener sets it and
     * the sort tabs read it.
     */
    public static boolean scrolling = false;
    /**
     * Filter choice returned by the screening dialog under callback code 300; read keys are
     * price1, price2, id, brand and collaborator_id, and null means no filter.
     */
    private Map<String, String> filterData;
    private CategoryPresenter presenter;
    /**
     * Set by AddPlanEvent; it picks the adapter mode for goods rows and which host activity
     * showTip casts to for the cart animation.
     */
    private boolean addPlanMode = false;
    /**
     * Cart lines shared with the presenter, which reads and rewrites this map; loadGoods swaps in
     * presenter.getCartMap() whenever it is empty.
     */
    private Map<String, SimpleCartItem> cartItems = new HashMap<>();
    private TextView seeAllText;

    public static final String TAG = "CategoryFragment";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one bindView uses to open goods detail, so a successful return
        // from that screen reloads the cart.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.loadCart(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the empty root frame is inflated here; the visible content is added later by
        // whichever layout callback the presenter makes.
        View rootView = inflater.inflate(R.layout.fgm_category, null);
        ButterKnife.bind(this, rootView);
        // The cart broadcast receiver is tied to the view's lifetime and removed in onDestroyView,
        // while the EventBus subscription lasts until onDestroy.
        BroadcastHelper.register(getContext(), "com.cart.numList", cartReceiver);
        // The check stops a second EventBus registration when the view is rebuilt for a fragment
        // that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }
        goodsList = new ArrayList<>();
        // The presenter is given this fragment both at construction and through attachView before
        // any callback can reach it.
        presenter = new CategoryPresenter(this);
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pushes the cart to the presenter; showing again clears loading so a flag left set
        // while hidden cannot block the next loadGoods.
        if (hidden) {
            syncCart();
        } else {
            loading = false;
        }
    }

    /**
     * 刷新购物车
     */
    private void syncCart() {
        // The presenter first gets a snapshot of the current map to update goods numbers, then
        // refreshes its copy of the map.
        presenter.updateGoodsNumber(this, presenter.getCartSnapshot(cartItems));
        presenter.refreshCartMap(cartItems);
    }

    /**
     * 设置监听
     */
    private void initListeners() {
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setBottomView(new LoadingView(getContext()));
        // Pull-down asks the presenter to reset before loading, the same order used by sort,
        // filter and category changes.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.resetData();
                loadGoods(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // When isEnd is already set loadGoods returns without a request, so the layout
                // calls that refresh() would make are issued here directly because no fetch
                // callback will follow.
                loadGoods(true);
                if (isEnd) {
                    refreshLayout.h();
                    refreshLayout.g();
                }
            }
        });
        // One listener serves all four tabs and dispatches on the clicked view's id.
        SortClickListener l = new SortClickListener();
        goodsOrderView.setOnClickListener(l);
        priceSortView.setOnClickListener(l);
        saleNumView.setOnClickListener(l);
        comprehensiveView.setOnClickListener(l);
        //商品列表滚动监听
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as scrolling; only the idle state clears the
                // flag.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The load-more check runs on every scroll step, so its position test and the
                // loading flag keep it from firing more than once per page.
                checkLoadMore();
            }
        });
    }

    /**
     * 检查是否需要加载更多
     */
    private void checkLoadMore() {
        // A position is only read from a DHBLinearLayoutManager; any other manager leaves -1,
        // which becomes -16 and never divides evenly by pageSize.
        RecyclerView.LayoutManager lm = goodsRv.getLayoutManager();
        int position = -1;
        if (lm instanceof DHBLinearLayoutManager) {
            position = ((DHBLinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // At position 0 the list has not scrolled, so no page is requested.
        if (position == 0) {
            return;
        }
        // Loads start 15 rows before each page boundary: last visible 45 gives 30 and 30 % 30 ==
        // 0, so page loading fires; 44 gives 29 and nothing happens. Repeats at the same position
        // are stopped by loading or isEnd.
        position = position - 15;
        if (position % pageSize == 0) {
            loadGoods(false);
        }
    }

    @Override
    public void onPause() {
        // The loading dialog brackets the cart save so the cart map is written to the presenter
        // before the fragment leaves the foreground.
        LoadingDialog.show(getContext(), "");
        presenter.saveCartData(cartItems);
        LoadingDialog.dismiss();
        super.onPause();
        MobclickAgent.onPageEnd("CategoryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CategoryFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.unregister(getContext(), cartReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMDataEvent(EventIMData event) {
        // Cart events are ignored until a goods page has been shown, because the handlers update
        // goods rows.
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        // The goods id is stored first so the presenter's follow-up calls to showTip and
        // showFilters can find the row.
        selectedGoodsId = event.getGoodsId();
        presenter.applyCartEvent(cartItems, event.getEventMaps(), event.getTypeFrom(), event.getTypeControl());
    }

    /**
     * Runs on the main thread, where the cart map is also modified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbDataEvent(EventDBData event) {
        // Saves the cart map through the presenter; this shares the main thread with every other
        // cart update.
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        presenter.saveCartData(cartItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo event) {
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        // Reloads the cart with no list; dialog and row callbacks post EventInfo after their
        // EventIMData to reach this handler.
        presenter.loadCart(null);
    }


    /**
     * 处理清除数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCarData(ClearCarDataEvent event) {
        // Clears both the in-memory map and the stored cart for the current account, then closes
        // the host activity.
        cartItems.clear();
        CartDao.clearCart(AppGlobals.accountId);
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackCart(BackCartEvent event) {
        // Only the plan-order flow reacts: it reloads the cart and recomputes totals from the map.
        if (addPlanMode) {
            presenter.loadCart(null);
            refreshCartSummary(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComeToCart(ComeToCarEvent event) {
        // Entering the cart screen first writes the current cart map through the presenter.
        presenter.saveCartData(cartItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSave(BackSaveEvent event) {
        syncCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPlan(AddPlanEvent event) {
        // The mode applies to rows built later; an adapter that already exists keeps the mode it
        // was built with.
        addPlanMode = event.isAddPlan();
    }

    @Override
    public void selectTab(int type) {
        presenter.selectTab(addPlanMode, type, getActivity());
    }

    @Override
    public void showGoods(GoodsResult.GoodsResult2 result) {
        // Goods results pass through the presenter, which calls back into this view to display
        // them.
        presenter.handleGoods(result);
    }

    /**
     * 处理结果
     */
    @Override
    public void showCategoryData(final CategoryResult.CategoryData data) {
        // Builds the grouped layout: a category group list next to a refreshable goods list with
        // sort tabs, gift banner, empty image and a mask view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_category_layout, null);
        GroupListView groupListView = view.findViewById(R.id.grp_lv);
        final GroupListAdapter groupListAdapter = new GroupListAdapter(data);
        groupListAdapter.setListener(new AdapterViewListener() {
            @Override
            public void adapterViewClicked(int code, View view, Object item) {
                // A tap while the goods list is still moving only stops the scroll; the category
                // change is dropped.
                if (goodsRv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    ViewUtil.stopScroll(goodsRv);
                    return;
                }
                // The clicked view's tag holds the index into data.first_category, and the item
                // passed in is the category id used for the goods query.
                int selectedPosition = (int) view.getTag();
                showCategoryItem(data.first_category.get(selectedPosition));
                // The list is hidden until removeGoods shows it again; the filter is dropped and
                // the sort goes back to the comprehensive tab before page one is loaded.
                goodsRv.setVisibility(View.INVISIBLE);
                filterData = null;
                selectedCategoryId = String.valueOf(item);
                presenter.resetData();
                presenter.setSortState(R.id.comprhsv, false);
                loadGoods(true);
            }

            @Override
            public void valueChange(int code, Object item) {

            }
        });
        groupListView.setAdapter(groupListAdapter);
        // These fields are reassigned from this layout; removeCategory also assigns the gift
        // banner fields, so the last layout built owns them.
        goodsRv = (RecyclerView) view.findViewById(R.id.gds_rv);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        buyGiftLayout = (RelativeLayout) view.findViewById(R.id.rl_buy_gift);
        buyGiftName = (TextView) view.findViewById(R.id.tv_buy_gift_name);
        buyGiftTip = (TextView) view.findViewById(R.id.tv_buy_gift_tip);
        noDataImage = (ImageView) view.findViewById(R.id.no_data);
        goodsScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        goodsOrderView = (TextView) view.findViewById(R.id.goods_order_c);
        priceSortView = (TextView) view.findViewById(R.id.price_sort);
        saleNumView = (TextView) view.findViewById(R.id.sale_num);
        priceSortIcon = (ImageView) view.findViewById(R.id.iv_price_sort);
        comprehensiveView = (TextView) view.findViewById(R.id.comprhsv);
        this.transView = view.findViewById(R.id.trans_view);
        rootLayout.addView(view);
        // Listeners need refreshLayout, goodsRv and the sort tabs, so they are attached only after
        // the lookups above.
        initListeners();
        presenter.setSortState(R.id.comprhsv, false);
        // The first fetch waits until the root has been laid out; the listener removes itself so
        // it loads only once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                loadGoods(true);
            }
        });
    }

    /**
     * 获取商品
     */
    private void loadGoods(boolean isRefresh) {
        // Returns while a request is in flight; callers get no queued retry.
        if (loading) {
            return;
        }
        loading = true;
        // With goods shown and the last page reached there is nothing more to fetch, so the flag
        // is released at once.
        if (goodsList.size() != 0 && isEnd) {
            loading = false;
            return;
        }
        // The cart map is taken from the presenter lazily, on the first load or whenever the map
        // is empty.
        if (cartItems == null || cartItems.size() == 0) {
            cartItems = presenter.getCartMap();
        }
        // The mask stays visible until removeGoods or refresh hides it.
        transView.setVisibility(View.VISIBLE);
        // Raised before the request, so after clearData the request carries page 1 and each later
        // call the next page.
        pageIndex++;
        // Filter values are copied into the query fields on every call; "0000" for brand or
        // collaborator_id is sent as null, and with no filter all five are null.
        if (filterData != null) {
            minPrice = filterData.get("price1");
            maxPrice = filterData.get("price2");
            filterId = filterData.get("id");
            if ("0000".equals(filterData.get("brand"))) {
                brandId = null;
            } else {
                brandId = filterData.get("brand");
            }
            if ("0000".equals(filterData.get("collaborator_id"))) {
                collaboratorId = null;
            } else {
                collaboratorId = filterData.get("collaborator_id");
            }
        } else {
            minPrice = null;
            maxPrice = null;
            filterId = null;
            brandId = null;
            collaboratorId = null;
        }
        presenter.fetchGoods(isRefresh, this, sortOrder, filterId, minPrice, maxPrice, brandId, collaboratorId, selectedCategoryId, pageIndex, pageSize);
    }

    /**
     * 显示三级分类页面
     */
    @Override
    public void removeCategory(CategoryResult.CategoryData data) {
        // Null data shows a toast and adds no layout.
        if (data == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }
        this.categoryData = data;
        firstCategories = data.first_category;
        // Builds the two-column layout: level-one categories on the left, their children on the
        // right, plus a caption above and the gift banner.
        level3View = View.inflate(getContext(), R.layout.fgm_category_level3, null);
        level3LeftRv = (RecyclerView) level3View.findViewById(R.id.level3_rv_left);
        level3RightRv = (RecyclerView) level3View.findViewById(R.id.level3_rv_right);
        seeAllText = (TextView) level3View.findViewById(R.id.tv_see_all);
        buyGiftLayout = (RelativeLayout) level3View.findViewById(R.id.rl_buy_gift);
        buyGiftName = (TextView) level3View.findViewById(R.id.tv_buy_gift_name);
        buyGiftTip = (TextView) level3View.findViewById(R.id.tv_buy_gift_tip);
        if (firstCategories != null) {
            level1Adapter = new Category3Level1Adapter(getContext(), data.first_category);
            HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#cccccc")).size(R.dimen.dimen_0_5_dip).build();
            level3LeftRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false));
            level3LeftRv.addItemDecoration(decoration);
            level3LeftRv.setAdapter(level1Adapter);
            level1Adapter.setListener(this);
            // Only the first call preselects the first level-one category; later calls leave the
            // right column as inflated.
            if (firstLoad) {
                if (firstCategories.get(0) != null && categoryData.second_category != null) {
                    // The caption is a string resource followed by the category name and a closing
                    // bracket.
                    seeAllText.setText(getString(R.string.jinru_rkp) + firstCategories.get(0).category_name + "」");
                    // second_category maps a parent category_id to its children, so the right
                    // column lists children of the first category.
                    secondCategories = categoryData.second_category.get(firstCategories.get(0).category_id);
                    level2Adapter = new Category3Level2Adapter(getContext(), secondCategories, categoryData);
                    level3RightRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false));
                    level3RightRv.setAdapter(level2Adapter);
                    level3RightRv.setVisibility(View.VISIBLE);
                    level2Adapter.setListener(this);
                } else {
                    level3RightRv.setVisibility(View.INVISIBLE);
                }
                firstLoad = false;
            }
        }
        rootLayout.addView(level3View);
    }

    /**
     * 更新分类显示
     */
    @Override
    public void updateCategory(CategoryResult.CategoryData data) {
        if (data == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds the flat layout; the animator durations shorten row add, remove and change
        // animations to 100 ms and moves to 200 ms.
        View category5View = View.inflate(getContext(), R.layout.fgm_category5, null);
        category5Rv = category5View.findViewById(R.id.recycler_view);
        DHBLinearLayoutManager layoutManager = new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false);
        category5Rv.setLayoutManager(layoutManager);
        category5Rv.getItemAnimator().setAddDuration(100);
        category5Rv.getItemAnimator().setRemoveDuration(100);
        category5Rv.getItemAnimator().setMoveDuration(200);
        category5Rv.getItemAnimator().setChangeDuration(100);
        Category5Adapter category5Adapter = new Category5Adapter(getContext(), data);
        category5Adapter.setItemClickListener(new Category5Adapter.ItemClickListener() {
            @Override
            public void onItemClick(String categoryId, String categoryName, String categoryFullId, String categoryLevel) {
                // Any row tap opens that category through the presenter with its id and name.
                presenter.openCategory(getActivity(), categoryId, categoryName);
            }
        });
        category5Rv.setAdapter(category5Adapter);
        // Rows are built from the whole data set (null argument) and bound starting at index 0.
        List categoryList = category5Adapter.buildRows(null);
        Log.e("", "" + categoryList.toString());
        category5Adapter.bindRows(categoryList, 0);
        rootLayout.addView(category5View);
    }

    @Override
    public void onCategoryItemClick(View view, int pos, int level) {
        // Level 1 comes from the left column adapter and level 2 from the right column adapter.
        switch (level) {
            case 1:
                final CategoryResult.CategoryItem item = firstCategories.get(pos);
                final String categoryName = item.category_name;
                seeAllText.setText(getString(R.string.jinru_rkp) + categoryName + "」");
                // The tapped level-one row is marked selected and the whole left list redrawn to
                // move the highlight.
                level1Adapter.setSelected(pos);
                level1Adapter.notifyDataSetChanged();
                if (item != null && categoryData.second_category != null) {
                    // A new right-column adapter is built for the tapped parent's children each
                    // time, not reused.
                    secondCategories = categoryData.second_category.get(item.category_id);
                    level2Adapter = new Category3Level2Adapter(getActivity(), secondCategories, categoryData);
                    level3RightRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false));
                    level3RightRv.setAdapter(level2Adapter);
                    level3RightRv.setVisibility(View.VISIBLE);
                    level2Adapter.setListener(this);
                    // The caption then opens the tapped level-one category itself, and the gift
                    // banner is updated for it.
                    seeAllText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String categoryId = item.category_id;
                            presenter.openCategory(getActivity(), categoryId, categoryName);
                        }
                    });
                    showCategoryItem(item);
                } else {
                    level3RightRv.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // A level-two tap opens that child category directly.
                CategoryResult.CategoryItem subItem = secondCategories.get(pos);
                presenter.openCategory(getActivity(), subItem.category_id, subItem.category_name);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏下拉刷新
     */
    @Override
    public void showLoading() {
        // refreshLayout exists only after showCategoryData has run, so the call is skipped in the
        // other layouts.
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
    }

    /**
     * 显示无数据
     */
    @Override
    public void hideLoading() {
        // Shows the empty image and releases the loading flag.
        noDataImage.setVisibility(View.VISIBLE);
        loading = false;
    }

    @Override
    public void removeGoods(GoodsResult.GoodsResult2 goodsResult) {
        if (refreshLayout != null) {
            // Load-more is enabled again on every result; the layout check below may turn it back
            // off.
            refreshLayout.setEnableLoadmore(true);
        }
        // An empty first page shows the empty image and drops the adapter; an empty later page
        // falls through and adds nothing.
        if (CollectionUtil.isEmpty(goodsResult.getList()) && pageIndex == 1) {
            hideLoading();
            goodsRv.setAdapter(null);
            return;
        }
        noDataImage.setVisibility(View.GONE);
        loading = false;
        // Only the value "T" marks the last page.
        isEnd = "T".equals(goodsResult.getIs_end());
        // The presenter filters the page against the cart before it is appended to goodsList.
        List<GoodsItem> list = presenter.filterGoods(goodsResult.getList(), cartItems);
        goodsList.addAll(list);
        // Page 1 builds a new adapter over goodsList itself, so later pages only need range
        // notifications on the same list.
        if (pageIndex == 1) {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
            goodsRv.setNestedScrollingEnabled(false);
            goodsRv.setLayoutManager(linearLayoutManager);
            goodsAdapter = new GoodsListSmImgAdapter(goodsList, addPlanMode);
            goodsAdapter.setShowFooter(isEnd);
            goodsAdapter.setItemActionListener(goodsItemListener);
            goodsAdapter.setOnBackTopListener(goodsScrollTopListener);
            // The outer scroll view is moved back to the top whenever page one is shown.
            goodsScrollView.smoothScrollTo(0, 0);
            goodsRv.setVisibility(View.VISIBLE);
            goodsRv.setAdapter(goodsAdapter);
        } else {
            if (goodsAdapter != null) {
                goodsAdapter.setShowFooter(isEnd);
                // The insert range starts at the old size: 30 rows plus a page of 30 gives size
                // 60, so 30 rows are inserted from position 30.
                goodsAdapter.notifyItemRangeInserted(goodsList.size() - list.size(), list.size());
            }
        }
        // After layout, if the list bottom plus a 150 dip margin goes past the screen height, the
        // footer is shown once, inserted after the last goods row; otherwise the list fits on
        // screen, so the footer is hidden and load-more switched off. The listener removes itself
        // so it runs once per result.
        goodsRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                goodsRv.getLocationInWindow(location);
                if (goodsAdapter != null) {
                    if (location[1] + goodsRv.getMeasuredHeight() + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_150_dip) > AppGlobals.screenHeight) {
                        if (!goodsAdapter.getFooterVisible()) {
                            goodsAdapter.setFooterVisible(true);
                            goodsAdapter.notifyItemInserted(goodsList.size());
                        }
                    } else {
                        goodsAdapter.setFooterVisible(false);
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
                goodsRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The mask is hidden and the cart totals recomputed because the rows now show cart
        // quantities.
        transView.setVisibility(View.GONE);
        showLoading();
        refreshCartSummary(null);
    }

    /**
     * 显示规格dialog
     */
    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {

        // Each option under second_option is matched to the cart by price_id and given its cart
        // quantity and units, so the dialog opens with the current amounts.
        for (String key : data.getSecond_option().keySet()) {
            List<NOptionsResult.NOptions> options = (List<NOptionsResult.NOptions>) (List) data.getSecond_option().get(key);
            for (NOptionsResult.NOptions option : options) {
                String priceId = option.getPrice_id();
                SimpleCartItem cartItem = presenter.findCartItem(priceId, cartItems);
                if (cartItem != null) {
                    option.setCar_num(cartItem.getNumber());
                    option.setUnits(cartItem.getUnits());
                }
            }
        }
        // The dialog returns changes through dialogCallback under code 9999, and gets the
        // double-sell value of the tapped row.
        SpecificateDialogFragment specificateDialogFragment = SpecificateDialogFragment.newInstance(data, dialogCallback, getActivity(), R.style.Dialog_Fullscreen, true, selectedDoubleSell);
        specificateDialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * 弹窗回调
     */
    private ResultCallback dialogCallback = new ResultCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void callBack(int type, Object data) {
            switch (type) {
                // Code 300 carries the screening dialog's filter map; the sort state is refreshed
                // with the filter flag, paging reset and page one loaded.
                case 300:
                    //筛选
                    filterData = (Map<String, String>) data;
                    presenter.setSortState(0, true);
                    presenter.resetData();
                    loadGoods(true);
                    break;
                // Code 9999 carries the changed spec lines; they are posted as EventIMData (source
                // 2, control 2) keyed by the first line's goods_id, and the following EventInfo
                // makes onEventInfo reload the cart.
                case 9999:
                    //规格修改
                    List<Map<String, String>> list = (List<Map<String, String>>) data;
                    EventIMData eventData = new EventIMData(list);
                    eventData.setTypeControl(2);
                    eventData.setTypeFrom(2);
                    if (list != null && !list.isEmpty()) {
                        eventData.setGoodsId(list.get(0).get("goods_id"));
                    }
                    EventBusHelper.post(eventData);
                    EventBusHelper.post(new EventInfo(null));
                    break;
            }
        }
    };

    /**
     * 商品滚动回调
     */
    private GoodsListSmImgAdapter.BackTopListener goodsScrollTopListener = new GoodsListSmImgAdapter.BackTopListener() {
        // Called by the adapter when its list returns to the top, so the outer scroll view
        // follows.
        @Override
        public void onBackTop() {
            //内层滚动到顶部，外层列表滚动到顶部
            goodsScrollView.scrollTo(0, 0);
        }
    };

    /**
     * 商品监听
     */
    private GoodsListBigImgAdapter.ItemActionListener goodsItemListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int type, int pos, Object data, View ivGoodsImg) {
            // A position outside goodsList, which can happen after a reset, shows a toast instead
            // of acting.
            if (CollectionUtil.isEmpty(goodsList) || goodsList.size() <= pos) {
                ToastUtil.show(getActivity(), getString(R.string.shangpinxin_fqk));
                return;
            }
            // Type 100 is the spec button: the row's id and double-sell flag are stored, then the
            // presenter loads the options that showOptions displays.
            if (type == 100) {
                d.c("onBack", getString(R.string.dianjile_sdc) + pos);
                selectedGoodsId = goodsList.get(pos).getGoods_id();
                selectedDoubleSell = goodsList.get(pos).getIs_double_sell();
                presenter.loadOptions(CategoryFragment.this, data.toString());
                return;
            }
            // Type 200 is a quantity change from the row; its camelCase keys are copied into the
            // snake_case keys used by cart event maps.
            if (type == 200) {
                d.c("onBack", getString(R.string.dianjile_jq0) + pos);
                @SuppressWarnings("unchecked")
                Map<String, String> m = (Map<String, String>) data;
                selectedGoodsId = goodsList.get(pos).getGoods_id();
                List<Map<String, String>> list = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("price_id", m.get("priceId"));
                map.put("goods_id", m.get("goodsId"));
                map.put("number", m.get("number"));
                map.put("units", m.get("units"));
                map.put("options_id", m.get("optionsId"));
                map.put("price", m.get("price"));
                map.put("cvsNumber", m.get("cvsNumber"));
                map.put("hasStgPrice", m.get("hasStgPrice"));
                map.put("stgPrice", m.get("stgPrice"));
                list.add(map);
                EventIMData eventData = new EventIMData(list);
                eventData.setTypeControl(2);
                eventData.setTypeFrom(2);
                eventData.setGoodsId(m.get("goodsId"));
                EventBusHelper.post(eventData);
                // The row's number is applied to the tapped image view, and EventInfo then reloads
                // the cart.
                presenter.updateCartNumber(ivGoodsImg, m.get("number"));
                EventBusHelper.post(new EventInfo(null));
                return;
            }
            // Any other type opens goods detail; selectedGoodsId is set first because bindView
            // finds the row through it.
            selectedGoodsId = goodsList.get(pos).getGoods_id();
            presenter.openGoodsDetail(data, ivGoodsImg);
        }
    };

    /**
     * 广播
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the cart number broadcast is handled.
            if (intent == null || !intent.getAction().equals("com.cart.numList")) {
                return;
            }
            // A null goods id makes findGoodsById return -1, so showFilters takes its branch that
            // updates every row from the broadcast list.
            selectedGoodsId = null;
            List<Map<String, String>> list = (List<Map<String, String>>) intent.getSerializableExtra("data");
            presenter.loadCart(list);
            EventIMData eventData = new EventIMData(list);
            eventData.setTypeControl(2);
            // Source 1 marks the broadcast, as opposed to source 2 for changes made in this
            // screen.
            eventData.setTypeFrom(1);
            eventData.setGoodsId(null);
            EventBusHelper.post(eventData);
        }
    };

    /**
     * 找到某个商品
     */
    private Object[] findGoodsById(String goodsId) {
        // Linear scan without a break, so for repeated ids the last match wins; returns {index,
        // item}, or {-1, null} when none matches.
        int id = -1;
        GoodsItem goodsItem = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem o = goodsList.get(i);
            if (o.getGoods_id().equals(goodsId)) {
                id = i;
                goodsItem = o;
            }
        }
        return new Object[]{id, goodsItem};
    }

    /**
     * 数量增加时播放加入购物车动画
     */
    @Override
    public void showTip(final View view, String text) {
        // Nothing happens unless the selected goods row is in the current list.
        Object[] data = findGoodsById(selectedGoodsId);
        int id = (int) data[0];
        if (id == -1) {
            return;
        }
        String cardNum = goodsList.get(id).getNumber();
        double c = 0;
        // Non-numeric values count as 0 on both sides.
        if (StringUtils.isNumeric(cardNum)) {
            c = Double.valueOf(cardNum);
        }
        double d = 0;
        if (StringUtils.isNumeric(text)) {
            d = Double.valueOf(text);
        }
        // Only an increase plays the animation: a stored 2 and new text "3" animates, while 3 to 3
        // or 3 to 1 only refreshes the totals.
        if (c >= d) {
            refreshCartSummary(null);
            return;
        }
        // The fly animation needs the host's cart icon: AddPlanOrderActivity in plan mode,
        // HomeActivity otherwise. Under a host without one (the new home's catalogue tab) the
        // totals are only refreshed.
        if (addPlanMode) {
            // In plan mode the host is cast to AddPlanOrderActivity for its cart view, and the
            // totals are refreshed once the animation completes.
            CartDao.playAddAnimation(view, ((AddPlanOrderActivity) getActivity()).llShopCar, ((AddPlanOrderActivity) getActivity()).layout, getContext(),
                    () -> reloadCartData());

        } else if (getActivity() instanceof HomeActivity) {
            CartDao.playAddAnimation(view, ((HomeActivity) getActivity()).ll_shop_car, ((HomeActivity) getActivity()).layout, getContext(),() -> doNothing());
        } else {
            reloadCartData();
        }
    }

    private static void doNothing() {
    }

    private void reloadCartData() {
        refreshCartSummary(null);
    }

    /**
     * 跳转到商品详情
     */
    @Override
    public void bindView(Object obj, View ivGoodsImg) {
        // The goods row is found through selectedGoodsId, set by the row tap before this call.
        GoodsItem goodsItem = (GoodsItem) findGoodsById(selectedGoodsId)[1];
        Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
        if (obj instanceof String) {
            String goodsName = (String) obj;
            intent.putExtra("name", goodsName);
        }
        // The tapped image's drawing cache is kept in AppGlobals.splashBitmap for the next screen
        // to read.
        if (ivGoodsImg instanceof ImageView) {
            ImageView imageView = (ImageView) ivGoodsImg;
            imageView.setDrawingCacheEnabled(true);
            AppGlobals.splashBitmap = imageView.getDrawingCache();
        }
        intent.putExtra("goodsItemId", goodsItem.getGoods_id());
        intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
        // Request code 100 brings the result back to onActivityResult, which reloads the cart.
        AppGlobals.startFragmentActivityForResult(intent, this, 100);
    }

    /**
     * 数量改变
     */
    @Override
    public void showFilters(List<Map<String, String>> cartDataList) {
        // Index and item come from the same lookup; -1 means the change is not about one known
        // row.
        Object[] data = findGoodsById(selectedGoodsId);
        int foundIndex = (int) data[0];
        GoodsItem foundGoods = (GoodsItem) findGoodsById(selectedGoodsId)[1];
        double foundCount = 0;
        String cartUnits = null;
        boolean isChild = false;
        String totalCount = null;
        if (foundIndex != -1) {//单个修改数量的时候
            // All cart lines of the selected goods are summed: spec lines of 2 and 3 give 5.0;
            // units come from the last line with a numeric count.
            List<SimpleCartItem> cartItemList = presenter.findCartItems(selectedGoodsId, cartItems);
            isChild = !"0".equals(goodsList.get(foundIndex).getMulti_id());
            if (cartItemList != null) {
                for (SimpleCartItem cartItem : cartItemList) {
                    String number = presenter.getCartNumber(cartItem.getPriceId(), cartItems);
                    if (StringUtils.isNumeric(number)) {
                        foundCount = foundCount + Double.valueOf(number);
                        cartUnits = cartItem.getUnits();
                    }
                }
            }
            // Rows whose multi_id is not "0" get no units, and null units are passed to their
            // view.
            if (!isChild) {
                goodsList.get(foundIndex).setUnits(cartUnits);
            } else {
                cartUnits = null;
            }
            // The total is stored as a double string, so 5 becomes "5.0".
            foundGoods.setNumber(String.valueOf(foundCount));
            // Only a holder at that layout position is redrawn.
            RecyclerView.ViewHolder vh = goodsRv.findViewHolderForLayoutPosition(foundIndex);
            if (vh != null) {
                goodsAdapter.updateNumberView(isChild, true, (GoodsListSmImgAdapter.Holder) vh, foundIndex, null, foundCount, cartUnits);
            }
            // The cart total is the presenter's count over the whole map.
            totalCount = String.valueOf(presenter.countCart(cartItems));
        } else if (cartDataList != null) {
            // Broadcast branch: each row's quantity is rebuilt by summing matching goods_id
            // entries in the list, and the total is the list's entry count.
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsItem item = goodsList.get(i);
                isChild = !"0".equals(goodsList.get(i).getMulti_id());
                double count = 0;
                cartUnits = null;
                for (Map<String, String> map : cartDataList) {
                    if (map.get("goods_id").equals(item.getGoods_id())) {
                        if (StringUtils.isNumeric(map.get("number"))) {
                            count = count + Double.valueOf(map.get("number"));
                            cartUnits = map.get("units");
                        }
                    }
                }
                if (!isChild) {
                    item.setUnits(cartUnits);
                } else {
                    cartUnits = null;
                }
                item.setNumber(String.valueOf(count));
                RecyclerView.ViewHolder vh = goodsRv.findViewHolderForLayoutPosition(i);
                if (vh != null) {
                    goodsAdapter.updateNumberView(isChild, true, (GoodsListSmImgAdapter.Holder) vh, foundIndex, null, count, cartUnits);
                }
            }
            totalCount = String.valueOf(cartDataList.size());
        } else {
            totalCount = String.valueOf(presenter.countCart(cartItems));
        }
        // The app-wide cart count is updated only when a config object exists.
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(totalCount);
        }
        refreshCartSummary(cartDataList);
    }

    /**
     * 重置页码
     */
    @Override
    public void clearData() {
        // Next loadGoods then asks for page 1 into an empty list, with the end flag cleared.
        pageIndex = 0;
        goodsList.clear();
        isEnd = false;
    }

    /**
     * 结束刷新并隐藏遮罩
     */
    @Override
    public void refresh() {
        // Also releases the loading flag so the next fetch can start.
        if (refreshLayout != null) {
            refreshLayout.h();
            refreshLayout.g();
        }
        if (this.transView != null) {
            this.transView.setVisibility(View.GONE);
        }
        loading = false;
    }

    /**
     * 显示满赠信息
     */
    @Override
    public void showCategoryItem(final CategoryResult.CategoryItem item) {
        final String fullGiftId = item.full_gift_id;
        // The banner shows only with a non-empty full_gift_id; tapping it opens GoodsListActivity
        // filtered by that id.
        if (!StringUtils.isEmptyString(fullGiftId)) {
            buyGiftLayout.setVisibility(View.VISIBLE);
            buyGiftName.setText(item.full_gift_name);
            buyGiftTip.setText(item.explanation);
            buyGiftLayout.setOnClickListener(view -> onGiftClick(fullGiftId, view));
        } else {
            buyGiftLayout.setVisibility(View.GONE);
        }
    }

    private void onGiftClick(String fullGiftId, View view) {
        openGiftGoods(fullGiftId);
    }

    private void openGiftGoods(String fullGiftId) {
        Intent intent = new Intent(getContext(), GoodsListActivity.class);
        intent.putExtra("full_gift_id", fullGiftId);
        startActivity(intent);
    }

    /**
     * 根据筛选结果修改tab样式
     */
    @Override
    public void setTabEnabled(int id, boolean filterTab) {
        if (filterTab) {
            // The filter tab is highlighted when price1, price2 or id is non-empty, or when brand
            // or collaborator_id holds a value other than "0000".
            boolean enable = filterData != null && (!StringUtils.isEmptyString(filterData.get("price1")) ||
                    !StringUtils.isEmptyString(filterData.get("price2")) || !StringUtils.isEmptyString(filterData.get("id")) ||
                    !StringUtils.isEmptyString(filterData.get("brand")) && !"0000".equals(filterData.get("brand"))) ||
                    !StringUtils.isEmptyString(filterData.get("collaborator_id")) && !"0000".equals(filterData.get("collaborator_id"));
            if (enable) {
                goodsOrderView.setTextColor(Color.parseColor("#ff6645"));
                Drawable drawable = getResources().getDrawable(R.drawable.filter_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                goodsOrderView.setCompoundDrawables(null, null, drawable, null);
            } else {
                goodsOrderView.setTextColor(Color.parseColor("#222222"));
                Drawable drawable = getResources().getDrawable(R.drawable.filter);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                goodsOrderView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            // Sort branch: all three tabs are reset, then the one with the given id is highlighted
            // and sortOrder set to its key.
            setTabStyle(saleNumView, false);
            setTabStyle(comprehensiveView, false);
            setTabStyle(priceSortView, false);
            getResources().getDrawable(R.drawable.ic_screen_n);
            if (id == R.id.comprhsv) {
                setTabStyle(comprehensiveView, true);
                sortOrder = orderNumSort;
                priceSortIcon.setImageResource(R.drawable.ic_screen_n);
            } else if (id == R.id.sale_num) {
                setTabStyle(saleNumView, true);
                sortOrder = saleNumSort;
                priceSortIcon.setImageResource(R.drawable.ic_screen_n);
            } else if (id == R.id.price_sort) {
                setTabStyle(priceSortView, true);
                // The tag keeps the current price key and the tab cycles: first tap descending,
                // next ascending, then descending again, with the arrow icon to match.
                if (priceSortView.getTag() == null) {
                    priceSortView.setTag(wholePriceDescSort);
                    priceSortIcon.setImageResource(R.drawable.ic_screen_down);
                } else if (priceSortView.getTag().toString().equals(wholePriceDescSort)) {
                    priceSortView.setTag(wholePriceAscSort);
                    priceSortIcon.setImageResource(R.drawable.ic_screen_up);
                } else {
                    priceSortView.setTag(wholePriceDescSort);
                    priceSortIcon.setImageResource(R.drawable.ic_screen_down);
                }
                sortOrder = priceSortView.getTag().toString();
            }
        }
    }

    /**
     * 显示筛选dialog
     */
    @Override
    public void showScreening(ScreeningItemResult.ScreeningData screeningData) {
        // The dialog starts from the current filterData and reports the new choice through
        // dialogCallback with code 300.
        ScreeningDialog screeningDialog = new ScreeningDialog(getActivity(), R.style.Translucent_NoTitle, screeningData, filterData, dialogCallback);
        screeningDialog.setAnimationStyle(R.style.dialog_anim);
        screeningDialog.show();
    }

    /**
     * The current tab is bold and dark with the category_current_bg drawable added through
     * CommonUtil; others are grey with no drawable.
     */
    private void setTabStyle(TextView textView, boolean isCurrent) {
        if (!isCurrent) {
            textView.setTextColor(Color.parseColor("#666666"));
            textView.getPaint().setFakeBoldText(false);
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setFakeBoldText(true);
            CommonUtil.setDrawableAt(getContext(), textView, R.drawable.category_current_bg, 1);
        }
    }

    /**
     * 更新购物车
     */
    private void refreshCartSummary(final List<Map<String, String>> cartDataList) {
        // With a list given, the line count is its size; otherwise count and lines come from the
        // cart map, and an exception leaves whatever was gathered.
        List<Map<String, String>> list = new ArrayList<>();
        int c = 0;
        if (cartDataList != null) {
            c = cartDataList.size();
            list.addAll(cartDataList);
        } else {
            try {
                c = presenter.countCart(cartItems);
                list.addAll(presenter.buildCartList(cartItems));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        calculateSummary(list, c);
    }

    /**
     * 异步计算购物车分组数等
     */
    @SuppressWarnings("unchecked")
    private void calculateSummary(List list, final int count) {
        // Totals are computed on a background task from the list and a copy of cartItems, so
        // main-thread edits to the map cannot change it mid-count.
        new AsyncTask() {
            @Override
            protected Map doInBackground(Object[] objects) {
                return computeTotals(objects);
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onPostExecute(Object o) {
                showTotals((Map) o);
            }

            /**
             * 计算总数
             */
            protected Map computeTotals(Object... objects) {
                return computeCartTotals((List<Map<String, String>>) objects[0], (Map<String, SimpleCartItem>) objects[1]);
            }

            @SuppressLint("SetTextI18n")
            protected void showTotals(Map result) {
                super.onPostExecute(result);
                // Package totals are loaded from CartDao only when a key is missing; after that
                // they stay cached in packageTotals for later refreshes.
                if (packageTotals.size() == 0 || packageTotals.get("package_amount") == null
                        || packageTotals.get("package_number") == null || packageTotals.get("package_kind") == null) {
                    loadPackageInfo();
                }
                // Package figures are added to the cart's: 3 lines plus 1 package kind give 4
                // kinds, and a quantity of 5 plus 2 package units gives "7of4" before the resource
                // text.
                int packageTotalKind = count + packageTotals.get("package_kind").intValue();
                int cc = (int) result.get("number");
                cc += packageTotals.get("package_number").intValue();
                // The price is the cart amount plus the package amount, formatted with a "$"
                // prefix and a sized decimal span.
                double price = (double) result.get("price") + packageTotals.get("package_amount");
                EventBusHelper.post(new CalculateEvent(cc + "of" + packageTotalKind + getString(R.string.zhongshangpin_sx3),
                        "$" + CommonUtil.makeDecimalSizeSpan(CommonUtil.formatPrice(price), R.dimen.dimen_22_dip), cartItems));
            }
        }.execute(list, new HashMap<>(cartItems));
    }

    private void loadPackageInfo() {
        double pk = 0;
        double pn = 0;
        double pa = 0;
        List<PackageItem> packages = CartDao.getPackageItems(AppGlobals.accountId);
        for (PackageItem item : packages) {
            // Per package, the unit count is acount times number, kinds add up, and the amount is
            // number times package price: acount 3, number 2, price 10 gives 6 units and 20.
            pn += item.getAcount() * item.getNumber();
            pk += item.getKind();
            pa += item.getNumber() * item.getPackagePrice();
        }
        packageTotals.put("package_kind", pk);
        packageTotals.put("package_number", pn);
        packageTotals.put("package_amount", pa);
    }

    /**
     * Cached package kind, number and amount read by the summary task.
     */
    private Map<String, Double> packageTotals = new HashMap<>();

    /**
     * An empty cart map yields 0 for both; quantity comes from the cart map by price_id, while
     * amount uses the list entry's own number.
     */
    private Map computeCartTotals(List<Map<String, String>> cartDataList, Map<String, SimpleCartItem> items) {
        double amount = 0;
        int quantity = 0;
        if (!items.isEmpty()) {
            for (Map<String, String> map : cartDataList) {
                String units = map.get("units");
                String number = map.get("number");
                String priceId = map.get("price_id");
                String cartNumber = presenter.getCartNumber(priceId, items);
                String offerWholePrice = map.get("offer_whole_price");
                String wholePrice = map.get("whole_price");
                String convert = map.get("conversion_number");
                String stagePrice = map.get("stage_price");
                if (StringUtils.isNumeric(cartNumber)) {
                    // quantity is an int, so the compound add truncates: 1 plus 2.5 becomes 3.
                    quantity += Double.valueOf(cartNumber);
                }
                try {
                    // stage_price is deserialized to the price stages; a line that throws is left
                    // out of the amount.
                    double[] adjustedPrice = calcLinePrice(offerWholePrice, wholePrice, units, number, convert, (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString
                            (stagePrice));
                    amount = amount + adjustedPrice[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Map result = new HashMap<>();
        result.put("price", amount);
        result.put("number", quantity);
        return result;
    }

    /**
     * 按数量、单位换算和阶梯价计算单价和小计
     */
    private double[] calcLinePrice(String showPrice, String wholePrice, String realUnits, String number, String factor,
                                   List<NOptionsResult.NumberPrice> priceStages) {
        double effectivePrice = 0;
        effectivePrice = Double.valueOf(wholePrice);
        double budgetNumber = 0;
        // A null or empty number counts as 0.
        if (number == null || "".equals(number)) {
            budgetNumber = 0;
        } else {
            budgetNumber = Double.valueOf(number);
        }
        double factorBudget = 1;
        // Only container_units applies the conversion factor: 2 containers with factor 12 become
        // 24 base units.
        if (!StringUtils.isEmptyString(realUnits)) {
            if (realUnits.equals("container_units")) {
                if (StringUtils.isNumeric(factor)) {
                    try {
                        factorBudget = Double.valueOf(factor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        factorBudget = 1;
                    }
                }
            }
        }
        if (factorBudget != 1) {
            budgetNumber = budgetNumber * factorBudget;
        }
        // The first stage holding the quantity wins, either start to end or open-ended from start;
        // with stages 1 to 9 at 5 and 10 and up at 4, 24 units cost 4 each, 96 in total.
        if (priceStages != null && priceStages.size() != 0) {
            NOptionsResult.NumberPrice numberPrice;
            for (int i = 0; i < priceStages.size(); i++) {
                numberPrice = priceStages.get(i);
                double startNumber = Double.valueOf(numberPrice.getStart());
                if (!StringUtils.isEmptyString(numberPrice.getEnd())) {
                    double endNumber = Double.valueOf(numberPrice.getEnd());
                    if (budgetNumber >= startNumber && budgetNumber <= endNumber) {
                        effectivePrice = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                } else {
                    if (budgetNumber >= startNumber) {
                        effectivePrice = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                }
            }
            // Returns {unit price, line subtotal}; with no stage matching, the whole price is
            // used.
            return new double[]{effectivePrice, effectivePrice * budgetNumber};
        } else {
            effectivePrice = Double.valueOf(wholePrice);
            // Without stages, whole groups of factor units are priced at the display price and the
            // rest at the whole price: 25 units, factor 12, display 100, whole 9 give 2 × 100 + 1
            // × 9 = 209.
            if (StringUtils.isNumeric(showPrice) && StringUtils.isNumeric(factor) && Double.valueOf(factor) != 0) {
                double p = Double.valueOf(showPrice);
                double count = 0;
                count = (int) (budgetNumber / Double.valueOf(factor)) * p + (budgetNumber % Double.valueOf(factor)) * effectivePrice;
                return new double[]{effectivePrice, count};
            }
            return new double[]{effectivePrice, effectivePrice * budgetNumber};
        }
    }

    /**
     * 点击标题回调
     */
    private class SortClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // A tap while the goods list is moving only stops the scroll.
            if (goodsRv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtil.stopScroll(goodsRv);
                return;
            }
            switch (v.getId()) {
                case R.id.price_sort:
                case R.id.comprhsv:
                case R.id.sale_num:
                    // The shared scrolling flag is checked again; the reload runs only when the
                    // list is idle.
                    if (!scrolling) {
                        presenter.resetData();
                        presenter.setSortState(v.getId(), false);
                        loadGoods(true);
                    } else {
                        ViewUtil.stopScroll(goodsRv);
                    }
                    break;
                // The filter tab asks the presenter to open the goods filter with the current
                // collaborator id.
                case R.id.goods_order_c:
                    presenter.openGoodsOrder(CategoryFragment.this, collaboratorId);
                    break;
            }
        }
    }
}
