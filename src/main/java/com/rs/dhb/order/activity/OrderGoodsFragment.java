/*
 * Shows a goods list through the inherited OrderSubListFragment helpers in one of two ways. If
 * goods came in the arguments, onPageCreated builds rows from them and returns without a request.
 * Otherwise it sends request 102 keyed by orders_id or ships_id, and networkSuccess builds the
 * rows and sets the title to the item count. Both paths pass each item through row, so rows look
 * the same either way.
 */
package com.rs.dhb.order.activity;

import android.os.Bundle;

import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品清单：一个订单（或一次发货）的商品，每行名称、编号、数量和单价。给了商品列表就直接显示，
 * 否则按订单 id 或发货单 id 请求 DingHuo/ordersGoodsList。
 */
public class OrderGoodsFragment extends OrderSubListFragment {

    /**
     * isOrder: the goods of the order orderId; else the goods given, or those of the shipment
     * shipsId.
     */
    public static OrderGoodsFragment newInstance(boolean isOrder, String orderId, String shipsId, List goods) {
        Bundle args = new Bundle();
        args.putBoolean("isOrder", isOrder);
        args.putString("orderId", orderId);
        args.putString("shipsId", shipsId);
        if (goods != null) {
            // Copied into an ArrayList because a Bundle holds only Serializable values; its items
            // must be serializable too for the arguments to be saved.
            args.putSerializable("goods", new ArrayList<>(goods));
        }
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPageCreated() {
        Bundle args = getArguments();
        List goods = (List) args.getSerializable("goods");
        // Given goods take priority regardless of isOrder, and each item must be a shipment
        // OrderList, or the cast throws ClassCastException.
        if (goods != null) {
            List<String[]> rows = new ArrayList<>();
            for (Object item : goods) {
                OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.OrderList line =
                        (OrderDetailResult.OrderShipsResult.DataBean.ShipsBean.OrderList) item;
                rows.add(row(line.getGoods() == null ? null : line.getGoods().getGoods_name(),
                        line.getGoods() == null ? null : line.getGoods().getGoods_num(), line.getOrders_number(), line.getOrders_price()));
            }
            showRows(rows);
            return;
        }
        Map<String, String> val = new HashMap<>();
        if (args.getBoolean("isOrder")) {
            val.put("orders_id", args.getString("orderId"));
        } else {
            val.put("ships_id", args.getString("shipsId"));
        }
        request(102, "ordersGoodsList", val);
    }

    private static String[] row(String name, String number, String count, String price) {
        // Slots are name, "count x price" and goods number. For example, count "3" and price
        // "12.50" give "3 x 12.50", and null parts print as "null".
        return new String[]{name, count + " x " + price, number};
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        ShipsContent content = JsonUtil.fromJson(result.toString(), ShipsContent.class);
        List<String[]> rows = new ArrayList<>();
        if (content != null && content.getData() != null && content.getData().getOrderslist() != null) {
            // The title is set only on this path, to the item count followed by a string resource.
            titleV.setText(content.getData().getOrderslist().size() + getString(com.rs.dhb.R.string.zhongshangpin_n8d));
            for (OrderDetailResult.OrderList line : content.getData().getOrderslist()) {
                rows.add(row(line.getGoods() == null ? null : line.getGoods().getGoods_name(),
                        line.getGoods() == null ? null : line.getGoods().getGoods_num(), line.getOrders_number(), line.getOrders_price()));
            }
        }
        showRows(rows);
    }
}
