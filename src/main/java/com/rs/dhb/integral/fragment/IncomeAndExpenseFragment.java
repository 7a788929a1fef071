/*
 * Shows the user's paged income and expense records in a pull-to-refresh list. The first page is
 * requested once the views are bound, and a pull resets to page 1. A scroll that comes to rest on
 * the last loaded row asks for the next page while fewer rows are held than the reported total.
 * The presenter answers through onIncomeLoaded or onFailure, which share page, loadingMore,
 * totalCount and dataList with the scroll listener.
 */
package com.rs.dhb.integral.fragment;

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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.Callback2;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.integral.adapter.IncomeAndExpenseAdapter;
import com.rs.dhb.integral.contract.IntegralContract;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.integral.presenter.IntegralModel;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 收入与支出
 */

public class IncomeAndExpenseFragment extends BasePresenterFragment implements IntegralContract.IntegralView {

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.my_integral_income_expense_rev)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_integral_income_expense_refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @Inject
    IntegralModel presenter;
    /**
     * Set while a next-page request is in flight so the scroll listener cannot start another;
     * onFailure reads it to undo the page increment.
     */
    private boolean loadingMore=false;
    private int page=1;
    private int totalCount=0;
    /**
     * Starts far below zero so the end-of-list test cannot pass before onScrolled records a real
     * position: -100 + 1 is never at least the list size.
     */
    private int lastVisiblePosition=-100;
    /**
     * Null until the first successful response; after that it is the same list the adapter
     * displays, so clearing or appending to it changes what is shown.
     */
    private List<IncomeAndExpenseBean.DataBean.ListBean> dataList;
    private Callback2 callback;
    private IncomeAndExpenseAdapter adapter;

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Must be called before the first successful response, because onIncomeLoaded invokes the
     * callback without a null check.
     */
    public void setCallback(Callback2 callback)
    {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //什么必须等到view被创建好了才能做的事情就放在这里
        initViews();
        presenter.requestIncomeAndExpense(this,page+"");
    }

    private void initViews(){
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requires scrolling to have stopped, no load in flight, at least one page held,
                // and fewer rows than the total; 20 rows of 45 pass, 45 of 45 do not.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&!loadingMore&&dataList!=null&&totalCount!=dataList.size()) {
                    // Loads once the last visible row is the last held row: with 20 rows, a last
                    // visible index of 19 gives 20 >= 20.
                    if (lastVisiblePosition + 1 >= dataList.size()) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 重新加载
     */
    private void reload() {
        // Clearing in place also empties the adapter's data, so the next response is appended to
        // an empty list and replaces the old rows.
        page = 1;
        if (dataList != null) {
            dataList.clear();
        }
        presenter.requestIncomeAndExpense(this,page+"");
    }

    private void loadNextPage() {
        loadingMore = true;
        page+=1;
        presenter.requestIncomeAndExpense(this,page+"");
    }

    @Override
    public void onFailure(int requestCode, Object result) {
        // A failed next page rolls the counter back, e.g. 3 to 2, so the next attempt asks for the
        // same page again.
        if(loadingMore)
        {
            page-=1;
        }
        loadingMore = false;
        mRefreshLayout.g();
        // The empty view appears only when nothing has ever loaded; rows already shown stay after
        // a failed refresh or next page.
        if(dataList==null)
        {
            showNoData();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onIncomeLoaded(IncomeAndExpenseBean bean) {
        loadingMore = false;
        mRefreshLayout.g();
        if(bean==null||bean.getData()==null)
        {
            showNoData();
            return;
        }

        // The server's current page overrides the local counter, so later increments follow what
        // was actually returned.
        if(bean.getData().getCpage()!=page)
        {
            page = bean.getData().getCpage();
        }
        callback.onCallback(page,-1, bean.getData().getIntegral_surplus());
        totalCount=Integer.parseInt(bean.getData().getCount());
        noDataLayout.setVisibility(View.GONE);
        // The first response supplies the list object the adapter keeps; later responses append to
        // that same list.
        if(adapter==null)
        {
            dataList=bean.getData().getList();
            adapter=new IncomeAndExpenseAdapter(dataList);
            mRecyclerView.setAdapter(adapter);
        }else{
            dataList.addAll(bean.getData().getList());
            if(loadingMore)
            {
                adapter.notifyItemRangeInserted(dataList.size() - bean.getData().getList().size(), bean.getData().getList().size());
            }else {
                mRefreshLayout.g();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showNoData(){
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }
}
