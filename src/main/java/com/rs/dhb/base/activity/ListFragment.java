/*
 * Base fragment for a pull-to-refresh list that loads further pages while scrolling. The refresh
 * header calls onRefresh, and a scroll listener calls loadMore once scrolling stops at the last
 * loaded item. Subclasses own items, page and lastLoadedCount. The base only clears loading in the
 * network callbacks and shows a no-data view when a request fails before any items exist.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.R;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public abstract class ListFragment<T> extends BasePresenterFragment {
    @BindView(R.id.my_integral_income_expense_rev)
    public RecyclerView mRecyclerView;
    @BindView(R.id.my_integral_income_expense_refreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Stays null until a subclass fills it. While it is null, scrolling never triggers loadMore,
     * and a failed request shows the no-data view.
     */
    protected List<T> items;
    /**
     * Nothing in this class sets it to true, so it blocks a scroll-triggered load only while a
     * subclass has set it.
     */
    protected boolean loading = false;
    protected int page = 1;
    /**
     * Compared with items.size() on every idle scroll, and loadMore is skipped when the two are
     * equal. A subclass that records the size after each load therefore stops paging once a load
     * adds nothing.
     */
    protected int lastLoadedCount = 0;
    /**
     * Starts far below zero so that, before any onScrolled call, lastVisiblePosition + 1 never
     * reaches items.size() and no load fires.
     */
    protected int lastVisiblePosition = -100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items, lastLoadedCount 10 and last visible position 19, the
                // check 19 + 1 >= 20 holds and loadMore runs. With last visible position 15 it
                // does not run.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && items != null
                        && lastLoadedCount != items.size()
                        && lastVisiblePosition + 1 >= items.size()) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the DHBLinearLayoutManager set above being a
                // LinearLayoutManager. The position is updated on every scroll step, so the idle
                // check sees the latest value.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    protected abstract void onRefresh();

    protected abstract void loadMore();

    /**
     * 是否显示下拉刷新/上拉加载更多
     */
    protected void setLoadEnabled(boolean refresh, boolean loadMore) {
        mRefreshLayout.setEnableRefresh(refresh);
        mRefreshLayout.setEnableLoadmore(loadMore);
    }

    @Override
    public void onNetworkSuccess(int requestCode, Object response) {
        loading = false;
    }

    @Override
    public void onNetworkFailure(int requestCode, Object response) {
        loading = false;
        // The empty view appears only when no list was ever loaded. A failure while paging keeps
        // the existing items and only shows the toast.
        if (items == null) showNoData();
        ToastUtil.show(getContext(), getString(R.string.request_fail));
    }

    protected void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }
}
