/*
 * Shows a paged, lazily loaded goods list inside a ViewPager page and forwards cart, IM, database
 * and info events to an injected QuickBuyPresenter. Loading starts in lazyLoad once the view
 * exists and the page is visible; the presenter then calls back into showGoods or showEmpty, and
 * the adapter field decides whether a page rebuilds the list or is appended. Scrolling drives both
 * the back-to-top button and further page requests. A broadcast receiver and EventBus are
 * registered in onCreateView and released in onDestroyView. Cart feedback is passed to the host,
 * which must be a QuickBuyActivity.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.R;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ResultCallback;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.quickbuy.presenter.QuickBuyPresenter;
import com.rs.dhb.quickbuy.view.QuickBuyView;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusHelper;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.utils.BroadcastHelper;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import data.dhb.CartDao;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class description：快速进货
 */
public class QuickBuyFragment extends BasePresenterFragment implements QuickBuyView {

    /**
     * Filled through inject(), which hands this fragment to the ActivityComponent; all loading,
     * cart and event work is delegated to it.
     */
    @Inject
    QuickBuyPresenter presenter;
    @BindView(R.id.tl_refresh)
    public TwinklingRefreshLayout mTlRefresh; // 下拉刷新控件
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList; // 商品列表
    @BindView(R.id.iv_no_data)
    TextView mIvNoData;
    @BindView(R.id.trans_view)
    View mTransView;

    /**
     * Null means the next showGoods builds a new adapter, layout manager and divider; reload and
     * onInvisible clear it for that reason, and a non-null value makes showGoods treat data as an
     * appended page.
     */
    private QuickBuyGoodsListAdapter adapter;
    @BindView(R.id.iv_back_top) ImageView mIvBackTop; // 返回顶部
    /**
     * Guards lazyLoad so the first page is requested once per visible period; onInvisible clears
     * it so coming back fetches again.
     */
    public boolean dataRequested = false; // 是否加载过数据
    /**
     * Set true just before a presenter request and back to false in showGoods or showEmpty;
     * callers read it through isLoading.
     */
    private boolean loading = false; // 是否正在加载数据
    private boolean viewCreated; // 界面是否加载成功了
    private boolean visibleToUser;// 提示用户fragment是否可见 -- ViewPager切换时调用
    private String type; // 传递参数
    private String pnum; // 传递参数

    /**
     * Window coordinates of the host's cart icon, refreshed in showGoods and used as the animation
     * target in flyToCart; it stays {0, 0} until showGoods has run with an activity attached.
     */
    private int[] iconLocation = new int[2];
    private GridItemDecoration itemDecoration; // 分割线


    public boolean isLoading() {
        return loading;
    }

    /**
     * The title is stored under the "type" key; both values are copied into fields only by
     * lazyLoad, so reload and load-more reuse what lazyLoad last read.
     */
    public static QuickBuyFragment newInstance(String title, String pnum) {
        QuickBuyFragment fragment = new QuickBuyFragment();
        Bundle args = new Bundle();
        args.putString("type", title);
        args.putString("pnum", pnum);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.fgm_quickbuy_layout, null, false);
        ButterKnife.bind(this, viewRoot);
        // Paired with the unregistration in onDestroyView, so each created view registers once.
        BroadcastHelper.register(getContext(),"com.cart.numList", cartReceiver);
        EventBusHelper.register(this);
        setupListeners();
        // Must be set before lazyLoad, which refuses to load until the view exists; this call
        // covers the case where visibility was reported before the view was built.
        viewCreated = true;
        lazyLoad();
        return viewRoot;
    }

    private void setupListeners() {
        mTlRefresh.setNestedScrollingEnabled(false);
        mTlRefresh.setHeaderView(new SinaRefreshView(getContext()));
        mTlRefresh.setBottomView(new LoadingView(getContext()));
        mTlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) { // 下拉刷新
                reload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) { // 上拉加载
                // Passes true and 2; lazyLoad passes true and 1, reload true and 3, and the
                // scroll-driven loadMoreIfNeeded false and 2.
                presenter.loadGoods(true, type, pnum, 2);
            }
        });

        mRvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemIndex = linearLayoutManager.findLastVisibleItemPosition();
                    linearLayoutManager.findFirstVisibleItemPosition();
                    // Checked only when the scroll state changes: a last visible index of 35 shows
                    // the button, 12 hides it.
                    if (lastItemIndex >= 29) {
                        setBackTopVisibility(View.VISIBLE);
                    } else {
                        setBackTopVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the page trigger in loadMoreIfNeeded depends on
                // hitting exact positions.
                loadMoreIfNeeded();
            }
        });

        mIvBackTop.setOnClickListener(this::onBackTopClicked);
    }

    private void onBackTopClicked(View view) {
        mRvGoodsList.smoothScrollToPosition(0);
        setBackTopVisibility(View.GONE);
    }

    /**
     * Dropping the adapter makes the following showGoods rebuild the list instead of appending.
     */
    public void reload() {
        adapter = null; // 重新设置adapter
        loading = true;
        presenter.loadGoods(true, type, pnum, 3);
    }

    // 最后可见位置减去15为30的整数倍时加载下一页
    private void loadMoreIfNeeded() {
        // Stays -1 when the layout manager is not a DHBLinearLayoutManager; (-1 - 15) % 30 is -16,
        // so no page is requested.
        int lastVisiblePosition = -1;
        RecyclerView.LayoutManager layoutManager = mRvGoodsList.getLayoutManager();
        if (layoutManager instanceof DHBLinearLayoutManager) {
            DHBLinearLayoutManager linearLayoutManager = (DHBLinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        if (lastVisiblePosition != 0) {
            // Matches last visible positions 15, 45, 75 and so on; below 15 Java's remainder is
            // negative and never zero.
            if ((lastVisiblePosition - 15) % 30 == 0) {
                loading = true;
                presenter.loadGoods(false, type, pnum, 2);
            }
        }
    }

    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "com.cart.numList" action is handled; its "data" extra goes to the
            // presenter as a raw list to refresh cart quantities.
            if (intent!=null&&intent.getAction().equals("com.cart.numList")){
                List beanList = (List) intent.getSerializableExtra("data");
                presenter.updateCartNumbers(beanList);
            }
        }
    };


    @Override
    public void onItemChanged(int position, Object data) {

    }

    @Override
    public void onOptionsLoaded(NOptionsResult.NOptionsData options, ResultCallback resultCallback) {

    }

    @Override
    public void onItemClicked(int position, Object data) {

    }

    /**
     * IM and info events run on the main thread, while DB events arrive on an EventBus background
     * thread, off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImEvent(EventIMData data){
        presenter.handleImData(data);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDbEvent(EventDBData data) {
        presenter.handleDbData(data);
    }

    /**
     * Being sticky, the latest posted EventInfo is delivered as soon as register runs in
     * onCreateView, not only events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInfoEvent(EventInfo data) {
        presenter.handleEventInfo(data);
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {}

    /**
     * 当页面被销毁时调用此方法
     */
    @Override
    public void onDestroyView() {
        // Balances the registration in onCreateView; a recreated view registers again.
        super.onDestroyView();
        EventBusHelper.unregister(this);
        BroadcastHelper.unregister(getContext(), cartReceiver);
    }



    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }


    @Override
    public void showGoods(List<GoodsItem> data, String sort) {
        if(mTlRefresh!=null) {
            mTlRefresh.setEnableLoadmore(true);
        }
        // On a first page the old divider is removed so decorations do not stack, then a fresh
        // layout manager and a presenter-built adapter are installed.
        if (adapter == null) {
            if (itemDecoration != null) {
                mRvGoodsList.removeItemDecoration(itemDecoration);
            }
            itemDecoration = new GridItemDecoration();
            mRvGoodsList.addItemDecoration(itemDecoration); // 添加分割线
            DHBLinearLayoutManager layoutManager = new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRvGoodsList.setLayoutManager(layoutManager);
            adapter = presenter.createAdapter(data, sort);
            adapter.setBackTopListener(this::scrollToTop);
            mRvGoodsList.setAdapter(adapter);
        } else {
            // The adapter is not handed data here; only the cart mark changes and data.size()
            // insertions are announced from getItemCount() - 1, e.g. 60 items and a 30-item page
            // give positions from 59.
            adapter.setCartMark(sort);
            int positionStart = adapter.getItemCount() - 1;
            adapter.notifyItemRangeInserted(positionStart, data.size());
        }

        // Runs after the next layout pass, when the list's real size is known, and removes itself,
        // so each showGoods adds one one-shot check.
        mRvGoodsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mRvGoodsList.getLocationInWindow(location);
                if (adapter!=null) {
                    // Bottom of the list in window coordinates plus a 150dip margin; if that
                    // passes the screen height, the footer is shown and announced at index
                    // data.size().
                    int myCurrentLastY = location[1] + mRvGoodsList.getMeasuredHeight() + CommonUtil.getDimenPixelSizeById(R.dimen.dimen_150_dip);
                    if (myCurrentLastY > AppGlobals.screenHeight) {
                        adapter.setShowFooter(true);
                        adapter.notifyItemInserted(data.size());
                    } else {
                        adapter.setShowFooter(false);
                        mTlRefresh.setEnableLoadmore(true);
                    }
                }
                mRvGoodsList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        presenter.handleEventInfo((EventInfo) null);
        // Re-read on every page so flyToCart aims at the icon's current place; skipped when the
        // fragment is detached.
        if(getActivity()!=null) {
            ((QuickBuyActivity)getActivity()).iconLayout.getLocationInWindow(iconLocation);
        }
        loading = false;
    }

    private void scrollToTop() {
        mRvGoodsList.smoothScrollToPosition(0);
    }

    @Override
    public void stopRefreshing() {
        if (mTlRefresh != null) {
            mTlRefresh.h(); // 结束刷新与加载
            mTlRefresh.g();
        }
    }


    @Override
    public void showEmpty() {
        // Returns before touching views when they are not bound; otherwise shows the empty hint,
        // detaches the adapter from the list and hides the host's bottom bar.
        if(null == mIvNoData) return;
        mIvNoData.setVisibility(View.VISIBLE);
        mRvGoodsList.setAdapter(null);
        ((QuickBuyActivity)getActivity()).hideBottomBar();
        loading = false;
    }

    @Override
    public void setBackTopVisibility(int visibility) {
        mIvBackTop.setVisibility(visibility);
    }

    @Override
    public void openGoodsDetail(Bundle bundle) {
        Intent detail = new Intent(getActivity(), NewGoodsDetailActivity.class);
        detail.putExtra("name", bundle.getString("name"));
        detail.putExtra("goodsItemId", bundle.getString("goodsItemId"));
        detail.putExtra("isNoGoods", bundle.getString("isNoGoods"));
        startActivity(detail);
    }

    @Override
    public void flyToCart(View view) {
        // Like the other getActivity() casts, this requires a QuickBuyActivity host; the presenter
        // is told when the animation ends.
        LinearLayout iconLayout = ((QuickBuyActivity) getActivity()).iconLayout;
        FrameLayout mFlRoot = ((QuickBuyActivity) getActivity()).mFlRoot;
        CartDao.playAddCartAnimation(iconLocation, view, iconLayout, mFlRoot, getContext(), new CartDao.AnimationEndListener() {
            @Override
            public void finish() {
                presenter.onCartAnimationFinished();
            }
        });
    }

    @Override
    public void updateCartCount(int size) {
        ((QuickBuyActivity) getActivity()).setNumberBackground(size);
    }

    @Override
    public void addToCart(String cartCount,int kinds,int quantity,double amount, int flag) {
        ((QuickBuyActivity)getActivity()).updateCartSummary(cartCount,kinds,quantity,amount,flag);
    }

    @Override
    public void updateGoodsItem(int position,boolean isNum,boolean isSet,String key,double price,String arId) {
        // The holder is null for rows that are not laid out, so updates for off-screen rows are
        // skipped.
        RecyclerView.ViewHolder viewHolder = mRvGoodsList.findViewHolderForLayoutPosition(position);
        if (null != viewHolder && null != adapter) {
            adapter.updateNumber(isNum,isSet,(QuickBuyGoodsListAdapter.Holder) viewHolder, position,key,price,arId);
        }
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ViewPager may report visibility before onCreateView; lazyLoad's viewCreated check plus
        // its call in onCreateView cover both orders.
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        if (isVisibleToUser) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    /**
     * 加载购物车数据
     */
    public void loadCart() {
        presenter.loadCart();
    }

    public void resetDbData(){
        presenter.handleDbData((EventDBData) null);
    }
    
    /**
     * Fragment可见时调用此方法
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Fragment切换到其他界面时调用此方法
     */
    protected void onInvisible() {
        //设置dataRequested为false
        adapter = null;
        // With the adapter and this flag cleared, the next visible turn rebuilds the list through
        // lazyLoad; the presenter is reset too.
        dataRequested = false;
        if(presenter != null)
        presenter.reset();
    }

    /**
     * 加载数据
     * 当界面可见同时dataRequested=false进行加载,懒加载采用此方式(判断viewCreated和visibleToUser为true)
     * 这个方式使用了dataRequested控制,只会加载一次,如果不用dataRequested则会保存数据但每次都会刷新
     */
    private void lazyLoad() {
        // Loads only when the view exists, the page is visible and no request has been made since
        // the last onInvisible.
        if (!viewCreated || !visibleToUser || dataRequested) {
            return;
        }
        // 进行数据请求操作
        dataRequested = true;
        // Arguments are read here rather than in onCreateView, so type and pnum stay null until
        // the first load.
        pnum = getArguments().getString("pnum");
        Log.e("lazyLoad",pnum);
        this.type = getArguments().getString("type");
        loading = true;
        presenter.loadGoods(true, this.type, pnum, 1);
    }
}
