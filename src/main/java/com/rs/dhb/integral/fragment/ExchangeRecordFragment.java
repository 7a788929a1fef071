/*
 * Shows the first page of exchange records in a list. onCreateView builds the views and asks
 * IntegralRecordModel for page "1". Its raw reply comes back through onNetworkSuccess or
 * onNetworkFailure. A reply with no rows, or a failed request, shows the no-data layout instead of
 * a list.
 */
package com.rs.dhb.integral.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.integral.adapter.IncomeAndExpenseAdapter;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.integral.presenter.IntegralRecordModel;
import com.zenvidex.dhbplugin.json.JsonUtil;

/**
 * 兑换记录: the points the buyer has spent, newest first.
 */
public class ExchangeRecordFragment extends BasePresenterFragment {
    private RecyclerView recyclerView;
    private View noDataLayout;

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pull_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.my_integral_income_expense_rev);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request is sent only after recyclerView and noDataLayout are found, because both
        // callbacks below use them.
        new IntegralRecordModel(this).requestExchangeRecords(this, "1");
        return rootView;
    }

    @Override
    public void onNetworkSuccess(int requestCode, Object data) {
        // Parsing happens here because IntegralRecordModel passes the reply on unparsed; the reply
        // must have the shape of IncomeAndExpenseBean.
        IncomeAndExpenseBean bean = JsonUtil.fromJson(data.toString(), IncomeAndExpenseBean.class);
        // A missing reply, data block or list, or an empty list, all end in the no-data view. This
        // fragment only ever makes that view visible and never hides it again.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Each successful reply gets a new adapter holding that page's rows.
        recyclerView.setAdapter(new IncomeAndExpenseAdapter(bean.getData().getList()));
    }

    @Override
    public void onNetworkFailure(int requestCode, Object error) {
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
