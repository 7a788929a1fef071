/*
 * Builds and runs the home screen, showing through the HomeView methods whatever the presenter
 * sends and keeping the local cart store in step with the goods grid. onCreateView binds the
 * views, registers for events and calls initViews. After the first layout pass, loadHomeData
 * creates the HomePresenter and asks for the system settings and account info. showAppConfig
 * publishes a copy of the config in DhbApplication.config, and applyConfig then requests the top
 * sections, discounts and categories. The fields goodsList, page, topicId and selectedGoodsId tie
 * together paging in showBottomData, pull-to-refresh, load-more and the per-row cart badges. The
 * cart badges are rebuilt from CartDao for the account in AppGlobals.accountId.
 */
package com.rs.dhb.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.b.j;
import com.lxj.xpopup.core.BasePopupView;
import com.rs.dhb.ImListeners;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.AdapterViewListener;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.HomeComboAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBrandAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeCategoryAdapter;
import com.rs.dhb.base.adapter.homefragment.HomePromotionAdapter;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.net.HttpRequests;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.CartCountObserver;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.activity.SpecificateDialogFragment;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.adapter.CategoryListAdapter;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.home.model.BrandData;
import com.rs.dhb.home.model.BrandDataEvent;
import com.rs.dhb.home.model.CategoryEvent;
import com.rs.dhb.home.model.CheckMenuShow;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.model.MyInfoEvent;
import com.rs.dhb.home.model.NewBrandEvent;
import com.rs.dhb.home.model.NotEvaluateBean;
import com.rs.dhb.home.model.SystemConfigEvent;
import com.rs.dhb.home.view.HomeCenterPopup;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.home.view.gravitysnaphelper.GravitySnapHelper;
import com.rs.dhb.home.view.horizontalpage.HorizontalPageLayoutManager;
import com.rs.dhb.home.view.horizontalpage.PagingScrollHelper;
import com.rs.dhb.live.LiveListActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.ADActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.message.activity.DetailMessageActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.requirement.activity.AddPlanOrderActivity;
import com.rs.dhb.requirement.activity.RequirementActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.service.TinkerService;
import com.rs.dhb.utils.CacheManager;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.utils.ExposureTracker;
import com.rs.dhb.utils.AppStateUtil;
import com.rs.dhb.utils.SobotChatHelper;
import com.rs.dhb.verification.CheckLicenseActivity;
import com.rs.dhb.view.CodeInputDialog;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.DiscountsDialog;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.MarqueeTextView;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.UpdateDialog;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.other.HomeBrandGridItemDecoration;
import com.rs.dhb.view.textview.mSimplePagerTitleView;
import com.zenvidex.dhbplugin.collection.CollectionUtil;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.utils.SpUtils;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.ObservableScrollView;
import com.sobot.chat.api.model.ConsultingContent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import data.dhb.CartDao;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends DHBFragment implements HomeView {
    /**
     * Page name passed to MobclickAgent in onResume and onPause, so each visible period is
     * reported as one page view.
     */
    public static final String PAGE_NAME = "HomeFragment";
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;
    @BindView(R.id.home_notice_more_tv)
    TextView mTvNoticeMore;
    @BindView(R.id.fgm_new_goods)
    AutoScrollViewPager fgm_new_goods;
    @BindView(R.id.line2)
    TextView mLine2;
    @BindView(R.id.line3)
    TextView mLine3;
    @BindView(R.id.line4)
    TextView mLine4;
    @BindView(R.id.line6)
    TextView mLine6;
    @BindView(R.id.fgm_goods_act)
    AutoScrollViewPager vpBanner;
    @BindView(R.id.indicator_banner)
    MagicIndicator mBannerIndicator;
    //----------------combo--------------------
    @BindView(R.id.combo_layout)
    RelativeLayout mComboLayout;
    //-----------------notice---------------------
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.view_flipper_notice)
    ViewFlipper mFlipperNotice;
    //----------------home---------------------
    @BindView(R.id.home_sv)
    HomeScrollView scrollView;
    @BindView(R.id.back_top)
    ImageView mIvBackTop;
    @BindView(R.id.tab_layout_goods)
    XTabLayout mTabLayoutGoods;
    @BindView(R.id.tab_layout_goods_float)
    XTabLayout mTabLayoutGoodsFloat;
    @BindView(R.id.rl_float)
    RelativeLayout mLlFloat;
    @BindView(R.id.rl_tab)
    RelativeLayout mRlTab;
    @BindView(R.id.line1)
    TextView mLine1;
    /**
     * Tracks the scroll view's scrolling flag from onScrollingChanged. While it is true,
     * onScrollChanged returns after updating the floating tab bar and does not restart
     * scrollTimer.
     */
    boolean isScrolling = false; // 是否正在滚动

    private CountDownTimer scrollTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };

    public void onScrollChanged() {

    }

    @BindView(R.id.home_sch_sch)
    FrameLayout mSearchLayout;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    //-------------------品牌--------------------
    @BindView(R.id.rv_brand)
    RecyclerView mRvBrand;
    @BindView(R.id.rv_promotion)
    RecyclerView mRvPromotion;
    //------------------search--------------------
    @BindView(R.id.h_scroll_view_filter)
    HorizontalScrollView mScrollFilter;
    @BindView(R.id.home_sch_sch_hint)
    TextView mTvSearch;
    //---------------combo----------------------
    @BindView(R.id.rv_tc)
    RecyclerView mTcRv;

    @BindView(R.id.tv_tc_all)
    TextView mTcAllBtn;

    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    @BindView(R.id.line_bottom)
    LinearLayout mLineBottom;

    @BindView(R.id.rl_warning)
    RelativeLayout rl_warning;

    @BindView(R.id.tv_warning)
    MarqueeTextView tv_warning;
    @BindView(R.id.iv_quick_buy)
    SimpleDraweeView iv_quick_buy;
    @BindView(R.id.tv_quick_buy)
    TextView mTvQuickBuy;
    @BindView(R.id.ll_quick_buy)
    LinearLayout ll_quick_buy;
    @BindView(R.id.iv_discounts)
    SimpleDraweeView iv_discounts;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.ll_discounts)
    LinearLayout ll_discounts;
    @BindView(R.id.iv_add_order)
    SimpleDraweeView iv_add_order;
    @BindView(R.id.ll_add_order)
    LinearLayout ll_add_order;

    @BindView(R.id.tv_add_order)
    TextView tv_add_order;

    @BindView(R.id.rv_brand_new)
    RecyclerView rv_brand_new;
    @BindView(R.id.rv_shop_category)
    RecyclerView rv_shop_category;
    @BindView(R.id.sb_indicator)
    SeekBar sb_indicator;
    @BindView(R.id.iv_promotion)
    SimpleDraweeView iv_promotion;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.iv_all)
    SimpleDraweeView iv_all;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.iv_new)
    SimpleDraweeView iv_new;
    @BindView(R.id.iv_recommend)
    SimpleDraweeView iv_recommend;
    @BindView(R.id.iv_hot)
    SimpleDraweeView iv_hot;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_brand_name)
    TextView mTvBrandName;
    @BindView(R.id.iv_order)
    SimpleDraweeView iv_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_name_float)
    TextView mTvNameFloat;
    int startPage = 1;
    @BindView(R.id.indicator_banner_new)
    MagicIndicator indicator_banner_new;

    /**
     * Created lazily in loadHomeData, which first runs after the first global layout. Any method
     * here that calls homePresenter before then finds it null.
     */
    private HomePresenter homePresenter;
    private GoodsListBigImgAdapter goodsAdapter;
    /**
     * Backing list shared with goodsAdapter. appendGoods may end it with one blank GoodsItem whose
     * goods_id is null, so the two-column grid always has an even count. Code that walks the list
     * skips rows with a null goods_id.
     */
    private List<GoodsItem> goodsList = new ArrayList<>();
    private boolean hasLoaded = false;
    /**
     * Set in onPause and cleared in onResume, so the badges are recounted once each time the
     * fragment comes back to the foreground.
     */
    private boolean needsRefresh = false;
    @BindView(R.id.rootView)
    View rootView;
    /**
     * Topic of the goods list on screen. It is null before the first bottom payload and after
     * resetAndReload. showBottomData rebuilds both tab bars only while it is null.
     */
    private String topicId;
    /**
     * Last page number the server reported through getCpage. A value of 0 makes showBottomData
     * replace goodsList rather than append to it.
     */
    private int page = 0;
    private AboutDHBResult.AboutDHBData aboutData;
    private UpdateDialog updateDialog;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private HomeActivity homeActivity;
    private List<CategoryResult.CategoryItem> categoryItems;
    private CategoryResult.CategoryData categoryData;
    private String adUrl;
    private Dialog adDialog;
    /**
     * Set only by loadCachedData. resetScroll calls it, so resetScroll needs loadCachedData to
     * have run first.
     */
    private Callback2 dataCallback;
    /**
     * Taken from the goods row in action 100 and passed to the specification dialog in
     * showOptions.
     */
    private String doubleSellFlag;

    /**
     * Takes the caller's callback and hands the account's locally stored cart to the presenter
     * with submitCart. If nothing is stored, the callback is called at once with (0, 0, null).
     * Otherwise resetScroll, when called, clears the local cart and then calls the same callback.
     */
    public void loadCachedData(Callback2 callback) {
        this.dataCallback = callback;
        List<Map<String, String>> cachedGoods = CartDao.queryCartData(AppGlobals.accountId);
        // True both when the query returns null and when it returns an empty list.
        boolean isEmpty = !(cachedGoods != null && cachedGoods.size() != 0);
        if (isEmpty) {
            callback.onCallback(0, 0, null);
        } else {
            homePresenter.submitCart(cachedGoods);
        }
    }

    /**
     * When the fragment is shown again after being hidden, the badges are recounted, because cart
     * changes made on other screens are only in CartDao.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCartCounts();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homeActivity = (HomeActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_home, null);
        ButterKnife.bind(this, view);

        // The IM icon controller, prefsHelper and quickIcons must all be set before initViews,
        // because loadQuickIcon indexes quickIcons.
        imIconController = new IMIconController(getActivity());

        prefsHelper = CacheManager.getInstance(getActivity());
        // Paired with the unregister in onDestroy, not onDestroyView, so events can still arrive
        // while the view is destroyed but the fragment is alive.
        EventBusHelper.register(this);

        quickIcons = getResources().getStringArray(R.array.quick);

        initViews();
        return view;
    }

    /**
     * Loads the shortcut icons, attaches the scroll and refresh listeners, and defers loading data
     * until the first layout. Quick buy and add order both use icon index 0, because applyConfig
     * shows only one of the two.
     */
    private void initViews() {
        loadQuickIcon(iv_quick_buy, 0);
        loadQuickIcon(iv_add_order, 0);
        loadQuickIcon(iv_discounts, 1);
        loadQuickIcon(iv_promotion, 2);
        loadQuickIcon(iv_all, 3);
        loadQuickIcon(iv_new, 4);
        loadQuickIcon(iv_recommend, 5);
        loadQuickIcon(iv_hot, 6);
        loadQuickIcon(iv_order, 7);

        //HomeScrollView的滑动监听
        initScrollListener();
        initRefresh();
        // Runs once after the first layout and then removes itself. It turns off nested scrolling
        // on the refresh layout and starts the presenter chain. showBanners(null) only builds two
        // empty lists, because all its view work is inside the non-null branch.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLayout.setNestedScrollingEnabled(false);
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                loadHomeData();
                showBanners(null);
            }
        });

        // Opens the message list in custom mode with the notice title.
        mTvNoticeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailMessageActivity.class);
                intent.putExtra("a", "custom");
                intent.putExtra("title", getString(R.string.gonggao_xyg));
                AppGlobals.startActivityWithSlideIn(intent, getActivity());
            }
        });
        //combo 水平滚动item
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        mTcRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The warning bar opens the license check through onLicenseWarningClick.
        rl_warning.setOnClickListener(this::onLicenseWarningClick);
    }

    /**
     * Opens CheckLicenseActivity only when is_company_audit is "F". It reads
     * DhbApplication.config, which showAppConfig sets before it makes the warning bar visible.
     */
    private void onLicenseWarningClick(View view) {
        if (DhbApplication.config.getIs_company_audit().equals("F")) {
            Intent intent = new Intent(getActivity(), CheckLicenseActivity.class);
            AppGlobals.startActivityWithSlideIn(intent, getActivity());
        }

    }

    /**
     * Shows the floating tab bar once the inline tab row has reached the top of the scroll view on
     * screen. For example, a tab row at y=300 with the scroll view at y=200 keeps the bar hidden.
     * After scrolling, a tab row at y=180 is at or above 200, so the bar becomes visible.
     */
    private void initScrollListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int newX, int oldX, int newY, int oldY) {
                HomeFragment.this.onScrollChanged();
                int[] rlTabLocation = new int[2];
                int[] svLocation = new int[2];
                mRlTab.getLocationOnScreen(rlTabLocation);
                scrollView.getLocationOnScreen(svLocation);

                // Screen coordinates are compared instead of scroll offsets, so the check does not
                // depend on how much content sits above the tab row.
                if (rlTabLocation[1] <= svLocation[1]) {
                    mLlFloat.setVisibility(View.VISIBLE);
                } else {
                    mLlFloat.setVisibility(View.GONE);
                }
                if (isScrolling) {
                    return;
                }
                scrollTimer.cancel();
                scrollTimer.start();
            }

            @Override
            public void onScrollingChanged(boolean scrolling) {
                isScrolling = scrolling;
                if (scrolling) {
                    scrollTimer.cancel();
                } else {
                    scrollTimer.start();
                }
            }
        });
    }

    /**
     * A pull runs refreshFromCache. Load-more increments page before the request, so a list on
     * page 1 asks for page 2 of the current topicId. showBottomData later replaces page with the
     * server's cpage.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setBottomView(new LoadingView(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshFromCache();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                homePresenter.loadHomeBottomData(topicId, ++page);
            }
        });
    }


    /**
     * Reuses an existing presenter, so the presenter created on the first load serves every later
     * refresh. Both requests run on every reload.
     */
    private void loadHomeData() {
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
        }
        homePresenter.loadSystemSet();
        homePresenter.loadInfo();
    }

    private CacheManager prefsHelper;
    private IMIconController imIconController;
    private String[] quickIcons;

    /**
     * Before a pull-to-refresh reloads, any cart rows still stored locally are sent to the server
     * with submit. Only an empty local cart goes straight to resetAndReload. hideLoading also ends
     * in resetAndReload.
     */
    private void refreshFromCache() {
        List<Map<String, String>> cachedGoods = CartDao.queryCartData(AppGlobals.accountId);
        boolean isEmpty = !(cachedGoods != null && cachedGoods.size() != 0);
        if (isEmpty) {
            resetAndReload();
            return;
        }
        homePresenter.submit(cachedGoods);
    }

    /**
     * Clearing page and topicId makes the next showBottomData replace the whole list and rebuild
     * both tab bars.
     */
    private void resetAndReload() {
        page = 0;
        topicId = null;
        loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        if (needsRefresh) {
            refreshCartCounts();
            needsRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        needsRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Only request code 291 is handled. It installs the package file at
     * DHBDownloadDialog.DOWNLOAD_DIR plus APK_NAME.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            FileHelper.installApk(DHBDownloadDialog.DOWNLOAD_DIR + DHBDownloadDialog.APK_NAME, getActivity());
        }
    }


    /**
     * Goods id of the last row the user acted on, or the id from the latest EventIMData. When it
     * is null or not in the list, refreshCartCounts recounts every row.
     */
    private String selectedGoodsId;
    /**
     * Row index saved by action 500. onPageReset and sendConsultMessage read it later, so it must
     * still point at the same goods when they run.
     */
    private int selectedPosition;

    /**
     * Recounts cart quantities for the goods grid from CartDao. If selectedGoodsId is not found,
     * every row with a goods id is summed over its cart entries' numbers, and non-numeric numbers
     * are skipped. For example, entries "2" and "1.5" give "3.5". Only rows that have a view
     * holder are redrawn at once; other rows get the new number when they are bound. If the goods
     * is found, refreshSingleGoods handles just that row.
     */
    private void refreshCartCounts() {
        Object[] data = findGoodsPosition(selectedGoodsId);
        int position = (int) data[0];
        if (position == -1 && goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGoods_id() != null) {
                    List<SimpleCartItem> items = CartDao.getCartItems(goodsList.get(i).getGoods_id(), AppGlobals.accountId);
                    double cartNumber = 0;
                    if (items != null) {
                        for (SimpleCartItem item : items) {
                            String number = CartDao.getNumberByPriceId(item.getPriceId(), AppGlobals.accountId);
                            if (StringUtils.isNumeric(number)) {
                                cartNumber += Double.parseDouble(number);
                            }
                        }
                    }
                    goodsList.get(i).setNumber(String.valueOf(cartNumber));
                    RecyclerView.ViewHolder holder = mRvGoods.findViewHolderForLayoutPosition(i);
                    if (holder == null) {
                        continue;
                    }
                    // The instanceof test is false when goodsAdapter is null, so it also guards
                    // against a grid without an adapter.
                    if (goodsAdapter instanceof GoodsListBigImgAdapter) {
                        goodsAdapter.updateCartBadge((GoodsListBigImgAdapter.Holder) holder, String.valueOf(cartNumber));
                    }
                }
            }
            // The global cart count is stored as a truncated int, so a total of 3.9 becomes "3".
            if (DhbApplication.config != null && AppGlobals.accountId != null) {
                double totalCart = CartDao.getCartCount(AppGlobals.accountId);
                DhbApplication.config.setCart_count(String.valueOf((int) totalCart));
            }
        } else if (position != -1 && goodsList != null) {
            refreshSingleGoods();
        }
    }

    /**
     * Returns {position, item} as an Object array. Rows with a null goods_id, such as the padding
     * row, are skipped. If the same id appears twice, the later index wins. A null or empty id, or
     * no match, gives {-1, null}.
     */
    private Object[] findGoodsPosition(String goodsId) {
        int position = -1;
        GoodsItem item = null;
        if (goodsList != null && !StringUtils.isEmptyString(goodsId)) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsItem goods = goodsList.get(i);
                if (goods.getGoods_id() != null) {
                    if (goods.getGoods_id().equals(goodsId)) {
                        position = i;
                        item = goods;
                    }
                }
            }
        }
        return new Object[]{position, item};
    }

    /**
     * Recomputes one row's cart quantity the same way refreshCartCounts does, then refreshes the
     * global cart count. It returns at once when no account id is set. The list is searched twice,
     * once for the item and once for the index.
     */
    private void refreshSingleGoods() {
        if (AppGlobals.accountId == null) return;
        GoodsItem selectedItem = (GoodsItem) findGoodsPosition(selectedGoodsId)[1];
        int position = (int) findGoodsPosition(selectedGoodsId)[0];
        List<SimpleCartItem> items = CartDao.getCartItems(selectedGoodsId, AppGlobals.accountId);
        double cartNumber = 0;
        if (items != null) {
            for (SimpleCartItem item : items) {
                String number = CartDao.getNumberByPriceId(item.getPriceId(), AppGlobals.accountId);
                if (StringUtils.isNumeric(number)) {
                    cartNumber += Double.parseDouble(number);
                }
            }
        }
        // The model is updated even when the row is off screen, so the adapter shows the new
        // number when it rebinds the row.
        if (selectedItem != null)
            selectedItem.setNumber(String.valueOf(cartNumber));
        RecyclerView.ViewHolder holder = mRvGoods.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            if (goodsAdapter != null) {
                goodsAdapter.updateCartBadge((GoodsListBigImgAdapter.Holder) holder, String.valueOf(cartNumber));
            }
        }
        if (DhbApplication.config != null) {
            double cartCount = CartDao.getCartCount(AppGlobals.accountId);
            DhbApplication.config.setCart_count(String.valueOf((int) cartCount));
        }
    }


    /**
     * Converts an adapter cart map from its camelCase keys to the snake_case keys posted in
     * EventIMData. A key missing from the input is stored as null.
     */
    @NonNull
    private Map<String, String> toCartParams(Map<String, String> item) {
        Map<String, String> result = new HashMap<>();
        result.put("price_id", item.get("priceId"));
        result.put("goods_id", item.get("goodsId"));
        result.put("number", item.get("number"));
        result.put("units", item.get("units"));
        result.put("options_id", item.get("optionsId"));
        result.put("offer_whole_price", item.get("offer_whole_price"));
        result.put("price", item.get("price"));
        result.put("cvsNumber", item.get("cvsNumber"));
        result.put("hasStgPrice", item.get("hasStgPrice"));
        result.put("stgPrice", item.get("stgPrice"));
        return result;
    }

    /**
     * Builds a local cart row from the same adapter map. The row is marked as not submitted ("F"),
     * while showCartGoods marks rows from the server as "T". The map's "price" becomes the whole
     * price.
     */
    @NonNull
    private SimpleCartItem toCartItem(Map<String, String> item) {
        SimpleCartItem cartItem = new SimpleCartItem();
        cartItem.setGoodsId(item.get("goodsId"));
        cartItem.setOptionsId(item.get("optionsId"));
        cartItem.setPriceId(item.get("priceId"));
        cartItem.setNumber(item.get("number"));
        cartItem.setUnits(item.get("units"));
        cartItem.setWholePrice(item.get("price"));
        cartItem.setOfferWholePrice(item.get("offer_whole_price"));  //设置优惠单价
        cartItem.setIsSubmit("F");
        cartItem.setConversionNumber(item.get("cvsNumber"));
        cartItem.setHasStagePrice(item.get("hasStgPrice"));
        cartItem.setStgPrice(item.get("stgPrice"));
        cartItem.setAccountId(AppGlobals.accountId);
        return cartItem;
    }

    /**
     * After this, the next refreshCartCounts recounts every row instead of one.
     */
    public void clearSelectedGoods() {
        selectedGoodsId = null;
    }

    /**
     * Delivered on the main thread, because refreshSingleGoods touches view holders. The event's
     * goods id becomes the selected row before the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMDataEvent(EventIMData event) {
        selectedGoodsId = event.getGoodsId();
        refreshSingleGoods();
    }

    /**
     * Every shortcut needs DhbApplication.config. Until it is set, a tap only shows a toast that
     * depends on whether the network is available. The new, recommend and hot shortcuts open the
     * same goods list with tag_id "1", "2" and "3".
     */
    @OnClick({R.id.ll_quick_buy, R.id.back_top, R.id.home_sch_sch, R.id.ll_discounts, R.id.ll_all, R.id.ll_new, R.id.ll_recommend, R.id.ll_hot, R.id.ll_order, R.id.ll_promotion, R.id.ll_add_order, R.id.tv_tc_all})
    public void onViewClicked(View view) {
        if (DhbApplication.config == null) {
            if (!HttpRequests.isNetworkAvailable(homeActivity)) {
                ToastUtil.show(homeActivity, getString(R.string.wangluowei_ij7));
            } else {
                ToastUtil.show(homeActivity, getString(R.string.xitongjia_ofe));
            }

            return;
        }
        switch (view.getId()) {
            case R.id.back_top:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.home_sch_sch:
                openSearch();
                break;
            case R.id.ll_quick_buy:
                Intent quickBuyIntent = new Intent(homeActivity, QuickBuyActivity.class);
                quickBuyIntent.putExtra("type", 0);
                startActivity(quickBuyIntent);
                break;
            case R.id.ll_add_order:
                AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), AddPlanOrderActivity.class), getActivity());
                break;
            case R.id.ll_discounts:
                // When rejectIfInvalidCustomer returns true, the shortcut opens
                // RequirementActivity. Otherwise it opens DiscountActivity with DISCOUNT_ACTION 2.
                if (CommonUtil.rejectIfInvalidCustomer(getActivity(), false)) {
                    Intent intent = new Intent(getActivity(), RequirementActivity.class);
                    startActivity(intent);
                } else {
                    Intent discount = new Intent(getActivity(), DiscountActivity.class);
                    discount.putExtra("DISCOUNT_ACTION", 2);
                    discount.putExtra("DISCOUNT_HIDE_RIGHT", false);
                    startActivity(discount);
                }
                break;

            case R.id.ll_order:
                AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), LiveListActivity.class), getActivity());
                break;

            case R.id.ll_promotion:
                startActivity(new Intent(homeActivity, SaleListActivity.class));
                break;

            case R.id.ll_all:
                startActivity(new Intent(homeActivity, GoodsListActivity.class));
                break;
            case R.id.ll_new:
                Intent newGoodsIntent = new Intent(homeActivity, GoodsListActivity.class);
                newGoodsIntent.putExtra("title", "新品");
                newGoodsIntent.putExtra("tag_id", "1");
                startActivity(newGoodsIntent);
                break;
            case R.id.ll_recommend:
                Intent recommendIntent = new Intent(homeActivity, GoodsListActivity.class);
                recommendIntent.putExtra("title", "推荐");
                recommendIntent.putExtra("tag_id", "2");
                startActivity(recommendIntent);
                break;
            case R.id.ll_hot:
                Intent hotSaleIntent = new Intent(homeActivity, GoodsListActivity.class);
                hotSaleIntent.putExtra("title", "热销");
                hotSaleIntent.putExtra("tag_id", "3");
                startActivity(hotSaleIntent);
                break;
            case R.id.tv_tc_all:
                AppGlobals.startActivityWithSlideIn(new Intent(getActivity(), ComboListActivity.class), getActivity());
                break;
            default:
                break;
        }
    }

    private void openSearch() {
        startActivity(new Intent(homeActivity, SearchActivity.class));
    }


    /**
     * Ends in a full reload from page 0, the same as a pull on an empty local cart.
     */
    @Override
    public void hideLoading() {
        resetAndReload();
    }

    /**
     * A message from the presenter, shown as a toast.
     */
    @Override
    public void showError(String err) {
        ToastUtil.show(getContext(), err);
    }

    /**
     * Clears push state, several stored filter and session preferences and the pending message,
     * then opens the login screen and finishes the host activity.
     */
    @Override
    public void showEmptyView() {
        PushManager.clearAll();
        SpUtils.saveString(getContext(), "budgetFilter", null);
        SpUtils.saveString(getContext(), "order_screening", null);
        SpUtils.saveString(getContext(), "paymentrecordFilter", null);
        SpUtils.saveString(getContext(), "newversion", null);
        SpUtils.saveString(getContext(), "p_skey", null);
        AppGlobals.pendingMessage = null;

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        AppGlobals.startActivityWithSlideIn(intent, getActivity());
        getActivity().finish();
    }

    /**
     * Vertical scrolling is turned off so the outer HomeScrollView scrolls the whole page.
     */
    @Override
    public void showPromotionLists(List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotionBeans) {
        mRvPromotion.setLayoutManager(new DHBLinearLayoutManager(homeActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvPromotion.setAdapter(new HomePromotionAdapter(promotionBeans, homeActivity));
    }

    /**
     * Makes the combo section visible the first time a list arrives and then replaces the adapter
     * on each call. The item listener comes from the presenter.
     */
    @Override
    public void showComboList(List<HomeMidBean.PromotionBean.ComboListBean> comboListBeans, AdapterViewListener listener) {
        if (!mComboLayout.isShown()) {
            mComboLayout.setVisibility(View.VISIBLE);
            mTcRv.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
        }
        BaseQuickAdapter adapter = new HomeComboAdapter(R.layout.item_combo_layout, comboListBeans);
        ((HomeComboAdapter) adapter).setListener(listener);
        mTcRv.setAdapter(adapter);
    }

    /**
     * Hides the combo section. showComboList makes it visible again when a list arrives.
     */
    @Override
    public void onRefreshDone() {
        mComboLayout.setVisibility(View.GONE);
        mTcRv.setVisibility(View.GONE);
        mLine6.setVisibility(View.GONE);
    }


    /**
     * A null payload hides the goods list and the tab bar. Otherwise, setupCategoryPager runs
     * first and skips its work until showCategories sets categoryData. originalSize is read before
     * any clear. page 0 replaces the list, while later pages append.
     */
    @Override
    public void showBottomData(HomeBottomBean.HomeBottomData bottomData) {

        if (bottomData == null) {
            CommonUtil.setViewsVisibility(View.GONE, mRvGoods, mTabLayoutGoods);
        } else {
            setupCategoryPager();
            showCartGoods(bottomData.getCart());
            showCartPackages(bottomData.getCart_package());

            // Both bars are filled from the same topic list. The bar argument (0 inline, 1
            // floating) tells each bar's listener which other bar to keep in step.
            if (topicId == null) {
                setupTabs(bottomData.getTopic_list(), mTabLayoutGoods, 0);

                setupTabs(bottomData.getTopic_list(), mTabLayoutGoodsFloat, 1);
            }
            topicId = bottomData.getTopic_id();
            // When a later page arrives, the blank padding row is removed first, so it never ends
            // up in the middle of the grid. For example, 9 goods plus padding make 10. After the
            // removal there are 9, a page of 6 makes 15, and appendGoods pads to 16.
            // notifyItemRangeInserted then reports 7 rows from index 9.
            if (page != 0 && goodsAdapter != null && bottomData.getList() != null && !goodsList.isEmpty()
                    && goodsList.get(goodsList.size() - 1).getGoods_id() == null) {
                goodsList.remove(goodsList.size() - 1);
                goodsAdapter.notifyItemRemoved(goodsList.size());
            }
            int originalSize = goodsList.size();
            if (page == 0) {
                goodsList.clear();
            }
            appendGoods(bottomData.getList());
            if (goodsList != null) {
                // The adapter and the non-scrolling two-column grid are created once.
                // addGoodsListListeners is called only here, so its listeners are not added twice.
                if (goodsAdapter == null) {
                    DHBGridLayoutManager layoutManager = new DHBGridLayoutManager(homeActivity, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    mRvGoods.setLayoutManager(layoutManager);
                    goodsAdapter = new GoodsListBigImgAdapter(getActivity(), goodsList);
                    goodsAdapter.setActionListener(goodsItemListener);
                    mRvGoods.setAdapter(goodsAdapter);
                    addGoodsListListeners(layoutManager);
                } else {
                    if (page == 0) {
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        goodsAdapter.notifyItemRangeInserted(originalSize, goodsList.size() - originalSize);
                        refreshLayout.h();
                    }
                }
            }
            page = bottomData.getCpage();
            // On the last page, load-more is turned off and the end-of-list line appears.
            // Otherwise load-more is turned back on, which matters after a tab switch to a longer
            // topic.
            if (bottomData.getIs_end()) {
                refreshLayout.setEnableLoadmore(false);
                mLineBottom.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setEnableLoadmore(true);
                mLineBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The detach listener releases all videos when a row leaves the screen while its player holds
     * the URL of the player currently playing, and that player's screen value is not 1. The scroll
     * listener reports the first and last visible positions, with 0.2F, to ExposureTracker on each
     * vertical move.
     */
    private void addGoodsListListeners(DHBGridLayoutManager manager) {
        mRvGoods.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                if (null != view.findViewById(R.id.good_video)) {
                    Jzvd videoPlayer = view.findViewById(R.id.good_video);

                    // 正在播放的视频移出屏幕时释放
                    if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                            && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        mRvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CommonUtil.logLong("滑动结束", dx + "/" + dy);
                if (dy != 0) {
                    ExposureTracker.track(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition(), 0.2F);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CommonUtil.logLong("DevTag", "输出当前可视化Item位置：" + manager.findFirstVisibleItemPosition() + "\t" + manager.findLastVisibleItemPosition());
                }
            }
        });
    }

    //商品列表item点击回调
    GoodsListBigImgAdapter.ItemActionListener goodsItemListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position, Object object, View view) {
            switch (action) {
                case 300:
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
                    if (object instanceof String) {
                        intent.putExtra("name", (String) object);
                    }
                    if (view instanceof ImageView) {
                        view.setDrawingCacheEnabled(true);
                        AppGlobals.splashBitmap = ((ImageView) view).getDrawingCache();
                    }
                    GoodsItem goodsItem = goodsList.get(position);
                    intent.putExtra("goodsItemId", goodsItem.getGoods_id());
                    intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());

                    AppGlobals.startFragmentActivityForResult(intent, HomeFragment.this, 0);
                    break;
                case 200:
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    // The adapter passes a cart map with the camelCase keys that toCartItem and
                    // toCartParams read.
                    Map<String, String> cart = (Map<String, String>) object;
                    CartDao.saveCartItem(toCartItem(cart), 1);
                    List<Map<String, String>> params = new ArrayList<>();
                    params.add(toCartParams(cart));
                    EventIMData event = new EventIMData(params);
                    event.setTypeControl(1);
                    event.setTypeFrom(2);
                    event.setGoodsId(cart.get("goodsId"));
                    EventBusHelper.post(event);
                    EventInfo info = new EventInfo(null);
                    EventBusHelper.post(info);
                    break;
                case 400:
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    Map<String, String> removedCart = (Map<String, String>) object;
                    CartDao.saveCartItem(toCartItem(removedCart), 3);
                    List<Map<String, String>> paramsList = new ArrayList<>();
                    paramsList.add(toCartParams(removedCart));
                    EventIMData eventRemove = new EventIMData(paramsList);
                    eventRemove.setTypeControl(3);
                    eventRemove.setTypeFrom(2);
                    eventRemove.setGoodsId(removedCart.get("goodsId"));
                    EventBusHelper.post(eventRemove);
                    EventInfo eventInfo = new EventInfo(null);
                    EventBusHelper.post(eventInfo);
                    break;
                case 100:
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    doubleSellFlag = goodsList.get(position).getIs_double_sell();

                    // showOptions receives the options. doubleSellFlag, set just above, goes with
                    // them into the dialog.
                    homePresenter.loadMultiOptions(object.toString());

                    break;
                case 500:
                    // Only the position is saved. onPageReset and sendConsultMessage read
                    // goodsList at this index later.
                    selectedPosition = position;
                    homePresenter.postGoodsNotice(goodsList.get(selectedPosition).getGoods_id(),
                            DhbApplication.config.getClient_id(), goodsList.get(selectedPosition).getBuy_number());
                    break;

            }
        }
    };

    /**
     * Keeps only the banners that have an image, so clicks, pages and padding all index
     * shownBanners, never the raw list. Nothing is built when bannerBeans is null. The existing
     * listeners are cleared before the indicator is bound, so repeated calls do not stack page
     * listeners.
     */
    @Override
    public void showBanners(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans) {
        List<String> picList = new ArrayList<>();
        List<HomeTopBean.HomeTopData.BannerBean> shownBanners = new ArrayList<>();
        if (bannerBeans != null) {
            for (HomeTopBean.HomeTopData.BannerBean bannerItem : bannerBeans) {
                if (!StringUtils.isEmptyString(bannerItem.getImg())) {
                    picList.add(bannerItem.getImg());
                    shownBanners.add(bannerItem);
                }
            }
            // 首尾各补一张，用于循环轮播
            if (shownBanners.size() > 1) {
                // For more than one banner, the last image is added at the front and the first at
                // the end. Banners A,B,C give [C,A,B,C,A], so the real banners sit at pages 1..3.
                // The copies are taken from the banners that have an image.
                picList.add(0, shownBanners.get(shownBanners.size() - 1).getImg());
                picList.add(shownBanners.get(0).getImg());
            }
            vpBanner.setOffscreenPageLimit(3);
            // The click passes the pager position. openBannerLink subtracts the leading copy to
            // find the banner.
            HomeBannerAdapter adapter = new HomeBannerAdapter(homeActivity, (position) -> {
                openBannerLink(shownBanners, position);
            }, picList.toArray(new String[]{}));
            vpBanner.setAdapter(adapter);
            /*
            设置切换间隔
             */
            vpBanner.setInterval(5000);
            vpBanner.setAutoScrollDurationFactor(3.0);
            CommonNavigator commonNavigator_new = new CommonNavigator(homeActivity);
            commonNavigator_new.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One fewer indicator title than pages. Banners A,B,C give 5 pages and 4
                    // titles, and title 0 is given zero width below.
                    return picList.size() - 1;
                }

                @Override
                public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                    mSimplePagerTitleView titleView = new mSimplePagerTitleView(context);

                    if (picList.size() > 0) {
                        if (index == 0) {
                            titleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_0_dip));

                            titleView.setFirstPosition(true);
                        } else {

                            titleView.setWidth(CommonUtil.getDimenPixelSizeById(R.dimen.dimen_35_dip));

                        }
                    }
                    return titleView;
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
            mBannerIndicator.setNavigator(commonNavigator_new);
            vpBanner.clearOnPageChangeListeners();
            ViewPagerHelper.bind(mBannerIndicator, vpBanner);

            vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    //position = 0 时在第一页；position = count-1 时在最后一页
                    if (vpBanner.getAdapter().getCount() <= 1) {
                        return;
                    }
                    // When the pager settles on the trailing copy, it jumps without animation to
                    // the real first page. When it settles on the leading copy, it jumps to the
                    // real last page. With [C,A,B,C,A] there are 5 pages: settling on 4 jumps to
                    // 1, and settling on 0 jumps to 3. The 20 ms delay lets the current scroll
                    // finish first.
                    if (positionOffset == 0 && position == vpBanner.getAdapter().getCount() - 1) {
                        vpBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vpBanner.setCurrentItem(1, false);
                            }
                        }, 20);
                    } else if (positionOffset == 0 && position == 0) {
                        vpBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vpBanner.setCurrentItem(vpBanner.getAdapter().getCount() - 2, false);
                            }
                        }, 20);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int arg0) {
                }
            });
            //根据页面数量设置默认选中项
            if (vpBanner.getAdapter().getCount() > 1) {

                // Starts on page 1, the first real banner, because page 0 is the leading copy when
                // there are several banners.
                vpBanner.setCurrentItem(1);
            }

            vpBanner.startAutoScroll(3500);
        }
    }

    /**
     * Converts the pager position to a banner index by removing the leading copy. An index out of
     * range falls back to banner 0; for example, page 4 gives 3, which is banner 0 for three
     * banners. Nothing opens if the customer check rejects, or if the banner's link or item is
     * empty. A link value not listed in the switch is ignored.
     */
    private void openBannerLink(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans, int position) {
        position -= 1;
        if (bannerBeans.size() > 0 && !CommonUtil.rejectIfInvalidCustomer(getActivity(), true)) {
            HomeTopBean.HomeTopData.BannerBean item = bannerBeans.get(position >= bannerBeans.size() || position < 0 ? 0 : position);
            String link = "", data = "";
            link = item.getLink();
            data = item.getItem();
            if (StringUtils.isEmptyString(link)) return;
            if (StringUtils.isEmptyString(data)) return;
            switch (link) {
                case "category":
                    Intent discountsPage = new Intent(getActivity(), GoodsListActivity.class);
                    discountsPage.putExtra("category_id", data);
                    AppGlobals.startActivityWithSlideIn(discountsPage, getActivity());
                    break;
                case "fullgift":
                    discountsPage = new Intent(getActivity(), GoodsListActivity.class);
                    discountsPage.putExtra("full_gift_id", data);
                    AppGlobals.startActivityWithSlideIn(discountsPage, getActivity());
                    break;
                case "promotion":
                    Intent promotionDetails = new Intent(getActivity(), SaleDetailActivity.class);
                    promotionDetails.putExtra("promotion_id", data);
                    AppGlobals.startActivityWithSlideIn(promotionDetails, getActivity());
                    break;
                case "notice":
                    Intent noticePage = new Intent(getActivity(), DetailSingleMessageActivity.class);
                    noticePage.putExtra("detailItem", data);
                    noticePage.putExtra("type", "custom");
                    AppGlobals.startActivityWithSlideIn(noticePage, getActivity());
                    break;
                case "goods":
                    Intent goodDetails = new Intent(getActivity(), NewGoodsDetailActivity.class);
                    goodDetails.putExtra("goodsItemId", data);
                    AppGlobals.startActivityWithSlideIn(goodDetails, getActivity());
                    break;
                case "package":
                    showDiscountsPackage(data);
                    break;

                case "chain":
                    Intent webActivity = new Intent(getActivity(), LiveActivity.class);
                    webActivity.putExtra("live_url", data);
                    AppGlobals.startActivityWithSlideIn(webActivity, getActivity());
                    break;
            }
        }
    }

    /**
     * Before the specification dialog opens, each second-level option is filled with the quantity
     * and units already stored in the local cart for its price id. onSpecChanged then refreshes
     * the selected row when the dialog reports a change.
     */
    @Override
    public void showOptions(NOptionsResult.NOptionsData nOptionsData) {

        for (String key : nOptionsData.getSecond_option().keySet()) {
            for (NOptionsResult.NOptions cart : nOptionsData.getSecond_option().get(key)) {
                SimpleCartItem getItem = CartDao.getItemByPriceId(cart.getPrice_id(), AppGlobals.accountId);
                if (getItem != null) {
                    cart.setCar_num(getItem.getNumber());
                    cart.setUnits(getItem.getUnits());
                }
            }
        }
        SpecificateDialogFragment.newInstance(nOptionsData, this::onSpecChanged
                , getActivity(), R.style.Dialog_Fullscreen, true, doubleSellFlag).show(getActivity().getSupportFragmentManager(), "");


    }

    private void onSpecChanged(int action, Object object) {
        //刷新购物车状态
        refreshSingleGoods();
    }

    /**
     * Clears the account's local cart and then calls the callback stored by loadCachedData.
     */
    @Override
    public void resetScroll() {
        CartDao.clearCart(AppGlobals.accountId);
        dataCallback.onCallback(0, 0, null);
    }

    @Override
    public void showAppConfig(APPConfigResult.APPConfigData config) {
        // 停止首页刷新
        TwinklingRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.g();
        }

        // The copy is published in DhbApplication.config before showImIcon, applyConfig and the IM
        // login run, because all three read the global config.
        DhbApplication.config = copyConfig(config);
        showImIcon();
        if (!StringUtils.isEmptyString(config.getApp_warning_content())) {
            rl_warning.setVisibility(View.VISIBLE);
            setupWarningText();
        }
        // Registers a CartCountObserver for the host's cart badge on the new global config.
        FragmentActivity homeActivity = getActivity();
        if (null != homeActivity) {
            q.rorbin.badgeview.Badge cartBadge = ((HomeActivity) homeActivity).cartBadge;
            CartCountObserver observer = new CartCountObserver(getActivity(), cartBadge);
            DhbApplication.config.addObserver(observer);
        }
        applyConfig(config);
        homePresenter.openPush();
        homePresenter.loadVersion();
        // IM login uses the im_set account and password from the config. Both callbacks are empty.
        AppStateUtil.loginIm(getContext(), DhbApplication.config.getIm_set().getIm_account(), DhbApplication.config.getIm_set().getIm_password(), new ImListeners.ImCallback() {
            @Override
            public void onImStatus(int status, long did, boolean isOnLine, float battery, double charge, String type) throws RemoteException {

            }

            @Override
            public void onImLogin(IMLoginInfo loginInfo) throws RemoteException {

            }
        });
        // The popup with company_warning appears only while "is_first" is missing or empty. It is
        // then set to "T", so it shows once per stored preference set.
        if (prefsHelper.getString("is_first") == null || (prefsHelper.getString("is_first").equals(""))) {
            new XPopup.Builder(getContext()).a(new j() {
                @Override
                public void a(BasePopupView basePopupView) {

                }

                @Override
                public void a(BasePopupView basePopupView, int i) {

                }

                @Override
                public void a(BasePopupView basePopupView, int i, float v, boolean b) {

                }

                @Override
                public void b(BasePopupView basePopupView) {

                }

                @Override
                public void c(BasePopupView basePopupView) {

                }

                @Override
                public void d(BasePopupView basePopupView) {

                }

                @Override
                public void e(BasePopupView basePopupView) {

                }

                @Override
                public boolean f(BasePopupView basePopupView) {
                    return false;
                }

                @Override
                public void g(BasePopupView basePopupView) {

                }
            }).f(false).asCustom(new HomeCenterPopup(getContext(), config.getCompany_warning(), 0)).show();

            prefsHelper.put("is_first", "T");
        }
        homePresenter.loadNotEvaluateOrder(config.getClient_id());
    }

    /**
     * The marquee needs the host's WindowManager before startScroll. It reads the warning text
     * from the global config, so it runs after the copy is published.
     */
    private void setupWarningText() {
        tv_warning.setText(DhbApplication.config.getApp_warning_content());
        tv_warning.setTextSize(11);
        tv_warning.setWindowManager(homeActivity.getWindowManager());
        tv_warning.startScroll();
    }

    /**
     * Builds a new config holding only the fields set here. Every other field keeps whatever a
     * newly built APPConfigData holds.
     */
    private APPConfigResult.APPConfigData copyConfig(APPConfigResult.APPConfigData config) {
        APPConfigResult.APPConfigData newConfig = new APPConfigResult.APPConfigData();
        newConfig.setAccounts_id(config.getAccounts_id());
        newConfig.setAccounts_name(config.getAccounts_name());
        newConfig.setCart_count(config.getCart_count());
        newConfig.setClearing_form(config.getClearing_form());
        newConfig.setClient_id(config.getClient_id());
        newConfig.setCompany_id(config.getCompany_id());
        newConfig.setCompany_name(config.getCompany_name());
        newConfig.setGoods_set(config.getGoods_set());
        newConfig.setInventory_set(config.getInventory_set());
        newConfig.setIs_more(config.getIs_more());
        newConfig.setOpen_set(config.getOpen_set());
        newConfig.setOrder_set(config.getOrder_set());
        newConfig.setIm_set(config.getIm_set());
        newConfig.setApp_set(config.getApp_set());
        newConfig.setOrg_code(config.getOrg_code());
        newConfig.setClient_no(config.getClient_no());
        newConfig.setClient_name(config.getClient_name());
        newConfig.setCompany_direct(config.getCompany_direct());
        newConfig.setCompany_direct_new(config.getCompany_direct_new());
        newConfig.setIs_audit(config.getIs_audit());
        newConfig.setAccount_audit_content(config.getAccount_audit_content());
        newConfig.setIs_company_audit(config.getIs_company_audit());
        newConfig.setApp_warning_content(config.getApp_warning_content());
        return newConfig;
    }


    /**
     * Falls back to the application context when the fragment is detached. It stores the company
     * and client identifiers in preferences. If any config section is missing, it logs out and
     * shows a toast, but the rest of the method still runs.
     */
    private void applyConfig(APPConfigResult.APPConfigData config) {

        Context context = getContext();
        if (context == null) {
            context = DhbApplication.getInstance();
        }
        if (DhbApplication.config != null) {
            SpUtils.put(context, "companyid", DhbApplication.config.getCompany_id());
            SpUtils.put(context, "orgcode", DhbApplication.config.getOrg_code());
            SpUtils.put(context, "clientno", DhbApplication.config.getClient_no());
            SpUtils.put(context, "clientname", DhbApplication.config.getClient_name());
            SpUtils.put(context, "companytype", DhbApplication.config.getCompany_direct());
        }
        if (DhbApplication.config == null || DhbApplication.config.getGoods_set() == null
                || DhbApplication.config.getInventory_set() == null || DhbApplication.config.getOpen_set() == null
                || DhbApplication.config.getOrder_set() == null) {
            homePresenter.logout();
            ToastUtil.show(context.getApplicationContext(), context.getString(R.string.xitongpei_fp3));
        }


        // The top sections, discounts and categories load only when client_view_goods is "T". This
        // is also where AppGlobals.accountId and clientId are set, and later cart queries depend
        // on them.
        if (DhbApplication.config != null && DhbApplication.config.getOpen_set() != null &&
                !StringUtils.isEmptyString(DhbApplication.config.getOpen_set().getClient_view_goods()) && "T".equals(DhbApplication.config.getOpen_set().getClient_view_goods())) {
            AppGlobals.accountId = DhbApplication.config.getAccounts_id();
            AppGlobals.clientId = DhbApplication.config.getClient_id();

            homePresenter.loadHomeTopData();
            homePresenter.loadDiscounts();
            homePresenter.loadCategory();
        }


        // is_more "T" stores hometitleimg as false, and anything else stores true.
        // refreshTitleIcon then redraws the host title.
        if (DhbApplication.config != null && DhbApplication.config.getIs_more() != null && "T".equals(DhbApplication.config.getIs_more())) {
            SpUtils.putBoolean(context, "hometitleimg", false);
        } else {
            SpUtils.putBoolean(context, "hometitleimg", true);
        }
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).refreshTitleIcon();
        }

        // For "non-direct" companies, two shortcut labels change, quick buy is hidden and add
        // order is shown. Other companies keep quick buy.
        if (config.getCompany_direct().equals("non-direct")) {
            tvDiscounts.setText("Order List");
            tv_order.setText("Settlement Order");
            ll_quick_buy.setVisibility(View.GONE);
            ll_add_order.setVisibility(View.VISIBLE);
        } else {
            tv_order.setText("直播");
        }
        vpBanner.setLayoutParams(CommonUtil.createLinearLayoutParams(getActivity(), 1, 1.1, 0, 0));


        // Broadcasts the raw config, not the copy, to other subscribers.
        EventBusHelper.post(new SystemConfigEvent(config));
    }


    @Override
    public void showAboutData(AboutDHBResult.AboutDHBData data) {
        aboutData = data;
        checkAppVersion();
    }

    /**
     * Compares the server's new_version with the version saved in preferences, or with the app's
     * own version tag when nothing is saved. If they differ, the update dialog opens and apkUrl
     * takes the server's package URL. If they match, or no new version is given, TinkerService
     * starts.
     */
    private void checkAppVersion() {
        if (aboutData != null && getContext() != null) {
            String savedVersion = SpUtils.get(getContext(), "newversion");
            if (StringUtils.isEmptyString(savedVersion)) {
                savedVersion = AppGlobals.getAppVersionTag();
            }
            if (!StringUtils.isEmptyString(aboutData.getNew_version())
                    && !savedVersion.equals(aboutData.getNew_version())) {
                showUpdateDialog();
                // apkUrl is assigned after the dialog is shown, but it is read only when
                // updateCallback fires, so the download still uses the new URL.
                apkUrl = aboutData.getPackage_url();
            } else {
                startTinkerService();
            }
        }
    }

    private String apkUrl = "https://mobile.vendor.example/app/app.apk";

    /**
     * A new dialog is built only when no update dialog is showing, so repeated version checks do
     * not stack dialogs.
     */
    private void showUpdateDialog() {
        Map<String, String> data = new HashMap<>();
        data.put("version", aboutData.getNew_version());
        data.put("size", aboutData.getPackage_size());
        data.put("content", aboutData.getUpdate_content());
        data.put("force", aboutData.getIs_force_update());
        if (updateDialog == null || !updateDialog.isShowing()) {
            if (!com.orhanobut.logger.d.a) {
                updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, updateCallback, data);
                updateDialog.setAnimationStyle(R.style.dialog_up_anim);
                updateDialog.show();
            }
        }
    }

    /**
     * Any callback from the update dialog starts the download dialog for the current apkUrl.
     */
    private ResultCallback updateCallback = new ResultCallback() {
        @Override
        public void callBack(int type, Object result) {
            DHBDownloadDialog dialog = new DHBDownloadDialog(getActivity(), apkUrl, R.style.Translucent_NoTitle);
            dialog.show();
        }
    };

    private void startTinkerService() {
        Intent intent = new Intent(homeActivity, TinkerService.class);
        homeActivity.startService(intent);
    }

    /**
     * Reads data.title from the message JSON, splits it on commas and passes the parts to
     * PushManager.handleTitles. For example, "a,b" gives ["a","b"]. Malformed JSON is printed and
     * otherwise ignored.
     */
    @Override
    public void showMessage(String msgJson) {
        try {
            JSONObject object = new JSONObject(msgJson);
            JSONObject data_obj = object.getJSONObject("data");
            String msgTypes = data_obj.get("title").toString();
            if (!StringUtils.isEmptyString(msgTypes)) {
                String[] splitTypes = msgTypes.split(",");
                PushManager.handleTitles(splitTypes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each server cart line in CartDao with mode 2, marked as submitted ("T").
     * hasStagePrice is "T" only when number_price has entries. If serializing the stage prices
     * fails, the row is still saved without them. The list must not be null.
     */
    @Override
    public void showCartGoods(List<HomeBottomBean.HomeBottomData.CartGoods> items) {
        for (HomeBottomBean.HomeBottomData.CartGoods item : items) {
            SimpleCartItem cartItem = new SimpleCartItem();
            cartItem.setGoodsId(item.getGoods_id());
            cartItem.setOptionsId(item.getOptions_id());
            cartItem.setPriceId(item.getPrice_id());
            cartItem.setNumber(item.getNumber());
            cartItem.setUnits(item.getUnits());
            cartItem.setOfferWholePrice(item.getOfferWholePrice());  //设置优惠单价
            cartItem.setWholePrice(item.getWhole_price());
            cartItem.setIsSubmit("T");
            cartItem.setConversionNumber(item.getConversion_number());
            cartItem.setHasStagePrice((item.getNumber_price() == null || item.getNumber_price().size() == 0) ? "F" : "T");
            cartItem.setAccountId(AppGlobals.accountId);
            try {
                cartItem.setStgPrice(StringUtils.serializeToString(item.getNumber_price()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            CartDao.saveCartItem(cartItem, 2);
        }
    }

    /**
     * Converts each server package into a PackageItem and saves the whole batch. An empty list
     * saves nothing. An entry with an empty package key returns before anything is posted or
     * saved, so the entries before it are dropped too. The posted package_num is the sum of all
     * package sizes; for example, 2 and 3 give 5.
     */
    @Override
    public void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> packagesList) {
        List<PackageItem> packages = new ArrayList<>();
        if (CollectionUtil.isEmpty(packagesList)) {
            return;
        }
        int packageContains = 0;
        for (HomeBottomBean.HomeBottomData.CartPackage cartPackage : packagesList) {
            String packageKey = cartPackage.getPackage_key();
            if (StringUtils.isEmptyString(packageKey)) {
                return;
            }
            PackageItem item = new PackageItem();
            item.setComboId(packageKey);
            item.setPackagePrice(NumberFormatUtil.format(cartPackage.getPackage_amount()));
            item.setPackageId(cartPackage.getPackage_id());
            item.setNumber(NumberFormatUtil.format(cartPackage.getNumber()));
            item.setPackages(JsonUtil.toJson(cartPackage.getPackages()));
            item.setKind(cartPackage.getPackages().size());
            item.setAcount(NumberFormatUtil.format(cartPackage.getGoods_number()));
            item.setAccountId(AppGlobals.accountId);
            packageContains += cartPackage.getPackages().size();

            packages.add(item);
        }
        Map<String, Integer> kindData = new HashMap<>();
        kindData.put("package_num", packageContains);
        EventBusHelper.post(kindData);
        CartDao.saveCartPackages(packages);

    }

    /**
     * Only a true state sends the budget broadcast. False does nothing.
     */
    @Override
    public void setLoadingState(boolean state) {
        if (state) {

            BroadcastHelper.send(getContext(), null, "com.home.msg.budget");
        }
    }

    /**
     * Both refresh-layout calls are wrapped, so an exception from either is printed and ignored.
     */
    @Override
    public void onLoadComplete() {
        if (refreshLayout != null) {
            try {
                refreshLayout.h();
                refreshLayout.g();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the discounts dialog only when at least one discount exists. Its callback broadcasts a
     * discounts-changed intent with discount_account set to true.
     */
    @Override
    public void showDiscounts(DiscountsModel.DataBean dataBean) {

        if (dataBean != null && dataBean.getCount() > 0) {
            DiscountsDialog dialog = new DiscountsDialog(getContext(), dataBean,
                    new ResultCallback() {
                        @Override
                        public void callBack(int i, Object o) {
                            Intent intent = new Intent("com.me.change.discounts");
                            intent.putExtra("discount_account", true);
                            homeActivity.sendBroadcast(intent);
                        }
                    });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Removes the URI from Fresco's memory and disk caches before loading it, so each load fetches
     * the image again instead of reusing the cached copy.
     */
    private void loadQuickIcon(SimpleDraweeView simpleDraweeView, int i) {
        Uri uri = Uri.parse(quickIcons[i]);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        simpleDraweeView.setDrawingCacheEnabled(false);
        simpleDraweeView.setImageURI(Uri.parse(quickIcons[i]));
    }

    /**
     * Shows the advert bitmap in a centered dialog sized from the screen. For example, 1080x1920
     * gives 1080*645/750 = 928 wide and 1920*800/1335 = 1150 high, because integer division
     * truncates. The negative y raises the dialog above center. If the inflater is missing, the
     * method returns after building the Dialog without showing it.
     */
    @Override
    @SuppressLint("InflateParams")
    public void showAdvertImage(HomeMultiResult.HomeMultiData.Advert advert, Bitmap result) {
        adDialog = new Dialog(getContext(), R.style.HomeDialog);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View adView = inflater.inflate(R.layout.dialog_home_ad, null);
        adView.findViewById(R.id.iv_close).setOnClickListener(this::onAdCloseClick);
        SimpleDraweeView imageView = adView.findViewById(R.id.iv_ad_img);
        imageView.setImageBitmap(result);
        adUrl = advert.getUrl();
        imageView.setOnClickListener(this::onAdClick);

        adDialog.setContentView(adView);
        adDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = adDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager wm = homeActivity.getWindowManager();
            Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
            int width = d.getWidth();
            int height = d.getHeight();
            dialogWindow.setGravity(Gravity.CENTER);  //设置弹出位置
            lp.y = -CommonUtil.getDimenPixelSizeById(R.dimen.dimen_110_dip);
            lp.width = width * 645 / 750; //设置宽度
            lp.height = height * 800 / 1335;  //设置高度
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.DialogAnim);  //添加动画
        }

        adDialog.show();


    }

    /**
     * adDialog is the dialog from the latest showAdvertImage call.
     */
    private void onAdCloseClick(View view) {
        adDialog.dismiss();
    }

    /**
     * Dismisses the dialog and opens the advert URL saved when the image was shown.
     */
    private void onAdClick(View view) {
        adDialog.dismiss();
        Intent intent = new Intent(homeActivity, ADActivity.class);
        intent.putExtra("adUrl", adUrl);
        startActivity(intent);
    }

    /**
     * Shows a five-column, non-scrolling category grid, or hides the section and its divider when
     * the list is null or empty. Clicking an item opens the goods list filtered by that category.
     */
    @Override
    public void showCategoryList(List<HomeTopBean.HomeTopData.CategoryListBean> categoryBeans) {
        if (categoryBeans != null && categoryBeans.size() != 0) {
            CommonUtil.setViewsVisibility(View.VISIBLE, mRvCategory, mLine2, mTvCategoryName);

            mRvCategory.setLayoutManager(new DHBGridLayoutManager(homeActivity, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            HomeCategoryAdapter adapter = new HomeCategoryAdapter(categoryBeans);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                    intent.putExtra("category_id", categoryBeans.get(position).getCategory_id());
                    intent.putExtra("title", categoryBeans.get(position).getCategory_name());
                    startActivity(intent);
                }

            });

            mRvCategory.setAdapter(adapter);
        } else {
            CommonUtil.setViewsVisibility(View.GONE, mRvCategory, mLine2, mTvCategoryName);
        }
    }

    /**
     * A new adapter and layout manager are set on each call. The item decoration is added only
     * when none exists, so refreshes do not stack spacing.
     */
    @Override
    public void showBrandList(List<HomeTopBean.HomeTopData.BrandListBean> brandBeans) {
        if (brandBeans != null && brandBeans.size() != 0) {
            CommonUtil.setViewsVisibility(View.VISIBLE, mTvBrandName, mRvBrand, mLine4);

            // Brand grid: three columns. One HomeBrandGridItemDecoration is kept on mRvBrand.
            mRvBrand.setLayoutManager(new GridLayoutManager(homeActivity, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            if (mRvBrand.getItemDecorationCount() == 0) {
                mRvBrand.addItemDecoration(new HomeBrandGridItemDecoration(3));
            }
            HomeBrandAdapter adapter = new HomeBrandAdapter(brandBeans);

            adapter.setOnItemClickListener((adapter1, view, position) -> {

                Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                intent.putExtra("brand", brandBeans.get(position).getBrand_id());
                intent.putExtra("title", brandBeans.get(position).getBrand_name());
                startActivity(intent);
            });

            mRvBrand.setAdapter(adapter);
        } else {
            CommonUtil.setViewsVisibility(View.GONE, mTvBrandName, mRvBrand, mLine4);
        }
    }

    /**
     * Kept so setupCategoryPager can remove the previous listener before adding a new one on each
     * bottom refresh.
     */
    private RecyclerView.OnScrollListener categoryScrollListener;
    private final PagingScrollHelper helper = new PagingScrollHelper();

    /**
     * Does nothing until showCategories has stored categoryData. Otherwise it rebuilds the paged
     * category grid, scrolls back to the start, and uses the SeekBar as a horizontal progress bar.
     * Its max is range minus extent, for example 3000 - 1000 = 2000, and its progress is the
     * scroll offset, so an offset of 1000 shows halfway.
     */
    private void setupCategoryPager() {
        if (categoryData == null) return;
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(3, 4);

        rv_shop_category.setAdapter(new CategoryListAdapter(getActivity(), categoryData.first_category));
        helper.attachRecyclerView(rv_shop_category);
        rv_shop_category.setLayoutManager(layoutManager);
        helper.updateLayoutManager();
        helper.scrollToPosition(0);
        rv_shop_category.setHorizontalScrollBarEnabled(true);
        sb_indicator.setPadding(0, 0, 0, 0);
        sb_indicator.setThumbOffset(0);
        // 用 SeekBar 显示横向滚动进度
        if (categoryScrollListener != null) {
            rv_shop_category.removeOnScrollListener(categoryScrollListener);
        }
        rv_shop_category.addOnScrollListener(categoryScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int availableScrollDistance = rv_shop_category.computeHorizontalScrollExtent();
                final int totalWidth = rv_shop_category.computeHorizontalScrollRange();
                final int currentScrollX = rv_shop_category.computeHorizontalScrollOffset();

                GradientDrawable drawable = (GradientDrawable) sb_indicator.getThumb();
                // Thumb width is the visible extent divided by the number of first categories.
                // 1000 px over 20 categories gives 50 px, 5 px high. An empty first_category
                // keeps the current size.
                if (categoryData.first_category.size() > 0) {
                    drawable.setSize(availableScrollDistance / categoryData.first_category.size(), 5);
                }
                sb_indicator.setThumb(drawable);
                sb_indicator.setMax(totalWidth - availableScrollDistance);
                // A call with no horizontal movement resets the progress to 0.
                if (dx == 0) {
                    sb_indicator.setProgress(0);
                } else if (dx > 0) {
                    sb_indicator.setProgress(currentScrollX);
                } else {
                    sb_indicator.setProgress(currentScrollX);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /**
     * Rebuilds the tag strip each time. The previous row, always the strip's only child, is
     * removed first. A null or empty list leaves an empty row. Each tag opens the goods list with
     * its function id as tag_id.
     */
    @Override
    public void showTags(List<HomeTopBean.HomeTopData.TagsBean> functionBeans) {
        CommonUtil.setViewsVisibility(View.GONE, mScrollFilter, mLine3);
        if (functionBeans == null || functionBeans.size() == 0) {
            functionBeans = new ArrayList<>();
            CommonUtil.setViewsVisibility(View.GONE, mScrollFilter, mLine3);
        }
        if (mScrollFilter.getChildCount() > 0) {
            mScrollFilter.removeViewAt(0);
        }
        LinearLayout root = new LinearLayout(homeActivity);
        root.setOrientation(LinearLayout.HORIZONTAL);

        for (HomeTopBean.HomeTopData.TagsBean item : functionBeans) {
            View filterItem = LayoutInflater.from(homeActivity).inflate(R.layout.item_home_filter, root, false);
            SimpleDraweeView imageView = filterItem.findViewById(R.id.image_view);
            imageView.setImageURI(item.getImage());
            if (!StringUtils.isEmptyString(item.getName())) {
                TextView nameView = filterItem.findViewById(R.id.tv_name);
                nameView.setText(item.getName());
            }
            filterItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                    intent.putExtra("tag_id", item.getFunctionid());
                    startActivity(intent);
                }
            });

            root.addView(filterItem);
        }

        mScrollFilter.addView(root);

    }

    /**
     * Shows the pending message in a code dialog. Only callback type 0 clears the user cache,
     * opens the login screen and finishes the host activity.
     */
    @Override
    public void onNetworkRetry() {
        CodeInputDialog dialog = new CodeInputDialog.Builder(getContext()).setMessage(AppGlobals.pendingMessage)
                .setCallback(new ResultCallback() {
                    @Override
                    public void callBack(int type, Object result) {
                        if (type == 0) {
                            CommonUtil.clearUserCache(getContext(), true);
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            AppGlobals.startActivityWithSlideIn(intent, getActivity());
                            getActivity().finish();
                        }
                    }
                })
                .build();

        dialog.show();
    }

    public void showDiscountsPackage(String packageId) {
        Intent intent = new Intent(getActivity(), ComboDetailActivity.class);
        intent.putExtra("package_id", packageId);
        AppGlobals.startActivityWithSlideIn(intent, getActivity());
    }

    /**
     * Posts the data as a sticky event for other screens and keeps it for setupCategoryPager,
     * which uses it on the next showBottomData.
     */
    @Override
    public void showCategories(CategoryResult.CategoryData data) {
        EventBusHelper.postSticky(new CategoryEvent(data));
        categoryData = data;


    }

    /**
     * Shows a success toast, then after 1.5 seconds opens the support chat for the goods at
     * selectedPosition.
     */
    @Override
    public void onPageReset() {
        es.dmoral.toasty.Toasty.success(getActivity(), "设置到货通知成功，现跳转客服咨询", 0, true).show();
        new Handler().postDelayed(HomeFragment.this::sendConsultMessage, 1500);


    }

    /**
     * The brand data is posted as a sticky event before BrandActivity starts, so a subscriber that
     * registers later still receives it.
     */
    @Override
    public void showBrand(BrandData brandData) {
        EventBusHelper.postSticky(new BrandDataEvent(brandData));
        Intent intent = new Intent(getActivity(), BrandActivity.class);
        startActivity(intent);

    }

    /**
     * Builds the consulting card from the goods at selectedPosition and the configured sell-price
     * label, then opens the chat with auto-send turned on. goodsList and DhbApplication.config
     * must both still be available.
     */
    private void sendConsultMessage() {
        ConsultingContent consultingContent = new ConsultingContent();

        consultingContent.setSobotGoodsTitle("预售登记：" + goodsList.get(selectedPosition).getGoods_name());
        consultingContent.setSobotGoodsImgUrl(goodsList.get(selectedPosition).getGoods_picture());
        consultingContent.setSobotGoodsFromUrl("https://m.shop.example/#/Manager/Goods/goodsInfo?goods_id=" + goodsList.get(selectedPosition).getGoods_id());
        consultingContent.setSobotGoodsDescribe(getString(R.string.shangpinbian_t0c) + goodsList.get(selectedPosition).getGoods_num());
        consultingContent.setSobotGoodsLable(DhbApplication.config.getGoods_set().getSell_price() + "："
                + goodsList.get(selectedPosition).getSelling_price() + "/" + goodsList.get(selectedPosition).getBase_units());
        consultingContent.setAutoSend(true);
        SobotChatHelper.openChat(getActivity(), consultingContent);
    }

    /**
     * Posts the info as a sticky event, together with the account name from the global config.
     */
    @Override
    public void showMyInfo(MyInfoResult result) {
        EventBusHelper.postSticky(new MyInfoEvent(result, DhbApplication.config.getAccounts_name()));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Fills one tab bar from the topic list and selects its first tab. The colors come from
     * resources while the fragment is added, and fallback colors are used otherwise. The selection
     * listener keeps this bar and the other one in step by the index tab.e(). When the other bar's
     * selected position differs, page resets to 0 and that topic loads. After selection the tab's
     * text is set to bold.
     */
    private void setupTabs(List<HomeBottomBean.HomeBottomData.TopicListBean> topicList, XTabLayout xTabLayout, int bar) {
        boolean isFirst = true;

        xTabLayout.b();
        for (HomeBottomBean.HomeBottomData.TopicListBean item : topicList) {
            XTabLayout.Tab tab = xTabLayout.a().a(item.getTopic_name());
            if (isFirst) {
                xTabLayout.a(tab, true);
                isFirst = false;
            } else {
                xTabLayout.a(tab);
            }
        }
        if (isAdded()) {
            xTabLayout.b(getResources().getColor(R.color.new_black_text_color4), getResources().
                    getColor(R.color.new_logo_text_color));
        } else {
            xTabLayout.b(Color.parseColor("#444444"), Color.parseColor("#ff5a00"));
        }
        xTabLayout.a(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void a(XTabLayout.Tab tab) {
                XTabLayout.Tab otherTab;
                int currentpage;
                // 两个 tab 栏保持同步
                if (bar == 0) {
                    otherTab = mTabLayoutGoodsFloat.a(tab.e());
                    currentpage = mTabLayoutGoodsFloat.getSelectedTabPosition();

                } else {
                    otherTab = mTabLayoutGoods.a(tab.e());
                    currentpage = mTabLayoutGoods.getSelectedTabPosition();


                }

                if (otherTab != null) {

                    if (currentpage != tab.e()) {
                        page = 0;
                        homePresenter.loadHomeBottomData(topicList.get(tab.e()).getTopic_id(), page);
                    }
                    otherTab.g();
                }


                LinearLayout tabStrip = (LinearLayout) xTabLayout.getChildAt(0); // 这里拿到tabStrip
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.e()); // 这里拿到tabView
                TextView tabItem = (TextView) tabView.getChildAt(1); // 拿到tabView的mTextView属性
                tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            @Override
            public void b(XTabLayout.Tab tab) {

            }

            @Override
            public void c(XTabLayout.Tab tab) {
            }
        });

        LinearLayout tabStrip = (LinearLayout) xTabLayout.getChildAt(0); // 这里拿到tabStrip
        LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(xTabLayout.getSelectedTabPosition()); // 这里拿到tabView
        TextView tabItem = (TextView) tabView.getChildAt(1); // 拿到tabView的mTextView属性
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Sets each incoming goods item's cart number to the sum of its local cart quantities. Its
     * units come from the last cart row, or from the item itself, with "base_units" when the item
     * has none. The whole list is then padded to an even size; for example, 7 goods get one blank
     * row. The global cart count is updated at the end.
     */
    private void appendGoods(List<GoodsItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GoodsItem item = list.get(i);
                List<SimpleCartItem> cartItems = CartDao.getCartItems(item.getGoods_id(), AppGlobals.accountId);
                double cartNumber = 0;
                String units = StringUtils.isEmptyString(item.getUnits()) ? "base_units" : item.getUnits();
                if (cartItems != null) {
                    for (SimpleCartItem cartItem : cartItems) {
                        String number = CartDao.getNumberByPriceId(cartItem.getPriceId(), AppGlobals.accountId);
                        if (StringUtils.isNumeric(number)) {
                            cartNumber += Double.valueOf(number);
                        }
                        units = cartItem.getUnits();
                    }
                }
                item.setNumber(String.valueOf(cartNumber));
                item.setUnits(units);
                goodsList.add(item);
            }
            // 两列网格，补齐为偶数
            if (goodsList.size() % 2 != 0) {
                GoodsItem item = new GoodsItem();
                goodsList.add(item);
            }
        }
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf((int) CartDao.getCartCount(AppGlobals.accountId)));
        }
    }

    /**
     * Posted to rootView so it runs after the current layout pass. The IM icon is added only when
     * IM is on.
     */
    private void showImIcon() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isImOpen()) {
                    imIconController.show((ViewGroup) rootView);
                }
            }
        });
    }

    /**
     * Posts the brands as a sticky event and shows them in a horizontal row that snaps to the
     * start. Logos load through Glide with 3 px rounded corners and no memory or disk cache.
     * Clicking a logo asks the presenter for that brand's data, which comes back through
     * showBrand.
     */
    @Override
    public void showNewBrandList(List<HomeTopBean.HomeTopData.NewBrandListBean> brandBeans) {
        EventBusHelper.postSticky(new NewBrandEvent(brandBeans));
        rv_brand_new.setNestedScrollingEnabled(false);
        // 横向排列
        LinearLayoutManager centerLayoutManager = new LinearLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_brand_new.setLayoutManager(centerLayoutManager);
        GravitySnapHelper mLinearSnapHelper = new GravitySnapHelper(Gravity.START);
        mLinearSnapHelper.attachToRecyclerView(rv_brand_new);
        CommonAdapter brandAdapter = new CommonAdapter<HomeTopBean.HomeTopData.NewBrandListBean>(getActivity(), R.layout.item_brand_new, brandBeans) {

            @Override
            protected void convert(ViewHolder holder, HomeTopBean.HomeTopData.NewBrandListBean data, int position) {
                ImageView imageView = holder.getView(R.id.iv_brand);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(3));
                Glide.with(getActivity()).load(data.getBrand_logo()).apply(requestOptions).placeholder(R.drawable.invalid)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                holder.getView(R.id.ll_brand).setOnClickListener(view -> onBrandClick(data, view));
            }

            private void onBrandClick(HomeTopBean.HomeTopData.NewBrandListBean data, View view) {
                homePresenter.getBrandData(DhbApplication.config.getClient_id(), data.getBrand_id());

            }
        };
        rv_brand_new.setAdapter(brandAdapter);

    }

    @Override
    public void showNotEvaluate(NotEvaluateBean bean) {

    }

    @Override
    public void showCheckMenu(CheckMenuShow show) {

    }

    @Override
    public void showMessageList(List<HomeTopBean.HomeTopData.MsgListBean> list) {

    }

}
