/*
 * Shows a paged list of unpaid orders for a filter passed in the intent and lets the user choose
 * which ones to pay together. The selected count and amount start from the filter's totals and
 * change only through signed deltas passed to updateTotals, from the select-all button, a single
 * checkbox or the adapter's all-checked event. Selection is kept as a mode (selectAllChecked) plus
 * the orders whose checkbox differs from that mode, so orders not yet loaded follow the mode. The
 * pay button sends the mode and the list of exceptions to the presenter, and showOrderStatus then
 * opens the payment choice screen with the figures it receives.
 */
package com.rs.dhb.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.order.adapter.CombinePayListAdapter;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.order.presenter.OrderPresenter;
import com.rs.dhb.order.view.OrderView;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.number.NumberFormatUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @title：集合支付Activity
 */
public class OrderCombinePayActivity extends BasePresenterActivity implements View.OnClickListener, OrderView {

    public static final String TAG = "OrderCombinePayActivity";
    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.order_combine_pay_refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.order_combine_pay_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.order_combine_pay_ll1)
    LinearLayout selectAllLayout;
    @BindView(R.id.order_combine_pay_ll2)
    LinearLayout toPayLayout;
    @BindView(R.id.order_combine_pay_select_all)
    ImageButton selectAll;
    @BindView(R.id.order_combine_pay_select_num)
    TextView selectNumTv;
    @BindView(R.id.order_combine_pay_select_price)
    TextView selectPriceTv;
    @BindView(R.id.no_data_layout)
    LinearLayout nodata;
    /**
     * Orders loaded so far across all pages; the adapter shows this list and buildSelectedOrderIds
     * scans it for exceptions.
     */
    private List<SimpleOrderItem.OrderData> orderList;
    private CombinePayListAdapter adapter;
    private int pageNum = 1;
    private OrderFilterBean filterBean;
    /**
     * Running selection shown in the footer, changed through updateTotals or reset in
     * setAllSelected.
     */
    private int selectedCount = 0;
    private double selectedPrice = 0;
    /**
     * Filter totals from the intent, which also count orders on pages not yet loaded.
     */
    private int totalCount = 0;
    private double totalPrice = 0;
    /**
     * Selection mode: true means every order under the filter counts unless unchecked, false means
     * only checked orders count. Only the select-all button changes it; unchecking one row clears
     * the button's icon but leaves this mode as it is.
     */
    private boolean selectAllChecked = true;
    /**
     * Set once the last page arrives, so that onCheckedAll may rebuild from the totals even in
     * unchecked mode, because the loaded list is then the whole set.
     */
    private boolean isListEnd = false;
    @Inject
    public OrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_combine_pay);
        // Views are bound before initView and initFromIntent, because updateTotals writes into the
        // footer views.
        ButterKnife.bind(this);
        initView();
        initFromIntent();
    }

    private void initFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Without extras no filter is stored and no page is requested.
        if (extras == null) {
            return;
        }
        filterBean = extras.getParcelable("orders_filter");
        totalCount = Integer.parseInt(filterBean.getOrderNum());
        // Thousands separators are removed before parsing, e.g. "1,234.50" becomes 1234.5.
        totalPrice = Double.parseDouble(filterBean.getOrderPrice().replace(",", ""));
        // The running values start at zero, so adding the totals gives the initial all-selected
        // state that matches selectAllChecked = true.
        updateTotals(totalCount, totalPrice);
        requestOrders();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        toPayLayout.setOnClickListener(this);
        selectAll.setSelected(selectAllChecked);
        selectAll.setOnClickListener(this);
        titleTv.setText(getString(R.string.order_combine_pay_title));
        refreshLayout.setBottomView(new LoadingView(OrderCombinePayActivity.this));
        // Pull-to-refresh is off and the header is removed after layout, so only load-more at the
        // bottom drives paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadNextPage();
            }
        });
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderView(null);
            }
        });

        recyclerView.setLayoutManager(new DHBLinearLayoutManager(this, 1, false));
    }

    /**
     * Adds signed deltas instead of setting values. For example, starting from 12 orders and
     * 3456.5, unchecking an order of 100 calls (-1, -100) and shows 11 and 3356.5. The pay button
     * is disabled while the amount is zero or below.
     */
    public void updateTotals(int count, double price) {
        selectedCount += count;
        selectedPrice =  NumberFormatUtil.addAmounts(selectedPrice, price);
        selectNumTv.setText(String.format(getString(R.string.order_count), "" + selectedCount));
        selectPriceTv.setText(CommonUtil.makeDecimalSizeSpan("$ " + selectedPrice, R.dimen.dimen_18_dip));
        if (selectedPrice <= 0) {
            toPayLayout.setEnabled(false);
            toPayLayout.setBackgroundColor(getResources().getColor(R.color.gray1));
        } else {
            toPayLayout.setEnabled(true);
            toPayLayout.setBackgroundResource(R.drawable.button_gradient_bg_orange);
        }
    }

    private void loadNextPage() {
        // The page number is raised before the request, so showOrderItem sees the number of the
        // page it is handed.
        pageNum ++;
        requestOrders();
    }

    private void reloadFirstPage() {
        orderList.clear();
        orderList = null;
        adapter = null;
        // Dropping the list and the adapter makes the next pageNum == 1 response build a fresh
        // adapter.
        pageNum = 1;
        requestOrders();
    }

    private void requestOrders() {
        presenter.getUnpaidOrders(filterBean.getP_map(), filterBean.getScContent(), pageNum);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onNetworkFailure(int requestCode, Object extra) {
        if (requestCode == 428) {
            ToastUtil.showToast(this, getString(R.string.request_fail));
        } else if (requestCode == 429) {
            LoadingDialog.dismiss();
            ToastUtil.showToast(this, getString(R.string.request_fail));
        }
        if (d.a) {
            Log.e(TAG, "netWorkRequestFailed: " + extra.toString());
        }
    }

    @Override
    public void onNetworkSuccess(int requestCode, Object data) {
        //空实现
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.order_combine_pay_select_all:
                // The new mode is the opposite of the icon's current state, which an earlier
                // single uncheck may already have cleared.
                selectAllChecked = !selectAll.isSelected();
                setAllSelected(selectAllChecked);
                if (adapter != null) {
                    // Loaded rows are switched to match the new mode, so no exceptions remain.
                    adapter.setAllChecked(selectAllChecked);
                }
                break;
            case R.id.order_combine_pay_ll2:
                //2：全选，1：取消全选
                String scType = selectAllChecked ? "2" : "1";
                //传递勾选状态与全选状态不一致的订单的getOrders_num
                String selectedId = buildSelectedOrderIds();
                // With no exceptions the type is also sent empty. Example: in all mode with A, B
                // and C loaded and B unchecked, the type is "2" and the ids are "B".
                String selectType = "".equals(selectedId) ? "" : scType;
                LoadingDialog.show(this, "");
                presenter.getCombinedStatistics(filterBean.getScContent(), filterBean.getP_map(),
                        selectType, selectedId);
                break;
            default:
                break;
        }
    }

    /**
     * 拼出勾选或未勾选的订单id字符串
     */
    private String buildSelectedOrderIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (orderList == null) {
            return "";
        }
        for (int i = 0; i < orderList.size(); i++) {
            // Collects only the orders that disagree with the mode; the comparison is with
            // selectAllChecked, not with the select-all icon.
            if (orderList.get(i).is_Checked() != selectAllChecked) {
                stringBuilder.append(orderList.get(i).getOrders_num());
                stringBuilder.append(",");
            }
        }
        // Removes the trailing comma; if nothing was collected the result is an empty string.
        if (stringBuilder.lastIndexOf(",") != -1) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        return stringBuilder.toString();
    }

    private void setAllSelected(boolean isSelected) {
        selectAll.setSelected(isSelected);
        // Turning the mode on resets to the filter totals so that unloaded orders count. Turning
        // it off subtracts the current values, which leaves zero.
        if (isSelected) {
            selectedCount = 0;
            selectedPrice = 0;
            updateTotals(totalCount, totalPrice);
        } else {
            updateTotals(-selectedCount, -selectedPrice);
        }
    }

    @Override
    public void showOrderItem(SimpleOrderItem.OrderItem data) {
        List<SimpleOrderItem.OrderData> newList = data.getList();
        // New rows take the current mode before they are shown, so in all mode later pages arrive
        // checked and are already part of the totals.
        setItemsChecked(newList);
        if (pageNum == 1) {
            // An empty first page hides the footer and shows the no-data layout, and the
            // end-of-list handling below is skipped.
            if (newList.size() == 0) {
                showEmptyState();
                return;
            }
            orderList = data.getList();
            adapter = new CombinePayListAdapter(orderList);
            adapter.setOnCheckChangeListener(new CombinePayListAdapter.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(boolean is_checked, int position) {
                    // The toggled row's unpaid amount is parsed from its string. Checking adds one
                    // order and that amount; unchecking subtracts them and clears the select-all
                    // icon.
                    double price = Double.parseDouble(orderList.get(position).getAccount_notpaid());
                    if (is_checked) {
                        updateTotals(1, price);
                    } else {
                        updateTotals(-1, -price);
                        selectAll.setSelected(is_checked);
                    }
                }

                @Override
                public void onCheckedAll() {
                    // When every row is reported checked, the totals are rebuilt from the filter
                    // totals. This happens only in all mode or once the whole list is loaded,
                    // since otherwise the loaded rows would not cover every order.
                    if (selectAllChecked || isListEnd) {
                        setAllSelected(true);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (newList.size() != 0) {
            if (orderList == null) {
                orderList = new ArrayList<>();
                adapter = new CombinePayListAdapter(orderList);
            }
            int start = orderList.size();
            orderList.addAll(data.getList());
            // Only the appended range is notified, so existing rows keep their check states.
            adapter.notifyItemRangeInserted(start, data.getList().size());
        }
        refreshLayout.h();
        if (data.getIs_end()) {
            isListEnd = true;
            refreshLayout.setEnableLoadmore(false);
            // The no-more-data toast is skipped when the whole list fits on the first page.
            if (pageNum > 1) {
                ToastUtil.showToast(this, getString(R.string.no_more_data));
            }
        }
    }

    /**
     * Dismisses the loading dialog and passes the received count, price and order id string to the
     * payment choice screen, tagged with this activity as the source.
     */
    @Override
    public void showOrderStatus(String orderCount, String price, String orderId) {
        LoadingDialog.dismiss();
        Intent intent;
        intent = new Intent(this, PayMethodChoiceActivity.class);
        intent.putExtra("from", "OrderCombinePayActivity");
        intent.putExtra("type", "pay");
        intent.putExtra("unPayOrderCount", orderCount);
        intent.putExtra("orderNum", orderId);
        intent.putExtra("price", price);
        AppGlobals.startActivityWithSlideIn(intent, this);
    }

    /**
     * 根据全局控制设置条目的状态
     * @param list 订单列表
     */
    private void setItemsChecked(List<SimpleOrderItem.OrderData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (SimpleOrderItem.OrderData order : list) {
            order.setChecked(selectAllChecked);
        }
    }

    private void showEmptyState() {
        selectAllLayout.setVisibility(View.GONE);
        toPayLayout.setVisibility(View.GONE);
        nodata.setVisibility(View.VISIBLE);
    }
}
