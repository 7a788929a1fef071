/*
 * Shows an order's operation log as a plain list. The host passes the logs through setLogs before
 * the view is created. initList then turns them into ShipsItem rows through
 * ShipsItem.getOperateLogs and shows them with OperateLogAdapter.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OperateLogAdapter;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 操作日志
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class OperateLogFragment extends DHBFragment {
    private static final String TAG = "OperateLogFragment";
    View rootView;
    private List<OrderDetailResult.OrderLog> logs;
    @BindView(R.id.operate_log_lv)
    ListView pullLV;

    public OperateLogFragment() {
    }

    // Must be called before onCreateView; later calls store the list but do not refresh the rows
    // already shown.
    public void setLogs(List<OrderDetailResult.OrderLog> logs) {
        this.logs = logs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_operate_log, null);
        ButterKnife.bind(this, rootView);
        initList();
        return rootView;
    }

    private void initList() {
        // With null or empty logs, no adapter is set and the list stays blank.
        if ((logs != null) && (logs.size() > 0)) {
            List<ShipsItem> items = ShipsItem.getOperateLogs(logs);
            pullLV.setAdapter(new OperateLogAdapter(getContext(), items));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);

    }


}
